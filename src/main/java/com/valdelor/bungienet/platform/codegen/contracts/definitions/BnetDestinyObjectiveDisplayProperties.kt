/*
 * Holds an optional activity hash and an optional preview-screen flag, and converts them to and
 * from JSON with Jackson's streaming API. serializeToJson writes only the fields that are not
 * null. parseFromJson reads them back from a parser that is already on the object's opening brace,
 * so a field that was null is written as a missing key and comes back as null. equals compares
 * both fields, and hashCode builds from the same two values and caches the result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyObjectiveDisplayProperties(
    val activityHash: Long?,
    val displayOnItemPreviewScreen: Boolean?,
) : BnetDataModel() {

    override fun toString() = try { serializeToJson(this) } catch (e: Exception) { Logger.w(TAG, "Failed to serialize "); null }
            ?: ""

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode, and later calls return the stored value
        // without reading the fields again.
        var hc = m_hashCode
        if (hc == null) {
            val hcb = HashCodeBuilder(0x29, 0x61)
            hcb.append(activityHash)
            hcb.append(displayOnItemPreviewScreen)
            hc = hcb.build()
            m_hashCode = hc
        }
        return hc!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check means an instance of a subclass
        // of this open class never equals a base instance that has the same fields, which keeps
        // equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyObjectiveDisplayProperties

        if (activityHash != other.activityHash) return false
        if (displayOnItemPreviewScreen != other.displayOnItemPreviewScreen) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyObjectiveDis"

        private val DESERIALIZER = ClassDeserializer { jp: JsonParser -> try { parseFromJson(jp) } catch (e: Exception) { null } }


        fun serializeToJson(obj: BnetDestinyObjectiveDisplayProperties): String {
            val strWriter = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return strWriter.toString()
        }

        /**
         * When writeStartAndEndObject is false, the caller must already have opened an object,
         * which lets these fields be merged into an enclosing one.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyObjectiveDisplayProperties, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) jgen.writeStartObject()

                // A null property is left out entirely rather than written as JSON null, and
                // parseFromJson turns the missing key back into null.
                if (obj.activityHash != null) {
                    val value = obj.activityHash
                    jgen.writeFieldName("activityHash")
                    jgen.writeNumber(value)
                }

                if (obj.displayOnItemPreviewScreen != null) {
                    val value = obj.displayOnItemPreviewScreen
                    jgen.writeFieldName("displayOnItemPreviewScreen")
                    jgen.writeBoolean(value)
                }

            if (writeStartAndEndObject) jgen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyObjectiveDisplayProperties? {
            // The parser must already be on START_OBJECT. Any other token, such as an array, is
            // skipped together with its contents and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityHash: Long? = null
            var displayOnItemPreviewScreen: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "activityHash" -> {
                        activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                    }
                    "displayOnItemPreviewScreen" -> {
                        displayOnItemPreviewScreen = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                }
                // This skips the contents when the value is an object or an array, such as an
                // unknown nested field, so the next nextToken lands on the following field name.
                // For scalars it does nothing.
                jp.skipChildren()
            }
            // Missing keys leave their properties null, so parsing {"activityHash":7} gives
            // activityHash 7 and displayOnItemPreviewScreen null.
            return BnetDestinyObjectiveDisplayProperties(activityHash, displayOnItemPreviewScreen)
        }
    }
}
