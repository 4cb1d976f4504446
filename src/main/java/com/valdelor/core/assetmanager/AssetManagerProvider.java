/*
 * Holds one process-wide AssetManager in a static field; get returns null until setAssetManager
 * has been called.
 */
package com.valdelor.core.assetmanager;

public abstract class AssetManagerProvider {
    private static AssetManager s_assetManager;

    public static void setAssetManager(AssetManager assetManager) {
        s_assetManager = assetManager;
    }

    public static AssetManager get() {
        return s_assetManager;
    }
}
