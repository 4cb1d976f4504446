/*
 * Keeps the profile's kiosk items, a map from Long keys to item lists, and serves them to
 * subscribers as StatefulData. The init block seeds an empty map in m_data. setData copies fresh
 * kiosk data and pushes LoadSuccess itself, and updateListeners pushes again whenever kiosk data
 * is present. The StoredData exists only after getProfileKiosks has run, so notifications before
 * then are dropped.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKioskItem
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class ProfileKiosks(profile: DestinyProfile, data: BnetDestinyProfileResponse) : BaseComponent(profile, data) {

    /**
     * Marked transient, so serialization skips it; after a restore it is null until
     * getProfileKiosks rebuilds it.
     */
    @Transient
    private var m_observable: StoredData<Map<Long, MutableList<BnetDestinyKioskItem>>?>? = null

    /**
     * Seeds an empty map so that reads of m_data before the first response find an empty map
     * rather than null.
     */
    init {
        val component = BnetSingleComponentResponseDestinyKiosksComponent()
        component.data = BnetDestinyKiosksComponent()
        component.data?.kioskItems = HashMap()
        m_data.profileKiosks = component
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.Kiosks)
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        val observable = m_observable

        if (observable != null) {
            val profileKiosksItems = data.profileKiosks?.data?.kioskItems
            observable.notifyUpdate(StatefulData(dataState, profileKiosksItems))
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        val observable = m_observable
        if (observable != null) {
            // Keeps the last delivered map and only switches the state to Failed.
            observable.notifyUpdate(StatefulData(DataState.Failed, observable.data?.data))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        // Checks only that kiosk data exists, so an empty map is still pushed as LoadSuccess.
        if (response.profileKiosks?.data != null) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        if (response.profileKiosks?.data != null) {
            markUpdated()
            m_data.profileKiosks?.privacy = response.profileKiosks?.privacy
            m_data.profileKiosks?.data?.kioskItems = response.profileKiosks?.data?.kioskItems
            // Pushes from setData directly; if updateListeners also runs for the same response,
            // subscribers receive the map a second time.
            m_observable?.notifyUpdate(StatefulData(DataState.LoadSuccess, response.profileKiosks?.data?.kioskItems))
        }
    }

    fun getProfileKiosks(onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<Map<Long, MutableList<BnetDestinyKioskItem>>?>> {
        // Created lazily and seeded with the current map in m_data, possibly the empty one from
        // init.
        if (m_observable == null) {
            val profileKiosksItems = m_data.profileKiosks?.data?.kioskItems
            m_observable = StoredData.create(profileKiosksItems)
        }

        // data older than two minutes is considered stale
        if (m_observable?.isStale(120000L) == true || forceRefresh) {
            refresh(onUpdate, context, definitionCaches)
        }
        return m_observable!!.share()
    }
}
