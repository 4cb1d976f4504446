/*
 * Holds a profile-scoped artifact as nullable fields, built directly or copied from a
 * BnetDestinyArtifactProfileScoped. The copy wraps both progressions in new
 * BnetDestinyProgressionMutable objects and takes the scalar values as they are. equals and
 * hashCode both read all five fields, so equal instances get equal hashes.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyArtifactProfileScopedMutable(

    val artifactHash: Long? = null,

    val pointProgression: BnetDestinyProgressionMutable? = null,

    val pointsAcquired: Int? = null,

    val powerBonusProgression: BnetDestinyProgressionMutable? = null,

    val powerBonus: Int? = null,

) : BnetDataModel() {

    /**
     * A null source gives an instance with every field null, and a null progression on the source
     * stays null instead of being wrapped.
     */
    constructor(other: BnetDestinyArtifactProfileScoped?)
        : this(
            artifactHash = other?.artifactHash,
            pointProgression = other?.pointProgression?.let { BnetDestinyProgressionMutable(it) },
            pointsAcquired = other?.pointsAcquired,
            powerBonusProgression = other?.powerBonusProgression?.let { BnetDestinyProgressionMutable(it) },
            powerBonus = other?.powerBonus,
        )

    override fun hashCode(): Int {
        // The total starts at 27, and each append multiplies it by 97 and then adds the field's
        // hash, with a null field adding 0. An all-null instance thus hashes to 27 times 97 five
        // times over, wrapped on Int overflow.
        val result: Int = HashCodeBuilder(27, 97)
            .append(artifactHash)
            .append(pointProgression)
            .append(pointsAcquired)
            .append(powerBonusProgression)
            .append(powerBonus)
            .build()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The classes must match exactly, so a BnetDestinyArtifactProfileScoped is never equal to
        // a copy made from it.
        if (BnetDestinyArtifactProfileScopedMutable::class.java != other?.javaClass) {
            return false
        }
        other as BnetDestinyArtifactProfileScopedMutable
        if (artifactHash != other.artifactHash) {
            return false
        }
        if (pointProgression != other.pointProgression) {
            return false
        }
        if (pointsAcquired != other.pointsAcquired) {
            return false
        }
        if (powerBonusProgression != other.powerBonusProgression) {
            return false
        }
        if (powerBonus != other.powerBonus) {
            return false
        }
        return true
    }

}
