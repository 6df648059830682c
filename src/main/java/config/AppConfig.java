package config;

import com.game.proto.FileProto;

/** What this build of the app is: its platform, its channel, whether it offers downloads. */
public class AppConfig {
    public static FileProto.Platform currentPlatform = FileProto.Platform.PI_LiuLiu_APP;
    public static int channelId = 0;
    public static boolean hideDownload = false;
}
