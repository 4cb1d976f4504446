/*
 * Holds one follow record, a nullable BnetGeneralUser and the nullable time of the follow, and
 * converts it to and from JSON with Jackson's streaming API. serializeToJson writes only the
 * non-null fields and nests the user through BnetGeneralUser's own writer. parseFromJson reads
 * those fields back by walking tokens. toString, hashCode and equals all work from the same two
 * fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.followers

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import java.io.IOException
import java.io.StringWriter

open class BnetFollowerResponse(
    val user: BnetGeneralUser?,
    val dateFollowed: DateTime?
) : BnetDataModel() {

    /**
     * Any failure while serializing is logged and becomes an empty string, so toString never
     * throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ignored: Exception) {
            Logger.w("BnetFollowerResponse", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built once and kept in m_hashCode, which stays valid because both fields are
     * val. With both fields null, each null append multiplies by 59, so the result is 19 * 59 * 59
     * = 66139.
     */
    override fun hashCode(): Int {
        val hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(19, 59)
            builder.append(this.user)
            builder.append(this.dateFollowed)
            val newHash = builder.build()
            m_hashCode = newHash
            return newHash!!
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Because runtime classes are compared, a subclass instance never equals a plain instance,
        // even when the fields match.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetFollowerResponse
        if (this.user != o.user) {
            return false
        }
        if (this.dateFollowed != o.dateFollowed) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson, including one from a null parser, becomes a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetFollowerResponse): String {
            val stringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator's buffer into the StringWriter, so the text must be
            // read after this call.
            generator.close()

            return stringWriter.toString()
        }

        /**
         * Passing false writes only the field pairs, so a caller can merge them into an object it
         * has already opened; null fields are left out rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetFollowerResponse, writeStartAndEndTokens: Boolean) {
            if (writeStartAndEndTokens) generator.writeStartObject()

            val user = obj.user
            if (user != null) {
                generator.writeFieldName("user")
                BnetGeneralUser.serializeToJson(generator, user, true)
            }
            val dateFollowed = obj.dateFollowed
            if (dateFollowed != null) {
                generator.writeFieldName("dateFollowed")
                // Joda's toString gives ISO 8601 text, which the DateTime(String) constructor in
                // parseFromJson reads back.
                generator.writeString(dateFollowed.toString())
            }

            if (writeStartAndEndTokens) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFollowerResponse? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties
            var user: BnetGeneralUser? = null
            var dateFollowed: DateTime? = null

            // While we are not at the end of this object
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Get the property name and move to the next token
                val propertyName = jp.getCurrentName()
                jp.nextToken()

                if (propertyName == "user") {
                    user = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                } else if (propertyName == "dateFollowed") {
                    dateFollowed = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                }

                // skipChildren moves only when the value opens an object or array, so a nested
                // value under an unknown key is skipped whole and the loop stays on field names.
                jp.skipChildren()
            }

            // A missing key leaves its field null, and a repeated key keeps its last value.
            return BnetFollowerResponse(user, dateFollowed)
        }
    }
}
