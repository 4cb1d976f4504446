/*
 * Holds the application context that TGXJavaLib needs to load its native libraries; initialize
 * must run before TGXJavaLib is first used.
 */
package com.torrino.tgx;

import android.content.Context;

public class TGXAppRef {

    public static void initialize(Context appContext) {
        s_context = appContext;
    }

    static void assertInitialized() {
        if (s_context == null) { // check if its initialized
            throw new IllegalStateException("TGX HAS NOT BEEN INITIALIZED! Ensure TGXAppRef.initialize() is called during the Application's onCreate()");
        }
    }

    static Context s_context;
}
