/*
 * Holds the profile-wide currency items from a profile response and serves them to subscribers as
 * StatefulData. The init block seeds m_data with an empty list. setData copies fresh items,
 * privacy and character currency lookups into m_data. updateListeners then pushes LoadSuccess, or
 * updateListenersFailure pushes Failed, to the StoredData. Only getCurrencies creates that store,
 * so until it has been called every notify path does nothing.
 */
package com.valdelor.core.data.components

import android.content.Context

import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.DestinyProfile
import com.valdelor.core.data.StoredData

import rx.Observable
import rx.functions.Action1

class ProfileCurrencies(
        profile: DestinyProfile,
        data: BnetDestinyProfileResponse): BaseComponent(profile, data) {

    /**
     * Marked transient, so serialization skips it; after a restore it stays null until
     * getCurrencies rebuilds it from m_data.
     */
    @Transient
    private var m_observable: StoredData<List<BnetDestinyItemComponent>>? = null

    /**
     * Seeds an empty item list so that reads of m_data before the first response find an empty
     * list rather than null.
     */
    init {
        val component = BnetSingleComponentResponseDestinyInventoryComponent()
        component.data = BnetDestinyInventoryComponent()
        component.data?.items = ArrayList()
        m_data.profileCurrencies = component
    }

    override fun updateComponents(): Array<BnetDestinyComponentType> {
        return arrayOf(BnetDestinyComponentType.ProfileCurrencies, BnetDestinyComponentType.CurrencyLookups)
    }

    override fun setData(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val profileCurrencyItems = (
                response.profileCurrencies ?.data ?.items)

        // Items and privacy change only when the response carries items, so a response without
        // this component keeps the previous list.
        if (profileCurrencyItems != null) {
            markUpdated()
            m_data.profileCurrencies?.privacy = response.profileCurrencies?.privacy
            m_data.profileCurrencies ?.data ?.items = response.profileCurrencies?.data?.items
        }

        // Lookups have their own check, so a response can replace them without touching the items.
        val currencyLookups = response.characterCurrencyLookups
        if(currencyLookups?.data != null) {
            m_data.characterCurrencyLookups = response.characterCurrencyLookups
        }
    }

    fun notifyUpdate(data: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches, dataState: DataState) {
        val observable = m_observable

        if (observable != null) {
            val profileCurrencyItems = data.profileCurrencies?.data?.items
            observable.notifyUpdate(StatefulData(dataState, profileCurrencyItems))
        }
    }

    override fun updateListenersFailure(definitionCaches: DefinitionCaches) {
        val observable = m_observable
        if (observable != null) {
            // Keeps the last delivered items and only switches the state to Failed.
            observable.notifyUpdate(StatefulData(DataState.Failed, observable.data?.data))
        }
    }

    override fun updateListeners(response: BnetDestinyProfileResponse, definitionCaches: DefinitionCaches) {
        val profileCurrencyItems = response.profileCurrencies ?.data ?.items
        val itemCount = profileCurrencyItems?.size ?: 0

        // With zero or absent items nothing is pushed, even though setData may have stored an
        // empty list.
        if (itemCount > 0) {
            notifyUpdate(response, definitionCaches, DataState.LoadSuccess)
        }
    }

    fun getCurrencies(onUpdate: Action1<DestinyProfile>, forceRefresh: Boolean, context: Context, definitionCaches: DefinitionCaches): Observable<StatefulData<List<BnetDestinyItemComponent>>> {
        // Created lazily and seeded with whatever m_data holds at that moment, possibly the empty
        // list from init.
        if (m_observable == null) {
            val profileCurrencyItems = m_data.profileCurrencies ?.data ?.items
            m_observable = StoredData.create(profileCurrencyItems)
        }

        // data older than two minutes is considered stale
        if (m_observable?.isStale(120000L) == true || forceRefresh) {
            refresh(onUpdate, context, definitionCaches)
        }
        // Returned whether or not a refresh was started; the non-null assertion relies on the
        // creation above.
        return m_observable!!.share()
    }
}
