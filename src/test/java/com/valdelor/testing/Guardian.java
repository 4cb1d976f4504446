package com.valdelor.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The current app signed in ({@link CurrentApp#MEMBERSHIP_ID}) with one game account ({@link #ACCOUNT}, Steam) holding
 * one character ({@link #CHARACTER}), and a world database of the tables a test writes with {@link #world}:
 * <pre>
 *   StandIn standIn = Guardian.start(s -> Guardian.world(s, "DestinyVendorDefinition", "{\"10\": {...}}"));
 *   standIn.put(Guardian.CHARACTER_PATH + "Vendors/", ...);
 * </pre>
 * The app downloads the world database at its start (signed in), as it does on a device; start returns once it is
 * ready. The profile ({@link #PROFILE_PATH}) has the profile and character components and no items; a test gives
 * others with {@link #profile}.
 */
public final class Guardian {
    public static final DestinyMembershipId ACCOUNT = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "9");
    public static final DestinyCharacterId CHARACTER = new DestinyCharacterId(ACCOUNT, "21");
    public static final String PROFILE_PATH = "/platform/Destiny2/3/Profile/9/";
    public static final String CHARACTER_PATH = PROFILE_PATH + "Character/21/";
    private static final String WORLD = "/common/destiny2_content/sqlite/en/world_t.content/";
    private static final String ASSET = "/common/destiny2_content/sqlite/asset/asset_t.content/";
    private static final ObjectMapper JSON = new ObjectMapper();

    private Guardian() {
    }

    /** The account, its profile and the world database (with the tables {@code data} writes), then the app's start. */
    public static StandIn start(Consumer<StandIn> data) {
        StandIn standIn = StandIn.start();
        String user = "{\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}";
        String card = "{\"membershipType\": 3, \"membershipId\": \"9\", \"displayName\": \"Ana\", \"dateLastPlayed\": \"2024-01-01T00:00:00Z\"}";
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": " + user + "}");
        standIn.put("/platform/User/GetMembershipsForCurrentUser/", "{\"destinyMemberships\": [" + card + "], \"torrinoNetUser\": " + user + "}");
        String linked = "{\"profiles\": [" + card + "]}";
        standIn.put("/platform/Destiny2/254/Profile/" + CurrentApp.MEMBERSHIP_ID + "/LinkedProfiles/", linked);
        standIn.put(PROFILE_PATH + "LinkedProfiles/", linked);
        profile(standIn, "");
        standIn.put("/platform/Destiny2/Manifest/", "{\"version\": \"t\", \"mobileWorldContentPaths\": {\"en\": \"" + WORLD + "\"},"
                + " \"mobileGearAssetDataBases\": [{\"version\": 1, \"path\": \"" + ASSET + "\"}], \"mobileAssetContentPath\": \"" + ASSET + "\"}");
        standIn.put(ASSET + "DestinyGearAssetsDefinition", "{}");
        world(standIn, "DestinyClassDefinition", "{\"1\": {\"hash\": 1, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        data.accept(standIn);
        CurrentApp.storeSignIn();
        CurrentApp.restart();
        CurrentApp.waitFor(() -> BnetApp.get(RuntimeEnvironment.getApplication()).assetManager().isWorldDatabaseReady());
        return standIn;
    }

    /** The profile: the profile and character components, no items or progressions, then the components given. */
    public static void profile(StandIn standIn, String components) {
        try {
            ObjectNode profile = (ObjectNode) JSON.readTree("{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3,"
                    + " \"membershipId\": \"9\", \"displayName\": \"Ana\"}, \"characterIds\": [\"21\"]}},"
                    + " \"characters\": {\"data\": {\"21\": {\"membershipId\": \"9\", \"membershipType\": 3, \"characterId\": \"21\","
                    + " \"light\": 1810, \"classHash\": 1, \"raceHash\": 2, \"genderHash\": 3}}},"
                    + " \"profileInventory\": {\"data\": {\"items\": []}},"
                    + " \"characterInventories\": {\"data\": {\"21\": {\"items\": []}}},"
                    + " \"characterEquipment\": {\"data\": {\"21\": {\"items\": []}}},"
                    + " \"characterProgressions\": {\"data\": {\"21\": {\"progressions\": {}}}}}");
            profile.setAll((ObjectNode) JSON.readTree(components.isEmpty() ? "{}" : components));
            standIn.put(PROFILE_PATH, profile.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A world database table: {@code {"<hash>": {definition}, ...}}. */
    public static void world(StandIn standIn, String table, String json) {
        standIn.put(WORLD + table, json);
    }

    /** The texts that the activity's views show, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the list row (the nearest clickable view) that shows the text. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) throw new AssertionError("nothing to tap shows " + text);
        view.performClick();
        CurrentApp.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
