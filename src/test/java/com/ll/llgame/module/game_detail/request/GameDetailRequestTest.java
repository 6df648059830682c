/*
 * Sends game-detail queries through GameDetailRequest to the fake server and reads the
 * GameResponse left in an Answer. The request methods only send. Both of the Answer's fields stay
 * null until TestServer.deliver hands back the reply, after which success or failure holds it in
 * its data.
 */
package com.ll.llgame.module.game_detail.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.testing.TestServer;
import com.ll.llgame.testing.TestServer.Answer;
import com.proto.data.GameDataProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDetailRequestTest {
    @Before
    public void setUp() {
        // Game 7 has a name and a 0.8 discount. Game 9 has only a package name, plus a reservation
        // count of 4 and one screenshot in its extra data.
        TestServer.fill("game { soft { app_id: 7 base { app_name: 'Seven' pkg_name: 'com.seven' } discount { value: 0.8 } } }"
                + " game { soft { app_id: 9 base { pkg_name: 'com.nine' } reservation_info { count: 4 } }"
                + " ex { screenshots { url: 'http://img/9.png' } } }");
    }

    @Test
    public void queryByIdOrNameAsksByIdBeforeName() {
        Answer answer = new Answer();
        // The id and the package name point at different games, so which game answers shows which
        // key was used.
        assertTrue(GameDetailRequest.queryByIdOrName("com.nine", 7, answer));
        // Sending returns at once, and nothing is answered yet.
        assertNull(answer.success);

        TestServer.deliver();
        GameDataProto.GameResponse response = (GameDataProto.GameResponse) answer.success.data;
        assertEquals(0, response.getResult());
        // Game 7 answered, so the id was used over the package name.
        assertEquals("Seven", response.getSoftDataListRes().getSoftData(0).getBase().getAppName());
        // A zero delta, since 0.8 passes through float on both sides and must match exactly.
        assertEquals(0.8f, response.getSoftDataListRes().getSoftData(0).getDiscount().getValue(), 0f);
    }

    @Test
    public void queryByIdOrNameAltAsksByPackageName() {
        Answer answer = new Answer();
        // With id 0, only the package name can pick a game, here game 9.
        GameDetailRequest.queryByIdOrNameAlt("com.nine", 0, answer);

        TestServer.deliver();
        GameDataProto.SoftDataExRes ex = ((GameDataProto.GameResponse) answer.success.data).getSoftDataExRes();
        assertEquals("http://img/9.png", ex.getSoftDataEx().getScreenshots(0).getUrl());
        assertEquals(4, ex.getSoftDataEx().getReservationInfo().getCount());
    }

    @Test
    public void unknownGameFailsWithTheReplyStatus() {
        Answer answer = new Answer();
        // No package name and an id the server lacks.
        GameDetailRequest.queryByIdOrName("", 404, answer);

        TestServer.deliver();
        assertNull(answer.success);
        GameDataProto.GameResponse response = (GameDataProto.GameResponse) answer.failure.data;
        assertTrue(response.getResult() != 0);
        // The error message names the missing id.
        assertTrue(response.getErrMsg().contains("404"));
    }
}
