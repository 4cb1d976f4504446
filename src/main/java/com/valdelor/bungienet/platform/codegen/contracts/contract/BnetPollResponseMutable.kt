/*
 * Holds an editable copy of a poll response. totalVotes can be reassigned and the results list can
 * be changed in place. The secondary constructor copies from a BnetPollResponse and gives an
 * all-null instance when passed null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetPollResponseMutable(
    private val topicId: String? = null,
    val results: MutableList<BnetPollResult>? = null,
    var totalVotes: Int? = null

) : BnetDataModel() {

    constructor(model: BnetPollResponse?) : this(
        topicId = model?.topicId,
        results = model?.results?.toMutableList(),
        totalVotes = model?.totalVotes
    )

    override fun hashCode(): Int {
        val builder = HashCodeBuilder(53, 73)
        builder.append(topicId)
        // Results are hashed element by element, so a null list and an empty list hash alike while
        // equals keeps them apart.
        for (value in results ?: listOf()) builder.append(value as Any?)
        builder.append(totalVotes)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetPollResponseMutable

        if (topicId != other.topicId) return false
        if (results != other.results) return false
        if (totalVotes != other.totalVotes) return false

        return true
    }
}
