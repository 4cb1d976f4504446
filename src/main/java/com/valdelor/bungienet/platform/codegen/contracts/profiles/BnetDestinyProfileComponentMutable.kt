/*
 * Changeable profile data built from the immutable profile component and turned back into one by
 * immutableBnetDestinyProfileComponent. The secondary constructor converts each part: userInfo
 * becomes a BnetUserInfoCardMutable, the two lists become new mutable lists, and the other values
 * pass straight through. The properties are val, so their references are fixed after construction,
 * while the contents of the two lists can still be changed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCardMutable
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGameVersions

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetDestinyProfileComponentMutable(
    val userInfo: BnetUserInfoCardMutable? = null,
    val dateLastPlayed: DateTime? = null,
    val versionsOwned: EnumSet<BnetDestinyGameVersions>? = null,
    val characterIds: MutableList<String>? = null,
    val seasonHashes: MutableList<Long>? = null,
    val currentSeasonHash: Long? = null,
    val currentSeasonRewardPowerCap: Int? = null
) : BnetDataModel() {

    fun immutableBnetDestinyProfileComponent(): BnetDestinyProfileComponent {
        return BnetDestinyProfileComponent(this)
    }

    constructor(
        component: BnetDestinyProfileComponent?
    ) : this(
        userInfo = component?.userInfo?.let { BnetUserInfoCardMutable(it) },
        dateLastPlayed = component?.dateLastPlayed,
        versionsOwned = component?.versionsOwned,
        characterIds = component?.characterIds?.toMutableList(),
        seasonHashes = component?.seasonHashes?.map { it.toLong() }?.toMutableList(),
        currentSeasonHash = component?.currentSeasonHash,
        currentSeasonRewardPowerCap = component?.currentSeasonRewardPowerCap
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Exact runtime class check, so instances of a subclass never equal this class.
        if (BnetDestinyProfileComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyProfileComponentMutable
        if (userInfo != other.userInfo) return false
        if (dateLastPlayed != other.dateLastPlayed) return false
        if (versionsOwned != other.versionsOwned) return false
        // List order matters here: the same ids in a different order are unequal, and they also
        // hash differently.
        if (characterIds != other.characterIds) return false
        if (seasonHashes != other.seasonHashes) return false
        if (currentSeasonHash != other.currentSeasonHash) return false
        if (currentSeasonRewardPowerCap != other.currentSeasonRewardPowerCap) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(83, 51).apply {
            append(userInfo)
            append(dateLastPlayed)
            // Collections are hashed element by element rather than as whole objects.
            // versionsOwned contributes each enum's value in EnumSet's ordinal order, and a null
            // collection adds nothing, so null and empty hash alike even though equals tells them
            // apart.
            for (i in versionsOwned ?: setOf()) {
                append(i.value)
            }
            for (i in characterIds ?: listOf()) {
                append(i)
            }
            for (i in seasonHashes ?: listOf()) {
                append(i)
            }
            append(currentSeasonHash)
            append(currentSeasonRewardPowerCap)
        }.toHashCode()
    }
}
