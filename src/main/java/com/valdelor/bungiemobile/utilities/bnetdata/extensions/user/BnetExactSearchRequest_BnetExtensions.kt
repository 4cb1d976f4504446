/*
 * Adds a companion builder that turns a query string into an exact search request through the
 * factory.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.user

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest

fun BnetExactSearchRequest.Companion.fromQueryString(query: String): BnetExactSearchRequest {
    return BnetExactSearchRequestFactory.createSearchRequest(query)
}
