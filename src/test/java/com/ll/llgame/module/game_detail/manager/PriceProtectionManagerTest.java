package com.ll.llgame.module.game_detail.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.testing.TestServer;
import com.ll.llgame.testing.TestServer.Answer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceProtectionManagerTest {
    private final PriceProtectionManager manager = PriceProtectionManager.Companion.getInstance();

    @Before
    public void setUp() {
        TestServer.fill("game { soft { app_id: 7 } } game { soft { app_id: 8 } } protected_app_id: 7");
    }

    @After
    public void tearDown() {
        TestServer.signOut();
    }

    // GM-1, GM-2, GM-5: the list registered at app start loads on login and is dropped on logout.
    @Test
    public void protectedListFollowsTheLogin() {
        TestServer.signIn(5);
        TestServer.deliver();
        assertTrue(manager.isProtectedGame(7));
        assertFalse(manager.isProtectedGame(8));

        TestServer.signOut();
        assertFalse(manager.isProtectedGame(7));
    }

    // GM-3: joining adds the game and answers state 3; signed out nothing is sent; a failure toasts.
    @Test
    public void addProtectedGame() {
        List<Integer> states = new ArrayList<>();
        manager.addProtectedGame(8, states::add);
        TestServer.deliver();
        assertTrue(states.isEmpty());
        assertNull(ShadowToast.getLatestToast());

        TestServer.signIn(5);
        manager.addProtectedGame(8, states::add);
        TestServer.deliver();
        assertEquals(3, (int) states.get(0));
        assertTrue(manager.isProtectedGame(8));

        manager.addProtectedGame(404, states::add);
        TestServer.deliver();
        assertEquals(1, states.size());
        assertEquals("加入降价保护失败", ShadowToast.getTextOfLatestToast());
    }

    // GM-4: the join with a contact answers its own callback.
    @Test
    public void addProtectedGameWithCallback() {
        TestServer.signIn(5);
        Answer answer = new Answer();
        manager.addProtectedGameWithCallback(8, "13800000000", answer);
        TestServer.deliver();
        assertEquals(0, answer.success.code);
    }
}
