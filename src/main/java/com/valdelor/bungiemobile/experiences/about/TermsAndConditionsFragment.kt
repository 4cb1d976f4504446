/*
 * A dialog that shows the terms screen: the app version, buttons that open the privacy, terms and
 * conduct pages through ExternalWebUtil, and an accept button that reports acceptance to a hosting
 * RootActivity. All setup happens in onCreateView, which also sets the host activity's title.
 */
package com.valdelor.bungiemobile.experiences.about

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.TermsConditionsFragmentBinding
import com.valdelor.bungiemobile.experiences.root.RootActivity
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.TorrinoNetSettings

class TermsAndConditionsFragment: DialogFragment() {
    companion object {
        fun newInstance(): TermsAndConditionsFragment {
            return TermsAndConditionsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TermsConditionsFragmentBinding.inflate(inflater, container, false)

        var version = "X"
        try {
            // If no activity is attached, the version stays "X".
            val context = activity
            if (context != null) {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                version = info.versionName ?: ""
                // For versionName "1.2" and versionCode 34 this yields "1.2 - 34".
                version += " - " + info.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            TorrinoLog.exception(e)
        }
        binding.versionText.text = getString(R.string.ABOUT_version, version)

        // Each link button takes its Context from the clicked view and builds its URL through
        // getUrl.
        binding.buttonPrivacy.setOnClickListener { v ->
            val context = v.context
            if (context != null) {
                ExternalWebUtil.showExternalWebPage(context, getUrl(R.string.PrivacyUrl))
            }
        }

        binding.buttonTerms.setOnClickListener { v ->
            val context = v.context
            if (context != null) {
                ExternalWebUtil.showExternalWebPage(context, getUrl(R.string.TermsUrl))
            }
        }

        binding.buttonCodeOfConduct.setOnClickListener { v ->
            val context = v.context
            if (context != null) {
                ExternalWebUtil.showExternalWebPage(context, getUrl(R.string.ConductUrl))
            }
        }

        // If the host is not a RootActivity, the safe cast gives null and the click does nothing;
        // the listener itself does not dismiss the dialog.
        binding.buttonAccept.setOnClickListener {
            val activity = activity
            (activity as? RootActivity)?.setTermsAccepted()
        }

        val fragmentView = binding.root

        // Update the action bar and the activity title
        val title = getString(R.string.ABOUT_companion_terms)
        // This is the platform action bar, so when the activity has none the safe call skips it,
        // and only the activity title changes.
        activity?.actionBar?.title = title
        activity?.title = title

        return fragmentView
    }

    /**
     * Formats the resource with the locale string and appends it, as an already-encoded path, to
     * the base URL from TorrinoNetSettings.
     */
    private fun getUrl(stringId: Int): String {
        val baseURLString = TorrinoNetSettings.getBaseURLString(context)
        val builder = Uri.parse(baseURLString).buildUpon()
        builder.appendEncodedPath(getString(stringId, TorrinoNetSettings.getLocaleString()))
        return builder.build().toString()
    }
}
