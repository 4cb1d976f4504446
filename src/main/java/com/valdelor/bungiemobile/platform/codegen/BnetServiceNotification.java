/*
 * Builds and sends requests to the platform web API's Notification endpoints: recent
 * notifications, their count, a reset call and an event channel request. Each static method
 * appends "Notification" and an endpoint segment to the secure platform base URL, then adds any
 * path arguments, the "lc" locale query parameter, a trailing slash and optional query parameters.
 * It hands the URL and a reply deserializer to GlobalConnectionManager's GET or POST helper and
 * returns its token. No state is kept between calls.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.realtimeeventing.BnetEventChannelResponse;
import com.valdelor.bungiemobile.platform.SpecialDecoders;

public final class BnetServiceNotification
{

    /**
     * Fetches recent notifications. The only optional input is format, sent as its toString() text
     * when non-null. The reply is decoded with BnetNotificationResponse.DESERIALIZER.
     */
    public static PlatformDataToken<BnetNotificationResponse> GetRecentNotifications(BnetTemplateFormat format,
                                                                                     ConnectionDataListener connectionDataListener, Context context,
                                                                                     ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Notification" );         //interface name
        uriBuilder.appendPath( "GetRecent" );         //function name

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        if ( format != null )
        {
            uriBuilder.appendQueryParameter( "format", format.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetNotificationResponse> deserializer = BnetNotificationResponse.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetNotificationResponse> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                         deserializer, 
                                                                                                         connectionDataListener, 
                                                                                                         connectionConfig );
        return result;
    }

    /**
     * ack and tab are required path segments, and calling toString() on either throws
     * NullPointerException when it is null. timeout is optional and goes in the query. Example:
     * ack 5, tab 0 and timeout 30 give a path ending /Notification/Events/5/0/ and a query of lc
     * followed by timeout=30.
     */
    public static PlatformDataToken<BnetEventChannelResponse> GetRealTimeEvents(Integer ack,
                                                                                 Integer tab,
                                                                                 Integer timeout,
                                                                                 ConnectionDataListener connectionDataListener, Context context,
                                                                                 ConnectionConfig connectionConfig )
    {
        // Build the url parameters
        String url = TorrinoNetSettings.getPlatformURLSecure( context );
        Uri.Builder uriBuilder = Uri.parse( url ).buildUpon();

        uriBuilder.appendPath( "Notification" );         //interface name
        uriBuilder.appendPath( "Events" );         //function name

        // input arguments
        uriBuilder.appendPath( ack.toString() );
        uriBuilder.appendPath( tab.toString() );

        uriBuilder.appendQueryParameter( "lc", TorrinoNetSettings.getLocaleString() );
        uriBuilder.appendEncodedPath( "" );

        // A null timeout leaves the parameter out rather than sending an empty value. It is added
        // after lc, so it always follows it in the query.
        if ( timeout != null )
        {
            uriBuilder.appendQueryParameter( "timeout", timeout.toString() );
        }

        // Build the url
        String builtUrl = uriBuilder.build().toString();

        // special decode format
        ClassDeserializer<BnetEventChannelResponse> deserializer = BnetEventChannelResponse.DESERIALIZER;

        // Invoke the request
        PlatformDataToken<BnetEventChannelResponse> result = GlobalConnectionManager.platformGetRequest( builtUrl, 
                                                                                                         deserializer, 
                                                                                                         connectionDataListener, 
                                                                                                         connectionConfig );
        return result;
    }

    /**
     * POSTs, with no body, to Notification/Reset/: marks the recent notifications seen.
     */
    public static PlatformDataToken<Integer> ResetNotification(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // A POST with a null body, so only the route and lc are sent. The reply is decoded as an
        // Integer through SpecialDecoders.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Notification");
        uriBuilder.appendPath("Reset");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GETs Notification/GetRecentCount/.
     */
    public static PlatformDataToken<Integer> GetRecentNotificationCount(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Built like the Message count GETs: no arguments, lc only in the query, and an Integer
        // reply.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Notification");
        uriBuilder.appendPath("GetRecentCount");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * GetRecentNotifications with the format as text.
     */
    public static PlatformDataToken<BnetNotificationResponse> GetRecentNotifications(String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text overload of GetRecentNotifications. It uses the same route and reply type, with the
        // format string sent unchanged when non-null.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Notification");
        uriBuilder.appendPath("GetRecent");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetNotificationResponse.DESERIALIZER, listener, config);
    }

}
