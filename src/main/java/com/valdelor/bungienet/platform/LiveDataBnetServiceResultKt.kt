@file:JvmName("LiveDataBnetServiceResultKt")

package com.valdelor.bungienet.platform

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The lambda returns this same LiveData, so a refresh observes it again rather than loading anew.
 */
fun LiveData<LiveDataBnetServiceResult>.toSingleLiveDataLoader(lifecycleOwner: LifecycleOwner, callback: (Any?) -> Unit) =
        SingleLiveDataLoader(lifecycleOwner, {this}, callback)

fun LiveData<LiveDataBnetServiceResult>.combineWith(liveData: LiveData<LiveDataBnetServiceResult>) : LiveData<LiveDataResultBox2<LiveDataBnetServiceResult, LiveDataBnetServiceResult>> {
    val result = MediatorLiveData<LiveDataResultBox2<LiveDataBnetServiceResult, LiveDataBnetServiceResult>>()
    // Fires when either source emits. The other field holds that source's current value, which is
    // null until it has emitted.
    result.addSource(this) {result.value = LiveDataResultBox2(this.value, liveData.value)}
    result.addSource(liveData) {result.value = LiveDataResultBox2(this.value, liveData.value)}
    return result
}

/**
 * Same as the two-source form: any one of the three emitting posts a box of all three current
 * values.
 */
fun LiveData<LiveDataBnetServiceResult>.combineWith(liveData2: LiveData<LiveDataBnetServiceResult>, liveData3: LiveData<LiveDataBnetServiceResult>) : LiveData<LiveDataResultBox3<LiveDataBnetServiceResult, LiveDataBnetServiceResult, LiveDataBnetServiceResult>> {
    val result = MediatorLiveData<LiveDataResultBox3<LiveDataBnetServiceResult, LiveDataBnetServiceResult, LiveDataBnetServiceResult>>()
    result.addSource(this) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    result.addSource(liveData2) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    result.addSource(liveData3) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    return result
}
