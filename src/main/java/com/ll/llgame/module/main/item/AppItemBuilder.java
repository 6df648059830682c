/*
 * Turns one SoftData into display values for an app item. setData stores the data and derives the
 * name, thumbnail, category, open-service text and time, discount, description and reservation
 * count. getOpenAppListener builds a click handler that reads the stored data at click time.
 * Getters return null or zero until setData runs, and the setters return this for chaining.
 */
package com.ll.llgame.module.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.data.proto.AppProto;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.AppUtils;

import config.AppConfig;

public final class AppItemBuilder {

    /**
     * Set only by setData. The handler from getOpenAppListener reads it when clicked, so setData
     * must have run before any click.
     */
    private GameProto.SoftData data;

    private String appName;
    private String thumbnailUrl;
    private String categoryName;
    private String openServiceTime;
    private String openServiceText;
    private String description;
    private float discount;
    private int reservationCount;

    /**
     * Defaults to 1 and is only stored and returned here.
     */
    private int style = 1;

    public final GameProto.SoftData getData() {
        GameProto.SoftData localSoftData = this.data;
        return localSoftData;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getOpenServiceText() {
        return this.openServiceText;
    }

    public final String getOpenServiceTime() {
        return this.openServiceTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final float getDiscount() {
        return this.discount;
    }

    public final int getReservationCount() {
        return this.reservationCount;
    }

    public final int getStyle() {
        return this.style;
    }

    public final AppItemBuilder setStyle(int value) {
        this.style = value;
        return this;
    }

    /**
     * value must not be null, because its base info is read at once.
     */
    public final AppItemBuilder setData(GameProto.SoftData value) {
        this.data = value;
        String str;
        AppProto.BaseAppInfo baseInfo = value.getBase();
        this.appName = baseInfo.getAppName();

        baseInfo = value.getBase();
        FileProto.FileInfo fileInfo = baseInfo.getThumbnail();
        this.thumbnailUrl = fileInfo.getUrl();

        // Defaults to the empty string, so an app with no categories shows no category name;
        // otherwise the first category's name is used.
        str = "";
        if (value.getCategorysCount() > 0) {
            GameProto.CategoryRef categoryRef = value.getCategorys(0);
            str = categoryRef.getName();
        }
        this.categoryName = str;

        if (value.hasOpenServiceInfo()) {
            GameProto.OpenServiceInfo openServiceInfo = value.getOpenServiceInfo();
            String serviceText;
            if (!TextUtils.isEmpty(openServiceInfo.getText())) {
                openServiceInfo = value.getOpenServiceInfo();
                serviceText = openServiceInfo.getText();
            } else {
                serviceText = "";
            }
            this.openServiceText = serviceText;

            openServiceInfo = value.getOpenServiceInfo();
            // Open type 1 with time type 1 formats a date only. Open type 1 with any other time
            // type swaps the text for a fixed label and blanks the time. Any other open type keeps
            // the text and uses a date for time type 1, or a date with time otherwise.
            if (openServiceInfo.getOpenType() == 1) {
                openServiceInfo = value.getOpenServiceInfo();
                if (openServiceInfo.getTimeType() == 1) {
                    openServiceInfo = value.getOpenServiceInfo();
                    // openTime is multiplied by 1000L so that the product is computed as a long.
                    this.openServiceTime = TimeFormatter.formatDate(openServiceInfo.getOpenTime() * 1000L);
                } else {
                    this.openServiceText = "动态开服";
                    this.openServiceTime = "";
                }
            } else {
                openServiceInfo = value.getOpenServiceInfo();
                if (openServiceInfo.getTimeType() == 1) {
                    openServiceInfo = value.getOpenServiceInfo();
                    this.openServiceTime = TimeFormatter.formatDate(openServiceInfo.getOpenTime() * 1000L);
                } else {
                    openServiceInfo = value.getOpenServiceInfo();
                    this.openServiceTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                }
            }
        } else {
            this.openServiceText = "";
            this.openServiceTime = "";
        }

        float discountValue;
        // The platform check alone drops any discount on PI_XXAppStore. For example, 0.8 becomes 0
        // there but stays 0.8 elsewhere. Missing discount info also gives 0.
        if (value.hasDiscount() && AppConfig.currentPlatform != FileProto.Platform.PI_XXAppStore) {
            GameProto.Discount discount = value.getDiscount();
            discountValue = discount.getValue();
        } else {
            discountValue = 0.0F;
        }
        this.discount = discountValue;
        baseInfo = value.getBase();
        this.description = baseInfo.getDescription();

        int n;
        if (value.hasReservationInfo()) {
            GameProto.ReservationInfo reservationInfo = value.getReservationInfo();
            // Missing reservation info and a count of zero or less both give 0, so the stored
            // count is never below 0.
            if (reservationInfo.getCount() > 0) {
                reservationInfo = value.getReservationInfo();
                n = reservationInfo.getCount();
            } else {
                n = 0;
            }
        } else {
            n = 0;
        }
        this.reservationCount = n;
        return this;
    }

    /**
     * Each call returns a new listener. On click, it opens a web activity with an empty first
     * string argument and the URL of the base info's package file, using the context from
     * AppUtils.
     */
    public final View.OnClickListener getOpenAppListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = AppUtils.getContext();
                AppProto.BaseAppInfo baseInfo = getData().getBase();
                FileProto.FileInfo packageFile = baseInfo.getPackageFile();
                ActivityLauncher.startWebActivity(context, "", packageFile.getUrl());
            }
        };
    }
}
