/*
 * Models a socket plug as the base plug fields plus a list of objective progress records, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson walks one object token
 * by token into local variables and builds the instance at the end. serializeToJson writes back
 * each non-null field, so absent and null scalars both come back as null after a round trip.
 * toString renders that JSON, while equals and hashCode cover this class's field and every base
 * field, with the hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyItemPlug(plugObjectives: List<BnetDestinyObjectiveProgress>?, plugItemHash: Long?, canInsert: Boolean?, enabled: Boolean?, insertFailIndexes: List<Number>?, enableFailIndexes: List<Number>?, stackSize: Int?, maxStackSize: Int?) : BnetDestinyItemPlugBase(plugItemHash, canInsert, enabled, insertFailIndexes, enableFailIndexes, stackSize, maxStackSize) {
    /**
     * Assigned in the init block below, which runs after the base constructor has stored the other
     * seven fields. Parsing leaves it null only when the key is absent; a present key, even one
     * holding JSON null, yields a list.
     */
    val plugObjectives: List<BnetDestinyObjectiveProgress>?

    override fun toString(): String {
        var result: String?
        result = try {
            serializeToJson(this)
        } catch (ex: Exception) {
            // Any exception thrown while serializing is logged and replaced by an empty string, so
            // a serializer failure shows up as "" instead of propagating out of toString.
            Logger.w("BnetDestinyItemPlug", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        // The hash is built only on the first call and stored in m_hashCode, and every later call
        // returns that stored value.
        if (cachedHashCode == null) {
            val hashCodeBuilder: HashCodeBuilder = HashCodeBuilder(27, 73)
            // List elements are appended one at a time with no marker for a list's start or
            // length, so a null list and an empty one hash alike; equals still tells them apart.
            if (plugObjectives != null) {
                val iterator = plugObjectives.iterator()
                while (iterator.hasNext()) {
                    val item: BnetDestinyObjectiveProgress = iterator.next()
                    hashCodeBuilder.append(item)
                }
            }
            hashCodeBuilder.append(plugItemHash)
            hashCodeBuilder.append(canInsert)
            hashCodeBuilder.append(enabled)
            if (insertFailIndexes != null) {
                val iterator = insertFailIndexes.iterator()
                while (iterator.hasNext()) {
                    val item: Number = iterator.next()
                    // Each Number is folded to Int before hashing. Example: insertFailIndexes [1]
                    // with enableFailIndexes null, and the reverse, both append a single 1 across
                    // the two loops, so they hash the same.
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
            // Seeds 27 and 73 differ from the base class's, and the base hashCode is not called;
            // this method appends every base field itself.
            val builtHashCode: Int = hashCodeBuilder.build()
            m_hashCode = builtHashCode
            return builtHashCode
        }
        return cachedHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Requires the exact same runtime class, so this plug never equals a
        // BnetDestinyItemPlugBase or another subclass, even with identical field values.
        if (obj == null || javaClass != obj.javaClass) return false
        val other: BnetDestinyItemPlug = obj as BnetDestinyItemPlug
        // Lists compare element by element with equals, so a Long 3 and an Int 3 in the index
        // lists are unequal even though hashCode folds both to 3.
        if (plugObjectives != other.plugObjectives) return false
        if (plugItemHash != other.plugItemHash) return false
        if (canInsert != other.canInsert) return false
        if (enabled != other.enabled) return false
        if (insertFailIndexes != other.insertFailIndexes) return false
        if (enableFailIndexes != other.enableFailIndexes) return false
        if (stackSize != other.stackSize) return false
        return if (maxStackSize != other.maxStackSize) false else true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including an IOException from the parser,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemPlug> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemPlug): String {
            val strWrite = StringWriter()
            val jWriter: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(strWrite)
            serializeToJson(jWriter, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so the
            // string is read only after this call.
            jWriter.close()
            return strWrite.toString()
        }

        /**
         * With writeStartAndEndObject false, only the field entries are written, so a caller can
         * place them inside an object it has already opened. Null fields are left out entirely
         * rather than written as JSON null.
         */
        fun serializeToJson(jWriter: JsonGenerator, obj: BnetDestinyItemPlug, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jWriter.writeStartObject()
            }
            if (obj.plugObjectives != null) {
                jWriter.writeFieldName("plugObjectives")
                jWriter.writeStartArray()
                for (item in obj.plugObjectives) {
                    // Each objective is written as its own complete object inside the array.
                    BnetDestinyObjectiveProgress.serializeToJson(jWriter, item, true)
                }
                jWriter.writeEndArray()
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
                   // Elements are narrowed to Int on output, which matches how parseFromJson reads
                   // them back with intValue.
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
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPlug? {
            var plugObjectives: List<BnetDestinyObjectiveProgress>? = null
            var plugItemHash: Long? = null
            var canInsert: Boolean? = null
            var enabled: Boolean? = null
            var insertFailIndexes: List<Number>? = null
            var enableFailIndexes: List<Number>? = null
            var stackSize: Int? = null
            var maxStackSize: Int? = null
            // A current token other than START_OBJECT yields null. skipChildren consumes a whole
            // array if one starts here and does nothing for a scalar.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } // start of BnetDestinyItemPlug object
            // Each pass starts on a FIELD_NAME token: its name is read first, and then the parser
            // is moved onto the value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (fieldname != null) {
                    when (fieldname) {
                        "plugObjectives" -> {
                            // The list is created before the token check, so "plugObjectives":
                            // null or any other non-array value produces an empty list rather than
                            // null.
                            plugObjectives = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmpInst
                                    val tmpInst: BnetDestinyObjectiveProgress? = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.Companion.parseFromJson(jp)
                                    // JSON null elements are dropped, and so are any elements for
                                    // which the nested parser returns null.
                                    if (tmpInst != null) plugObjectives.add(tmpInst)
                                }
                            }
                        }
                        "plugItemHash" -> plugItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "canInsert" -> canInsert = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "enabled" -> enabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "insertFailIndexes" -> {
                            insertFailIndexes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmpInst
                                    val tmpInst: Int? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                    // Example: [1, null, 2] yields [1, 2]. A number outside the
                                    // Int range makes Jackson's intValue throw, and that exception
                                    // leaves parseFromJson.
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
                // For an unrecognised key holding an object or array, this skips to the matching
                // end token. After a scalar, or after an array read above, it has nothing to skip,
                // so the next nextToken lands on the following field name.
                jp.skipChildren()
            } // end of BnetDestinyItemPlug object
            // Keys never seen stay null. Example: {"plugItemHash": 5, "extra": {"a": 1}} builds a
            // plug with plugItemHash 5; the extra object is skipped and every other field is null.
            return BnetDestinyItemPlug(plugObjectives, plugItemHash, canInsert, enabled, insertFailIndexes, enableFailIndexes, stackSize, maxStackSize)
        }
    }

    init {
        this.plugObjectives = plugObjectives
    }
}
