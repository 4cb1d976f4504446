/*
 * Shows a dialog for choosing a fireteam platform and, when enabled, a user content locale, then
 * stores the choice in loginSession.fireteamsComponent. The adapters are built in onCreate. The
 * spinners and button are bound in getViewFromBinding, and onViewCreated wires them together and
 * preselects the stored preferences. getViewFromBinding must run before onViewCreated, because
 * onViewCreated reads the lateinit view fields. The showLocaleFilter flag comes from newInstance
 * and decides whether the locale spinner is shown and which update call is made.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.filterdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.FireteamsFilterDialogBinding
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.utilities.bnetdata.displayNameResId
import com.valdelor.bungiemobile.utilities.bnetdata.validValues
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.coresettings.DataUserContentLocale

/**
 * A dialog fragment that allows the user to filter public Fireteams by platform.
 */
class FireteamsFilterDialog : RxDefaultAutoDBFragment() {
    private var platformAdapter: SpinnerTextAdapter? = null
    private var localeAdapter: SpinnerTextAdapter? = null

    private lateinit var platformSpinner: Spinner
    private lateinit var localeSpinner: Spinner
    private lateinit var filterButton: Button

    /**
     * Set by newInstance before the dialog is shown.
     */
    private var showLocaleFilter: Boolean by Argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context, both adapters stay null and the spinners later get no adapter. The
        // null-safe calls below then skip preselection and dispatch.
        val context = context ?: return
        // Each platform is labelled by its displayNameResId string, and only
        // BnetFireteamPlatform.validValues are listed.
        platformAdapter = SpinnerTextAdapter(context) { context.getString((it as BnetFireteamPlatform).displayNameResId) }.apply {
            addAll(BnetFireteamPlatform.validValues)
        }
        localeAdapter = SpinnerTextAdapter(context) { (it as DataUserContentLocale).displayName }.apply {
            // Along with CoreSettings.userContentLocales, the list gets an extra entry labelled by
            // the locale-none string.
            addAllWithNone(
                CoreSettings.userContentLocales,
                context.getString(R.string.FIRETEAM_FILTER_DIALOG_locale_none)
            )
        }
    }

    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflates with the fragment's layoutInflater property rather than the inflater parameter,
        // and fills the lateinit fields that onViewCreated uses.
        val binding = FireteamsFilterDialogBinding.inflate(layoutInflater, container, false).also {
            platformSpinner = it.PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner
            localeSpinner = it.PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner
            filterButton = it.PUBLICFIRETEAMSFILTERDIALOGButton
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        platformSpinner.adapter = platformAdapter
        // When hidden, the locale spinner still gets its adapter and a preselected item.
        localeSpinner.visibility = if (showLocaleFilter) View.VISIBLE else View.GONE
        localeSpinner.adapter = localeAdapter

        val preferredPlatform = loginSession.fireteamsComponent.preferredPlatform
        val preferredLocale = loginSession.fireteamsComponent.preferredLocale
        platformAdapter?.selectItem(preferredPlatform, platformSpinner)
        localeAdapter?.selectItem(preferredLocale, localeSpinner)
        // The selection is dispatched before dismissal. dismissAllowingStateLoss lets the dialog
        // close even after the host's state has been saved.
        filterButton.setOnClickListener {
            dispatchSelection()
            dismissAllowingStateLoss()
        }
    }

    private fun dispatchSelection() {
        // If no platform is selected, nothing is stored, but the click handler still dismisses the
        // dialog.
        val platform = platformAdapter?.getSelectedItem(platformSpinner) as BnetFireteamPlatform? ?: return
        // The locale may be null here, and it is passed on as is.
        val locale = localeAdapter?.getSelectedItem(localeSpinner) as DataUserContentLocale?
        if (showLocaleFilter) {
            loginSession.fireteamsComponent.updatePlatform(platform, locale)
        } else {
            loginSession.fireteamsComponent.updatePlatform(platform)
        }
    }

    /**
     * This dialog registers no loaders.
     */
    override fun registerLoaders(context: Context) = Unit

    companion object {
        /**
         * Use this factory so that showLocaleFilter is set on the new instance.
         */
        fun newInstance(showLocaleFilter: Boolean) : FireteamsFilterDialog {
            val frag = FireteamsFilterDialog()
            frag.showLocaleFilter = showLocaleFilter
            return frag
        }
    }
}
