/*
 * Holds one page of search results, split into four typed lists plus paging counters, and converts
 * it to and from JSON with Jackson's streaming API. parseFromJson reads tokens from a parser
 * positioned on an object's start and hands each list element to that element type's own
 * parseFromJson. serializeToJson writes the fields in a fixed order and hands each element to its
 * type's serializeToJson. DESERIALIZER wraps parsing so that any exception becomes null. toString,
 * hashCode and equals all work from the same nine fields, and hashCode keeps its result after the
 * first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every field is nullable. A null field is left out of the JSON and a missing key parses back to
 * null, but a list key that is present always parses to a non-null list.
 */
open class BnetIgnoreSearchResult(
        val tags: List<BnetIgnoreDetailResponseTag>?,
        val groups: List<BnetIgnoreDetailResponseGroup>?,
        val posts: List<BnetIgnoreDetailResponsePost>?,
        val users: List<BnetIgnoreDetailResponseUser>?,
        val totalResults: Int?,
        val hasMore: Boolean?,
        val availablePages: Int?,
        val currentPage: Int?,
        val itemsPerPage: Int?
    ) : BnetDataModel() {

    companion object {

        /**
         * The parser must be non-null, since the !! throws otherwise, and that exception is
         * swallowed like any parse error. So a malformed number or a wrong token type yields null
         * rather than a partial object.
         */
        val DESERIALIZER: ClassDeserializer<BnetIgnoreSearchResult> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetIgnoreSearchResult): String {
            // Writes one complete JSON object into a string. Closing the generator flushes
            // buffered output into the writer, so reading the writer before close could return
            // incomplete text.
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetIgnoreSearchResult.serializeToJson(gen!!, obj, true)
            gen.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreSearchResult, wrapObject: Boolean) {
            if (wrapObject) generator.writeStartObject()

            run {
                val value = obj.tags
                if (value != null) {
                    generator.writeFieldName("tags")
                    generator.writeStartArray()
                    // Each element is written as its own wrapped object, so the array holds one
                    // JSON object per element.
                    for (listItem in value) {
                        BnetIgnoreDetailResponseTag.serializeToJson(generator, listItem, true)
                    }
                    generator.writeEndArray()
                }
            }

            run {
                val value = obj.groups
                if (value != null) {
                    generator.writeFieldName("groups")
                    generator.writeStartArray()
                    for (listItem in value) {
                        BnetIgnoreDetailResponseGroup.serializeToJson(generator, listItem, true)
                    }
                    generator.writeEndArray()
                }
            }

            run {
                val value = obj.posts
                if (value != null) {
                    generator.writeFieldName("posts")
                    generator.writeStartArray()
                    for (listItem in value) {
                        BnetIgnoreDetailResponsePost.serializeToJson(generator, listItem, true)
                    }
                    generator.writeEndArray()
                }
            }

            run {
                val value = obj.users
                if (value != null) {
                    generator.writeFieldName("users")
                    generator.writeStartArray()
                    for (listItem in value) {
                        BnetIgnoreDetailResponseUser.serializeToJson(generator, listItem, true)
                    }
                    generator.writeEndArray()
                }
            }

            run {
                val value = obj.totalResults
                if (value != null) {
                    generator.writeFieldName("totalResults")
                    generator.writeNumber(value)
                }
            }

            run {
                val value = obj.hasMore
                if (value != null) {
                    generator.writeFieldName("hasMore")
                    generator.writeBoolean(value)
                }
            }

            run {
                val value = obj.availablePages
                if (value != null) {
                    generator.writeFieldName("availablePages")
                    generator.writeNumber(value)
                }
            }

            run {
                val value = obj.currentPage
                if (value != null) {
                    generator.writeFieldName("currentPage")
                    generator.writeNumber(value)
                }
            }

            run {
                val value = obj.itemsPerPage
                if (value != null) {
                    generator.writeFieldName("itemsPerPage")
                    generator.writeNumber(value)
                }
            }
            if (wrapObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreSearchResult? {
            // Any non-object value, such as null or an array, is skipped whole so the parser stays
            // aligned for the caller, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var tags: ArrayList<BnetIgnoreDetailResponseTag>? = null
            var groups: ArrayList<BnetIgnoreDetailResponseGroup>? = null
            var posts: ArrayList<BnetIgnoreDetailResponsePost>? = null
            var users: ArrayList<BnetIgnoreDetailResponseUser>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var availablePages: Int? = null
            var currentPage: Int? = null
            var itemsPerPage: Int? = null

            // Each pass reads a field name, moves to its value, handles it, then calls
            // skipChildren. On exit the current token is this object's END_OBJECT, which is where
            // a caller parsing this as a nested value expects the parser to be.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val key = jp.currentName
                jp.nextToken()

                when (key) {
                    "tags" -> {
                        // The list is created before the token is checked, so "tags": null or a
                        // non-array value gives an empty list, not null. JSON null elements and
                        // elements whose parser returns null are dropped, so [{...}, null] yields
                        // one entry.
                        tags = ArrayList<BnetIgnoreDetailResponseTag>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreDetailResponseTag.parseFromJson(jp)
                                if (listItem != null) {
                                    tags.add(listItem)
                                }
                            }
                        }
                    }
                    "groups" -> {
                        groups = ArrayList<BnetIgnoreDetailResponseGroup>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreDetailResponseGroup.parseFromJson(jp)
                                if (listItem != null) {
                                    groups.add(listItem)
                                }
                            }
                        }
                    }
                    "posts" -> {
                        posts = ArrayList<BnetIgnoreDetailResponsePost>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreDetailResponsePost.parseFromJson(jp)
                                if (listItem != null) {
                                    posts.add(listItem)
                                }
                            }
                        }
                    }
                    "users" -> {
                        users = ArrayList<BnetIgnoreDetailResponseUser>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreDetailResponseUser.parseFromJson(jp)
                                if (listItem != null) {
                                    users.add(listItem)
                                }
                            }
                        }
                    }
                    "totalResults" -> {
                        // jp.intValue throws if the token is not numeric, for example the string
                        // "5". That aborts the whole parse, and through DESERIALIZER the result
                        // becomes null.
                        totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "hasMore" -> {
                        hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "availablePages" -> {
                        availablePages = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "currentPage" -> {
                        currentPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "itemsPerPage" -> {
                        itemsPerPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // For an unknown key whose value is an object or array, this skips the whole
                // value. After a handled array or nested object the current token is already the
                // closing token, and for scalars the call does nothing.
                jp.skipChildren()
            }
            return BnetIgnoreSearchResult(
                    tags,
                    groups,
                    posts,
                    users,
                    totalResults,
                    hasMore,
                    availablePages,
                    currentPage,
                    itemsPerPage)
        }
    }

    override fun toString(): String {
        var ret: String? = null
        try {
            // Produces the compact JSON text. If serialization throws, a warning is logged and an
            // empty string is returned instead.
            ret = BnetIgnoreSearchResult.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetIgnoreSearchResult", "Failed to serialize ")
        }

        return if (ret != null) ret else ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited m_hashCode. It therefore stays the
        // same even if a list passed to the constructor is later changed.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(9, 89)
            // List elements are appended one after another with no marker for which list they came
            // from. So a null list and an empty list hash the same, and tags=[a] with groups=null
            // hashes like tags=null with groups=[a]; equals still tells these apart.
            val hashingObjectList: List<*>?
            hashingObjectList = tags
            if (hashingObjectList != null) {
                for (hashingObject in hashingObjectList) {
                    hashCodeBuilder.append(hashingObject)
                }
            }
            val hashingObjectList2: List<*>?
            hashingObjectList2 = groups
            if (hashingObjectList2 != null) {
                for (hashingObject in hashingObjectList2) {
                    hashCodeBuilder.append(hashingObject)
                }
            }
            val hashingObjectList3: List<*>?
            hashingObjectList3 = posts
            if (hashingObjectList3 != null) {
                for (hashingObject in hashingObjectList3) {
                    hashCodeBuilder.append(hashingObject)
                }
            }
            val hashingObjectList4: List<*>?
            hashingObjectList4 = users
            if (hashingObjectList4 != null) {
                for (hashingObject in hashingObjectList4) {
                    hashCodeBuilder.append(hashingObject)
                }
            }
            // Nullable scalars are appended directly; a null value contributes the same amount as
            // any other null.
            hashCodeBuilder.append(totalResults)
            hashCodeBuilder.append(hasMore)
            hashCodeBuilder.append(availablePages)
            hashCodeBuilder.append(currentPage)
            hashCodeBuilder.append(itemsPerPage)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null)
            return false
        // This compares exact runtime classes, so an instance of a subclass of this open class
        // never equals a plain BnetIgnoreSearchResult, even with identical fields.
        if (javaClass != other.javaClass)
            return false
        val o = other as BnetIgnoreSearchResult?
        if (this.tags !== o!!.tags && (this.tags == null || this.tags != o.tags)) {
            return false
        }
        if (this.groups !== o.groups && (this.groups == null || this.groups != o.groups)) {
            return false
        }
        if (this.posts !== o.posts && (this.posts == null || this.posts != o.posts)) {
            return false
        }
        if (this.users !== o.users && (this.users == null || this.users != o.users)) {
            return false
        }
        // The boxed Int references may differ for equal numbers, so the structural != decides
        // those cases.
        if (this.totalResults !== o.totalResults && (this.totalResults == null || this.totalResults != o.totalResults)) {
            return false
        }
        if (this.hasMore !== o.hasMore && (this.hasMore == null || this.hasMore != o.hasMore)) {
            return false
        }
        if (this.availablePages !== o.availablePages && (this.availablePages == null || this.availablePages != o.availablePages)) {
            return false
        }
        if (this.currentPage !== o.currentPage && (this.currentPage == null || this.currentPage != o.currentPage)) {
            return false
        }
        if (this.itemsPerPage !== o.itemsPerPage && (this.itemsPerPage == null || this.itemsPerPage != o.itemsPerPage)) {
            return false
        }
        return true
    }
}
