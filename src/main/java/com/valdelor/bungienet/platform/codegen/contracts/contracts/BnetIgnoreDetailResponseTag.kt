/*
 * Models an ignore-detail record that adds an optional tagText string to the eight fields
 * inherited from BnetIgnoreDetailResponse, with JSON conversion through Jackson's streaming API.
 * parseFromJson walks one JSON object, collects each known key into a local and builds an instance
 * at the end. serializeToJson writes every non-null field under the same key names, so its output
 * can be parsed back, and toString returns that text. equals and hashCode cover the same nine
 * fields, and the hash is computed once and kept in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

@Suppress("NAME_SHADOWING", "RedundantNullableReturnType", "CanBeVal")
open class BnetIgnoreDetailResponseTag(
    tagText: String?,
    displayName: String?,
    displayNameCode: Int?,
    dateCreated: DateTime?,
    dateExpires: DateTime?,
    dateModified: DateTime?,
    comment: String?,
    flags: Int?,
    reason: String?
): BnetIgnoreDetailResponse(displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason) {
    /**
     * The setter is private, so tagText is fixed from outside the class once construction is done.
     */
    var tagText: String? = tagText
        private set

    /**
     * Returns the serialized JSON, or an empty string if serialization throws; only a warning is
     * logged on failure.
     */
    override fun toString() = try {
        serializeToJson(this)
    } catch (ex: Exception) {
        Logger.w("BnetIgnoreDetailRespons", "Failed to serialize ")
        null
    } ?: ""

    override fun hashCode(): Int {
        // A cached hash from an earlier call is returned as is; otherwise it is built below and
        // stored.
        m_hashCode?.let { return it }

        // The total begins at 29 and each append multiplies it by 83 before adding the field's
        // hash, with null adding 0; for example, appending a null tagText gives 29*83 = 2407.
        val builder = HashCodeBuilder(29, 83)
        builder.append(tagText)
        builder.append(displayName)
        builder.append(displayNameCode)
        builder.append(dateCreated)
        builder.append(dateExpires)
        builder.append(dateModified)
        builder.append(comment)
        builder.append(flags)
        builder.append(reason)

        val value = builder.build()
        m_hashCode = value
        return value
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Compares exact runtime classes, so a null other or an instance of any subclass
            // returns false here.
            this::class != other?.let { it::class } -> return false
        }

        // Cannot fail after the class check; it smart-casts other so its fields can be read below.
        other as BnetIgnoreDetailResponseTag

        when {
            // Each == treats two nulls as equal, and the fields match those hashed in hashCode, so
            // equal objects hash alike.
            this.tagText != other.tagText -> return false
            this.displayName != other.displayName -> return false
            this.displayNameCode != other.displayNameCode -> return false
            this.dateCreated != other.dateCreated -> return false
            this.dateExpires != other.dateExpires -> return false
            this.dateModified != other.dateModified -> return false
            this.comment != other.comment -> return false
            this.flags != other.flags -> return false
            this.reason != other.reason -> return false
        }

        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, returning null when the parser is null or
         * parsing throws.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetIgnoreDetailResponseTag) = StringWriter().run {
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(this)

            serializeToJson(generator, obj, true)

            // Closing flushes the generator's buffer into the StringWriter; without it the
            // returned string could be incomplete.
            generator.close()

            this.toString()
        }

        /**
         * With writeStartAndEndHeaders false, only the field entries are written, for a caller
         * that manages the enclosing braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreDetailResponseTag, writeStartAndEndHeaders: Boolean) {
            if (writeStartAndEndHeaders) {
                generator.writeStartObject()
            }

            // Each field is written only when non-null; a null field produces no key at all.
            obj.tagText?.let { tagText ->
                generator.writeFieldName("tagText")
                generator.writeString(tagText)
            }

            obj.displayName?.let { displayName ->
                generator.writeFieldName("displayName")
                generator.writeString(displayName)
            }

            obj.displayNameCode?.let { displayNameCode ->
                generator.writeFieldName("displayNameCode")
                generator.writeNumber(displayNameCode)
            }

            obj.dateCreated?.let { dateCreated ->
                generator.writeFieldName("dateCreated")
                // Dates are written as DateTime.toString() ISO-8601 text, which parseFromJson
                // reads back with the DateTime(String) constructor.
                generator.writeString(dateCreated.toString())
            }

            obj.dateExpires?.let { dateExpires ->
                generator.writeFieldName("dateExpires")
                generator.writeString(dateExpires.toString())
            }

            obj.dateModified?.let { dateModified ->
                generator.writeFieldName("dateModified")
                generator.writeString(dateModified.toString())
            }

            obj.comment?.let { comment ->
                generator.writeFieldName("comment")
                generator.writeString(comment)
            }

            obj.flags?.let { flags ->
                generator.writeFieldName("flags")
                generator.writeNumber(flags)
            }

            obj.reason?.let { reason ->
                generator.writeFieldName("reason")
                generator.writeString(reason)
            }

            if (writeStartAndEndHeaders) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse a new instance from JSON.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreDetailResponseTag? {
            // This requires the parser to be on START_OBJECT; a JSON null or any other value is
            // skipped entirely and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _tagText: String? = null
            var _displayName: String? = null
            var _displayNameCode: Int? = null
            var _dateCreated: DateTime? = null
            var _dateExpires: DateTime? = null
            var _dateModified: DateTime? = null
            var _comment: String? = null
            var _flags: Int? = null
            var _reason: String? = null

            // The loop reads a field name, moves to its value and stops at the object's
            // END_OBJECT; missing keys leave their local null, and a repeated key overwrites the
            // earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "tagText" -> {
                        // tagText and the other strings are HTML-unescaped on parse but not
                        // escaped again on write, so "&lt;" read in comes out as "<".
                        _tagText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayName" -> {
                        _displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayNameCode" -> {
                        // A JSON null gives null; a token that is not numeric makes intValue throw
                        // and stops the parse.
                        _displayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "dateCreated" -> {
                        // An unparseable date string makes the DateTime constructor throw, which
                        // propagates out of parseFromJson.
                        _dateCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                    "dateExpires" -> {
                        _dateExpires = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                    "dateModified" -> {
                        _dateModified = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                    "comment" -> {
                        _comment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "flags" -> {
                        _flags = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "reason" -> {
                        _reason = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // Unknown keys match no branch; skipChildren moves past their nested object or
                // array so the next nextToken reads a field name, and it does nothing for scalar
                // values.
                jp.skipChildren()
            }

            // Every argument is a local set only by its matching key, so missing or null keys give
            // null properties.
            return BnetIgnoreDetailResponseTag(
                    _tagText,
                    _displayName,
                    _displayNameCode,
                    _dateCreated,
                    _dateExpires,
                    _dateModified,
                    _comment,
                    _flags,
                    _reason
            )
        }
    }
}
