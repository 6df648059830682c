/*
 * Checks the questions-and-answers screen. Its first tab lists the user's questions 15 per page,
 * and its second tab lists the user's answers, each shown with its question. The tests also cover
 * the empty tips, the login prompt for a signed-out user, the events logged on opening and on tab
 * switches, and the back button. The two public static helpers, list and stats, are shared with
 * MyMessageActivityTest through static imports.
 */
package com.ll.llgame.module.message.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.module.message.view.fragment.AnswerListFragment;
import com.ll.llgame.module.message.view.fragment.MyQuestionFragment;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionAndAnswerActivityTest {
    private ActivityController<MyQuestionAndAnswerActivity> controller;

    @Before
    public void setUp() {
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private MyQuestionAndAnswerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionAndAnswerActivity.class);
        controller = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class, intent).setup();
        TestServer.deliver();
        return controller.get();
    }

    /**
     * Returns the common list view of the first attached fragment of the given class. A matching
     * fragment with no view yet would throw on getView, and no matching fragment at all fails with
     * an AssertionError naming the class.
     */
    public static RecyclerView list(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.fragment_common_list);
            }
        }
        throw new AssertionError("no " + tab);
    }

    /**
     * Returns the ids of all recorded events in recording order; the result is meaningful only
     * because setUp clears the shared list.
     */
    public static List<Integer> stats() {
        List<Integer> ids = new ArrayList<>();
        for (StatisticsManager.Event e : StatisticsManager.getInstance().getEvents()) {
            ids.add(e.id);
        }
        return ids;
    }

    @Test
    public void myQuestionsOverTwoPagesThenMyAnswersWithTheirQuestions() {
        StringBuilder questions = new StringBuilder();
        // Sixteen questions: the first page holds 15, and the second brings the 16th plus the
        // footer.
        for (int i = 1; i <= 16; i++) {
            questions.append(" my_question { content: \"问题").append(i).append("\" }");
        }
        // One answer record with one question and two answers becomes two rows, each answer
        // followed by its question's text.
        TestServer.fill(questions + " my_answer { question_info { content: \"怎么玩\" }"
                + " answers { content: \"这样玩\" } answers { content: \"那样玩\" } }");
        TestServer.signIn(1);
        MyQuestionAndAnswerActivity activity = open();

        assertEquals("我的问答", ((android.widget.TextView) activity.findViewById(R.id.mid_title)).getText().toString());
        // Opening alone logs one event, before any tab switch.
        assertEquals(Arrays.asList(2166), stats());
        RecyclerView questionList = list(activity, MyQuestionFragment.class);
        List<String> rows = ListRows.rows(questionList);
        assertEquals(15, rows.size());
        assertEquals("问题1", rows.get(0));
        TestServer.deliver();
        rows = ListRows.rows(questionList);
        assertEquals(Arrays.asList("问题15", "问题16", "没有更多了"), rows.subList(14, rows.size()));

        ViewPager pager = activity.findViewById(R.id.activity_common_view_pager);
        pager.setCurrentItem(1);
        TestServer.deliver();
        assertEquals(Arrays.asList("这样玩 问：怎么玩", "那样玩 问：怎么玩", "没有更多了"),
                ListRows.rows(list(activity, AnswerListFragment.class)));
        pager.setCurrentItem(0);
        // Switching to the answers tab and back logs one event per switch, giving three ids in
        // order.
        assertEquals(Arrays.asList(2166, 2167, 2168), stats());

        // The left title-bar image acts as back and finishes the activity.
        activity.findViewById(R.id.left_img).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void noQuestionsOrAnswersShowTheirTips() {
        TestServer.fill("");
        TestServer.signIn(1);
        MyQuestionAndAnswerActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.activity_common_view_pager)).setCurrentItem(1);
        TestServer.deliver();

        assertEquals(Arrays.asList("您还没有请教过大神哦"), ListRows.rows(list(activity, MyQuestionFragment.class)));
        assertEquals(Arrays.asList("您还没有参与过问答哦"), ListRows.rows(list(activity, AnswerListFragment.class)));
    }

    @Test
    public void signedOutUserGetsTheLoginTip() {
        TestServer.fill(" my_question { content: \"问题1\" }");
        TestServer.signOut();
        MyQuestionAndAnswerActivity activity = open();

        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Signed out, the question list stays empty even though the server holds a question.
        assertEquals(0, ListRows.rows(list(activity, MyQuestionFragment.class)).size());
    }
}
