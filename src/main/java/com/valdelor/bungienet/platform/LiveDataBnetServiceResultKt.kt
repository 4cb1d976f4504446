/*
 * Combines LiveData sources and adapts a LiveData into a loader. Each combineWith builds a
 * MediatorLiveData that, whenever any source emits, re-reads every source's current value and
 * emits them boxed together. A source that has not emitted yet appears as null.
 */
@file:JvmName("LiveDataBnetServiceResultKt")

package com.valdelor.bungienet.platform

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The loader passes the callback untyped values, so they are cast back to T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.toSingleLiveDataLoader(lifecycleOwner: LifecycleOwner, callback: (T) -> Unit) =
        SingleLiveDataLoader(lifecycleOwner, {this}, { callback(it as T) })

fun <T1, T2> LiveData<T1>.combineWith(liveData: LiveData<T2>) : LiveData<LiveDataResultBox2<T1, T2>> {
    val result = MediatorLiveData<LiveDataResultBox2<T1, T2>>()
    // Reading this.value keeps both slots current. For example, if b has emitted 2 and a then
    // emits 1, the box is (1, 2).
    result.addSource(this) {result.value = LiveDataResultBox2(this.value, liveData.value)}
    result.addSource(liveData) {result.value = LiveDataResultBox2(this.value, liveData.value)}
    return result
}

fun <T1, T2, T3> LiveData<T1>.combineWith(liveData2: LiveData<T2>, liveData3: LiveData<T3>) : LiveData<LiveDataResultBox3<T1, T2, T3>> {
    val result = MediatorLiveData<LiveDataResultBox3<T1, T2, T3>>()
    result.addSource(this) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    result.addSource(liveData2) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    result.addSource(liveData3) {result.value = LiveDataResultBox3(this.value, liveData2.value, liveData3.value)}
    return result
}

/**
 * The two-source form called as a plain function: combineWith(a, b) is a.combineWith(b).
 */
@JvmName("combineLiveData")
fun <T1, T2> combineWith(liveData1: LiveData<T1>, liveData2: LiveData<T2>) : LiveData<LiveDataResultBox2<T1, T2>> =
        liveData1.combineWith(liveData2)
