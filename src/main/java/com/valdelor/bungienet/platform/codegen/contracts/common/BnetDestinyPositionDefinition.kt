package com.valdelor.bungienet.platform.codegen.contracts.common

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
 * Represents a position given by x, y and z coordinates.
 */
open class BnetDestinyPositionDefinition(
    /**
     * The x coordinate.
     */
    val x: Int?,
    /**
     * The y coordinate.
     */
    val y: Int?,
    /**
     * The z coordinate.
     */
    val z: Int?) : BnetDataModel() {
    companion object {
        /**
         * Creates an instance of BnetDestinyPositionDefinition, for use by the json utils.
         *
         * You should not use this directly.
         */
        private val DESERIALIZER = ClassDeserializer {
            // Any exception thrown while parsing, including an out-of-range coordinate, becomes
            // null here instead of reaching the caller.
            try {
                BnetDestinyPositionDefinition.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes the object to json

         * @param obj The object to serialize
         * *
         * @return The corresponding json string
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(obj: BnetDestinyPositionDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            // Closing the generator flushes its buffered output into the writer before it is read.
            return writer.toString()
        }

        /**
         * Serializes the object using the provided json generator.  Use this if you need to call this as
         * part of a larger serialization operation.

         * @param jg The json generator to use
         * *
         * @param obj The object to serialize
         * *
         * @param wrapInObject Whether or not to wrap the field values in a json object, if false then you must
         * *                     have already started a json object
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPositionDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            // Null coordinates are left out, so a position with only x = 1 set serializes as
            // {"x":1}.
            obj.x?.let { value ->
                jg.writeFieldName("x")
                jg.writeNumber(value)
            }
            obj.y?.let { value ->
                jg.writeFieldName("y")
                jg.writeNumber(value)
            }
            obj.z?.let { value ->
                jg.writeFieldName("z")
                jg.writeNumber(value)
            }

            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Parses the json string into an object instance

         * @param jp The json parser to parse from
         * *
         * @return The deserialized object, or null if it could not be constructed
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPositionDefinition? {
            // The parser must already be on the object's START_OBJECT. Any other value is skipped
            // whole and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var x: Int? = null
            var y: Int? = null
            var z: Int? = null

    
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val nameText = jp.currentName
                jp.nextToken()

                when (nameText) {
                    "x" -> {
                        // intValue throws when the number lies outside Int range. That exception
                        // leaves parseFromJson, and DESERIALIZER turns it into null.
                        x = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "y" -> {
                        y = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "z" -> {
                        z = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    else -> {}
                }
                // Skips an object or array given for an unknown field, e.g. {"w": {...}}, so the
                // loop resumes at the next field name.
                jp.skipChildren()
            }

            return BnetDestinyPositionDefinition(x, y, z)
        }
    }

    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        } ?: kotlin.run {
            // HashCodeBuilder rejects even seeds, so both numbers must stay odd. The result is
            // stored in m_hashCode and reused on later calls.
            val cachedHashCode = HashCodeBuilder(49, 43)
            cachedHashCode.append(x)
            cachedHashCode.append(y)
            cachedHashCode.append(z)
            cachedHashCode.build().let {
                m_hashCode = it
                return it
            }
        }
    }


    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals a base instance.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val otherObj = obj as BnetDestinyPositionDefinition

        // A null coordinate equals only null, so (1, null, 0) differs from (1, 0, 0).
        if (x != otherObj.x) {
            return false
        }
        if (y != otherObj.y) {
            return false
        }
        if (z != otherObj.z) {
            return false
        }
        return true
    }


    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPositionDefi", "Failed to serialize ")
        }
        // A serialization failure is logged and an empty string returned, so toString never
        // throws.
        return ""
    }

}
