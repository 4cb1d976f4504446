/*
 * Holds a plug's item hash, insert and enable flags, two fail-index lists and stack sizes, and
 * maps them to and from JSON with Jackson's streaming reader and writer. parseFromJson gathers
 * values into locals while walking one object, then calls the constructor, whose init block stores
 * them. serializeToJson writes back only the non-null fields. toString, equals and hashCode are
 * all derived from these seven values, with the hash cached after its first computation.
 * BnetDestinyItemPlug extends this class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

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
 * Extends BnetDataModel; the constructor parameters are copied into the same-named properties by
 * the init block at the end of the class.
 */
open class BnetDestinyItemPlugBase(plugItemHash: Long?, canInsert: Boolean?, enabled: Boolean?, insertFailIndexes: List<Number>?, enableFailIndexes: List<Number>?, stackSize: Int?, maxStackSize: Int?) : BnetDataModel() {
    /**
     * Every property is nullable. Null means the key was missing from the parsed JSON or the
     * caller passed null, and serializeToJson then leaves that key out.
     */
    val plugItemHash: Long?
    val canInsert: Boolean?
    val enabled: Boolean?
    val insertFailIndexes: List<Number>?
    val enableFailIndexes: List<Number>?
    val stackSize: Int?
    val maxStackSize: Int?
    override fun toString(): String {
        var result: String?
        result = try {
            serializeToJson(this)
        } catch (ex: Exception) {
            // A serialization exception is logged and turned into an empty string, so toString
            // reports failure as "" rather than by throwing.
            Logger.w("BnetDestinyItemPlugBase", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        // Computed only when m_hashCode is still null, and then stored there for later calls.
        if (cachedHashCode == null) {
            // A null field still multiplies the running total by 23 and adds 0. Example: with
            // every field null, the five scalar appends give 85 × 23^5 = 547089155, and the null
            // lists add nothing.
            val hashCodeBuilder: HashCodeBuilder = HashCodeBuilder(85, 23)
            hashCodeBuilder.append(plugItemHash)
            hashCodeBuilder.append(canInsert)
            hashCodeBuilder.append(enabled)
            // Elements are appended flat after conversion to Int, so list boundaries are not part
            // of the hash; equals still separates such cases.
            if (insertFailIndexes != null) {
                val iterator = insertFailIndexes.iterator()
                while (iterator.hasNext()) {
                    val item: Number = iterator.next()
                    hashCodeBuilder.append(item.toInt())
                }
            }
            if (enableFailIndexes != null) {
                val iterator = enableFailIndexes.iterator()
                while (iterator.hasNext()) {
                    val item: Number = iterator.next()
                    hashCodeBuilder.append(item.toInt())
                }
            }
            hashCodeBuilder.append(stackSize)
            hashCodeBuilder.append(maxStackSize)
            val builtHashCode: Int = hashCodeBuilder.build()
            m_hashCode = builtHashCode
            return builtHashCode
        }
        return cachedHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Exact class equality means a base instance and a subclass instance never compare equal,
        // even when their shared fields match.
        if (obj == null || javaClass != obj.javaClass) return false
        val other: BnetDestinyItemPlugBase = obj as BnetDestinyItemPlugBase
        if (plugItemHash != other.plugItemHash) return false
        if (canInsert != other.canInsert) return false
        if (enabled != other.enabled) return false
        // List equality uses each element's equals, so boxed types matter here although hashCode
        // folds every element to Int.
        if (insertFailIndexes != other.insertFailIndexes) return false
        if (enableFailIndexes != other.enableFailIndexes) return false
        if (stackSize != other.stackSize) return false
        return if (maxStackSize != other.maxStackSize) false else true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemPlugBase> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemPlugBase): String {
            val strWrite = StringWriter()
            val jWriter: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(strWrite)
            serializeToJson(jWriter, obj, true)
            // Closing flushes the generator's buffer into strWrite before the text is read.
            jWriter.close()
            return strWrite.toString()
        }

        /**
         * Passing false for writeStartAndEndObject writes only the field entries, for embedding in
         * an object the caller has already opened.
         */
        fun serializeToJson(jWriter: JsonGenerator, obj: BnetDestinyItemPlugBase, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jWriter.writeStartObject()
            }
            if (obj.plugItemHash != null) {
                jWriter.writeFieldName("plugItemHash")
                jWriter.writeNumber(obj.plugItemHash)
            }
            if (obj.canInsert != null) {
                val value = obj.canInsert
                jWriter.writeFieldName("canInsert")
                jWriter.writeBoolean(value)
            }
            if (obj.enabled != null) {
                val value = obj.enabled
                jWriter.writeFieldName("enabled")
                jWriter.writeBoolean(value)
            }
            if (obj.insertFailIndexes != null) {
                jWriter.writeFieldName("insertFailIndexes")
                jWriter.writeStartArray()
                for (item in obj.insertFailIndexes) {
                    // Converted with toInt, the same width that parseFromJson reads with intValue.
                    jWriter.writeNumber(item.toInt())
                }

                jWriter.writeEndArray()
            }
            if (obj.enableFailIndexes != null) {
                jWriter.writeFieldName("enableFailIndexes")
                jWriter.writeStartArray()
                for (item in obj.enableFailIndexes) {
                    jWriter.writeNumber(item.toInt())
                }

                jWriter.writeEndArray()
            }
            if (obj.stackSize != null) {
                jWriter.writeFieldName("stackSize")
                jWriter.writeNumber(obj.stackSize)
            }
            if (obj.maxStackSize != null) {
                jWriter.writeFieldName("maxStackSize")
                jWriter.writeNumber(obj.maxStackSize)
            }
            if (writeStartAndEndObject) {
                jWriter.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPlugBase? {
            var plugItemHash: Long? = null
            var canInsert: Boolean? = null
            var enabled: Boolean? = null
            var insertFailIndexes: MutableList<Number>? = null
            var enableFailIndexes: MutableList<Number>? = null
            var stackSize: Int? = null
            var maxStackSize: Int? = null
            // Returns null unless the parser is on START_OBJECT, after skipping any array or
            // object that starts at the current token.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } // start of BnetDestinyItemPlugBase object
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Advances from the field name to its value so that the when branches read the
                // value token.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (fieldname != null) {
                    when (fieldname) {
                        "plugItemHash" -> plugItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "canInsert" -> canInsert = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "enabled" -> enabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "insertFailIndexes" -> {
                            // Set before the array check, so a JSON null or a non-array value
                            // gives an empty list, and only an absent key leaves null.
                            insertFailIndexes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmpInst
                                    val tmpInst: Int? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                    // Null elements are dropped, so [4, null] yields [4]. An
                                    // element outside the Int range makes intValue throw out of
                                    // this method.
                                    if (tmpInst != null) insertFailIndexes.add(tmpInst)
                                }
                            }
                        }
                        "enableFailIndexes" -> {
                            enableFailIndexes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmpInst
                                    val tmpInst: Int? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                    if (tmpInst != null) enableFailIndexes.add(tmpInst)
                                }
                            }
                        }
                        "stackSize" -> stackSize = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "maxStackSize" -> maxStackSize = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // Skips the whole value of an unknown key when it is an object or array. Scalars,
                // and arrays already read above, leave nothing to skip.
                jp.skipChildren()
            } // end of BnetDestinyItemPlugBase object
            // The ArrayLists built above are handed over as the read-only List properties.
            return BnetDestinyItemPlugBase(plugItemHash, canInsert, enabled, insertFailIndexes, enableFailIndexes, stackSize, maxStackSize)
        }
    }

    /**
     * Runs during construction, before any subclass init block, so BnetDestinyItemPlug's init sees
     * these properties already assigned.
     */
    init {
        this.plugItemHash = plugItemHash
        this.canInsert = canInsert
        this.enabled = enabled
        this.insertFailIndexes = insertFailIndexes
        this.enableFailIndexes = enableFailIndexes
        this.stackSize = stackSize
        this.maxStackSize = maxStackSize
    }
}
