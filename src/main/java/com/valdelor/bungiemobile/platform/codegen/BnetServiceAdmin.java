/*
 * Static helpers that each build the URL for one admin endpoint and pass it to
 * GlobalConnectionManager, returning the ConnectionDataToken that call gives back. Every method
 * follows the same path. It takes the base URL from TorrinoNetSettings, appends fixed path
 * segments (plus a membership ID where the route needs one), adds the lc locale parameter and ends
 * the path with a slash. It then picks a deserializer for the expected reply. Report, ban and
 * ignore actions are POSTs whose body is the request object's toString(); the member search and
 * ban-state lookups are GETs.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.SpecialDecoders;

import java.util.List;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * The class has no fields, so calls share no state and may be made in any order or concurrently
 * from this class's side.
 */
public final class BnetServiceAdmin {
    /**
     * Posts with a null body to Admin/Assigned and expects a JSON list whose elements are decoded
     * by BnetReportedItemResponse.DESERIALIZER.
     */
    public static ConnectionDataToken GetAssignedReports(ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Assigned");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // Appending an empty encoded segment ends the path with a slash. The builder keeps the
        // query apart from the path, so for a locale string L the URL comes out as
        // base/Admin/Assigned/?lc=L.
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        // List.class is passed along with the element deserializer, so the reply is read as a list
        // rather than a single report.
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetReportedItemResponse.DESERIALIZER);
        return GlobalConnectionManager.platformPostRequest(url, null, deserializer, l);
    }
    /**
     * Posts the resolution to Admin/Assigned/Resolve, and the reply is decoded as a single
     * Integer.
     */
    public static ConnectionDataToken ResolveReport(BnetReportResolution postBodyObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Assigned");
        uriBuilder.appendPath("Resolve");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        // postBodyObject must not be null, because toString() is called on it to produce the
        // request body.
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }
    /**
     * Takes the same body type and gives the same Integer reply as ResolveReport, but the route is
     * Admin/Reports/Overturn rather than under Assigned.
     */
    public static ConnectionDataToken OverturnReport(BnetReportResolution postBodyObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Reports");
        uriBuilder.appendPath("Overturn");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Gets reports that have been resolved for a given user
     * @param postBodyObject the paging query
     * @param membershipId the user's membership ID
     */
    public static ConnectionDataToken GetDisciplinedReportsForMember(BnetPagedQuery postBodyObject, String membershipId, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Member");
        // membershipId becomes its own segment between Member and Reports; appendPath encodes it,
        // so a '/' inside the ID cannot create extra segments.
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendPath("Reports");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        // The reply is a paged search result, decoded directly by its class deserializer rather
        // than through SpecialDecoders.
        ClassDeserializer<BnetReportedItemResponseSearchResult> deserializer = BnetReportedItemResponseSearchResult.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Gets reports that have been resolved
     * @param postBodyObject the paging query
     */
    public static ConnectionDataToken GetResolvedReports(BnetPagedQuery postBodyObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        // Uses the same paged-query body and search-result reply as
        // GetDisciplinedReportsForMember, but with no member segment in the route.
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Reports");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<BnetReportedItemResponseSearchResult> deserializer = BnetReportedItemResponseSearchResult.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Globally ignores an item.
     * @param  postBodyObject the ignore request.
     */
    public static ConnectionDataToken GloballyIgnoreItem(BnetIgnoreItemRequest postBodyObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        // The route is Admin/Ignores/GloballyIgnore, and the reply is read as an Integer like the
        // other admin write actions.
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Ignores");
        uriBuilder.appendPath("GloballyIgnore");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Overrides the ban on an user.
     * @param  postBodyObject the ban request.
     * @param  membershipId the users MembershipId
     */
    public static ConnectionDataToken OverrideBanOnUser(BnetUserBanRequest postBodyObject, String membershipId, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Member");
        uriBuilder.appendPath(membershipId);
        // The target user comes from the path (Member/{membershipId}/SetBan), while the body is
        // postBodyObject.toString().
        uriBuilder.appendPath("SetBan");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Overrides an ignore.
     * @param  postBodyObject the ignore override request.
     */
    public static ConnectionDataToken OverrideGlobalIgnore(BnetIgnoreItemOverrideRequest postBodyObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Ignores");
        // Shares the Admin/Ignores prefix with GloballyIgnoreItem, ending in OverrideGlobalIgnore
        // instead.
        uriBuilder.appendPath("OverrideGlobalIgnore");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);
        return GlobalConnectionManager.platformPostRequest(url, postBodyObject.toString(), deserializer, l);
    }

    /**
     * Searches all users.
     * @param  qObject the search text; only sent when not null.
     */
    public static ConnectionDataToken AdminUserSearch(String qObject, ConnectionDataListener l, Context context) {
        // Unlike the other admin calls, the base URL comes from getPlatformURLSecureIfSignedIn,
        // and the lookup is a GET with no body.
        String siteId = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Member");
        uriBuilder.appendPath("Search");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // Query parameters are kept apart from the path, so q lands after lc even though it is
        // added after the trailing slash.
        if (qObject != null) {
            uriBuilder.appendQueryParameter("q", qObject);
        }

        String url = uriBuilder.build().toString();
        // The reply is decoded as a list of BnetGeneralUser entries.
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetGeneralUser.DESERIALIZER);
        return GlobalConnectionManager.platformGetRequest(url, deserializer, l);
    }

    /**
     * Issues a GET to Admin/Member/{membershipId}/GetBanState and decodes the reply with
     * BnetUserBanState.DESERIALIZER.
     */
    public static ConnectionDataToken GetUserBanState(String membershipId, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Admin");
        uriBuilder.appendPath("Member");
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendPath("GetBanState");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<BnetUserBanState> deserializer = BnetUserBanState.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(url, deserializer, l);
    }
}
