/*
 * Holds the editable criteria of a group search, namely name, group type, creation date range,
 * sort order, member count filter, locale and tag text, and passes the three paging values through
 * to BnetPagedQueryMutable. Callers set the var fields and then call immutableBnetGroupQuery to
 * get a BnetGroupQuery. The StringLength annotation limits localeFilter to 0 to 6 characters.
 * Equality and hashing cover both the search fields and the inherited paging fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQueryMutable
import com.valdelor.bungienet.platform.validation.StringLength

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The mutable builder for [BnetGroupQuery]
 */
@Suppress("unused")
open class BnetGroupQueryMutable (
    var name: String? = null,

    val groupType: BnetGroupType? = null,

    var creationDate: BnetGroupDateRange? = null,

    var sortBy: BnetGroupSortBy? = null,

    var groupMemberCountFilter: BnetGroupMemberCountFilter? = null,

    @field:StringLength(max = 6, min = 0)
    val localeFilter: String? = null,

    val tagText: String? = null,

    // Paged Search Req
    itemsPerPage: Int? = null,
    currentPage: Int? = null,
    requestContinuationToken: String? = null,
) : BnetPagedQueryMutable(itemsPerPage, currentPage, requestContinuationToken) {

    /**
     * Returns a immutable copy of this mutable version
     */
    fun immutableBnetGroupQuery(): BnetGroupQuery {
        // Passes this builder itself to the BnetGroupQuery constructor rather than its individual
        // fields.
        return BnetGroupQuery(this)
    }

    override fun hashCode(): Int {
        // 1 is the starting total and 85 the multiplier: each append multiplies the total by 85
        // and adds the value's hash, and a null value adds 0.
        val hcb = HashCodeBuilder(1, 85)
            .append(name)
        // These lambdas are only created, never invoked
        groupType?.let { { hcb.append(it.value) } }
        creationDate?.let { { hcb.append(it.value) } }
        sortBy?.let { { hcb.append(it.value) } }
        // The fields from here on are appended in a fixed order, so reordering them changes every
        // resulting hash.
        hcb.append(groupMemberCountFilter)
            .append(localeFilter)
            .append(tagText)
            .append(itemsPerPage)
            .append(currentPage)
            .append(requestContinuationToken)

        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        // Because runtime classes are compared, a subclass instance is never equal to a plain
        // BnetGroupQueryMutable, even when every field matches.
        if (javaClass != other.javaClass) return false
        val obj = other as BnetGroupQueryMutable

        if (name != obj.name) return false
        // These four fields use !==, so two objects holding equal but distinct instances of them
        // compare unequal.
        if (groupType !== obj.groupType) return false
        if (creationDate !== obj.creationDate) return false
        if (sortBy !== obj.sortBy) return false
        if (groupMemberCountFilter !== obj.groupMemberCountFilter) return false
        if (localeFilter != obj.localeFilter) return false
        if (tagText != obj.tagText) return false
        if (itemsPerPage != obj.itemsPerPage) return false
        if (currentPage != obj.currentPage) return false
        if (requestContinuationToken != obj.requestContinuationToken) return false

        return true
    }
}
