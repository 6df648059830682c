/*
 * Implements TabProvider, choosing from SoftData and an optional SoftDataEx which tabs and detail
 * widgets a game page gets, plus its bottom view. Reservation info in SoftDataEx switches to a
 * preorder set: tabs 5 then 1, wish and gift widgets in place of the report view, and no game
 * board. Items are appended in a fixed order, each behind its own field check, so the order of the
 * checks fixes the list order. softData must be non-null in createItemList, while softDataEX may
 * be null.
 */
package module.game_detail;

import android.content.Context;
import android.text.TextUtils;

import com.data.proto.AppProto;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.ll.llgame.module.game_detail.adapter.item.GameDetailTabData;
import com.ll.llgame.module.game_detail.tab.TabFactory;
import com.ll.llgame.module.game_detail.tab.TabProvider;
import com.ll.llgame.module.game_detail.widget.DetailWidgets;
import com.ll.llgame.module.game_detail.widget.ExclusiveWelfareView;
import com.ll.llgame.module.game_detail.widget.GameBoardView;
import com.ll.llgame.module.game_detail.widget.GameDetailMediaList;
import com.ll.llgame.module.game_detail.widget.GameDetailRebateView;
import com.ll.llgame.module.game_detail.widget.LotteryView;
import com.ll.llgame.module.game_detail.widget.ReportView;
import com.ll.llgame.module.game_detail.widget.ScreenshotView;
import com.ll.llgame.module.game_detail.widget.UpdateInfoView;
import com.ll.llgame.module.game_detail.widget.WishTipsView;
import com.ll.llgame.module.game_detail.widget.openserver.PreorderGiftView;
import com.ll.llgame.module.game_detail.widget.openserver.VoucherView;
import com.ll.llgame.module.game_detail.widget.topdesc.DiscountView;
import module.game_detail.apktail.ApkTailGuideView;

import java.util.ArrayList;
import java.util.List;

public final class GameDetailFactory implements TabProvider {
    @Override
    public List<GameDetailTabData> createTabList(GameProto.SoftData softData, GameProto.SoftDataEx softDataEX) {
        List<GameDetailTabData> tabList = new ArrayList<>();
        // With reservation info the list is tab 5 then tab 1; otherwise, including when softDataEX
        // is null, it is tabs 1 to 4 in order.
        if (softDataEX != null && softDataEX.hasReservationInfo()) {
            tabList.add(TabFactory.INSTANCE.createTabData(5, softData, softDataEX));
            tabList.add(TabFactory.INSTANCE.createTabData(1, softData, softDataEX));
        } else {
            tabList.add(TabFactory.INSTANCE.createTabData(1, softData, softDataEX));
            tabList.add(TabFactory.INSTANCE.createTabData(2, softData, softDataEX));
            tabList.add(TabFactory.INSTANCE.createTabData(3, softData, softDataEX));
            tabList.add(TabFactory.INSTANCE.createTabData(4, softData, softDataEX));
        }

        return tabList;
    }

    @Override
    public List<DetailWidgets.DetailItemView> createItemList(Context context, GameProto.SoftData softData, GameProto.SoftDataEx softDataEX) {
        GameProto.ReservationInfo reservationInfo;
        List<DetailWidgets.DetailItemView> itemList = new ArrayList<>();
        // The media list and discount view always come first.
        itemList.add(new GameDetailMediaList(context));
        itemList.add(new DiscountView(context));
        // UpdateInfoView needs all of: a non-empty version name, an update time above 0, a package
        // file and a non-empty URL; for example, updateTime 0 skips it.
        if (softData.getBase() != null) {
            AppProto.BaseAppInfo base = softData.getBase();
            if (!TextUtils.isEmpty((CharSequence) base.getVersionName())) {
                base = softData.getBase();
                if (base.getUpdateTime() > (long) 0) {
                    base = softData.getBase();
                    if (base.getPackageFile() != null) {
                        base = softData.getBase();
                        FileProto.FileInfo packageFile = base.getPackageFile();
                        if (!TextUtils.isEmpty((CharSequence) packageFile.getUrl())) {
                            itemList.add(new UpdateInfoView(context));
                        }
                    }
                }
            }
        }

        boolean isWishStatus;
        if (softDataEX != null && softDataEX.hasReservationInfo()) {
            reservationInfo = softDataEX.getReservationInfo();
            // Reservation status 2 or 3 adds WishTipsView; any other status adds nothing here.
            if (reservationInfo.getStatus() == 2) {
                isWishStatus = true;
            } else {
                reservationInfo = softDataEX.getReservationInfo();
                if (reservationInfo.getStatus() == 3) {
                    isWishStatus = true;
                } else {
                    isWishStatus = false;
                }
            }

            if (isWishStatus) {
                itemList.add(new WishTipsView(context));
            }

            reservationInfo = softDataEX.getReservationInfo();
            CharSequence giftContent = (CharSequence) reservationInfo.getGiftContent();
            boolean isGiftEmpty;
            // A null or empty gift text gives VoucherView, otherwise PreorderGiftView, so exactly
            // one of the two is added.
            if (giftContent != null && giftContent.length() != 0) {
                isGiftEmpty = false;
            } else {
                isGiftEmpty = true;
            }

            if (isGiftEmpty) {
                itemList.add(new VoucherView(context));
            } else {
                itemList.add(new PreorderGiftView(context));
            }
        } else {
            // Without reservation info, which includes a null softDataEX, the report view and
            // voucher view are added.
            itemList.add(new ReportView(context));
            itemList.add(new VoucherView(context));
        }

        // Lottery and screenshots both need softDataEX; when it is null, both are skipped.
        if (softDataEX != null) {
            boolean hasLotteryUrl;
            if (softDataEX.hasReservationInfo()) {
                reservationInfo = softDataEX.getReservationInfo();
                String lotteryUrl = reservationInfo.getLotteryUrl();
                // Only a non-empty lottery URL adds LotteryView.
                if (((CharSequence) lotteryUrl).length() > 0) {
                    hasLotteryUrl = true;
                } else {
                    hasLotteryUrl = false;
                }

                if (hasLotteryUrl) {
                    itemList.add(new LotteryView(context));
                }
            }

            // At least one screenshot adds ScreenshotView.
            if (softDataEX.getScreenshotsCount() > 0) {
                itemList.add(new ScreenshotView(context));
            }
        }

        CharSequence welfareText = (CharSequence) softData.getExclusiveWelfare();
        boolean isWelfareEmpty;
        // Null and empty welfare text both skip ExclusiveWelfareView.
        if (welfareText != null && welfareText.length() != 0) {
            isWelfareEmpty = false;
        } else {
            isWelfareEmpty = true;
        }

        if (!isWelfareEmpty) {
            itemList.add(new ExclusiveWelfareView(context));
        }

        // The rebate view depends only on whether rebate info is present.
        if (softData.hasRebateInfo()) {
            itemList.add(new GameDetailRebateView(context));
        }

        // The game board needs softDataEX without reservation info; a null softDataEX skips it,
        // even though the report and voucher views were still added above.
        if (softDataEX != null && !softDataEX.hasReservationInfo()) {
            itemList.add(new GameBoardView(context));
        }

        return itemList;
    }

    /**
     * Neither softData nor softDataEX is read here.
     */
    @Override
    public DetailWidgets.ReloadableItemView createBottomView(Context context, GameProto.SoftData softData, GameProto.SoftDataEx softDataEX) {
        // The bottom view is always the APK tail guide, and every call creates a new one.
        return (DetailWidgets.ReloadableItemView) (new ApkTailGuideView(context));
    }
}
