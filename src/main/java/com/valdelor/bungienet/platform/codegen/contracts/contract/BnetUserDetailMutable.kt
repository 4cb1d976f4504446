/*
 * Holds an editable copy of a user's account detail: contact data, linked platform names,
 * visibility switches, credential lists, privacy settings and emblem selection. Every field is
 * nullable and defaults to null, so an instance can be filled piecemeal. The secondary constructor
 * builds one from a read-only BnetUserDetail. equals and hashCode both go over every field, so
 * instances behave as values in sets and map keys, but changing a field while the instance sits in
 * a hashed collection moves it to a different hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.acls.BnetAclEnum
import com.valdelor.bungienet.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUserMutable

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Mutable counterpart of [BnetUserDetail].
 */
open class BnetUserDetailMutable(

    var user: BnetGeneralUserMutable? = null,

    /**
     * The email registered with Torrino.
     */
    var email: String? = null,

    var emailStatus: Int? = null,

    var emailUsage: String? = null,

    var emailSubscriptions: String? = null,

    var realName: String? = null,

    var gamerTag: String? = null,

    var psnId: String? = null,

    var facebookName: String? = null,

    var blizzardDisplayName: String? = null,

    var steamDisplayName: String? = null,

    var stadiaDisplayName: String? = null,

    var twitchDisplayName: String? = null,

    var userAcls: MutableList<BnetAclEnum>? = null,

    var showGamertagPublic: Boolean? = null,

    var showFacebookPublic: Boolean? = null,

    var showPsnPublic: Boolean? = null,

    var showBlizzardPublic: Boolean? = null,

    var showSteamPublic: Boolean? = null,

    var showStadiaPublic: Boolean? = null,

    var showTwitchPublic: Boolean? = null,

    var publicCredentialTypes: MutableList<BnetTorrinoCredentialType>? = null,

    var crossSaveCredentialTypes: MutableList<BnetTorrinoCredentialType>? = null,

    var isThemeLight: Boolean? = null,

    var adultMode: Boolean? = null,

    var userResearchStatusFlags: String? = null,

    var lastViewedConversations: DateTime? = null,

    var privacy: EnumSet<BnetBNetAccountPrivacy>? = null,

    var hideDestinyData: Boolean? = null,

    var destinyEmblemMembershipType: BnetTorrinoMembershipType? = null,

    var destinyEmblemMembershipId: String? = null,

    var destinyEmblemCharacterId: String? = null,

    var pmToastsEnabled: Boolean? = null,

    var privacyVersion: Int? = null,

    /**
     * Indicates if the Torrino user wishes to reject ALL incoming friend requests.
     */
    var rejectAllFriendRequests: Boolean? = null,
) : BnetDataModel()
{

    /**
     * Copies the given detail; nested user and lists are copied into mutable forms.
     */
    constructor(detail: BnetUserDetail?) : this(
        user = detail?.user?.let { BnetGeneralUserMutable(it) },
        email = detail?.email,
        emailStatus = detail?.emailStatus,
        emailUsage = detail?.emailUsage,
        emailSubscriptions = detail?.emailSubscriptions,
        realName = detail?.realName,
        gamerTag = detail?.gamerTag,
        psnId = detail?.psnId,
        facebookName = detail?.facebookName,
        blizzardDisplayName = detail?.blizzardDisplayName,
        steamDisplayName = detail?.steamDisplayName,
        stadiaDisplayName = detail?.stadiaDisplayName,
        twitchDisplayName = detail?.twitchDisplayName,
        userAcls = detail?.userAcls?.toMutableList(),
        showGamertagPublic = detail?.showGamertagPublic,
        showFacebookPublic = detail?.showFacebookPublic,
        showPsnPublic = detail?.showPsnPublic,
        showBlizzardPublic = detail?.showBlizzardPublic,
        showSteamPublic = detail?.showSteamPublic,
        showStadiaPublic = detail?.showStadiaPublic,
        showTwitchPublic = detail?.showTwitchPublic,
        publicCredentialTypes = detail?.publicCredentialTypes?.toMutableList(),
        crossSaveCredentialTypes = detail?.crossSaveCredentialTypes?.toMutableList(),
        isThemeLight = detail?.isThemeLight,
        adultMode = detail?.adultMode,
        userResearchStatusFlags = detail?.userResearchStatusFlags,
        lastViewedConversations = detail?.lastViewedConversations,
        privacy = detail?.privacy,
        hideDestinyData = detail?.hideDestinyData,
        destinyEmblemMembershipType = detail?.destinyEmblemMembershipType,
        destinyEmblemMembershipId = detail?.destinyEmblemMembershipId,
        destinyEmblemCharacterId = detail?.destinyEmblemCharacterId,
        pmToastsEnabled = detail?.pmToastsEnabled,
        privacyVersion = detail?.privacyVersion,
        rejectAllFriendRequests = detail?.rejectAllFriendRequests,
    )

    // Builds the hash from the same fields equals compares, so equal instances always hash alike.
    // Lists are fed in element by element in their own order, and a null list adds nothing, just
    // like an empty one. For privacy, each flag's value is appended rather than the set object. An
    // EnumSet iterates in ordinal order, so two equal sets append the same sequence. A null list
    // and an empty list give the same hash while equals tells them apart, which the hash contract
    // permits.
    override fun hashCode(): Int {
        // HashCodeBuilder starts its total at 97 and, for each append, multiplies the total by 71
        // before adding the value's hash; a null value adds 0. For example, a null user first
        // turns 97 into 97 * 71 = 6887.
        return HashCodeBuilder(97, 71)
            .append(user)
            .append(email)
            .append(emailStatus)
            .append(emailUsage)
            .append(emailSubscriptions)
            .append(realName)
            .append(gamerTag)
            .append(psnId)
            .append(facebookName)
            .append(blizzardDisplayName)
            .append(steamDisplayName)
            .append(stadiaDisplayName)
            .append(twitchDisplayName)
            .also { userAcls?.forEach { item -> it.append(item) } }
            .append(showGamertagPublic)
            .append(showFacebookPublic)
            .append(showPsnPublic)
            .append(showBlizzardPublic)
            .append(showSteamPublic)
            .append(showStadiaPublic)
            .append(showTwitchPublic)
            .also { publicCredentialTypes?.forEach { item -> it.append(item) } }
            .also { crossSaveCredentialTypes?.forEach { item -> it.append(item) } }
            .append(isThemeLight)
            .append(adultMode)
            .append(userResearchStatusFlags)
            .append(lastViewedConversations)
            .also { privacy?.forEach { item -> it.append(item.value) } }
            .append(hideDestinyData)
            .append(destinyEmblemMembershipType)
            .append(destinyEmblemMembershipId)
            .append(destinyEmblemCharacterId)
            .append(pmToastsEnabled)
            .append(privacyVersion)
            .append(rejectAllFriendRequests)
            .build()
    }

    // Compares field by field and returns false at the first difference, so the order of the
    // checks only affects speed, not the result.
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true

        // Requires the exact runtime class, not an instanceof test. Because the class is open, an
        // instance of any subclass is never equal to a plain BnetUserDetailMutable, and this keeps
        // equals symmetric. A null other also fails here.
        if(BnetUserDetailMutable::class.java != other?.javaClass)
            return false

        // Smart-casts other so its fields can be read; the class check above guarantees the cast
        // succeeds.
        other as BnetUserDetailMutable
        // The nested user is compared through its own equals, so the result depends on how
        // BnetGeneralUserMutable defines equality.
        if(user != other.user)
            return false
        if(email != other.email)
            return false
        if(emailStatus != other.emailStatus)
            return false
        if(emailUsage != other.emailUsage)
            return false
        if(emailSubscriptions != other.emailSubscriptions)
            return false
        if(realName != other.realName)
            return false
        if(gamerTag != other.gamerTag)
            return false
        if(psnId != other.psnId)
            return false
        if(facebookName != other.facebookName)
            return false
        if(blizzardDisplayName != other.blizzardDisplayName)
            return false
        if(steamDisplayName != other.steamDisplayName)
            return false
        if(stadiaDisplayName != other.stadiaDisplayName)
            return false
        if(twitchDisplayName != other.twitchDisplayName)
            return false
        // List equality is order-sensitive and tells null apart from empty. [A, B] and [B, A] are
        // unequal, and so are null and an empty list. hashCode is order-sensitive as well, so the
        // two stay consistent.
        if(userAcls != other.userAcls)
            return false
        if(showGamertagPublic != other.showGamertagPublic)
            return false
        if(showFacebookPublic != other.showFacebookPublic)
            return false
        if(showPsnPublic != other.showPsnPublic)
            return false
        if(showBlizzardPublic != other.showBlizzardPublic)
            return false
        if(showSteamPublic != other.showSteamPublic)
            return false
        if(showStadiaPublic != other.showStadiaPublic)
            return false
        if(showTwitchPublic != other.showTwitchPublic)
            return false
        // Same list rules as userAcls: the credential types must match in the same order, element
        // for element.
        if(publicCredentialTypes != other.publicCredentialTypes)
            return false
        if(crossSaveCredentialTypes != other.crossSaveCredentialTypes)
            return false
        if(isThemeLight != other.isThemeLight)
            return false
        if(adultMode != other.adultMode)
            return false
        if(userResearchStatusFlags != other.userResearchStatusFlags)
            return false
        // Compares the DateTime values with their own equals rather than by instant, so the result
        // follows whatever that type counts as equal.
        if(lastViewedConversations != other.lastViewedConversations)
            return false
        // Set equality ignores insertion order, so two privacy sets holding the same flags are
        // equal however they were built.
        if(privacy != other.privacy)
            return false
        if(hideDestinyData != other.hideDestinyData)
            return false
        if(destinyEmblemMembershipType != other.destinyEmblemMembershipType)
            return false
        if(destinyEmblemMembershipId != other.destinyEmblemMembershipId)
            return false
        if(destinyEmblemCharacterId != other.destinyEmblemCharacterId)
            return false
        if(pmToastsEnabled != other.pmToastsEnabled)
            return false
        if(privacyVersion != other.privacyVersion)
            return false
        if(rejectAllFriendRequests != other.rejectAllFriendRequests)
            return false
        // Reached only when every field pair matched, with two nulls counting as a match.
        return true
    }
}
