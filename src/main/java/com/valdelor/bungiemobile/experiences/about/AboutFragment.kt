/*
 * Shows the about screen: the app version and links to help, careers, privacy and terms pages.
 * getViewFromBinding inflates the layout and stores its views in lateinit fields, and
 * onViewCreated then fills those fields and wires their clicks to ExternalWebUtil, so the fields
 * must not be read before the binding step has run. The model is a plain RxDefaultAutoModel and no
 * loaders are registered.
 */
package com.valdelor.bungiemobile.experiences.about

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.AboutFragmentBinding
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.TorrinoNetSettings

class AboutFragment : RxComponentDBFragment<RxDefaultAutoModel>() {

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = AboutFragmentBinding.inflate(layoutInflater, container, false)

        helpTextView = binding.ABOUTHelpTextview
        termsButton = binding.aboutTermsButton
        privacyButton = binding.aboutPrivacyButton
        carreerButton = binding.aboutCareersButton
        versionTextView = binding.ABOUTVersionTextview

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment is detached, no listeners are set and the version text stays unset.
        val activity = activity ?: return
        // "X" stays as the version only if the package lookup throws. With versionName "1.2" and
        // versionCode 34 the text becomes "1.2 - 34"; a null versionName gives " - 34".
        var version = "X"
        try {
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            version = info.versionName ?: ""
            version += " - " + info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            TorrinoLog.exception(e)
        }
        helpTextView.setOnClickListener { ExternalWebUtil.showHelpWebPage(activity) }
        // The careers URL is used exactly as the resource gives it, while privacy and terms are
        // built by getUrl.
        carreerButton.setOnClickListener { ExternalWebUtil.showExternalWebPage(activity, getString(R.string.CareersUrl)) }
        privacyButton.setOnClickListener { ExternalWebUtil.showExternalWebPage(activity, getUrl(R.string.PrivacyUrl)) }
        termsButton.setOnClickListener { ExternalWebUtil.showExternalWebPage(activity, getUrl(R.string.TermsUrl)) }
        versionTextView.text = getString(R.string.ABOUT_version, version)
    }

    /**
     * Formats the string resource with the current locale string and appends the result to the
     * base URL as an already-encoded path, so any escaping must already be in the resource.
     */
    private fun getUrl(stringId: Int): String {
        val baseURLString = TorrinoNetSettings.getBaseURLString(context)
        val builder = Uri.parse(baseURLString).buildUpon()
        builder.appendEncodedPath(getString(stringId, TorrinoNetSettings.getLocaleString()))
        return builder.build().toString()
    }

    /**
     * The screen is static, so there is nothing to register.
     */
    override fun registerLoaders(context: Context) {
        // Nothing to load.
    }

    private lateinit var helpTextView: TextView
    private lateinit var termsButton: Button
    private lateinit var privacyButton: Button
    private lateinit var carreerButton: Button
    private lateinit var versionTextView: TextView
}
