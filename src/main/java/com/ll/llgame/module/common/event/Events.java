package com.ll.llgame.module.common.event;

import com.app.proto.BoardProto;
import com.game.proto.GiftProto;
import com.ll.llgame.module.my_income.model.IncomeDetail;

/** Every EventBus event of the app; setters return the event so a post can be built in one line. */
public class Events {

    public static class AddCommentSuccessEvent {
    }

    public static class ButtonStatusChangeEvent {
        private GiftProto.Gift gift;

        public GiftProto.Gift getGift() {
            return gift;
        }

        public ButtonStatusChangeEvent setGift(GiftProto.Gift gift) {
            this.gift = gift;
            return this;
        }
    }

    public static class CloseOpenServerRemindMeEvent {
    }

    public static class CommentLikeSuccessEvent {
        private long commentId;
        private String message;

        public long getCommentId() {
            return commentId;
        }

        public CommentLikeSuccessEvent setCommentId(long commentId) {
            this.commentId = commentId;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public CommentLikeSuccessEvent setMessage(String message) {
            this.message = message;
            return this;
        }
    }

    public static class DealAppBarEvent {
        private boolean collapse;
        private boolean expand;

        public boolean isCollapse() {
            return collapse;
        }

        public DealAppBarEvent setCollapse(boolean collapse) {
            this.collapse = collapse;
            return this;
        }

        public boolean isExpand() {
            return expand;
        }

        public DealAppBarEvent setExpand(boolean expand) {
            this.expand = expand;
            return this;
        }
    }

    public static class ExpiredGiftLoadSuccessEvent {
    }

    public static class FavoriteOffEvent {
        private long gameId;
        private int state;

        public long getGameId() {
            return gameId;
        }

        public FavoriteOffEvent setGameId(long gameId) {
            this.gameId = gameId;
            return this;
        }

        public int getState() {
            return state;
        }

        public FavoriteOffEvent setState(int state) {
            this.state = state;
            return this;
        }
    }

    public static class GameBoardInfoEvent {
        private BoardProto.BoardInfo boardInfo;

        public BoardProto.BoardInfo getBoardInfo() {
            return boardInfo;
        }

        public GameBoardInfoEvent setBoardInfo(BoardProto.BoardInfo boardInfo) {
            this.boardInfo = boardInfo;
            return this;
        }
    }

    public static class GameDiscountEvent {
        private long softId;

        public long getSoftId() {
            return softId;
        }

        public GameDiscountEvent setSoftId(long softId) {
            this.softId = softId;
            return this;
        }
    }

    public static class GuideShowEvent {
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public GuideShowEvent setShow(boolean show) {
            this.show = show;
            return this;
        }
    }

    public static class HasJoinPriceProtectionEvent {
        private long appId;

        public long getAppId() {
            return appId;
        }

        public HasJoinPriceProtectionEvent setAppId(long appId) {
            this.appId = appId;
            return this;
        }
    }

    public static class MyLikeListReadyEvent {
    }

    public static class NetworkChangeEvent {
    }

    public static class NotifyDataChangeEvent {
    }

    public static class PriceProtectionReadyEvent {
    }

    public static class PriceProtectionUpdateEvent {
    }

    public static class RechargeSuccessEvent {
    }

    public static class RecycleAccountEvent {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public RecycleAccountEvent setSuccess(boolean success) {
            this.success = success;
            return this;
        }
    }

    public static class RefreshEvent {
    }

    public static class RefreshExchangeListEvent {
    }

    public static class RefreshMyIncomeEvent {
    }

    public static class SearchKeyOnClickEvent {
        private String key;

        public String getKey() {
            return key;
        }

        public SearchKeyOnClickEvent setKey(String key) {
            this.key = key;
            return this;
        }
    }

    public static class ShowIncomeDetailEvent {
        private IncomeDetail data;

        public IncomeDetail getData() {
            return data;
        }

        public ShowIncomeDetailEvent setData(IncomeDetail data) {
            this.data = data;
            return this;
        }
    }

    public static class ShowOpenServerRemindMeEvent {
    }

    public static class ShowPriceAnimationViewEvent {
    }

    public static class ShowPriceProtectionEvent {
        private long id;
        private boolean fromEvent;

        public long getId() {
            return id;
        }

        public ShowPriceProtectionEvent setId(long id) {
            this.id = id;
            return this;
        }

        public boolean isFromEvent() {
            return fromEvent;
        }

        public ShowPriceProtectionEvent setFromEvent(boolean fromEvent) {
            this.fromEvent = fromEvent;
            return this;
        }
    }
}
