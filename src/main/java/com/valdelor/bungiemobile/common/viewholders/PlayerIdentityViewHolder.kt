package com.valdelor.bungiemobile.common.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungiemobile.utilities.CrossSaveUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.longNameResId
import com.valdelor.bungiemobile.utilities.bnetdata.safeDisplayType
import com.valdelor.bungiemobile.utilities.bnetdata.isActiveMembership
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView

class PlayerIdentityViewHolder(view: View) : ItemViewHolder(view) {
    internal val m_iconView by bindView<LoaderImageView>(R.id.PLAYER_IDENTITY_icon)
    internal val m_titleTextView by bindView<TextView>(R.id.PLAYER_IDENTITY_title)
    internal val m_subtitleTextView by bindView<TextView>(R.id.PLAYER_IDENTITY_subtitle)
    internal val m_statusTextView by bindView<TextView>(R.id.PLAYER_IDENTITY_status)

    /**
     * A null user nulls every field, so the icon, title and subtitle are cleared and the status
     * hidden.
     */
    fun populate(user: BnetGeneralUser?, requester: ImageRequester?) {
        val imagePath: String?
        val displayName: String?
        var uniqueName: String?
        var status: String?
        if (user != null) {
            imagePath = user.profilePicturePath
            displayName = user.displayName
            uniqueName = user.uniqueName
            status = user.statusText

            // Don't show this if it's the same as the display name
            if (displayName != null && uniqueName != null && displayName == uniqueName) {
                // Nulling it makes the subtitle hide below, so the same name is never shown twice.
                uniqueName = null
            }

            // Surround status in quotes
            if (status != null && !TextUtils.isEmpty(status)) {
                // Quotes are added only on the sides that lack them. For example, hello becomes
                // "hello" and "hi becomes "hi", so an already quoted status is not doubled.
                if (!status.startsWith("\"")) {
                    status = "\"$status"
                }
                if (!status.endsWith("\"")) {
                    status = "$status\""
                }
            }
        } else {
            imagePath = null
            displayName = null
            uniqueName = null
            status = null
        }

        // Icon
        m_iconView.loadImage(requester, imagePath)

        // Title is the display name
        m_titleTextView.text = displayName

        // Subtitle is the unique name
        m_subtitleTextView.text = uniqueName
        m_subtitleTextView.visibility = if (TextUtils.isEmpty(uniqueName)) View.GONE else View.VISIBLE

        // Status
        val hasStatus = status != null && !TextUtils.isEmpty(status)
        m_statusTextView.visibility = if (hasStatus) View.VISIBLE else View.GONE
        if (hasStatus) {
            m_statusTextView.text = status
        }
    }

    /**
     * With a null user the icon and title are not touched. The subtitle and status are still
     * cleared.
     */
    fun populate(user: BnetUserInfoCard?, requester: ImageRequester?) {
        var icon: String? = null
        var subtitleRes: Int?

        if (user != null) {
            // CROSS-SAVE OVERRIDE (!)
            if (user.isActiveMembership) {
                // An active Cross Save membership always shows the Cross Save icon, even when
                // iconPath is set.
                m_iconView.setImageResource(CrossSaveUtilities.getCrossSaveIconResId())
            } else {
                icon = user.iconPath
                if (!icon.isNullOrBlank()) {
                    m_iconView.loadImage(requester, icon)
                } else {
                    val membershipType = user.membershipType
                    if (membershipType != null) {
                        val iconResId = BnetTorrinoMembershipTypeUtilities.getIconResId(membershipType)
                        // 0 means the membership type has no icon resource, so no image is set
                        // here.
                        if (iconResId != 0) {
                            m_iconView.setImageResource(iconResId)
                        }
                    }
                }
            }
        }

        // Make sure we set this for clearing Cross Save
        m_subtitleTextView.text = null

        // Subtitle (platform)
        if (user != null) {
            // CROSS-SAVE OVERRIDE (!!!)
            subtitleRes = if (user.isActiveMembership && user is BnetGroupUserInfoCard) { user.safeDisplayType?.longNameResId } else null

            // Standard
            if (subtitleRes == null) {
                // Used when the membership is not active or the card is not a group card.
                subtitleRes = user.membershipType?.longNameResId
            }
            // A resource id of 0 counts as no name, so the subtitle stays empty.
            if (subtitleRes != null && subtitleRes != 0) {
                m_subtitleTextView.setText(subtitleRes)
            }
        }

        // Title
        if (user != null) {
            m_titleTextView.text = TorrinoNameHelperUtil.torrinoNameFromUserInfoCard(m_titleTextView.context, user)
        }

        // Always clear the status
        m_statusTextView.text = null
        m_statusTextView.visibility = View.GONE
    }

    /**
     * Order of preference: the active Cross Save membership, then a non-cross-saved membership of
     * the requested type, then the Torrino.net user, then the first Destiny membership. Otherwise
     * the views are cleared.
     */
    fun populate(data: BnetUserMembershipData?, type: BnetTorrinoMembershipType?, requester: ImageRequester?) {
        if (data == null) {
            clear()
            return
        }

        var destiny = data.destinyMemberships
        // An empty list is turned into null, so later checks only need to test for null.
        destiny = if (destiny != null && destiny.isNotEmpty()) { destiny } else null

        if (destiny != null) {
            // Always prefer returning Cross Save info
            var toShow = CrossSaveUtilities.activeMembership(destiny)
            // No Cross Save info? Then just grab the specific type they care about
            if (toShow == null) {
                toShow = (CrossSaveUtilities.nonCrossSavedMemberships(destiny)?.firstOrNull { it.membershipType == type })
            }
            if (toShow != null) {
                // The card fills the views first. A Torrino.net profile picture, if present, then
                // replaces its icon.
                populate(toShow, requester)
                val bngUser = data.torrinoNetUser
                if (bngUser != null) {
                    val imagePath = bngUser.profilePicturePath
                    if (imagePath != null) {
                        m_iconView.loadImage(requester, imagePath)
                    }
                }
                return
            }
        }

        // Edge case: when using BnGNext!
        val torrinoNetUser = data.torrinoNetUser
        if (type === BnetTorrinoMembershipType.TorrinoNext && torrinoNetUser != null) {
            populate(torrinoNetUser, requester)
        } else if (torrinoNetUser != null) {
            // Else let's show any primary membership as a fallback
            populate(torrinoNetUser, requester)
        } else {
            // Fallback: just grab the first membership type, something must be better than nothing
            val allMemberships = destiny
            // Reached only without a Torrino.net user, when no membership matched the Cross Save or
            // type rules.
            if (allMemberships != null && allMemberships.isNotEmpty()) {
                val first = allMemberships.first()
                if (first != null) {
                    populate(first, requester)
                    return
                }
            }

            // Otherwise there is nothing to show
            clear()
        }
    }

    private fun clear() {
        m_iconView.setImageDrawable(null)
        m_titleTextView.text = null
        m_subtitleTextView.text = null
        m_statusTextView.text = null
        m_statusTextView.visibility = View.GONE
    }

    companion object {
        val defaultLayoutResId: Int
            get() = R.layout.player_identity
    }
}
