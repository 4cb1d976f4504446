/*
 * Models an ignore-detail record that adds an optional BnetPost to the eight fields inherited from
 * BnetIgnoreDetailResponse, and converts it to and from JSON with a Jackson streaming generator
 * and parser. parseFromJson reads one JSON object field by field into locals and then builds an
 * instance. serializeToJson writes the non-null fields back, passing the post to BnetPost's own
 * serializer, and toString reuses that output. equals and hashCode check the same nine fields in
 * the same order, and hashCode caches its result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPost
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

@Suppress("NAME_SHADOWING", "RedundantNullableReturnType", "CanBeVal")
open class BnetIgnoreDetailResponsePost(
    post: BnetPost?,
    displayName: String?,
    displayNameCode: Int?,
    dateCreated: DateTime?,
    dateExpires: DateTime?,
    dateModified: DateTime?,
    comment: String?,
    flags: Int?,
    reason: String?
) : BnetIgnoreDetailResponse(displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason) {
    /**
     * The setter is private, so only code inside this class can reassign post once it is built.
     */
    var post: BnetPost? = post
        private set

    /**
     * Gives the JSON text of this object, or an empty string when serialization throws; the
     * failure is logged as a warning and the exception itself is dropped.
     */
    override fun toString() = try {
        serializeToJson(this)
    } catch (ex: Exception) {
        Logger.w("BnetIgnoreDetailRespons", "Failed to serialize ")
        null
    } ?: ""

    override fun hashCode(): Int {
        // Returns the value stored by an earlier call; the first call computes it from all nine
        // fields and stores it in m_hashCode.
        m_hashCode?.let { return it }

        // The builder starts at 61 and multiplies by 55 before adding each field's hash, with null
        // adding 0; for example, appending a null post gives 61*55 = 3355.
        val builder = HashCodeBuilder(61, 55)
        builder.append(post)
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
            // The exact runtime class must match, so a subclass instance never equals a plain
            // BnetIgnoreDetailResponsePost, and a null other returns false here.
            this::class != other?.let { it::class } -> return false
        }

        // This cast cannot fail after the class check above; the smart cast lets the comparisons
        // below read other's properties.
        other as BnetIgnoreDetailResponsePost

        when {
            // Fields are compared with ==, so two nulls match; the field set matches hashCode's,
            // so equal objects build equal hashes.
            this.post != other.post -> return false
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
         * Wraps parseFromJson for use through ClassDeserializer and turns any exception, including
         * the one from a null parser, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetIgnoreDetailResponsePost) = StringWriter().run {
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(this)

            serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // writer before this could return truncated JSON.
            generator.close()

            this.toString()
        }

        /**
         * Pass writeStartAndEndHeaders as false to emit only the field entries into an object that
         * the caller has already opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreDetailResponsePost, writeStartAndEndHeaders: Boolean) {
            if (writeStartAndEndHeaders) {
                generator.writeStartObject()
            }

            // Null fields are left out instead of being written as JSON null; parsing the output
            // leaves them null either way.
            obj.post?.let { post ->
                generator.writeFieldName("post")
                BnetPost.serializeToJson(generator, post, true)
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
                // DateTime.toString() gives ISO-8601 text, which the DateTime(String) constructor
                // in parseFromJson reads back.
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
        fun parseFromJson(jp: JsonParser): BnetIgnoreDetailResponsePost? {
            // The parser must sit on the object's START_OBJECT token; any other value, including
            // JSON null or an array, is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _post: BnetPost? = null
            var _displayName: String? = null
            var _displayNameCode: Int? = null
            var _dateCreated: DateTime? = null
            var _dateExpires: DateTime? = null
            var _dateModified: DateTime? = null
            var _comment: String? = null
            var _flags: Int? = null
            var _reason: String? = null

            // Each pass reads a FIELD_NAME, takes its name and then moves to its value; the loop
            // ends at the matching END_OBJECT. Fields missing from the JSON stay null, and a
            // repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "post" -> {
                        // A JSON null gives a null post; any other value token is handed, with the
                        // parser still on it, to BnetPost.parseFromJson.
                        _post = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPost.parseFromJson(jp)
                    }
                    "displayName" -> {
                        // Text is HTML-unescaped here but written back unchanged by
                        // serializeToJson, so "&amp;" parses to "&" and serializes as "&".
                        _displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayNameCode" -> {
                        _displayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "dateCreated" -> {
                        // A string that is not a valid date makes the DateTime constructor throw,
                        // which stops the whole parse.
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
                // Unknown field names fall through the when; skipChildren then jumps past a nested
                // object or array value so the next nextToken lands on a field name, and it does
                // nothing for scalar values.
                jp.skipChildren()
            }

            return BnetIgnoreDetailResponsePost(
                    _post,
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
