/*
 * Builds request URLs for the platform's User routes and passes each one, with a matching response
 * decoder, to GlobalConnectionManager, returning the PlatformDataToken it gives back. Every method
 * follows the same path: pick a base URL from TorrinoNetSettings using the Context, append "User"
 * and the route segments, add the "lc" locale parameter, end the path with an empty encoded
 * segment, then issue a GET or a POST. POST methods send the request object's toString() as the
 * body, except SetAcknowledged, which sends null. The class holds no state, so calls are
 * independent and can be made in any order.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetMobileAppPairing;

import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields. Each route and its decoder are fixed by the string
 * literals and deserializer choices inside each method, not by the method names, which often
 * differ from the route text.
 */
public final class BnetServiceUser {

    // *** Various User endpoints
    public static PlatformDataToken<Integer> UpdateUser(BnetUserEditRequest postBody,
                                                        ConnectionDataListener dataListener,
                                                        Context ctx,
                                                        ConnectionConfig config) {
        {
            // The secure base URL is read on every call, so a change in settings applies to the
            // next request. The route segments below are appended after whatever path that base
            // already carries.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            // buildUpon starts a builder that already holds the base's scheme, authority, path and
            // query, so anything the base carries comes before the segments and the lc parameter
            // added here.
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                // appendPath percent-encodes each segment, so a segment can never add extra path
                // levels. Route names made only of letters pass through unchanged.
                builder.appendPath("User");
                builder.appendPath("UpdateUser");
                // The locale is fetched at call time and sent as "lc". The builder keeps query and
                // path apart, so adding the parameter before the last path step does not move it
                // into the path.
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                // Appending an empty encoded segment gives the path a trailing slash, so the URL
                // reads like base/User/UpdateUser/?lc=xx. Dropping this line drops the slash and
                // changes the route string the server receives.
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The Integer result is decoded through the shared class-based lookup in
            // SpecialDecoders, not a generated DESERIALIZER, which is why the variable has a
            // wildcard type.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);

            // postBody.toString() supplies the request body, so a null postBody throws
            // NullPointerException here before any request starts. The token is returned to the
            // caller as it comes back.
            PlatformDataToken<Integer> dataToken = GlobalConnectionManager.platformPostRequest(url,
                                                                                               postBody.toString(),
                                                                                               deserializer,
                                                                                               dataListener,
                                                                                               config);
            return dataToken;
        }
    }

    public static PlatformDataToken<String> UpdateDestinyEmblemAvatar(BnetDestinyEmblemSourceRequest postBody,
                                                                      ConnectionDataListener dataListener,
                                                                      Context ctx,
                                                                      ConnectionConfig config) {
        {
            // Uses the same base and suffix steps as UpdateUser; only the route name and the
            // decoder differ.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("UpdateDestinyEmblemAvatar");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The String result is looked up by class, the same way as the Integer result of
            // UpdateUser.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(String.class);

            // The body is the emblem source request's toString(), under the same null rule as the
            // other POST methods.
            PlatformDataToken<String> dataToken = GlobalConnectionManager.platformPostRequest(url,
                                                                                               postBody.toString(),
                                                                                               deserializer,
                                                                                               dataListener,
                                                                                               config);
            return dataToken;
        }
    }

    public static PlatformDataToken<Integer> UpdateNotificationSetting(BnetNotificationUpdateRequest postBody,
                                                                       ConnectionDataListener dataListener,
                                                                       Context ctx,
                                                                       ConnectionConfig config) {
        {
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                // This route spans three segments, giving base/User/Notification/Update/?lc=xx,
                // and does not follow the method name.
                builder.appendPath("User");
                builder.appendPath("Notification");
                builder.appendPath("Update");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // Uses the Integer decoder as in UpdateUser.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Integer.class);

            // The body is the notification update request's toString().
            PlatformDataToken<Integer> dataToken = GlobalConnectionManager.platformPostRequest(url,
                                                                                               postBody.toString(),
                                                                                               deserializer,
                                                                                               dataListener,
                                                                                               config);
            return dataToken;
        }
    }

