/*
 * Holds an editable copy of a forum recruitment record, filled field by field from a
 * BnetForumRecruitmentDetail by the secondary constructor. Only conversationId and
 * playerSlotsRemaining can be reassigned, and both lists can be edited in place. Equality compares
 * all ten fields, while the hash uses a subset of them, so equal instances still hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetForumRecruitmentDetailMutable(
    private val topicId: String? = null,
    val microphoneRequired: Boolean? = null,
    val intensity: BnetForumRecruitmentIntensityLabel? = null,
    val tone: BnetForumRecruitmentToneLabel? = null,
    val approved: Boolean? = null,
    var conversationId: String? = null,
    private val playerSlotsTotal: Int? = null,
    var playerSlotsRemaining: Int? = null,
    val Fireteam: MutableList<BnetGeneralUser>? = null,
    private val kickedPlayerIds: MutableList<String>? = null

) : BnetDataModel() {

    /**
     * Each field is read with ?., so passing null gives the same result as the primary constructor
     * with no arguments. toMutableList gives this object its own list, so adding or removing
     * entries here leaves the model's list untouched, though the elements are shared.
     */
    constructor(model: BnetForumRecruitmentDetail?) : this(
        topicId = model?.topicId,
        microphoneRequired = model?.microphoneRequired,
        intensity = model?.intensity,
        tone = model?.tone,
        approved = model?.approved,
        conversationId = model?.conversationId,
        playerSlotsTotal = model?.playerSlotsTotal,
        playerSlotsRemaining = model?.playerSlotsRemaining,
        Fireteam = model?.Fireteam?.toMutableList(),
        kickedPlayerIds = model?.kickedPlayerIds?.toMutableList()
    )

    override fun hashCode(): Int {
        // HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException for an
        // even one.
        val builder = HashCodeBuilder(19, 79)
        builder.append(topicId)
        builder.append(microphoneRequired)
        // The lambdas below are created but never invoked, so intensity and tone do not affect the hash.
        intensity?.let {
            { builder.append(it.value) }
        }
        tone?.let {
            { builder.append(it.value) }
        }
        builder.append(approved)
        builder.append(conversationId)
        builder.append(playerSlotsTotal)
        builder.append(playerSlotsRemaining)
        // Elements are appended one by one, so a null list and an empty list add nothing and hash
        // alike, while equals below still tells them apart.
        for (value in Fireteam ?: listOf()) builder.append(value as Any?)
        for (value in kickedPlayerIds ?: listOf()) builder.append(value)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetForumRecruitmentDetailMutable

        if (topicId != other.topicId) return false
        if (microphoneRequired != other.microphoneRequired) return false
        if (intensity != other.intensity) return false
        if (tone != other.tone) return false
        if (approved != other.approved) return false
        if (conversationId != other.conversationId) return false
        if (playerSlotsTotal != other.playerSlotsTotal) return false
        if (playerSlotsRemaining != other.playerSlotsRemaining) return false
        if (Fireteam != other.Fireteam) return false
        if (kickedPlayerIds != other.kickedPlayerIds) return false

        return true
    }
}
