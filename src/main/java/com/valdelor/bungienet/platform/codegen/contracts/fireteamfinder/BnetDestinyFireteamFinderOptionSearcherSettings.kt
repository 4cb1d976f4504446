/*
 * Holds the searcher-side settings of a fireteam finder option, a control object plus a filter
 * type, and converts them to and from JSON with Jackson's streaming API. parseFromJson fills
 * locals from a JSON object and builds the instance. serializeToJson writes back only the non-null
 * fields, and toString goes through the string serializer. The filter type is always written as
 * its numeric value but may be read from either a number or a string.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionSearchFilterType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyFireteamFinderOptionSearcherSettings(val control: BnetDestinyFireteamFinderOptionSettingsControl?, val searchFilterType: BnetFireteamFinderOptionSearchFilterType?) : BnetDataModel() {

    /**
     * A serialization failure is logged and gives an empty string instead of an exception.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }

        return ret ?: ""
    }

    /**
     * The value is computed on the first call and cached in m_hashCode. Only control feeds the
     * builder, so with control null the result is 61 × 23 = 1,403.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(61, 23).apply {
                append(control)
                // The append lambda is only created, never invoked, so the filter type stays out of the hash
                searchFilterType?.let {
                    { append(it.value) }
                }
            }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The cast cannot fail because the class check above demands the exact same runtime class.
        val that = other as BnetDestinyFireteamFinderOptionSearcherSettings
        if (control != that.control) {
            return false
        }
        if (searchFilterType !== that.searchFilterType) {
            return false
        }
        return true
    }



    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderOptionSearcherSettings): String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, for a caller that has
         * already opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderOptionSearcherSettings, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.control != null) {
                generator.writeFieldName("control")
                BnetDestinyFireteamFinderOptionSettingsControl.serializeToJson(generator, obj.control, true)
            }
            if (obj.searchFilterType != null) {
                generator.writeFieldName("searchFilterType")
                // The filter type is emitted as its numeric value even if it was parsed from a
                // string.
                generator.writeNumber(obj.searchFilterType.value)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderOptionSearcherSettings> { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /**
         * Expects the parser on the START_OBJECT of the value. Anything else is skipped whole and
         * null is returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionSearcherSettings? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var control: BnetDestinyFireteamFinderOptionSettingsControl? = null
            var searchFilterType: BnetFireteamFinderOptionSearchFilterType? = null

            // Each pass advances to a field name and then onto its value, and a repeated key keeps
            // the last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // A null field name matches neither branch, and unknown keys are ignored, so
                // missing fields stay null.
                if (fieldName == "control") {
                    control = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderOptionSettingsControl.parseFromJson(jp)
                } else if (fieldName == "searchFilterType") {
                    // A numeric token such as 3 goes through fromInt(3), and a string token goes
                    // through fromString with its text, so both encodings are accepted on input.
                    searchFilterType = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetFireteamFinderOptionSearchFilterType.fromInt(jp.getIntValue()) else BnetFireteamFinderOptionSearchFilterType.fromString(jp.getText())
                }
                jp.skipChildren() // Skipping the entire child object even if we already consumed start, end, etc
            }

            return BnetDestinyFireteamFinderOptionSearcherSettings(control, searchFilterType)
        }

        private val LOG_TAG = "BnetDestinyFireteamFind"
    }
}
