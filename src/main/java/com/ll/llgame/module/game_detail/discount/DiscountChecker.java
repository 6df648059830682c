/*
 * Posts a GameDiscountEvent carrying the app id when the soft data has a discount whose rate
 * passes isValidDiscount and PriceProtectionManager reports the game as protected. Null data, or
 * data without a discount, posts nothing.
 */
package com.ll.llgame.module.game_detail.discount;

import com.proto.data.GameProto;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.manager.PriceProtectionManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 检查是否有打折操作, 并发送通知  Checks if any discount action is available, and notifications are sent
 */
public final class DiscountChecker {

    public static final DiscountChecker INSTANCE;

    static {
        DiscountChecker discountChecker = new DiscountChecker();
        INSTANCE = discountChecker;
    }

    public final void notifyDiscountIfEligible(GameProto.SoftData softData) {
        if (softData == null) {
            return;
        }

        if (softData.hasDiscount()) {
            GameProto.Discount discount = softData.getDiscount();
            float discountRate = discount.getValue();
            // isValidDiscount is checked first, so PriceProtectionManager is queried only when the
            // rate is already valid.
            if (isValidDiscount(discountRate) && PriceProtectionManager.Companion.getInstance().isProtectedGame(softData.getAppId())) {
                EventBus.getDefault().post(new Events.GameDiscountEvent().setSoftId(softData.getAppId()));
            }
        }
    }

    public final boolean isValidDiscount(float discountRate) {
        // A rate counts as valid at 1.0 or above: 1.0 and 1.5 pass, 0.8 fails.
        return discountRate >= 1.0f;
    }

    private DiscountChecker() {
    }
}
