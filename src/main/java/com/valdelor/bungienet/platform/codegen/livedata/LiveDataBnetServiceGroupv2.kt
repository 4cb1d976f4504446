/*
 * Wraps three BnetServiceGroupv2 calls as LiveData results: approving pending group applications,
 * denying them, and banning a member. Each call has two overloads. One takes a ConnectionConfig
 * and does the work: it creates a MutableLiveData, wraps it in a
 * LiveDataBnetServiceConnectionListener, calls the service and returns it. The other omits the
 * config and delegates with MANAGED.
 */
package com.valdelor.bungienet.platform.codegen.livedata


import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityActionResult
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceGroupv2
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationListRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBanRequest

object LiveDataBnetServiceGroupv2 {
    @JvmStatic
    fun ApprovePendingForList(context: Context, postBody: BnetGroupApplicationListRequest, groupId: String): LiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>> {
        // Passing four arguments picks the config-taking overload below. A Kotlin call with three
        // arguments lands on this overload first, because a candidate that needs no default values
        // wins over one that does.
        return LiveDataBnetServiceGroupv2.ApprovePendingForList(context, postBody, groupId, ConnectionConfig.MANAGED)
    }

    @JvmStatic
    fun BanMember(context: Context, postBody: BnetGroupBanRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String): LiveData<LiveDataBnetServiceResult<Int>> {
        return LiveDataBnetServiceGroupv2.BanMember(context, postBody, groupId, membershipType, membershipId, ConnectionConfig.MANAGED)
    }

    @JvmStatic
    fun DenyPendingForList(context: Context, postBody: BnetGroupApplicationListRequest, groupId: String): LiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>> {
        return LiveDataBnetServiceGroupv2.DenyPendingForList(context, postBody, groupId, ConnectionConfig.MANAGED)
    }

    /**
     * Does the actual work for approving: postBody and groupId go to
     * BnetServiceGroupv2.ApprovePendingForList together with the listener around ret.
     */
    @JvmStatic
    fun ApprovePendingForList(context: Context, postBody: BnetGroupApplicationListRequest, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>>()
        BnetServiceGroupv2.ApprovePendingForList(postBody, groupId, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    /**
     * membershipType and membershipId are forwarded between groupId and the listener, in the order
     * the service call takes them.
     */
    @JvmStatic
    fun BanMember(context: Context, postBody: BnetGroupBanRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<Int>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<Int>>()
        BnetServiceGroupv2.BanMember(postBody, groupId, membershipType, membershipId, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

    /**
     * Mirrors ApprovePendingForList with the same request and result types, but calls the
     * service's deny method.
     */
    @JvmStatic
    fun DenyPendingForList(context: Context, postBody: BnetGroupApplicationListRequest, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<List<BnetEntityActionResult>>>()
        BnetServiceGroupv2.DenyPendingForList(postBody, groupId, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
