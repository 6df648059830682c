/*
 * Flattens one RecommendProto.Item into display strings. setData reads the item's SoftData and
 * fills the text fields, so the getters return null until it has run. The open-service text and
 * time follow the open type and time type, the discount is cleared in one platform case, and only
 * the first category and the first linked app are used.
 */
package com.ll.llgame.module.main.item;

import android.text.TextUtils;

import com.chad.library.a.a.c.c_2;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.game.proto.RecommendProto;
import com.ll.llgame.utils.TimeFormatter;

import config.AppConfig;

public class AppInfoItem extends c_2 {

    private String name;
    private String thumbnailUrl;
    private String categoryName;
    private String openServiceTime;
    private String openServiceText;
    private String description;
    private String linkedAppName;
    private String linkedAppDesc;
    private String linkedAppTag;
    private float discount;
    private String customText;
    private String packageName;

    private RecommendProto.Item data;

    public AppInfoItem setData(RecommendProto.Item item) {
        data = item;
        GameProto.SoftData softData = item.getSoftData();
        this.name = softData.getBase().getAppName();
        this.thumbnailUrl = softData.getBase().getThumbnail().getUrl();
        // Only the first category is shown; with no categories the name is the empty string rather
        // than null.
        this.categoryName = softData.getCategorysCount() > 0 ? softData.getCategorys(0).getName() : "";
        this.description = softData.getBase().getDescription();
        if (softData.hasOpenServiceInfo()) {
            // Empty or missing text becomes the empty string; the branch below may replace it when
            // the open type is 1 and the time type is not.
            this.openServiceText = TextUtils.isEmpty(softData.getOpenServiceInfo().getText()) ? "" : softData.getOpenServiceInfo().getText();
            // Open type 1 with time type 1 shows a date only. Open type 1 with any other time type
            // swaps the text for a fixed label and clears the time. Other open types keep the text
            // and show a date for time type 1, or a date with time otherwise.
            if (softData.getOpenServiceInfo().getOpenType() == 1) {
                if (softData.getOpenServiceInfo().getTimeType() == 1) {
                    // Multiplying by 1000L does the product in long arithmetic before the value is
                    // formatted.
                    this.openServiceTime = TimeFormatter.formatDate(softData.getOpenServiceInfo().getOpenTime() * 1000L);
                } else {
                    this.openServiceText = "动态开服";
                    this.openServiceTime = "";
                }
            } else {
                if (softData.getOpenServiceInfo().getTimeType() == 1) {
                    this.openServiceTime = TimeFormatter.formatDate(softData.getOpenServiceInfo().getOpenTime() * 1000L);
                } else {
                    this.openServiceTime = TimeFormatter.formatDateTime(softData.getOpenServiceInfo().getOpenTime() * 1000L);
                }
            }
        } else {
            this.openServiceText = "";
            this.openServiceTime = "";
        }

        // Only the first linked app is read, and linkedAppTag is the empty string in both
        // branches.
        if (softData.getLinkedAppsCount() > 0) {
            this.linkedAppName = softData.getLinkedApps(0).getAppInfo().getName();
            this.linkedAppDesc = softData.getLinkedApps(0).getAppInfo().getDesc();
            this.linkedAppTag = "";
        } else {
            this.linkedAppName = "";
            this.linkedAppDesc = "";
            this.linkedAppTag = "";
        }
        if (softData.hasDiscount()) {
            this.discount = softData.getDiscount().getValue();
            // On the PI_XXAppStore platform, a discount of 1 or more is cleared to 0. For example,
            // 1.0 becomes 0 while 0.8 stays. On other platforms the value is kept as sent.
            if (this.discount >= 1
                    && AppConfig.currentPlatform == FileProto.Platform.PI_XXAppStore) {
                this.discount = 0;
            }
        } else {
            this.discount = 0;
        }

        // customText is assigned only when the custom info exists and its text is non-empty;
        // otherwise the field is left as it was.
        if (data.hasCustomInfo()) {
            if (!TextUtils.isEmpty(data.getCustomInfo().getText())) {
                customText = data.getCustomInfo().getText();
            }
        }
        packageName = softData.getBase().getPkgName();
        return this;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        return 1003;
    }

    public RecommendProto.Item getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOpenServiceTime() {
        return openServiceTime;
    }

    public String getOpenServiceText() {
        return openServiceText;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkedAppName() {
        return linkedAppName;
    }

    public String getLinkedAppDesc() {
        return linkedAppDesc;
    }

    public String getLinkedAppTag() {
        return linkedAppTag;
    }

    public float getDiscount() {
        return discount;
    }

    public String getCustomText() {
        return customText;
    }

    public String getPackageName() {
        return packageName;
    }
}
