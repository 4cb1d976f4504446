package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.PlatformUtilities
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimProgressionRewardResult
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimSeasonPassRewardActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyInsertPlugsActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemAdvancedActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemStateRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutUpdateActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyPostmasterTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaAuthorizationResult
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaInitializeResponse
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaPermissionRequested
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserResponse
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetDestinyManifest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyReportOffensePgcrRequest
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyCollectibleNodeDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyDismantleItemResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyItemChangeResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyLinkedProfilesResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBuyItemResult
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorFilter

object BnetServiceDestiny2 {

    /**
     * Requests the Destiny manifest.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetDestinyManifest(
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        // The base URL is read from TorrinoNetSettings on every call and never stored here, so each
        // request follows the setting as it is at call time.
        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        // buildUpon keeps any path already in the base URL, and each appendPath adds one segment
        // after it. A base ending in "/" does not produce a doubled slash.
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        // The order of the appendPath calls is the route, so swapping two of them addresses a
        // different endpoint. appendPath percent-encodes each segment, so a "/" inside a value
        // becomes "%2F" and stays within that segment.
        builder.appendPath("Destiny2")
        builder.appendPath("Manifest")
        // The locale parameter is added to every request in this object and is always the first
        // query parameter.
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // An empty encoded segment only adds a trailing "/" to the path. Uri.Builder keeps path
        // and query apart, so calling it after appendQueryParameter still yields
        // "<base>/Destiny2/Manifest/?lc=<locale>". Removing it drops the slash before "?".
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // This is a GET with no body. The response is parsed by BnetDestinyManifest.DESERIALIZER
        // and delivered to listener.
        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyManifest.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Returns a collection of Destiny memberships given a full Torrino Name.
     *
     * @param postBody The information needed to search for a player using a Torrino Name.
     *
     * @param membershipType The type of account for which the Torrino Name in question is valid.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun SearchDestinyPlayerByTorrinoName(
        postBody: BnetExactSearchRequest,
        membershipType: BnetTorrinoMembershipType,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        // Here the action name comes before the membership type, while the Profile routes put the
        // type first.
        builder.appendPath("SearchDestinyPlayerByTorrinoName")
        // The segment is whatever BnetTorrinoMembershipType.toString() returns, written as one
        // encoded segment. Changing that method changes every URL here that uses it.
        builder.appendPath(membershipType.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // The response is decoded as a List, and each element goes through
        // BnetUserInfoCard.DESERIALIZER.
        val deserializer = SpecialDecoders.findDeserializer<List<BnetUserInfoCard>>(List::class, BnetUserInfoCard.DESERIALIZER)
        // The request body is postBody.toString(), so the request type decides the body format,
        // not this code. The same holds for every POST in this object.
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Returns summary information about the profiles linked to the given membership type/membership ID.
     *
     * @param membershipType The membership type of the requesting Destiny Membership.
     *
     * @param membershipId Membership ID to examine for linked profile information.
     *
     * @param getAllMemberships If not null, sent as the getAllMemberships query parameter.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetLinkedProfiles(
        membershipType: BnetTorrinoMembershipType,
        membershipId: String,
        getAllMemberships: Boolean?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        // The route is "<base>/Destiny2/<type>/Profile/<membershipId>/LinkedProfiles/".
        builder.appendPath(membershipType.toString())
        builder.appendPath("Profile")
        // An empty membershipId adds no segment of its own. The builder only adds "/", and
        // "LinkedProfiles" follows it directly, giving ".../Profile/LinkedProfiles/". Every id
        // appended with appendPath in this object behaves the same way.
        builder.appendPath(membershipId)
        builder.appendPath("LinkedProfiles")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // This adds the trailing "/" to the path only; the optional parameter below still goes
        // into the query.
        builder.appendEncodedPath("")
        // A null flag leaves the parameter out entirely rather than sending "null". true and false
        // are sent as "true" and "false", after lc.
        if (getAllMemberships != null) {
            builder.appendQueryParameter("getAllMemberships", getAllMemberships.toString())
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyLinkedProfilesResponse.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Returns Destiny Profile information for the supplied membership.
     *
     * @param membershipType The membership type for the given membership ID.
     *
     * @param destinyMembershipId Destiny membership ID.
     *
     * @param components The components to return.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetProfile(
        membershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        components: List<*>?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath(membershipType.toString())
        builder.appendPath("Profile")
        // destinyMembershipId is the only caller value in this path. It is percent-encoded and
        // placed after "Profile".
        builder.appendPath(destinyMembershipId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        // A null list leaves components out of the query. An empty list is not null, so it still
        // sends the parameter with whatever listToString returns for it.
        if (components != null) {
            builder.appendQueryParameter("components", PlatformUtilities.listToString(components))
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyProfileResponse.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Gets the status of your clan weekly reward.
     *
     * @param groupId The ID of the group whose reward is being queried.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetClanWeeklyRewardState(
        groupId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Clan")
        // groupId is the only path value here; the route is
        // "<base>/Destiny2/Clan/<groupId>/WeeklyRewardState/".
        builder.appendPath(groupId)
        builder.appendPath("WeeklyRewardState")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // The reward state is decoded as a BnetDestinyMilestone, not as a response type of its
        // own.
        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyMilestone.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Get the vendors available to a character.
     *
     * @param membershipType The membership type for the given membership ID.
     *
     * @param destinyMembershipId A valid non-TorrinoNet membership ID.
     *
     * @param characterId The specific character ID for whom we are requesting available vendors.
     *
     * @param components Optional components.
     *
     * @param filter Optional filter to apply to the vendors.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetVendors(
        membershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        characterId: String,
        components: List<*>?,
        filter: BnetDestinyVendorFilter?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath(membershipType.toString())
        builder.appendPath("Profile")
        builder.appendPath(destinyMembershipId)
        builder.appendPath("Character")
        builder.appendPath(characterId)
        // This is the list route. GetVendor uses the same path and adds the vendor hash as one
        // more segment after "Vendors".
        builder.appendPath("Vendors")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        // The optional parameters are added in this order after lc, so a full query reads
        // "?lc=<locale>&components=<list>&filter=<filter>". Either one is left out when null.
        if (components != null) {
            builder.appendQueryParameter("components", PlatformUtilities.listToString(components))
        }
        if (filter != null) {
            // The value sent is filter.toString(), so BnetDestinyVendorFilter decides how it is
            // spelled.
            builder.appendQueryParameter("filter", filter.toString())
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyVendorsResponse.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Get the details of a specific Vendor.
     *
     * @param membershipType The membership type for the given membership ID.
     *
     * @param destinyMembershipId A valid non-TorrinoNet membership ID.
     *
     * @param characterId The specific character for whom we are looking at this Vendor.
     *
     * @param vendorHash The hash identifier of the Vendor to return.
     *
     * @param components Optional components.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetVendor(
        membershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        characterId: String,
        vendorHash: Long,
        components: List<*>?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath(membershipType.toString())
        builder.appendPath("Profile")
        builder.appendPath(destinyMembershipId)
        builder.appendPath("Character")
        builder.appendPath(characterId)
        builder.appendPath("Vendors")
        // Long.toString gives plain decimal: a hash of 42 becomes the segment "42", and a negative
        // value keeps its leading "-".
        builder.appendPath(vendorHash.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        if (components != null) {
            builder.appendQueryParameter("components", PlatformUtilities.listToString(components))
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyVendorResponse.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Get the details of a specific collectible node.
     *
     * @param membershipType The membership type for the given membership ID.
     *
     * @param destinyMembershipId A valid non-TorrinoNet membership ID.
     *
     * @param characterId The specific character for whom we are looking at this collectible node.
     *
     * @param collectibleNodeHash The hash identifier of the collectible node to return.
     *
     * @param components Optional components.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetCollectibleNodeDetails(
        membershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        characterId: String,
        collectibleNodeHash: Long,
        components: List<*>?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath(membershipType.toString())
        builder.appendPath("Profile")
        builder.appendPath(destinyMembershipId)
        builder.appendPath("Character")
        builder.appendPath(characterId)
        builder.appendPath("Collectibles")
        // This has the same shape as GetVendor, with "Collectibles" in place of "Vendors". The
        // hash is written in decimal the same way.
        builder.appendPath(collectibleNodeHash.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        if (components != null) {
            builder.appendQueryParameter("components", PlatformUtilities.listToString(components))
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyCollectibleNodeDetailResponse.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyItemTransferRequest and returns the TransferItem (POST) response.
     *
     * @param postBody The details for the item that we wish to transfer.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun TransferItem(
        postBody: BnetDestinyItemTransferRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        // Item actions share the prefix "Destiny2/Actions/Items/" and differ only in the last
        // segment. The path carries no ids, so all identifying data travels in postBody.
        builder.appendPath("Actions")
        builder.appendPath("Items")
        builder.appendPath("TransferItem")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // The response is decoded as a single Int rather than as a typed object.
        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a ClaimSeasonPassRewardActionRequest and returns the ClaimReward (POST) response.
     *
     * @param postBody The details of the season pass reward we wish to claim.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun ClaimSeasonPassReward(
        postBody: BnetDestinyClaimSeasonPassRewardActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        // Season rewards sit under "Actions/Seasons", not "Actions/Items".
        builder.appendPath("Seasons")
        builder.appendPath("ClaimReward")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // This action decodes a typed result, BnetDestinyClaimProgressionRewardResult, unlike the
        // Int responses of the item transfers.
        val deserializer = BnetDestinyClaimProgressionRewardResult.DESERIALIZER
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyPostmasterTransferRequest and returns the PullFromPostmaster (POST) response.
     *
     * @param postBody The details of the item we are trying to pull from postmaster.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun PullFromPostmaster(
        postBody: BnetDestinyPostmasterTransferRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Items")
        builder.appendPath("PullFromPostmaster")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // Like TransferItem, the result is decoded as a single Int.
        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyItemActionRequest and returns the EquipItem (POST) response.
     *
     * @param postBody The item's information, as well as the ID of the character to which we're trying to equip this item.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun EquipItem(
        postBody: BnetDestinyItemActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Items")
        builder.appendPath("EquipItem")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyLoadoutActionRequest and returns the EquipLoadout (POST) response.
     *
     * @param postBody The loadout to equip and the character to which it is applied.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun EquipLoadout(
        postBody: BnetDestinyLoadoutActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        // Loadout actions sit under "Actions/Loadouts/", and the path again carries no ids.
        builder.appendPath("Loadouts")
        builder.appendPath("EquipLoadout")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyLoadoutUpdateActionRequest and returns the SnapshotLoadout (POST) response.
     *
     * @param postBody The loadout to snapshot and the character to which it is applied.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun SnapshotLoadout(
        postBody: BnetDestinyLoadoutUpdateActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Loadouts")
        // SnapshotLoadout and UpdateLoadoutIdentifiers take the same request type and differ only
        // in this last segment. A wrong segment here sends a well-formed body to the other action.
        builder.appendPath("SnapshotLoadout")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyLoadoutUpdateActionRequest and returns the UpdateLoadoutIdentifiers (POST) response.
     *
     * @param postBody The loadout whose identifiers are updated, the new identifier information, and the character to which it is applied.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun UpdateLoadoutIdentifiers(
        postBody: BnetDestinyLoadoutUpdateActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Loadouts")
        // This shares BnetDestinyLoadoutUpdateActionRequest with SnapshotLoadout; only this
        // segment selects the identifier update.
        builder.appendPath("UpdateLoadoutIdentifiers")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyLoadoutActionRequest and returns the ClearLoadout (POST) response.
     *
     * @param postBody The loadout to clear and the character that owns it.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun ClearLoadout(
        postBody: BnetDestinyLoadoutActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Loadouts")
        // ClearLoadout takes BnetDestinyLoadoutActionRequest, the same type as EquipLoadout, so
        // only this segment selects clearing over equipping.
        builder.appendPath("ClearLoadout")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyItemStateRequest and returns the SetLockState (POST) response.
     *
     * @param postBody The lock state to apply and the details of the item whose lock state is changed.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun SetItemLockState(
        postBody: BnetDestinyItemStateRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Items")
        // The path segment is "SetLockState", although the function is SetItemLockState.
        builder.appendPath("SetLockState")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyInsertPlugsActionRequest and returns the InsertSocketPlug (POST) response.
     *
     * @param postBody The targeted socket(s) and the item in which the plugs are to be inserted.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun InsertSocketPlug(
        postBody: BnetDestinyInsertPlugsActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Items")
        builder.appendPath("InsertSocketPlug")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // Socket insertion decodes BnetDestinyItemChangeResponse instead of an Int.
        val deserializer = BnetDestinyItemChangeResponse.DESERIALIZER
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyItemAdvancedActionRequest and returns the DismantleItem (POST) response.
     *
     * @param postBody The item that we wish to dismantle.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun DismantleItem(
        postBody: BnetDestinyItemAdvancedActionRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        builder.appendPath("Items")
        builder.appendPath("DismantleItem")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // Dismantling decodes BnetDestinyDismantleItemResponse instead of an Int.
        val deserializer = BnetDestinyDismantleItemResponse.DESERIALIZER
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts a DestinyBuyItemRequest and returns the BuyItem (POST) response.
     *
     * @param postBody The vendor item we wish to buy.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun BuyItem(
        postBody: BnetDestinyBuyItemRequest,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Actions")
        // Purchases sit under "Actions/Vendors", not "Actions/Items".
        builder.appendPath("Vendors")
        builder.appendPath("BuyItem")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // The result is decoded as BnetDestinyBuyItemResult.
        val deserializer = BnetDestinyBuyItemResult.DESERIALIZER
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Gets the post game carnage report for the activity ID.
     *
     * @param activityId The ID of the activity whose PGCR is requested.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetPostGameCarnageReport(
        activityId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Stats")
        builder.appendPath("PostGameCarnageReport")
        // activityId is a String and goes into the path as given, percent-encoded. No numeric
        // check happens here.
        builder.appendPath(activityId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyPostGameCarnageReportData.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Reports a player's Post Game Carnage Report as being offensive.
     *
     * @param postBody The offense being reported, and the details thereof.
     *
     * @param activityId The ID of the activity whose PGCR is being reported.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun ReportOffensivePostGameCarnageReportPlayer(
        postBody: BnetDestinyReportOffensePgcrRequest,
        activityId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Stats")
        builder.appendPath("PostGameCarnageReport")
        builder.appendPath(activityId)
        // The report route is the PGCR route plus "Report". The activity id stays in the path,
        // while postBody carries the offense details.
        builder.appendPath("Report")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Gets the activities the character has participated in.
     *
     * @param membershipType The membership type of the account the character belongs to.
     *
     * @param destinyMembershipId Destiny membership ID of the user to retrieve.
     *
     * @param characterId The id of the character to retrieve.
     *
     * @param type A filter for the activity mode to be returned.
     *
     * @param count Number of rows to return
     *
     * @param page Page number to return.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun GetActivityHistory(
        membershipType: BnetTorrinoMembershipType,
        destinyMembershipId: String,
        characterId: String,
        type: BnetDestinyActivityModeType?,
        count: Int?,
        page: Int?,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath(membershipType.toString())
        // Activity history puts "Account" after the type, where the profile and vendor routes use
        // "Profile".
        builder.appendPath("Account")
        builder.appendPath(destinyMembershipId)
        builder.appendPath("Character")
        builder.appendPath(characterId)
        builder.appendPath("Stats")
        builder.appendPath("Activities")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        // The argument is named type but is sent as the "mode" parameter. Its value is
        // BnetDestinyActivityModeType.toString().
        if (type != null) {
            builder.appendQueryParameter("mode", type.toString())
        }
        // count and page are sent as given, with no range check here. For count 25 and page 2 the
        // query ends "&count=25&page=2". Each is left out when null, so page can be sent without
        // count.
        if (count != null) {
            builder.appendQueryParameter("count", count.toString())
        }
        if (page != null) {
            builder.appendQueryParameter("page", page.toString())
        }

        val url = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetDestinyActivityHistoryResults.DESERIALIZER,
            listener,
            connectionConfig)
    }

    /**
     * Initializes a request to perform a user action.
     *
     * @param postBody The initialization request.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun AwaInitializeRequest(
        postBody: BnetAwaPermissionRequested,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        // The Awa routes take no membership type or id in the path.
        builder.appendPath("Awa")
        builder.appendPath("Initialize")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        val deserializer = BnetAwaInitializeResponse.DESERIALIZER
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Posts the result of the user's authorization of a requested action.
     *
     * @param postBody The result of the user interaction.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun AwaProvideAuthorizationResult(
        postBody: BnetAwaUserResponse,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Awa")
        // The last segment repeats the "Awa" prefix, making the route
        // "Destiny2/Awa/AwaProvideAuthorizationResult/".
        builder.appendPath("AwaProvideAuthorizationResult")
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // The response is decoded as a single Int.
        val deserializer = SpecialDecoders.findDeserializer<kotlin.Int>(kotlin.Int::class)
        return GlobalConnectionManager.platformPostRequest(
            url,
            postBody.toString(),
            deserializer,
            listener,
            connectionConfig)
    }

    /**
     * Returns the current status of the user action and its action token.
     *
     * @param correlationId The Id representing the action token request.
     *
     * @param listener    A ConnectionDataListener to receive the response for this request.
     *
     * @param context Your current application context.
     * @param connectionConfig The ConnectionConfig to use for this call.
     *
     * @return              A PlatformDataToken for this request.
     */
    @JvmStatic
    fun AwaGetActionToken(
        correlationId: String,
        listener: ConnectionDataListener,
        context: Context,
        connectionConfig: ConnectionConfig): PlatformDataToken {

        val platformUrlSecure = TorrinoNetSettings.getPlatformURLSecure(context)
        val builder = Uri.parse(platformUrlSecure).buildUpon()

        builder.appendPath("Destiny2")
        builder.appendPath("Awa")
        builder.appendPath("GetActionToken")
        // correlationId is the only caller value in this path and is percent-encoded like every
        // other segment.
        builder.appendPath(correlationId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        val url = builder.build().toString()

        // This is a GET; the response is decoded as BnetAwaAuthorizationResult.
        return GlobalConnectionManager.platformGetRequest(
            url,
            BnetAwaAuthorizationResult.DESERIALIZER,
            listener,
            connectionConfig)
    }

}
