/*
 * Starts the app under Robolectric through CurrentApp and checks what the start does with stored
 * state. The tests cover the data version in the default preferences, the stored sign-in, the
 * world database fetched again when corrupt, and core settings that turn screens off. StandIn
 * answers the app's requests by path and records each one. Tests set responses with put and count
 * downloads through requests(). CurrentApp.waitFor polls where results arrive in the background.
 */
package com.valdelor.bungiemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.CoreApp;
import com.valdelor.core.assetmanager.AssetManager;
import com.valdelor.core.dependency.IDependencies;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The current app's start (ReleaseBnetApp -> DestinyApplication -> BnetApp) against the stand-in; its world database. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAppStartTest {
    /**
     * Robolectric's application for the test; the preferences and cache directory used below
     * belong to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredOlderDataVersionWipesThePreferencesAndTheDataCacheAndTheCurrentOneKeepsThem() throws IOException {
        // A fresh start writes version 4; -1 in the check means no value was stored.
        CurrentApp.start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // a fresh install writes the version
        assertEquals(4, prefs.getInt("DataVersion", -1));

        // commit writes synchronously, so the value is stored before the restart reads the
        // preferences.
        prefs.edit().putString("Kept", "yes").commit();
        // The stored version is current, so this restart keeps the other preferences.
        CurrentApp.restart();
        assertEquals("yes", prefs.getString("Kept", null));

        // A file placed in the DataCache folder shows whether a restart clears that cache.
        File stale = new File(new File(app.getCacheDir(), "DataCache"), "stale.0");
        Files.writeString(stale.toPath(), "old");
        // Version 3 is older than 4, so this restart wipes the preferences and the cache, then
        // writes 4 again.
        prefs.edit().putInt("DataVersion", 3).commit();
        CurrentApp.restart();
        assertFalse(prefs.contains("Kept"));
        assertFalse(stale.exists());
        assertEquals(4, prefs.getInt("DataVersion", -1));
    }

    @Test
    public void theSignInStateIsReadFromTheStoredOAuthState() {
        CurrentApp.start();
        // With no stored OAuth state, a plain start is signed out.
        assertFalse(BnetApp.get(app).loginSession().isSignedIn());

        CurrentApp.startSignedIn();
        assertTrue(BnetApp.get(app).loginSession().isSignedIn());
        // The membership id read back is the one CurrentApp stored.
        assertEquals(CurrentApp.MEMBERSHIP_ID, BnetApp.get(app).loginSession().getTorrinoDestinyMembershipId().m_membershipId);
    }

    @Test
    public void theWorldDatabaseComesFromTheStandInAndACorruptOneIsDownloadedAgain() throws IOException {
        StandIn standIn = CurrentApp.startSignedIn();
        // the manifest, then the world database's zip (WorkManager's download worker), unzipped and opened
        CurrentWorld.ready(standIn, "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        AssetManager assets = BnetApp.get(app).assetManager();
        // Hash 21 is looked up in the newly opened database, so its name comes from the JSON given
        // to CurrentWorld.ready.
        assertEquals("Hunter", assets.worldDatabase().getDestinyClassDefinition(21L).getDisplayProperties().getName());
        // One GET of the world content so far.
        assertEquals(1, downloads(standIn));

        // the file goes bad under the open database: the next look-up finds it corrupt, and it is downloaded again
        Files.write(new File(AssetManager.Companion.getDatabasePath(app), "world.content").toPath(), new byte[8192]);
        // After the overwrite, the look-up yields a definition named Unknown instead of throwing,
        // and the database stops being ready.
        assertEquals("Unknown", assets.worldDatabase().getDestinyClassDefinition(21L).getDisplayProperties().getName());
        assertFalse(assets.isWorldDatabaseReady());
        // The new download runs in the background, so the test polls until the database is ready
        // and returns the real name again.
        CurrentApp.waitFor(() -> assets.isWorldDatabaseReady()
                && "Hunter".equals(assets.worldDatabase().getDestinyClassDefinition(21L).getDisplayProperties().getName()));
        // Exactly one more GET: the corrupt file is fetched again once, even though it was looked
        // up more than once.
        assertEquals(2, downloads(standIn));
    }

    private static long downloads(StandIn standIn) {
        // Counts only GETs of the world content path, so other recorded requests such as the
        // manifest or settings do not count.
        return standIn.requests().stream().filter(r -> r.method.equals("GET") && r.path.equals("/content/world.content")).count();
    }

    @Test
    public void aSystemTheCoreSettingsTurnOffGatesTheScreensThatNeedIt() {
        // The settings response turns off only the Forums system.
        StandIn.start().put("/platform/Settings/", "{\"systems\": {\"Forums\": {\"enabled\": false}}}");
        // Restarts so that the app fetches these settings.
        CurrentApp.restart();
        IDependencies dependencies = CoreApp.Companion.getInstance().getDependency();

        // once the settings arrive, the forums are off and the messages, which don't need them, stay on
        CurrentApp.waitFor(() -> !dependencies.areDependenciesMet(ForumIndexActivity.class));
        assertTrue(CoreSettings.isReady());
        // Checked once the settings are ready, so the result reflects them rather than the state
        // before they arrived.
        assertTrue(dependencies.areDependenciesMet(MessagesActivity.class));
    }
}
