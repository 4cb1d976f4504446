/*
 * Holds an editable copy of a profile response, with one nullable slot for each profile-wide or
 * per-character component group and a map of uninstanced item sets keyed by string. A copy is
 * built by passing an immutable BnetDestinyProfileResponse to the secondary constructor, which
 * wraps each present group in its own mutable class. After that, the fields can be changed
 * directly. Equality and hashing use all twenty-nine fields, so two copies match only when every
 * group matches. A copy's hash changes whenever one of its fields is changed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCollectiblesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCurrenciesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPlugSetsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyStringVariablesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyInventoryComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyKiosksComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyMetricsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlatformSilverComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlugSetsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPresentationNodesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileProgressionComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileRecordsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileTransitoryComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorReceiptsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyBaseItemComponentSetUInt32
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt64Mutable

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every slot defaults to null, so the no-argument form gives an empty response that callers fill
 * field by field. Four slots are private: platformSilver, profileProgression,
 * profileTransitoryData and characterCurrencyLookups. They can be set only through a constructor
 * and are read only by equals and hashCode in this class, yet they still decide whether two
 * instances are equal. The profile-wide slots hold single-component wrappers, and the character
 * slots hold dictionary wrappers keyed by Int64.
 */
open class BnetDestinyProfileResponseMutable constructor(

    var vendorReceipts: BnetSingleComponentResponseDestinyVendorReceiptsComponentMutable? = null,
    var profileInventory: BnetSingleComponentResponseDestinyInventoryComponentMutable? = null,
    var profileCurrencies: BnetSingleComponentResponseDestinyInventoryComponentMutable? = null,
    var profile: BnetSingleComponentResponseDestinyProfileComponentMutable? = null,
    private var platformSilver: BnetSingleComponentResponseDestinyPlatformSilverComponentMutable? = null,
    var profileKiosks: BnetSingleComponentResponseDestinyKiosksComponentMutable? = null,
    var profilePlugSets: BnetSingleComponentResponseDestinyPlugSetsComponentMutable? = null,
    private var profileProgression: BnetSingleComponentResponseDestinyProfileProgressionComponentMutable? = null,
    var profilePresentationNodes: BnetSingleComponentResponseDestinyPresentationNodesComponentMutable? = null,
    var profileRecords: BnetSingleComponentResponseDestinyProfileRecordsComponentMutable? = null,
    var profileCollectibles: BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable? = null,
    private var profileTransitoryData: BnetSingleComponentResponseDestinyProfileTransitoryComponentMutable? = null,
    var metrics: BnetSingleComponentResponseDestinyMetricsComponentMutable? = null,
    var profileStringVariables: BnetSingleComponentResponseDestinyStringVariablesComponentMutable? = null,
    var characters: BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable? = null,
    var characterInventories: BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable? = null,
    var characterProgressions: BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponentMutable? = null,
    var characterRenderData: BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponentMutable? = null,
    var characterActivities: BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponentMutable? = null,
    var characterEquipment: BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable? = null,
    var characterKiosks: BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable? = null,
    var characterPlugSets: BnetDictionaryComponentResponseInt64DestinyPlugSetsComponentMutable? = null,
    var characterUninstancedItemComponents: MutableMap<String, BnetDestinyBaseItemComponentSetUInt32>? = null,
    var characterPresentationNodes: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable? = null,
    var characterRecords: BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponentMutable? = null,
    var characterCollectibles: BnetDictionaryComponentResponseInt64DestinyCollectiblesComponentMutable? = null,
    var characterStringVariables: BnetDictionaryComponentResponseInt64DestinyStringVariablesComponentMutable? = null,
    var itemComponents: BnetDestinyItemComponentSetInt64Mutable? = null,
    private var characterCurrencyLookups: BnetDictionaryComponentResponseInt64DestinyCurrenciesComponentMutable? = null

) : BnetDataModel() {

    // Arguments go in by position, so their order must match the primary constructor exactly. Two
    // pairs share a type and would compile silently if swapped: profileInventory with
    // profileCurrencies, and characterInventories with characterEquipment. Each group that is
    // present in the source is wrapped by its mutable class through let, and each absent group
    // stays null. A null response gives an instance with every field null, the same as the
    // no-argument form. The uninstanced item map is the one field that is not wrapped.
    // toMutableMap puts the same entries into a new map, so adding or removing keys here leaves
    // the source map unchanged, but the BnetDestinyBaseItemComponentSetUInt32 values are shared
    // with the source.
    constructor(response: BnetDestinyProfileResponse?) : this(
        response?.vendorReceipts?.let { BnetSingleComponentResponseDestinyVendorReceiptsComponentMutable(it) },
        response?.profileInventory?.let { BnetSingleComponentResponseDestinyInventoryComponentMutable(it) },
        response?.profileCurrencies?.let { BnetSingleComponentResponseDestinyInventoryComponentMutable(it) },
        response?.profile?.let { BnetSingleComponentResponseDestinyProfileComponentMutable(it) },
        response?.platformSilver?.let { BnetSingleComponentResponseDestinyPlatformSilverComponentMutable(it) },
        response?.profileKiosks?.let { BnetSingleComponentResponseDestinyKiosksComponentMutable(it) },
        response?.profilePlugSets?.let { BnetSingleComponentResponseDestinyPlugSetsComponentMutable(it) },
        response?.profileProgression?.let { BnetSingleComponentResponseDestinyProfileProgressionComponentMutable(it) },
        response?.profilePresentationNodes?.let { BnetSingleComponentResponseDestinyPresentationNodesComponentMutable(it) },
        response?.profileRecords?.let { BnetSingleComponentResponseDestinyProfileRecordsComponentMutable(it) },
        response?.profileCollectibles?.let { BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable(it) },
        response?.profileTransitoryData?.let { BnetSingleComponentResponseDestinyProfileTransitoryComponentMutable(it) },
        response?.metrics?.let { BnetSingleComponentResponseDestinyMetricsComponentMutable(it) },
        response?.profileStringVariables?.let { BnetSingleComponentResponseDestinyStringVariablesComponentMutable(it) },
        response?.characters?.let { BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable(it) },
        response?.characterInventories?.let { BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable(it) },
        response?.characterProgressions?.let { BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponentMutable(it) },
        response?.characterRenderData?.let { BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponentMutable(it) },
        response?.characterActivities?.let { BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponentMutable(it) },
        response?.characterEquipment?.let { BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable(it) },
        response?.characterKiosks?.let { BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable(it) },
        response?.characterPlugSets?.let { BnetDictionaryComponentResponseInt64DestinyPlugSetsComponentMutable(it) },
        response?.characterUninstancedItemComponents?.toMutableMap(),
        response?.characterPresentationNodes?.let { BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable(it) },
        response?.characterRecords?.let { BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponentMutable(it) },
        response?.characterCollectibles?.let { BnetDictionaryComponentResponseInt64DestinyCollectiblesComponentMutable(it) },
        response?.characterStringVariables?.let { BnetDictionaryComponentResponseInt64DestinyStringVariablesComponentMutable(it) },
        response?.itemComponents?.let { BnetDestinyItemComponentSetInt64Mutable(it) },
        response?.characterCurrencyLookups?.let { BnetDictionaryComponentResponseInt64DestinyCurrenciesComponentMutable(it) }
    )



    // HashCodeBuilder starts its total at 29, and each append multiplies the total by 53 before
    // adding the field's hash. A null field adds nothing beyond that multiplication, so the
    // position of each field changes the result. For example, with only the first field set to an
    // object hashing to 7, the total after that step is 29·53+7 = 1544, and each of the other
    // twenty-eight nulls then multiplies it by 53, wrapping in Int. The fields appended here must
    // stay the same set that equals compares, so that equal instances always hash alike. A map
    // field contributes its own hashCode, which depends on its entries.
    override fun hashCode(): Int = HashCodeBuilder(29, 53)
        .append(vendorReceipts)
        .append(profileInventory)
        .append(profileCurrencies)
        .append(profile)
        .append(platformSilver)
        .append(profileKiosks)
        .append(profilePlugSets)
        .append(profileProgression)
        .append(profilePresentationNodes)
        .append(profileRecords)
        .append(profileCollectibles)
        .append(profileTransitoryData)
        .append(metrics)
        .append(profileStringVariables)
        .append(characters)
        .append(characterInventories)
        .append(characterProgressions)
        .append(characterRenderData)
        .append(characterActivities)
        .append(characterEquipment)
        .append(characterKiosks)
        .append(characterPlugSets)
        .append(characterUninstancedItemComponents)
        .append(characterPresentationNodes)
        .append(characterRecords)
        .append(characterCollectibles)
        .append(characterStringVariables)
        .append(itemComponents)
        .append(characterCurrencyLookups)
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requiring the exact runtime class, rather than an is check, means an instance of a
        // subclass of this open class never equals a plain instance. This keeps equals symmetric.
        // A null other has a null javaClass, so it fails this check and returns false.
        if (BnetDestinyProfileResponseMutable::class.java != other?.javaClass) {
            return false
        }

        // The class check above guarantees that this cast succeeds, and the cast lets the private
        // fields of other be read below.
        other as BnetDestinyProfileResponseMutable

        // Kotlin's != on nullable references treats two nulls as equal and otherwise calls equals
        // on the wrapper. An empty group and an absent group therefore count as different.
        if (vendorReceipts != other.vendorReceipts) {
            return false
        }
        if (profileInventory != other.profileInventory) {
            return false
        }
        if (profileCurrencies != other.profileCurrencies) {
            return false
        }
        if (profile != other.profile) {
            return false
        }
        // platformSilver is private but still compared, so two copies that differ only here are
        // unequal even though no outside code can see the difference.
        if (platformSilver != other.platformSilver) {
            return false
        }
        if (profileKiosks != other.profileKiosks) {
            return false
        }
        if (profilePlugSets != other.profilePlugSets) {
            return false
        }
        if (profileProgression != other.profileProgression) {
            return false
        }
        if (profilePresentationNodes != other.profilePresentationNodes) {
            return false
        }
        if (profileRecords != other.profileRecords) {
            return false
        }
        if (profileCollectibles != other.profileCollectibles) {
            return false
        }
        if (profileTransitoryData != other.profileTransitoryData) {
            return false
        }
        if (metrics != other.metrics) {
            return false
        }
        if (profileStringVariables != other.profileStringVariables) {
            return false
        }
        // From here on, the dictionary-style character groups are compared. Each wrapper's own
        // equals decides what counts as the same contents.
        if (characters != other.characters) {
            return false
        }
        if (characterInventories != other.characterInventories) {
            return false
        }
        if (characterProgressions != other.characterProgressions) {
            return false
        }
        if (characterRenderData != other.characterRenderData) {
            return false
        }
        if (characterActivities != other.characterActivities) {
            return false
        }
        if (characterEquipment != other.characterEquipment) {
            return false
        }
        if (characterKiosks != other.characterKiosks) {
            return false
        }
        if (characterPlugSets != other.characterPlugSets) {
            return false
        }
        // Map equality is structural: both maps need the same keys with equal values, whatever the
        // map implementation or insertion order. Null on both sides counts as equal, but a null
        // map and an empty map do not.
        if (characterUninstancedItemComponents != other.characterUninstancedItemComponents) {
            return false
        }
        if (characterPresentationNodes != other.characterPresentationNodes) {
            return false
        }
        if (characterRecords != other.characterRecords) {
            return false
        }
        if (characterCollectibles != other.characterCollectibles) {
            return false
        }
        if (characterStringVariables != other.characterStringVariables) {
            return false
        }
        // itemComponents is compared through its mutable set's equals, so two copies built from
        // the same source stay equal until either one's set is changed.
        if (itemComponents != other.itemComponents) {
            return false
        }
        // characterCurrencyLookups is the last field appended in hashCode, and the comparisons
        // above follow the same field order so the two methods are easy to keep in line.
        if (characterCurrencyLookups != other.characterCurrencyLookups) {
            return false
        }

        // This point is reached only when all twenty-nine fields have matched.
        return true
    }

}
