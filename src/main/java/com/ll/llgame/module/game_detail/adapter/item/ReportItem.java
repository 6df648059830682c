package com.ll.llgame.module.game_detail.adapter.item;

/**
 * The discount-report row of the game detail page: its icon, its tips and the game it is for.
 */
public class ReportItem {
    private int reportIcon;
    private String reportTips;
    private String appName;
    private String pkgName;

    public int getReportIcon() {
        return reportIcon;
    }

    public ReportItem setReportIcon(int reportIcon) {
        this.reportIcon = reportIcon;
        return this;
    }

    public String getReportTips() {
        return reportTips;
    }

    public ReportItem setReportTips(String reportTips) {
        this.reportTips = reportTips;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
