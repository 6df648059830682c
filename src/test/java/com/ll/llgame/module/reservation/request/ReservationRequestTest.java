/*
 * Calls the reservation requests directly against TestServer and reads the protobuf answers
 * captured in Answer objects. A reservation is checked through the my-reservations answer, and a
 * signed-out call is checked for its failure code.
 */
package com.ll.llgame.module.reservation.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.proto.server.GameServer;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.testing.TestServer.Answer;
import com.proto.data.ReservationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReservationRequestTest {
    @Before
    public void setUp() {
        // Game 1 starts reserved with a count of 10, and game 2 starts unreserved with a count of
        // 5.
        TestServer.fill("game { soft { app_id: 1 reservation_info { count: 10 } } }"
                + " game { soft { app_id: 2 reservation_info { count: 5 } } } reserved_app_id: 1");
    }

    @Test
    public void reservedGameJoinsMyReservations() {
        TestServer.signIn(42);
        ReservationRequest.requestReserveGame(0, 2, true, new Answer());
        Answer answer = new Answer();
        ReservationRequest.requestMyReservations(1, 1, answer);

        // One delivery answers both queued requests, and the list already holds game 2, so the
        // reservation is in effect when the list is built.
        TestServer.deliver();
        ReservationData.SoftList page = ((ReservationData.ReservationProto) answer.success.data).getTomorrowGameListRes();
        assertEquals(1, page.getSoftsCount());
        assertEquals(2, page.getSofts(0).getReservationId());
        assertEquals(1, page.getSofts(0).getSoft().getReservationInfo().getStatus());
        // Reserving raises game 2's count by one, from 5 to 6, and sets its status to 1.
        assertEquals(6, page.getSofts(0).getSoft().getReservationInfo().getCount());
    }

    @Test
    public void signedOutUserGetsNotLoggedIn() {
        TestServer.signOut();
        Answer answer = new Answer();
        ReservationRequest.requestRewardHistory(0, 10, answer);

        TestServer.deliver();
        // A failed call fills only failure; success stays null.
        assertNull(answer.success);
        assertEquals(GameServer.NOT_LOGGED_IN, answer.failure.code);
    }
}
