package config;

/** The package that the installer's apk tail names; empty when the install carries none. */
public class ApkTailConstants {
    public static String apkTailPkgName = "";
}
