/*
 * Holds one list filter made of three nullable, read-only values and converts it to and from JSON
 * with Jackson's streaming API. The nested listing value is handed to its own serializer and
 * parser. The range and match enums are written as numbers and read from either a number or a
 * string. toString reuses the serializer, and hashCode caches its result in m_hashCode after the
 * first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A filter for use in the list operations.
 */
open class BnetDestinyFireteamFinderListingFilter(listingValue: BnetDestinyFireteamFinderListingValue?, rangeType: BnetDestinyFireteamFinderListingFilterRangeType?, matchType: BnetDestinyFireteamFinderListingFilterMatchType?) : BnetDataModel() {
    /**
     * The listing value to filter on.
     */
    val listingValue: BnetDestinyFireteamFinderListingValue? = listingValue

    /**
     * The range type of the filter.
     */
    val rangeType: BnetDestinyFireteamFinderListingFilterRangeType? = rangeType

    /**
     * The match type of the filter.
     */
    val matchType: BnetDestinyFireteamFinderListingFilterMatchType? = matchType
    /**
     * Hashes in declaration order with HashCodeBuilder started with 7 and 53, caching the result
     * in m_hashCode; since all fields are vals, the cached value stays valid.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(7, 53)
            hashCodeBuilder.append(this.listingValue)
            // The inner lambdas are only created, never invoked, so the range and match types do not add to the hash
            this.rangeType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            this.matchType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            m_hashCode = hashCodeBuilder.build()
        }

        // Set by the branch above on the first call, so never null here.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requires an exact runtime class match, so a subclass instance is never equal to a
            // base one; a null other fails because its javaClass is null.
            javaClass != other?.javaClass -> return false
        }

        // Cannot fail, as the checks above returned for null and for other classes.
        val otherTyped = other as BnetDestinyFireteamFinderListingFilter

        // == delegates to the listing value's own equals and to enum equality, and two nulls count
        // as equal.
        when {
            listingValue != otherTyped.listingValue -> return false
            rangeType != otherTyped.rangeType -> return false
            matchType != otherTyped.matchType -> return false
        }

        return true
    }

    /**
     * Shows the filter as its JSON text; if serialization throws, the failure is logged and an
     * empty string is returned.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }
        return ""
    }

    companion object {
        /**
         * Any exception from parseFromJson is turned into a null result here.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderListingFilter> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderListingFilter): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(generator, obj, true)

            // Closing flushes the generator's buffer into sw, so reading sw earlier could miss
            // output.
            generator.close()
            return sw.toString()
        }

        /**
         * Omits null fields instead of writing JSON null, so a filter with only a listing value
         * becomes {"listingValue":{...}}. With writeStartEndObject false the fields go into an
         * object the caller opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderListingFilter, writeStartEndObject: Boolean) {
            if (writeStartEndObject) {
                generator.writeStartObject()
            }

            obj.listingValue?.let { generator.writeFieldName("listingValue"); BnetDestinyFireteamFinderListingValue.serializeToJson(generator, it, true) }

            // Both enums go out as their numeric value, one of the two token kinds parseFromJson
            // reads.
            obj.rangeType?.let { generator.writeFieldName("rangeType"); generator.writeNumber(it.value) }

            obj.matchType?.let { generator.writeFieldName("matchType"); generator.writeNumber(it.value) }

            if (writeStartEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Requires the parser on a START_OBJECT and leaves it on the matching END_OBJECT. Any
         * other starting token gives null after its children are skipped.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderListingFilter? {
            // Make sure we are starting at the start of the object

            if (jp.currentToken != JsonToken.START_OBJECT) {
                // If the current token is not a start object, we can't parse a BnetDestinyFireteamFinderListingFilter from the stream
                jp.skipChildren()
                return null
            }

            var listingValue: BnetDestinyFireteamFinderListingValue? = null
            var rangeType: BnetDestinyFireteamFinderListingFilterRangeType? = null
            var matchType: BnetDestinyFireteamFinderListingFilterMatchType? = null
            // Each pass begins on a FIELD_NAME and then steps onto its value; a repeated key keeps
            // its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                // Unknown keys fall through, and the skipChildren below skips their value. For the
                // enums, a numeric token goes to fromInt and any other token to fromString, so
                // "rangeType": 1 and a string are both handed on.
                when (fieldname) {
                    "listingValue" -> listingValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderListingValue.parseFromJson(jp)
                    "rangeType" -> rangeType = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyFireteamFinderListingFilterRangeType.fromInt(jp.intValue) else BnetDestinyFireteamFinderListingFilterRangeType.fromString(jp.text)
                    "matchType" -> matchType = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyFireteamFinderListingFilterMatchType.fromInt(jp.intValue) else BnetDestinyFireteamFinderListingFilterMatchType.fromString(jp.text)
                }

                // Ensure we're positioned at the end of our current property or object
                jp.skipChildren()
            }

            // Construct the actual object
            return BnetDestinyFireteamFinderListingFilter(listingValue, rangeType, matchType)
        }
    }
}
