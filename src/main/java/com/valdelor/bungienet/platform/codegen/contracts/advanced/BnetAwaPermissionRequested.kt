/*
 * Models a request for a user's permission, carrying an action type, an affected item id, a
 * membership type and a character id, and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads an object field by field into local variables and then builds the
 * instance in one constructor call, while serializeToJson writes the same four fields back and
 * leaves out any that are null. toString goes through serializeToJson, and hashCode caches its
 * result in m_hashCode, which stays valid because all four fields are read-only.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Each field is nullable; null is what parsing yields for a missing or JSON null value, and a null
 * field is omitted from serialized output.
 */
open class BnetAwaPermissionRequested constructor(
    val type: BnetAwaType?,
    val affectedItemId: String?,
    val membershipType: BnetTorrinoMembershipType?,
    val characterId: String?
) : BnetDataModel() {

    companion object {
        /**
         * Expects the parser to sit on the object's START_OBJECT token and leaves it on the
         * matching END_OBJECT. Any other starting token yields null: skipChildren passes over an
         * array, and leaves a scalar where it is.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetAwaPermissionRequested? {
            @Suppress("NAME_SHADOWING")
            var type: BnetAwaType? = null
            @Suppress("NAME_SHADOWING")
            var affectedItemId: String? = null
            @Suppress("NAME_SHADOWING")
            var membershipType: BnetTorrinoMembershipType? = null
            @Suppress("NAME_SHADOWING")
            var characterId: String? = null

            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // Not an object, so skip it and return null
                jp.skipChildren()
                return null
            }

            // Each pass reads one field name, then moves to its value, so inside the when the
            // current token is the value itself.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "type" -> {
                            type = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Both forms are accepted: a number such as 2 goes through fromInt
                                // to BuyItemFromVendor, and text such as "RefundItem" goes through
                                // fromString; anything unmatched becomes Unknown rather than null.
                                if (jp.currentToken.isNumeric) {
                                    BnetAwaType.fromInt(jp.intValue)
                                } else {
                                    val value = jp.text
                                    BnetAwaType.fromString(value)
                                }
                            }

                        }
                        "affectedItemId" -> {
                            affectedItemId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Text is HTML-unescaped as it is read, e.g. "a&amp;b" becomes
                                // "a&b".
                                HtmlEscape.unescapeHtml(jp.text)
                            }

                        }
                        "membershipType" -> {
                            membershipType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    BnetTorrinoMembershipType.fromInt(jp.intValue)
                                } else {
                                    val value = jp.text
                                    BnetTorrinoMembershipType.fromString(value)
                                }
                            }

                        }
                        "characterId" -> {
                            characterId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                HtmlEscape.unescapeHtml(jp.text)
                            }

                        }
                        else -> {
                            // Unrecognized field, skip it
                        }
                    }
                }
                // Unrecognized or processed field but children still not parsed, skip it
                jp.skipChildren()
            }
            // An object with none of the four names still produces an instance, with every field
            // null.
            return BnetAwaPermissionRequested(
                type,
                affectedItemId,
                membershipType,
                characterId
            )
        }

        /**
         * Adapts parseFromJson to ClassDeserializer, turning any exception raised while reading
         * into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetAwaPermissionRequested> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter, so it must
         * happen before the writer is read.
         */
        fun serializeToJson(obj: BnetAwaPermissionRequested): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Passing false for writeObjectWrapper writes only the field entries, so a caller that has
         * already opened an object can embed these fields in it.
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetAwaPermissionRequested,
            writeObjectWrapper: Boolean
        ) {
            // Begin outer object wrapper
            if (writeObjectWrapper) {
                generator.writeStartObject()
            } //Be sure to check for null values

            if (obj.type != null) {
                generator.writeFieldName("type")
                // Enums are written as their numeric value, so a type parsed from the text
                // "RefundItem" is written back as 3.
                generator.writeNumber(obj.type.value)
            }

            if (obj.affectedItemId != null) {
                generator.writeFieldName("affectedItemId")
                // Strings are written as held, not re-escaped, so an id read as "a&amp;b" is
                // written back as "a&b".
                generator.writeString(obj.affectedItemId)
            }

            if (obj.membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(obj.membershipType.value)
            }

            if (obj.characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(obj.characterId)
            }

            // End outer object wrapper
            if (writeObjectWrapper) {
                generator.writeEndObject()
            }
        }
    }

    /**
     * Built on the first call from the two string fields and stored in m_hashCode; later calls
     * return the stored value.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(49, 95)
            // The enum lambdas are only created, never invoked, so the enum values do not affect the hash
            type?.let { { hcb.append(it.value) } }

            hcb.append(affectedItemId)

            membershipType?.let { { hcb.append(it.value) } }

            hcb.append(characterId)
            m_hashCode = hcb.build()
        }
        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {

        if (this === o) {
            return true
        }

        // The runtime class must match exactly, so an instance of a subclass of this open class
        // never equals a plain instance, even with identical fields.
        if (o != null && javaClass == o.javaClass) {
            val that = o as BnetAwaPermissionRequested
            // Enum fields are compared by identity, which suffices because each enum constant is a
            // single instance; strings use ==, which compares content.
            if (this.type == null && that.type != null || this.type != null && this.type !== that.type) {
                return false
            }
            if (this.affectedItemId == null && that.affectedItemId != null || this.affectedItemId != null && this.affectedItemId != that.affectedItemId) {
                return false
            }
            if (this.membershipType == null && that.membershipType != null || this.membershipType != null && this.membershipType !== that.membershipType) {
                return false
            }
            return !(this.characterId == null && that.characterId != null || this.characterId != null && this.characterId != that.characterId)
        } else {
            return false
        }
    }

    /**
     * Gives the JSON form, e.g. {"type":1,"characterId":"x"} when only those two fields are set;
     * if serialization throws, a warning is logged and an empty string is returned.
     */
    override fun toString(): String {
        try {
            return BnetAwaPermissionRequested.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetAwaPermissionReques", "Failed to serialize ")
        }

        return ""
    }
}
