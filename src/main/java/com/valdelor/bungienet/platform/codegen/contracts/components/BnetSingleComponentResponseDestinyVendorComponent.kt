/*
 * Holds an optional vendor component together with the privacy setting and disabled flag passed to
 * BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object from a parser that sits on its opening brace, and hands the
 * nested data object to BnetDestinyVendorComponent's own parser. The two serializeToJson overloads
 * write the same three fields back out, and the string overload wraps the generator overload.
 * toString, equals and hashCode all build on these three fields, and the hash is kept in
 * m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/** Represents the response object that contains a single component object in the data property. */
open class BnetSingleComponentResponseDestinyVendorComponent(
    /** If this component was returned, this will be its data. */
    val data: BnetDestinyVendorComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    /**
     * If serialization throws, a warning is logged and an empty string is returned, so toString
     * never throws and never returns null.
     */
    override fun toString(): String =  try { serializeToJson(this) } catch (ex: Exception) { Logger.w("BnetSingleComponentResp", "Failed to serialize "); null } ?: ""

    // computed hash code on first access
    override fun hashCode(): Int {
        // The hash is built only when m_hashCode is still null; every later call returns the
        // stored value without rebuilding it.
        if (m_hashCode == null) {
            // HashCodeBuilder requires an odd initial value and an odd multiplier, and both 71 and
            // 77 meet that rule.
            val hashBuilder = HashCodeBuilder(71, 77)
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
        // The runtime classes must match exactly, so an instance of a subclass of this open class
        // never equals a plain instance, even when all fields match.
        if (other?.javaClass != javaClass) { return false }

        other as BnetSingleComponentResponseDestinyVendorComponent

        // The fields are compared with ==, so data depends on BnetDestinyVendorComponent's equals,
        // and two nulls count as equal.
        if (data != other.data) { return false }
        if (privacy != other.privacy) { return false }
        if (disabled != other.disabled) { return false }
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer and turns any exception into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (ex: Exception) { null } }

        /** Returns a string representation of this object; useful for web services. */
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyVendorComponent): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading sw
            // before this step could give incomplete JSON.
            gen.close()
            return sw.toString()
        }

        /** Serializes this object to a JSON object using the given generator */
        fun serializeToJson(gen: JsonGenerator, obj: BnetSingleComponentResponseDestinyVendorComponent, writeStartAndEnd: Boolean) {
            // A caller that has already opened an object passes false, and these fields are then
            // written into that caller's object.
            if (writeStartAndEnd) {
                gen.writeStartObject()
            }

            // Null fields are left out, not written as JSON null; for example, null data with
            // disabled false and privacy set gives {"privacy":n,"disabled":false}.
            obj.data?.let { data ->
                gen.writeFieldName("data")
                BnetDestinyVendorComponent.serializeToJson(gen, data, true)
            }
            obj.privacy?.let { privacy ->
                gen.writeFieldName("privacy")
                // The privacy setting is written as its numeric value, and parseFromJson reads
                // that back through fromInt.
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyVendorComponent? {
            // expect to be at the start of the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Any other token has its value skipped, including a whole array, and the method
                // returns null so the caller's parser stays in step.
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyVendorComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // iterate properties
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each pass begins on a FIELD_NAME token, and the nextToken call below moves onto
                // that field's value.
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    "data" -> {
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorComponent.parseFromJson(jp)
                    }
                    "privacy" -> {
                        privacy = when {
                            jp.currentToken == JsonToken.VALUE_NULL       -> null
                            // A number is mapped through fromInt, and any other non-null token is
                            // mapped by its text through fromString.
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
            // Properties missing from the JSON stay null, so an empty object {} gives an instance
            // with all three fields null.
            return BnetSingleComponentResponseDestinyVendorComponent(data, privacy, disabled)
        }
    }
}
