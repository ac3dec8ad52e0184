package com.pelmevia.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 读取 manifest 中 application 的 meta-data
 */
public class MetaDataUtils {

    private static final String TAG = MetaDataUtils.class.getSimpleName();

    /**
     * @return the value as text (aapt keeps a numeric value as an Integer), or null if absent
     */
    public static String getMetaDataValue(Context context, String name) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                Object value = applicationInfo.metaData.get(name);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "getMetaDataValue: " + e);
        }
        return null;
    }
}
