package com.valdelor.bungiemobile.experiences.clan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The clan screens' test data: the signed-in user ({@link CurrentApp#MEMBERSHIP_ID}, as {@link CurrentApp#startSignedIn()} has it) with one Steam game account
 * ({@link #ANA}, id 9) as the user's membership types read it (GetMembershipsById, GetCredentialTypesForAccount),
 * and the clan {@link #CLAN} (id 77, no chat). The login session reads the user's clans and
 * membership types as the app starts, so {@link #start} writes them before the app's start.
 */
public final class Clans {
    public static final String ANA = "{\"membershipType\": 3, \"membershipId\": \"9\", \"displayName\": \"Ana\"}";
    public static final String CLAN = "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"motto\": \"We fly at night\","
            + " \"about\": \"A small clan\", \"allowChat\": false, \"memberCount\": 1, \"membershipOption\": 0}";
    /** The user's clans (GetGroupsForMember: Torrino.net membership, all, clans). */
    public static final String USER_CLANS = "/platform/GroupV2/User/254/" + CurrentApp.MEMBERSHIP_ID + "/0/1/";
    public static final String NONE = "{\"results\": [], \"totalResults\": 0, \"hasMore\": false}";

    private Clans() {
    }

    /** The user, the data {@code data} writes (the user's clans at least: {@link #member} or {@link #USER_CLANS}), the app's start. */
    public static StandIn start(Consumer<StandIn> data) {
        StandIn standIn = StandIn.start();
        String user = "{\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}";
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": " + user + "}");
        standIn.put("/platform/User/GetMembershipsForCurrentUser/", "{\"destinyMemberships\": [" + ANA + "], \"torrinoNetUser\": " + user + "}");
        standIn.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [" + ANA + "], \"torrinoNetUser\": " + user + "}");
        standIn.put("/platform/User/GetCredentialTypesForAccount/", "[]");
        standIn.put("/platform/CompanionPermission/22/", "true"); // no child: clan search and chat are open to the user
        data.accept(standIn);
        CurrentApp.storeSignIn();
        CurrentApp.restart();
        return standIn;
    }

    /** Runs the main looper a frame at a time (so lists lay out) until the condition holds (at most a minute). */
    public static void frames(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user is a member (member type 2: member, 3: admin) of {@link #CLAN}. */
    public static void member(StandIn standIn, int memberType) {
        member(standIn, memberType, CLAN);
    }

    /** The user is a member of the clan (id 77) given as JSON. */
    public static void member(StandIn standIn, int memberType, String clan) {
        standIn.put(USER_CLANS, "{\"results\": [{\"member\": {\"memberType\": " + memberType + ", \"groupId\": \"77\", \"destinyUserInfo\": "
                + ANA + "}, \"group\": " + clan + "}], \"totalResults\": 1, \"hasMore\": false}");
        standIn.put("/platform/GroupV2/77/", "{\"detail\": " + clan + ", \"currentUserMemberMap\": {\"TigerSteam\": {\"memberType\": "
                + memberType + ", \"groupId\": \"77\", \"destinyUserInfo\": " + ANA + "}}}");
        standIn.put("/platform/GroupV2/77/OptionalConversations/", "[]");
    }

    /**
     * Waits until the login session's data has loaded (what the app's start loads is in long before a user opens the
     * screens that read it; the screens take the first value they see, and while it loads that is none).
     */
    public static void loaded(RefreshableData<?> data) {
        AtomicBoolean loaded = new AtomicBoolean();
        data.getObservable().subscribe(value -> loaded.compareAndSet(false, value.data != null));
        CurrentApp.waitFor(loaded::get);
    }
}
