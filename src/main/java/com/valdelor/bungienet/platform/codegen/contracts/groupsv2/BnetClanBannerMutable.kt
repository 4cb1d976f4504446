/*
 * Holds a clan banner's seven decal and gonfalon ids as mutable nullable Longs and converts to and
 * from the immutable BnetClanBanner. The secondary constructor copies each field from a banner,
 * and immutableBnetClanBanner passes this instance to BnetClanBanner's constructor. equals and
 * hashCode use the same seven fields, so changing a field while the instance is in a hash-based
 * set or map changes its hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetClanBannerMutable(
        var decalId: Long? = null,
        var decalColorId: Long? = null,
        var decalBackgroundColorId: Long? = null,
        var gonfalonId: Long? = null,
        var gonfalonColorId: Long? = null,
        var gonfalonDetailId: Long? = null,
        var gonfalonDetailColorId: Long? = null
) : BnetDataModel() {

    /**
     * A null banner is accepted and gives an instance with all seven ids null.
     */
    constructor(bnetClanBannerImm : BnetClanBanner?) : this(
        decalId = bnetClanBannerImm?.decalId,
        decalColorId = bnetClanBannerImm?.decalColorId,
        decalBackgroundColorId = bnetClanBannerImm?.decalBackgroundColorId,
        gonfalonId = bnetClanBannerImm?.gonfalonId,
        gonfalonColorId = bnetClanBannerImm?.gonfalonColorId,
        gonfalonDetailId = bnetClanBannerImm?.gonfalonDetailId,
        gonfalonDetailColorId = bnetClanBannerImm?.gonfalonDetailColorId
    )

    fun immutableBnetClanBanner(): BnetClanBanner {
        return BnetClanBanner(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder requires both numbers to be odd and nonzero; 99 seeds the total and 11
        // multiplies it before each field is added, so field order affects the result.
        val hcb = HashCodeBuilder(99, 11)
        hcb.append(this.decalId)
        hcb.append(this.decalColorId)
        hcb.append(this.decalBackgroundColorId)
        hcb.append(this.gonfalonId)
        hcb.append(this.gonfalonColorId)
        hcb.append(this.gonfalonDetailId)
        hcb.append(this.gonfalonDetailColorId)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact class, so a null other or a subclass instance is unequal even when
        // every id matches.
        if (BnetClanBannerMutable::class.java != other?.javaClass) {
            return false
        }
        other as BnetClanBannerMutable

        // != on Long? compares values, and two null ids count as equal.
        if (this.decalId != other.decalId) {
            return false
        }
        if (this.decalColorId != other.decalColorId) {
            return false
        }
        if (this.decalBackgroundColorId != other.decalBackgroundColorId) {
            return false
        }
        if (this.gonfalonId != other.gonfalonId) {
            return false
        }
        if (this.gonfalonColorId != other.gonfalonColorId) {
            return false
        }
        if (this.gonfalonDetailId != other.gonfalonDetailId) {
            return false
        }
        if (this.gonfalonDetailColorId != other.gonfalonDetailColorId) {
            return false
        }
        return true
    }
}
