/*
 * Holds six optional values (three plain strings, an integer threshold, a Joda DateTime and a
 * state) and converts them to and from JSON with Jackson's streaming API. Writing skips null
 * fields, emits the date as its text form and emits the state as its numeric value. Parsing reads
 * one object field by field and accepts the state either as a number or as a string. toString,
 * equals and hashCode all derive from these fields, and the hash is computed once and held in the
 * inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape

class BnetDestinyTriumphsDiscountReward (
    val itemUrl: String? = null,
    val imagePath: String? = null,
    val pointValueThreshold: Int? = null,
    val playerDiscountCode: String? = null,
    val claimedDate: DateTime? = null,
    val state: BnetDestinyTriumphsDiscountState? = null
 ) : BnetDataModel() {
    /**
     * Returns the JSON text, or logs a warning and returns an empty string when serialization
     * throws IOException.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyTriumphsDisc", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // Computed on the first call and reused afterwards, which relies on every field being a
        // read-only val.
        if (m_hashCode == null) {
            m_hashCode = run {
                        val builder = HashCodeBuilder(61, 63)
                        builder.append(itemUrl)
                        builder.append(imagePath)
                        builder.append(pointValueThreshold)
                        builder.append(playerDiscountCode)
                        builder.append(claimedDate)
                        // The lambda is created but never invoked, so state does not affect the hash
                        state?.let { { builder.append(state?.value!!) } }
 
                        builder.build()
                    }
        }
        return m_hashCode!!
    }

    /**
     * Two instances are equal only when they have the same class and all six fields match;
     * claimedDate goes through DateTime.equals, which compares chronology and time zone as well as
     * the instant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTriumphsDiscountReward
        if (itemUrl != other.itemUrl) return false
        if (imagePath != other.imagePath) return false
        if (pointValueThreshold != other.pointValueThreshold) return false
        if (playerDiscountCode != other.playerDiscountCode) return false
        if (claimedDate != other.claimedDate) return false
        if (state != other.state) return false
 
        return true
    }
    companion object {
        /**
         * Wraps parseFromJson so that an IOException or JSONException prints a stack trace and
         * yields null instead of propagating.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyTriumphsDiscountReward?> = ClassDeserializer { p -> try { parseFromJson(p) } catch (e: IOException) { e.printStackTrace(); null } catch (e: JSONException) { e.printStackTrace(); null } }
        


        @Throws(IOException::class)
        fun serializeToJson(obj:BnetDestinyTriumphsDiscountReward): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj:BnetDestinyTriumphsDiscountReward, writeStartAndEnd: Boolean) {
            if(writeStartAndEnd)   generator.writeStartObject()

            obj.itemUrl?.let {
                generator.writeFieldName("itemUrl")
                generator.writeString(it)
            }

            obj.imagePath?.let {
                generator.writeFieldName("imagePath")
                generator.writeString(it)
            }

            obj.pointValueThreshold?.let {
                generator.writeFieldName("pointValueThreshold")
                generator.writeNumber(it)
            }

            obj.playerDiscountCode?.let {
                generator.writeFieldName("playerDiscountCode")
                generator.writeString(it)
            }

            obj.claimedDate?.let {
                generator.writeFieldName("claimedDate")
                // Joda's toString gives an ISO-8601 string with its offset, which is the form the
                // DateTime(String) constructor parses back on read.
                generator.writeString(it.toString())
            }

            obj.state?.let {
                generator.writeFieldName("state")
                // The state is written as its numeric value rather than its name, which
                // parseFromJson reads through fromInt.
                generator.writeNumber(it.value)
            }

            if(writeStartAndEnd)   generator.writeEndObject()
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTriumphsDiscountReward? {
            // Any token other than START_OBJECT, including VALUE_NULL, skips the value and returns
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

 
            var itemUrl: String? = null
            var imagePath: String? = null
            var pointValueThreshold: Int? = null
            var playerDiscountCode: String? = null
            var claimedDate: DateTime? = null
            var state: BnetDestinyTriumphsDiscountState? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName

                // Moves from the field name to its value token, which each branch below reads.
                jp.nextToken()

                // String fields are HTML-unescaped on read, so "&amp;" in the JSON becomes "&".
                when(fieldname) {
                    "itemUrl" -> itemUrl = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "imagePath" -> imagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "pointValueThreshold" -> pointValueThreshold = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "playerDiscountCode" -> playerDiscountCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "claimedDate" -> claimedDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    "state" -> state = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyTriumphsDiscountState.fromInt(jp.intValue) else BnetDestinyTriumphsDiscountState.fromString(jp.text)
 
                }
                // Scalar values are already consumed at this point, so this only skips object or
                // array values, such as those under unknown field names.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null. For example, {"state": 1} yields an instance
            // with only state set, through fromInt(1), and serializing that instance writes back
            // just the state field.
            return BnetDestinyTriumphsDiscountReward(
                itemUrl = itemUrl,
                imagePath = imagePath,
                pointValueThreshold = pointValueThreshold,
                playerDiscountCode = playerDiscountCode,
                claimedDate = claimedDate,
                state = state
            )
        }

 
    }
}
