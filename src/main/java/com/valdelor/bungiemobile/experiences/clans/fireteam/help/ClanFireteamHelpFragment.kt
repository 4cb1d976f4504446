/*
 * Builds a static help page and wires two buttons, loading no data itself. getViewFromBinding
 * inflates the layout and keeps the row container and both buttons. onViewCreated then inflates
 * one row for each entry in the help model's infoItems, filling icon, title and subtitle from the
 * entry's resource ids. The feedback button looks up a forum category in CoreSettings and opens
 * the forum index for it, and the other button opens recruitment. getViewFromBinding must run
 * before onViewCreated, because the lateinit views it sets are used there.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.ClanFireteamHelpFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.ClanFireteamHelpFragmentModel
import com.valdelor.bungiemobile.experiences.forums.ForumCategory
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentActivity
import com.valdelor.bungienet.platform.coresettings.CoreSettings

class ClanFireteamHelpFragment : RxComponentDBFragment<RxDefaultAutoModel>() {

    /**
     * Supplies the rows; only its infoItems list is read, once per onViewCreated.
     */
    private val helpItemModel = ClanFireteamHelpFragmentModel()
    /**
     * These are set in getViewFromBinding, and reading any of them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemContainer: LinearLayout
    private lateinit var feedbackButton: Button
    private lateinit var helpButton: Button

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ClanFireteamHelpFragmentBinding.inflate(inflater, container, false)

        itemContainer = binding.CLANFIRETEAMHELPVIEWItemContainer
        feedbackButton = binding.CLANFIRETEAMHELPVIEWFeedbackButton
        helpButton = binding.CLANFIRETEAMHELPVIEWFireteamHelpButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpItemModel.infoItems.forEach {
            // The row is inflated with no parent, so the layout_* attributes on its root are
            // ignored and addView gives it the container's default layout params.
            val view = layoutInflater.inflate(R.layout.clan_fireteam_help_item, null)
            // The nullable casts mean a row layout without one of these ids leaves that part blank
            // instead of crashing.
            val icon = view.findViewById(R.id.CLAN_FIRETEAM_HELP_ITEM_icon_view) as ImageView?
            val title = view.findViewById(R.id.CLAN_FIRETEAM_HELP_ITEM_title_view) as TextView?
            val subtitle = view.findViewById(R.id.CLAN_FIRETEAM_HELP_ITEM_subtitle_view) as TextView?

            icon?.setImageResource(it.info.first)
            // The Triple holds resource ids: first is a drawable, while second and third are
            // string resources passed to the Int overload of setText.
            title?.setText(it.info.second)
            subtitle?.setText(it.info.third)

            itemContainer.addView(view)
        }

        feedbackButton.setOnClickListener {
            // activity is null once the fragment is detached, and then the click does nothing.
            activity?.let { showCompanionFeedbackForum(it) }
        }
        helpButton.setOnClickListener {
            activity?.let { RecruitmentActivity.start(it) }
        }
    }

    /**
     * Nothing is loaded, because all content comes from the local model.
     */
    override fun registerLoaders(context: Context) {
        // no-op
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    private fun showCompanionFeedbackForum(context: Context) {
        // This takes the first category whose identifier equals "feedback", ignoring case, that
        // has a child whose identifier equals "companion", also ignoring case. A feedback category
        // without that child does not end the search, so a later feedback category can still
        // match. For example, with categories [General, Feedback{Bugs, Companion}] the result is
        // built from Feedback and Companion. If settings are null or nothing matches, the result
        // is null.
        val forumCategory = CoreSettings.settings()
            ?.forumCategories
            ?.firstNotNullOfOrNull {
                if (it.identifier.equals("feedback", true)) {
                    it.childSettings?.firstNotNullOfOrNull { setting ->
                        if (setting.identifier.equals("companion", true)) {
                            ForumCategory(it, setting)
                        } else null
                    }
                } else null
            }
        // When no category was found, the button silently does nothing.
        forumCategory?.let { ForumIndexActivity.startActivity(ForumCategory(it), context) }
    }

    companion object {

        fun newInstance(): ClanFireteamHelpFragment {
            return ClanFireteamHelpFragment()
        }
    }
}
