package constant;

import com.app.proto.net.CommandIds;

import config.UrlConfig;

public class AppConstants {
    /** The Q&A rules web page. */
    public static final String QA_NOTICE_URL = UrlConfig.WEB_HOST + "/qa_notice.html";

    /** Endpoints of the game queries. */
    public static final CommandIds.Command SOFT_QUERY = CommandIds.Command.SOFT_QUERY;
    public static final CommandIds.Command SOFT_QUERY_EX = CommandIds.Command.SOFT_QUERY_EX;
}
