/*
 * Wraps an optional vendor group component with the privacy setting and disabled flag held by
 * BnetComponentResponse, and reads and writes it as JSON through Jackson's streaming parser and
 * generator. parseFromJson expects to start on the object's opening token and passes the nested
 * data object to BnetDestinyVendorGroupComponent's parser. The string form of serializeToJson
 * creates a generator and calls the generator form, which writes only the fields that are not
 * null. equals and hashCode use the same three fields, and the hash is stored in m_hashCode once
 * it has been computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorGroupComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/** Represents the response object that contains a single component object in the data property. */
open class BnetSingleComponentResponseDestinyVendorGroupComponent(
    /** If this component was returned, this will be its data. */
    val data: BnetDestinyVendorGroupComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    /**
     * A serialization failure is logged as a warning and becomes an empty string, so callers
     * always get a non-null String.
     */
    override fun toString(): String =  try { serializeToJson(this) } catch (ex: Exception) { Logger.w("BnetSingleComponentResp", "Failed to serialize "); null } ?: ""

    // computed hash code on first access
    override fun hashCode(): Int {
        // The hash is computed only while m_hashCode is null; after that, the stored value is
        // returned.
        if (m_hashCode == null) {
            // Both HashCodeBuilder arguments must be odd, which 93 and 17 are.
            val hashBuilder = HashCodeBuilder(93, 17)
            hashBuilder.append(data)
            // the lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { hashBuilder.append(it.value) } }
            hashBuilder.append(disabled)
            m_hashCode = hashBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class equality is required, so a subclass instance is never equal to a base
        // instance, whatever its field values.
        if (other?.javaClass != javaClass) { return false }

        other as BnetSingleComponentResponseDestinyVendorGroupComponent

        // data is compared through BnetDestinyVendorGroupComponent's equals, and two null values
        // are treated as equal.
        if (data != other.data) { return false }
        if (privacy != other.privacy) { return false }
        if (disabled != other.disabled) { return false }
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer, so any exception thrown while parsing comes
         * back as null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (ex: Exception) { null } }

        /** Returns a string representation of this object; useful for web services. */
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyVendorGroupComponent): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // The generator buffers its output, so it has to be closed before sw holds the
            // complete JSON text.
            gen.close()
            return sw.toString()
        }

        /** Serializes this object to a JSON object using the given generator */
        fun serializeToJson(gen: JsonGenerator, obj: BnetSingleComponentResponseDestinyVendorGroupComponent, writeStartAndEnd: Boolean) {
            // Passing false writes only the fields, which lets a caller embed them in an object it
            // has already started.
            if (writeStartAndEnd) {
                gen.writeStartObject()
            }

            // A field that is null is skipped entirely; for example, an object with only disabled
            // set to true serializes as {"disabled":true}.
            obj.data?.let { data ->
                gen.writeFieldName("data")
                BnetDestinyVendorGroupComponent.serializeToJson(gen, data, true)
            }
            obj.privacy?.let { privacy ->
                gen.writeFieldName("privacy")
                // privacy is written as its numeric value, which matches the fromInt branch of
                // parseFromJson.
                gen.writeNumber(privacy.value)
            }
            obj.disabled?.let { disabled ->
                gen.writeFieldName("disabled")
                gen.writeBoolean(disabled)
            }

            if (writeStartAndEnd) {
                gen.writeEndObject()
            }
        }

        /** Creates this object from its JSON representation; useful for web services. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyVendorGroupComponent? {
            // expect to be at the start of the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // If the parser is not on START_OBJECT, the current value and any children are
                // skipped and null is returned.
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyVendorGroupComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // iterate properties
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The loop runs from field name to field name; the nextToken call below steps onto
                // the value before the when block reads it.
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    "data" -> {
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorGroupComponent.parseFromJson(jp)
                    }
                    "privacy" -> {
                        privacy = when {
                            jp.currentToken == JsonToken.VALUE_NULL       -> null
                            // A numeric token goes through fromInt; any other non-null token, such
                            // as a string name, goes through fromString using its text.
                            jp.currentToken.isNumeric -> BnetComponentPrivacySetting.fromInt(jp.intValue)
                            else                  -> BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }
                    "disabled" -> {
                        disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // ignore this property and children
                jp.skipChildren()
            }
            // Any field absent from the input keeps its null default, so {} yields data, privacy
            // and disabled all null.
            return BnetSingleComponentResponseDestinyVendorGroupComponent(data, privacy, disabled)
        }
    }
}
