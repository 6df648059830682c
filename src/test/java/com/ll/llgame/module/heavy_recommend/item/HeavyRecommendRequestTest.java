/*
 * Checks that a recommendation request for one game, answered by the in-process TestServer,
 * returns the other games in the catalogue, and that an unknown game id comes back as a failure.
 * setUp fills the server with three games before each test. Each test sends the request and then
 * calls deliver before reading the Answer.
 */
package com.ll.llgame.module.heavy_recommend.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.testing.TestServer;
import com.ll.llgame.testing.TestServer.Answer;
import com.proto.data.GameDetailProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeavyRecommendRequestTest {
    @Before
    public void setUp() {
        TestServer.fill("game { soft { app_id: 1 } } game { soft { app_id: 2 } } game { soft { app_id: 3 } }");
    }

    @Test
    public void recommendsTheOtherGames() {
        Answer answer = new Answer();
        // The result is read only after deliver runs below, not from this call.
        assertTrue(HeavyRecommendRequest.sendRecommend(2, answer));

        TestServer.deliver();
        GameDetailProto.RecommendResult result = ((GameDetailProto.GameDetailPopupItem) answer.success.data).getResult();
        // Game 2 is asked for, so the two left, 1 and 3, come back in the order they were filled.
        assertEquals(2, result.getGamesCount());
        assertEquals(1, result.getGames(0).getAppId());
        assertEquals(3, result.getGames(1).getAppId());
    }

    @Test
    public void unknownGameFails() {
        Answer answer = new Answer();
        HeavyRecommendRequest.sendRecommend(99, answer);

        TestServer.deliver();
        assertNull(answer.success);
        // A failure carries a non-zero code in its payload, while success stays null.
        assertTrue(((GameDetailProto.GameDetailPopupItem) answer.failure.data).getCode() != 0);
    }
}
