package config;

public class PageConstants {
    /** The "ask for advice" web page. */
    public static final String ASK_FOR_ADVICE_PAGE = UrlConfig.WEB_HOST + "/ask_for_advice.html";
}
