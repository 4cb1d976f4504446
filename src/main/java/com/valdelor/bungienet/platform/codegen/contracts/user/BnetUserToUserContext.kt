/*
 * Describes how a requesting user relates to another user, with follow state, ignore status and
 * the end of a global ignore, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object, delegating ignoreStatus to BnetIgnoreResponse.parseFromJson and
 * building the date with Joda's DateTime from the raw text, while serializeToJson mirrors it and
 * writes the date through DateTime.toString(). hashCode is computed once and cached in m_hashCode,
 * and toString renders the JSON form or an empty string on failure.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetUserToUserContext(
    /**
     * True if the requesting user is following the requested user.
     */
    val isFollowing: Boolean?,
    /**
     * Information about whether the requester has ignored the requestee, and the duration of any ignore
     */
    val ignoreStatus: BnetIgnoreResponse?,
    /**
     * The date at which the requestee's global ignore ends, if any.
     */
    val globalIgnoreEndDate: DateTime?
) : BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class check keeps subclass instances from ever equalling a base instance,
        // whatever their fields.
        if (javaClass != other?.javaClass) return false
        val that = other as BnetUserToUserContext
        return this.isFollowing == that.isFollowing &&
                this.ignoreStatus == that.ignoreStatus &&
                this.globalIgnoreEndDate == that.globalIgnoreEndDate;
    }

    override fun hashCode(): Int {
        var result: Int? = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(61, 75)
            builder.append(this.isFollowing)
            builder.append(this.ignoreStatus)
            builder.append(this.globalIgnoreEndDate)
            result = builder.build()
            // Later calls return this cached value, so the fields must not change after
            // construction.
            m_hashCode = result
            return result!!
        }
        return result
    }

    override fun toString(): String {
        try {
            return BnetUserToUserContext.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetUserToUserContext", "Failed to serialize ");
        }
        return ""
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                // Wraps parseFromJson so a null parser or any parse exception returns null instead
                // of propagating.
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetUserToUserContext): String {
            val buffer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(buffer)!!
            serializeToJson(gen, obj, true)
            // Closing flushes buffered output into the StringWriter; reading the buffer earlier
            // could return incomplete JSON.
            gen.close()
            return buffer.toString()
        }

        fun serializeToJson(gen: JsonGenerator, obj: BnetUserToUserContext, writeStartEnd: Boolean) {
            // Null fields are skipped, so isFollowing true with the rest null writes
            // {"isFollowing":true}.
            if (writeStartEnd) {
                gen.writeStartObject()
            }
            if (obj.isFollowing != null) {
                gen.writeFieldName("isFollowing")
                gen.writeBoolean(obj.isFollowing)
            }
            if (obj.ignoreStatus != null) {
                gen.writeFieldName("ignoreStatus")
                // The nested writer is told to emit its own braces, producing a complete object as
                // the value of ignoreStatus.
                BnetIgnoreResponse.serializeToJson(gen, obj.ignoreStatus, true)
            }
            if (obj.globalIgnoreEndDate != null) {
                gen.writeFieldName("globalIgnoreEndDate")
                // Joda's DateTime.toString() gives ISO-8601 text, the form the DateTime
                // constructor in parseFromJson reads back.
                gen.writeString(obj.globalIgnoreEndDate.toString())
            }
            if (writeStartEnd) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserToUserContext? {
            // Anything other than an object start, such as null, is skipped together with its
            // children and returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var isFollowing: Boolean? = null
            var ignoreStatus: BnetIgnoreResponse? = null
            var globalIgnoreEndDate: DateTime? = null

            while (true) {
                if (jp.nextToken() == JsonToken.END_OBJECT) {
                    break
                }
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "isFollowing" -> {
                                // booleanValue throws on a token that is not true or false, which
                                // ends parsing of the whole object.
                                isFollowing = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                        }
                        "ignoreStatus" -> {
                                // Whatever BnetIgnoreResponse.parseFromJson returns, including
                                // null, is stored unchanged.
                                ignoreStatus = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetIgnoreResponse.parseFromJson(jp) }
                        }
                        "globalIgnoreEndDate" -> {
                                // Text that is not a valid ISO date makes the constructor throw
                                // IllegalArgumentException; parseFromJson lets it pass and
                                // DESERIALIZER turns it into null.
                                globalIgnoreEndDate = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { DateTime(jp.text) }
                        }
                    }
                }
                // Skips the nested content of unknown object or array fields so the next pass
                // lands on a field name or this object's end.
                jp.skipChildren()
            }
            return BnetUserToUserContext(
                    isFollowing,
                    ignoreStatus,
                    globalIgnoreEndDate
            )
        }
    }
}
