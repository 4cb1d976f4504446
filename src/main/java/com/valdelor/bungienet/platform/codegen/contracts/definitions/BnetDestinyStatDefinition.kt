/*
 * Holds a stat definition and converts it to and from JSON with Jackson's streaming generator and
 * parser. It covers its four own fields plus the hash, index and redacted fields it passes up to
 * BnetDestinyDefinition. The string serializer opens a generator on a StringWriter and hands off
 * to the generator-level serializer, which writes only non-null fields; toString reuses that path.
 * Parsing expects the parser to sit on the object's START_OBJECT token, reads it field by field,
 * and builds a new instance at END_OBJECT. hashCode keeps its result in m_hashCode for later
 * calls, and equals compares every field, treating null as a value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatAggregationType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatCategory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every field may be null, meaning it was absent or JSON null, and the serializer then omits it,
 * so a parse-then-serialize round trip drops explicit nulls.
 */
open class BnetDestinyStatDefinition (
    var displayProperties : BnetDestinyDisplayPropertiesDefinition? = null,
    val aggregationType : BnetDestinyStatAggregationType? = null,
    val hasComputedBlock : Boolean? = null,
    val statCategory : BnetDestinyStatCategory? = null,

    hash: Long? = null,
    index: Int? = null,
    redacted: Boolean? = null
) : BnetDestinyDefinition(hash, index, redacted) {

    companion object {
        fun serializeToJson(obj: BnetDestinyStatDefinition): String {
            val jsonString = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonString)
            serializeToJson(jg, obj, true)
            jg.close()
            return jsonString.toString()
        }

        /**
         * Passing false for writeStartAndEndObject writes the fields into an object the caller has
         * already opened and will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyStatDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { generator.writeStartObject() }
            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties"); BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            // Enums are written as the number in their value property, never as a name, even when
            // they were parsed from a string.
            obj.aggregationType?.let {
                generator.writeFieldName("aggregationType"); generator.writeNumber(it.value)
            }
            obj.hasComputedBlock?.let {
                generator.writeFieldName("hasComputedBlock"); generator.writeBoolean(it)
            }
            obj.statCategory?.let {
                generator.writeFieldName("statCategory"); generator.writeNumber(it.value)
            }
            // These three inherited fields are written after this class's own fields.
            obj.hash?.let {
                generator.writeFieldName("hash"); generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index"); generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted"); generator.writeBoolean(it)
            }
            if (writeStartAndEndObject) { generator.writeEndObject() }
        }

        /**
         * When the parser is not on START_OBJECT, the current value is skipped and null is
         * returned. For example, a JSON array here is consumed up to its END_ARRAY, so the
         * caller's parser stays in step.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStatDefinition? {
            // Check we're at a start object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var aggregationType: BnetDestinyStatAggregationType? = null
            var hasComputedBlock: Boolean? = null
            var statCategory: BnetDestinyStatCategory? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Walk the object
            while (true) {
                // Each pass reads one field-name token. END_OBJECT ends the walk and leaves the
                // parser on this object's closing brace.
                val fieldName = jp.nextToken()
                if (JsonToken.END_OBJECT == fieldName)
                    break
                val fieldNameStr = jp.currentName
                // Move from the field name to its value
                jp.nextToken()
                fieldNameStr?.let {
                    when (it) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "aggregationType" -> aggregationType = when {
                            // A numeric token selects the enum through fromInt, and any other
                            // non-null token, such as a string, goes through fromString on its
                            // text.
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            jp.currentToken.isNumeric -> BnetDestinyStatAggregationType.fromInt(jp.intValue)
                            else -> BnetDestinyStatAggregationType.fromString(jp.text)
                        }
                        "hasComputedBlock" -> hasComputedBlock = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "statCategory" -> statCategory = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            jp.currentToken.isNumeric -> BnetDestinyStatCategory.fromInt(jp.intValue)
                            else -> BnetDestinyStatCategory.fromString(jp.text)
                        }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {} // Skip it
                    }
                }
                // After a scalar value this does nothing. An unknown field holding an object or
                // array is skipped to its closing token, so the next nextToken reads the following
                // field name.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, and a key that appears twice keeps its last
            // value.
            return BnetDestinyStatDefinition(displayProperties, aggregationType, hasComputedBlock, statCategory,
                    hash, index, redacted)
        }

        /**
         * Any exception from parsing, IOException included, becomes a null result instead of
         * propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (_any: Exception) { null } }
    }

    override fun toString(): String {
        // A serialization failure is logged and yields an empty string rather than an exception.
        val toStr: String? = try { serializeToJson(this) } catch (_any : Exception) { Logger.w("BnetDestinyStatDefiniti", "Failed to serialize "); null }
        return toStr ?: ""
    }

    override fun hashCode() : Int {
        // The first call builds the hash and stores it in m_hashCode, and later calls return that
        // stored value without recomputing.
        return m_hashCode ?: run {
            // Values are appended in a fixed order, so reordering these lines changes every hash.
            val builder = HashCodeBuilder(5, 41)
            builder.append(displayProperties)
            // Only creates a lambda without invoking it, so the enum value is not hashed
            aggregationType?.let { { builder.append(it.value) } }
            builder.append(hasComputedBlock)
            // Only creates a lambda without invoking it, so the enum value is not hashed
            statCategory?.let { { builder.append(it.value) } }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            val hashCode = builder.build()
            m_hashCode = hashCode
            hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        @Suppress("CascadeIf")
        if (this === other) return true
        else if(javaClass != other?.javaClass) return false
        // Because of the javaClass check above, other has exactly this class here, so the cast
        // cannot fail, and a subclass instance never equals a base instance.
        val obj = other as BnetDestinyStatDefinition
        // Each line reads: if this side is null, the other side must be null too; otherwise the
        // two values must be equal.
        if (if (displayProperties == null) obj.displayProperties != null else displayProperties != obj.displayProperties) return false
        if (if (aggregationType == null) obj.aggregationType != null else aggregationType != obj.aggregationType) return false
        if (if (hasComputedBlock == null) obj.hasComputedBlock != null else hasComputedBlock != obj.hasComputedBlock) return false
        if (if (statCategory == null) obj.statCategory != null else statCategory != obj.statCategory) return false
        if (if (hash == null) obj.hash != null else hash != obj.hash) return false
        if (if (index == null) obj.index != null else index != obj.index) return false
        if (if (redacted == null) obj.redacted != null else redacted != obj.redacted) return false
        return true
    }
}
