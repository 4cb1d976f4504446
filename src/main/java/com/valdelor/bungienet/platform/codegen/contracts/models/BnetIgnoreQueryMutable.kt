/*
 * Adds an ignored-item type to the paging fields of BnetPagedQueryMutable and converts itself to a
 * BnetIgnoreQuery through immutableBnetIgnoreQuery. equals compares the item type and the three
 * paging values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQueryMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * itemsPerPage, currentPage and requestContinuationToken are plain constructor parameters passed
 * straight to the superclass, and hashCode and equals read them back through its members.
 */
open class BnetIgnoreQueryMutable(
    var itemType: BnetIgnoredItemType? = null,
    itemsPerPage: Int? = null,
    currentPage: Int? = null,
    requestContinuationToken: String? = null
) : BnetPagedQueryMutable(itemsPerPage, currentPage, requestContinuationToken) {

    fun immutableBnetIgnoreQuery(): BnetIgnoreQuery {
        return BnetIgnoreQuery(this)
    }

    override fun hashCode(): Int {
        val builder = HashCodeBuilder(15, 71)
        // The item type is only captured in a lambda that is never invoked, so it takes no part in the hash.
        itemType?.let { { builder.append(it.value) } }
        // The paging values are appended in this fixed order, and the builder accepts null for any
        // of them.
        return builder
            .append(itemsPerPage)
            .append(currentPage)
            .append(requestContinuationToken)
            .build()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        // Exact class match: a BnetIgnoreQueryMutable never equals a plain BnetPagedQueryMutable
        // or any subclass, and a null obj returns false.
        if (BnetIgnoreQueryMutable::class.java != obj?.javaClass)
            return false

        val rhs = obj as BnetIgnoreQueryMutable

        // Compared with the type's own equals, so two null item types are equal, and queries that
        // hash alike but differ only in item type are still told apart here.
        if (itemType != rhs.itemType) return false
        if (itemsPerPage != rhs.itemsPerPage) return false
        if (currentPage != rhs.currentPage) return false
        if (requestContinuationToken != rhs.requestContinuationToken) return false

        return true
    }
}
