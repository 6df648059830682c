/*
 * Hosts the user's Q&A screen, with the questions tab at index 0 and the answers tab at index 1 in
 * a ViewPager. onCreate inflates the binding, builds the title bar, tabs and adapter in initView,
 * adds the page listener in initViewPager, then reports an open event. Tabs are given fragment
 * classes rather than instances, so this activity keeps no reference to the fragments.
 */
package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.TabPagerAdapter;
import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.binding.CommonTabIndicatorViewPagerBinding;
import com.ll.llgame.module.message.view.fragment.AnswerListFragment;
import com.ll.llgame.module.message.view.fragment.MyQuestionFragment;
import com.ll.llgame.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 */
public class MyQuestionAndAnswerActivity extends BaseActivity {

  private CommonTabIndicatorViewPagerBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = CommonTabIndicatorViewPagerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    initView();
    initViewPager();

    // Reported after setup on every onCreate, which includes each recreation of the activity.
    StatisticsManager.getInstance().newEvent().report(2166);
  }

  private void initViewPager() {
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        // Position 0 is the questions tab and any other position is the answers tab, matching the
        // order of tabItems.
        if (position == 0) {
          StatisticsManager.getInstance().newEvent().report(2168);
        } else {
          StatisticsManager.getInstance().newEvent().report(2167);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void initView() {
    binding.titleBar.setLeftImage(R.drawable.icon_black_back, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    binding.titleBar.setTitle("我的问答");

    List<TabIndicator.TabInfo> tabItems = new ArrayList<>();
    tabItems.add(new TabIndicator.TabInfo(0, "我的提问", MyQuestionFragment.class));
    tabItems.add(new TabIndicator.TabInfo(1, "我的回答", AnswerListFragment.class));

    // No setCurrentItem call follows, so the pager opens at its default first page, the questions
    // tab.
    binding.tabIndicator.setup(0, tabItems, binding.viewPager, this);

    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
    // With two pages, a limit of 1 keeps both fragments alive once created.
    binding.viewPager.setOffscreenPageLimit(1);
    binding.viewPager.setAdapter(pagerAdapter);
  }

}
