/*
 * Builds and starts the friend-related requests under the platform's Social path. Each method
 * takes the secure platform base URL and adds fixed path segments, then its own arguments as
 * further segments. It sets the locale as the lc query parameter and ends the path with a slash.
 * The finished URL goes to GlobalConnectionManager. Reads go out as GET with the response type's
 * DESERIALIZER. Changes go out as POST with no body and a Boolean deserializer from
 * SpecialDecoders. Each method returns the PlatformDataToken the manager gives back.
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
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendRequestListResponse

/**
 * The friends service. Each request builds a path under the secure platform base URL, adds the
 * current locale as "lc", and passes the URL to the global connection manager with the matching
 * deserializer.
 */
object BnetServiceSocial {
    /**
     * Requests the signed-in user's friends.
     * @return {@see BnetTorrinoFriendListResponse}
     */
    @JvmStatic
    fun GetFriendList(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        // The base is read from TorrinoNetSettings for this context on every call, so a changed
        // base URL takes effect on the next request.
        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        // The builder keeps the query apart from the path, so segments appended after this still
        // come before the query.
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        // Appending an empty encoded segment only adds a trailing slash: the URL becomes
        // <base>/Social/Friends/?lc=<locale>.
        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // A read, so GET with the friend list's own deserializer.
        return GlobalConnectionManager.platformGetRequest(url, BnetTorrinoFriendListResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Requests the signed-in user's incoming and outgoing friend requests.
     * @return {@see BnetTorrinoFriendRequestListResponse}
     */
    @JvmStatic
    fun GetFriendRequestList(listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        // This is the GetFriendList path plus Requests, giving
        // <base>/Social/Friends/Requests/?lc=<locale>.
        theUri.appendPath("Requests")
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // Read with GET and the request list's deserializer, so the answer has a different shape
        // than the friend list.
        return GlobalConnectionManager.platformGetRequest(url, BnetTorrinoFriendRequestListResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends a friend request to the given membership.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun IssueFriendRequest(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        theUri.appendPath("Add")
        // appendPath percent-encodes the id, so an id holding '/' or '?' stays one segment instead
        // of changing the endpoint.
        theUri.appendPath(membershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // POST with a null body, because the target is carried entirely by the URL. The answer is
        // decoded as a Boolean.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Accepts the friend request from the given membership.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun AcceptFriendRequest(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        theUri.appendPath("Requests")
        // Accept and Decline share Requests/<action>/<id> and differ only in this segment.
        theUri.appendPath("Accept")
        theUri.appendPath(membershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // Like the other changes, POST with no body and a Boolean answer.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Declines the friend request from the given membership.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun DeclineFriendRequest(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        theUri.appendPath("Requests")
        // Gives <base>/Social/Friends/Requests/Decline/<membershipId>/?lc=<locale>.
        theUri.appendPath("Decline")
        theUri.appendPath(membershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Removes the given membership from the friends.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun RemoveFriend(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        // Remove sits directly under Friends. Withdrawing a sent request uses Requests/Remove
        // instead, so swapping the two segments aims at the other action.
        theUri.appendPath("Remove")
        theUri.appendPath(membershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Withdraws the friend request sent to the given membership.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun RemoveFriendRequest(membershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("Friends")
        theUri.appendPath("Requests")
        // The Requests segment before Remove is what separates withdrawing a request from removing
        // a friend.
        theUri.appendPath("Remove")
        theUri.appendPath(membershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Requests one page of the user's friends on another platform.
     * @return {@see BnetPlatformFriendResponse}
     */
    @JvmStatic
    fun GetPlatformFriendList(friendPlatform: BnetPlatformFriendType, page: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("PlatformFriends")
        // The enum value goes into the path as its toString text, encoded like any segment.
        theUri.appendPath(friendPlatform.toString())
        // The page is a path segment, not a query parameter. Page "0" for platform type P gives
        // <base>/Social/PlatformFriends/P/0/?lc=<locale>.
        theUri.appendPath(page)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // Read with GET and the platform friend response's deserializer.
        return GlobalConnectionManager.platformGetRequest(url, BnetPlatformFriendResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Invites a friend's Destiny membership to the inviter's game session.
     * @return {@see Boolean}
     */
    @JvmStatic
    fun TorrinoFriendNetworkSessionInvite(inviterDestinyMembershipType: BnetTorrinoMembershipType, targetDestinyMembershipType: BnetTorrinoMembershipType, targetDestinyMembershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {

        val theUri = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        theUri.appendPath("Social")
        theUri.appendPath("NetworkSessionInvite")
        // The segment order is fixed: inviter type, then target type, then target id. Swapping the
        // two types addresses a different membership.
        theUri.appendPath(inviterDestinyMembershipType.toString())
        theUri.appendPath(targetDestinyMembershipType.toString())
        theUri.appendPath(targetDestinyMembershipId)
        theUri.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())

        theUri.appendEncodedPath("")
        val url = theUri.build().toString()

        // A change, so POST with no body and a Boolean answer.
        return GlobalConnectionManager.platformPostRequest(url, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }
}
