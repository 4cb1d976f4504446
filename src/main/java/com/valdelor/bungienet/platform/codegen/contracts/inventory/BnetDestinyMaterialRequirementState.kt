/*
 * Holds one material requirement as an optional item hash, count and stack size, and converts it
 * to and from a flat JSON object with streaming Jackson calls. It is used on its own and as the
 * element type read and written by the set state's list. For that use, serializeToJson can write
 * onto an existing generator, and parseFromJson leaves the parser on the object's closing token.
 * Equality and hashing cover all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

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

/**
 * Represents the state of a single material requirement. */
open class BnetDestinyMaterialRequirementState(
            val itemHash: Long?, 
            val count: Int?, 
            val stackSize: Int?
            ) : BnetDataModel() {

    override fun toString(): String {
        // Logs a warning and returns an empty string if serialization throws.
        return try { serializeToJson(this) } catch (ex: Exception) { Logger.w("BnetDestinyMaterialRequ", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // Computed once and cached in m_hashCode; with all three fields null the result is
        // 41*49*49*49 = 4823609.
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(41, 49)
                        .append(itemHash)
                        .append(count)
                        .append(stackSize)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs: BnetDestinyMaterialRequirementState = other as BnetDestinyMaterialRequirementState
            if (itemHash != rhs.itemHash) return false
                    if (count != rhs.count) return false
                    if (stackSize != rhs.stackSize) return false
        return true
    }

    companion object {

        /**
         * Parses a BnetDestinyMaterialRequirementState, returning null on failure
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMaterialRequirementState> = ClassDeserializer { jp ->
            try {
                // Any exception, including one from a null parser, gives null.
                parseFromJson(jp!!)
            }
            catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyMaterialRequirementState): String {
            var writer: StringWriter = StringWriter()
            val jgen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            // Closing flushes the generator so the writer holds the full JSON text.
            jgen.close()
            return writer.toString()
        }

        /**
         * Each null field is left out, so an all-null state writes {}; with writeStartAndEnd false
         * not even the braces are written.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyMaterialRequirementState, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // itemHash
                        var tmp_itemHash: Long? = obj.itemHash
                        if (tmp_itemHash != null) {
                            jgen.writeFieldName("itemHash")
                            jgen.writeNumber(tmp_itemHash)
                        }

                // count
                        var tmp_count: Int? = obj.count
                        if (tmp_count != null) {
                            jgen.writeFieldName("count")
                            jgen.writeNumber(tmp_count)
                        }

                // stackSize
                        var tmp_stackSize: Int? = obj.stackSize
                        if (tmp_stackSize != null) {
                            jgen.writeFieldName("stackSize")
                            jgen.writeNumber(tmp_stackSize)
                        }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMaterialRequirementState? {
            // On any token other than START_OBJECT the value is skipped and null is returned; the
            // set state's list parser drops such entries.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var itemHash: Long? = null
                    var count: Int? = null
                    var stackSize: Int? = null
            
            var fieldName: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to field value
                // A JSON null sets the field to null; intValue on a number outside the Int range
                // makes Jackson throw, and that error leaves this method as an IOException.
                when (fieldName) {
                    "itemHash" -> itemHash =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                            "count" -> count =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            "stackSize" -> stackSize =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                    else -> {}
                }
                // Skips nested objects or arrays of unknown fields so the next token is a field
                // name or END_OBJECT.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, so {} parses to an instance with all three
            // values null.
            return BnetDestinyMaterialRequirementState(
                itemHash,
                            count,
                            stackSize
                        )
        }
    }
}
