/*
 * Hosts the report-context screen for a BnetNotification. The companion's getIntent puts the
 * notification into the Intent as a serializable extra, parseExtras reads it back into
 * m_reportNotification, and createContentFragment passes it to ReportContextFragment.
 * createContentFragment throws IllegalStateException if parseExtras has not stored a notification
 * first.
 */
package com.valdelor.bungiemobile.experiences.notifications.reportcontext

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification

class ReportContextActivity : TorrinoActivity() {

    private var m_reportNotification: BnetNotification? = null

    override fun parseExtras(extras: Bundle?) {
        // Reads the extra under the same key that getIntent writes.
        m_reportNotification = extras?.getSerializable(EXTRA_REPORT_NOTIFICATION) as BnetNotification
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return ReportContextFragment.newInstance(m_reportNotification ?: throw IllegalStateException("No Data"))
    }

    override fun refreshAvailable() = false

    override fun requiresAuth() = false

    companion object {
        /**
         * The key is the class's full name followed by ".REPORT_NOTIFICATION", so it cannot clash
         * with extras from other classes.
         */
        val EXTRA_REPORT_NOTIFICATION: String = ReportContextActivity::class.java.name + ".REPORT_NOTIFICATION"

        fun getIntent(context: Context, data: BnetNotification): Intent {
            val intent = Intent(context, ReportContextActivity::class.java)
            intent.putExtra(EXTRA_REPORT_NOTIFICATION, data)
            return intent
        }

        fun start(context: Context, data: BnetNotification) {
            val intent = getIntent(context, data)
            context.startActivity(intent)
        }
    }
}
