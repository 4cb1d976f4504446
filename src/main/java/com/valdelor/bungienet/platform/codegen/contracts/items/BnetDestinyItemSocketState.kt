/*
 * Models the state of one socket: an optional plugHash, two optional flags and an optional list of
 * integers, converted to and from JSON with Jackson's streaming API. serializeToJson leaves out
 * null fields and writes enableFailIndexes as a JSON array, and parseFromJson reads the same shape
 * and ignores unknown fields. BnetDestinyItemSocketsComponent calls both methods for each element
 * of its sockets list. equals compares all four fields, while hashCode adds each list element in
 * order and keeps the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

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

open class BnetDestinyItemSocketState(
    var plugHash: Long?,
    val isEnabled: Boolean?,
    val isVisible: Boolean?,
    val enableFailIndexes: List<Int>?
) : BnetDataModel() {

    override fun toString(): String {
        // If serialization throws, a warning is logged and toString returns an empty string.
        val str = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSocketSt", "Failed to serialize ")
            null
        }
        return str ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode; later calls return that
        // stored value without reading the fields.
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(77, 73)
            builder.append(plugHash)
            builder.append(isEnabled)
            builder.append(isVisible)
            // A null list and an empty list both add nothing, so they hash alike even though
            // equals tells them apart.
            if (enableFailIndexes != null) {
                for (_enableFailIndexes in enableFailIndexes) {
                    builder.append(_enableFailIndexes)
                }
            }
            val result = builder.build()
            m_hashCode = result
            return result!!
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val that = other as BnetDestinyItemSocketState
        if (plugHash != that.plugHash)
            return false
        if (isEnabled != that.isEnabled)
            return false
        if (isVisible != that.isVisible)
            return false
        // List equality checks size and elements in order, so [1,2] and [2,1] are not equal.
        if (enableFailIndexes != that.enableFailIndexes)
            return false
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemSocketState): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDestinyItemSocketState,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // plugHash is a var, so it is copied into a local that the compiler can treat as
            // non-null for writeNumber.
            val plugHash = obj.plugHash
            if (plugHash != null) {
                generator.writeFieldName("plugHash")
                generator.writeNumber(plugHash)
            }
            if (obj.isEnabled != null) {
                val isEnabled = obj.isEnabled!!
                generator.writeFieldName("isEnabled")
                generator.writeBoolean(isEnabled)
            }
            if (obj.isVisible != null) {
                val isVisible = obj.isVisible!!
                generator.writeFieldName("isVisible")
                generator.writeBoolean(isVisible)
            }
            if (obj.enableFailIndexes != null) {
                generator.writeFieldName("enableFailIndexes")
                generator.writeStartArray()
                // Each element is written as a plain number inside the array, for example [0,2].
                for (enableFailIndexes in obj.enableFailIndexes) {
                    generator.writeNumber(enableFailIndexes)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Any exception from parseFromJson, including one from a null parser through the
                // !!, turns into a null result.
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketState? {
            // The parser must be on the object's opening brace; otherwise the value is skipped and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var plugHash: Long? = null
            var isEnabled: Boolean? = null
            var isVisible: Boolean? = null
            var enableFailIndexes: MutableList<Int>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // A value of the wrong type, such as a string for isEnabled, makes the Jackson
                // value getter throw, and the exception leaves this method.
                when (fieldName) {
                    "plugHash" -> plugHash =
                        if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "isEnabled" -> isEnabled =
                        if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "isVisible" -> isVisible =
                        if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "enableFailIndexes" -> {
                        // The list is created before the token check, so a JSON null or any
                        // non-array value gives an empty list rather than null; enableFailIndexes
                        // stays null only when the field is missing.
                        val list = ArrayList<Int>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [1,null,3] becomes [1,3].
                                val item = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                if (item != null) {
                                    list.add(item)
                                }
                            }
                        }
                        enableFailIndexes = list
                    }
                }
                // After the array branch the parser is on END_ARRAY and this does nothing; for an
                // unknown nested value it skips to the end of that value so the loop stays at this
                // object's level.
                jp.skipChildren()
            }
            return BnetDestinyItemSocketState(plugHash, isEnabled, isVisible, enableFailIndexes)
        }
    }

}
