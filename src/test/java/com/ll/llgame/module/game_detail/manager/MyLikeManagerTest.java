package com.ll.llgame.module.game_detail.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.testing.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLikeManagerTest {
    private final MyLikeManager manager = MyLikeManager.getInstance();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.fill("game { soft { app_id: 7 } comment { comment_id: 31 } comment { comment_id: 32 } } liked_comment_id: 31");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestServer.signOut();
    }

    @Subscribe
    public void onReady(Events.MyLikeListReadyEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLiked(Events.CommentLikeSuccessEvent event) {
        events.add(event.getCommentId());
    }

    // GM-6, GM-8: the like list loads for a signed-in user and is cleared on logout.
    @Test
    public void likeListFollowsTheLogin() {
        manager.register();
        TestServer.signIn(5);
        TestServer.deliver();
        assertTrue(manager.containsCommentId(31));
        assertTrue(events.get(0) instanceof Events.MyLikeListReadyEvent);

        TestServer.signOut();
        assertFalse(manager.containsCommentId(31));
    }

    // GM-7: a like is kept and announced; a failed like toasts.
    @Test
    public void likeComment() {
        TestServer.signIn(5);
        manager.likeComment(32);
        TestServer.deliver();
        assertTrue(manager.containsCommentId(32));
        assertEquals(32L, events.get(events.size() - 1));

        manager.likeComment(99);
        TestServer.deliver();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
