/*
 * Builds and sends requests to the platform web API's Message endpoints, which cover
 * conversations, message threads, counts and invitation reviews. Each static method starts a
 * Uri.Builder from the secure platform base URL; the invitation review POSTs use the signed-in
 * variant instead. It then appends "Message", an endpoint segment and any path arguments, adds the
 * "lc" locale query parameter, a trailing slash and optional query parameters. Finally it passes
 * the URL and a reply deserializer to GlobalConnectionManager's GET or POST helper and returns its
 * token. The class holds no state, so calls are independent and need no particular order.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseState;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import java.util.List;

/**
 * The class has only static methods and no fields, so there is nothing to construct or share. Each
 * call asks TorrinoNetSettings for the base URL and locale at the moment it runs.
 */
public final class BnetServiceMessage
{

    /**
     * Fetches one conversation by its id. The id becomes an encoded path segment, so an id such as
     * "a/b" is sent as "a%2Fb" and does not split the path. The reply is decoded with
     * BnetMessageConversationResponse.DESERIALIZER.
     */
    public static PlatformDataToken<BnetMessageConversationResponse> GetConversationByIdV2(String conversationId,
                                                                                           BnetTemplateFormat format,
                                                                                           ConnectionDataListener connectionDataListener, Context context,
                                                                                           ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        // buildUpon keeps the base URL's scheme, host and existing path, so the segments below are
        // added after whatever path the base already carries.
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        // The segment order is the route: interface, then function, then arguments. Swapping any
        // two of these appends produces a different path.
        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "GetConversationByIdV2" );         //function name

        // input arguments
        uriBuilder.appendPath( conversationId );

        // The builder keeps path and query apart, so this parameter lands in the query string even
        // though a path segment is appended on the next line. Query parameters appear in the order
        // they are added, so lc comes before format.
        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        // Appending an empty encoded segment adds a trailing slash to the path, so
        // .../GetConversationByIdV2/42 becomes .../GetConversationByIdV2/42/. The query set above
        // is left untouched.
        uriBuilder.appendEncodedPath( "" );

