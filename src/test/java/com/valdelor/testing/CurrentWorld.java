package com.valdelor.testing;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.core.assetmanager.AssetManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The current app's content databases as its asset manager downloads them: a manifest at the stand-in's
 * /platform/Destiny2/Manifest/ naming a world, a gear asset and a clan banner content path, the stand-in's folders
 * there (a table file each, see the README), downloaded by the app's own update (its WorkManager download) when the
 * app's first screen starts.
 * <pre>
 *   CurrentWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"501\": {...}}", ...);
 * </pre>
 */
public final class CurrentWorld {
    private CurrentWorld() {
    }

    /**
     * Each pair is a table name (of the world database, or a path) and its JSON ({"hash": {definition}}); starts the app again (signed in, as {@link
     * CurrentApp#startSignedIn()} left it), opens it at its root screen and returns once the databases are ready (the
     * root screen closed).
     */
    public static void ready(StandIn standIn, String... tables) {
        standIn.put("/platform/Destiny2/Manifest/", "{\"version\": \"1\", \"mobileWorldContentPaths\": {\"en\": \"/content/world.content\"},"
                + " \"mobileGearAssetDataBases\": [{\"version\": 1, \"path\": \"/content/asset.content\"}],"
                + " \"mobileAssetContentPath\": \"/content/asset.content\", \"mobileClanBannerDatabasePath\": \"/content/banner.content\"}");
        standIn.put("/content/asset.content/DestinyGearAssetsDefinition", "{}");
        if (standIn.get("/content/banner.content/Decals") == null) standIn.put("/content/banner.content/Decals", "{}"); // unless the test wrote the banner tables
        standIn.put("/content/world.content/DestinyInventoryItemDefinition", "{}"); // the folder stands even when a test names no table
        // a name that is a path ("/content/asset.content/...") names a table of another database
        for (int i = 0; i < tables.length; i += 2) standIn.put((tables[i].startsWith("/") ? "" : "/content/world.content/") + tables[i], tables[i + 1]);

        // the app downloads them when its first screen starts (WorkManager runs its work in the app's own process only)
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        // the download asks for a connected network, which the restart gives the device
        CurrentApp.restart();
        // the user opens the app: the launcher forwards to the root screen
        ActivityController<RootActivity> root = Robolectric.buildActivity(RootActivity.class).setup();
        AssetManager assetManager = BnetApp.get(app).assetManager();
        CurrentApp.waitFor(() -> assetManager.isWorldDatabaseReady() && assetManager.isAssetDatabaseReady());
        root.pause().stop().destroy();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The shown TextView under a view whose text is the given text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
