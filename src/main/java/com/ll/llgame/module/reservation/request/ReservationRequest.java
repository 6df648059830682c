/*
 * Builds and sends the reservation and reward network requests. Each method fills one protobuf
 * sub-request and wraps it in a RequestWrapper with flags 0 and a fixed sub-command number.
 * BaseRequest.createRequest packs those bytes into a FileProto.Request under 1505, which goes to
 * NetClient under the RESERVATION command with the caller's callback. Reward history alone takes
 * another route, under 1503 and the HISTORY command. Every method returns the boolean
 * NetClient.send gives back.
 */
package com.ll.llgame.module.reservation.request;

import com.app.proto.net.CommandIds;
import com.app.proto.net.NetClient;
import com.app.proto.net.RequestCallback;
import com.game.proto.FileProto;
import com.ll.llgame.net.BaseRequest;
import com.protocol.data.HistoryProtos;
import com.protocol.data.ReservationProtos;

import java.util.List;

public final class ReservationRequest extends BaseRequest {
    public static final ReservationRequest instance = new ReservationRequest();

    /**
     * Puts eventType and gameId into a ReserveGameRequest and sends it as sub-command 23. The
     * value NetClient.send returns is passed straight back to the caller.
     */
    public static final boolean requestReserveGame(int eventType, int gameId, boolean reserve, RequestCallback callback) {
        ReservationProtos.ReserveGameRequest reserveGameRequest = ReservationProtos.ReserveGameRequest
                .newBuilder()
                .setEventType(eventType)
                .setGameId(gameId)
                .build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper
                        .newBuilder().setReserveGame(reserveGameRequest)
                        .setFlags(0)
                        .setSubCommand(23)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Asks for one reservation's detail by its long id, as sub-command 21.
     */
    public static final boolean requestReservationDetail(long id, RequestCallback callback) {
        ReservationProtos.ReservationDetailRequest detailRequest = ReservationProtos.ReservationDetailRequest
                .newBuilder()
                .setId(id)
                .build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper
                        .newBuilder().setReservationDetail(detailRequest)
                        .setFlags(0)
                        .setSubCommand(21)
                        .build().toByteArray());

        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Asks for one page of the signed-in user's reservations.
     */
    public static final boolean requestMyReservations(int pageNo, int pageSize, RequestCallback callback) {
        // Page number and size go into the request as given, with no range checks, under
        // sub-command 25.
        ReservationProtos.MyReservationsRequest myReservationsRequest = ReservationProtos.MyReservationsRequest
                .newBuilder()
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper.newBuilder().setMyReservations(myReservationsRequest)
                        .setFlags(0)
                        .setSubCommand(25)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Cancels either every reservation or only the listed ones, under sub-command 17. ids is read
     * only when selectAll is false. For example, (true, null) sends just the select-all flag,
     * while (false, [7, 9]) sends those two ids.
     */
    public static final boolean requestCancelReservations(boolean selectAll, List<Long> ids, RequestCallback callback) {
        ReservationProtos.CancelReservationRequest.Builder reservationRequBuilder =
                ReservationProtos.CancelReservationRequest.newBuilder();
        reservationRequBuilder.setSelectAll(selectAll);
        if (!selectAll) {
            reservationRequBuilder.addAllIds(ids);
        }
        reservationRequBuilder.build();
        // The builder itself goes to setCancelReservation, which builds it, so the flag and ids
        // set above reach the wrapper.
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper
                        .newBuilder().setCancelReservation(reservationRequBuilder)
                        .setFlags(0)
                        .setSubCommand(17)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Requests the reward list under sub-command 19 with an empty RewardListRequest; nothing but
     * the callback is needed.
     */
    public static final boolean requestRewardList(RequestCallback callback) {
        ReservationProtos.RewardListRequest rewardListRequest = ReservationProtos.RewardListRequest.newBuilder().build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper.newBuilder()
                        .setRewardList(rewardListRequest)
                        .setFlags(0)
                        .setSubCommand(19)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Asks for one reward's detail by its long id, as sub-command 27.
     */
    public static final boolean requestRewardDetail(long id, RequestCallback callback) {
        ReservationProtos.RewardDetailRequest rewardDetailRequest =
                ReservationProtos.RewardDetailRequest
                        .newBuilder().setId(id).build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper.newBuilder().setRewardDetail(rewardDetailRequest)
                        .setFlags(0)
                        .setSubCommand(27)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Sends the redeem code together with the account under sub-command 29. Both strings must be
     * non-null, since protobuf string setters reject null.
     */
    public static final boolean requestRedeemCode(String redeemCode, String account, RequestCallback callback) {
        ReservationProtos.RedeemCodeRequest redeemCodeRequest = ReservationProtos.RedeemCodeRequest
                .newBuilder()
                .setRedeemCode(redeemCode)
                .setAccount(account).build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper.newBuilder().setRedeemCode(redeemCodeRequest)
                        .setFlags(0)
                        .setSubCommand(29)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Binds the account to the owner id under sub-command 31.
     */
    public static final boolean requestBindAccount(long ownerId, String account, RequestCallback callback) {
        ReservationProtos.BindAccountRequest bindAccountRequest = ReservationProtos.BindAccountRequest
                .newBuilder()
                .setOwnerId(ownerId)
                .setAccount(account)
                .build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper
                        .newBuilder().setBindAccount(bindAccountRequest)
                        .setFlags(0)
                        .setSubCommand(31)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Pages through the activity game list under sub-command 33, with the same page number and
     * size shape as requestMyReservations.
     */
    public static final boolean requestActivityGameList(int pageNo, int pageSize, RequestCallback callback) {
        ReservationProtos.GameListRequest gameListRequest = ReservationProtos.GameListRequest
                .newBuilder()
                .setPageNo(pageNo)
                .setPageSize(pageSize).build();
        FileProto.Request request = BaseRequest.createRequest(1505,
                ReservationProtos.RequestWrapper
                        .newBuilder().setGameList(gameListRequest)
                        .setFlags(0)
                        .setSubCommand(33)
                        .build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Pages through the reward games under sub-command 35.
     */
    public static final boolean requestRewardGames(int pageNo, int pageSize, RequestCallback callback) {
        ReservationProtos.RewardGamesRequest rewardGamesRequest =
                ReservationProtos.RewardGamesRequest
                        .newBuilder()
                        .setPageNo(pageNo)
                        .setPageSize(pageSize).build();
        FileProto.Request request = BaseRequest.createRequest(1505, ReservationProtos.RequestWrapper.newBuilder()
                .setRewardGames(rewardGamesRequest).setFlags(0).setSubCommand(35).build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.RESERVATION, request.toByteArray(), callback);
    }

    /**
     * Reward history is the one request not wrapped in a ReservationProtos.RequestWrapper. Its
     * paging sits inside a HistoryProtos.RewardHistoryRequest that carries its own flags and
     * sub-command 7, and it goes out under 1503 on the HISTORY command.
     */
    public static final boolean requestRewardHistory(int pageNo, int pageSize, RequestCallback callback) {
        HistoryProtos.PageParams pageParams = HistoryProtos.PageParams
                .newBuilder()
                .setPageNo(pageNo)
                .setPageSize(pageSize).build();

        FileProto.Request request = BaseRequest.createRequest(1503,
                HistoryProtos.RewardHistoryRequest.newBuilder()
                        .setPageParams(pageParams)
                        .setFlags(0)
                        .setSubCommand(7).build().toByteArray());
        return NetClient.getInstance().send(CommandIds.Command.HISTORY, request.toByteArray(), callback);
    }

    /**
     * Private, so instance is the only object of this class; all request methods are static.
     */
    private ReservationRequest() {
    }
}
