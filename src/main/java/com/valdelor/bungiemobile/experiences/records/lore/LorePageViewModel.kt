/*
 * Holds the lore page state that the layout binds to. The fragment sets nodeDef and loreDef, then
 * calls setRecords with each record map. setRecords decides the lock and blank status with the
 * fragment's companion rules and publishes the title, the content and a fallback message through
 * LiveData. Each LiveData is written only when its case applies, so otherwise the value from an
 * earlier call stays in place.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdelor.bungiemobile.di.repositories.AssetManagementRepository
import com.valdelor.bungiemobile.di.repositories.SharedPreferencesRepository
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import javax.inject.Inject

class LorePageViewModel @Inject constructor(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val assetManagementRepository: AssetManagementRepository,
): ViewModel() {

    private var recordComponents: Map<Long, BnetDestinyRecordComponent>? = null

    val titleLD = MutableLiveData<String>()
    val contentLD = MutableLiveData<String>()
    val noContentMessage = MutableLiveData<String>()

    private var isBlank: Boolean = false
    /**
     * Other classes can read this, but only setRecords changes it.
     */
    var isUnlocked = false
        private set
    /**
     * These must be set before setRecords, which reads loreDef for the blank check and the
     * content, and nodeDef for the entitlement message.
     */
    var nodeDef: BnetDestinyRecordDefinition? = null
    var loreDef: BnetDestinyLoreDefinition? = null

    fun setRecords(recordComponents: Map<Long, BnetDestinyRecordComponent>, recordHash: Long, numUnlockedString: String) {
        this.recordComponents = recordComponents
        // A hash that is not in the map gives null, which isPageUnlocked treats as unlocked.
        val recordComponent = recordComponents[recordHash]

        isUnlocked = LorePageFragment.isPageUnlocked(recordComponent)
        isBlank = LorePageFragment.isPageBlank(loreDef)

        // If the lore page is not blank and is unlocked, show its title and content.
        if (!isBlank && isUnlocked) {
            titleLD.value = loreDef?.displayProperties?.name
            contentLD.value = loreDef?.displayProperties?.description
        }

        // Blank pages show the unlocked-count message; otherwise show the nodeDef's
        // entitlement message if there is one.
        if (isBlank) {
            noContentMessage.value = numUnlockedString
        } else {
            // Example: a non-blank page whose requirements have no message, or only an empty one,
            // leaves noContentMessage as it was.
            val entitlementUnavailableMessage = nodeDef?.requirements?.entitlementUnavailableMessage
            if (!entitlementUnavailableMessage.isNullOrBlank()) {
                noContentMessage.value = nodeDef?.requirements?.entitlementUnavailableMessage
            }
        }
    }
}
