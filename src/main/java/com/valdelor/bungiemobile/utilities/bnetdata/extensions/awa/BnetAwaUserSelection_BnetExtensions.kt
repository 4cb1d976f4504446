/*
 * Resolves an AWA user selection to the result text, short result text and header image resources
 * shown for it, with one exhaustive when per property.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.awa

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

/**
 * None and Unknown share the generic unknown string, both here and in the short variant below.
 */
val BnetAwaUserSelection.resultTextRes: Int
    @StringRes get() = when (this) {
        BnetAwaUserSelection.Rejected -> R.string.BnetAwaUserSelection_Rejected_result
        BnetAwaUserSelection.Approved -> R.string.BnetAwaUserSelection_Approved_result
        BnetAwaUserSelection.None -> R.string.unknown
        BnetAwaUserSelection.Unknown -> R.string.unknown
    }

val BnetAwaUserSelection.resultTextShortRes: Int
    @StringRes get() = when (this) {
        BnetAwaUserSelection.Rejected -> R.string.BnetAwaUserSelection_Rejected_result_short
        BnetAwaUserSelection.Approved -> R.string.BnetAwaUserSelection_Approved_result_short
        BnetAwaUserSelection.None -> R.string.unknown
        BnetAwaUserSelection.Unknown -> R.string.unknown
    }

/**
 * Anything other than Approved, including None and Unknown, shows the reject header image, so only
 * an approval gets the accept image.
 */
val BnetAwaUserSelection.resultImageRes: Int
    @DrawableRes get() = when (this) {
        BnetAwaUserSelection.Rejected -> R.drawable.ic_awa_header_reject
        BnetAwaUserSelection.Approved -> R.drawable.ic_awa_header_accept
        BnetAwaUserSelection.None -> R.drawable.ic_awa_header_reject
        BnetAwaUserSelection.Unknown -> R.drawable.ic_awa_header_reject
    }
