/*
 * Inflates or binds each generated view binding and checks that every public field holds a View.
 * It also checks that the title bar's left image reaches its click listener, that inflating with
 * attach set adds the root to the parent, and that binding a layout missing an id fails with a
 * NullPointerException naming it.
 */
package com.ll.llgame.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ll.llgame.R;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.veltevio.basic_lib.widget.CommonImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setUp runs before each test, so every test gets a new activity, inflater and empty
        // parent.
        activity = Robolectric.buildActivity(LLMainActivity.class).setup().get();
        inflater = activity.getLayoutInflater();
        // The parent lends layout params to roots inflated without attaching, and takes the child
        // when attach is true.
        parent = new FrameLayout(activity);
    }

    /**
     * Used for bindings that offer only bind(View): the layout is inflated against the parent but
     * not added.
     */
    private View layout(int id) {
        return inflater.inflate(id, parent, false);
    }

    /** Every public field of the binding holds a view. */
    private static void assertBound(Object binding) throws IllegalAccessException {
        // A binding with no public fields would pass the loop untested, so at least one is
        // required.
        assertTrue(binding.getClass().getFields().length > 0);
        for (Field field : binding.getClass().getFields()) {
            // The message names the failing class and field; a null field fails too, since null is
            // never an instance of View.
            assertTrue(binding.getClass().getSimpleName() + "." + field.getName(),
                    field.get(binding) instanceof View);
        }
    }

    @Test
    public void everyBindingFindsItsViews() throws IllegalAccessException {
        // The three factory forms are mixed: inflate with the inflater alone, inflate with parent
        // and false, and bind on a view, here either a fresh CommonImageView or an inflated
        // layout.
        Object[] bindings = {
                ActivityAboutUsBinding.inflate(inflater),
                ChannelRecommendGameListBinding.inflate(inflater),
                CommonImageBinding.bind(new CommonImageView(activity)),
                CommonListFragmentBinding.inflate(inflater, parent, false),
                CommonTabIndicatorViewPagerBinding.inflate(inflater),
                ExclusiveWelfareBinding.inflate(inflater, parent, false),
                FeedbackBinding.inflate(inflater),
                GameDetailBinding.inflate(inflater),
                GameDetailBottomBinding.inflate(inflater, parent, false),
                GameDetailLotteryBinding.inflate(inflater, parent, false),
                GameDetailRebateBinding.inflate(inflater, parent, false),
                GameDetailScreenshotBinding.inflate(inflater, parent, false),
                GameDetailTopDescBinding.inflate(inflater, parent, false),
                GameListItemBinding.inflate(inflater, parent, false),
                HolderActivityBinding.bind(layout(R.layout.holder_activity_and_notice)),
                HolderReservationBinding.bind(layout(R.layout.holder_reservation)),
                HolderGameDetailScreenShotBinding.bind(layout(R.layout.holder_game_detail_screen_shot)),
                IncomeDetailViewBinding.inflate(inflater),
                IncomeRecordBinding.bind(layout(R.layout.holder_income_record)),
                MyIncomeBinding.inflate(inflater),
                MyRewardBinding.bind(layout(R.layout.holder_my_reward)),
                OpenServerRemindMeGameItemBinding.inflate(inflater, parent, false),
                OpenServerRemindMeViewBinding.inflate(inflater, parent, false),
                ReservationBaseGameListBinding.inflate(inflater),
                ReservationEntranceBinding.inflate(inflater),
                ReservationLabelBinding.inflate(inflater, parent, false),
                ServerAndHelpBinding.inflate(inflater),
                SettingBinding.inflate(inflater),
                SubTitleBinding.bind(layout(R.layout.holder_sub_title)),
                WithdrawBinding.inflate(inflater),
                WithdrawItemBinding.inflate(inflater, parent, false),
                WithdrawRecordBinding.bind(layout(R.layout.holder_withdraw_record)),
        };
        for (Object binding : bindings) {
            assertBound(binding);
        }
    }

    @Test
    public void titleBarLeftImageClickReachesItsListener() {
        ReservationBaseGameListBinding binding = ReservationBaseGameListBinding.inflate(inflater);
        // A one-element array lets the lambda write the result, since a captured local must stay
        // effectively final.
        int[] clicked = {0};
        binding.titleBar.setLeftImgOnClickListener(v -> clicked[0] = v.getId());
        binding.titleBar.findViewById(R.id.left_img).performClick();
        // Matching the id shows that the listener got the left_img view itself.
        assertEquals(R.id.left_img, clicked[0]);
    }

    @Test
    public void attachAddsTheRootAndAMissingViewIsNamed() {
        // With attach true, the root becomes the parent's first child, and the parent starts empty
        // in each test.
        WithdrawItemBinding item = WithdrawItemBinding.inflate(inflater, parent, true);
        assertEquals(item.getRoot(), parent.getChildAt(0));
        try {
            // activity_setting lacks detail_tab_indicator, so bind must throw, and the message
            // must end with that id.
            GameDetailBinding.bind(layout(R.layout.activity_setting));
            // Reached only if bind did not throw.
            fail();
        } catch (NullPointerException e) {
            assertNotNull(e.getMessage());
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/detail_tab_indicator"));
        }
    }
}
