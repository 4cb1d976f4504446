package com.valdelor.testing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

/**
 * A signed-in user ({@link CurrentApp#startSignedIn()}) whose Torrino.net account links one Destiny 2 profile
 * (membership type 3, id {@link #DESTINY_ID}) with one character ({@link #CHARACTER_ID}, class hash 21): the
 * stand-in's {@code LinkedProfiles} and {@code Profile} files, the world database, then the app's start.
 * <pre>
 *   StandIn standIn = CurrentPlayer.start(CurrentPlayer.item(501, "6001", GEAR_BUCKET), "", tables...);
 * </pre>
 */
public final class CurrentPlayer {
    public static final String DESTINY_ID = "9";
    public static final String CHARACTER_ID = "77";
    public static final String PROFILE_PATH = "/platform/Destiny2/3/Profile/" + DESTINY_ID + "/";
    public static final String CHARACTER_PATH = PROFILE_PATH + "Character/" + CHARACTER_ID + "/";
    private static final ObjectMapper JSON = new ObjectMapper();

    private CurrentPlayer() {
    }

    /**
     * The character's inventory and the vault (JSON item objects, comma separated, may be empty), the world
     * database's tables (name, JSON pairs); returns once the app has started and the databases are ready.
     */
    public static StandIn start(String characterItems, String vaultItems, String... worldTables) {
        return start(standIn -> { }, characterItems, vaultItems, worldTables);
    }

    /**
     * As {@link #start(String, String, String...)}; {@code data} writes what else the stand-in holds when the app
     * starts (the settings, more profile components with {@link #addToProfile}, ...).
     */
    public static StandIn start(Consumer<StandIn> data, String characterItems, String vaultItems, String... worldTables) {
        StandIn standIn = CurrentApp.startSignedIn();
        String linkedProfiles = "{\"profiles\": [{\"membershipType\": 3, \"membershipId\": \"" + DESTINY_ID + "\", \"displayName\": \"Ana\","
                + " \"dateLastPlayed\": \"2026-12-01T00:00:00Z\"}]}";
        // asked for the signed-in user, then (the character selector) for the game account
        standIn.put("/platform/Destiny2/254/Profile/" + CurrentApp.MEMBERSHIP_ID + "/LinkedProfiles/", linkedProfiles);
        standIn.put(PROFILE_PATH + "LinkedProfiles/", linkedProfiles);
        standIn.put(PROFILE_PATH, "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3, \"membershipId\": \"" + DESTINY_ID + "\","
                + " \"displayName\": \"Ana\"}, \"characterIds\": [\"" + CHARACTER_ID + "\"], \"dateLastPlayed\": \"2026-12-01T00:00:00Z\"}},"
                + " \"characters\": {\"data\": {\"" + CHARACTER_ID + "\": {\"membershipType\": 3, \"membershipId\": \"" + DESTINY_ID + "\","
                + " \"characterId\": \"" + CHARACTER_ID + "\", \"dateLastPlayed\": \"2026-12-01T00:00:00Z\", \"light\": 1800, \"classHash\": 21,"
                + " \"classType\": 2}}},"
                + " \"characterInventories\": {\"data\": {\"" + CHARACTER_ID + "\": {\"items\": [" + characterItems + "]}}},"
                + " \"characterEquipment\": {\"data\": {\"" + CHARACTER_ID + "\": {\"items\": []}}},"
                + " \"profileInventory\": {\"data\": {\"items\": [" + vaultItems + "]}}}");
        data.accept(standIn);
        CurrentWorld.ready(standIn, worldTables);
        return standIn;
    }

    /** Components ({@code {"name": {...}, ...}}) added to the profile, in place of its own of the same name. */
    public static void addToProfile(StandIn standIn, String components) {
        try {
            ObjectNode profile = (ObjectNode) standIn.get(PROFILE_PATH);
            profile.setAll((ObjectNode) JSON.readTree(components));
            standIn.put(PROFILE_PATH, profile.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An instanced item (location 1: on the character, 2: in the vault) in a bucket. */
    public static String item(long itemHash, String instanceId, long bucketHash, int location) {
        return "{\"itemHash\": " + itemHash + ", \"itemInstanceId\": \"" + instanceId + "\", \"quantity\": 1, \"location\": " + location
                + ", \"bucketHash\": " + bucketHash + ", \"transferStatus\": 0, \"lockable\": true, \"state\": 0}";
    }

    public static DestinyCharacterId character() {
        return new DestinyCharacterId(BnetTorrinoMembershipType.TigerSteam, DESTINY_ID, CHARACTER_ID);
    }
}
