/*
 * Holds one app's display values plus its click and progress listeners. setData copies the name,
 * thumbnail, description, first screenshot, discount, first category and open-service text and
 * time out of a SoftData. The listener setters chain by returning this, and the getters return
 * null or zero until setData runs.
 */
package com.ll.llgame.module.main.item;

import android.text.TextUtils;
import android.view.View;

import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.ll.llgame.utils.TimeFormatter;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

import config.AppConfig;

public class AppItemModel {

    private String name;
    private String thumbnailUrl;
    private String categoryName;
    private String serviceTime;
    private String serviceText;
    private float discount;
    private String description;
    private String firstScreenshotUrl;
    private GameProto.SoftData data;
    private View.OnClickListener clickListener;
    private DownloadProgressBar.ProgressListener progressListener;

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getServiceText() {
        return serviceText;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstScreenshotUrl() {
        return firstScreenshotUrl;
    }

    public GameProto.SoftData getData() {
        return data;
    }

    public AppItemModel setData(GameProto.SoftData data) {
        this.data = data;
        this.name = data.getBase().getAppName();
        this.thumbnailUrl = data.getBase().getThumbnail().getUrl();
        this.description = data.getBase().getDescription();
        // Only the first screenshot URL is kept; with no screenshots it is the empty string.
        if (data.getScreenshotsCount() > 0) {
            this.firstScreenshotUrl = data.getScreenshots(0).getUrl();
        } else {
            this.firstScreenshotUrl = "";
        }
        if (data.hasDiscount()) {
            this.discount = data.getDiscount().getValue();
            // On PI_XXAppStore, a discount of 1 or more becomes 0, so 1.0 becomes 0 while 0.5
            // stays. Elsewhere the sent value is kept, and a missing discount gives 0.
            if (this.discount >= 1
                    && AppConfig.currentPlatform == FileProto.Platform.PI_XXAppStore) {
                this.discount = 0;
            }
        } else {
            this.discount = 0;
        }

        if (data.getCategorysCount() > 0) {
            this.categoryName = data.getCategorys(0).getName();
        } else {
            this.categoryName = "";
        }

        if (data.hasOpenServiceInfo()) {
            // Set from the raw text first. When the open type is 1 and the time type is not 1, it
            // is replaced by a fixed label.
            this.serviceText = data.getOpenServiceInfo().getText();
            // For open type 1, time type 1 gives a date, and any other time type gives the fixed
            // label and an empty time.
            if (data.getOpenServiceInfo().getOpenType() == 1) {
                if (data.getOpenServiceInfo().getTimeType() == 1) {
                    // The 1000L factor makes the multiplication long before the value is
                    // formatted.
                    this.serviceTime = TimeFormatter.formatDate(data.getOpenServiceInfo().getOpenTime() * 1000L);
                } else {
                    this.serviceText = "动态开服";
                    this.serviceTime = "";
                }
            } else {
                // For other open types, empty text becomes the empty string. The time is a date
                // for time type 1, or a date with time otherwise.
                if (!TextUtils.isEmpty(data.getOpenServiceInfo().getText())) {
                    this.serviceText = data.getOpenServiceInfo().getText();
                } else {
                    this.serviceText = "";
                }
                if (data.getOpenServiceInfo().getTimeType() == 1) {
                    this.serviceTime = TimeFormatter.formatDate(data.getOpenServiceInfo().getOpenTime() * 1000L);
                } else {
                    this.serviceTime = TimeFormatter.formatDateTime(data.getOpenServiceInfo().getOpenTime() * 1000L);
                }
            }
        } else {
            // Without open-service info, both strings are empty rather than null.
            this.serviceText = "";
            this.serviceTime = "";
        }
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public AppItemModel setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DownloadProgressBar.ProgressListener getProgressListener() {
        return progressListener;
    }

    public AppItemModel setProgressListener(DownloadProgressBar.ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }
}
