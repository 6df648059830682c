/*
 * Asks the package manager for the named package's info with no flags, and turns
 * NameNotFoundException into false, so a missing package never throws to the caller.
 */
package com.ll.llgame.base.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app is installed on the device. */
public class AppInstallChecker {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
