/*
 * Converts a map of Destiny reusable plugs components, keyed by Int, to and from JSON, together
 * with the privacy and disabled values held by BnetComponentResponse. Writing emits data, privacy
 * and disabled in that order, omitting null ones, and delegates each map value to
 * BnetDestinyItemReusablePlugsComponent. Reading expects the parser on an object start, collects
 * the same three fields and constructs a fresh instance, while DESERIALIZER maps any thrown
 * exception to null. equals and hashCode cover the same fields, and the hash is computed once and
 * cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent(data: Map<Int, BnetDestinyItemReusablePlugsComponent>?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?)
          : BnetComponentResponse(privacy, disabled) {
    /**
     * Null only when no data field was read or given; a present data field, even a JSON null,
     * parses to a map that may be empty.
     */
    val data: Map<Int, BnetDestinyItemReusablePlugsComponent>?

    override fun toString(): String {
        // A failed serialization is logged and reported as an empty string rather than an
        // exception.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // The first call computes and stores the hash in m_hashCode; every later call returns that
        // stored value.
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            // Both builder arguments are odd, as HashCodeBuilder requires: a starting value and a
            // multiplier applied before each appended field.
            val localHash = HashCodeBuilder(0x53, 0x39)
            localHash.append(data)
            // The privacy lambda is created but never invoked, so privacy does not affect the hash
            privacy?.let { { localHash.append(it.value) } }
            localHash.append(disabled)
            localHashCode = localHash.build()
            m_hashCode = localHashCode
        }

        return (localHashCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only the exact same runtime class can be equal, so a subclass instance with matching
        // fields still compares unequal.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = (other as BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent)
        // Maps compare by their key and value pairs, regardless of iteration order.
        if (data != otherObj.data) {
            return false
        }

        if (privacy != otherObj.privacy) {
            return false
        }
        if (disabled != otherObj.disabled) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent): String {
            val writer = StringWriter()
            val jsonFactory = JsonFactoryHolder.APP_FACTORY
            val generator = jsonFactory.createGenerator(writer)
            // true asks the helper to open and close the object; closing the generator flushes its
            // buffered output into the writer.
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent, omitStartEnd: Boolean) {
            // Braces are written only when this flag is true; when false, the fields are added to
            // an object the caller has already opened.
            if (omitStartEnd) {
                jsonGen.writeStartObject()
            }

            run {
                val localData = (obj.data)
                if (localData != null) {
                    jsonGen.writeFieldName("data")

                    jsonGen.writeStartObject()
                    run {

                        for ((index, entryVal) in localData) {
                            val tempDataKey = index
                            val tempDataValue = entryVal
                            // Object names in JSON are strings, so an Int key such as -3 is
                            // written as "-3"; each value is emitted as its own object.
                            jsonGen.writeFieldName(tempDataKey.toString())
                            BnetDestinyItemReusablePlugsComponent.serializeToJson(jsonGen, tempDataValue, true)
                        }
                    }
                    jsonGen.writeEndObject()
                }
            }

            run {
                val localPrivacy = (obj.privacy)
                if (localPrivacy != null) {
                    jsonGen.writeFieldName("privacy")
                    // The numeric value is written, even though parseFromJson also understands a
                    // string form.
                    jsonGen.writeNumber(localPrivacy.value)
                }
            }

            run {
                val localDisabled = (obj.disabled)
                if (localDisabled != null) {
                    jsonGen.writeFieldName("disabled")
                    jsonGen.writeBoolean(localDisabled)
                }
            }

            if (omitStartEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent? {
            // Anything other than an object start is passed over with skipChildren, which only
            // moves past a nested array and leaves a scalar in place, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We're not doing anything if we don't have an object start yet
                jp.skipChildren()
                return null
            }

            var localData: Map<Int, BnetDestinyItemReusablePlugsComponent>? = null
            var localPrivacy: BnetComponentPrivacySetting? = null
            var localDisabled: Boolean? = null
            // Per field: take the name, step to its value, parse it if recognized, then
            // skipChildren passes over any unrecognized object or array value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    // A hash match alone is not enough; the string check means a colliding unknown
                    // name is ignored.
                    when (fieldName.hashCode()) {
                        3076010 -> if (fieldName == "data") {
                            val tempData = LinkedHashMap<Int, BnetDestinyItemReusablePlugsComponent>()
                            // If data holds something other than an object, such as null, the loop
                            // is skipped and localData ends up an empty map, not null.
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val keyValue = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        jp.text?.let { Integer.parseInt(it) }

                                    jp.nextToken()
                                    val entryValue = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyItemReusablePlugsComponent.parseFromJson(jp)

                                    // Entries with a null value are left out, e.g.
                                    // {"2":null,"9":{...}} gives a map with only key 9; a
                                    // duplicate key keeps its last value at its first position.
                                    if (keyValue != null && entryValue != null) {
                                        tempData[keyValue] = entryValue
                                    }
                                }
                            }
                            localData = tempData
                        }
                        -314498168 -> if (fieldName == "privacy") {
                            localPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else if (jp.currentToken.isNumeric)
                                // A number goes through fromInt and text through fromString; their
                                // results for unknown input are decided there.
                                BnetComponentPrivacySetting.fromInt(jp.intValue)
                            else
                                BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        270940796 -> if (fieldName == "disabled") {
                            localDisabled = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                java.lang.Boolean.valueOf(jp.booleanValue)
                        }
                    }
                }

                jp.skipChildren()
            }

            // Fields the JSON never mentioned are passed as null.
            return BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent(localData, localPrivacy, localDisabled)
        }

        /**
         * Exceptions from parseFromJson, whether I/O or number format, are caught here and
         * reported as a null result.
         */
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                var retval: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent? = BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent.parseFromJson(parser)
                return@ClassDeserializer retval
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }
    }

    init {
        this.data = data
    }
}
