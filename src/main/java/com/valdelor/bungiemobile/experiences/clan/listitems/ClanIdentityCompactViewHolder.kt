/*
 * Holds a compact clan identity view, a banner plus the clan name, taken from a generated view
 * binding. Callers create it with newInstance, then call populate with a group and an image
 * requester each time the view is bound.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungiemobile.databinding.ClanIdentityCompactViewBinding
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.core.imageloader.ImageRequester

class ClanIdentityCompactViewHolder(binding: ClanIdentityCompactViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private val m_clanBannerView: ClanBannerView

    private val m_titleView: TextView

    init {
        m_clanBannerView = binding.CLANIDENTITYCOMPACTVIEWBannerView
        m_titleView = binding.CLANIDENTITYCOMPACTVIEWTitleView
    }

    /**
     * A null group sends null banner data to the banner view and sets the title text to null.
     */
    fun populate(v: BnetGroupV2?, imageRequester: ImageRequester) {
        m_clanBannerView.setBanner(v?.clanInfo?.clanBannerData, imageRequester)
        m_titleView.text = v?.name
    }

    companion object {
        /**
         * The single-argument binding inflate uses no parent, so the root gets no layout params
         * from a container.
         */
        fun newInstance(layoutInflater: LayoutInflater): ClanIdentityCompactViewHolder {
            return ClanIdentityCompactViewHolder(ClanIdentityCompactViewBinding.inflate(layoutInflater))
        }
    }
}
