/*
 * Holds one kiosk entry for a character and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson walks the tokens of one object into four nullable fields. The serializeToJson
 * overloads write those fields back and leave out any that are null. The nested objective goes
 * through BnetDestinyObjectiveProgress's own parser and serializer. toString uses the string
 * overload, and hashCode and equals work from the same four fields, with the hash cached after its
 * first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.kiosks

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyKioskItem(

        /**
        The index of the item in the list.
        */
        val index: Int?,

        /**
        True if the character can acquire this item, false if they cannot.
        */
        val canAcquire: Boolean?,

        /**
        If the character cannot acquire the item, one or more flags will
        be returned telling you why.
        */
        val failureIndexes: List<Number>?,

        /**
        The objective for the item, if any.
        */
        val flavorObjective: BnetDestinyObjectiveProgress?
    ) : BnetDataModel() {
    companion object {
        /**
         * Wraps parseFromJson so that any exception raised while reading becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyKioskItem> {
            try {
                parseFromJson(it)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter, so it must be
         * closed before the text is read.
         */
        fun serializeToJson(obj: BnetDestinyKioskItem): String {
            val stringWriter = StringWriter()
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(writer, obj, true)
            writer.close()
            return stringWriter.toString()
        }

        /**
         * With writeStartEnd false, the caller must already have opened the enclosing object, so
         * these fields merge into it. Failure indexes are written as ints, so a stored 2.7 comes
         * out as 2.
         */
        fun serializeToJson(writer: JsonGenerator, obj: BnetDestinyKioskItem, writeStartEnd: Boolean) {
            if (writeStartEnd) writer.writeStartObject()
            if (obj.index != null) {
                writer.writeFieldName("index")
                writer.writeNumber(obj.index)
            }

            if (obj.canAcquire != null) {
                val l_local = obj.canAcquire
                writer.writeFieldName("canAcquire")
                writer.writeBoolean(l_local)
            }

            if (obj.failureIndexes != null) {
                writer.writeFieldName("failureIndexes")
                writer.writeStartArray()
                for (l_value in obj.failureIndexes) {
                    writer.writeNumber(l_value.toInt())
                }
                writer.writeEndArray()
            }

            if (obj.flavorObjective != null) {
                writer.writeFieldName("flavorObjective")
                BnetDestinyObjectiveProgress.serializeToJson(writer, obj.flavorObjective, true)
            }

            if (writeStartEnd) writer.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyKioskItem? {
            // Anything other than an object start, including a JSON null, is skipped whole and
            // yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var index: Int? = null
            var canAcquire: Boolean? = null
            var failureIndexes: MutableList<Number>? = null
            var flavorObjective: BnetDestinyObjectiveProgress? = null

            // Each pass reads a field name, steps onto its value and ends on that value's last
            // token, so the next nextToken lands on the following name or the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val prop = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (prop) {
                    "index" -> {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            val local = jp.intValue
                            local
                        }
                    }
                    "canAcquire" -> {
                        canAcquire = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            val local = jp.booleanValue
                            local
                        }
                    }
                    "failureIndexes" -> {
                        // The list is created even when the value is null or not an array, so such
                        // input gives an empty list rather than null.
                        failureIndexes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var value: Int? = null

                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    val valueValue = jp.intValue

                                    value = valueValue
                                }
                                // Null elements are dropped rather than stored: [1, null, 2]
                                // parses to [1, 2].
                                failureIndexes.add(value ?: continue)
                            }
                        }
                    }
                    "flavorObjective" -> {
                        flavorObjective = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            val local = BnetDestinyObjectiveProgress.parseFromJson(jp)
                            local
                        }
                    }
                }
                // Skips object or array values of unknown fields; for scalars and for values
                // already read to their end token this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyKioskItem(index, canAcquire, failureIndexes, flavorObjective)
        }
    }

    /**
     * A serialization failure is logged and gives an empty string instead of an exception.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyKioskItem", "Failed to serialize ")
        }

        return result ?: ""
    }

    /**
     * Computed once with initial value 79 and multiplier 9, both odd as HashCodeBuilder requires,
     * then stored in m_hashCode for later calls. Failure indexes are folded in one by one as ints.
     */
    override fun hashCode(): Int {
        var l: Int? = m_hashCode
        if (l == null) {
            run {
                val hcb = HashCodeBuilder(79, 9)
                hcb.append(index)
                hcb.append(canAcquire)
                if (failureIndexes != null) {
                    for (failureIndexesLocal in failureIndexes) {
                        hcb.append(failureIndexesLocal.toInt())
                    }
                }
                hcb.append(flavorObjective)
                l = hcb.toHashCode()
            }
            m_hashCode = l
        }
        return l!!
    }

    /**
     * Equal only when the runtime classes match exactly and each field is either null in both or
     * equal by its own equals. The list is compared element by element.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (if (obj == null) true else javaClass != obj.javaClass) {
            return false
        }
        val other = obj as BnetDestinyKioskItem
        run {
            if (if (index == null) other.index != null else index != other.index) {
                return false
            }
            if (if (canAcquire == null) other.canAcquire != null else canAcquire != other.canAcquire) {
                return false
            }
            if (if (failureIndexes == null) other.failureIndexes != null else failureIndexes != other.failureIndexes) {
                return false
            }
            if (if (flavorObjective == null) other.flavorObjective != null else flavorObjective != other.flavorObjective) {
                return false
            }
        }
        return true
    }
}
