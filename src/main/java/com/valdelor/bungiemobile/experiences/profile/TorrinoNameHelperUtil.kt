/*
 * Turns user records from several API contract types into a plain display name or a rich-text name
 * followed by its numeric code. Each type has a plain-name function that walks a fallback chain of
 * name fields, skipping blank ones and ending at an empty string. Each type also has a rich-text
 * function that passes that name and the type's code field to formatTorrinoNameToRichText. That
 * shared formatter colors the name white and the appended code blue, and adds the code only when a
 * Context is given.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamMember
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredPlayer
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail

object TorrinoNameHelperUtil {

    fun formatTorrinoNameToRichText(context: Context?, globalDisplayName: String?, globalDisplayNameCode: Int?): SpannableStringBuilder {
        val result = SpannableStringBuilder().apply {
            // A null name becomes empty, so the builder starts with exactly the name and its
            // length equals the name's length.
            append(globalDisplayName ?: "")
            // Making the TorrinoName richText
            context?.also {
                // The white span covers the name; its inclusive end lets it stretch over text
                // appended later, including the code.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.white)), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // Making torrinoName and its shortcode into its own span so that the shortcode inherits rich text formatting but doesn't require being in its own TextView
                globalDisplayNameCode?.also {
                    // Start of the code's range: the builder held only the name before this point,
                    // so an 8-character name like "Guardian" puts the blue span from index 8 to
                    // the new end.
                    val numberBeforeLength = globalDisplayName?.length ?: 0
                    val torrinoNameCode = context.getString(R.string.PROFILE_displayname_number_format, it)
                    append(torrinoNameCode)
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.torrino_name_numbers_blue)), numberBeforeLength, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
        return result
    }

    // BnetGroupUserInfoCard
    fun torrinoNameFromGroupUserInfoCard(context: Context?, card: BnetGroupUserInfoCard): SpannableStringBuilder {
        val globalDisplayName = torrinoDisplayNameFromGroupUserInfoCard(card)
        val globalDisplayNameCode = card.torrinoGlobalDisplayNameCode

        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    /**
     * Fallback order is global name, then display name, then supplemental name, then empty; a
     * blank global name such as "  " falls through to the display name, while the supplemental
     * name is used even when blank.
     */
    fun torrinoDisplayNameFromGroupUserInfoCard(card: BnetGroupUserInfoCard) = card.torrinoGlobalDisplayName?.takeUnless { it.isBlank() }
        ?: card.displayName?.takeUnless { it.isBlank() }
        ?: card.supplementalDisplayName
        ?: ""

    // BnetUserInfoCard
    fun torrinoNameFromUserInfoCard(context: Context?, card: BnetUserInfoCard): SpannableStringBuilder {
        val globalDisplayName = torrinoDisplayNameFromUserInfoCard(card)
        val globalDisplayNameCode = card.torrinoGlobalDisplayNameCode

        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    fun torrinoDisplayNameFromUserInfoCard(card: BnetUserInfoCard) = card.torrinoGlobalDisplayName?.takeUnless { it.isBlank() }
        ?: card.displayName?.takeUnless { it.isBlank() }
        ?: card.supplementalDisplayName
        ?: ""

    // BnetGeneralUser
    fun torrinoNameFromBnetGeneralUser(context: Context?, user: BnetGeneralUser): SpannableStringBuilder {
        val globalDisplayName = torrinoDisplayNameFromBnetGeneralUser(user)
        // General users supply cached global name and code fields instead of the card fields used
        // above.
        val globalDisplayNameCode = user.cachedTorrinoGlobalDisplayNameCode
        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    /**
     * Only two levels here: cached global name, then display name, each skipped when blank, then
     * empty.
     */
    fun torrinoDisplayNameFromBnetGeneralUser(user: BnetGeneralUser) = user.cachedTorrinoGlobalDisplayName?.takeUnless { it.isBlank() }
        ?: user.displayName?.takeUnless { it.isBlank() }
        ?: ""

    // BnetUserSearchResponseDetail
    fun torrinoNameFromUserSearchResponseDetail(context: Context?, user: BnetUserSearchResponseDetail): SpannableStringBuilder {
        // No fallback for search results: a null global name yields an empty name, and the code is
        // still appended when present.
        val torrinoName = user.torrinoGlobalDisplayName
        val torrinoNameCode = user.torrinoGlobalDisplayNameCode
        return formatTorrinoNameToRichText(context, torrinoName, torrinoNameCode)
    }

    // BnetTorrinoFriend
    fun torrinoNameFromBnetTorrinoFriend(context: Context?, friend: BnetTorrinoFriend): SpannableStringBuilder {
        val globalDisplayName = torrinoDisplayNameFromBnetTorrinoFriend(friend)
        val globalDisplayNameCode = friend.torrinoGlobalDisplayNameCode
        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    /**
     * When the friend's own global name is missing or blank, its nested user goes through the
     * general-user chain; the rich text still takes its code from the friend, not from the nested
     * user.
     */
    fun torrinoDisplayNameFromBnetTorrinoFriend(friend: BnetTorrinoFriend) = friend.torrinoGlobalDisplayName?.takeUnless { it.isBlank() }
        ?: friend.torrinoNetUser?.let { torrinoDisplayNameFromBnetGeneralUser(it) }
        ?: ""

    // BnetIgnoredPlayer
    fun torrinoNameFromBnetIgnoredPlayer(context: Context?, player: BnetIgnoredPlayer): SpannableStringBuilder {
        val globalDisplayName = player.torrinoName
        val globalDisplayNameCode = player.torrinoNameCode
        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    // BnetFireteamMember
    fun torrinoNameFromBnetFireteamMember(context: Context?, member: BnetFireteamMember): SpannableStringBuilder {
        // Resolves to the BnetFireteamMember overload below by argument type, although it shares
        // the friend function's name.
        val globalDisplayName = torrinoDisplayNameFromBnetTorrinoFriend(member)
        // A member without destinyUserInfo has a null code, so only the name is shown.
        val globalDisplayNameCode = member.destinyUserInfo?.torrinoGlobalDisplayNameCode
        return formatTorrinoNameToRichText(context, globalDisplayName, globalDisplayNameCode)
    }

    /**
     * Reads everything from destinyUserInfo: global name, then fireteam name, then display name,
     * ending at empty when destinyUserInfo is null.
     */
    fun torrinoDisplayNameFromBnetTorrinoFriend(member: BnetFireteamMember) = member.destinyUserInfo?.torrinoGlobalDisplayName?.takeUnless { it.isBlank() }
        ?: member.destinyUserInfo?.fireteamDisplayName?.takeUnless { it.isBlank() }
        ?: member.destinyUserInfo?.displayName
        ?: ""

}
