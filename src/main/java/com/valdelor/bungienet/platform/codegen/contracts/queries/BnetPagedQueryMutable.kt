/*
 * Holds paging input for a query: page size and page number stay writable, while the continuation
 * token is fixed once the constructor sets it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungienet.platform.BnetDataModel

open class BnetPagedQueryMutable : BnetDataModel {
    var itemsPerPage: Int?
    val requestContinuationToken: String?
    var currentPage: Int?
    constructor(itemsPerPage: Int?, currentPage: Int?, requestContinuationToken: String?) {
        this.itemsPerPage = itemsPerPage
        this.currentPage = currentPage
        this.requestContinuationToken = requestContinuationToken
    }

}