        // A null format leaves the parameter out entirely rather than sending an empty value. A
        // non-null format is sent as its toString() text, encoded by appendQueryParameter.
        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetMessageConversationResponse> deserializer = BnetMessageConversationResponse.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetMessageConversationResponse> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                               deserializer, 
                                                                                                               connectionDataListener, 
                                                                                                               connectionConfig );
        // The token comes straight from the connection manager, and this method adds no error or
        // reply handling of its own.
        return result;
    }

    /**
     * Fetches the conversation held with one member. The route segment is
     * "GetConversationWithMemberV2", which differs from this method's name, so the route cannot be
     * derived from the method name. Otherwise it mirrors GetConversationByIdV2 step for step, with
     * membershipId in place of the conversation id.
     */
    public static PlatformDataToken<BnetMessageConversationResponse> GetConversationWithMemberIdV2(String membershipId,
                                                                                                    BnetTemplateFormat format,
                                                                                                    ConnectionDataListener connectionDataListener, Context context,
                                                                                                    ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "GetConversationWithMemberV2" );         //function name

        // input arguments
        uriBuilder.appendPath( membershipId );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetMessageConversationResponse> deserializer = BnetMessageConversationResponse.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetMessageConversationResponse> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                               deserializer, 
                                                                                                               connectionDataListener, 
                                                                                                               connectionConfig );
        return result;
    }

    /**
     * Fetches one page of messages in a conversation. conversationId and page are required path
     * segments; format, before and after are optional query parameters added in that order after
     * lc. Example: id "42", page 1, before "900" and the others null give a path ending
     * /GetConversationThreadV3/42/1/ and a query of lc followed by before=900.
     */
    public static PlatformDataToken<BnetMessageSearchResult> GetConversationThreadV3(String conversationId,
                                                                                      Integer page,
                                                                                      BnetTemplateFormat format,
                                                                                      String before,
                                                                                      String after,
                                                                                      ConnectionDataListener connectionDataListener, Context context,
                                                                                      ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "GetConversationThreadV3" );         //function name

        // input arguments
        uriBuilder.appendPath( conversationId );
        // page is an Integer, so a null page throws NullPointerException here, before any request
        // is built or sent.
        uriBuilder.appendPath( page.toString() );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // before and after are already strings, so toString() returns the same text. Each is
        // skipped when null, so only the bounds the caller set appear in the URL.
        if ( before != null )
        {
            uriBuilder.appendQueryParameter( "before", before.toString() );
        }

        if ( after != null )
        {
            // When both bounds are set, the query reads lc, then format if given, then before,
            // then after.
            uriBuilder.appendQueryParameter( "after", after.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetMessageSearchResult> deserializer = BnetMessageSearchResult.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetMessageSearchResult> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                        deserializer, 
                                                                                                        connectionDataListener, 
                                                                                                        connectionConfig );
        return result;
    }

    /**
     * Saves a message into a conversation by POST. The URL carries only the route and locale, and
     * the request object goes in the body as its toString() text. A null request throws
     * NullPointerException before sending. The reply is decoded as a String by the decoder
     * SpecialDecoders finds for String.class.
     */
    public static PlatformDataToken<String> SaveMessageV3(BnetSaveMessageForConversationRequest saveMessageForConversationRequest,
                                                           ConnectionDataListener connectionDataListener, Context context,
                                                           ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "SaveMessageV3" );         //function name

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer( String.class );

        // Invoke the request
        PlatformDataToken<String> result = GlobalConnectionManager.platformPostRequest( builtUrl, 
                                                                                        saveMessageForConversationRequest.toString(), 
                                                                                        deserializer, 
                                                                                        connectionDataListener, 
                                                                                        connectionConfig );
        return result;
    }

    /**
     * Creates a conversation. It is built exactly like SaveMessageV3, with the CreateConversation
     * segment, the request's toString() text as the POST body and a String reply.
     */
    public static PlatformDataToken<String> CreateConversation(BnetCreateConversationRequest createConversationRequest,
                                                                ConnectionDataListener connectionDataListener, Context context,
                                                                ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "CreateConversation" );         //function name

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        // The trailing slash is added after the lc parameter, as in every method in this class.
        // The order of these two calls does not change the URL because path and query are kept
        // separately.
        uriBuilder.appendEncodedPath( "" );

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer( String.class );

        // Invoke the request
        PlatformDataToken<String> result = GlobalConnectionManager.platformPostRequest( builtUrl, 
                                                                                        createConversationRequest.toString(), 
                                                                                        deserializer, 
                                                                                        connectionDataListener, 
                                                                                        connectionConfig );
        return result;
    }

    /**
     * Fetches one page of the conversation list. page is the only path argument and must be
     * non-null, because its toString() is taken. Example: page 2 with a null format yields a path
     * ending /GetConversationsV5/2/ and only lc in the query.
     */
    public static PlatformDataToken<BnetMessageConversationSearchResult> GetConversationsV5(Integer page,
                                                                                             BnetTemplateFormat format,
                                                                                             ConnectionDataListener connectionDataListener, Context context,
                                                                                             ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "GetConversationsV5" );         //function name

        // input arguments
        uriBuilder.appendPath( page.toString() );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetMessageConversationSearchResult> deserializer = BnetMessageConversationSearchResult.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetMessageConversationSearchResult> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                                   deserializer, 
                                                                                                                   connectionDataListener, 
                                                                                                                   connectionConfig );
        return result;
    }

    /**
     * Has the same URL shape and reply type as GetConversationsV5, but on the
     * GetGroupConversations route. Both share BnetMessageConversationSearchResult.DESERIALIZER, so
     * a change to that type affects both.
     */
    public static PlatformDataToken<BnetMessageConversationSearchResult> GetGroupConversations(Integer page,
                                                                                                BnetTemplateFormat format,
                                                                                                ConnectionDataListener connectionDataListener, Context context,
                                                                                                ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "GetGroupConversations" );         //function name

        // input arguments
        uriBuilder.appendPath( page.toString() );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetMessageConversationSearchResult> deserializer = BnetMessageConversationSearchResult.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetMessageConversationSearchResult> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                                   deserializer, 
                                                                                                                   connectionDataListener, 
                                                                                                                   connectionConfig );
        return result;
    }

    /**
     * Leaves a conversation using a GET, not a POST, with the id as a path segment. The reply is
     * decoded as an Integer through SpecialDecoders.
     */
    public static PlatformDataToken<Integer> LeaveConversation(String conversationId,
                                                                ConnectionDataListener connectionDataListener, Context context,
                                                                ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "LeaveConversation" );         //function name

        // input arguments
        uriBuilder.appendPath( conversationId );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer( Integer.class );

        // Invoke the request
        PlatformDataToken<Integer> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                        deserializer, 
                                                                                        connectionDataListener, 
                                                                                        connectionConfig );
        return result;
    }

    /**
     * Answers one invitation with a POST that has no body; invitationId, responseCode and
     * responseState are all path segments, in that order. The base URL comes from
     * getPlatformURLSecureIfSignedIn rather than getPlatformURLSecure. The same holds for every
     * invitation review POST in this class, while the invitation GETs further down use the plain
     * secure URL.
     */
    public static PlatformDataToken<BnetInvitation> ReviewInvitation(String invitationId,
                                                                      String responseCode,
                                                                      BnetInvitationResponseState responseState,
                                                                      ConnectionDataListener connectionDataListener, Context context,
                                                                      ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn( context );
        // The signed-in base URL is parsed exactly like the plain one, so every step after this
        // line matches the other builders.
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Message" );         //interface name
        uriBuilder.appendPath( "Invitations" );         //function name

        // input arguments
        uriBuilder.appendPath( invitationId );
        uriBuilder.appendPath( responseCode );
        // responseState is sent as its toString() text and must be non-null. The text overload
        // further down takes that value directly as a String.
        uriBuilder.appendPath( responseState.toString() );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetInvitation> deserializer = BnetInvitation.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetInvitation> result = GlobalConnectionManager.platformPostRequest( builtUrl, 
                                                                                               null, 
                                                                                               deserializer, 
                                                                                               connectionDataListener, 
                                                                                               connectionConfig );
        return result;
    }

    /**
     * GETs Message/GetConversationsV2/{page}/{pagesize}/: a page of the older conversation list.
     */
    public static PlatformDataToken<List<BnetLegacyConversationV2>> GetConversationsV2(String page, String pagesize, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Builds the URL inline rather than through named locals, but in the same order as the
        // methods above: base, route segments, arguments, lc, then the trailing slash.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationsV2");
        // page and pagesize arrive as text and are appended as given, each encoded as one segment.
        // Nothing here checks that they are numbers.
        uriBuilder.appendPath(page);
        uriBuilder.appendPath(pagesize);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // List.class alone carries no element type, so the element deserializer is passed
        // alongside it to match the List<BnetLegacyConversationV2> return type.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(List.class, BnetLegacyConversationV2.DESERIALIZER), listener, config);
    }

    /**
     * POSTs postBody to Message/SaveMessageV2/; the reply is the saved message's id.
     */
    public static PlatformDataToken<String> SaveMessageV2(BnetLegacySaveMessageRequestV2 postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("SaveMessageV2");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // The body is postBody.toString(). A null postBody throws NullPointerException while the
        // arguments are evaluated, before the request is made.
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), postBody.toString(), SpecialDecoders.findDeserializer(String.class), listener, config);
    }

    /**
     * GETs Message/GetConversationWithMember/{membershipId}/ (the V2 call's path without its suffix).
     */
    public static PlatformDataToken<BnetLegacyConversationV2> GetConversationWithMemberId(String membershipId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        // The reply uses the legacy conversation deserializer rather than
        // BnetMessageConversationResponse, which the V2 overloads use.
        uriBuilder.appendPath("GetConversationWithMember");
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyConversationV2.DESERIALIZER, listener, config);
    }

    /**
     * GETs Message/GetConversationById/{conversationId}/.
     */
    public static PlatformDataToken<BnetLegacyConversationV2> GetConversationById(String conversationId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationById");
        // conversationId is encoded as a single segment. The reply is the same legacy type as
        // GetConversationWithMemberId.
        uriBuilder.appendPath(conversationId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyConversationV2.DESERIALIZER, listener, config);
    }

    /**
     * GETs Message/GetUnreadConversationCountV2/.
     */
    public static PlatformDataToken<Integer> GetUnreadConversationCountV2(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // The four unread counters and the total counter share one shape: no arguments, only lc in
        // the query, and an Integer reply. They differ only in the route segment.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetUnreadConversationCountV2");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // findDeserializer is called on each request rather than held in a field, so the decoder
        // used is whatever SpecialDecoders returns at call time.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Message/GetUnreadConversationCountV3/.
     */
    public static PlatformDataToken<Integer> GetUnreadConversationCountV3(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Same as the V2 counter except for the route segment; the reply is still decoded as an
        // Integer.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetUnreadConversationCountV3");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Message/GetUnreadGroupConversationCount/.
     */
    public static PlatformDataToken<Integer> GetUnreadGroupConversationCount(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetUnreadGroupConversationCount");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Message/GetUnreadConversationCountV4/.
     */
    public static PlatformDataToken<Integer> GetUnreadConversationCountV4(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetUnreadConversationCountV4");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Message/GetTotalConversationCount/.
     */
    public static PlatformDataToken<Integer> GetTotalConversationCount(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Built like the unread counters above, with the GetTotalConversationCount segment.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetTotalConversationCount");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * POSTs, with no body, to Message/UpdateConversationLastViewedTimestamp/.
     */
    public static PlatformDataToken<Integer> UpdateConversationLastViewedTimestamp(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // A POST that names no conversation and sends no timestamp, so the route and lc are the
        // whole request.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("UpdateConversationLastViewedTimestamp");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // Passing null as the body sets this apart from the POSTs that send a request object. The
        // Integer reply comes through SpecialDecoders, as for the count GETs.
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Message/GetConversationsV3/{page}/{pagesize}/.
     */
    public static PlatformDataToken<BnetLegacyConversationResponse> GetConversationsV3(String page, String pagesize, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Handles page and pagesize the same way as GetConversationsV2, but the reply is a single
        // BnetLegacyConversationResponse rather than a list.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationsV3");
        uriBuilder.appendPath(page);
        uriBuilder.appendPath(pagesize);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyConversationResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Message/GetConversationThreadV2/{conversationId}/{page}/{pagesize}/.
     */
    public static PlatformDataToken<List<BnetLegacyConversationMessageV2>> GetConversationThreadV2(String conversationId, String page, String pagesize, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // conversationId, page and pagesize are appended in that order. Because all three are
        // plain strings, swapping page and pagesize would still build a well-formed URL, just with
        // the values reversed.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationThreadV2");
        uriBuilder.appendPath(conversationId);
        uriBuilder.appendPath(page);
        uriBuilder.appendPath(pagesize);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // As in GetConversationsV2, List.class is paired with the element deserializer so the
        // reply type matches List<BnetLegacyConversationMessageV2>.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(List.class, BnetLegacyConversationMessageV2.DESERIALIZER), listener, config);
    }

    /**
     * GETs Message/GetConversationsV4/{page}/; format is sent when not null.
     */
    public static PlatformDataToken<BnetMessageConversationSearchResult> GetConversationsV4(String page, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Takes page and format as text, so unlike GetConversationsV5 no toString() is called on
        // page. format is added after the trailing-slash step, which does not matter because path
        // and query are built separately.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationsV4");
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageConversationSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GetGroupConversations with the page and format as text, as the request wrappers hold them.
     */
    public static PlatformDataToken<BnetMessageConversationSearchResult> GetGroupConversations(String page, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of GetGroupConversations. When page is the decimal text of a number, it
        // yields the same path and query as the Integer overload, since Integer.toString produces
        // that same text.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetGroupConversations");
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageConversationSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GetConversationThreadV3 with the page and format as text and no before/after bounds.
     */
    public static PlatformDataToken<BnetMessageSearchResult> GetConversationThreadV3(String conversationId, String page, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of GetConversationThreadV3 that cannot send before or after. Only lc and,
        // when non-null, format appear in the query.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationThreadV3");
        uriBuilder.appendPath(conversationId);
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GetConversationWithMemberIdV2 with the format as text.
     */
    public static PlatformDataToken<BnetMessageConversationResponse> GetConversationWithMemberIdV2(String membershipId, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Uses the same GetConversationWithMemberV2 route as the typed overload, with the format
        // string sent unchanged when non-null.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationWithMemberV2");
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageConversationResponse.DESERIALIZER, listener, config);
    }

    /**
     * GetConversationByIdV2 with the format as text.
     */
    public static PlatformDataToken<BnetMessageConversationResponse> GetConversationByIdV2(String conversationId, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of GetConversationByIdV2. Given the same id and a format text equal to the
        // typed value's toString(), both overloads build identical URLs.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationByIdV2");
        uriBuilder.appendPath(conversationId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageConversationResponse.DESERIALIZER, listener, config);
    }

    /**
     * GetConversationsV5 with the page and format as text.
     */
    public static PlatformDataToken<BnetMessageConversationSearchResult> GetConversationsV5(String page, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of GetConversationsV5. page is appended without conversion, so "03" is
        // sent as 03, whereas the Integer overload would send 3.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("GetConversationsV5");
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetMessageConversationSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Message/Invitations/{invitationId}/Details/.
     */
    public static PlatformDataToken<BnetInvitationResponseCodeDetail> GetInvitationDetails(String invitationId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Details is a fixed segment after the id, so the path reads Invitations/{id}/Details/.
        // This GET uses the plain secure base URL, unlike the review POSTs.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath(invitationId);
        uriBuilder.appendPath("Details");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetInvitationResponseCodeDetail.DESERIALIZER, listener, config);
    }

    /**
     * POSTs the invitations listed in postBody to Message/Invitations/ReviewListDirect/{responseState}/.
     */
    public static PlatformDataToken<List<BnetEntityActionResult>> ReviewInvitations(BnetEntityList postBody, String responseState, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Answers several invitations in one POST. The invitations travel in postBody's toString()
        // text, and responseState is a path segment. The reply is decoded with List.class plus
        // BnetEntityActionResult.DESERIALIZER.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath("ReviewListDirect");
        // responseState is text here and is encoded like any other segment. Unlike
        // ReviewInvitation, this method has no overload taking BnetInvitationResponseState.
        uriBuilder.appendPath(responseState);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), postBody.toString(), SpecialDecoders.findDeserializer(List.class, BnetEntityActionResult.DESERIALIZER), listener, config);
    }

    /**
     * POSTs, with no body, to Message/Invitations/ReviewDirect/{invitationId}/{responseState}/.
     */
    public static PlatformDataToken<BnetInvitation> ReviewInvitationDirect(String invitationId, String responseState, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Answers one invitation by id without a response code, unlike ReviewInvitation.
        // ReviewDirect is a fixed segment placed before the id.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath("ReviewDirect");
        uriBuilder.appendPath(invitationId);
        uriBuilder.appendPath(responseState);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // With a null body, the invitation id and state in the path are the whole request.
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, BnetInvitation.DESERIALIZER, listener, config);
    }

    /**
     * ReviewInvitation with the response state as text.
     */
    public static PlatformDataToken<BnetInvitation> ReviewInvitation(String invitationId, String responseCode, String responseState, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of ReviewInvitation. It takes the same three path arguments in the same
        // order, with responseState sent as given instead of through toString().
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath(invitationId);
        uriBuilder.appendPath(responseCode);
        uriBuilder.appendPath(responseState);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, BnetInvitation.DESERIALIZER, listener, config);
    }

    /**
     * POSTs, with no body, to Message/Invitations/ReviewAllDirect/{invitationType}/{responseState}/.
     */
    public static PlatformDataToken<List<BnetEntityActionResult>> ReviewAllInvitations(String invitationType, String responseState, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Answers every invitation of one type at once. invitationType and responseState are path
        // segments and the body is null, so the URL alone identifies which invitations are
        // affected.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath("ReviewAllDirect");
        uriBuilder.appendPath(invitationType);
        uriBuilder.appendPath(responseState);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // The reply is decoded as a list, as in ReviewInvitations, even though no list is sent.
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, SpecialDecoders.findDeserializer(List.class, BnetEntityActionResult.DESERIALIZER), listener, config);
    }

    /**
     * GETs Message/Invitations/Alliance/InvitedToJoin/{groupId}/{page}/.
     */
    public static PlatformDataToken<BnetGroupInvitationSearchResponse> GetAllianceInvitedToJoinInvitations(String groupId, String page, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Pages through a group's invitations. groupId and page follow the fixed
        // Invitations/Alliance/InvitedToJoin segments, and the reply shares its type and decoder
        // with GetAllianceJoinInvitations.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath("Alliance");
        uriBuilder.appendPath("InvitedToJoin");
        uriBuilder.appendPath(groupId);
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupInvitationSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Message/Invitations/Alliance/Join/{groupId}/{page}/.
     */
    public static PlatformDataToken<BnetGroupInvitationSearchResponse> GetAllianceJoinInvitations(String groupId, String page, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Identical to GetAllianceInvitedToJoinInvitations except for the Join segment. A change
        // to the argument order or reply type should be made in both methods.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Message");
        uriBuilder.appendPath("Invitations");
        uriBuilder.appendPath("Alliance");
        uriBuilder.appendPath("Join");
        uriBuilder.appendPath(groupId);
        uriBuilder.appendPath(page);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupInvitationSearchResponse.DESERIALIZER, listener, config);
    }

}
