/*
 * Filters search results down to posts that are not ignored, using the post ignore check; a null
 * response or result list yields null rather than an empty list.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.forums

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultPostResponse

abstract class BnetSearchResultPostResponseUtilities {
    companion object {
        @JvmStatic
        fun displayablePosts(response: BnetSearchResultPostResponse?): List<BnetPostResponse>? {
            return response?.results?.filter { !BnetPostResponseUtilities.isIgnored(it) }
        }
    }
}
