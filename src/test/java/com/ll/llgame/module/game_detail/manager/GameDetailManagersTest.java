/*
 * Drives the price-protection and like managers through sign-in and sign-out against the fake
 * server. Each manager should load its list at sign-in, answer an unknown id with a toast and drop
 * the list at sign-out. Both managers are singletons, so tearDown signs out to keep one test's
 * login state from reaching the next.
 */
package com.ll.llgame.module.game_detail.manager;

import static org.junit.Assert.*;

import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.testing.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDetailManagersTest {
    /**
     * Both subscribers append here in arrival order: the ready event itself, then the id of each
     * liked comment.
     */
    private final List<Object> events = new ArrayList<>();

    @After
    public void tearDown() {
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

    // Protected list follows the login.
    @Test
    public void priceProtectionListFollowsTheLogin() {
        // Game 7 is already protected for the user; game 8 exists but is not protected.
        TestServer.fill("game { soft { app_id: 7 } } game { soft { app_id: 8 } } protected_app_id: 7");
        PriceProtectionManager manager = PriceProtectionManager.Companion.getInstance();
        // Added while signed out, this does not protect game 8, and its callback must never run.
        manager.addProtectedGame(8, state -> fail());
        TestServer.signIn(5);
        TestServer.deliver();
        assertTrue(manager.isProtectedGame(7));
        assertFalse(manager.isProtectedGame(8));
        // App id 404 is unknown to the server, so the add fails with a toast and again no callback
        // runs.
        manager.addProtectedGame(404, state -> fail());
        TestServer.deliver();
        assertEquals("加入降价保护失败", ShadowToast.getTextOfLatestToast());
        TestServer.signOut();
        assertFalse(manager.isProtectedGame(7));
    }

    // Likes follow the login.
    @Test
    public void likesFollowTheLogin() {
        TestServer.fill("game { soft { app_id: 7 } comment { comment_id: 31 } comment { comment_id: 32 } } liked_comment_id: 31");
        MyLikeManager manager = MyLikeManager.getInstance();
        // Registered before sign-in so that the like list's ready event is caught and comes first.
        EventBus.getDefault().register(this);
        TestServer.signIn(5);
        // Sent before delivery; the list load and this like are both answered by the next deliver.
        manager.likeComment(32);
        TestServer.deliver();
        // Comment 99 is unknown, which gives a network-error toast and no success event.
        manager.likeComment(99);
        TestServer.deliver();
        EventBus.getDefault().unregister(this);
        assertTrue(manager.containsCommentId(31) && manager.containsCommentId(32));
        assertTrue(events.get(0) instanceof Events.MyLikeListReadyEvent);
        // The id is stored boxed as a Long, so the expected value is written 32L; an int 32 would
        // box to Integer and never be equal.
        assertEquals(32L, events.get(1));
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        TestServer.signOut();
        assertFalse(manager.containsCommentId(31));
    }
}
