/*
 * Adapts BnetServiceUser.GetMembershipDataById to LiveData. A fresh MutableLiveData is wrapped in
 * a LiveDataBnetServiceConnectionListener, passed to the service with the membership id,
 * membership type, context and connection config, then returned for observing.
 */
package com.valdelor.bungienet.platform.codegen.livedata


import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceUser
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

object LiveDataBnetServiceUser {

    @JvmStatic
    fun GetMembershipDataById(context: Context, membershipId: String, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetUserMembershipData>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<BnetUserMembershipData>>()
        // The service takes membershipId and membershipType first and context after the listener,
        // unlike this wrapper's parameter order; connectionConfig defaults to MANAGED.
        BnetServiceUser.GetMembershipDataById(membershipId, membershipType, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
