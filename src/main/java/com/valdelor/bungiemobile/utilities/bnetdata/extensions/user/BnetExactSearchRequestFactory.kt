package com.valdelor.bungiemobile.utilities.bnetdata.extensions.user

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest

object BnetExactSearchRequestFactory {

    fun createSearchRequest(query: String): BnetExactSearchRequest {
        var q = query
        var displayNameCode: Int? = null
        if (query.contains('#')) {
            val parts = query.split('#')
            // A non-numeric tail gives a null code but is still stripped from the name.
            displayNameCode = parts[parts.size - 1].toIntOrNull()
            // For "a#b#1234" the name is "a#b" and the code 1234.
            q = if (parts.size > 2) {
                // With more than one '#', trim everything after the last '#'
                // since everything after the last '#' is the displayNameCode.
                query.substring(0, query.lastIndexOf('#'))
            } else {
                parts[0]
            }
        }
        return BnetExactSearchRequest(q, displayNameCode)
    }
}
