/*
 * Binds one fireteam summary to a list row: title, last-change date, member slots, activity icon,
 * a status tag, platform icon, the leader's commendation score and guardian rank, and a public or
 * clan-hosted tag. populate is the only entry point, and it sets the visibility of each tag on
 * every call so a recycled row does not keep the previous fireteam's state. A null summary falls
 * back to defaults: activity type 0, platform Any, score 0, closed tag shown, and the rank and
 * public tags hidden.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView
import com.valdelor.core.utilities.DateTimeFormat
import com.valdelor.core.utilities.toFormattedString

class FireteamIdentityViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val m_container: View by bindView(R.id.FIRETEAM_IDENTITY_container)
    private val m_titleTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_title_text_view)
    private val m_dateTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_date_text_view)
    private val m_slotsView: FireteamIdentitySlotsView by bindView(R.id.FIRETEAM_IDENTITY_slots_view)
    private val m_scheduledTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_scheduled_date_text_view)
    private val m_scheduledTagView: LinearLayout by bindView(R.id.FIRETEAM_IDENTITY_scheduled_tag_view)
    private val m_publicTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_public_text_view)

    private val m_platformImageView: ImageView by bindView(R.id.FIRETEAM_IDENTITY_platform_icon_image_view)
    private val m_platformBackgroundView: LinearLayout by bindView(R.id.FIRETEAM_IDENTITY_platform_icon_background_view)
    private val m_iconImageView: LoaderImageView by bindView(R.id.FIRETEAM_IDENTITY_image_view)
    private val m_leaderCommendationScoreTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_commendations_text_view)
    private val m_leaderGuardianRankTextView: TextView by bindView(R.id.FIRETEAM_IDENTITY_guardian_rank_text_view)
    private val m_leaderGuardianRankIconImageView: LoaderImageView by bindView(R.id.FIRETEAM_IDENTITY_guardian_rank_icon_image_view)
    private val m_leaderGuardianRankTagView: LinearLayout by bindView(R.id.FIRETEAM_IDENTITY_guardian_rank_tag_view)

    fun populate(summary: BnetFireteamSummary?, showPublicInsteadOfClanHosted: Boolean) {
        // Only an explicitly valid fireteam is fully opaque. A null summary or a null flag is
        // drawn at 35% opacity.
        m_container.alpha = if (summary?.isValid == true) 1.0f else 0.35f

        m_titleTextView.text = summary?.title
        m_slotsView.popuateFireteam(summary)

        // Shows the time of the last player change and falls back to the creation date. If neither
        // is present, the text is set to null.
        val datePlayerModified = summary?.datePlayerModified ?: summary?.dateCreated
        m_dateTextView.text = datePlayerModified?.let { FireteamIdentityViewHolderKt.fireteamCreationDateFormatted(it, m_rootView.context) }

        // A missing activity type becomes 0 before the category lookup. If no category is
        // returned, loadImage is given a null path.
        val activityType = summary?.activityType ?: 0
        val activityCategory = D2Fireteams.INSTANCE.activityCategory(activityType)
        m_iconImageView.loadImage(activityCategory?.iconImagePath)

        val scheduledTime = summary?.scheduledTime
        val isImmedate = summary?.isImmediate ?: false
        val isActive = summary?.isValid == true
        // Order of precedence: closed comes first, then immediate hides the tag, then a scheduled
        // time is shown as month, day and time. A valid, non-immediate fireteam with no time hides
        // the tag. A null summary lands in the closed branch because isValid is not true.
        if (!isActive) {
            m_scheduledTagView.visibility = View.VISIBLE
            m_scheduledTextView.setText(R.string.FIRETEAM_IDENTITY_closed)
        } else if (isImmedate) {
            m_scheduledTagView.visibility = View.GONE
        } else if (scheduledTime != null) {
            m_scheduledTagView.visibility = View.VISIBLE
            m_scheduledTextView.setText(scheduledTime.toFormattedString(m_rootView.context, DateTimeFormat.MonthDayTime))
        } else {
            m_scheduledTagView.visibility = View.GONE
        }

        // Any maps to the crossplay logo and Egs to its own icon. Every other platform is
        // converted to a membership type, gets its monochrome icon, and is tinted black.
        val platform = summary?.platform ?: BnetFireteamPlatform.Any
        val iconSrc = if (platform == BnetFireteamPlatform.Any) {
            R.drawable.ic_crossplay_logo_black
        } else if (platform == BnetFireteamPlatform.Egs) {
            R.drawable.ic_platform_egs_inverse
        } else {
            m_platformImageView.setColorFilter(Color.BLACK)
            BnetTorrinoMembershipTypeUtilities.getMonochromeIconResId(platform.membershipType)
        }
        m_platformImageView.setImageResource(iconSrc)

        // A missing score is shown as the text 0.
        val ownerTotalCommendationScoreSnapshot = summary?.ownerTotalCommendationScoreSnapshot ?: 0
        m_leaderCommendationScoreTextView.text = "${ownerTotalCommendationScoreSnapshot}"

        val ownerCurrentGuardianRankSnapshot = summary?.ownerCurrentGuardianRankSnapshot
        // The rank tag is hidden when the summary carries no rank snapshot. Constants come
        // from definition 1, and the tag is shown only when redacted is exactly false, so a null
        // flag hides it too.
        if (ownerCurrentGuardianRankSnapshot != null) {
            // The snapshot is widened to Long for the rank-definition lookup. The rank number text
            // comes from this definition, while the icon comes from the constants definition.
            val guardianRankDefinition = BnetApp.get(m_rootView.context).assetManager.worldDatabase().getDestinyGuardianRankDefinition(ownerCurrentGuardianRankSnapshot.toLong())
            val guardianRankConstant = BnetApp.get(m_rootView.context).assetManager.worldDatabase().getDestinyGuardianRankConstantsDefinition(1)
            if (guardianRankDefinition.redacted == false) {
                m_leaderGuardianRankTagView.visibility = View.VISIBLE
                // A null rankNumber leaves the text null while the tag stays visible.
                m_leaderGuardianRankTextView.text = guardianRankDefinition.rankNumber?.toString()
                m_leaderGuardianRankIconImageView.loadImage(guardianRankConstant.displayProperties?.icon)
            } else {
                m_leaderGuardianRankTagView.visibility = View.GONE
            }
        } else {
            m_leaderGuardianRankTagView.visibility = View.GONE
        }

        // Public or Clan Hosted tag
        if (showPublicInsteadOfClanHosted) {
            val isPublic = (summary?.isPublic ?: false)
            m_publicTextView.visibility = if (isPublic) View.VISIBLE else View.GONE
            if (isPublic) {
                m_publicTextView.setText(R.string.FIRETEAM_IDENTITY_tag_public)
            }
        } else {
            // A null groupId or the string "0" counts as not clan hosted; any other id shows the
            // tag.
            val isClanHosted = (summary?.groupId != null) && (summary?.groupId != "0")
            m_publicTextView.visibility = if (isClanHosted) View.VISIBLE else View.GONE
            if (isClanHosted) {
                m_publicTextView.setText(R.string.FIRETEAM_IDENTITY_tag_clan_hosted)
            }
        }
    }

    companion object {
        /**
         * Read by the list item's getLayoutId so that the inflated layout holds the view ids this
         * holder binds.
         */
        val defaultLayoutId: Int
            get() = R.layout.fireteam_identity_view_holder
    }
}
