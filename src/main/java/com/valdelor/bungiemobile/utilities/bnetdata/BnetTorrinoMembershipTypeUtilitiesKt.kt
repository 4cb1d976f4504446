@file:JvmName("BnetTorrinoMembershipTypeUtilitiesKt")

package com.valdelor.bungiemobile.utilities.bnetdata

import androidx.annotation.StringRes
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

/**
 * These are extension forms of the utility lookups, so Kotlin callers can write
 * membershipType.getNameResId().
 */
@StringRes
fun BnetTorrinoMembershipType.getLongNameResId() = BnetTorrinoMembershipTypeUtilities.getLongNameResId(this)

@StringRes
fun BnetTorrinoMembershipType.getNameResId() = BnetTorrinoMembershipTypeUtilities.getNameResId(this)
