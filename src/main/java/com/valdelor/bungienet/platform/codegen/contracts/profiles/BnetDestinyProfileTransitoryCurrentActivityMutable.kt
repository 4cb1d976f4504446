/*
 * Holds an editable snapshot of a current activity, with start and end times, two scores and two
 * player counts, and with equals and hashCode covering all six fields. It can be built empty, set
 * field by field, or filled from a BnetDestinyProfileTransitoryCurrentActivity, whose values are
 * carried over as they are.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetDestinyProfileTransitoryCurrentActivityMutable(
        var startTime  : DateTime? = null,
        var endTime  : DateTime? = null,
        var score  : Float? = null,
        var highestOpposingFactionScore  : Float? = null,
        var numberOfOpponents  : Int? = null,
        var numberOfPlayers  : Int? = null

    ) : BnetDataModel() {

    override fun hashCode(): Int {
        return HashCodeBuilder(99, 31)
            .apply {
                append(startTime)
                append(endTime)
                append(score)
                append(highestOpposingFactionScore)
                append(numberOfOpponents)
                append(numberOfPlayers)
            }
            .toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BnetDestinyProfileTransitoryCurrentActivityMutable::class.java != other?.javaClass) return false

        other as BnetDestinyProfileTransitoryCurrentActivityMutable

        // Joda-Time's DateTime equality also compares the chronology, so two times for the same
        // instant in different time zones make the objects unequal.
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (score != other.score) return false
        if (highestOpposingFactionScore != other.highestOpposingFactionScore) return false
        if (numberOfOpponents != other.numberOfOpponents) return false
        if (numberOfPlayers != other.numberOfPlayers) return false
        return true
    }

    /**
     * A null source gives an object whose fields are all null, the same as building it with no
     * arguments.
     */
    constructor(from: BnetDestinyProfileTransitoryCurrentActivity?) :  this(
        startTime  = from?.startTime,
        endTime  = from?.endTime,
        score  = from?.score,
        highestOpposingFactionScore  = from?.highestOpposingFactionScore,
        numberOfOpponents  = from?.numberOfOpponents,
        numberOfPlayers  = from?.numberOfPlayers
        )
}
