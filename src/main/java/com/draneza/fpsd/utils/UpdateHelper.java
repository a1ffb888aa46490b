/*
 * Update helpers: needUpdate compares dotted version numbers with the installed versionName, and
 * installApk hands a local file to the system installer through FileProvider.
 */
package com.draneza.fpsd.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 版本更新：比较服务器版本与本应用版本，安装下载好的安装包
 */
public class UpdateHelper {

    /**
     * 服务器版本（如 "1.2.0"）逐段按数字比较，比本应用 versionName 新时返回 true
     */
    public static boolean needUpdate(Context context, String serverVersion) {
        // No server version means no update.
        if (serverVersion == null) {
            return false;
        }
        try {
            String[] server = serverVersion.split("\\.");
            String[] local = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.split("\\.");
            // A missing segment counts as 0, so "1.2" equals "1.2.0" and returns false, while
            // "1.10" beats "1.9" because 10 > 9.
            for (int i = 0; i < Math.max(server.length, local.length); i++) {
                int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
                int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
                if (s != l) {
                    return s > l;
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return false;
        }
        return false;
    }

    public static void installApk(Context context, String apkPath) {
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared with that authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets it
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
