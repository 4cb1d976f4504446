/*
 * Holds a stat group definition and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads an object token by token and hands each stat entry and override to the
 * parser of its own type. serializeToJson writes the same fields in a fixed order and hands nested
 * values to those types' writers. The hash, index and redacted values are passed up to
 * BnetDestinyDefinition. equals compares every field, and hashCode builds its value once and
 * caches it in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Used to group up a series of calculated stats in the game UI.
 */
open class BnetDestinyStatGroupDefinition(
        /**
         * The maximum value for all items in this group. Irrelevant if not displaying progress bars.
         */
        val maximumValue: Int?,
        /**
         * Used for ordering this when showing it in the UI. Lowest to highest.
         */
        val uiPosition: Int?,
        /**
         * The scaled stat entries of this group.
         */
        val scaledStats: List<BnetDestinyStatDisplayDefinition>?,
        /**
         * Used to override stat entries in the groups, keyed by stat hash.
         */
        val overrides: Map<Long, BnetDestinyStatOverrideDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON text from serializeToJson; if writing throws, it logs a warning under TAG
     * and returns an empty string instead of passing the exception on.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return json ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode is declared in a superclass and holds the result after the first call, so the
        // builder runs only when that cache is still null.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Seed and multiplier for HashCodeBuilder, which rejects even values, so any
            // replacement must also be an odd pair.
            val builder = HashCodeBuilder(0x3f, 0x25)
            builder.append(maximumValue)
            builder.append(uiPosition)
            // Elements are appended one by one, so a null list and an empty list both add nothing
            // and hash the same; that is allowed because equal objects still get equal hashes.
            scaledStats?.forEach {
                builder.append(it)
            }
            builder.append(overrides)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)

            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class is never
        // equal to a plain instance, even when every field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyStatGroupDefinition

        if (maximumValue != other.maximumValue) return false
        if (uiPosition != other.uiPosition) return false
        // List and map comparison is element by element, so nested definitions need their own
        // equals for two parsed copies to match.
        if (scaledStats != other.scaledStats) return false
        if (overrides != other.overrides) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {
        private const val TAG: String = "BnetDestinyStatGroupDef"

        /**
         * These keys are used on both the write and the read path, so renaming one changes the
         * JSON format in both directions.
         */
        private const val JSON_KEY_MAXIMUMVALUE: String = "maximumValue"
        private const val JSON_KEY_UIPOSITION: String = "uiPosition"
        private const val JSON_KEY_SCALEDSTATS: String = "scaledStats"
        private const val JSON_KEY_OVERRIDES: String = "overrides"
        private const val JSON_KEY_HASH: String = "hash"
        private const val JSON_KEY_INDEX: String = "index"
        private const val JSON_KEY_REDACTED: String = "redacted"

        /**
         * Adapts parseFromJson to ClassDeserializer: any exception, including an IOException or an
         * override key that is not a number, yields null instead of being thrown.
         */
        val DESERIALIZER = ClassDeserializer {
            var decodedValue: BnetDestinyStatGroupDefinition? = null
            try {
                decodedValue = parseFromJson(it)
            } catch (e: Exception) {
            }
            decodedValue
        }

        /**
         * Each null field is left out entirely, so on reading, an absent key and an explicit null
         * both come back as null. With writeStartAndEnd false the caller must already have opened
         * an object and must close it, which lets these fields be merged into an enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyStatGroupDefinition, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.maximumValue?.also { value ->
                generator.writeFieldName(JSON_KEY_MAXIMUMVALUE)
                generator.writeNumber(value)
            }

            obj.uiPosition?.also { value ->
                generator.writeFieldName(JSON_KEY_UIPOSITION)
                generator.writeNumber(value)
            }

            // Each stat entry is written as a complete object, so the array holds one object per
            // list element, in list order.
            obj.scaledStats?.also { objects ->
                generator.writeFieldName(JSON_KEY_SCALEDSTATS)
                generator.writeStartArray()

                objects.forEach {
                    BnetDestinyStatDisplayDefinition.serializeToJson(generator, it, true)
                }

                generator.writeEndArray()
            }

            // JSON object keys must be strings, so each Long key is written as its decimal text;
            // for example, key 42 becomes the field name "42", and parseFromJson turns it back
            // into 42L with toLong.
            obj.overrides?.also { objects ->
                generator.writeFieldName(JSON_KEY_OVERRIDES)
                generator.writeStartObject()

                objects.forEach {
                    generator.writeFieldName(it.key.toString())
                    BnetDestinyStatOverrideDefinition.serializeToJson(generator, it.value, true)
                }

                generator.writeEndObject()
            }

            obj.hash?.also {
                generator.writeFieldName(JSON_KEY_HASH)
                generator.writeNumber(it)
            }

            obj.index?.also {
                generator.writeFieldName(JSON_KEY_INDEX)
                generator.writeNumber(it)
            }

            obj.redacted?.also {
                generator.writeFieldName(JSON_KEY_REDACTED)
                generator.writeBoolean(it)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Creates a generator over an in-memory writer from the shared factory, and closes it
         * before reading the writer so that any buffered output is flushed first.
         */
        fun serializeToJson(obj: BnetDestinyStatGroupDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStatGroupDefinition? {
            // The parser must be positioned on this object's START_OBJECT. Any other value, such
            // as a number or an array, is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var maximumValue: Int? = null
            var uiPosition: Int? = null
            var scaledStats: MutableList<BnetDestinyStatDisplayDefinition>? = null
            var overrides: MutableMap<Long, BnetDestinyStatOverrideDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a field name, moves to its value, handles the known keys and then
            // calls skipChildren. That call does nothing for a scalar or for an array or object
            // already consumed. For an unknown key with an object value, such as "extra":{"a":1},
            // it skips to the end of that value so the loop resumes at the next field name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                when (fieldName) {
                    JSON_KEY_MAXIMUMVALUE -> {
                        maximumValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    JSON_KEY_UIPOSITION -> {
                        uiPosition = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    JSON_KEY_SCALEDSTATS -> {
                        // A present key whose value is not an array still produces an empty list,
                        // not null. Null array items are dropped, so [null, {...}] yields one
                        // entry.
                        val fieldValue: MutableList<BnetDestinyStatDisplayDefinition> = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyStatDisplayDefinition.parseFromJson(jp)
                                item?.also { fieldValue.add(it) }
                            }
                        }
                        scaledStats = fieldValue
                    }
                    JSON_KEY_OVERRIDES -> {
                        // LinkedHashMap keeps the overrides in document order, and serializeToJson
                        // writes them back in that order. As with scaledStats, a value that is not
                        // an object leaves an empty map.
                        val fieldValue: MutableMap<Long, BnetDestinyStatOverrideDefinition> = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {

                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The current token here is the field name; a name that is not a
                                // decimal long makes toLong throw NumberFormatException out of
                                // parseFromJson.
                                val mapKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()

                                jp.nextToken()
                                val mapValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyStatOverrideDefinition.parseFromJson(jp)

                                // An entry whose value is JSON null or fails to parse is left out;
                                // if a key repeats, the last value wins.
                                if (mapKey != null && mapValue != null) {
                                    fieldValue[mapKey] = mapValue
                                }
                            }

                        }
                        overrides = fieldValue
                    }
                    JSON_KEY_HASH -> {
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    JSON_KEY_INDEX -> {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    JSON_KEY_REDACTED -> {
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                jp.skipChildren()
            }
            // Keys missing from the input stay null, and a field that appears twice keeps the last
            // value read.
            return BnetDestinyStatGroupDefinition(maximumValue, uiPosition, scaledStats, overrides, hash, index, redacted)
        }
    }
}
