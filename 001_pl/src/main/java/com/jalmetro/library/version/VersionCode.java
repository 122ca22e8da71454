package com.jalmetro.library.version;

import android.util.Log;

/**
 * A utility class to print SDK API's version
 */
public class VersionCode {
    private static final String TAG = "sdk-VersionCode";
    /**
     * Version template
     *      x.y.zzz
     */
    private static final String VERSION = "1.3.029";

    /**
     * Returns version of the API
     * @return version in string nominal.
     */
    public static String getVersion() {
        return VERSION;
    }

    /**
     * Return Version code. The value is 10000 * major + 1000 * minor + build
     * @return 10000 * major + 1000 * minor + build
     */
    public static int getVersionInt() {
        // split() takes a regex, so the dot must be escaped; a bare "." would match every
        // character.
        String[] splits = VERSION.trim().split("\\.");
        int major = 0;
        int minor = 0;
        int build = 0;
        try {
            major = Integer.parseInt(splits[0].trim());
            minor = Integer.parseInt(splits[1].trim());
            build = Integer.parseInt(splits[2].trim());
        }
        catch (NumberFormatException e) {
            Log.w(TAG, "version format invalid");
        }
        // "1.3.029" gives 10000*1 + 1000*3 + 29 = 13029. Results stay unique only while minor is
        // at most 9 and build at most 999.
        return 10000 * major + 1000 * minor + build;
    }

    /**
     * Print SDK API version
     */
    public static void printVersion() {
        Log.d(TAG, "SDK API version:" + VERSION);
    }
}
