package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Response wrapper pairing an optional item instance component with the privacy and disabled
 * values held by BnetComponentResponse. Any of the three may be null.
 */
open class BnetSingleComponentResponseDestinyItemInstanceComponent(
    data: BnetDestinyItemInstanceComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?,
) : BnetComponentResponse(privacy, disabled) {

    /**
     * The component data itself, if you are allowed to view it (and it exists).
     */
    var data: BnetDestinyItemInstanceComponent? = data
        private set

    // <editor-fold desc="Object serialization">
    override fun toString(): String {
        // A serialization failure is logged and gives an empty string, so toString never throws.
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // Lazy initialization here in cases where we want to cache a hashCode.

        var hashCode = m_hashCode
        // The hash is computed only while m_hashCode is null; later calls return the stored value.
        if (hashCode == null) {
            val builder = HashCodeBuilder(23, 19)
                .append(data)
            // The privacy value is wrapped in a lambda that is never invoked, so it does not contribute to the hash.
            privacy?.let {
                { builder.append(it.value) }
            }
            builder.append(disabled)
            hashCode = builder.toHashCode()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a subclass instance never equals an instance of this
        // class.
        if (javaClass != other?.javaClass) return false
        other as BnetSingleComponentResponseDestinyItemInstanceComponent

        if (data != other.data) {
            return false
        }
        if (privacy != other.privacy) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }

        return true
    }

    companion object {
        /** Statically defined ClassDeserializer for this data type.  */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any parse exception gives a null result instead of propagating, including one
                // from a non-boolean "disabled" value.
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serialize data to Json using the default JsonFactory.
         *
         * @param obj Object to be serialized
         * @return Json string for serialized object
         */
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemInstanceComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer. Reading the writer first could
            // return truncated JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * Serialize data to Json using the given JsonGenerator
         *
         * @param generator JsonGenerator to use for serializing object
         * @param obj Object to be serialized using the generator
         * @param wrapInObject If true, the StartObject and EndObject tokens will be emitted
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetSingleComponentResponseDestinyItemInstanceComponent,
            wrapInObject: Boolean,
        ) {
            // Pass false when the caller has already opened the enclosing object and wants these
            // fields written into it.
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // Null fields are left out entirely, and parsing that output restores them as null.
            obj.data?.let { data ->
                generator.writeFieldName("data")
                BnetDestinyItemInstanceComponent.serializeToJson(generator, data, true)
            }
            obj.privacy?.let { privacy ->
                generator.writeFieldName("privacy")
                // Privacy is written as its numeric value. The parser accepts either that number
                // or a string form.
                generator.writeNumber(privacy.value)
            }
            obj.disabled?.let { disabled ->
                generator.writeFieldName("disabled")
                generator.writeBoolean(disabled)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Initialize from Json using the given JsonParser.
         *
         * @param jp JsonParser with BnetSingleComponentResponseDestinyItemInstanceComponent's underlying Json as its current token
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemInstanceComponent? {
            // Any value other than an object is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemInstanceComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val field = jp.currentName
                // Moves from the field name onto its value before the value is read.
                jp.nextToken()

                // Case labels are String.hashCode values of the field names, and the equality
                // check in each case guards against collisions. A null name maps to 0 and falls
                // through to the skip.
                when (field?.hashCode() ?: 0) {
                    3076010 -> if (field == "data") {
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemInstanceComponent.parseFromJson(jp)
                        // Steps past any object or array the value parser left unconsumed, so the
                        // next nextToken lands on a field name. On a scalar or end token it does
                        // nothing.
                        jp.skipChildren()
                        continue
                    }
                    -314498168 -> if (field == "privacy") {
                        privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) {
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            val text = jp.text
                            BnetComponentPrivacySetting.fromString(text)
                        }
                        jp.skipChildren()
                        continue
                    }
                    270940796 -> if (field == "disabled") {
                        disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        jp.skipChildren()
                        continue
                    }
                }
                // Unknown fields are ignored, together with any nested values.
                jp.skipChildren()
                continue
            }

            return BnetSingleComponentResponseDestinyItemInstanceComponent(data, privacy, disabled)
        }
    }
    // </editor-fold>
}
