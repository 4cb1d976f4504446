/*
 * Shows a fireteam creation form for a clan and submits it. registerLoaders loads the clan's
 * characters into the form view holder. A button click builds a create request from the form, logs
 * an analytics event and runs the create call through the loader. A response with a fireteam id
 * becomes the activity's RESULT_OK, and any response finishes the activity, while a failure with a
 * message shows it in a dialog. getViewFromBinding must bind the view holder and button before
 * onViewCreated and the loaders touch them.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.create

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.analytics
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.ClanCreateFireteamFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.viewholder.ClanFireteamFormViewHolder
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam

class ClanCreateFireteamFragment : RxDefaultAutoDBFragment() {
    /**
     * Set by newInstance before the fragment is shown, and read by both the create request and the
     * character loader.
     */
    private var m_clanId by Argument<String>()

    private lateinit var m_formViewHolder: ClanFireteamFormViewHolder
    private lateinit var m_button: Button

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ClanCreateFireteamFragmentBinding.inflate(inflater)
        m_button = binding.CLANCREATEFIRETEAMButton
        binding.CLANCREATEFIRETEAMFormView.apply { m_formViewHolder = ClanFireteamFormViewHolder(this) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        m_button.setOnClickListener { tryRequest() }
    }

    private fun tryRequest() {
        // When the fragment is detached this returns before building the request, so no analytics
        // event or network call happens.
        val ctx = context ?: return
        val request = m_formViewHolder.buildCreateRequest()

        analytics().logEvent(
            AnalyticsEvent.CreateFireteam,
            Pair(AnalyticsParameter.FireteamActivityType, request.activityType.toString()),
            Pair(AnalyticsParameter.FireteamPlatform, request.platform.toString())
        )

        // The request lambda ignores its two parameters and uses the captured context, request and
        // clan id; "CreateFireteam" tags this loader.
        startLoaderAutoKotlin(
            { _, _ ->
                RxBnetServiceFireteam.CreateClanFireteam(ctx, request, m_clanId)
            },
            { response ->
                processResponse(response)
            },
            { failureData ->
                failureData.message?.let() { error ->
                    val alertDialogBuilder = AlertDialog.Builder(ctx)
                    // Reached only when the failure carries a message, so a message-less failure
                    // shows nothing; the text is trimmed and the dialog can also be cancelled.
                    alertDialogBuilder.setMessage(error.trim())
                    alertDialogBuilder.setPositiveButton(R.string.dismiss_snackbar, null)
                    alertDialogBuilder.setCancelable(true)
                    alertDialogBuilder.create().show()
                }
            },
            "CreateFireteam"
        )
    }

    private fun processResponse(response: BnetFireteamResponse?) {
        val newFireteamId = response?.summary?.fireteamId
        // If the response, its summary or the id is null, no RESULT_OK is set and the review
        // action count is reset instead of incremented.
        if (newFireteamId != null) {
            val returnIntent = Intent()
            returnIntent.putExtra("RESPONSE_FIRETEAM_ID", newFireteamId)
            this@ClanCreateFireteamFragment.activity?.setResult(Activity.RESULT_OK, returnIntent)

            BnetApp.get(context).reviewManager()?.let {
                it.incrementSuccessfulActionCount()
            }
        } else {
            BnetApp.get(context).reviewManager()?.let {
                reviewManager -> reviewManager.resetSuccessfulActionCount()
            }
        }

        // Runs in both branches, so every response closes the screen whether or not a fireteam id
        // came back.
        this@ClanCreateFireteamFragment.activity?.finish()
    }

    override fun registerLoaders(context: Context) {
        // Without a real clan only public fireteams can be created
        val isPublicOnly = (m_clanId == "0" || m_clanId.isBlank())

        registerStatefulRefreshable(
            loginSession.fireteamsComponent.clanCharacters(m_clanId),
            { model -> m_formViewHolder.populateFireteamCreate(model, isPublicOnly) },
            tag = "LoadCharacters"
        )
    }

    companion object {
        fun newInstance(clanId: String) = ClanCreateFireteamFragment().apply { m_clanId = clanId }

        fun parseFireteamId(data: Intent?): String? {
            // Returns null for a null intent or one without the key, as when the screen closed
            // without a new fireteam.
            return data?.getStringExtra("RESPONSE_FIRETEAM_ID")
        }
    }
}
