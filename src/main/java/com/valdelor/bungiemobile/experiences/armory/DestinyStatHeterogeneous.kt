/*
 * Gives stats from three sources one shape, a statHash and an Int value. The sources are item stat
 * definitions, live item stats and stat display definitions. The companion builds maps of these,
 * keyed by stat hash as Long.
 */
package com.valdelor.bungiemobile.experiences.armory

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStat

class DestinyStatHeterogeneous {
    // Members
    var statHash: Long? = null
        /**
         * Only the constructors set statHash, while value stays writable from outside.
         */
        private set

    var value: Int? = null

    // Constructors
    constructor(itemStat: BnetDestinyInventoryItemStatDefinition) {
        statHash = itemStat.statHash
        value = itemStat.value
    }

    constructor(stat: BnetDestinyStat) {
        statHash = stat.statHash
        value = stat.value
    }

    constructor(statDisplayDefinition: BnetDestinyStatDisplayDefinition) {
        statHash = statDisplayDefinition.statHash
        // A display definition supplies no value here, so the value starts at 0 rather than null.
        value = 0
    }

    companion object {

        fun mapFromStatDefs(map: Map<out Number, BnetDestinyInventoryItemStatDefinition>?): HashMap<Long, DestinyStatHeterogeneous> {
            val statMap = HashMap<Long, DestinyStatHeterogeneous>()

            if (map != null) {
                for ((key, value) in map) {
                    // A null map gives an empty map. Keys of any Number type become Long, so an
                    // Int key 5 and a Long key 5 land on one entry, and the later one wins.
                    statMap[key.toLong()] = DestinyStatHeterogeneous(value)
                }
            }
            return statMap
        }

        fun mapFromStats(map: Map<out Number, BnetDestinyStat>?): HashMap<Long, DestinyStatHeterogeneous> {
            val statMap = HashMap<Long, DestinyStatHeterogeneous>()

            if (map != null) {
                for ((key, value) in map) {
                    statMap[key.toLong()] = DestinyStatHeterogeneous(value)
                }
            }
            return statMap
        }

    }
}
