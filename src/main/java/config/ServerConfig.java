package config;

import com.app.proto.net.CommandIds;

/** Endpoints of the requests. */
public class ServerConfig {
    public static final CommandIds.Command recommendServer = CommandIds.Command.RECOMMEND;
    public static final CommandIds.Command apiServer = CommandIds.Command.API;
}
