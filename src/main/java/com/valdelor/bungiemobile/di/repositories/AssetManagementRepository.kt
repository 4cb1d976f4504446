package com.valdelor.bungiemobile.di.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungienet.platform.rx.RxUtils

import javax.inject.Inject

/** A class that manages the state of the database.
 *
 * For now just reference BnetApp where you need it
 */
class AssetManagementRepository @Inject constructor(
    private val androidContext: Context
) {

    /**
     * Starts as false until init reads the asset manager.
     */
    private val _dbState = MutableLiveData<Boolean>(false)
    val databaseState: MutableLiveData<Boolean>
        get() = _dbState

    init {
        val assetManager = BnetApp.get(androidContext).assetManager

        // Seeds the current readiness before subscribing, so observers get a value even if the
        // observable never emits. Setting value is only allowed on the main thread.
        databaseState.value = assetManager.isWorldDatabaseReady
        assetManager.databaseReadyObservable.subscribe({
            _dbState.value = it
        }, RxUtils.defaultErrorHandler(androidContext, true))
    }

}
