/*
 * Opens a screen for a single triumph record. start packs a membership id and the record into an
 * Intent, and parseExtras reads them back under the same keys. onCreate uses the record's name as
 * the title, and createContentFragment passes both values to TriumphRecordFragment.
 */
package com.valdelor.bungiemobile.experiences.triumphs.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsRecord
import com.valdelor.core.DestinyMembershipId

class TriumphRecordActivity : TorrinoActivity() {

    private lateinit var membershipId: DestinyMembershipId
    private lateinit var record: BnetDestinyTriumphsRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This reads record after super.onCreate, so parseExtras must have run by then; otherwise
        // the lateinit access throws.
        record.displayProperties?.name?.let { title = it  }
    }

    override fun parseExtras(extras: Bundle?) {
        // Missing extras or a missing key throws here, so neither lateinit field is ever left
        // unset.
        membershipId = extras?.getParcelable(EXTRA_MEMBERSHIP_ID) ?:
                throw IllegalArgumentException("$EXTRA_MEMBERSHIP_ID must not be null!")

        // The record is stored as Serializable, so it is cast back. Casting to the nullable type
        // lets an absent value reach the elvis and throw the clearer error.
        record = extras?.getSerializable(EXTRA_RECORD) as BnetDestinyTriumphsRecord? ?:
                throw IllegalArgumentException("$EXTRA_RECORD must not be null!")
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        return TriumphRecordFragment.newInstance(membershipId, record)
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    companion object {
        val EXTRA_MEMBERSHIP_ID = "MEMBERSHIP_ID"
        val EXTRA_RECORD = "RECORD"

        /**
         * The extras written here must use the same keys and types that parseExtras reads.
         */
        fun start(membershipId: DestinyMembershipId, record: BnetDestinyTriumphsRecord, context: Context) {
            val intent = Intent(context, TriumphRecordActivity::class.java)
            intent.putExtra(EXTRA_MEMBERSHIP_ID, membershipId)
            intent.putExtra(EXTRA_RECORD, record)
            context.startActivity(intent)
        }
    }
}
