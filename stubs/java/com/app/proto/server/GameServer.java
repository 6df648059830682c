// Stand-in for the game server (it can't be had): in-process, it decodes each request and answers
// from its catalogue by the request's own fields. A test fills the catalogue with fill(); the start
// command names a text-format catalogue file (ServerData.Catalogue) in the property llgame.server.data.
package com.app.proto.server;

import com.app.proto.BoardListProto;
import com.app.proto.IncomeProto;
import com.app.proto.OpenServiceProto;
import com.app.proto.VoucherData;
import com.app.proto.net.CommandIds.Command;
import com.app.proto.net.RequestResult;
import com.game.proto.FileProto;
import com.game.proto.GiftProto;
import com.game.proto.ModuleProto;
import com.game.proto.MsgProto;
import com.game.proto.QueryProto;
import com.game.proto.QueryProto.Kind;
import com.game.proto.RecommendProto;
import com.game.proto.ReservationProto;
import com.game.proto.ResponseProto;
import com.game.proto.SoftRequestProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.net.proto.MessageData;
import com.net.proto.QuestionsAndAnswersData;
import com.proto.app.ExchangeProto;
import com.proto.app.ServiceProto;
import com.proto.data.ActivityProto;
import com.proto.data.CommentProto;
import com.proto.data.GameDataProto;
import com.proto.data.GameDetailProto;
import com.proto.data.GameProto;
import com.proto.data.QuestionProto;
import com.proto.data.ReservationBaseData;
import com.proto.data.ReservationData;
import com.proto.model.PayProto;
import com.protocol.data.HistoryProtos;
import com.protocol.data.ReservationProtos;
import com.protocol.data.RewardProtos;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongConsumer;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

public final class GameServer {
    public static final String DATA_PROPERTY = "llgame.server.data";
    public static final int FAILED = 1;
    public static final int NOT_LOGGED_IN = 1001;

    private static GameServer instance;

    private final Map<Object, Route> routes = new HashMap<>();
    private ServerData.Catalogue.Builder data = ServerData.Catalogue.newBuilder();

    public static synchronized GameServer getInstance() {
        if (instance == null) {
            instance = new GameServer();
            String path = System.getProperty(DATA_PROPERTY);
            if (path != null && !path.isEmpty()) {
                instance.load(path);
            }
        }
        return instance;
    }

    /** Replaces the whole catalogue, and with it every state change made so far. */
    public synchronized void fill(ServerData.Catalogue catalogue) {
        data = catalogue.toBuilder();
    }

