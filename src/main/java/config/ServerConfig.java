/*
 * Names the two command ids that requests are sent under, taken straight from CommandIds.Command.
 */
package config;

import com.app.proto.net.CommandIds;

/** Endpoints of the requests. */
public class ServerConfig {
    public static final CommandIds.Command RECOMMEND_SERVER = CommandIds.Command.RECOMMEND;
    public static final CommandIds.Command API_SERVER = CommandIds.Command.API;
}
