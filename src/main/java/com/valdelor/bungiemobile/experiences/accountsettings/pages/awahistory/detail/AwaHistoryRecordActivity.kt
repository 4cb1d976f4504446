/*
 * Shows the details of one item activity record on its own screen. The record is put into the
 * start intent as an extra and read back in parseExtras. It is then passed to
 * AwaHistoryRecordFragment, which draws the content. The screen needs an authenticated user and
 * offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyItemActivityRecord

class AwaHistoryRecordActivity : TorrinoActivity() {
    companion object {
        /**
         * The key is the class's canonical name with the suffix appended directly, so it stays
         * distinct from other extras; startIntent and parseExtras must both use it.
         */
        val EXTRA_RECORD = "${AwaHistoryRecordActivity::class.java.canonicalName}EXTRA_RECORD"

        /** Return the intent needed to start this activity */
        fun startIntent(record: BnetDestinyItemActivityRecord, context: Context): Intent {
            val intent = Intent(context, AwaHistoryRecordActivity::class.java)
            // The record is read back with getSerializable under the same key, so whatever is
            // stored here must deserialize to BnetDestinyItemActivityRecord.
            intent.putExtra(EXTRA_RECORD, record)
            return intent
        }

        /** Start this activity */
        fun start(record: BnetDestinyItemActivityRecord, context: Context) {
            context.startActivity(startIntent(record, context))
        }
    }

    /**
     * This is set only in parseExtras, and createContentFragment reads it, so parseExtras must run
     * first; otherwise the lateinit access throws.
     */
    private lateinit var record: BnetDestinyItemActivityRecord

    override fun parseExtras(extras: Bundle?) {
        // If extras is null or lacks the key, a null value reaches the cast to a non-null type and
        // throws, so this screen cannot open without a record.
        record = extras?.getSerializable(EXTRA_RECORD) as BnetDestinyItemActivityRecord
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return AwaHistoryRecordFragment.newInstance(record)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return true
    }

}
