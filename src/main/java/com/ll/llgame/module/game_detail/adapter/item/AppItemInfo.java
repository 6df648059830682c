package com.ll.llgame.module.game_detail.adapter.item;

import android.text.TextUtils;

import appconfig.ViewHost;
import com.ll.llgame.util.TimeFormatter;
import com.proto.data.FileProto;
import com.proto.data.GameProto;
import com.xxlib.utils.DateUtils;

public class AppItemInfo {
    private GameProto.SoftData app;
    private float score;
    private String publisher;
    private String subtitle;
    private String timeText;

    public GameProto.SoftData getApp() {
        return app;
    }

    /**
     * data must not be null, because its app info is read without a check.
     */
    public AppItemInfo bind(GameProto.SoftData data) {
        app = data;

        publisher = data.getAppInfo().getPublisher().getName();
        subtitle = data.getAppInfo().getSubtitle();

        // set time text
        String timeStr = "";
        String timeSrc = "";

        if (data.hasServerInfo()) {
            timeSrc = TextUtils.isEmpty(data.getServerInfo().getServerName()) ? "" : data.getServerInfo().getServerName();
            if (data.getServerInfo().getType() == 1) {
                if (data.getServerInfo().getTimeType() == 1) {
                    // The long literal keeps the product in long; in int arithmetic, 1,700,000,000
                    // * 1000 would overflow.
                    timeStr = TimeFormatter.formatServerTime(data.getServerInfo().getOpenTime() * 1000L);
                } else {
                    timeSrc = "动态开服";
                }
            } else {
                timeStr = DateUtils.formatTime(data.getServerInfo().getOpenTime() * 1000L, DateUtils.TIME_FORMAT);
            }
        }

        // Without server info this is a single space. With type 1 and any other time type it is
        // "动态开服 ".
        timeText = timeSrc + " " + timeStr;

        if (app.hasScoreInfo()) {
            score = data.getScoreInfo().getScore();
            // On PI_XXAppStore a score of 1 or more becomes 0, while 0.5 is kept. Any other
            // channel keeps the score.
            if (score >= 1 && ViewHost.channel == FileProto.PlatformType.PI_XXAppStore) {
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
