/*
 * Turns five BnetServiceDestiny2 calls for item transfer and loadout changes into LiveData
 * results. Each method creates a MutableLiveData typed to an Int payload and wraps it in a
 * LiveDataBnetServiceConnectionListener. It then passes the request body, listener, context and
 * connection config to the matching service method and returns the LiveData at once. The methods
 * share no state; every call gets its own LiveData.
 */
package com.valdelor.bungienet.platform.codegen.livedata

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceDestiny2
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutUpdateActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest

object LiveDataBnetServiceDestiny2 {

    /**
     * Unlike the loadout methods, TransferItem gives connectionConfig no default, so every caller,
     * Kotlin code included, must choose one.
     */
    @JvmStatic
    fun TransferItem(context: Context, postBody: BnetDestinyItemTransferRequest, connectionConfig: ConnectionConfig): LiveData<LiveDataBnetServiceResult<kotlin.Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<kotlin.Int>>()
        BnetServiceDestiny2.TransferItem(postBody, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    /**
     * Equip and clear take a BnetDestinyLoadoutActionRequest, while snapshot and identifier
     * updates take the update request type; passing the wrong one will not compile.
     */
    @JvmStatic
    fun EquipLoadout(context: Context, postBody: BnetDestinyLoadoutActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<kotlin.Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<kotlin.Int>>()
        BnetServiceDestiny2.EquipLoadout(postBody, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    /**
     * Sends a BnetDestinyLoadoutUpdateActionRequest to BnetServiceDestiny2.SnapshotLoadout; the
     * returned LiveData is typed to a LiveDataBnetServiceResult of Int.
     */
    @JvmStatic
    fun SnapshotLoadout(context: Context, postBody: BnetDestinyLoadoutUpdateActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<kotlin.Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<kotlin.Int>>()
        BnetServiceDestiny2.SnapshotLoadout(postBody, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    @JvmStatic
    fun UpdateLoadoutIdentifiers(context: Context, postBody: BnetDestinyLoadoutUpdateActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<kotlin.Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<kotlin.Int>>()
        BnetServiceDestiny2.UpdateLoadoutIdentifiers(postBody, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    /**
     * Same wrapping as EquipLoadout with the same request type, but routed to
     * BnetServiceDestiny2.ClearLoadout.
     */
    @JvmStatic
    fun ClearLoadout(context: Context, postBody: BnetDestinyLoadoutActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<kotlin.Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<kotlin.Int>>()
        BnetServiceDestiny2.ClearLoadout(postBody, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
