/*
 * A confirmation dialog for one action on a clan member: newInstance checks the member's group and
 * Destiny ids, picks a request for the chosen Option, and fills the base dialog's title,
 * description and two buttons. The request is kept as a lambda, so building the dialog sends
 * nothing.
 */
package com.valdelor.bungiemobile.experiences.clan.memberactionconfirmpopup

import android.content.Context

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clan.admin.ConfirmDialogGenericFragment
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRuntimeGroupMemberTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBanRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2

/**
 * Asks to confirm one action on a clan member (promote, demote, kick or ban) and sends it when the
 * positive button is pressed. The target fragment gets RESULT_OK once the request has finished.
 */
class ClanMemberActionConfirmPopup : ConfirmDialogGenericFragment() {

    /**
     * Each option's first string titles both the dialog and its positive button; the second is a
     * description formatted with the member's name.
     */
    enum class Option(val titleRes: Int, val descriptionRes: Int) {
        Promote(R.string.CLAN_member_options_promote, R.string.CLAN_MEMBER_ACTION_CONFIRM_promote_description),
        Demote(R.string.CLAN_member_options_demote, R.string.CLAN_MEMBER_ACTION_CONFIRM_demote_description),
        Kick(R.string.CLAN_member_options_kick, R.string.CLAN_MEMBER_ACTION_CONFIRM_kick_description),
        Ban(R.string.CLAN_member_options_ban, R.string.CLAN_MEMBER_ACTION_CONFIRM_ban_description),
    }

    /**
     * The cancel button closes the dialog without completing an action, so the target gets
     * RESULT_CANCELED.
     */
    private class CancelButtonInfo(text: String) : IButtonInfo(text) {
        override fun startAction(fragment: ConfirmDialogGenericFragment, callBack: (Boolean) -> Unit) {
            // Allowing state loss lets the dialog close even after the host's state has been
            // saved, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Null when the member has no group or no Destiny membership to act on.
         */
        fun newInstance(member: BnetGroupMember, option: Option, context: Context): ClanMemberActionConfirmPopup? {
            // Each missing id returns null before any dialog is made, so callers must handle a
            // null popup.
            val groupId = member.groupId ?: return null
            val user = member.destinyUserInfo ?: return null
            val membershipType = user.membershipType ?: return null
            val membershipId = user.membershipId ?: return null
            // Used only in the description: the global display name wins, then the display name,
            // then an empty string.
            val name = user.torrinoGlobalDisplayName ?: user.displayName ?: ""

            // Promote and Demote send the same edit call and differ only in the member type
            // derived from the member's current type.
            val request: () -> rx.Observable<*> = when (option) {
                Option.Promote -> {
                    { RxBnetServiceGroupv2.EditGroupMembership(context, groupId, membershipType, membershipId, BnetRuntimeGroupMemberTypeUtilities.promote(member.memberType)) }
                }
                Option.Demote -> {
                    { RxBnetServiceGroupv2.EditGroupMembership(context, groupId, membershipType, membershipId, BnetRuntimeGroupMemberTypeUtilities.demote(member.memberType)) }
                }
                Option.Kick -> {
                    { RxBnetServiceGroupv2.KickMember(context, groupId, membershipType, membershipId) }
                }
                Option.Ban -> {
                    { RxBnetServiceGroupv2.BanMember(context, BnetGroupBanRequest(), groupId, membershipType, membershipId) }
                }
            }

            return ClanMemberActionConfirmPopup().apply {
                m_titleRes = option.titleRes
                m_descriptionText = context.getString(option.descriptionRes, name)
                // Any non-null result counts as success; the option's enum name, such as "Kick",
                // is passed as the last argument.
                m_positiveButtonInfo = ButtonInfo(context.getString(option.titleRes), request, { it != null }, option.name)
                m_negativeButtonInfo = CancelButtonInfo(context.getString(R.string.cancel))
            }
        }
    }
}
