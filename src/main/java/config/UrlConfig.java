package config;

/** The app's web pages; their host is a setting (-Dllgame.web.host), this machine by default. */
public class UrlConfig {
    public static final String WEB_HOST = System.getProperty("llgame.web.host", "http://localhost");

    public static final String URL_VIP = WEB_HOST + "/vip.html";
    public static final String URL_VOUCHER_HELP = WEB_HOST + "/voucher_help.html";
    public static final String REWARD_URL = WEB_HOST + "/reward.html";
    public static final String AGREEMENT_URL = WEB_HOST + "/agreement.html";

    public static class Web {
        public static final String MY_INCOME_TIPS = WEB_HOST + "/my_income_tips.html";
        public static final String PRICE_PROTECT_RULE = WEB_HOST + "/price_protect_rule.html";
    }
}
