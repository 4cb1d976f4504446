/*
 * Builds and sends HTTP requests for user-account endpoints of the platform API, one static method
 * per endpoint. Each method starts from the secure platform base URL for the given Context,
 * appends "User" plus the endpoint's path segments and an "lc" locale query parameter, then hands
 * the finished URL to GlobalConnectionManager as a GET or a POST. The POST methods send the
 * request object's toString() text as the body. Every method passes a deserializer chosen for the
 * expected reply type. The listener and ConnectionConfig go through untouched, and the
 * PlatformDataToken the manager returns is handed straight back to the caller; the object keeps no
 * fields between calls.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetGetCredentialTypesForAccountResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetMobileAppPairing
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetNotificationSetting
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserAuthContextResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserEmailVerificationResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponse

object BnetServiceUser {

    @JvmStatic
    fun GetCurrentUserAuthContextState(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // Uri.Builder keeps the base URL's scheme, host and any path it already has, so the
        // appendPath calls below add segments after that path, and each appendPath percent-encodes
        // its argument.
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("CurrentAuthContextSessionState")
        // The builder stores path and query separately, so adding the query before the last path
        // step still yields a URL whose query follows the whole path.
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Appending an empty encoded segment adds a trailing slash, so the URL reads
        // base/User/CurrentAuthContextSessionState/?lc=<locale> rather than ending at the endpoint
        // name; every method here repeats this step.
        sb.appendEncodedPath("")

        // build().toString() yields the fully encoded URL string that the connection manager
        // receives.
        val url = sb.build().toString()
        // The deserializer decides how the reply body is parsed; here the reply is read as an
        // auth-context response.
        return GlobalConnectionManager.platformGetRequest(url, BnetUserAuthContextResponse.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun UpdateUser(postBody: BnetUserEditRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("UpdateUser")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // The edit request's toString() text is the POST body; the reply is decoded as a plain Int
        // through SpecialDecoders, as in NameChangesAvailable and UpdateNotificationSetting.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    @JvmStatic
    fun NameChangesAvailable(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("NameChangesAvailable")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // A GET with no body; the reply is decoded as an Int.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    @JvmStatic
    fun ValidateTorrinoName(postBody: BnetUserNameEditRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("ValidateTorrinoName")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Takes the same request type as ChangeTorrinoName but hits a different endpoint, and the
        // reply is decoded only as a Boolean.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    @JvmStatic
    fun ChangeTorrinoName(postBody: BnetUserNameEditRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("ChangeTorrinoName")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Unlike ValidateTorrinoName, the reply is decoded as a full BnetUserNameEditResponse
        // rather than a Boolean.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetUserNameEditResponse.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun RevalidateEmail(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("RevalidateEmail")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Null is passed as the body, so this POST serializes no request object; the URL with its
        // locale parameter is all the method supplies.
        return GlobalConnectionManager.platformPostRequest(url, null, BnetUserEmailVerificationResponse.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun UpdateDestinyEmblemAvatar(postBody: BnetDestinyEmblemSourceRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("UpdateDestinyEmblemAvatar")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // The reply is decoded as a single String.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<String>(String::class), listener, connectionConfig)
    }

    @JvmStatic
    fun UpdateNotificationSetting(postBody: BnetNotificationUpdateRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        // Two segments follow "User" here, so with the trailing slash the path ends
        // User/Notification/Update/.
        sb.appendPath("Notification")
        sb.appendPath("Update")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    @JvmStatic
    fun GetCurrentUser(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        // The endpoint segment is GetTorrinoNetUser, which differs from the method name; the reply
        // is decoded as a BnetUserDetail.
        sb.appendPath("GetTorrinoNetUser")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        return GlobalConnectionManager.platformGetRequest(url, BnetUserDetail.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun GetTorrinoNetUserById(id: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetTorrinoNetUserById")
        // The id becomes its own path segment and appendPath percent-encodes it, so a value with
        // "/" or spaces stays one segment; for example "a b" is sent as "a%20b".
        sb.appendPath(id)
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        return GlobalConnectionManager.platformGetRequest(url, BnetGeneralUser.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun GetSanitizedPlatformDisplayNames(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetSanitizedPlatformDisplayNames")
        // The membershipId is likewise encoded as a single path segment between the endpoint name
        // and the trailing slash.
        sb.appendPath(membershipId)
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // The Map decoder is built from three parts: the Map container,
        // BnetTorrinoCredentialType.DESERIALIZER for the keys, and the String class for the
        // values.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<Map<BnetTorrinoCredentialType, String>>(Map::class, BnetTorrinoCredentialType.DESERIALIZER, String::class), listener, connectionConfig)
    }

    @JvmStatic
    fun GetNotificationSettings(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetNotificationSettings")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // The List decoder takes BnetNotificationSetting.DESERIALIZER to parse each element of the
        // reply array.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<List<BnetNotificationSetting>>(List::class, BnetNotificationSetting.DESERIALIZER), listener, connectionConfig)
    }

    @JvmStatic
    fun GetCredentialTypesForAccount(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetCredentialTypesForAccount")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Same list pattern as GetNotificationSettings, with each element parsed by the
        // credential-types response deserializer.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<List<BnetGetCredentialTypesForAccountResponse>>(List::class, BnetGetCredentialTypesForAccountResponse.DESERIALIZER), listener, connectionConfig)
    }

    @JvmStatic
    fun GetAvailableAvatars(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetAvailableAvatars")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Both map parts are given as classes here, Int keys and String values, whereas
        // GetSanitizedPlatformDisplayNames passes a deserializer for its keys.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<Map<Int, String>>(Map::class, Int::class, String::class), listener, connectionConfig)
    }

    @JvmStatic
    fun GetAvailableThemes(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetAvailableThemes")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // Each element of the reply list is parsed with BnetUserTheme.DESERIALIZER.
        return GlobalConnectionManager.platformGetRequest(url, SpecialDecoders.findDeserializer<List<BnetUserTheme>>(List::class, BnetUserTheme.DESERIALIZER), listener, connectionConfig)
    }

    @JvmStatic
    fun UpdateStateInfoForMobileAppPair(postBody: BnetMobileAppPairing, pairWithInput: Boolean?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("UpdateStateInfoForMobileAppPair")
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")
        // The extra query parameter is added only when pairWithInput is non-null: null leaves just
        // ?lc=<locale>, and true gives ?lc=<locale>&pairwithinput=true. Placing it after the
        // trailing slash step still puts it in the query.
        if ( pairWithInput != null ) {
            sb.appendQueryParameter("pairwithinput", pairWithInput.toString())
        }

        val url = sb.build().toString()
        // The reply is decoded as a Boolean, the same decoder ValidateTorrinoName uses.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    @JvmStatic
    fun GetMembershipDataById(membershipId: String, membershipType: BnetTorrinoMembershipType, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("GetMembershipsById")
        sb.appendPath(membershipId)
        // The membership type's toString() text forms the segment after the id, so the order is
        // User/GetMembershipsById/<id>/<type>/; the endpoint name differs from the method name.
        sb.appendPath(membershipType.toString())
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        return GlobalConnectionManager.platformGetRequest(url, BnetUserMembershipData.DESERIALIZER, listener, connectionConfig)
    }

    @JvmStatic
    fun SearchByGlobalNamePost(postBody: BnetUserSearchPrefixRequest, page: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        val sb = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        sb.appendPath("User")
        sb.appendPath("Search")
        sb.appendPath("GlobalName")
        // The page number becomes a path segment as written: page 2 gives
        // User/Search/GlobalName/2/?lc=<locale>. No range check is made here, so any Int,
        // including a negative one, goes into the URL.
        sb.appendPath(page.toString())
        sb.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        sb.appendEncodedPath("")

        val url = sb.build().toString()
        // The search request's toString() text is the body, and the reply is decoded as a
        // BnetUserSearchResponse.
        return GlobalConnectionManager.platformPostRequest(url, postBody.toString(), BnetUserSearchResponse.DESERIALIZER, listener, connectionConfig)
    }
}
