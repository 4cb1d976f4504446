/*
 * Shows a two-tab pager of clan fireteams and the user's own fireteams for one clan id, plus a
 * create button. registerLoaders subscribes to the clan-characters source and shows the button
 * only when characters exist. onViewCreated adds that button in code when the root is a
 * FrameLayout. A tap launches the create flow for a result, and onActivityResult opens the new
 * fireteam when an id comes back.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.ClanCreateFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.ClanFireteamsFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.myfireteams.MyFireteamsFragment
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ClanFireteamLandingFragment : AdapterViewDBFragment<RxDefaultAutoModel>() {

    /**
     * This is set only through newInstance and is read by the loader, both pages, the button and
     * the result handler.
     */
    private var m_clanId by Argument<String>()

    /**
     * This stays null until onViewCreated adds the button, so a loader result that arrives earlier
     * is not applied to it.
     */
    private var m_fab: FloatingActionButton? = null

    override fun registerLoaders(context: Context) {
        super.registerLoaders(context)

        // A null result, or a null hasCharacters, counts as false and hides the button.
        registerStatefulRefreshable(BnetApp.get(context).loginSession.fireteamsComponent.clanCharacters(m_clanId), {
            val hasCharacters = it?.hasCharacters ?: false
            m_fab?.visibility = if (hasCharacters) View.VISIBLE else View.GONE
        }, null, "ClanCharacters")
    }

    override fun createAdapter(context: Context?, fragmentManager: FragmentManager): FragmentPagerAdapter {
        return LambdaPagerAdapter(fragmentManager).apply {
            // With a null context, the adapter is returned with no pages.
            if (context != null) {
                addPage(context, R.string.CLAN_FIRETEAMS_title) { ClanFireteamsFragment.newInstance(m_clanId) }
                addPage(context, R.string.CLAN_MY_FIRETEAMS_title) { MyFireteamsFragment.newInstance(m_clanId) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This guards the requireContext calls below, which would throw if the fragment were
        // detached.
        context ?: return
        (view as? FrameLayout)?.let {
            val fab = FloatingActionButton(requireContext()).also { m_fab = it }
            fab.setImageResource(R.drawable.fab_add_clear_selector)
            fab.setOnClickListener { ClanCreateFireteamActivity.startForResult(this, m_clanId, REQUEST_CREATE) }

            // One color is used both for the root background and as a color filter on the button's
            // icon.
            val colorPrimary = ContextCompat.getColor(requireContext(), R.color.destinyBackground)
            it.setBackgroundColor(colorPrimary)
            fab.setColorFilter(colorPrimary)

            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This pins the button to the bottom-end corner, inset by default_margin on both
            // sides.
            params.gravity = Gravity.BOTTOM or Gravity.END
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.default_margin)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
            it.addView(fab, params)
        }
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        context?.let { context ->
            when (requestCode) {
                REQUEST_CREATE -> {
                    // Navigation happens only when parseFireteamId extracts an id from data; a
                    // null or empty result is ignored.
                    ClanCreateFireteamActivity.parseFireteamId(data)?.let { ClanFireteamActivity.start(context, it, m_clanId) }
                }
            }
        }
    }

    companion object {
        /**
         * This request code ties the create launch to its branch in onActivityResult, so the two
         * must match.
         */
        private const val REQUEST_CREATE = 6319

        fun newInstance(clanId: String): ClanFireteamLandingFragment {
            return ClanFireteamLandingFragment().also {
                it.m_clanId = clanId
            }
        }
    }
}
