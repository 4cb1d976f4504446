/*
 * Models a content item as a set of nullable, read-only fields and converts it to and from JSON
 * with a streaming Jackson parser and generator. Parsing walks the object key by key and hands
 * nested author, comment summary and representation objects to those types' own parsers. The item
 * is built only once the closing brace is reached. Serialization writes just the non-null fields
 * and delegates nested objects to their types' serializers on the same generator. toString
 * produces that JSON, hashCode caches its result in m_hashCode on first call, and equals compares
 * every field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.content

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JSONObjectSerializable
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape

open class BnetContentItemPublicContract(
val contentId: String?,
val cType: String?,
val cmsPath: String?,
val creationDate: DateTime?,
val modifyDate: DateTime?,
val allowComments: Boolean?,
val hasAgeGate: Boolean?,
val minimumAge: Int?,
val ratingImagePath: String?,
val author: BnetGeneralUser?,
val autoEnglishPropertyFallback: Boolean?,
val properties: JSONObjectSerializable?,
val representations: List<BnetContentRepresentation>?,
val tags: List<String>?,
val commentSummary: BnetCommentSummary?
): BnetDataModel() {

    /**
     * Returns the item's JSON form; if serialization throws, a warning is logged and the empty
     * string is returned instead of the error propagating.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetContentItemPublicCo", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is computed once and stored in m_hashCode, so later calls return the cached value
     * without rereading fields. List elements are appended one by one, so a null list and an empty
     * list both add nothing and hash the same, though equals tells them apart.
     */
    override fun hashCode(): Int {
        val temp = m_hashCode
        return if (temp == null) {
            val hcb = HashCodeBuilder(83, 89)
            hcb.append(contentId)
            hcb.append(cType)
            hcb.append(cmsPath)
            hcb.append(creationDate)
            hcb.append(modifyDate)
            hcb.append(allowComments)
            hcb.append(hasAgeGate)
            hcb.append(minimumAge)
            hcb.append(ratingImagePath)
            hcb.append(author)
            hcb.append(autoEnglishPropertyFallback)
            hcb.append(properties)
            representations?.forEach { hcb.append(it) }
            tags?.forEach { hcb.append(it) }
            hcb.append(commentSummary)

            val computed = hcb.build()
            m_hashCode = computed
            computed
        } else {
            temp
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * BnetContentItemPublicContract even with identical fields; lists compare element by element,
     * in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetContentItemPublicContract

        if (contentId != other.contentId) return false
        if (cType != other.cType) return false
        if (cmsPath != other.cmsPath) return false
        if (creationDate != other.creationDate) return false
        if (modifyDate != other.modifyDate) return false
        if (allowComments != other.allowComments) return false
        if (hasAgeGate != other.hasAgeGate) return false
        if (minimumAge != other.minimumAge) return false
        if (ratingImagePath != other.ratingImagePath) return false
        if (author != other.author) return false
        if (autoEnglishPropertyFallback != other.autoEnglishPropertyFallback) return false
        if (properties != other.properties) return false
        if (representations != other.representations) return false
        if (tags != other.tags) return false
        if (commentSummary != other.commentSummary) return false

        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to the ClassDeserializer interface, turning any exception thrown
         * while parsing into a null result.
         */
        val DESERIALIZER: ClassDeserializer<BnetContentItemPublicContract> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        /**
         * Serializes into an in-memory writer; closing the generator flushes its buffered output,
         * so the writer is read only after close.
         */
        fun serializeToJson(obj: BnetContentItemPublicContract): String {

            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()

            return writer.toString()
        }

        /**
         * Writes the item's fields onto a generator the caller owns. With writeStartAndEnd false
         * the braces are left to the caller, so these fields can go into an object it has already
         * opened. Null fields are omitted rather than written as JSON null, and parsing the output
         * gives null for them again.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetContentItemPublicContract, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) { jsonGen.writeStartObject() }

            obj.contentId?.let {
                jsonGen.writeFieldName("contentId")
                jsonGen.writeString(it)
            }
            obj.cType?.let {
                jsonGen.writeFieldName("cType")
                jsonGen.writeString(it)
            }
            obj.cmsPath?.let {
                jsonGen.writeFieldName("cmsPath")
                jsonGen.writeString(it)
            }

            // Dates are written in the DateTime's string form, which the parser reads back through
            // the DateTime(String) constructor.
            obj.creationDate?.let {
                jsonGen.writeFieldName("creationDate")
                jsonGen.writeString(it.toString())
            }
            obj.modifyDate?.let {
                jsonGen.writeFieldName("modifyDate")
                jsonGen.writeString(it.toString())
            }
            obj.allowComments?.let {
                jsonGen.writeFieldName("allowComments")
                jsonGen.writeBoolean(it)
            }
            obj.hasAgeGate?.let {
                jsonGen.writeFieldName("hasAgeGate")
                jsonGen.writeBoolean(it)
            }
            obj.minimumAge?.let {
                jsonGen.writeFieldName("minimumAge")
                jsonGen.writeNumber(it)
            }
            obj.ratingImagePath?.let {
                jsonGen.writeFieldName("ratingImagePath")
                jsonGen.writeString(it)
            }
            obj.author?.let {
                jsonGen.writeFieldName("author")
                BnetGeneralUser.serializeToJson(jsonGen, it, true)
            }
            obj.autoEnglishPropertyFallback?.let {
                jsonGen.writeFieldName("autoEnglishPropertyFallback")
                jsonGen.writeBoolean(it)
            }
            // The stored text is inserted verbatim, without escaping or checking, so it must
            // already be a complete JSON value for the output to stay well formed.
            obj.properties?.let {
                jsonGen.writeFieldName("properties")
                jsonGen.writeRawValue(it.toString())
            }
            obj.representations?.let {
                jsonGen.writeFieldName("representations")
                jsonGen.writeStartArray()
                it.forEach { e ->
                    BnetContentRepresentation.serializeToJson(jsonGen, e, true)
                }
                jsonGen.writeEndArray()
            }
            obj.tags?.let {
                jsonGen.writeFieldName("tags")
                jsonGen.writeStartArray()
                it.forEach { e ->
                    jsonGen.writeString(e)
                }
                jsonGen.writeEndArray()
            }
            obj.commentSummary?.let {
                jsonGen.writeFieldName("commentSummary")
                BnetCommentSummary.serializeToJson(jsonGen, it, true)
            }

            if (writeStartAndEnd) { jsonGen.writeEndObject() }
        }

        /**
         * Moves the parser onto the first token before delegating. Any exception, such as
         * malformed JSON, an unparseable date or a non-boolean value in a boolean field, yields
         * null rather than a partial object.
         */
        @JvmStatic
        fun parseFromJson(jsonStr: String): BnetContentItemPublicContract? {
            return try {
                val jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr)
                jp.nextToken()
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetContentItemPublicContract? {
            // Precondition: the parser sits on the object's opening brace. For any other value,
            // skipChildren moves past it, the whole array if it is one, so the caller's parser
            // stays in step, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { // Handle error, should be starting with an object
                jp.skipChildren()
                return null
            }

            var contentId: String? = null
            var cType: String? = null
            var cmsPath: String? = null
            var creationDate: DateTime? = null
            var modifyDate: DateTime? = null
            var allowComments: Boolean? = null
            var hasAgeGate: Boolean? = null
            var minimumAge: Int? = null
            var ratingImagePath: String? = null
            var author: BnetGeneralUser? = null
            var autoEnglishPropertyFallback: Boolean? = null
            var properties: JSONObjectSerializable? = null
            var representations: MutableList<BnetContentRepresentation>? = null
            var tags: MutableList<String>? = null
            var commentSummary: BnetCommentSummary? = null

            // Each pass reads a field name and then steps onto its value. The loop ends on this
            // object's closing brace, which leaves the parser there for a caller that is parsing
            // an enclosing object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    // String fields are HTML-unescaped, e.g. "&amp;" becomes "&", and
                    // serialization writes that unescaped text back. Unknown keys are ignored, and
                    // a repeated key keeps its last value.
                    when (name) {
                            "contentId" -> contentId =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "cType" -> cType =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "cmsPath" -> cmsPath =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "creationDate" -> creationDate =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (DateTime(jp.text))
                            "modifyDate" -> modifyDate =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (DateTime(jp.text))
                            "allowComments" -> allowComments =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (jp.booleanValue)
                            "hasAgeGate" -> hasAgeGate =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (jp.booleanValue)
                            "minimumAge" -> minimumAge =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (jp.intValue)
                            "ratingImagePath" -> ratingImagePath =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "author" -> author =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (BnetGeneralUser.parseFromJson(
                                jp
                                )
                                )
                            "autoEnglishPropertyFallback" -> autoEnglishPropertyFallback =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (jp.booleanValue)
                            "properties" -> properties =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (JSONObjectSerializable(
                                jp.readValueAsTree<JsonNode>().toString()
                                )
                                )
                            "representations" -> {
                                // The list is created before the type check, so "representations":
                                // null or a non-array value produces an empty list, not null.
                                representations = mutableListOf<BnetContentRepresentation>()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        // Null entries are dropped, and so are entries that are
                                        // not objects, because the nested parser returns null for
                                        // them; for example [{"name":"a"}, null, 5] gives a list
                                        // with one representation.
                                        val next = if(jp.currentToken == JsonToken.VALUE_NULL) null else BnetContentRepresentation.parseFromJson(jp)
                                        if (next != null) {
                                            representations.add(next)
                                        }
                                    }
                                }
                            }
                            "tags" -> {
                                // As with representations, a null or non-array value leaves an
                                // empty list, and null elements inside the array are skipped, so
                                // ["a", null] gives ["a"].
                                tags = mutableListOf<String>()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        val next = if(jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                        if (next != null) {
                                            tags.add(next)
                                        }
                                    }
                                }
                            }
                            "commentSummary" -> commentSummary =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (BnetCommentSummary.parseFromJson(
                                jp
                                )
                                )
                    }
                }
                // Skips the body of a value no branch consumed, such as an object or array under
                // an unknown key. After a nested parser or readValueAsTree, the current token is
                // already the value's closing token, and for scalars there is nothing to skip, so
                // in those cases this call does nothing.
                jp.skipChildren()
            }

            // Any field whose key never appeared stays null in the result.
            return BnetContentItemPublicContract(
                    contentId,
                    cType,
                    cmsPath,
                    creationDate,
                    modifyDate,
                    allowComments,
                    hasAgeGate,
                    minimumAge,
                    ratingImagePath,
                    author,
                    autoEnglishPropertyFallback,
                    properties,
                    representations,
                    tags,
                    commentSummary
            )
        }
    }
}
