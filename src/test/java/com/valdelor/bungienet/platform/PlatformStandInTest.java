package com.valdelor.bungienet.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.valdelor.bungienet.platform.codegen.BnetServiceDestiny2;
import com.valdelor.bungienet.platform.codegen.BnetServiceUser;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.oauth.OAuthClientStateStorage;
import com.valdelor.testing.StandIn;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The current platform client (GlobalConnectionManager and the generated BnetService calls) against the server
 * stand-in, over HTTPS to the host that the environment preference selects.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformStandInTest {
    private Application m_app;
    private StandIn m_standIn;

    @Before
    public void setUp() {
        m_app = RuntimeEnvironment.getApplication();
        m_standIn = StandIn.start();
        GlobalConnectionManager.init(m_app, new Networking(), null);
    }

    @Test
    public void getAnswersTheServersData() {
        m_standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"4611\", \"displayName\": \"Ana\"}}");

        Result result = await(listener -> BnetServiceUser.GetCurrentUser(listener, m_app, ConnectionConfig.MANAGED));

        assertEquals("4611", ((BnetUserDetail) result.data).getUser().getMembershipId());
        assertEquals("/platform/User/GetTorrinoNetUser/", m_standIn.requests().get(0).path);
    }

    @Test
    public void missingDataIsThePlatformsNotFoundError() {
        Result result = await(listener -> BnetServiceUser.GetTorrinoNetUserById("7", listener, m_app, ConnectionConfig.MANAGED));

        assertEquals(ConnectionDataListener.ErrorType.PlatformError, result.errorType);
        assertEquals(BnetPlatformErrorCodes.NotFound, result.errorCode);
    }

    @Test
    public void transferredItemIsInTheVaultOnTheNextProfileRead() {
        // Seeds one instanced item, hash 5 and instance "81", on character "21" with location 1;
        // the profile is read under membership type 3, the path GetProfile with TigerSteam is
        // expected to ask.
        m_standIn.put("/platform/Destiny2/3/Profile/9/", "{\"characterInventories\": {\"data\": {\"21\": {\"items\": "
                + "[{\"itemHash\": 5, \"itemInstanceId\": \"81\", \"quantity\": 1, \"bucketHash\": 1498876634, \"location\": 1}]}}}}");

        // The request names the seeded item's hash 5, quantity 1, instance "81" and character
        // "21".
        BnetDestinyItemTransferRequest transfer = new BnetDestinyItemTransferRequest(5L, 1, true, "81", "21", BnetTorrinoMembershipType.TigerSteam);
        // A successful transfer answers 0 as its data.
        assertEquals(0, await(listener -> BnetServiceDestiny2.TransferItem(transfer, listener, m_app, ConnectionConfig.MANAGED)).data);
        BnetDestinyProfileResponse profile = (BnetDestinyProfileResponse) await(listener ->
                BnetServiceDestiny2.GetProfile(BnetTorrinoMembershipType.TigerSteam, "9", null, listener, m_app, ConnectionConfig.MANAGED)).data;

        assertEquals("81", profile.getProfileInventory().getData().getItems().get(0).getItemInstanceId());
        assertEquals(0, profile.getCharacterInventories().getData().get("21").getItems().size());
    }

    /**
     * Filled by either listener callback; done is what await's loop watches, and on success the
     * error fields stay null.
     */
    private static final class Result {
        Object data;
        ConnectionDataListener.ErrorType errorType;
        BnetPlatformErrorCodes errorCode;
        boolean done;
    }

    /**
     * Lets await make the listener and hand it to any service call written as a lambda.
     */
    private interface Call {
        void start(ConnectionDataListener listener);
    }

    /** Starts the call and runs the main looper until its listener hears back. */
    private static Result await(Call call) {
        Result result = new Result();
        call.start(new ConnectionDataListener() {
            @Override
            public void onLoadComplete(ConnectionDataToken token, Object data) {
                result.data = data;
                result.done = true;
            }

            @Override
            public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Exception ex) {
                result.errorType = errorType;
                result.errorCode = errorCode;
                result.done = true;
            }
        });
        // A 20-second deadline: each pass idles the main looper so posted callbacks can run, then
        // sleeps 10 ms so background work can finish. Without a deadline a call that never answers
        // would hang the test instead of failing at the assertion below.
        long end = System.currentTimeMillis() + 20000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", result.done);
        return result;
    }

    /** The networking the app gives GlobalConnectionManager (its own class is not in the build yet): a plain client. */
    private static final class Networking implements IGlobalNetworking {
        /**
         * Everything except getDefaultClient returns null or does nothing.
         */
        @Override public TorrinoCookieStore getCookieStore() { return null; }
        @Override public void setOAuthClientStateStorage(OAuthClientStateStorage storage) { }
        @Override public OAuthClientStateStorage getOAuthClientStateStorage() { return null; }
        /**
         * The same preference key CurrentApp stores the sign-in under.
         */
        @Override public String getOAuthClientStateStorageKey() { return "OAuthClientState"; }
        @Override public void clearHttpCache() { }
        @Override public void clearAuthenticationCookies(Context applicationContext) { }
        @Override public OkHttpClient getDefaultClient(Context applicationContext) { return new OkHttpClient(); }
        @Override public Picasso getPicasso(Context applicationContext) { return null; }
        /**
         * Connection failures are ignored here; the tests read them from the Result.
         */
        @Override
        public void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage,
                                            String url, Exception e, Context context, boolean isSignedInOnCookieMaster) { }
    }
}
