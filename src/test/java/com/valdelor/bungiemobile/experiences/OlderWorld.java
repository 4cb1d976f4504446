package com.valdelor.bungiemobile.experiences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.services.bigfiledownload.BigFileDownloadService;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The older screens' world database, as their asset manager downloads it: a manifest at the stand-in's
 * /platform/Destiny/Manifest/ naming a world and an asset content path, the stand-in's folders there
 * (a table file each, see the README), and the big-file download service run as Android would start it.
 */
public final class OlderWorld {
    private OlderWorld() {
    }

    /** Each pair is a table name and its JSON ({"hash": {definition}}); returns once both databases are ready. */
    public static void ready(StandIn standIn, String... tables) {
        standIn.put("/platform/Destiny/Manifest/", "{\"version\": \"1\", \"mobileAssetContentPath\": \"/content/assets.content\","
                + " \"mobileWorldContentPaths\": {\"en\": \"/content/world.content\"}}");
        standIn.put("/content/assets.content/DestinyGearAssetsDefinition", "{}");
        for (int i = 0; i < tables.length; i += 2) standIn.put("/content/world.content/" + tables[i], tables[i + 1]);

        Application app = RuntimeEnvironment.getApplication();
        BnetApp.assetManager().checkForUpdates(app);
        waitFor(() -> {
            Intent download;
            while ((download = shadowOf(app).getNextStartedService()) != null) {
                if (BigFileDownloadService.class.getName().equals(download.getComponent().getClassName())) {
                    Robolectric.buildService(BigFileDownloadService.class, download).create().startCommand(0, 1);
                }
            }
            return BnetApp.assetManager().areDatabasesReady();
        });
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

    /** Runs the main looper until the condition holds (at most a minute of real time). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
