/*
 * Models an optional float duration and an optional boolean flag, with JSON writing and reading
 * through Jackson's streaming API. serializeToJson emits only the non-null fields, parseFromJson
 * reads them back from an object the parser is positioned on, and toString returns the serialized
 * JSON. equals and hashCode both use the two fields, with the hash cached after its first
 * computation. The private DESERIALIZER maps any exception from parseFromJson to null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyVendorSaleItemActionBlockDefinition(
        val executeSeconds: Float?,
        val isPositive: Boolean?
) : BnetDataModel() {

    // region Serialization handling


    override fun toString(): String {
        var ret: String
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            // The empty string marks a failed write; a successful one always yields at least "{}".
            Logger.w("BnetDestinyVendorSaleIt", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            ret = HashCodeBuilder(0x55, 0x3)
                .append(executeSeconds)
                .append(isPositive)
                .build()
            // Both fields are vals, so the cached hash stays valid for the object's lifetime.
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact runtime-class match can be equal, so subclasses and null both compare
        // unequal.
        if (javaClass != other?.javaClass) {
            return false
        }

        val clazz = other as BnetDestinyVendorSaleItemActionBlockDefinition

        if (executeSeconds != clazz.executeSeconds) {
            return false
        }
        if (isPositive != clazz.isPositive) {
            return false
        }
        return true
    }

    // endregion

    companion object {

        /**
         * Any exception thrown by parseFromJson, such as a wrongly typed value, becomes a null
         * result here.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyVendorSaleItemActionBlockDefinition> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }

        }

        fun serializeToJson(obj: BnetDestinyVendorSaleItemActionBlockDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorSaleItemActionBlockDefinition, wrap: Boolean) {
            if (wrap) {
                generator.writeStartObject()
            }

            // Each non-null field is written in its native JSON type, e.g. 2.5 and true give
            // {"executeSeconds":2.5,"isPositive":true}, while both null gives {}.
            if (obj.executeSeconds != null) {
                generator.writeFieldName("executeSeconds")
                generator.writeNumber(obj.executeSeconds)
            }
            if (obj.isPositive != null) {
                generator.writeFieldName("isPositive")
                generator.writeBoolean(obj.isPositive)
            }

            if (wrap) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyVendorSaleItemActionBlockDefinition? {
            // The parser must be positioned on START_OBJECT; any other value is skipped over and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var executeSeconds: Float? = null
            var isPositive: Boolean? = null

            // Each pass reads the field name, moves to its value and then skips any nested
            // structure, so unknown fields are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName ?: ""
                jp.nextToken()
                // floatValue and booleanValue throw when the token is of another type, e.g.
                // "isPositive":"yes"; the exception leaves parseFromJson and is turned into null
                // only by DESERIALIZER.
                when (fieldName) {
                    "executeSeconds" -> executeSeconds = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                    "isPositive" -> isPositive = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                jp.skipChildren()
            }

            return BnetDestinyVendorSaleItemActionBlockDefinition(
                    executeSeconds = executeSeconds,
                    isPositive = isPositive

            )
        }
    }

}