    private void load(String path) {
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            ServerData.Catalogue.Builder b = ServerData.Catalogue.newBuilder();
            TextFormat.merge(in, b);
            data = b;
        } catch (IOException e) {
            throw new IllegalStateException("can't read the catalogue " + path, e);
        }
    }

    /** Answers one packet: code 0 with the reply, or the error code with a reply carrying it. */
    public synchronized RequestResult handle(Command command, byte[] packet) {
        RequestResult result = new RequestResult();
        Route route = null;
        try {
            FileProto.Request request = FileProto.Request.parseFrom(packet);
            Call c = new Call(request.getUin(), request.getBody().toByteArray());
            Object key = command;
            if (command == Command.RESERVATION) {
                c.wrapper = ReservationProtos.RequestWrapper.parseFrom(c.body);
                key = c.wrapper.getSubCommand();
            } else if (command == Command.API) {
                c.query = QueryProto.Query.parseFrom(c.body);
                key = c.query.getKind();
            }
            route = routes.get(key);
            if (route == null) {
                throw new Fail(FAILED, "请求错误");
            }
            if (route.requiresLogin && c.uin == 0) {
                throw new Fail(NOT_LOGGED_IN, "请先登录");
            }
            result.data = route.handler.answer(c).build();
        } catch (Fail | IOException e) {
            result.code = e instanceof Fail ? ((Fail) e).code : FAILED;
            result.message = e.getMessage();
            if (route != null) {
                result.data = status(route.type.newBuilderForType(), result.code, result.message);
            }
        }
        return result;
    }

    // Sets the reply's own status field (result / code) and its text field (…msg / …message).
    private static Message status(Message.Builder b, int code, String text) {
        for (Descriptors.FieldDescriptor f : b.getDescriptorForType().getFields()) {
            String n = f.getName();
            if (f.getJavaType() == Descriptors.FieldDescriptor.JavaType.INT && (n.equals("result") || n.equals("code"))) {
                b.setField(f, code);
            } else if (f.getJavaType() == Descriptors.FieldDescriptor.JavaType.STRING && (n.endsWith("msg") || n.endsWith("message"))) {
                b.setField(f, text);
            }
        }
        return b.build();
    }

    private interface Handler {
        Message.Builder answer(Call c) throws IOException;
    }

    private static final class Route {
        final Message type;
        final boolean requiresLogin;
        final Handler handler;

        Route(Message type, boolean requiresLogin, Handler handler) {
            this.type = type;
            this.requiresLogin = requiresLogin;
            this.handler = handler;
        }
    }

    private static final class Call {
        final long uin;
        final byte[] body;
        ReservationProtos.RequestWrapper wrapper;
        QueryProto.Query query;

        Call(long uin, byte[] body) {
            this.uin = uin;
            this.body = body;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void on(Object key, Message type, boolean user, Handler handler) {
        routes.put(key, new Route(type, user, handler));
    }

    private GameServer() {
        GameDataProto.GameResponse game = GameDataProto.GameResponse.getDefaultInstance();
        on(Command.SOFT_QUERY, game, false, c -> {
            SoftRequestProto.QuerySoftReq r = SoftRequestProto.SoftRequest.parseFrom(c.body).getQuerySoftReq();
            return GameDataProto.GameResponse.newBuilder().setSoftDataListRes(GameDataProto.SoftDataListRes.newBuilder()
                    .addSoftData(soft(c, find(r.getSoftId(), r.getSoftName()))));
        });
        on(Command.SOFT_QUERY_EX, game, false, c -> {
            SoftRequestProto.QuerySoftExReq r = SoftRequestProto.SoftRequest.parseFrom(c.body).getQuerySoftExReq();
            ServerData.Game g = find(r.getSoftId(), r.getSoftName());
            GameProto.SoftDataEx.Builder ex = g.getEx().toBuilder();
            if (g.getSoft().hasReservationInfo()) {
                ex.setReservationInfo(soft(c, g).getReservationInfo());
            }
            return GameDataProto.GameResponse.newBuilder().setSoftDataExRes(GameDataProto.SoftDataExRes.newBuilder().setSoftDataEx(ex));
        });
        // the games beside app_id (every game when it is 0), from index start
        on(Command.RECOMMEND, GameDetailProto.GameDetailPopupItem.getDefaultInstance(), false, c -> {
            MsgProto.RecommendQuery r = MsgProto.RecommendQuery.parseFrom(c.body);
            long appId = r.getRecommendDetail().getAppId();
            List<ServerData.Game> others = appId == 0 ? games(g -> true) : othersThan(game(appId));
            return GameDetailProto.GameDetailPopupItem.newBuilder().setResult(GameDetailProto.RecommendResult.newBuilder()
                    .addAllGames(softs(c, others.subList(Math.min(Math.max(r.getStart(), 0), others.size()), others.size()))));
        });
        reservations();
        rewards();
        gameParts();
        gifts();
        userLists();
        feeds();
    }

    // Reservations (ReservationRequest, command RESERVATION, by sub-command; a reservation's id is its game's id).
    private void reservations() {
        ReservationData.ReservationProto type = ReservationData.ReservationProto.getDefaultInstance();
        on(21, type, true, c -> reply(softList(c, List.of(game(mine(c.wrapper.getReservationDetail().getId()))))));
        on(17, type, true, c -> {
            ReservationProtos.CancelReservationRequest r = c.wrapper.getCancelReservation();
            List<Long> ids = r.getSelectAll() ? new ArrayList<>(data.getReservedAppIdList()) : r.getIdsList();
            ids.forEach(this::mine);
            for (long id : ids) {
                countReservation(id, -1);
            }
            List<Long> left = new ArrayList<>(data.getReservedAppIdList());
            left.removeAll(ids);
            data.clearReservedAppId().addAllReservedAppId(left);
            return reply(softList(c, games(g -> left.contains(g.getSoft().getAppId()))));
        });
        on(23, type, true, c -> {
            ServerData.Game g = game(c.wrapper.getReserveGame().getGameId());
            if (!g.getSoft().hasReservationInfo()) {
                throw new Fail(FAILED, "该游戏未开放预约");
            }
            if (!data.getReservedAppIdList().contains(g.getSoft().getAppId())) {
                data.addReservedAppId(g.getSoft().getAppId());
                countReservation(g.getSoft().getAppId(), 1);
            }
            return reply(softList(c, List.of(game(g.getSoft().getAppId()))));
        });
        on(25, type, true, c -> {
            ReservationProtos.MyReservationsRequest r = c.wrapper.getMyReservations();
            List<ServerData.Game> mine = data.getReservedAppIdList().stream().map(this::game).collect(Collectors.toList());
            return type.toBuilder().setTomorrowGameListRes(softList(c, page(mine, r.getPageNo(), r.getPageSize())));
        });
        // activity list: reservable games with a reservation gift; new games: all reservable ones, most reserved first
        on(33, type, false, c -> {
            ReservationProtos.GameListRequest r = c.wrapper.getGameList();
            List<ServerData.Game> list = games(g -> !g.getSoft().getReservationInfo().getGiftContent().isEmpty());
            return type.toBuilder().setActivityGameListRes(softList(c, page(list, r.getPageNo(), r.getPageSize())));
        });
        on(35, type, false, c -> {
            ReservationProtos.RewardGamesRequest r = c.wrapper.getRewardGames();
            List<ServerData.Game> list = games(g -> g.getSoft().hasReservationInfo());
            list.sort(Comparator.comparingInt((ServerData.Game g) -> g.getSoft().getReservationInfo().getCount()).reversed());
            return type.toBuilder().setNewGameListRes(softList(c, page(list, r.getPageNo(), r.getPageSize())));
        });
    }

    private static ReservationData.ReservationProto.Builder reply(ReservationData.SoftList.Builder list) {
        return ReservationData.ReservationProto.newBuilder().setTomorrowGameListRes(list);
    }

    private long mine(long appId) {
        if (!data.getReservedAppIdList().contains(appId)) {
            throw new Fail(FAILED, "没有该预约：" + appId);
        }
        return appId;
    }

    private void countReservation(long appId, int change) {
        GameProto.ReservationInfo.Builder info = gameBuilder(appId).getSoftBuilder().getReservationInfoBuilder();
        info.setCount(Math.max(0, info.getCount() + change));
    }

    private ReservationData.SoftList.Builder softList(Call c, List<ServerData.Game> games) {
        ReservationData.SoftList.Builder list = ReservationData.SoftList.newBuilder();
        for (ServerData.Game g : games) {
            list.addSofts(ReservationBaseData.ReservationSoft.newBuilder().setSoft(soft(c, g)).setReservationId(g.getSoft().getAppId()));
        }
        return list;
    }

    // The user's rewards: history (command HISTORY) and the reward sub-commands of RESERVATION.
    private void rewards() {
        MessageData.MessageProto type = MessageData.MessageProto.getDefaultInstance();
        on(Command.HISTORY, type, true, c -> {
            HistoryProtos.PageParams p = HistoryProtos.RewardHistoryRequest.parseFrom(c.body).getPageParams();
            return rewardReply(page(data.getRewardList(), p.getPageNo(), p.getPageSize()));
        });
        on(19, type, true, c -> rewardReply(data.getRewardList()));
        on(27, type, true, c -> rewardReply(List.of(reward(c.wrapper.getRewardDetail().getId()).build())));
        on(29, type, true, c -> {
            ReservationProtos.RedeemCodeRequest r = c.wrapper.getRedeemCode();
            int i = indexOf(data.getRedeemList(), d -> d.getCode().equals(r.getRedeemCode()), "兑换码无效");
            RewardProtos.RewardData reward = data.getRedeem(i).getReward().toBuilder().setAccount(r.getAccount()).build();
            data.removeRedeem(i).addReward(reward);
            return rewardReply(List.of(reward));
        });
        on(31, type, true, c -> {
            ReservationProtos.BindAccountRequest r = c.wrapper.getBindAccount();
            return rewardReply(List.of(reward(r.getOwnerId()).setAccount(r.getAccount()).build()));
        });
    }

    private static MessageData.MessageProto.Builder rewardReply(List<RewardProtos.RewardData> rewards) {
        return MessageData.MessageProto.newBuilder().setRewardHistoryRes(MessageData.RewardHistoryRes.newBuilder().addAllRewards(rewards));
    }

    private RewardProtos.RewardData.Builder reward(long id) {
        return data.getRewardBuilder(indexOf(data.getRewardList(), r -> r.getId() == id, "没有该奖品：" + id));
    }

    // A game's own parts: comments, likes, questions, activities, accounts, board, server-open reminder, price protection.
    private void gameParts() {
        CommentProto.CommentResponse comments = CommentProto.CommentResponse.getDefaultInstance();
        on(Kind.COMMENTS, comments, false, c -> {
            List<CommentProto.CommentInfo> list = new ArrayList<>(find(c.query.getId(), c.query.getText()).getCommentList());
            Comparator<CommentProto.CommentInfo> order = Comparator.comparingLong(CommentProto.CommentInfo::getTime).reversed();
            if (c.query.getSort() == 2) {
                order = Comparator.comparing((CommentProto.CommentInfo i) -> i.getTagCount() == 0 || i.getTag(0) != 1).thenComparing(order);
            }
            list.sort(order);
            return comments.toBuilder().setCommentListRes(CommentProto.CommentListRes.newBuilder().addAllComment(page(list, c.query)));
        });
        on(Kind.LIKE_LIST, comments, true, c -> likes());
        on(Kind.LIKE_COMMENT, comments, true, c -> {
            long id = c.query.getId();
            if (games(g -> g.getCommentList().stream().anyMatch(i -> i.getCommentId() == id)).isEmpty()) {
                throw new Fail(FAILED, "没有该评论：" + id);
            }
            if (!data.getLikedCommentIdList().contains(id)) {
                data.addLikedCommentId(id);
            }
            return likes();
        });
        on(Kind.QA_QUESTIONS, QuestionProto.QuestionResponse.getDefaultInstance(), false, c -> QuestionProto.QuestionResponse.newBuilder()
                .setGameAnswerListRes(QuestionProto.GameAnswerListRes.newBuilder().addAllAnswer(page(game(c.query.getId()).getAnswerList(), c.query))));
        on(Kind.ACTIVITIES, ActivityProto.ActivityResponse.getDefaultInstance(), false, c -> ActivityProto.ActivityResponse.newBuilder()
                .setActivityListRes(ActivityProto.ActivityListRes.newBuilder().addAllActivity(page(game(c.query.getId()).getActivityList(), c.query))));
        on(Kind.ACCOUNTS, ExchangeProto.AccountExchangeProto.getDefaultInstance(), false, c -> ExchangeProto.AccountExchangeProto.newBuilder()
                .setAccountListRes(ExchangeProto.AccountListRes.newBuilder().addAllAccount(page(game(c.query.getId()).getAccountList(), c.query))));
        on(Kind.BOARD, BoardListProto.BoardListResponse.getDefaultInstance(), false, c -> BoardListProto.BoardListResponse.newBuilder()
                .setBoardData(BoardListProto.BoardData.newBuilder().addAllBoardInfo(game(c.query.getId()).getBoardList())));
        on(Kind.REMIND_GAMES, GameDataProto.GameDataResponse.getDefaultInstance(), false, c -> GameDataProto.GameDataResponse.newBuilder()
                .setGameList(GameProto.GameList.newBuilder().addAllSoftData(softs(c, page(othersThan(game(c.query.getId())), c.query)))));
        on(Kind.REMIND_ME, OpenServiceProto.OpenServiceResponse.getDefaultInstance(), true, c -> {
            addOnce(data.getRemindAppIdList(), game(c.query.getId()).getSoft().getAppId(), data::addRemindAppId);
            return OpenServiceProto.OpenServiceResponse.newBuilder();
        });
        GameProto.GameListResponse protect = GameProto.GameListResponse.getDefaultInstance();
        on(Kind.PROTECTED_GAMES, protect, true, c -> protect.toBuilder().setGameList(GameProto.GameList.newBuilder()
                .addAllSoftData(softs(c, page(games(g -> data.getProtectedAppIdList().contains(g.getSoft().getAppId())), c.query)))));
        on(Kind.PROTECT_GAME, protect, true, c -> {
            ServerData.Game g = game(c.query.getId());
            addOnce(data.getProtectedAppIdList(), g.getSoft().getAppId(), data::addProtectedAppId);
            return protect.toBuilder().setGameList(GameProto.GameList.newBuilder().addSoftData(soft(c, g)));
        });
    }

    private CommentProto.CommentResponse.Builder likes() {
        return CommentProto.CommentResponse.newBuilder().setIdList(CommentProto.IdList.newBuilder()
                .setCount(data.getLikedCommentIdCount()).addAllCommentIds(data.getLikedCommentIdList()));
    }

    // Gifts: a game's gifts (paged by last gift id), one gift, claiming a code, the user's claimed gifts.
    private void gifts() {
        on(Kind.GAME_GIFTS, GiftProto.GameGiftProto.getDefaultInstance(), false, c -> {
            long appId = game(c.query.getId()).getSoft().getAppId();
            List<GiftProto.Gift> list = data.getGiftList().stream().filter(s -> s.getGift().getGameId() == appId)
                    .map(s -> gift(c, s)).collect(Collectors.toList());
            return GiftProto.GameGiftProto.newBuilder().setGiftListRes(GiftProto.GiftListRes.newBuilder()
                    .addAllGift(after(list, GiftProto.Gift::getGiftId, c.query)));
        });
        ResponseProto.Response type = ResponseProto.Response.getDefaultInstance();
        on(Kind.GIFT_DETAIL, type, false, c -> giftReply(gift(c, stock(c.query.getId()))));
        on(Kind.CLAIM_GIFT, type, true, c -> {
            ServerData.GiftStock.Builder s = stock(c.query.getId());
            GiftProto.Gift gift = gift(c, s);
            if (gift.hasCode()) {
                return giftReply(gift);
            }
            if (s.getCodeCount() == 0) {
                throw new Fail(FAILED, "礼包已领完");
            }
            List<String> left = new ArrayList<>(s.getCodeList());
            gift = gift.toBuilder().setCode(left.remove(0)).setRemainCount(left.size()).build();
            s.clearCode().addAllCode(left);
            data.addMyGift(gift);
            return giftReply(gift);
        });
        // type 0: every claimed gift; else those of that gift type
        on(Kind.MY_GIFTS, type, true, c -> {
            List<GiftProto.Gift> list = data.getMyGiftList().stream()
                    .filter(g -> c.query.getType() == 0 || g.getGiftType() == c.query.getType()).collect(Collectors.toList());
            return type.toBuilder().setUserGiftList(ResponseProto.GiftList.newBuilder().addAllGifts(after(list, GiftProto.Gift::getGiftId, c.query)));
        });
    }

    private static ResponseProto.Response.Builder giftReply(GiftProto.Gift gift) {
        return ResponseProto.Response.newBuilder().setGiftDetail(ResponseProto.GiftList.newBuilder().addGifts(gift));
    }

    private ServerData.GiftStock.Builder stock(long giftId) {
        return data.getGiftBuilder(indexOf(data.getGiftList(), s -> s.getGift().getGiftId() == giftId, "没有该礼包：" + giftId));
    }

    // The gift as the caller sees it: codes left, and the code the user claimed.
    private GiftProto.Gift gift(Call c, ServerData.GiftStockOrBuilder s) {
        GiftProto.Gift.Builder gift = s.getGift().toBuilder().setRemainCount(s.getCodeCount());
        data.getMyGiftList().stream().filter(g -> c.uin != 0 && g.getGiftId() == gift.getGiftId())
                .findFirst().ifPresent(g -> gift.setCode(g.getCode()));
        return gift.build();
    }

    // The signed-in user's lists: messages, questions and answers, comments, income, vouchers, pay init; a game's vouchers.
    private void userLists() {
        MessageData.MessageProto messages = MessageData.MessageProto.getDefaultInstance();
        on(Kind.MESSAGES, messages, true, c -> messages.toBuilder().setMessageListRes(MessageData.MessageListRes.newBuilder()
                .addAllMessages(page(typed(data.getMessageList(), c.query.getType(), ServerData.Typed::getMessage), c.query))));
        // flag 1: every message of the type; else the ones named
        on(Kind.MARK_READ, messages, true, c -> {
            int marked = 0;
            for (ServerData.Typed.Builder t : data.getMessageBuilderList()) {
                if (t.getType() == c.query.getType() && (c.query.getFlag() == 1 || c.query.getIdsList().contains(t.getMessage().getId()))) {
                    t.getMessageBuilder().setRead(true);
                    marked++;
                }
            }
            if (c.query.getFlag() != 1 && marked < c.query.getIdsCount()) {
                throw new Fail(FAILED, "没有该消息");
            }
            return messages.toBuilder();
        });
        QuestionsAndAnswersData.QuestionsAndAnswersProto qa = QuestionsAndAnswersData.QuestionsAndAnswersProto.getDefaultInstance();
        on(Kind.MY_QUESTIONS, qa, true, c -> qa.toBuilder().setMyQuestionListRes(QuestionsAndAnswersData.MyQuestionListRes.newBuilder()
                .addAllQuestions(page(data.getMyQuestionList(), c.query))));
        on(Kind.MY_ANSWERS, qa, true, c -> qa.toBuilder().setMyAnswerListRes(QuestionsAndAnswersData.MyAnswerListRes.newBuilder()
                .addAllAnswerGroups(page(data.getMyAnswerList(), c.query))));
        on(Kind.MY_COMMENTS, ResponseProto.CommentResponse.getDefaultInstance(), true, c -> ResponseProto.CommentResponse.newBuilder()
                .setPayload(ResponseProto.CommentPayload.newBuilder().addAllItems(page(typed(data.getMyCommentList(), c.query.getType(), ServerData.Typed::getComment), c.query))));
        IncomeProto.Response income = IncomeProto.Response.getDefaultInstance();
        on(Kind.CASH_INCOME, income, true, c -> data.hasCashIncome() ? income.toBuilder().setCashIncome(data.getCashIncome().toBuilder().setData(1)) : income.toBuilder());
        on(Kind.INCOME_SUMMARY, income, true, c -> income.toBuilder().setSummary(data.getSummary()));
        on(Kind.INCOME_DETAIL, income, true, c -> income.toBuilder().setDetail(IncomeProto.Detail.newBuilder().setInfo(
                data.getIncomeDetail(indexOf(data.getIncomeDetailList(), d -> d.getId() == c.query.getId(), "没有该收益：" + c.query.getId())).getInfo())));
        on(Kind.INCOME_LIST, income, true, c -> income.toBuilder().setIncomeList(IncomeProto.IncomeList.newBuilder().addAllItems(page(data.getIncomeList(), c.query))));
        on(Kind.WITHDRAW_LIST, income, true, c -> income.toBuilder().setDetailList(IncomeProto.DetailList.newBuilder().addAllItems(page(data.getWithdrawList(), c.query))));
        VoucherData.VoucherProto vouchers = VoucherData.VoucherProto.getDefaultInstance();
        on(Kind.VOUCHERS, vouchers, true, c -> vouchers.toBuilder().setVoucherListRes(VoucherData.VoucherListRes.newBuilder()
                .addAllVoucher(page(typed(data.getVoucherList(), c.query.getType(), ServerData.Typed::getVoucher), c.query))));
        on(Kind.VOUCHER_FUND, vouchers, true, c -> data.hasFundInfo()
                ? vouchers.toBuilder().setVoucherFundInfoRes(VoucherData.VoucherFundInfoRes.newBuilder().setFundInfo(data.getFundInfo())) : vouchers.toBuilder());
        // a game's vouchers, each with its state for the user; a claimed one joins the user's vouchers of type 0
        on(Kind.GAME_VOUCHERS, vouchers, false, c -> vouchers.toBuilder().setVoucherListRes(VoucherData.VoucherListRes.newBuilder()
                .addAllVoucher(page(game(c.query.getId()).getVoucherList().stream().map(v -> voucher(c, v)).collect(Collectors.toList()), c.query))));
        on(Kind.RECEIVE_VOUCHER, vouchers, true, c -> {
            VoucherData.Voucher v = voucher(c, data.getGameList().stream().flatMap(g -> g.getVoucherList().stream())
                    .filter(x -> x.getId() == c.query.getId()).findFirst().orElseThrow(() -> new Fail(FAILED, "没有该代金券：" + c.query.getId())));
            if (v.getState() != 0) {
                throw new Fail(FAILED, v.getState() == 1 ? "VIP等级不足" : "已领取过该代金券");
            }
            data.addVoucher(ServerData.Typed.newBuilder().setType(0).setVoucher(v.toBuilder().clearState()));
            return vouchers.toBuilder();
        });
        on(Kind.VOUCHER_RECORDS, vouchers, true, c -> {
            indexOf(data.getVoucherList(), t -> t.getVoucher().getId() == c.query.getId(), "没有该代金券：" + c.query.getId());
            return vouchers.toBuilder().setVoucherListRes(VoucherData.VoucherListRes.newBuilder().addAllVoucher(page(data.getVoucherRecordList().stream()
                    .filter(r -> r.getVoucherId() == c.query.getId()).flatMap(r -> r.getRecordList().stream()).collect(Collectors.toList()), c.query)));
        });
        on(Kind.PAY_INIT, PayProto.PayInitResponse.getDefaultInstance(), true, c -> PayProto.PayInitResponse.newBuilder().setInitInfo(data.getPayInit()));
    }

    // A game's voucher as the caller sees it: claimed (2), above the user's VIP level (1), or open (0).
    private VoucherData.Voucher voucher(Call c, VoucherData.Voucher v) {
        boolean claimed = c.uin != 0 && data.getVoucherList().stream().anyMatch(t -> t.getVoucher().getId() == v.getId());
        int state = claimed ? 2 : v.getVipLevel() > (c.uin != 0 ? data.getVipLevel() : 0) ? 1 : 0;
        return v.toBuilder().setState(state).build();
    }

    // The discover feed, category lists and the exchange notices.
    private void feeds() {
        on(Kind.DISCOVER, ResponseProto.DiscoverResponse.getDefaultInstance(), false, c -> {
            ResponseProto.DiscoverData.Builder d = ResponseProto.DiscoverData.newBuilder().addAllBanners(data.getBannerList())
                    .addAllEntrances(data.getEntranceList()).addAllHotCategorys(data.getHotCategoryList());
            for (ServerData.Game g : games(g -> g.getSoft().hasReservationInfo())) {
                ReservationProto.ReservationData.Builder r = ReservationProto.ReservationData.newBuilder().setId(g.getSoft().getAppId())
                        .setSoft(soft(c, g)).setReservationCount(g.getSoft().getReservationInfo().getCount());
                g.getSoft().getTagList().forEach(t -> r.addTags(ReservationProto.Tag.newBuilder().setName(t.getName())));
                d.addReservationSofts(r);
            }
            if (data.hasRecommendAppId()) {
                d.setRecommendData(RecommendProto.Item.newBuilder().setSoftData(soft(c, game(data.getRecommendAppId())))
                        .setCustomInfo(RecommendProto.CustomInfo.newBuilder().setText(data.getRecommendText())));
            }
            for (ServerData.Module m : data.getModuleList()) {
                d.addRecommend(ModuleProto.ModuleInfo.newBuilder().setId(m.getId()).setTitle(m.getTitle()).setDesc(m.getDesc())
                        .addAllApps(softs(c, m.getAppIdList().stream().map(this::game).collect(Collectors.toList()))));
            }
            return ResponseProto.DiscoverResponse.newBuilder().setData(d);
        });
        on(Kind.CATEGORY_SOFTS, ServiceProto.Response.getDefaultInstance(), false, c -> ServiceProto.Response.newBuilder()
                .setSoftListRes(ServiceProto.SoftListRes.newBuilder().addAllSoftData(softs(c,
                        games(g -> g.getSoft().getCategorysList().stream().anyMatch(r -> r.getId() == c.query.getId()))))));
        on(Kind.EXCHANGE_INIT, ExchangeProto.ExchangeInitResponse.getDefaultInstance(), false, c -> ExchangeProto.ExchangeInitResponse.newBuilder()
                .setNotice(data.getExchangeNotice()));
    }

    // Games: lookup by id, else by package or app name.
    private ServerData.Game find(long id, String name) {
        if (id > 0) {
            return game(id);
        }
        if (name == null || name.isEmpty()) {
            throw new Fail(FAILED, "请求错误");
        }
        List<ServerData.Game> found = games(g -> name.equals(g.getSoft().getBase().getPkgName()) || name.equals(g.getSoft().getBase().getAppName()));
        if (found.isEmpty()) {
            throw new Fail(FAILED, "没有该游戏：" + name);
        }
        return found.get(0);
    }

    private ServerData.Game game(long appId) {
        return gameBuilder(appId).build();
    }

    private ServerData.Game.Builder gameBuilder(long appId) {
        return data.getGameBuilder(indexOf(data.getGameList(), g -> g.getSoft().getAppId() == appId, "没有该游戏：" + appId));
    }

    private List<ServerData.Game> games(Predicate<ServerData.Game> filter) {
        return data.getGameList().stream().filter(filter).collect(Collectors.toList());
    }

    private List<ServerData.Game> othersThan(ServerData.Game game) {
        return games(g -> g.getSoft().getAppId() != game.getSoft().getAppId());
    }

    // The game as the caller sees it: reserved (status 1) when the signed-in user reserved it.
    private GameProto.SoftData soft(Call c, ServerData.Game g) {
        GameProto.SoftData s = g.getSoft();
        if (!s.hasReservationInfo()) {
            return s;
        }
        // 1: the signed-in user reserved it; otherwise the catalogue's own status (2 and 3 are wish states)
        boolean reserved = c.uin != 0 && data.getReservedAppIdList().contains(s.getAppId());
        int status = reserved ? 1 : s.getReservationInfo().getStatus();
        return s.toBuilder().setReservationInfo(s.getReservationInfo().toBuilder().setStatus(status).setGameId(s.getAppId())).build();
    }

    private List<GameProto.SoftData> softs(Call c, List<ServerData.Game> games) {
        return games.stream().map(g -> soft(c, g)).collect(Collectors.toList());
    }

    private static <T> List<T> typed(List<ServerData.Typed> list, int type, Function<ServerData.Typed, T> part) {
        return list.stream().filter(t -> t.getType() == type).map(part).collect(Collectors.toList());
    }

    private static <T> int indexOf(List<T> list, Predicate<T> match, String missing) {
        for (int i = 0; i < list.size(); i++) {
            if (match.test(list.get(i))) {
                return i;
            }
        }
        throw new Fail(FAILED, missing);
    }

    private static void addOnce(List<Long> list, long id, LongConsumer add) {
        if (!list.contains(id)) {
            add.accept(id);
        }
    }

    // Paging by index: page (0 = the first) of count items; count <= 0 means the rest.
    private static <T> List<T> page(List<T> list, QueryProto.Query q) {
        return page(list, q.getPage(), q.getCount());
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        long from = Math.min(Math.max(0L, (long) page * Math.max(count, 0)), list.size());
        long to = count <= 0 ? list.size() : Math.min(from + count, list.size());
        return new ArrayList<>(list.subList((int) from, (int) to));
    }

    // Paging by last id: the count items after the one with last_id (0 = from the first).
    private static <T> List<T> after(List<T> list, ToLongFunction<T> id, QueryProto.Query q) {
        int from = q.getLastId() == 0 ? 0 : indexOf(list, t -> id.applyAsLong(t) == q.getLastId(), "没有该条目：" + q.getLastId()) + 1;
        return page(list.subList(from, list.size()), 0, q.getCount());
    }
}
