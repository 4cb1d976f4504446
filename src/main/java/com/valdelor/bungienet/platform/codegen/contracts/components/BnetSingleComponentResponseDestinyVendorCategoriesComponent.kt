/*
 * Carries one vendor-categories component with its privacy setting and disabled flag, and reads
 * and writes it as JSON with Jackson's streaming API. The constructor takes all three values
 * explicitly, each of which may be null. serializeToJson writes only non-null fields and delegates
 * data to the component's own serializer. parseFromJson walks the object one field at a time and
 * builds a new instance at the end. toString, equals and hashCode are built on those same fields,
 * and the hash is kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorCategoriesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 *  Wraps data returned for a component.
 */
open class BnetSingleComponentResponseDestinyVendorCategoriesComponent(
    val data: BnetDestinyVendorCategoriesComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?

) : BnetComponentResponse(privacy, disabled) {
    companion object {
        /**
         * Any exception thrown during parsing is caught here and turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyVendorCategoriesComponent>  { parser ->
            try { BnetSingleComponentResponseDestinyVendorCategoriesComponent.parseFromJson(parser) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyVendorCategoriesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetSingleComponentResponseDestinyVendorCategoriesComponent.serializeToJson(generator, obj, true)
            // The generator buffers its output, so it must be closed before the writer's text is
            // read.
            generator.close()
            return writer.toString()
        }

        /**
         * With includeStartAndEnd set to false, only the field entries are emitted, letting a
         * caller embed them in an object that is already open.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyVendorCategoriesComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            // Because data is a val, the null check smart-casts it and no !! is needed; absent
            // fields produce no entry at all.
            if (obj.data != null) {
                generator.writeFieldName("data")
                BnetDestinyVendorCategoriesComponent.serializeToJson(generator, obj.data, true)
            }

            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // Privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(obj.privacy!!.value)
            }

            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled!!)
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must be positioned on START_OBJECT; otherwise the current value is skipped
         * and null is returned. Unrecognised fields are ignored, and when a field appears twice,
         * the later value wins.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyVendorCategoriesComponent? {
            var data: BnetDestinyVendorCategoriesComponent? = null

            var privacy : BnetComponentPrivacySetting? = null

            var disabled: Boolean? = null

            // sanity check
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            // The nested parser consumes the whole data object and leaves the
                            // parser on its END_OBJECT, where the skipChildren below has no
                            // effect.
                            data = BnetDestinyVendorCategoriesComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacy = null
                        } else {
                            // A numeric token goes through fromInt and any other token through
                            // fromString, so both encodings of privacy are accepted.
                            if (jp.currentToken.isNumeric) {
                                 privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                             } else {
                                 val key = jp.text
                                 privacy = BnetComponentPrivacySetting.fromString(key)
                             }
                        }
                    }
                    "disabled" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            disabled = null
                        } else {
                            // A non-boolean token makes booleanValue throw, ending the parse with
                            // an exception.
                            disabled = jp.booleanValue
                        }
                    }
                }
                // Jumps over an unread object or array, for instance under an unknown field, so
                // the loop's next token is a field name again.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyVendorCategoriesComponent(data, privacy, disabled)
        }
    }

    /**
     * A failed serialization is logged as a warning and gives back an empty string instead of an
     * exception.
     */
    override fun toString(): String {
        try {
             return BnetSingleComponentResponseDestinyVendorCategoriesComponent.serializeToJson(this)
        } catch (e: Exception) {
                Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // Computed once; after m_hashCode is set, later calls return it directly.
        if (m_hashCode == null) {
            // Both seeds must be odd and nonzero, or HashCodeBuilder throws
            // IllegalArgumentException.
            val hashCodeBuilder = HashCodeBuilder(65, 87)
            hashCodeBuilder.append(this.data)
                // the lambda is only created, never invoked, so privacy does not enter the hash
                privacy?.let { setting -> { hashCodeBuilder.append(setting.value) } }
            hashCodeBuilder.append(this.disabled)
            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means a subclass instance is never equal to this one, even with
        // identical fields.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rhs = other as BnetSingleComponentResponseDestinyVendorCategoriesComponent

        if (this.data != rhs.data) return false
        if (this.privacy != rhs.privacy) return false
        if (this.disabled != rhs.disabled) return false
        return true
    }
}
