/*
 * Explains why the player cannot use the fireteam finder and links to help. On inflate it wires
 * the help button and runs checkAccess. checkAccess reads the preferred character, its guardian
 * rank and a membership id from the login session and the cached profile data. When there is no
 * character, or the rank is below 3, it shows the no-access layout with a matching message and a
 * reload button. The help button logs an analytics event and opens a forum page whose URL is built
 * from the platform base URL, the locale and a string resource.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.FireteamNoAccessPageBinding
import com.valdelor.bungiemobile.misc.Preferences
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.core.assetmanager.AssetManager

class FireteamFinderNoAccessFragment : RxComponentFragment<RxDefaultAutoModel>() {

    private var binding: FireteamNoAccessPageBinding? = null

    override fun createModel() = RxDefaultAutoModel()

    override fun registerLoaders(context: Context) {}

    /**
     * The asset manager is looked up from the app on each read and not cached.
     */
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FireteamNoAccessPageBinding.inflate(inflater, container, false)

        binding!!.noAccessHelpButton.setOnClickListener { view -> openFireteamHelp() }
        // The access check runs once per view inflation.
        checkAccess(binding!!)

        return binding!!.root
    }

    private fun checkAccess(binding: FireteamNoAccessPageBinding): Boolean {
        val preferredCharacterId = BnetApp.get(context).loginSession().destiny2Component.preferredCharacterId
        val destiny2Character = BnetApp.get(context).destinyDataManager().getCachedProfileComponent(preferredCharacterId)
        // The lifetime highest rank is preferred, and the current guardian rank is the fallback
        // when it is missing.
        var rank = destiny2Character?.lifetimeHighestGuardianRank
        if (destiny2Character == null || rank == null) {
            rank = BnetApp.get(context).destinyDataManager().getCachedProfileComponent(preferredCharacterId)?.currentGuardianRank
        }
        // Tries the Torrino membership id, then the preferred account, then the preferred
        // character, then the user detail, ending with an empty string.
        var membershipId = BnetApp.get(context).loginSession().torrinoMembershipId
        if (membershipId == null) {
            membershipId = BnetApp.get(context).loginSession().destiny2Component.preferredAccountId?.m_membershipId
        }
        if (membershipId == null) {
            membershipId = BnetApp.get(context).loginSession().destiny2Component.preferredCharacterId?.m_membershipId
        }
        if (membershipId == null) {
            membershipId = BnetApp.get(context).loginSession().userComponent.userDetail?.user?.membershipId ?: ""
        }
        context?.let {
            // The guardian oath flag is stored per membership id.
            val key = Preferences.getGuardianOathAcceptedKey(membershipId)
            UserData.getSettings(it).getBoolean(key, false)
        }

        // The cases are checked in order, so a missing character hides the rank message. A
        // character with rank 2 gets the too-low text, while rank 3 or more reaches the last
        // branch and leaves the layout untouched.
        return when {
            // Error if there is no character
            preferredCharacterId == null -> {
                binding.noAccessLayout.visibility = View.VISIBLE
                binding.noAccessLandingSubtitle.setText(R.string.FTF_no_character)
                binding.noAccessActionButton.setText(R.string.FTF_reload)
                binding.noAccessActionButton.setOnClickListener { view -> onRefresh() }
                false
            }

            // Error if guardian rank is below 3
            rank == null || rank < 3 -> {
                binding.noAccessLayout.visibility = View.VISIBLE
                binding.noAccessLandingSubtitle.setText(R.string.FTF_too_low_gr)
                binding.noAccessActionButton.setText(R.string.FTF_reload)
                binding.noAccessActionButton.setOnClickListener { view -> onRefresh() }
                false
            }

            else -> {
                false
            }
        }
    }

    fun openFireteamHelp() {
        val context = context ?: return
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFNoAccessHelp)
        // The forum path segment comes from string resources, so translations can change the
        // target page.
        val forumUrlSegment = getString(R.string.FireteamFinderHelpForumUrl)

        val baseUrlString = TorrinoNetSettings.getBaseURLString(context)
        // appendEncodedPath adds each segment without encoding it again, which gives
        // base/locale/segment. Both pieces must therefore already be safe to use in a URL.
        val uriBuilder = Uri.parse(baseUrlString).buildUpon()
        uriBuilder.appendEncodedPath(TorrinoNetSettings.getLocaleString())
        uriBuilder.appendEncodedPath(forumUrlSegment)
        val uri = uriBuilder.build()
        // The built URI is passed both as the target and as its string form.
        ExternalWebUtil.showExternalWebPage(context, uri, uri.toString())
    }

    companion object {
        fun newInstance(): FireteamFinderNoAccessFragment {
            return FireteamFinderNoAccessFragment()
        }
    }
}
