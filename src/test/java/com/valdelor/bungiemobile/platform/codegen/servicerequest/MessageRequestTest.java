/*
 * One test sends the generated GetConversationByIdV2 request wrapper against a StandIn with a
 * signed-in user. First it asks for a conversation whose reply was put, then for one that was not.
 * m_listener records each outcome in m_results: the parsed response on success, or the error type
 * and code name as one string on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A request wrapper of the older client against the stand-in: the reply parsed into its contract; a path the server
 * has no data for (HTTP 404) fails as a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestTest {
    private final List<Object> m_results = new ArrayList<>();
    /**
     * Success and failure both add one entry, so the test waits on the list's size.
     */
    private final BnetServiceRequestMessage.GetConversationByIdV2.Listener m_listener = new BnetServiceRequestMessage.GetConversationByIdV2.Listener() {
        @Override
        public void onGetConversationByIdV2Success(BnetServiceRequestMessage.GetConversationByIdV2 request, BnetMessageConversationResponse response) {
            m_results.add(response);
        }

        @Override
        public void onGetConversationByIdV2Failure(BnetServiceRequestMessage.GetConversationByIdV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            m_results.add(type + " " + errorCode.name());
        }
    };

    @Test
    public void conversationArrivesAsItsContractAndAMissingOneFails() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "42", "Ana");
        // The reply is the conversation's JSON itself, with no envelope around it.
        standIn.put("/platform/Message/GetConversationByIdV2/7/", "{\"detail\": {\"conversationId\": \"7\", \"body\": \"See you\"},"
                + " \"users\": {\"42\": {\"membershipId\": \"42\", \"displayName\": \"Ana\"}}}");

        // The second constructor argument "1" is the value the query is checked for below as
        // format=1.
        new BnetServiceRequestMessage.GetConversationByIdV2("7", "1").getConversationByIdV2(m_listener, RuntimeEnvironment.getApplication());
        waitFor(() -> m_results.size() == 1);
        BnetMessageConversationResponse conversation = (BnetMessageConversationResponse) m_results.get(0);
        assertEquals("See you", conversation.detail.body);
        assertEquals("Ana", conversation.users.get("42").displayName);
        // The StandIn records each request, and the one for conversation 7 carried format=1 in its
        // query.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/Message/GetConversationByIdV2/7/") && r.query.contains("format=1")));

        // Conversation 8 has no reply put, and the second argument is null.
        new BnetServiceRequestMessage.GetConversationByIdV2("8", null).getConversationByIdV2(m_listener, RuntimeEnvironment.getApplication());
        waitFor(() -> m_results.size() == 2);
        // The failure string is the error type followed by the code name.
        assertEquals("NetworkError Unknown", m_results.get(1));
    }
}
