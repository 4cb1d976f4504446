/*
 * Holds optional red, green, blue and alpha channels and converts them to and from a JSON object
 * with Jackson's streaming generator and parser. Writing leaves out null channels, and parsing
 * reads a missing or null field as null, so writing an object and parsing the result gives an
 * equal object. toString reuses the writer. hashCode is cached in the inherited m_hashCode, which
 * stays valid because every channel is a val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.misc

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

open class BnetDestinyColor(red: Int?, green: Int?, blue: Int?, alpha: Int?) : BnetDataModel() {
    companion object {
        /**
         * Wraps parseFromJson so that any failure, such as a string where a number is expected,
         * yields null instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyColor): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            // Closing the generator flushes its buffered output into the StringWriter; reading sw
            // before this could return incomplete text.
            jg.close()
            return sw.toString()
        }

        /**
         * Passing false writes only the fields, for a caller that has already opened the enclosing
         * object. Fields go out in red, green, blue, alpha order, and a null channel is left out,
         * so a color with only red = 255 becomes {"red":255}.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyColor, includeObjectMarkers: Boolean) {
            if (includeObjectMarkers) {
                jg.writeStartObject()
            }

            if (obj.red != null) {
                jg.writeFieldName("red")
                jg.writeNumber(obj.red!!)
            }

            if (obj.green != null) {
                jg.writeFieldName("green")
                jg.writeNumber(obj.green!!)
            }

            if (obj.blue != null) {
                jg.writeFieldName("blue")
                jg.writeNumber(obj.blue!!)
            }

            if (obj.alpha != null) {
                jg.writeFieldName("alpha")
                jg.writeNumber(obj.alpha!!)
            }

            if (includeObjectMarkers) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyColor? {
            // The parser must sit on the object's START_OBJECT token. For any other token the
            // value is skipped (a whole array if one starts here) and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // initialize
            var red: Int? = null
            var green: Int? = null
            var blue: Int? = null
            var alpha: Int? = null


            // Each pass reads one field name and then advances to its value. The loop ends on the
            // matching END_OBJECT and leaves the parser there. A repeated key keeps its last
            // value, and unknown keys match no branch and are only skipped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                // move to value, or START_OBJECT/START_ARRAY
                jp.nextToken()

                // intValue throws on a non-numeric token or on a number outside Int range, and the
                // exception propagates to the caller.
                when (fieldName ?: "") {
                    "red" -> red = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "green" -> green = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "blue" -> blue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "alpha" -> alpha = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }

                // always skip children (if no children, it will just skip value of entry)
                jp.skipChildren()
            }

            return BnetDestinyColor(red, green, blue, alpha)
        }
    }

    /**
     * Returns the JSON form, or an empty string after logging a warning if writing fails.
     */
    override fun toString(): String {
        var logStr: String? = null
        try {
            logStr = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyColor", "Failed to serialize ")
        }

        return logStr ?: ""
    }

    val red: Int?
    val green: Int?
    val blue: Int?
    val alpha: Int?

    init {
        this.red = red
        this.green = green
        this.blue = blue
        this.alpha = alpha
    }

    // hashcode and equals


    override fun hashCode(): Int {
        // The hash is built once, on first use. Both builder seeds must stay odd, because
        // HashCodeBuilder rejects even ones.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(5, 95)
            builder.append(red)
            builder.append(green)
            builder.append(blue)
            builder.append(alpha)
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact runtime classes means a BnetDestinyColor never equals a subclass
        // instance with the same channels. It also rejects null, since null's javaClass is null,
        // so that!! below cannot fail.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyColor?

        if (this.red != that!!.red) {
            return false
        }
        if (this.green != that.green) {
            return false
        }
        if (this.blue != that.blue) {
            return false
        }
        if (this.alpha != that.alpha) {
            return false
        }


        return true
    }


}
