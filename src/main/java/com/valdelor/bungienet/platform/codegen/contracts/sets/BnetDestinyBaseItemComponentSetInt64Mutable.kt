/*
 * Holds an item set's two nullable, mutable component responses, objectives and perks, each keyed
 * by Int64; the constructor has no defaults, so subclasses must pass both.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable

open class BnetDestinyBaseItemComponentSetInt64Mutable (
    var objectives: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable?,
    var perks: BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable?) : BnetDataModel()
