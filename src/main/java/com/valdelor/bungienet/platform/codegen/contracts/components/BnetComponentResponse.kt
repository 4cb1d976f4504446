/*
 * Holds the privacy and disabled flags of a component response and converts them to and from JSON
 * through Jackson's streaming generator and parser. parseFromJson collects fields into temporaries
 * and builds the instance once the object ends. serializeToJson writes only non-null fields, so an
 * absent field and a null field both read back as null. hashCode is built once and cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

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

open class BnetComponentResponse
(
    // The privacy setting of this component's data.
    privacy: BnetComponentPrivacySetting?,

    // If this is true, then this component is disabled.
    val disabled: Boolean?
) : BnetDataModel() {

    // The privacy setting of this component's data.
    var privacy: BnetComponentPrivacySetting? = null

    init {
        this.privacy = privacy
    }

    // Returns the JSON form; if serialisation throws, it logs a warning and returns an empty
    // string.
    override fun toString(): String {
        var retval = ""

        try {
            retval = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetComponentResponse", "Failed to serialize ")
        }
        return retval
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance never equals a subclass instance, even when
        // privacy and disabled match.
        if (javaClass != other?.javaClass) return false
        val hashObject: BnetComponentResponse = other as BnetComponentResponse
        if (this.privacy !== hashObject.privacy) return false
        if (this.disabled != hashObject.disabled) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = m_hashCode
        if (hc == null) {
            val hb = HashCodeBuilder(57, 59)
            // Builds a lambda that is never invoked, so privacy is not part of the hash.
            this.privacy?.let { { hb.append(it.value) } }
            hb.append(this.disabled)
            hc = hb.build()
            m_hashCode = hc
        }
        return hc
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetComponentResponse): String {
             val writer = StringWriter()
             val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
             // Closing the generator flushes its buffer into the writer; reading the writer before
             // that could return incomplete text.
             serializeToJson(generator, obj, true)
             generator.close()
             return writer.toString()
        }


        /**
         * With writeStartAndEnd false, only the field entries are written, for a caller that has
         * already opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetComponentResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // privacy is written as its number, e.g. 1 for Public, which parseFromJson reads
                // back through fromInt.
                generator.writeNumber(obj.privacy!!.value)
            }

            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled!!)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetComponentResponse? {

            var returnObject: BnetComponentResponse? = null
            var currentName: String? = null
            var tmpprivacy: BnetComponentPrivacySetting? = null
            var tmpdisabled: Boolean? = null
            // The parser must sit on START_OBJECT; any other value is skipped whole and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name, steps to its value and handles it. Unknown fields are
            // ignored, and a repeated field keeps its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                currentName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if ("privacy".equals(currentName)) {
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        tmpprivacy = null
                    } else if (jp.currentToken.isNumeric) {
                        tmpprivacy = BnetComponentPrivacySetting.Companion.fromInt(jp.intValue)
                    } else {
                        tmpprivacy = BnetComponentPrivacySetting.Companion.fromString(jp.text)
                    }
                } else if ("disabled".equals(currentName)) {
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        tmpdisabled = null
                    } else {
                        tmpdisabled = jp.booleanValue
                    }
                }
                // Skips the nested content of an object or array value so the next nextToken lands
                // on the following field name; on a scalar it does nothing.
                jp.skipChildren()
            }

            returnObject = BnetComponentResponse(tmpprivacy, tmpdisabled)

            return returnObject
        }
    }



}
