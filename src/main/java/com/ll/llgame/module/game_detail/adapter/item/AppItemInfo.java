/*
 * Precomputes display values for one game from its SoftData. bind stores the data and derives the
 * publisher, the subtitle, a combined open-server time text and a score, which the getters return
 * unchanged. Call bind before any getter, since the fields start out null or 0.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import android.text.TextUtils;

import config.AppConfig;
import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.xxlib.utils.TimeUtils;

public class AppItemInfo {
    private GameProto.SoftData app;
    private float score;
    private String publisher;
    private String subtitle;
    private String timeText;

    public GameProto.SoftData getApp() {
        return app;
    }

    public AppItemInfo bind(GameProto.SoftData data) {
        app = data;

        publisher = data.getBase().getPublisher().getName();
        subtitle = data.getBase().getSubtitle();

        // set time text
        String timeStr = "";
        String timeSrc = "";

        // Three cases: open type 1 with time type 1 gives the server name plus formatServerTime.
        // Open type 1 with any other time type replaces the name with 动态开服. Any other open type
        // gives the name plus a TimeUtils.TIME_FORMAT date.
        if (data.hasOpenServiceInfo()) {
            timeSrc = TextUtils.isEmpty(data.getOpenServiceInfo().getServerName()) ? "" : data.getOpenServiceInfo().getServerName();
            if (data.getOpenServiceInfo().getOpenType() == 1) {
                if (data.getOpenServiceInfo().getTimeType() == 1) {
                    timeStr = TimeFormatter.formatServerTime(data.getOpenServiceInfo().getOpenTime() * 1000L);
                } else {
                    timeSrc = "动态开服";
                }
            } else {
                timeStr = TimeUtils.formatTime(TimeUtils.TIME_FORMAT, data.getOpenServiceInfo().getOpenTime() * 1000L);
            }
        }

        // Without server info this is empty, so the row hides the label. With type 1 and any other
        // time type it is "动态开服".
        timeText = (timeSrc + " " + timeStr).trim();

        if (app.hasScoreInfo()) {
            score = data.getScoreInfo().getScore();
            // On the PI_XXAppStore platform a score of 1 or more becomes 0, so 4.5 shows as 0
            // while 0.5 is kept; on other platforms the score passes through.
            if (score >= 1 && AppConfig.currentPlatform == FileProto.Platform.PI_XXAppStore) {
                score = 0;
            }
        } else {
            score = 0;
        }

        return this;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getScore() {
        return score;
    }

    public String getTimeText() {
        return timeText;
    }
}
