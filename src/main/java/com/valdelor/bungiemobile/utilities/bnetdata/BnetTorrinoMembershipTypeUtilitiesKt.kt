@file:JvmName("BnetTorrinoMembershipTypeUtilitiesKt")

package com.valdelor.bungiemobile.utilities.bnetdata

import androidx.annotation.StringRes
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

/**
 * These are extension forms of the utility lookups, so Kotlin callers can write
 * membershipType.nameResId.
 */
@get:StringRes
val BnetTorrinoMembershipType.longNameResId get() = BnetTorrinoMembershipTypeUtilities.getLongNameResId(this)

@get:StringRes
val BnetTorrinoMembershipType.nameResId get() = BnetTorrinoMembershipTypeUtilities.getNameResId(this)
