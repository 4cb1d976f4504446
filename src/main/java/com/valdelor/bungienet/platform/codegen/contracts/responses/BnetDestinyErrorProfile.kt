/*
 * Pairs a platform error code with a user info card and converts the pair to and from JSON. The
 * error code is written as its numeric value but is accepted as either a number or a string when
 * read. The info card is delegated to its own serializer and parser. toString prints the JSON,
 * equals compares both fields, and hashCode is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyErrorProfile(
    val errorCode:BnetPlatformErrorCodes?,
    val infoCard:BnetUserInfoCard?
) : BnetDataModel() {
    override fun toString(): String {
        var str = ""
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return str
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 33 and multiplies by 15 before each appended hash, and a
            // null value adds zero.
            val builder = HashCodeBuilder(33, 15)

            // The lambda is only created, never invoked, so errorCode does not enter the hash
            errorCode?.let {
                { builder.append(it.value) }
            }
            builder.append(infoCard)

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyErrorProfile
        if (errorCode != that.errorCode) return false
        if (infoCard != that.infoCard) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyErrorProfile"

        /**
         * Wraps parseFromJson and turns any exception into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyErrorProfile> { jp ->
            try {
                BnetDestinyErrorProfile.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffer into the writer before the text is returned.
         */
        fun serializeToJson(obj: BnetDestinyErrorProfile): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted. A present errorCode is written through its value property, so
         * the output holds a number for it, never a name.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyErrorProfile, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                jg.writeStartObject()
            }
            run {
                if (obj.errorCode != null) {
                    jg.writeFieldName("errorCode")
                    jg.writeNumber(obj.errorCode.value)
                }
            }
            run {
                if (obj.infoCard != null) {
                    jg.writeFieldName("infoCard")
                    BnetUserInfoCard.Companion.serializeToJson(jg, obj.infoCard, true)
                }
            }
            if (writeStartEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyErrorProfile? {
            var errorCode: BnetPlatformErrorCodes? = null
            var infoCard: BnetUserInfoCard? = null

            // A value that is not an object is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()

                // Check for possible field name
                if (curName == "errorCode") {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        errorCode = null
                    } else if (jp.currentToken.isNumeric) {
                        errorCode = BnetPlatformErrorCodes.Companion.fromInt(jp.intValue)
                    } else {
                        errorCode = BnetPlatformErrorCodes.Companion.fromString(jp.text)
                    }
                } else if (curName == "infoCard") {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        infoCard = null
                    } else {
                        infoCard = BnetUserInfoCard.Companion.parseFromJson(jp)
                    }
                }

                // Skips the value of an unknown field when it is an object or array, so the loop
                // stays on field names.
                jp.skipChildren()
            }

            return BnetDestinyErrorProfile(errorCode, infoCard)
        }
    }
}
