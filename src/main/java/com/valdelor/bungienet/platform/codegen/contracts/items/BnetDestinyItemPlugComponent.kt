/*
 * Converts item plug component data between Jackson JSON streams and objects, and gives it
 * value-style equality, hashing and a JSON toString. serializeToJson walks the eight inherited
 * properties and writes only the ones that are non-null. parseFromJson reads one JSON object field
 * by field into locals and then builds a new instance from them. toString and the string form of
 * serializeToJson both go through the shared APP_FACTORY generator. equals compares all eight
 * properties, and hashCode hashes them and caches the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlug
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Declares no fields of its own: all eight values go straight to BnetDestinyItemPlug, and this
 * class adds JSON conversion, toString, hashing and equality over them.
 */
open class BnetDestinyItemPlugComponent(
        plugObjectives: MutableList<BnetDestinyObjectiveProgress>?,
        plugItemHash: Long?,
        canInsert: Boolean?,
        enabled: Boolean?,
        insertFailIndexes: MutableList<Int>?,
        enableFailIndexes: MutableList<Int>?,
        stackSize: Int?,
        maxStackSize: Int?
    ) : BnetDestinyItemPlug(plugObjectives,plugItemHash,canInsert,enabled,insertFailIndexes,enableFailIndexes,stackSize,maxStackSize) {
    companion object {
        /**
         * With writeStartEnd false, the caller must already have opened an object, so these fields
         * can be merged into an enclosing object. Null properties are omitted rather than written
         * as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemPlugComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            val plugObjectives = obj.plugObjectives
            if (plugObjectives != null) {
                generator.writeFieldName("plugObjectives")
                generator.writeStartArray()
                for (v in plugObjectives) {
                    BnetDestinyObjectiveProgress.serializeToJson(generator, v, true)
                }
                generator.writeEndArray()
            }

            val plugItemHash = obj.plugItemHash
            if (plugItemHash != null) {
                generator.writeFieldName("plugItemHash")
                generator.writeNumber(plugItemHash)
            }
            val canInsert = obj.canInsert
            if (canInsert != null) {
                generator.writeFieldName("canInsert")
                generator.writeBoolean(canInsert)
            }
            val enabled = obj.enabled
            if (enabled != null) {
                generator.writeFieldName("enabled")
                generator.writeBoolean(enabled)
            }

            val insertFailIndexes = obj.insertFailIndexes
            if (insertFailIndexes != null) {
                generator.writeFieldName("insertFailIndexes")
                generator.writeStartArray()
                for (v in insertFailIndexes) {
                    generator.writeNumber(v.toInt())
                }
                generator.writeEndArray()
            }

            val enableFailIndexes = obj.enableFailIndexes
            if (enableFailIndexes != null) {
                generator.writeFieldName("enableFailIndexes")
                generator.writeStartArray()
                for (v in enableFailIndexes) {
                    generator.writeNumber(v.toInt())
                }
                generator.writeEndArray()
            }

            val stackSize = obj.stackSize
            if (stackSize != null) {
                generator.writeFieldName("stackSize")
                generator.writeNumber(stackSize)
            }
            val maxStackSize = obj.maxStackSize
            if (maxStackSize != null) {
                generator.writeFieldName("maxStackSize")
                generator.writeNumber(maxStackSize)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on START_OBJECT and leaves it on the matching END_OBJECT. Keys
         * may come in any order, a repeated key keeps its last value, and missing keys stay null.
         */
        fun parseFromJson(jp: JsonParser) : BnetDestinyItemPlugComponent? {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null  // Error: current token should be object start!
            }

            var plugObjectives : MutableList<BnetDestinyObjectiveProgress>? = null
            var plugItemHash : Long? = null
            var canInsert : Boolean? = null
            var enabled : Boolean? = null
            var insertFailIndexes : MutableList<Int>? = null
            var enableFailIndexes : MutableList<Int>? = null
            var stackSize : Int? = null
            var maxStackSize : Int? = null

            // Each pass starts on a FIELD_NAME token, because the previous pass ended on the last
            // token of the previous value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                var fieldName = jp.getCurrentName()

                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "plugObjectives" -> {
                        // The list is created before the token is checked, so a non-array value
                        // such as null yields an empty list, not null. Null elements are dropped,
                        // so [a, null, b] gives [a, b].
                        plugObjectives = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v : BnetDestinyObjectiveProgress? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.parseFromJson(jp)
                                if (v != null) plugObjectives.add(v)
                            }
                        }
                    }
                    "plugItemHash" -> {
                        // Jackson's longValue throws on a non-numeric token such as a string. That
                        // exception reaches the caller, and only DESERIALIZER turns it into null.
                        plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "canInsert" -> {
                        canInsert = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "enabled" -> {
                        enabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "insertFailIndexes" -> {
                        // Same rule as plugObjectives: "insertFailIndexes": null gives an empty
                        // list, and [1, null, 3] gives [1, 3].
                        insertFailIndexes = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v : Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (v != null) insertFailIndexes.add(v)
                            }
                        }
                    }
                    "enableFailIndexes" -> {
                        enableFailIndexes = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v : Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (v != null) enableFailIndexes.add(v)
                            }
                        }
                    }
                    "stackSize" -> {
                        stackSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "maxStackSize" -> {
                        maxStackSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    else -> { /* unknown key, skipped */ }
                }

                // After a scalar or a fully read array, the parser is not on a start token, so
                // nothing is skipped. For an unknown key holding an object or array, the whole
                // nested value is skipped, so the next nextToken lands on the following field
                // name.
                jp.skipChildren() // safety valve
            }
            return BnetDestinyItemPlugComponent(plugObjectives, plugItemHash, canInsert, enabled, insertFailIndexes, enableFailIndexes, stackSize, maxStackSize)
        }

        /**
         * Adapts parseFromJson to ClassDeserializer. Any exception, including a malformed value or
         * a null parser hitting the !!, becomes a null result instead of propagating.
         */
        private val DESERIALIZER : ClassDeserializer<BnetDestinyItemPlugComponent> = ClassDeserializer<BnetDestinyItemPlugComponent> {
            jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes a complete object with braces into a StringWriter. The generator is closed before
         * reading the buffer so any buffered output is flushed.
         */
        fun serializeToJson(obj: BnetDestinyItemPlugComponent): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return sw.toString()
        }
    }

    /**
     * Returns an empty string instead of throwing when serialization fails. The warning does not
     * include the exception.
     */
    override fun toString(): String
    {
        try {
            return serializeToJson(this)
        } catch (e : Exception) {
            Logger.w("BnetDestinyItemPlugComp", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // Once m_hashCode is set, it is returned without looking at the fields again, so the hash
        // reflects the property values at the first call.
        var hash : Int? = m_hashCode
        if (hash != null) return hash
        // Each append multiplies the running total by 57 and adds the value's hash, starting from
        // 97. A null value adds only the multiplication. For example, appending a single null
        // gives 97 × 57 = 5529.
        val b = HashCodeBuilder(97, 57)
        // Lists are hashed element by element with no length marker, so a null list and an empty
        // list add nothing and hash the same. Equality still tells them apart.
        if (plugObjectives != null) for(i in plugObjectives!!.iterator()) b.append(i)
        b.append(this.plugItemHash)
        b.append(this.canInsert)
        b.append(this.enabled)
        if (insertFailIndexes != null) for(i in insertFailIndexes!!.iterator()) b.append(i)
        if (enableFailIndexes != null) for(i in enableFailIndexes!!.iterator()) b.append(i)
        b.append(this.stackSize)
        b.append(this.maxStackSize)

        hash = b.build()
        m_hashCode = hash

        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        val that = other as BnetDestinyItemPlugComponent

        // List equality is element by element and order-sensitive, so [1, 2] and [2, 1] are not
        // equal, and null differs from an empty list.
        if (this.plugObjectives != that.plugObjectives) return false
        if (this.plugItemHash != that.plugItemHash) return false
        if (this.canInsert != that.canInsert) return false
        if (this.enabled != that.enabled) return false
        if (this.insertFailIndexes != that.insertFailIndexes) return false
        if (this.enableFailIndexes != that.enableFailIndexes) return false
        if (this.stackSize != that.stackSize) return false
        if (this.maxStackSize != that.maxStackSize) return false

        return true
    }
}
