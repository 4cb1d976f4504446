/*
 * Carries group permission overrides, a guided-game permission level and a join level, and
 * converts them to BnetGroupOptionsEditAction through immutableBnetGroupOptionsEditAction. The
 * constructor takes lowercase parameter names, while the properties they seed start with an
 * uppercase letter, so callers read and write the capitalized names. No property has validation
 * annotations, and every one defaults to null. equals and hashCode both walk all five properties
 * in the same order, so equal instances produce equal hashes.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupOptionsEditActionMutable constructor(
    invitePermissionOverride: Boolean? = null,
    updateCulturePermissionOverride: Boolean? = null,
    hostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel? = null,
    updateBannerPermissionOverride: Boolean? = null,
    joinLevel: BnetRuntimeGroupMemberType? = null,
) : BnetDataModel() {

    var InvitePermissionOverride: Boolean? = invitePermissionOverride

    var UpdateCulturePermissionOverride: Boolean? = updateCulturePermissionOverride

    var HostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel? = hostGuidedGamePermissionOverride

    var UpdateBannerPermissionOverride: Boolean? = updateBannerPermissionOverride

    var JoinLevel: BnetRuntimeGroupMemberType? = joinLevel

    fun immutableBnetGroupOptionsEditAction(): BnetGroupOptionsEditAction {
        return BnetGroupOptionsEditAction(this)
    }

    override fun hashCode(): Int {
        // For an all-null instance the total is 71 * 29^5 = 1,456,291,579, which still fits in an
        // Int. Each set field adds its own hash after the multiplication, and the sum may then
        // wrap.
        val builder = HashCodeBuilder(71, 29)
        builder.append(InvitePermissionOverride)
        builder.append(UpdateCulturePermissionOverride)
        builder.append(HostGuidedGamePermissionOverride)
        builder.append(UpdateBannerPermissionOverride)
        builder.append(JoinLevel)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            else -> {
                if(BnetGroupOptionsEditActionMutable::class.java != other?.javaClass) {
                    return false
                }
                other as BnetGroupOptionsEditActionMutable

                // Null-safe != lets two null overrides match, and the first differing property
                // ends the check with false.
                when {
                    InvitePermissionOverride != other.InvitePermissionOverride -> return false
                    UpdateCulturePermissionOverride != other.UpdateCulturePermissionOverride -> return false
                    HostGuidedGamePermissionOverride != other.HostGuidedGamePermissionOverride -> return false
                    UpdateBannerPermissionOverride != other.UpdateBannerPermissionOverride -> return false
                    JoinLevel != other.JoinLevel -> return false
                    else -> return true
                }
            }
        }
    }
}
