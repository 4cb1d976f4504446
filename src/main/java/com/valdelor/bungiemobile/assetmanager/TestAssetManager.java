/*
 * Singleton whose test call starts the app asset manager's update check.
 */
package com.valdelor.bungiemobile.assetmanager;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;

public class TestAssetManager {
    public final static TestAssetManager Instance = new TestAssetManager();

    private TestAssetManager() {}

    public void test(Context context) {
        BnetApp.assetManager().checkForUpdates(context);
    }
}
