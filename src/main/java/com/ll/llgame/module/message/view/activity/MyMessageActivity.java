/*
 * Hosts the message screen, with notices at tab 0 and interactions at tab 1, in a ViewPager driven
 * by a TabIndicator. onCreate inflates the binding before initView and initViewPager, both of
 * which depend on it. initView builds the title bar, the two fragments, the adapter and the
 * interaction red dot, and initViewPager adds the page listener. Selecting a page hides that tab's
 * dot and reports a statistics event per tab. The title bar's right action refreshes the fragment
 * of the current tab and reports its title.
 */
package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.TabPagerAdapter;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.binding.CommonTabIndicatorViewPagerBinding;
import com.ll.llgame.module.message.view.fragment.BaseMessageListFragment;
import com.ll.llgame.module.message.view.fragment.InteractionFragment;
import com.ll.llgame.module.message.view.fragment.NoticeFragment;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity {

  private final String tag = "MyMessageActivity";

  /**
   * Both fragment fields are set in initView and kept so that onMarkAllReadClicked can refresh the
   * list of the visible tab.
   */
  private BaseMessageListFragment noticeFragment;
  private BaseMessageListFragment interactionFragment;
  private CommonTabIndicatorViewPagerBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = CommonTabIndicatorViewPagerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    initView();
    initViewPager();
  }

  private void initViewPager() {
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        // Selecting a tab hides its dot. For example, swiping to page 1 clears the dot that
        // initView shows when there are unread messages.
        binding.tabIndicator.hideDot(position);

        // Position 0 is the notice tab and any other position is the interaction tab, matching the
        // order in which initView adds them.
        if (position == 0) {
          StatisticsManager.getInstance().newEvent().report(2164);
        } else {
          StatisticsManager.getInstance().newEvent().report(2165);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void initView() {
    binding.titleBar.setLeftImage(R.drawable.icon_black_back, this::onBackClicked);

    binding.titleBar.setTitle(getString(R.string.my_message));
    binding.titleBar.setRightText("标记为已读", this::onMarkAllReadClicked);

    List<TabIndicator.TabInfo> tabItemList = new ArrayList<TabIndicator.TabInfo>();

    // Fragment instances, not classes, are given to the tabs, so this activity holds references it
    // can call later.
    noticeFragment = new NoticeFragment();
    interactionFragment = new InteractionFragment();

    tabItemList.add(new TabIndicator.TabInfo(0, "通知消息", noticeFragment));
    tabItemList.add(new TabIndicator.TabInfo(1, "互动消息", interactionFragment));

    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItemList);

    binding.tabIndicator.setup(0, tabItemList, binding.viewPager, this);

    binding.viewPager.setAdapter(pagerAdapter);
    // With two pages, a limit of 1 keeps the neighbouring page alive, so both fragments stay
    // created once shown.
    binding.viewPager.setOffscreenPageLimit(1);
    binding.viewPager.setCurrentItem(0);

    //检查是否有我的新消息，有则显示tab红点。
    if (NetworkStateMonitor.getInstance().getUnreadCount(2) > 0) {
      // Runs when getUnreadCount(2) is above zero. The dot of tab 1 is then moved: its top margin
      // grows by 5 dp, its left margin is reset to 0, and it is placed right of the tab title
      // view.
      binding.tabIndicator.showDot(1);
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tabIndicator
          .getMsgView(1).getLayoutParams();
      // The margin is added to the current value rather than set, so running this block again
      // would push the dot down further.
      lp.topMargin += DensityUtils.dp2px(this, 5.0F);
      lp.leftMargin = 0;
      lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title);
    } else {
      // With no unread count, the interaction dot is explicitly hidden.
      binding.tabIndicator.hideDot(1);
    }
  }

  private void onBackClicked(View view) {
    finish();
  }

  /**
   * Marks the current tab's messages read (its list reloads on success), then reports that tab's
   * visible title as the Types parameter.
   */
  private void onMarkAllReadClicked(View view) {
    // There are only two pages, so any index other than 0 means the interaction tab.
    if (binding.viewPager.getCurrentItem() == 0) {
      noticeFragment.refreshList();
    } else {
      interactionFragment.refreshList();
    }

    // The title is read back from the tab view at the current index. For example, page 0 reports
    // the displayed text "通知消息".
    String title = binding.tabIndicator.getSlidingTabLayout()
        .getTitleView(binding.viewPager.getCurrentItem()).getText().toString();
    StatisticsManager.getInstance().newEvent().put("Types", title)
        .report(2109);
  }

}
