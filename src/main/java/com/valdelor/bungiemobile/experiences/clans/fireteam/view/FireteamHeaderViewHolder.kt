/*
 * Binds the header for a fireteam: activity category title and icon, fireteam title, timing state,
 * platform icon, and an embedded clan row. One populate overload takes the fireteam summary and
 * the other takes the clan group, so the two can be bound independently. The clan and calendar
 * callbacks are stored by setters and read only at click time, so they may be set before or after
 * populate. Each summary populate first resets the calendar button and its listeners, and only the
 * scheduled-time branch enables them again.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamHeaderViewBinding
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungiemobile.utilities.bnetdata.membershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView
import com.valdelor.core.utilities.DateTimeFormat
import com.valdelor.core.utilities.toFormattedString

class FireteamHeaderViewHolder(binding: FireteamHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private var onRequestAddToCalendar: (() -> Unit)? = null
    private var onRequestClan: (() -> Unit)? = null

    private val m_iconView: LoaderImageView = binding.FIRETEAMHEADERIcon
    private val m_titleTextView: TextView = binding.FIRETEAMHEADERTitle
    private val m_subtitleTextView: TextView = binding.FIRETEAMHEADERSubtitle
    private val m_platformImageView: ImageView = binding.FIRETEAMHEADERPlatformIcon
    private val m_anyPlatformImageView: ImageView = binding.FIRETEAMHEADERAnyPlatformIcon
    private val m_nowTextView: TextView = binding.FIRETEAMHEADERPlayingNowTextView
    private val m_scheduledTextView: TextView = binding.FIRETEAMHEADERScheduledDateTextView
    private val m_calendarButton: Button = binding.FIRETEAMHEADERCalendarButton
    /**
     * Built once in init from the nested binding. Its click handler forwards to whatever
     * onRequestClan holds when the click happens.
     */
    private val m_clanViewHolder: FireteamHeaderClanViewHolder

    init {
        m_clanViewHolder = FireteamHeaderClanViewHolder(binding.FIRETEAMHEADERClan)
        m_clanViewHolder.itemView.setOnClickListener { onRequestClan?.invoke() }
    }

    fun setOnRequestClan(onRequestClan: (() -> Unit)?) {
        this.onRequestClan = onRequestClan
    }

    fun setOnRequestAddToCalendar(onRequestAddToCalendar: (() -> Unit)?) {
        this.onRequestAddToCalendar = onRequestAddToCalendar
    }

    fun populate(summary: BnetFireteamSummary?) {
        // A null summary looks up activity type 0. If no category is found, the title is empty and
        // the icon path is null.
        val activityType = summary?.activityType ?: 0
        m_titleTextView.text = D2Fireteams.INSTANCE.activityCategory(activityType)?.name ?: ""
        m_subtitleTextView.text = summary?.title
        m_iconView.loadImage(D2Fireteams.INSTANCE.activityCategory(activityType)?.iconImagePath)

        // Reset first so a reused holder keeps no calendar button or listeners from an earlier
        // scheduled fireteam.
        m_calendarButton.visibility = View.GONE
        m_scheduledTextView.setOnClickListener(null)
        m_calendarButton.setOnClickListener(null)

        val isValid = summary?.isValid ?: false
        val scheduledTime = summary?.scheduledTime
        val isImmediate = summary?.isImmediate ?: false

        // Update timing text view
        if (!isValid) {
            // Invalidity is checked first, so a summary that is both invalid and immediate shows
            // the closed text.
            m_nowTextView.visibility = View.VISIBLE
            m_nowTextView.setText(R.string.FIRETEAM_IDENTITY_closed)
            m_scheduledTextView.visibility = View.GONE

        } else if (isImmediate) {
            m_nowTextView.visibility = View.VISIBLE
            m_nowTextView.setText(R.string.FIRETEAM_IDENTITY_playing_now)
            m_scheduledTextView.visibility = View.GONE

        } else if (scheduledTime != null) {
            m_scheduledTextView.visibility = View.VISIBLE
            m_nowTextView.visibility = View.GONE

            val dateFriendlyString =
                scheduledTime.toFormattedString(itemView.context, DateTimeFormat.MonthDayTime)
            m_scheduledTextView.text = m_scheduledTextView.context.getString(
                R.string.FIRETEAM_IDENTITY_starts, dateFriendlyString)

            m_calendarButton.visibility = View.VISIBLE

            // The scheduled text and the calendar button both trigger the same add-to-calendar
            // callback.
            m_scheduledTextView.setOnClickListener { onRequestAddToCalendar?.invoke() }
            m_calendarButton.setOnClickListener { onRequestAddToCalendar?.invoke() }
        }

        // A null summary or null platform is treated as Any, which shows only the any-platform
        // icon.
        val platform = summary?.platform ?: BnetFireteamPlatform.Any
        if (platform == BnetFireteamPlatform.Any) {
            m_platformImageView.visibility = View.GONE
            m_anyPlatformImageView.visibility = View.VISIBLE

        } else if (platform == BnetFireteamPlatform.Egs) {
            // Egs uses its own drawable, and this branch sets no color filter.
            m_platformImageView.setImageResource(R.drawable.ic_platform_egs_inverse)
            m_platformImageView.visibility = View.VISIBLE
            m_anyPlatformImageView.visibility = View.GONE

        } else {
            // Every other platform is mapped to a membership type, and that type's monochrome icon
            // is tinted black.
            val memberType = platform.membershipType
            val membershipTypeRes = BnetTorrinoMembershipTypeUtilities.getMonochromeIconResId(memberType)
            m_platformImageView.setImageResource(membershipTypeRes)
            m_platformImageView.setColorFilter(Color.BLACK)

            m_platformImageView.visibility = View.VISIBLE
            m_anyPlatformImageView.visibility = View.GONE
        }
    }

    /**
     * The clan row stays hidden until the clan populate overload is called with a non-null group.
     */
    fun hideClan() {
        m_clanViewHolder.itemView.visibility = View.GONE
    }

    fun populate(context: Context, v: BnetGroupV2?, imageRequester: ImageRequester) {
        // A null group hides the row but is still passed on, so the banner and texts are cleared
        // too.
        m_clanViewHolder.itemView.visibility = if (v == null) View.GONE else View.VISIBLE
        m_clanViewHolder.populate(context, v, imageRequester)
    }

    companion object
}
