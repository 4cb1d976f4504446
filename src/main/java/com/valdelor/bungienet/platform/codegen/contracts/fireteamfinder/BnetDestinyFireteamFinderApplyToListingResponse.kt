/*
 * Models a three-field result (an isApplied flag, an application and a listing) and converts it to
 * and from JSON with Jackson's streaming API. serializeToJson writes only the non-null fields and
 * hands the nested objects to their own serializers. parseFromJson reads fields back by name and
 * leaves any field it never sees null. equals compares the three fields, and hashCode hashes the
 * same fields once and caches the result in m_hashCode.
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

open class BnetDestinyFireteamFinderApplyToListingResponse (
        val isApplied: Boolean?,
        val application: BnetDestinyFireteamFinderApplication?,
        val listing: BnetDestinyFireteamFinderListing?
) : BnetDataModel() {


    /**
     * Returns the JSON text, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        var result: String = ""
        try {
            result = BnetDestinyFireteamFinderApplyToListingResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result
    }

    override fun hashCode(): Int {
        // The hash is built only while m_hashCode is null and the stored value is reused
        // afterwards, so the values it covers must not change after the first call.
        return this.m_hashCode ?: {
            val builder = HashCodeBuilder(23, 13)

            builder.append(this.isApplied)

            builder.append(this.application)

            builder.append(this.listing)

            val hashCode = builder.build()
            this.m_hashCode = hashCode

            hashCode
        }()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class, even when all fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyFireteamFinderApplyToListingResponse

        if (this.isApplied != rhs.isApplied) {
            return false
        }
        if (this.application != rhs.application) {
            return false
        }
        if (this.listing != rhs.listing) {
            return false
        }

        return true
    }

    companion object {
        private val TAG = "BnetDestinyFireteamFind"

        /**
         * Any exception during parsing makes the deserializer return null instead of throwing,
         * including the one from a null parser failing the !! check.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderApplyToListingResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderApplyToListingResponse): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)

            // Closing the generator flushes everything into the writer before its text is read.
            serializeToJson(jg, obj, true)

            jg.close()
            return stringWriter.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, into an object the
         * caller has already opened. Null fields are left out instead of being written as JSON
         * null, so with only isApplied set to true the output is {"isApplied":true}.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyFireteamFinderApplyToListingResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            if (obj.isApplied != null) {
                val jsonValue = obj.isApplied
                jg.writeFieldName("isApplied")
                jg.writeBoolean(jsonValue)
            }

            if (obj.application != null) {
                val jsonValue = obj.application

                jg.writeFieldName("application")
                BnetDestinyFireteamFinderApplication.serializeToJson(jg, jsonValue!!, true)
            }

            if (obj.listing != null) {
                val jsonValue = obj.listing

                jg.writeFieldName("listing")
                BnetDestinyFireteamFinderListing.serializeToJson(jg, jsonValue!!, true)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderApplyToListingResponse? {
            // The parser must already stand on the object's opening brace. Any other value is
            // skipped whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var isApplied: Boolean? = null
            var application: BnetDestinyFireteamFinderApplication? = null
            var listing: BnetDestinyFireteamFinderListing? = null

            // Each pass reads a field name, moves onto its value and stores it if the name is
            // known. A repeated name overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()
                if (propertyName != null) {
                    when (propertyName) {
                        "application" -> application = if (jp.currentToken == JsonToken.VALUE_NULL) (null as BnetDestinyFireteamFinderApplication?) else BnetDestinyFireteamFinderApplication.parseFromJson(jp)

                        "listing" -> listing = if (jp.currentToken == JsonToken.VALUE_NULL) (null as BnetDestinyFireteamFinderListing?) else BnetDestinyFireteamFinderListing.parseFromJson(jp)

                        "isApplied" -> isApplied = if (jp.currentToken == JsonToken.VALUE_NULL) (null as Boolean?) else jp.booleanValue
                    }// The property was invalid. Skip to the next token in case the property value is more than 1 token
                }
                // Jackson skips only when the current token starts an object or array. So this
                // does nothing after a scalar or an already consumed nested object, and jumps past
                // a structured value whose name was not recognised.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderApplyToListingResponse(isApplied, application, listing)
        }
    }
}
