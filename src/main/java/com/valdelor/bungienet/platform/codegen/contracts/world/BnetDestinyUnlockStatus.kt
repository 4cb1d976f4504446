/*
 * Models one unlock entry made of an optional hash and an optional set flag, and maps it to and
 * from a JSON object with Jackson's streaming parser and generator. parseFromJson fills two locals
 * field by field and builds the instance at the end. serializeToJson writes back only the non-null
 * fields, and toString exposes that JSON. hashCode is computed once from both fields and kept in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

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

open class BnetDestinyUnlockStatus(
    unlockHash: Long?,
    isSet: Boolean?
) : BnetDataModel() {
    val unlockHash: Long? = unlockHash
    val isSet: Boolean? = isSet

    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyUnlockStatus", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // HashCodeBuilder starts at 27 and multiplies by 73 on each append, and a null appends
        // zero. For example, unlockHash 5 with isSet null gives (27*73+5)*73 = 144248.
        return m_hashCode ?: HashCodeBuilder(27, 73)
            .also { b ->
                b.append(unlockHash)
                b.append(isSet)
            }
            .build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyUnlockStatus

        // Both comparisons are on nullable boxed values, so null matches only null and non-null
        // values must be equal.
        if (unlockHash != other.unlockHash) return false
        if (isSet != other.isSet) return false

        return true
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyUnlockStatus> =
            ClassDeserializer {
                // If anything goes wrong we just return null
                try {
                    parseFromJson(it)
                } catch (e: Exception) {
                    null
                }
            }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyUnlockStatus? {
            // Only a value that begins with an opening brace is parsed. Any other value is skipped
            // and reported as null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var unlockHash: Long? = null
            var isSet: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "unlockHash" -> {
                        // A non-null token that is not a number makes jp.longValue throw. The
                        // exception propagates out of parseFromJson as an IOException.
                        unlockHash = if (jp.currentToken != JsonToken.VALUE_NULL) {
                            jp.longValue
                        } else {
                            null
                        }
                    }
                    "isSet" -> {
                        // jp.booleanValue accepts only true and false tokens. Any other non-null
                        // token throws in the same way.
                        isSet = if (jp.currentToken != JsonToken.VALUE_NULL) {
                            jp.booleanValue
                        } else {
                            null
                        }
                    }
                }
                // Skips the whole value of an unknown key when it is an object or array, so the
                // loop resumes at the next field name.
                jp.skipChildren() // skip any children that another impl might have, defense against breaking changes
            }
            return BnetDestinyUnlockStatus(unlockHash, isSet)
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyUnlockStatus, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            // Null fields are left out rather than written as null, while isSet false is still
            // written. For example, unlockHash 5 with isSet null serializes to {"unlockHash":5}.
            obj.unlockHash?.let { v ->
                generator.writeFieldName("unlockHash")
                generator.writeNumber(v)
            }
            obj.isSet?.let { v ->
                generator.writeFieldName("isSet")
                generator.writeBoolean(v)
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyUnlockStatus): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its output into the writer before the text is read.
            generator.close()
            return writer.toString()
        }
    }
}
