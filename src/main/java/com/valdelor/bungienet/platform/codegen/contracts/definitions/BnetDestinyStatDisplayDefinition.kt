/*
 * Holds a stat hash, a maximum value, a numeric flag and a list of interpolation points, and
 * converts them to and from JSON with Jackson streaming calls. Serialization writes only non-null
 * fields and writes the list as an array, each element through BnetInterpolationPoint's
 * serializer. Parsing walks the object one field at a time from START_OBJECT, builds the list
 * element by element, and then constructs the instance. hashCode stores its result in m_hashCode,
 * and equals compares the list by position.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.interpolation.BnetInterpolationPoint
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Unlike BnetDestinyStatDefinition, every constructor parameter must be passed, though each may be
 * null.
 */
open class BnetDestinyStatDisplayDefinition (
    val statHash : Long?,
    val maximumValue : Int?,
    val displayAsNumeric : Boolean?,
    val displayInterpolation : MutableList<BnetInterpolationPoint>?
) : BnetDataModel() {

    companion object {
        fun serializeToJson(obj: BnetDestinyStatDisplayDefinition): String {
            val jsonString = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonString)
            serializeToJson(jg, obj, true)
            jg.close()
            return jsonString.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyStatDisplayDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { generator.writeStartObject() }
            obj.statHash?.let {
                generator.writeFieldName("statHash"); generator.writeNumber(it)
            }
            obj.maximumValue?.let {
                generator.writeFieldName("maximumValue"); generator.writeNumber(it)
            }
            obj.displayAsNumeric?.let {
                generator.writeFieldName("displayAsNumeric"); generator.writeBoolean(it)
            }
            // An empty list is written as [], while a null list is left out entirely.
            obj.displayInterpolation?.let {
                generator.writeFieldName("displayInterpolation")
                generator.writeStartArray()
                    it.forEach {
                        arrayVal -> BnetInterpolationPoint.serializeToJson(generator, arrayVal, true)
                    }
                generator.writeEndArray()
            }
            if (writeStartAndEndObject) { generator.writeEndObject() }
        }

        /**
         * When the parser is not on START_OBJECT, the value is skipped and null is returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStatDisplayDefinition? {
            // Check we're at a start object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var statHash: Long? = null
            var maximumValue: Int? = null
            var displayAsNumeric: Boolean? = null
            var displayInterpolation: MutableList<BnetInterpolationPoint>? = null

            // Walk the object
            while (true) {
                val fieldName = jp.nextToken()
                if (JsonToken.END_OBJECT == fieldName)
                    break
                val fieldNameStr = jp.currentName
                // Move from the field name to its value
                jp.nextToken()
                fieldNameStr?.let {
                    when (it) {
                        "statHash" -> statHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "maximumValue" -> maximumValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "displayAsNumeric" -> displayAsNumeric = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "displayInterpolation" -> {
                            // The list is assigned before the token is checked. A key present with
                            // null or with a non-array value therefore yields an empty list rather
                            // than null; for example, "displayInterpolation": null parses to an
                            // empty list.
                            val list = ArrayList<BnetInterpolationPoint>()
                            displayInterpolation = list
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (true) {
                                    // Each nextToken moves to the next element's first token.
                                    // END_ARRAY ends the loop and leaves the parser on the array's
                                    // closing bracket.
                                    val arrayVal = jp.nextToken()
                                    if (JsonToken.END_ARRAY == arrayVal)
                                        break
                                    // JSON null elements, and elements for which parseFromJson
                                    // returns null, are dropped. For example, [null, {…}] can
                                    // yield at most one element.
                                    val arrayElement = if (arrayVal == JsonToken.VALUE_NULL) null else BnetInterpolationPoint.parseFromJson(jp)
                                    arrayElement?.let { list.add(it) }
                                }
                            }
                        }
                        else -> {} // Skip it
                    }
                }
                // Skips the body of an unknown object or array so that the next token read is a
                // field name. After displayInterpolation the parser already sits on END_ARRAY, and
                // this call does nothing.
                jp.skipChildren()
            }

            // Fields whose keys are missing stay null, including displayInterpolation.
            return BnetDestinyStatDisplayDefinition(statHash, maximumValue, displayAsNumeric, displayInterpolation)
        }

        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (_any: Exception) { null } }
    }

    override fun toString(): String {
        // A serialization failure is logged and yields an empty string rather than an exception.
        val toStr: String? = try { serializeToJson(this) } catch (_any : Exception) { Logger.w("BnetDestinyStatDisplayD", "Failed to serialize "); null }
        return toStr ?: ""
    }

    override fun hashCode() : Int {
        return m_hashCode ?: run {
            // List elements are appended in order, so the same points in a different order usually
            // hash differently. A null list adds nothing, the same as an empty list.
            val hash = HashCodeBuilder(91, 77).append(statHash)
                .append(maximumValue)
                .append(displayAsNumeric)
                .also { this.displayInterpolation?.forEach { hashable -> it.append(hashable) } }
                .build()
            m_hashCode = hash
            hash
        }
    }

    override fun equals(other: Any?): Boolean {
        @Suppress("CascadeIf")
        if (this === other) return true
        else if(javaClass != other?.javaClass) return false
        val obj = other as BnetDestinyStatDisplayDefinition
        if (if (statHash == null) obj.statHash != null else statHash != obj.statHash) return false
        if (if (maximumValue == null) obj.maximumValue != null else maximumValue != obj.maximumValue) return false
        if (if (displayAsNumeric == null) obj.displayAsNumeric != null else displayAsNumeric != obj.displayAsNumeric) return false
        // Lists match only when they have the same size and equal elements at each position. A
        // null list equals only another null list.
        if (displayInterpolation != obj.displayInterpolation) return false
        return true
    }
}
