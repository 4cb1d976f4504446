package com.valdelor.core.utilities;

import android.os.Build;

public abstract class OsUtils {
    // Always available on supported devices
    public static boolean has21Lollipop() {
        return true;
    }

    // Always available on supported devices
    public static boolean has23Marshmallow() {
        return true;
    }

    /**
     * Checks the runtime SDK level, unlike the two checks above.
     */
    public static boolean has24Nougat() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N; }

    /**
     * True on API 26 and later.
     */
    public static boolean has26O() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O; }
}
