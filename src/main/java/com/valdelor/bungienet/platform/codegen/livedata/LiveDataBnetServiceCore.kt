/*
 * Adapts BnetServiceCore.GetGlobalAlerts to LiveData: the method builds a MutableLiveData, hands
 * it to the service inside a LiveDataBnetServiceConnectionListener and returns it to the caller as
 * read-only LiveData.
 */
package com.valdelor.bungienet.platform.codegen.livedata


import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceCore

object LiveDataBnetServiceCore {

    @JvmStatic
    fun GetGlobalAlerts(context: Context, includestreaming: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<List<BnetGlobalAlert>>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<List<BnetGlobalAlert>>>()
        // includestreaming is passed through as given, including null; connectionConfig falls back
        // to MANAGED.
        BnetServiceCore.GetGlobalAlerts(includestreaming, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
