/*
 * Holds a list of difficulty tier definitions plus the inherited hash, index and redacted values,
 * and converts it to and from JSON with Jackson. serializeToJson writes only the non-null fields
 * and hands each tier to that type's own serializer. parseFromJson reads fields in any order,
 * ignores unknown keys and builds the object once the closing brace is reached. toString goes
 * through the string serializer, and DESERIALIZER wraps parseFromJson so that any exception
 * becomes null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyActivityDifficultyTierCollectionDefinition(
        val difficultyTiers: List<BnetDestinyActivityDifficultyTierDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
        ) : BnetDestinyDefinition(
        hash,
        index,
        redacted) {

    override fun toString(): String {
        return try {
            // Any serialization exception is logged and turned into an empty string, so toString
            // itself does not throw.
            BnetDestinyActivityDifficultyTierCollectionDefinition.serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityDiff", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and reused afterwards, so later calls skip the
        // builder.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(65, 25)
            // Tiers are appended in list order, so reordering them changes the hash. A null list
            // and an empty list both add nothing and hash the same, which keeps the hashCode
            // contract because equal objects still get equal hashes.
            this.difficultyTiers?.let { m_difficultyTiers -> m_difficultyTiers.forEach { builder.append(it) } }
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    @Suppress("NAME_SHADOWING")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class.
        if (javaClass != other?.javaClass) {
            return false
        }
        val other = other as BnetDestinyActivityDifficultyTierCollectionDefinition
        // The lists are compared element by element through each tier's equals. A null list equals
        // only another null list, not an empty one.
        if (this.difficultyTiers != other.difficultyTiers) {
            return false
        }
        if (this.hash != other.hash) {
            return false
        }
        if (this.index != other.index) {
            return false
        }
        if (this.redacted != other.redacted) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Every exception from parsing, including IOException, is swallowed and reported as null.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyActivityDifficultyTierCollectionDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityDifficultyTierCollectionDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer before the string
            // is read.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Passing wrapObject as false lets a caller write these fields into an object it has
         * already opened. Null fields are left out entirely rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityDifficultyTierCollectionDefinition, wrapObject: Boolean) {
            if (wrapObject) {
                generator.writeStartObject()
            }
            obj.difficultyTiers?.let { m_difficultyTiers ->
                generator.writeFieldName("difficultyTiers")
                generator.writeStartArray()
                for (value in m_difficultyTiers) {
                    BnetDestinyActivityDifficultyTierDefinition.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }
            obj.hash?.let { m_hash ->
                generator.writeFieldName("hash")
                generator.writeNumber(m_hash)
            }
            obj.index?.let { m_index ->
                generator.writeFieldName("index")
                generator.writeNumber(m_index)
            }
            obj.redacted?.let { m_redacted ->
                val value = m_redacted
                generator.writeFieldName("redacted")
                generator.writeBoolean(value)
            }
            if (wrapObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDifficultyTierCollectionDefinition? {
            var obj_difficultyTiers: MutableList<BnetDestinyActivityDifficultyTierDefinition>? = null
            var obj_hash: Long? = null
            var obj_index: Int? = null
            var obj_redacted: Boolean? = null
            // The parser must already sit on START_OBJECT. Otherwise the whole value is skipped
            // and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "difficultyTiers" -> {
                         // A present difficultyTiers key always yields a list, even when its value
                         // is null or not an array. For example, "difficultyTiers": null gives an
                         // empty list, not null.
                         obj_difficultyTiers = ArrayList()
                         if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val tmp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyActivityDifficultyTierDefinition.parseFromJson(jp)
                                // Null array entries, and tiers whose parse returns null, are
                                // dropped. For example, [null, {...}] yields a one-element list.
                                if (tmp != null) {
                                    obj_difficultyTiers!!.add(tmp)
                                }
                            }
                        }
                    }
                    "hash" -> {
                         obj_hash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                    }
                    "index" -> {
                        obj_index = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                    }
                    "redacted" -> {
                         obj_redacted = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                    else -> {
                    }
                }
                // After a scalar value this does nothing. After an unread object or array, such as
                // one under an unknown key, it skips to the matching end token, so the next
                // nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Keys missing from the JSON leave their fields null.
            return BnetDestinyActivityDifficultyTierCollectionDefinition(
                obj_difficultyTiers,
                obj_hash,
                obj_index,
                obj_redacted)
        }
    }
}
