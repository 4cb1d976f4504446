/*
 * Shows what a report notification refers to, with buttons that open the code of conduct or the
 * help page. newInstance passes the notification in as a fragment argument. If the notification
 * has a relatedItemId, registerLoaders fetches the report context through RxBnetServiceIgnore and
 * sends each response to onUpdateViews. onUpdateViews clears the fields with resetViews and then
 * fills them from the response and the notification. binding is set in getViewFromBinding and must
 * exist before onViewCreated or onUpdateViews runs.
 */
package com.valdelor.bungiemobile.experiences.notifications.reportcontext

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity
import com.valdelor.bungiemobile.databinding.ReportContextFragmentBinding
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungiemobile.utilities.bnetdata.getTitle
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetReportContextResponse
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore
import com.valdelor.bungienet.platform.rx.onChange
import com.valdelor.core.utilities.DateTimeFormat
import com.valdelor.core.utilities.toFormattedString

import rx.Observable

class ReportContextFragment : TorrinoMobileFragment<RxDefaultAutoModel>() {
    /**
     * Set only through newInstance and read again on every update.
     */
    private var m_reportNotification: BnetNotification by Argument()
    /**
     * Reading this before getViewFromBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ReportContextFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.REPORTCONTEXTCodeButton.setOnClickListener { showCodeOfConduct() }
        binding.REPORTCONTEXTHelpButton.setOnClickListener { showHelp() }
    }

    override fun registerLoaders(context: Context) {
        // With no relatedItemId, no loader is registered, so onUpdateViews never runs from here
        // and the views keep their layout defaults.
        m_reportNotification.relatedItemId?.let { relatedItemId ->
            registerAutoKotlinChain(
                { _, _ -> RxBnetServiceIgnore.GetReportContext(context, relatedItemId) },
                Observable<BnetReportContextResponse>::onChange,
                this::onUpdateViews,
                tag = LOADER_TAG
            )
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ReportContextFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The response may be null, in which case each response-backed field is left empty.
     */
    internal fun onUpdateViews(response: BnetReportContextResponse?) {
        resetViews()
        // If the fragment is detached, it returns after the reset, leaving the fields cleared.
        val context = context ?: return

        activity?.title = m_reportNotification.getTitle(context)

        // Prefers displayName and falls back to normalizedName when displayName is null.
        binding.REPORTCONTEXTNameTextView.text = response?.author?.displayName ?: response?.author?.normalizedName
        binding.REPORTCONTEXTImageView.loadImage(imageRequester(), response?.author?.profilePicturePath)
        // The date is set only when present; otherwise the field keeps the empty text from
        // resetViews.
        m_reportNotification.createdDate?.apply { binding.REPORTCONTEXTCreatedDateTextView.text = toFormattedString(context, DateTimeFormat.MonthDayTime) }

        // A missing detail becomes "", so the parse below yields empty text instead of failing on
        // null.
        val relatedItemDetail = m_reportNotification.relatedItemDetail ?: ""
        // Converts the HTML detail to plain text, using FROM_HTML_MODE_LEGACY on API 24+ and the
        // single-argument overload on older devices.
        val htmlDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(relatedItemDetail, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(relatedItemDetail).toString()
        }

        binding.REPORTCONTEXTBanMessageTextView.text = htmlDetail
        binding.REPORTCONTEXTPostTitleTextView.text = response?.subject
        binding.REPORTCONTEXTMessageTextView.text = response?.body
        // Joins the tags with ", ", so ["a","b","c"] becomes "a, b, c". The isNotEmpty check is
        // needed because reduce throws on an empty list.
        response?.tags?.apply { if (isNotEmpty()) binding.REPORTCONTEXTTagsTextView.text = reduce { acc, s -> "$acc, $s" } }
    }

    /**
     * Clears old values so a later response that lacks a field does not leave the previous
     * response's text on screen.
     */
    private fun resetViews() {
        binding.REPORTCONTEXTNameTextView.text = ""
        binding.REPORTCONTEXTCreatedDateTextView.text = ""
        binding.REPORTCONTEXTImageView.setImageDrawable(null)
        binding.REPORTCONTEXTBanMessageTextView.text = ""
        binding.REPORTCONTEXTPostTitleTextView.text = ""
        binding.REPORTCONTEXTBanMessageTextView.text = ""
        binding.REPORTCONTEXTTagsTextView.text = ""
    }

    private fun showHelp() {
        activity?.let { ExternalWebUtil.showHelpWebPage(it) }
    }

    /**
     * Opens the code-of-conduct URL from resources in WebviewActivity, with the flag that keeps
     * navigation internal and a localized title.
     */
    private fun showCodeOfConduct() {
        val context = context ?: return
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, Utilities.getUrl(R.string.ConductUrl, context))
        intent.putExtra(WebviewActivity.EXTRA_KEEP_INTERNAL, true)
        intent.putExtra(WebviewActivity.EXTRA_TITLE, context.getString(R.string.FORUMS_code_of_conduct))
        startActivity(intent)
    }

    companion object {
        /**
         * The tag is the class's full name with "LOADER_TAG" appended, and it identifies this
         * fragment's single loader chain.
         */
        private val LOADER_TAG = ReportContextFragment::class.java.name + "LOADER_TAG"

        fun newInstance(reportNotification: BnetNotification): ReportContextFragment {
            val f = ReportContextFragment()
            f.m_reportNotification = reportNotification
            return f
        }
    }

}
