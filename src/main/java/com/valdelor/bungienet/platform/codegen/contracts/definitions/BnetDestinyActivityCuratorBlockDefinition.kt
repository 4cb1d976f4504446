/*
 * Holds an optional integer sort priority and an optional boolean flag, and converts them to and
 * from JSON with Jackson's streaming API. serializeToJson writes only the fields that are set.
 * parseFromJson reads them back from a parser positioned on an object's start token and ignores
 * any keys it does not recognise. equals and hashCode compare the two fields by value, and the
 * hash is cached in m_hashCode after its first computation.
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

open class BnetDestinyActivityCuratorBlockDefinition(
    val quickplaySortPriority: Int?,
    val quickplaySortToFront: Boolean?
) : BnetDataModel() {
    override fun toString(): String {
        var ret: String? = null

        try {
            // A serialization exception is logged and turned into an empty string.
            ret = BnetDestinyActivityCuratorBlockDefinition.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityCura", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        var ret = m_hashCode

        if (ret == null) {
            // The total starts at 41 and is multiplied by 81 for each appended field; a null field
            // adds nothing further, so both fields null gives 41 * 81 * 81 = 269001.
            val builder = HashCodeBuilder(41, 81)

            builder.append(this.quickplaySortPriority)
            builder.append(this.quickplaySortToFront)

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) { return true }
        // Exact runtime classes must match, so a subclass instance is never equal to a base
        // instance.
        if (javaClass != other?.javaClass) { return false }

        val that = other as BnetDestinyActivityCuratorBlockDefinition

        if (this.quickplaySortPriority != that.quickplaySortPriority) { return false }
        if (this.quickplaySortToFront != that.quickplaySortToFront) { return false }

        return true
    }

    companion object {
        fun serializeToJson(obj : BnetDestinyActivityCuratorBlockDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen : JsonGenerator, obj : BnetDestinyActivityCuratorBlockDefinition, withStartAndEndObjects: Boolean) {
            // With false, only field pairs are emitted, for a caller that has already opened the
            // object.
            if (withStartAndEndObjects) { jsonGen.writeStartObject() }

            // Null fields are omitted instead of written as JSON null, and they parse back as
            // null.
            if (obj.quickplaySortPriority != null) {
                jsonGen.writeFieldName("quickplaySortPriority")
                jsonGen.writeNumber(obj.quickplaySortPriority)
            }
            if (obj.quickplaySortToFront != null) {
                jsonGen.writeFieldName("quickplaySortToFront")
                jsonGen.writeBoolean(obj.quickplaySortToFront)
            }
            if (withStartAndEndObjects) { jsonGen.writeEndObject() }
        }

        /**
         * Any parse exception, such as a wrong token type, results in null rather than
         * propagating.
         */
        @JvmStatic private val DESERIALIZER : ClassDeserializer<BnetDestinyActivityCuratorBlockDefinition?> = ClassDeserializer {
            try {
                BnetDestinyActivityCuratorBlockDefinition.parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityCuratorBlockDefinition? {
            // Precondition: the parser is on START_OBJECT; on return it is on the matching
            // END_OBJECT.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var quickplaySortPriority : Int? = null
                var quickplaySortToFront : Boolean? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val subFieldName = jp.currentName
                    // Moves from the field name to its value token.
                    jp.nextToken()

                    when (subFieldName) {
                        "quickplaySortPriority" -> {
                            // getIntValue throws on a number outside the Int range, such as
                            // 3000000000, and on a non-numeric token.
                            quickplaySortPriority = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "quickplaySortToFront" -> {
                            // getBooleanValue accepts only true or false tokens; a quoted "true"
                            // throws.
                            quickplaySortToFront = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                    // Skips the nested contents of an unknown field's object or array value; on a
                    // scalar it does nothing.
                    jp.skipChildren()
                }
                return BnetDestinyActivityCuratorBlockDefinition(quickplaySortPriority, quickplaySortToFront)
            }

            // For a non-object token, a container is skipped and null is returned.
            jp.skipChildren()
            return null
        }
    }
}
