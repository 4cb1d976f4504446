/*
 * Reports whether a forum post response is marked ignored, treating a null response, status or
 * flag as not ignored.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.forums

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse

abstract class BnetPostResponseUtilities {
    companion object {
        @JvmStatic
        fun isIgnored(response: BnetPostResponse?): Boolean {
            return response?.ignoreStatus?.isIgnored ?: false
        }
    }
}
