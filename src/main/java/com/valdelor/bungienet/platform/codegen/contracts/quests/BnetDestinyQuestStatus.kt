/*
 * Represents one quest's state as nine nullable fields, including a list of
 * BnetDestinyObjectiveProgress entries, and converts it to and from JSON with streaming Jackson
 * calls. parseFromJson walks the object's fields and hands each array element to
 * BnetDestinyObjectiveProgress.parseFromJson. serializeToJson writes the nested objects through
 * that class's generator overload into the same stream. toString reuses serialization, equals
 * compares every field, and hashCode stores its result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.quests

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
import org.unbescape.html.HtmlEscape

/**
 * Generated JSON contract classes for Torrino.Net
 */
open class BnetDestinyQuestStatus(
        val questHash: kotlin.Long?,
        val stepHash: kotlin.Long?,
        val stepObjectives: List<BnetDestinyObjectiveProgress>?,
        val tracked: kotlin.Boolean?,
        val itemInstanceId: String?,
        val completed: kotlin.Boolean?,
        val redeemed: kotlin.Boolean?,
        val started: kotlin.Boolean?,
        val vendorHash: kotlin.Long?
) : BnetDataModel() {

    override fun toString(): String {
        // A failed serialization is logged and mapped to an empty string instead of escaping
        // toString.
        val result = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyQuestStatus", "Failed to serialize "); null }
		if (result != null) { return result }

        return ""
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
			try { parseFromJson(jp!!) } catch (e: Exception) { null }
		}

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyQuestStatus? {
			// Expects the parser on START_OBJECT. Any other token is skipped together with its
			// children, and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

            var questHash: kotlin.Long? = null
            var stepHash: kotlin.Long? = null
            // The list is mutable so that elements can be added while reading, and it stays null
            // if the key never appears.
            var stepObjectives: MutableList<BnetDestinyObjectiveProgress>? = null
            var tracked: kotlin.Boolean? = null
            var itemInstanceId: String? = null
            var completed: kotlin.Boolean? = null
            var redeemed: kotlin.Boolean? = null
            var started: kotlin.Boolean? = null
            var vendorHash: kotlin.Long? = null

			// For {"questHash":1,"extra":{"a":1},"started":true}, the loop sets questHash to 1,
			// skips the extra object, sets started to true and stops at the closing brace.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				jp.nextToken()
				when (fieldName) {
                    "questHash" -> {
                        questHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "stepHash" -> {
                        stepHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "stepObjectives" -> {
                        // A new empty list is created even when the value is not an array. So
                        // "stepObjectives":5 or "stepObjectives":null yields an empty list, not
                        // null, unlike the scalar fields.
                        stepObjectives = arrayListOf<BnetDestinyObjectiveProgress>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Each element is handed over with the parser on its first token. A
                            // nested parse ends on the element's END_OBJECT, so the next nextToken
                            // moves to the following element.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v = when {
                                    jp.currentToken == JsonToken.VALUE_NULL -> null
                                    else -> BnetDestinyObjectiveProgress.parseFromJson(jp)
                                }
                                // Null elements are dropped, and so are elements that are not
                                // objects, because the nested parse skips them and returns null.
                                // So [null, {"progress":2}, 5] gives a one-item list.
                                v?.let { stepObjectives.add(it) }
                            }
                        }
                    }
                    "tracked" -> {
                        tracked = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "itemInstanceId" -> {
                        // HTML entities are decoded on read, so "a&amp;b" becomes "a&b".
                        // serializeToJson writes the decoded text, so a round trip does not
                        // restore the entity.
                        itemInstanceId = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "completed" -> {
                        completed = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "redeemed" -> {
                        redeemed = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "started" -> {
                        started = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "vendorHash" -> {
                        vendorHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                }
				// After a stepObjectives array the parser sits on END_ARRAY, where this call does
				// nothing. For an unknown object or array value, it skips the whole body.
				jp.skipChildren()
			}

            return BnetDestinyQuestStatus(questHash, stepHash, stepObjectives, tracked, itemInstanceId, completed, redeemed, started, vendorHash)
		}

        fun serializeToJson(obj: BnetDestinyQuestStatus): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // close flushes the generator's buffer into writer, and reading the writer before that
            // could miss output.
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyQuestStatus, writeStartAndEnd: Boolean) {
			if (writeStartAndEnd) { generator.writeStartObject() }

            obj.questHash?.let { generator.writeFieldName("questHash"); generator.writeNumber(it) }
            obj.stepHash?.let { generator.writeFieldName("stepHash"); generator.writeNumber(it) }
            // An empty list is still written as "stepObjectives":[] and reads back as an empty
            // list. A null list is left out and reads back as null.
            obj.stepObjectives?.let {
                generator.writeFieldName("stepObjectives"); generator.writeStartArray()
                // Each element is written as a complete object, with its start and end, into this
                // same generator.
                for (tempValue in it) { BnetDestinyObjectiveProgress.serializeToJson(generator, tempValue, true) }
                generator.writeEndArray()
            }
            obj.tracked?.let { generator.writeFieldName("tracked"); generator.writeBoolean(it) }
            obj.itemInstanceId?.let { generator.writeFieldName("itemInstanceId"); generator.writeString(it) }
            obj.completed?.let { generator.writeFieldName("completed"); generator.writeBoolean(it) }
            obj.redeemed?.let { generator.writeFieldName("redeemed"); generator.writeBoolean(it) }
            obj.started?.let { generator.writeFieldName("started"); generator.writeBoolean(it) }
            obj.vendorHash?.let { generator.writeFieldName("vendorHash"); generator.writeNumber(it) }

			if (writeStartAndEnd) { generator.writeEndObject() }
		}
	}

    // Generated
    @Suppress("CascadeIf")
	override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode, and later calls skip the builder
        // entirely.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // The hash starts at 37 and is multiplied by 87 before each value is added. Because
            // list elements are appended one at a time, the number of appends grows with the list
            // size.
            val builder = HashCodeBuilder(37, 87)

			builder.append(questHash)
            builder.append(stepHash)
            // Elements are appended one by one instead of the list itself, so a null list and an
            // empty list add nothing and hash the same. equals still tells them apart, so this
            // only produces a shared hash.
            stepObjectives?.let { for (tempValue in it) { builder.append(tempValue) } }
            builder.append(tracked)
            builder.append(itemInstanceId)
            builder.append(completed)
            builder.append(redeemed)
            builder.append(started)
            builder.append(vendorHash)

            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode!!
	}

    // Generated
    @Suppress("RedundantIf")
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The runtime class check makes a subclass instance unequal to a base instance, even when
		// all fields match.
		if (javaClass != other?.javaClass) return false

		other as BnetDestinyQuestStatus
        if (questHash != other.questHash) {
            return false
        }
        if (stepHash != other.stepHash) {
            return false
        }
        // List equality compares the size and then each element in order with
        // BnetDestinyObjectiveProgress.equals. So the same objectives in a different order are
        // unequal, and a null list is unequal to an empty one.
        if (stepObjectives != other.stepObjectives) {
            return false
        }
        if (tracked != other.tracked) {
            return false
        }
        // The comparison uses the decoded text, so JSON values "a&amp;b" and "a&b" parse into
        // equal objects.
        if (itemInstanceId != other.itemInstanceId) {
            return false
        }
        if (completed != other.completed) {
            return false
        }
        if (redeemed != other.redeemed) {
            return false
        }
        if (started != other.started) {
            return false
        }
        if (vendorHash != other.vendorHash) {
            return false
        }

        return true
	}

}
