/*
 * Holds one community stream entry of a trending feed, with three strings and a
 * BnetPartnershipType, and converts it to and from JSON through Jackson's streaming API.
 * serializeToJson writes each non-null value in a fixed key order, writing the partnership type as
 * its numeric value. parseFromJson reads the same keys back and HTML-unescapes string values.
 * toString relies on serializeToJson, equals compares all four values, and hashCode caches its
 * result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.partnerships.BnetPartnershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every value defaults to null, and null stands for a key that was absent or JSON null in the
 * input; null values are not written out.
 */
open class BnetTrendingEntryCommunityStream(
	            val image: kotlin.String? = null,
                            val title: kotlin.String? = null,
                            val partnershipIdentifier: kotlin.String? = null,
                            val partnershipType: com.valdelor.bungienet.platform.codegen.contracts.partnerships.BnetPartnershipType? = null) : BnetDataModel()
{
    /**
     * Returns the JSON text, or an empty string when the generator throws IOException, which is
     * logged only as a warning.
     */
    override fun toString(): String {
        var sRet: String? = null
        try {
            sRet = serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingEntryCommun", "Failed to serialize ")
        }

        return sRet ?: ""
    }

    override fun hashCode(): Int {
        var iRet: kotlin.Int
        // The first call computes the hash and stores it in m_hashCode, and every later call
        // returns that stored number without rebuilding it.
        m_hashCode?.let {
            iRet = it
        } ?: run {
            // HashCodeBuilder requires odd, non-zero seeds, so 83 and 65 must stay odd if they are
            // changed.
            val hashCodeBuilder = HashCodeBuilder(83, 65)
            hashCodeBuilder.append(image)
                .append(title)
                .append(partnershipIdentifier)
            // The inner lambda is created but never invoked, so partnershipType does not enter the hash
            partnershipType?.let {
                {
                    hashCodeBuilder.append(partnershipType.value)
                }
            }


            val iHashCode = hashCodeBuilder.build()
            m_hashCode = iHashCode
            iRet = iHashCode
        }
        return iRet
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Checking the exact runtime class means a subclass instance never equals a base instance
        // of this open class.
        if (javaClass != other?.javaClass) return false

        other as BnetTrendingEntryCommunityStream

        if (this.image != other.image) return false
        if (this.title != other.title) return false
        if (this.partnershipIdentifier != other.partnershipIdentifier) return false
        if (this.partnershipType != other.partnershipType) return false

        return true
    }
    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntryCommunityStream): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            // close flushes buffered output into writer, so it must come before writer.toString().
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryCommunityStream, writeStartAndEnd: kotlin.Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.image?.let {
                generator.writeFieldName("image")
                generator.writeString(it)
            }
            obj.title?.let {
                generator.writeFieldName("title")
                generator.writeString(it)
            }
            obj.partnershipIdentifier?.let {
                generator.writeFieldName("partnershipIdentifier")
                generator.writeString(it)
            }
            // The enum is written through its value as a number, e.g. a type whose value is 1
            // gives "partnershipType":1, which parseFromJson reads back via fromInt.
            obj.partnershipType?.let {
                generator.writeFieldName("partnershipType")
                generator.writeNumber(it.value)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryCommunityStream? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Not an object: skip it and return null
                jp.skipChildren()
                return null
            }

            var image: kotlin.String? = null
            var title: kotlin.String? = null
            var partnershipIdentifier: kotlin.String? = null
            var partnershipType: com.valdelor.bungienet.platform.codegen.contracts.partnerships.BnetPartnershipType? = null

            var fieldName: String?
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName

                // Moves from the FIELD_NAME token onto its value, so the branches below read the
                // value for the key captured in fieldName.
                jp.nextToken()

                fieldName?.let {
                    when (it) {
                        "image" -> image = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "title" -> title = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "partnershipIdentifier" -> partnershipIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "partnershipType" -> partnershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) {
									// A numeric token goes to fromInt, and any other non-null
									// token, such as a string, goes to fromString with its text;
									// the result for an unmatched value is whatever
									// BnetPartnershipType returns.
									com.valdelor.bungienet.platform.codegen.contracts.partnerships.BnetPartnershipType.fromInt(jp.intValue)
								} else {
									com.valdelor.bungienet.platform.codegen.contracts.partnerships.BnetPartnershipType.fromString(jp.text)
								}
                        else -> {
                        }
                    }
                }
                // Skips the full nested structure of a value that was not consumed, such as an
                // array under an unknown key; for scalar values it does nothing, so the loop
                // continues at the next key.
                jp.skipChildren()
            }

            // Keys absent from the input leave their property null in the built instance.
            return BnetTrendingEntryCommunityStream(
                image,
                title,
                partnershipIdentifier,
                partnershipType
            )
        }

        /**
         * Turns IOException and JSONException from parseFromJson into a null result after printing
         * the stack trace, so null covers both a non-object value and a failed parse.
         */
        private val DESERIALIZER: ClassDeserializer<BnetTrendingEntryCommunityStream> = object : ClassDeserializer<BnetTrendingEntryCommunityStream> {
            override fun deserializer(parser: JsonParser): BnetTrendingEntryCommunityStream? {
                var obj: BnetTrendingEntryCommunityStream? = null
                try {
                    obj = BnetTrendingEntryCommunityStream.parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return obj
            }
        }
    }
}
