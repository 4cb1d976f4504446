/*
 * Models one interval block of a record as two optional lists of nested objects plus an optional
 * insertion index, and converts it to and from JSON with Jackson's streaming API. The writer
 * visits the fields in a fixed order, omits any null one, and passes each list element to the
 * nested type's own companion serializer. The parser walks the tokens the same way and hands each
 * array element to the nested type's parseFromJson. hashCode and equals cover the same three
 * fields, and toString reuses the string serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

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

open class BnetDestinyRecordIntervalBlock(
        val intervalObjectives: MutableList<BnetDestinyRecordIntervalObjective>?,
        val intervalRewards: MutableList<BnetDestinyRecordIntervalRewards>?,
        val originalObjectiveArrayInsertionIndex: Int?
) : BnetDataModel() {

    /**
     * Gives the JSON text of this block; if serialization throws, the exception is logged as a
     * warning and an empty string is returned instead.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyRecordInterv", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is computed once and stored in m_hashCode, and later calls return the stored value,
     * so it does not follow later changes to the mutable lists.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // A null list appends nothing, so a null list and an empty list hash alike; equals
            // still tells them apart, which is allowed because equal objects still get equal
            // hashes.
            with (HashCodeBuilder(67, 57)) {
                intervalObjectives?.forEach { append(it) }
                intervalRewards?.forEach { append(it) }
                append(originalObjectiveArrayInsertionIndex)

                result = build()
            }

            m_hashCode = result
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes must match exactly, an instance of a subclass of this open
        // class never equals a plain instance.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyRecordIntervalBlock
        if (intervalObjectives != other.intervalObjectives) return false
        if (intervalRewards != other.intervalRewards) return false
        if (originalObjectiveArrayInsertionIndex != other.originalObjectiveArrayInsertionIndex) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyRecordIntervalBlock): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            // Example: objectives [{hash 5, score 10}], null rewards and index 2 give
            // {"intervalObjectives":[{"intervalObjectiveHash":5,"intervalScoreValue":10}],"originalObjectiveArrayInsertionIndex":2}.
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only after this call.
            generator.close()

            return writer.toString()
        }

        /**
         * Pass false when the caller has already opened the enclosing object and only wants these
         * fields written into it. List elements are always written with their own braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordIntervalBlock, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) generator.writeStartObject()

            obj.intervalObjectives?.let {
                generator.writeFieldName("intervalObjectives")
                generator.writeStartArray()

                it.forEach { subObj ->
                    BnetDestinyRecordIntervalObjective.serializeToJson(generator, subObj, true)
                }

                generator.writeEndArray()
            }
            obj.intervalRewards?.let {
                generator.writeFieldName("intervalRewards")
                generator.writeStartArray()

                it.forEach { subObj ->
                    BnetDestinyRecordIntervalRewards.serializeToJson(generator, subObj, true)
                }

                generator.writeEndArray()
            }
            obj.originalObjectiveArrayInsertionIndex?.let {
                generator.run {
                    writeFieldName("originalObjectiveArrayInsertionIndex")
                    writeNumber(it)
                }
            }

            if (writeStartAndEndObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordIntervalBlock? {
            // The parser must sit on this object's START_OBJECT. Any other value is skipped whole
            // and null is returned, so the caller's position stays consistent.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var arg_intervalObjectives: MutableList<BnetDestinyRecordIntervalObjective>? = null
            var arg_intervalRewards: MutableList<BnetDestinyRecordIntervalRewards>? = null
            var arg_originalObjectiveArrayInsertionIndex: Int? = null

            // Each pass reads one field name, moves to its value and dispatches on the name; keys
            // that are not recognised fall through to skipChildren below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "intervalObjectives" -> {
                        // Once the key is present the list is never null. {"intervalObjectives":
                        // null} yields an empty list, so it is written back later as [] rather
                        // than left out.
                        arg_intervalObjectives = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON nulls and elements that the nested parser rejects come back
                                // as null and are dropped, so the list can be shorter than the
                                // array.
                                val subObj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyRecordIntervalObjective.parseFromJson(jp)
                                if (subObj != null) arg_intervalObjectives.add(subObj)
                            }
                        }
                    }
                    "intervalRewards" -> {
                        arg_intervalRewards = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val subObj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyRecordIntervalRewards.parseFromJson(jp)
                                if (subObj != null) arg_intervalRewards.add(subObj)
                            }
                        }
                    }
                    "originalObjectiveArrayInsertionIndex" -> {
                        // intValue throws if the value is not numeric; that exception leaves this
                        // method.
                        arg_originalObjectiveArrayInsertionIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // This is a no-op after scalars and after arrays already consumed above. It skips
                // the whole value of an unrecognised object or array, so the next nextToken lands
                // on a field name.
                jp.skipChildren()
            }

            return BnetDestinyRecordIntervalBlock(arg_intervalObjectives, arg_intervalRewards, arg_originalObjectiveArrayInsertionIndex)
        }

        /**
         * Wraps parseFromJson so that any exception, such as a malformed number, produces null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