    /**
     * GETs User/GetTorrinoNetUser. The method name is not part of the URL, so renaming the method
     * leaves the route unchanged.
     */
    public static PlatformDataToken<BnetUserDetail> GetCurrentUser(ConnectionDataListener dataListener,
                                                                   Context ctx,
                                                                   ConnectionConfig config) {
        {
            // Uses getPlatformURLSecure, not the signed-in variant used by several lookups further
            // down.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetTorrinoNetUser");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The generated type's own DESERIALIZER decodes the response, so the variable carries
            // the concrete type instead of a wildcard.
            final ClassDeserializer<BnetUserDetail> deserializer = BnetUserDetail.DESERIALIZER;

            // A GET has no body, so platformGetRequest receives only the URL, decoder, listener
            // and config.
            PlatformDataToken<BnetUserDetail> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                     deserializer,
                                                                                                     dataListener,
                                                                                                     config);
            return dataToken;
        }
    }

    public static PlatformDataToken<BnetUserCounts> GetCountsForCurrentUser(ConnectionDataListener dataListener,
                                                                            Context ctx,
                                                                            ConnectionConfig config) {
        {
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                // The route segment is "GetCounts", shorter than the method name.
                builder.appendPath("GetCounts");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // BnetUserCounts.DESERIALIZER must match the token type declared on the method.
            final ClassDeserializer<BnetUserCounts> deserializer = BnetUserCounts.DESERIALIZER;

            PlatformDataToken<BnetUserCounts> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                     deserializer,
                                                                                                     dataListener,
                                                                                                     config);
            return dataToken;
        }
    }

    public static PlatformDataToken<BnetGeneralUser> GetTorrinoNetUserById(String id,
                                                                          ConnectionDataListener dataListener,
                                                                          Context ctx,
                                                                          ConnectionConfig config) {
        {
            // The base comes from getPlatformURLSecureIfSignedIn rather than getPlatformURLSecure.
            // In this class, GetTorrinoNetUserById, SearchUsers, GetTorrinoAccount,
            // SearchUsersPagedV2 and GetAvailableThemes make that choice, so keep each method's
            // choice when editing.
            String uri = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetTorrinoNetUserById");
                // The id becomes its own encoded segment: id "123" gives
                // base/User/GetTorrinoNetUserById/123/?lc=xx. A "/" or a space in the id is
                // percent-encoded rather than splitting the path.
                builder.appendPath(id);
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // Single-user lookups decode into BnetGeneralUser, the same element type SearchUsers
            // uses for its list.
            final ClassDeserializer<BnetGeneralUser> deserializer = BnetGeneralUser.DESERIALIZER;

            PlatformDataToken<BnetGeneralUser> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                      deserializer,
                                                                                                      dataListener,
                                                                                                      config);
            return dataToken;
        }
    }

    public static PlatformDataToken<List<BnetGeneralUser>> SearchUsers(String q,
                                                                       ConnectionDataListener dataListener,
                                                                       Context ctx,
                                                                       ConnectionConfig config) {
        {
            // Same signed-in base variant as GetTorrinoNetUserById.
            String uri = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("SearchUsers");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");
                // q is added only when non-null, after lc, so the query reads ?lc=xx&q=name. A
                // null q sends no q parameter at all, while an empty string sends "q=" with an
                // empty value.
                if (q != null) builder.appendQueryParameter("q", q);

            final String url = builder.build().toString();

            // The List decoder receives BnetGeneralUser.DESERIALIZER for its elements, matching
            // the List<BnetGeneralUser> token type.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetGeneralUser.DESERIALIZER);

            PlatformDataToken<List<BnetGeneralUser>> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                             deserializer,
                                                                                                             dataListener,
                                                                                                             config);
            return dataToken;
        }
    }

    /**
     * GETs User/GetTorrinoAccount/{membershipId}/{membershipType}. The two segments must appear in
     * this order.
     */
    public static PlatformDataToken<BnetTorrinoAccount> GetTorrinoAccount(String membershipId,
                                                                        BnetTorrinoMembershipType membershipType,
                                                                        ConnectionDataListener dataListener,
                                                                        Context ctx,
                                                                        ConnectionConfig config) {
        {
            String uri = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetTorrinoAccount");
                // The type segment is whatever membershipType.toString() returns, so that method
                // defines the URL text. A null membershipType throws NullPointerException before
                // the URL is built.
                builder.appendPath(membershipId);
                builder.appendPath(membershipType.toString());
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            final ClassDeserializer<BnetTorrinoAccount> deserializer = BnetTorrinoAccount.DESERIALIZER;

            PlatformDataToken<BnetTorrinoAccount> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                        deserializer,
                                                                                                        dataListener,
                                                                                                        config);
            return dataToken;
        }
    }

    /**
     * GETs the signed-in user's account. It uses the same deserializer as GetTorrinoAccount but has
     * no id segments.
     */
    public static PlatformDataToken<BnetTorrinoAccount> GetCurrentTorrinoAccount(
                                                                         ConnectionDataListener dataListener,
                                                                         Context ctx,
                                                                         ConnectionConfig config) {
        {
            // Unlike GetTorrinoAccount, this route uses getPlatformURLSecure rather than the
            // signed-in variant.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetCurrentTorrinoAccount");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            final ClassDeserializer<BnetTorrinoAccount> deserializer = BnetTorrinoAccount.DESERIALIZER;

            PlatformDataToken<BnetTorrinoAccount> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                        deserializer,
                                                                                                        dataListener,
                                                                                                        config);
            return dataToken;
        }
    }

    public static PlatformDataToken<BnetSearchResultGeneralUser> SearchUsersPagedV2(String searchString,
                                                                                    Integer currentPage,
                                                                                    Integer itemsPerPage,
                                                                                    ConnectionDataListener dataListener,
                                                                                    Context ctx,
                                                                                    ConnectionConfig config) {
        {
            String uri = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                // The route segment is "SearchUsersPaged", without the V2 of the method name.
                builder.appendPath("SearchUsersPaged");
                // Search text, page and page size become three segments in that order:
                // ("guardian", 1, 25) gives base/User/SearchUsersPaged/guardian/1/25/?lc=xx.
                builder.appendPath(searchString);
                // Calling toString on the boxed Integers means a null currentPage or itemsPerPage
                // throws NullPointerException here. No range check is made, so 0 or negative
                // numbers are sent as written.
                builder.appendPath(currentPage.toString());
                builder.appendPath(itemsPerPage.toString());
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The paged response decodes into one result object, not a List as in SearchUsers.
            final ClassDeserializer<BnetSearchResultGeneralUser> deserializer = BnetSearchResultGeneralUser.DESERIALIZER;

            PlatformDataToken<BnetSearchResultGeneralUser> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                                   deserializer,
                                                                                                                   dataListener,
                                                                                                                   config);
            return dataToken;
        }
    }

    public static PlatformDataToken<List<BnetNotificationSetting>> GetNotificationSettings(
                                                                         ConnectionDataListener dataListener,
                                                                         Context ctx,
                                                                         ConnectionConfig config) {
        {
            // Uses the secure base without the signed-in variant.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                // The route and the method name match here, unlike several other methods.
                builder.appendPath("GetNotificationSettings");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // Notification settings arrive as a list whose elements are decoded by
            // BnetNotificationSetting.DESERIALIZER.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetNotificationSetting.DESERIALIZER);

            PlatformDataToken<List<BnetNotificationSetting>> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                                     deserializer,
                                                                                                                     dataListener,
                                                                                                                     config);
            return dataToken;
        }
    }

    public static PlatformDataToken<Map<Integer, String>> GetAvailableAvatars(ConnectionDataListener dataListener,
                                                       Context ctx,
                                                       ConnectionConfig config) {
        {
            // Uses the same base choice as GetNotificationSettings.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetAvailableAvatars");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The Map decoder gets two Class arguments, so the result is read as Integer keys
            // mapping to String values, in the order the token type declares.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Map.class, Integer.class, String.class);

            PlatformDataToken<Map<Integer, String>> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                         deserializer,
                                                                                                         dataListener,
                                                                                                         config);
            return dataToken;
        }
    }

    public static PlatformDataToken<List<BnetUserTheme>> GetAvailableThemes(ConnectionDataListener dataListener,
                                                            Context ctx,
                                                            ConnectionConfig config) {
        {
            // Uses the signed-in base variant, unlike the neighbouring GetAvailableAvatars.
            String uri = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("GetAvailableThemes");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // Each theme element is decoded by BnetUserTheme.DESERIALIZER inside the List decoder.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetUserTheme.DESERIALIZER);

            PlatformDataToken<List<BnetUserTheme>> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                          deserializer,
                                                                                                          dataListener,
                                                                                                          config);
            return dataToken;
        }
    }

    public static PlatformDataToken<Boolean> UpdateStateInfoForMobileAppPair(BnetMobileAppPairing postBody,
                                                                             ConnectionDataListener dataListener,
                                                                             Context ctx,
                                                                             ConnectionConfig config) {
        {
            // This POST uses getPlatformURLSecure, like the other POST methods in this class.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("UpdateStateInfoForMobileAppPair");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The Boolean result is looked up by class, as in SetAcknowledged.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Boolean.class);

            // The body is the pairing object's toString(); a null postBody throws
            // NullPointerException here.
            PlatformDataToken<Boolean> dataToken = GlobalConnectionManager.platformPostRequest(url,
                                                                                               postBody.toString(),
                                                                                               deserializer,
                                                                                               dataListener,
                                                                                               config);
            return dataToken;
        }
    }

    public static PlatformDataToken<Map<String, BnetTorrinoMembershipType>> GetUserMembershipIds(
                                                                         Boolean excludebungienet,
                                                                         ConnectionDataListener dataListener,
                                                                         Context ctx,
                                                                         ConnectionConfig config) {
        {
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                // The route segment is "GetMembershipIds", not the method name.
                builder.appendPath("GetMembershipIds");
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");
                // excludebungienet is sent only when non-null, using Boolean.toString, so TRUE
                // yields ?lc=xx&excludebungienet=true. A null value leaves the parameter out
                // entirely.
                if (excludebungienet != null) builder.appendQueryParameter("excludebungienet", excludebungienet.toString());

            final String url = builder.build().toString();

            // The value decoder is a deserializer, not a Class, unlike the Integer/String pair in
            // GetAvailableAvatars. It must match BnetTorrinoMembershipType in the token type.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Map.class, String.class, BnetTorrinoMembershipType.DESERIALIZER);

            // The token's Map<String, BnetTorrinoMembershipType> must agree with the key class and
            // value decoder passed above.
            PlatformDataToken<Map<String, BnetTorrinoMembershipType>> dataToken = GlobalConnectionManager.platformGetRequest(url,
                                                                                                                             deserializer,
                                                                                                                             dataListener,
                                                                                                                             config);
            return dataToken;
        }
    }

    public static PlatformDataToken<Boolean> SetAcknowledged(String ackId,
                                                             ConnectionDataListener dataListener,
                                                             Context ctx,
                                                             ConnectionConfig config) {
        {
            // Uses the secure base; there is no signed-in variant for this POST.
            String uri = TorrinoNetSettings.getPlatformURLSecure(ctx);
            Uri.Builder builder = Uri.parse(uri).buildUpon();
                builder.appendPath("User");
                builder.appendPath("Acknowledged");
                // ackId is one encoded segment: "abc" gives base/User/Acknowledged/abc/?lc=xx.
                builder.appendPath(ackId);
                builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
                builder.appendEncodedPath("");

            final String url = builder.build().toString();

            // The Boolean result is decoded by class, as in UpdateStateInfoForMobileAppPair.
            final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Boolean.class);

            // The POST sends a null body, so the acknowledgement is identified only by the path.
            // This is the only POST here that serializes no request object.
            PlatformDataToken<Boolean> dataToken = GlobalConnectionManager.platformPostRequest(url,
                                                                                               null,
                                                                                               deserializer,
                                                                                               dataListener,
                                                                                               config);
            return dataToken;
        }
    }

// *** END Various User endpoints
}
