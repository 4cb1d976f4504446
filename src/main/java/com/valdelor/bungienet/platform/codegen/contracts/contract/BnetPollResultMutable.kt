/*
 * Holds one poll answer whose votes and requestingUserVoted can be changed, and converts to and
 * from BnetPollResult. The secondary constructor reads each field null-safely, and
 * immutableBnetPollResult passes this instance to the BnetPollResult constructor. equals and
 * hashCode use the same five fields, so equal instances hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetPollResultMutable(
    val answerText: String? = null,
    val answerSlot: Int? = null,
    val lastVoteDate: DateTime? = null,
    var votes: Int? = null,
    var requestingUserVoted: Boolean? = null

) : BnetDataModel() {

    fun immutableBnetPollResult(): BnetPollResult {
        return BnetPollResult(this)
    }


    constructor(model: BnetPollResult?) : this(
        answerText = model?.answerText,
        answerSlot = model?.answerSlot,
        lastVoteDate = model?.lastVoteDate,
        votes = model?.votes,
        requestingUserVoted = model?.requestingUserVoted
    )

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires. The order of the appends below fixes
        // the result, so reordering them changes every hash.
        val builder = HashCodeBuilder(15, 37)
        builder.append(answerText)
        builder.append(answerSlot)
        builder.append(lastVoteDate)
        builder.append(votes)
        builder.append(requestingUserVoted)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetPollResultMutable

        if (answerText != other.answerText) return false
        if (answerSlot != other.answerSlot) return false
        if (lastVoteDate != other.lastVoteDate) return false
        if (votes != other.votes) return false
        if (requestingUserVoted != other.requestingUserVoted) return false

        return true
    }
}
