/*
 * Extends the records component with four score fields and a tracked record hash. Instances come
 * from either of two constructors. One takes every field and defaults each to null. The other
 * reads the immutable counterpart through safe calls, so a null source yields an all-null object.
 * hashCode and equals cover the same eight fields, the three inherited ones included, so equal
 * objects always hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProfileRecordsComponentMutable : BnetDestinyRecordsComponentMutable {
    var score: Int?
    var activeScore: Int?
    var legacyScore: Int?
    var lifetimeScore: Int?
    private var trackedRecordHash: Long?
    @JvmOverloads
    constructor(score: Int? = null, activeScore: Int? = null, legacyScore: Int? = null, lifetimeScore: Int? = null, trackedRecordHash: Long? = null, records: MutableMap<Long, BnetDestinyRecordComponent?>? = null, recordCategoriesRootNodeHash: Long? = null, recordSealsRootNodeHash: Long? = null): super(records, recordCategoriesRootNodeHash, recordSealsRootNodeHash) {
        this.score = score
        this.activeScore = activeScore
        this.legacyScore = legacyScore
        this.lifetimeScore = lifetimeScore
        this.trackedRecordHash = trackedRecordHash
    }

    /**
     * The records map is copied with toMutableMap, so edits to this object's map do not reach the
     * source's map. The record values inside it are shared, not copied.
     */
    constructor(immutableBnetDestinyProfileRecordsComponent: BnetDestinyProfileRecordsComponent?): this(immutableBnetDestinyProfileRecordsComponent?.score, immutableBnetDestinyProfileRecordsComponent?.activeScore, immutableBnetDestinyProfileRecordsComponent?.legacyScore, immutableBnetDestinyProfileRecordsComponent?.lifetimeScore, immutableBnetDestinyProfileRecordsComponent?.trackedRecordHash, immutableBnetDestinyProfileRecordsComponent?.records?.toMutableMap(), immutableBnetDestinyProfileRecordsComponent?.recordCategoriesRootNodeHash, immutableBnetDestinyProfileRecordsComponent?.recordSealsRootNodeHash) {}

    override fun hashCode(): Int {
        // HashCodeBuilder needs an odd seed and multiplier, which 87 and 99 are. A null field is
        // still appended and still shifts the hash rather than being skipped.
        return run { val _hashCodeBuilder = HashCodeBuilder(87, 99)
        _hashCodeBuilder.append(this.score)
        _hashCodeBuilder.append(this.activeScore)
        _hashCodeBuilder.append(this.legacyScore)
        _hashCodeBuilder.append(this.lifetimeScore)
        _hashCodeBuilder.append(this.trackedRecordHash)
        _hashCodeBuilder.append(this.records)
        _hashCodeBuilder.append(this.recordCategoriesRootNodeHash)
        _hashCodeBuilder.append(this.recordSealsRootNodeHash)
        _hashCodeBuilder.build() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact class match passes, so a subclass instance never equals this one. A null
        // other gives null here and returns false.
        if (BnetDestinyProfileRecordsComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val fRHS: BnetDestinyProfileRecordsComponentMutable = other as BnetDestinyProfileRecordsComponentMutable
        if (this.score != fRHS.score) {
            return false
        }
        if (this.activeScore != fRHS.activeScore) {
            return false
        }
        if (this.legacyScore != fRHS.legacyScore) {
            return false
        }
        if (this.lifetimeScore != fRHS.lifetimeScore) {
            return false
        }
        if (this.trackedRecordHash != fRHS.trackedRecordHash) {
            return false
        }
        if (this.records != fRHS.records) {
            return false
        }
        if (this.recordCategoriesRootNodeHash != fRHS.recordCategoriesRootNodeHash) {
            return false
        }
        return if (this.recordSealsRootNodeHash != fRHS.recordSealsRootNodeHash) {
            false
        } else true
    }
}
