/*
 * Holds one optional vendor-receipts payload along with the privacy and disabled flags passed to
 * the component-response base, and converts it to and from JSON with Jackson streaming calls.
 * Serializing writes only the fields that are non-null, and writes privacy as its integer value.
 * Parsing walks the fields of one object, ignores unknown names and builds a new instance from
 * what it found. toString reuses the serializer, and hashCode caches its first result in
 * m_hashCode, so later changes to the fields do not change the hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyVendorReceiptsComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyVendorReceiptsComponent(
    var data: BnetDestinyVendorReceiptsComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(
    privacy,
    disabled,
) {
    /**
     * Returns the JSON text of this object, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        var strVal: String? = null
        try {
            strVal = serializeToJson(this)
        } catch (e: java.lang.Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return strVal.orEmpty()
    }

    override fun hashCode(): Int {
        if (this.m_hashCode == null) {
            val builder = HashCodeBuilder(35, 65)
            builder.append(this.data)
            // Privacy adds its int value to the hash and adds nothing at all when it is null.
            this.privacy?.let { builder.append(it.value) }
            builder.append(this.disabled)
            this.m_hashCode = builder.build()
        }
        // The branch above always assigns m_hashCode when it is null, so the assertion holds here.
        return this.m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyVendorReceiptsComponent

        if (this.data != other.data) return false
        if (this.privacy != other.privacy) return false
        if (this.disabled != other.disabled) return false

        return true
    }

    companion object {
        /**
         * Builds a generator from the shared factory and writes the object with its own braces. It
         * closes the generator before reading the buffer so that all output has been written to
         * the StringWriter.
         */
        public fun serializeToJson(obj: BnetSingleComponentResponseDestinyVendorReceiptsComponent) : String {
            val sw = java.io.StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Passing false writes only the fields, so a caller can merge them into an object it has
         * already opened.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetSingleComponentResponseDestinyVendorReceiptsComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            if (obj.data != null) {
                generator.writeFieldName("data")
                BnetDestinyVendorReceiptsComponent.serializeToJson(generator, obj.data!!, true)
            }
            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // Write the enum as an int
                generator.writeNumber(obj.privacy?.value ?: 0)
            }
            obj.disabled?.let {
                generator.writeFieldName("disabled")
                generator.writeBoolean(it)
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser) : BnetSingleComponentResponseDestinyVendorReceiptsComponent? {
            // Any value other than an object, such as an array or a number, is skipped whole and
            // yields null rather than an exception.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var param_data : BnetDestinyVendorReceiptsComponent? = null
            var param_privacy : BnetComponentPrivacySetting? = null
            var param_disabled : Boolean? = null
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name onto its value, so each branch below reads the value
                // token.
                jp.nextToken()
                when (fieldName) {
                    "data" -> {
                        param_data = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyVendorReceiptsComponent.parseFromJson(jp)
                    }
                    "privacy" -> {
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            param_privacy = null
                        } else if (jp.currentToken.isNumeric) {
                            param_privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            param_privacy = BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }
                    "disabled" -> {
                        param_disabled = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // For an unknown field holding an object or array, this skips its nested content.
                // For a handled nested field the parser already sits on its closing token, so
                // nothing more is skipped.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyVendorReceiptsComponent(
                param_data,
                param_privacy,
                param_disabled
            )
        }

        private val DESERIALIZER = object : ClassDeserializer<BnetSingleComponentResponseDestinyVendorReceiptsComponent?> {
            // Any exception thrown while parsing is swallowed, and null is returned, so callers
            // cannot tell bad input from a non-object value.
            override fun deserializer(jp: com.fasterxml.jackson.core.JsonParser): BnetSingleComponentResponseDestinyVendorReceiptsComponent? {
                try {
                    return parseFromJson(jp)
                } catch (e: Exception) {
                    // do nothing
                }
                return null
            }
        }
    }
}
