/*
 * Fills a clan header row with the clan banner, the clan name as subtitle, and a "hosted by" title
 * formatted from that name. Every value comes from the possibly null group, so a null group blanks
 * the row instead of failing.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamHeaderClanBinding
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.core.imageloader.ImageRequester

class FireteamHeaderClanViewHolder(binding: FireteamHeaderClanBinding) : RecyclerView.ViewHolder(binding.root) {

    private val m_clanBanner: ClanBannerView = binding.FIRETEAMHEADERCLANClanBanner
    private val m_titleView: TextView = binding.FIRETEAMHEADERCLANTitle
    private val m_subtitleView: TextView = binding.FIRETEAMHEADERCLANSubtitle

    fun populate(context: Context, v: BnetGroupV2?, imageRequester: ImageRequester) {
        // A null group or missing clan info passes a null banner to setBanner along with the
        // requester.
        val banner = v?.clanInfo?.clanBannerData
        m_clanBanner.setBanner(banner, imageRequester)
        val name = v?.name
        m_subtitleView.text = name
        // The title is formatted only when a name exists, so a null name clears both text views.
        // For example, the name "Iron" fills the hosted-by format with "Iron".
        val hostedByFormat = if (name == null) null else context.getString(R.string.FIRETEAM_HEADER_CLAN_hosted_by_format, name)
        m_titleView.text = hostedByFormat
    }

    companion object
}
