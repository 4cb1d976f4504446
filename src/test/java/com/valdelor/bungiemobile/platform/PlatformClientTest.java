/*
 * Drives the older platform client without a network. setUp points GlobalConnectionManager at an
 * OkHttp client whose interceptor records each request and answers HTTP 200 with whatever m_reply
 * holds at that moment. Tests set m_reply, then issue calls through the generated service classes
 * or GlobalConnectionManager. They read results either synchronously through syncPlatformExecute
 * or through listeners, whose callbacks arrive once the main looper is idled. The checks cover
 * parsing of the response envelope, error codes taken from it, joining of managed requests and key
 * conversion in map replies.
 */
package com.valdelor.bungiemobile.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.common.util.concurrent.MoreExecutors;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceGroup;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.acls.BnetAclEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older platform client's requests, answered by an OkHttp interceptor in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformClientTest {
    /**
     * A success envelope: the contract sits under Response, and ErrorCode 1 is read as Success.
     * The display name is HTML-escaped, and userAcls mixes a number and a name; the assertions
     * expect each entry to become an enum constant.
     */
    private static final String CURRENT_USER = "{\"Response\":{\"user\":{\"membershipId\":\"4611\","
            + "\"displayName\":\"Ana &amp; Bo\",\"firstAccess\":\"2015-03-01T14:05:09Z\"},"
            + "\"userAcls\":[1,\"BNextForumMentor\"],\"destinyEmblemMembershipType\":2,\"email\":\"ana@example.com\"},"
            + "\"ErrorCode\":1,\"ThrottleSeconds\":0,\"ErrorStatus\":\"Success\",\"Message\":\"Ok\"}";
    /**
     * An envelope with no Response, only a non-success code with its status name and message.
     */
    private static final String SIGN_IN_ERROR = "{\"ErrorCode\":99,\"ThrottleSeconds\":0,"
            + "\"ErrorStatus\":\"WebAuthRequired\",\"Message\":\"Please sign in\"}";

    private Context m_context;
    /**
     * Every request the interceptor sees, in order, so tests can count requests and check their
     * paths.
     */
    private final List<Request> m_requests = new ArrayList<>();
    /**
     * Read inside the interceptor when a request runs, so it must be set before the request is
     * issued.
     */
    private String m_reply;

    @Before
    public void setUp() {
        m_context = RuntimeEnvironment.getApplication();
        // Enqueued calls run at once on the calling thread; their results reach the listeners
        // through the main looper.
        OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(chain -> {
                    // OkHttp's Response.Builder needs the request, protocol, code and message, or
                    // build() throws.
                    m_requests.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), m_reply)).build();
                })
                .build();
        // Installs this client for the connection manager, so every request below goes through the
        // interceptor.
        GlobalConnectionManager.forceReset(m_context, client, null);
    }

    @Test
    public void contractParsedFromTheResponseEnvelope() {
        m_reply = CURRENT_USER;
        // UNMANAGED with a null listener; syncPlatformExecute runs the call on the test thread and
        // returns the parsed contract.
        PlatformDataToken<BnetUserDetail> token = BnetServiceUser.GetCurrentUser(null, m_context, ConnectionConfig.UNMANAGED);
        BnetUserDetail detail = token.syncPlatformExecute();

        assertEquals("/platform/User/GetTorrinoNetUser/", m_requests.get(0).url().encodedPath());
        assertEquals(BnetPlatformErrorCodes.Success, token.getErrorCode());
        assertEquals("4611", detail.user.membershipId);
        // The escaped ampersand in the reply comes back unescaped.
        assertEquals("Ana & Bo", detail.user.displayName);
        assertEquals(2015, detail.user.firstAccess.getYear());
        // The numeric membership type maps to the enum constant the assertion names.
        assertEquals(BnetTorrinoMembershipType.TigerPsn, detail.destinyEmblemMembershipType);
        // The numeric and the named ACL entries both map to enum constants, in the reply's order.
        assertArrayEquals(new BnetAclEnum[] {BnetAclEnum.BNextForumNinja, BnetAclEnum.BNextForumMentor}, detail.userAcls.toArray());
        assertEquals("ana@example.com", detail.email);
    }

    @Test
    public void nonSuccessErrorCodeBecomesTheError() {
        m_reply = SIGN_IN_ERROR;
        PlatformDataToken<BnetUserDetail> token = BnetServiceUser.GetCurrentUser(null, m_context, ConnectionConfig.UNMANAGED);
        // A non-success code yields a null result, and the token keeps the envelope's code and
        // message.
        assertNull(token.syncPlatformExecute());
        assertEquals(BnetPlatformErrorCodes.WebAuthRequired, token.getErrorCode());
        assertEquals("Please sign in", token.getFailureReason());

        // Gathers either "success" or the three failure arguments, so one assertion can check
        // which callback ran and with what.
        final List<Object> failure = new ArrayList<>();
        BnetServiceRequestUser.GetCurrentUser request = new BnetServiceRequestUser.GetCurrentUser();
        BnetServiceRequestUser.GetCurrentUser.Listener listener = new BnetServiceRequestUser.GetCurrentUser.Listener() {
            @Override
            public void onGetCurrentUserSuccess(BnetServiceRequestUser.GetCurrentUser request, BnetUserDetail response) {
                failure.add("success");
            }

            @Override
            public void onGetCurrentUserFailure(BnetServiceRequestUser.GetCurrentUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
                Collections.addAll(failure, errorType, errorCode, errorMsg);
            }
        };
        request.getCurrentUser(listener, m_context);
        // The listener is called through the main looper, so nothing arrives until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // PlatformError marks a failure reported inside the envelope, as opposed to a failure of
        // the call itself.
        assertEquals(List.of(ConnectionDataListener.ErrorType.PlatformError, BnetPlatformErrorCodes.WebAuthRequired, "Please sign in"), failure);
    }

    @Test
    public void sameManagedRequestInFlightIsJoined() {
        m_reply = CURRENT_USER;
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        PlatformDataToken<BnetUserDetail> token = BnetServiceUser.GetCurrentUser(first, m_context, ConnectionConfig.MANAGED);
        // A second MANAGED request for the same call while the first is pending gets back the same
        // token instead of starting its own.
        assertSame(token, BnetServiceUser.GetCurrentUser(second, m_context, ConnectionConfig.MANAGED));
        shadowOf(Looper.getMainLooper()).idle();

        // Only one request reached the interceptor, yet both listeners receive the same parsed
        // object.
        assertEquals(1, m_requests.size());
        assertEquals("4611", ((BnetUserDetail) first.m_result).user.membershipId);
        assertSame(first.m_result, second.m_result);
    }

    @Test
    public void platformRequestDoesNotJoinAGeneralRequestForTheSameUrl() {
        m_reply = CURRENT_USER;
        // One URL for both a general and a platform request.
        String url = "https://www.bungie.net/platform/User/GetTorrinoNetUser/";
        RecordingListener platform = new RecordingListener();
        GlobalConnectionManager.generalGetRequest(url, new RecordingListener(), ConnectionConfig.MANAGED);
        GlobalConnectionManager.platformGetRequest(url, BnetUserDetail.DESERIALIZER, platform, ConnectionConfig.MANAGED);
        shadowOf(Looper.getMainLooper()).idle();

        // Two requests reached the interceptor: a platform request for a URL already requested
        // generally is not joined to it, and it still gets the parsed contract.
        assertEquals(2, m_requests.size());
        assertEquals("4611", ((BnetUserDetail) platform.m_result).user.membershipId);
    }

    @Test
    public void mapReplyKeysComeFromFieldNamesAndNullValuesAreLeftOut() {
        // The reply's keys are JSON field names; key 7 has a null value.
        m_reply = "{\"Response\":{\"1\":\"/img/a.png\",\"7\":null},\"ErrorCode\":1}";
        PlatformDataToken<Map<Integer, String>> token = BnetServiceGroup.GetAvailableAvatars(null, m_context, ConnectionConfig.UNMANAGED);
        // Field name "1" becomes the Integer key 1, and the null-valued entry is left out of the
        // map.
        assertEquals(Map.of(1, "/img/a.png"), token.syncPlatformExecute());
    }

    /**
     * Keeps the last outcome: the loaded object on success, the error code on failure, so a test
     * can tell them apart by type.
     */
    private static class RecordingListener implements ConnectionDataListener {
        Object m_result;

        @Override
        public void onLoadComplete(ConnectionDataToken dataToken, Object object) {
            m_result = object;
        }

        @Override
        public void onLoadFail(ConnectionDataToken dataToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorDisplay) {
            m_result = errorCode;
        }
    }
}
