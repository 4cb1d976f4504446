/*
 * Screen that receives a character, item instance, socket index, item hash and bucket hash as
 * intent extras and hands them to ItemSocketFragment. newActivityIntent writes the extras under
 * the companion keys, and parseExtras reads them back into fields. createContentFragment then
 * builds the fragment from those fields. parseExtras must therefore have run with non-null extras
 * first, or the lateinit fields throw when read.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail.sockets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.core.DestinyCharacterId

/** Hosts an ItemSocketFragment  */
class ItemSocketActivity : TorrinoActivity() {
    override fun refreshAvailable(): Boolean {
        return false
    }

    private lateinit var characterId: DestinyCharacterId
    private lateinit var itemInstanceId: String
    /**
     * The -1 values remain only if extras are null. A missing key read through getInt or getLong
     * yields 0 instead.
     */
    private var socketIndex = -1
    private var itemHash: Long = -1
    private var bucketHash: Long = -1

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            // A missing character id makes this cast throw, because getSerializable returns null
            // and the target type is non-null.
            characterId = extras.getSerializable(EXTRA_KEY_CHARACTER_ID) as DestinyCharacterId
            // Throws if the instance id extra is absent.
            itemInstanceId = extras.getString(EXTRA_KEY_ITEM_INSTANCE_ID)!!
            socketIndex = extras.getInt(EXTRA_KEY_SOCKET_INDEX)
            itemHash = extras.getLong(EXRA_KEY_ITEM_HASH)
            bucketHash = extras.getLong(EXTRA_KEY_BUCKET_HASH)
        }
    }

    override fun createContentFragment(args: Bundle?): Fragment {
        return ItemSocketFragment.newInstance(characterId, itemInstanceId, socketIndex, itemHash, bucketHash)
    }

    companion object {
        val EXTRA_KEY_CHARACTER_ID = "character_id"
        val EXTRA_KEY_ITEM_INSTANCE_ID = "item_instance_id"
        val EXTRA_KEY_SOCKET_INDEX = "socket_index"
        /**
         * The key name is used as spelled, both when the intent is built and when it is parsed, so
         * the two sides match.
         */
        val EXRA_KEY_ITEM_HASH = "destiny_item_hash"
        val EXTRA_KEY_BUCKET_HASH = "bucket_hash"
        /**
         * Lets Java callers invoke this as a static method on the activity class.
         */
        @JvmStatic
        fun newActivityIntent(characterId: DestinyCharacterId, itemInstanceId: String, socketIndex: Int, itemHash: Long, bucketHash: Long, context: Context): Intent {
            val intent = Intent(context, ItemSocketActivity::class.java)
            // Read back with getSerializable in parseExtras.
            intent.putExtra(EXTRA_KEY_CHARACTER_ID, characterId)
            intent.putExtra(EXTRA_KEY_ITEM_INSTANCE_ID, itemInstanceId)
            intent.putExtra(EXTRA_KEY_SOCKET_INDEX, socketIndex)
            intent.putExtra(EXRA_KEY_ITEM_HASH, itemHash)
            intent.putExtra(EXTRA_KEY_BUCKET_HASH, bucketHash)
            return intent
        }
    }
}
