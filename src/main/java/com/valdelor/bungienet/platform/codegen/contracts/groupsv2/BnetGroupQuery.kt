/*
 * Holds the filter, sort and paging settings of a group search and converts them to and from JSON
 * with Jackson's streaming API. The companion's serializeToJson writes each non-null property as a
 * JSON field, with enum properties written as their numeric value, while parseFromJson rebuilds an
 * instance field by field from a parser placed on an object's opening brace. The paging values
 * itemsPerPage, currentPage and requestContinuationToken are passed up to BnetPagedQuery but are
 * written and read here alongside the group fields. toString reuses the serializer, and equals
 * compares the same ten properties that the JSON carries.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property defaults to null, and a null property is left out of the JSON entirely rather
 * than written as a JSON null.
 */
open class BnetGroupQuery(
    var name: String? = null,
    val groupType: BnetGroupType? = null,
    var creationDate: BnetGroupDateRange? = null,
    var sortBy: BnetGroupSortBy? = null,
    var groupMemberCountFilter: BnetGroupMemberCountFilter? = null,
    val localeFilter: String? = null,
    val tagText: String? = null,
    itemsPerPage: Int? = null,
    currentPage: Int? = null,
    requestContinuationToken: String? = null
) : BnetPagedQuery(itemsPerPage, currentPage, requestContinuationToken) {
    /**
     * Copies all ten values from the mutable form in primary-constructor order; several arguments
     * share a type, such as the String ones, so swapping two of them would compile and silently
     * mix up fields.
     */
    constructor(mutable: BnetGroupQueryMutable) : this(
        mutable.name,
        mutable.groupType,
        mutable.creationDate,
        mutable.sortBy,
        mutable.groupMemberCountFilter,
        mutable.localeFilter,
        mutable.tagText,
        mutable.itemsPerPage,
        mutable.currentPage,
        mutable.requestContinuationToken
    )


    companion object {
        // Produces a standalone JSON object string in the field order below; for example, a query
        // with only name "Clan" and itemsPerPage 25 yields {"name":"Clan","itemsPerPage":25}.
        fun serializeToJson(obj: BnetGroupQuery): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return an incomplete string.
            generator.close()
            return writer.toString()
        }

        // With writeStartAndEndHeaders false only the field entries are written, so a caller that
        // has already opened an object can embed these fields among its own and then owns the
        // closing brace.
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupQuery, writeStartAndEndHeaders: Boolean) {
            if (writeStartAndEndHeaders)
                generator.writeStartObject()
            if (obj.name != null) {
                generator.writeFieldName("name")
                run { generator.writeString(obj.name) }
            }
            if (obj.groupType != null) {
                generator.writeFieldName("groupType")
                // Enums are written as their numeric value, never as a name, though parseFromJson
                // accepts both forms.
                run { generator.writeNumber(obj.groupType.value) }
            }
            if (obj.creationDate != null) {
                generator.writeFieldName("creationDate")
                // The var properties need !! because Kotlin cannot smart-cast a mutable property
                // after the null check, while the val groupType above needs none.
                run { generator.writeNumber(obj.creationDate!!.value) }
            }
            if (obj.sortBy != null) {
                generator.writeFieldName("sortBy")
                run { generator.writeNumber(obj.sortBy!!.value) }
            }
            if (obj.groupMemberCountFilter != null) {
                generator.writeFieldName("groupMemberCountFilter")
                run { generator.writeNumber(obj.groupMemberCountFilter!!.value) }
            }
            if (obj.localeFilter != null) {
                generator.writeFieldName("localeFilter")
                run { generator.writeString(obj.localeFilter) }
            }
            if (obj.tagText != null) {
                generator.writeFieldName("tagText")
                run { generator.writeString(obj.tagText) }
            }
            if (obj.itemsPerPage != null) {
                generator.writeFieldName("itemsPerPage")
                run { generator.writeNumber(obj.itemsPerPage!!) }
            }
            if (obj.currentPage != null) {
                generator.writeFieldName("currentPage")
                run { generator.writeNumber(obj.currentPage!!) }
            }
            if (obj.requestContinuationToken != null) {
                generator.writeFieldName("requestContinuationToken")
                run { generator.writeString(obj.requestContinuationToken) }
            }
            if (writeStartAndEndHeaders) {
                generator.writeEndObject()
            }
        }

        // Wraps parseFromJson so that any parse failure, including a null parser hitting !!,
        // becomes a null result instead of an exception.
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupQuery? {
            // The parser must already sit on START_OBJECT; for any other token the value is
            // skipped (a whole array if it is on START_ARRAY) and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Missing fields stay null, so an empty object {} yields a query with every property
            // null.
            var _name: String? = null
            var _groupType: BnetGroupType? = null
            var _creationDate: BnetGroupDateRange? = null
            var _sortBy: BnetGroupSortBy? = null
            var _groupMemberCountFilter: BnetGroupMemberCountFilter? = null
            var _localeFilter: String? = null
            var _tagText: String? = null
            var _itemsPerPage: Int? = null
            var _currentPage: Int? = null
            var _requestContinuationToken: String? = null

            // Each pass reads a field name, then steps onto its value; the loop ends at the
            // object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curField = jp.currentName
                // After this step the current token is the field's value, which the branches below
                // read without advancing further.
                jp.nextToken()
                // Enum fields accept either a number or a string. String fields are
                // HTML-unescaped, so "a&amp;b" is read as "a&b".
                when (curField) {
                    "name" ->
                        _name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "groupType" ->
                        _groupType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupType.fromInt(jp.intValue) else BnetGroupType.fromString(jp.text)
                    "creationDate" ->
                        _creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupDateRange.fromInt(jp.intValue) else BnetGroupDateRange.fromString(jp.text)
                    "sortBy" ->
                        _sortBy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupSortBy.fromInt(jp.intValue) else BnetGroupSortBy.fromString(jp.text)
                    "groupMemberCountFilter" ->
                        _groupMemberCountFilter = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupMemberCountFilter.fromInt(jp.intValue) else BnetGroupMemberCountFilter.fromString(jp.text)
                    "localeFilter" ->
                        _localeFilter = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "tagText" ->
                        _tagText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "itemsPerPage" ->
                        _itemsPerPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "currentPage" ->
                        _currentPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "requestContinuationToken" ->
                        _requestContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // For a field whose value is an object or array, such as an unknown one, this
                // skips the nested content so the next token is the next field name; for scalar
                // values it does nothing.
                jp.skipChildren()
            }
            return BnetGroupQuery(
                _name,
                _groupType,
                _creationDate,
                _sortBy,
                _groupMemberCountFilter,
                _localeFilter,
                _tagText,
                _itemsPerPage,
                _currentPage,
                _requestContinuationToken
            )
        }

        // Exposed as a static Java field; its text matches the JSON key written and read for
        // localeFilter.
        @JvmField
        val VALIDATED_LOCALEFILTER = "localeFilter"
    }

    override fun toString(): String {
        var result = ""
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            // On any serialization error toString returns an empty string rather than throwing.
            Logger.w("BnetGroupQuery", "Failed to serialize ")
        }

        return result
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and then returned from m_hashCode on every later
        // call.
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 1 and, for each append, multiplies the running total by 85
            // and adds the value's hash, with 0 for null; so a first append of a null name gives 1
            // * 85 + 0 = 85.
            val rtn = HashCodeBuilder(1, 85)
                    .append(name)
            // The inner lambdas are only created, never invoked, so these fields don't feed the hash
            groupType?.let { { rtn.append(it.value) } }
            creationDate?.let { { rtn.append(it.value) } }
            sortBy?.let { { rtn.append(it.value) } }
            rtn
                    .append(groupMemberCountFilter)
                    .append(localeFilter)
                    .append(tagText)
                    .append(itemsPerPage)
                    .append(currentPage)
                    .append(requestContinuationToken)
            m_hashCode = rtn.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing exact runtime classes means an instance of a subclass never equals a plain
        // BnetGroupQuery, even with identical values.
        if (javaClass != other?.javaClass)
            return false
        val rhs = other as BnetGroupQuery
        // All ten properties take part here, compared with Kotlin == so two nulls count as equal.
        return name == rhs.name &&
                groupType == rhs.groupType &&
                creationDate == rhs.creationDate &&
                sortBy == rhs.sortBy &&
                groupMemberCountFilter == rhs.groupMemberCountFilter &&
                localeFilter == rhs.localeFilter &&
                tagText == rhs.tagText &&
                itemsPerPage == rhs.itemsPerPage &&
                currentPage == rhs.currentPage &&
                requestContinuationToken == rhs.requestContinuationToken
    }

}
