/*
 * Hosts voucher tabs in a ViewPager under a title bar with back, help and customer-service
 * buttons. onCreate inflates the binding, reads an optional starting tab, builds the tabs and
 * adapter, and attaches the page listener. Only after that does it jump to the requested tab. The
 * tab set depends on the platform: either one voucher list with the tab strip hidden, or a
 * personal tab followed by a general voucher tab. Each page switch keeps the indicator in step and
 * reports a statistics event for that page.
 */
package com.ll.llgame.module.voucher.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.TabPagerAdapter;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.binding.CommonTabIndicatorViewPagerBinding;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.voucher.view.fragment.MyVoucherFragment;
import com.ll.llgame.module.voucher.view.fragment.VoucherFragment;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.game.proto.FileProto;

import config.AppConfig;
import config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券
 */
public final class MyVoucherActivity extends BaseActivity {

  private CommonTabIndicatorViewPagerBinding binding;

  /**
   * Stays 0 when the intent has no KEY_INTENT_VOUCHER_TAB extra.
   */
  private int initialTab;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CommonTabIndicatorViewPagerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    readTabExtra();
    setupTabs();
    setupViewPager();
    // Values outside 0..1 are ignored. This runs after setupViewPager, so a move from page 0 to 1
    // fires onPageSelected and reports that page's event. An initialTab of 0 causes no page change
    // and no report.
    if (initialTab >= 0 && initialTab <= 1) {
      binding.viewPager.setCurrentItem(initialTab);
    }
  }

  private void readTabExtra() {
    if (getIntent().hasExtra("KEY_INTENT_VOUCHER_TAB")) {
      initialTab = getIntent().getIntExtra("KEY_INTENT_VOUCHER_TAB", 0);
    }
  }

  private void setupTabs() {
    setupTitleBar();

    List<TabIndicator.TabInfo> tabs = new ArrayList<>();
    // On this platform only one page exists and the tab strip is hidden.
    if(FileProto.Platform.PI_LiuLiu_APP == AppConfig.currentPlatform){
      tabs.add(new TabIndicator.TabInfo(0, "", new VoucherFragment()));
      binding.tabIndicator.getSlidingTabLayout().setVisibility(View.GONE);
    }else{
      tabs.add(new TabIndicator.TabInfo(0, getString(R.string.my_voucher, getString(R.string.voucher_name)), new MyVoucherFragment()));
      tabs.add(new TabIndicator.TabInfo(1, getString(R.string.voucher_name), new VoucherFragment()));
    }

    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
    // The indicator is built from the same list as the adapter, so tab positions match page
    // positions.
    binding.tabIndicator.setup(0, tabs, binding.viewPager, this);
    binding.viewPager.setAdapter(pagerAdapter);
    // Keeps one neighbouring page alive, which covers both pages of the two-tab layout.
    binding.viewPager.setOffscreenPageLimit(1);
    binding.viewPager.setCurrentItem(0);
  }

  private void setupTitleBar() {
    GPGameTitleBar titleBar = binding.titleBar;
    titleBar.setLeftImage(R.drawable.icon_black_back, new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        finish();
      }
    });
    titleBar.setTitle(getString(R.string.my_voucher, getString(R.string.voucher_name)));
    titleBar.setRightImage(R.drawable.icon_question, new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityLauncher.startWebActivity(MyVoucherActivity.this, "", UrlConfig.URL_VOUCHER_HELP);
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.newEvent().report(2131);
      }
    });
    titleBar.setRightImageTwo(R.drawable.ic_service_mic, new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityLauncher.startCustomerService(MyVoucherActivity.this, "");
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.newEvent().report(2130);
      }
    });
  }

  private void setupViewPager() {


      binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          // Keeps the indicator in sync whether the page changed by swipe or by setCurrentItem.
          binding.tabIndicator.selectTab(position);
          if(position == 0){
            StatisticsManager manager = StatisticsManager.getInstance();
            manager.newEvent().report(2164);
          } else {
            StatisticsManager manager = StatisticsManager.getInstance();
            manager.newEvent().report(2165);
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

      });

  }

  /**
   * Has no members; the private constructor makes the static field below the only instance.
   */
  public static final class Companion {
    private Companion() {
    }

  }

  public static final Companion Companion = new Companion();


}
