package com.valdelor.testing;

import android.app.Application;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.core.assetmanager.AssetManager;

import org.robolectric.RuntimeEnvironment;

/**
 * The current app's world database, as its asset manager downloads it: a manifest at the stand-in's
 * /platform/Destiny2/Manifest/ naming the world, gear asset and clan banner databases, the stand-in's folders there (a
 * table file each, see the README), then the asset manager's update check, until the world database is ready.
 */
public final class CurrentWorld {
    private static final String CONTENT = "/common/destiny2_content/";

    private CurrentWorld() {
    }

    /** Each pair is a table name and its JSON ({"hash": {definition}}); returns once the world database is ready. */
    public static void ready(StandIn standIn, String... tables) {
        standIn.put("/platform/Destiny2/Manifest/", "{\"version\": \"test\", \"mobileWorldContentPaths\": {\"en\": \"" + CONTENT
                + "sqlite/en/world_test.content\"}, \"mobileGearAssetDataBases\": [{\"version\": 1, \"path\": \"" + CONTENT
                + "sqlite/asset/asset_test.content\"}], \"mobileAssetContentPath\": \"" + CONTENT + "sqlite/asset/asset_test.content\","
                + " \"mobileClanBannerDatabasePath\": \"" + CONTENT + "clanbanner/clanbanner_test.content\"}");
        standIn.put(CONTENT + "sqlite/asset/asset_test.content/DestinyGearAssetsDefinition", "{}");
        standIn.put(CONTENT + "clanbanner/clanbanner_test.content/Decals", "{}");
        for (int i = 0; i < tables.length; i += 2) standIn.put(CONTENT + "sqlite/en/world_test.content/" + tables[i], tables[i + 1]);

        Application app = RuntimeEnvironment.getApplication();
        AssetManager assets = BnetApp.get(app).assetManager();
        assets.checkForUpdates(app);
        CurrentApp.waitFor(assets::isWorldDatabaseReady);
    }
}
