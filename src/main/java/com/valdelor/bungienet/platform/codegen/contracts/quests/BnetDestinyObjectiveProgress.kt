/*
 * Holds one objective's progress figures as seven nullable fields and converts them to and from
 * JSON with Jackson's streaming parser and generator. parseFromJson reads an object field by field
 * into local variables and builds the instance at the end. serializeToJson writes the same field
 * names back and skips nulls, and toString reuses it. equals compares all seven fields, and
 * hashCode stores its result in m_hashCode on the first call, which relies on the fields being
 * read-only vals.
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

/**
 * Generated JSON contract classes for Torrino.Net
 */
open class BnetDestinyObjectiveProgress(
        val objectiveHash: kotlin.Long?,
        val destinationHash: kotlin.Long?,
        val activityHash: kotlin.Long?,
        val progress: kotlin.Int?,
        val completionValue: kotlin.Int?,
        val complete: kotlin.Boolean?,
        val visible: kotlin.Boolean?
) : BnetDataModel() {

    override fun toString(): String {
        // Any exception from serialization is logged without its details and turned into null, so
        // a failure does not escape toString and the caller gets an empty string instead.
        val result = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyObjectivePro", "Failed to serialize "); null }
		if (result != null) { return result }

        return ""
    }

    companion object {
        /**
         * Wraps parseFromJson and maps any exception, such as a malformed number, to null instead
         * of passing it on.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
			try { parseFromJson(jp!!) } catch (e: Exception) { null }
		}

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyObjectiveProgress? {
			// Precondition: the parser must already sit on this object's START_OBJECT token.
			// Otherwise skipChildren steps past a whole array, or does nothing for a scalar, and
			// null is returned so the caller can keep reading the stream.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

            // A field stays null unless its key appears, and a key given as JSON null also gives
            // null, so the two cases cannot be told apart afterwards.
            var objectiveHash: kotlin.Long? = null
            var destinationHash: kotlin.Long? = null
            var activityHash: kotlin.Long? = null
            var progress: kotlin.Int? = null
            var completionValue: kotlin.Int? = null
            var complete: kotlin.Boolean? = null
            var visible: kotlin.Boolean? = null

			// Each pass reads a FIELD_NAME token, takes its name, then advances onto the value.
			// The loop ends on this object's END_OBJECT and leaves the parser there for the
			// caller.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				jp.nextToken()
				// Unknown keys match no branch and are dropped, and a repeated key overwrites the
				// earlier value.
				when (fieldName) {
                    "objectiveHash" -> {
                        // longValue throws if the token is not numeric, for example a quoted
                        // "123", and that aborts the whole parse.
                        objectiveHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "destinationHash" -> {
                        destinationHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "activityHash" -> {
                        activityHash = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "progress" -> {
                        // intValue throws for numbers outside the Int range, so a progress of
                        // 3000000000 aborts parsing instead of wrapping.
                        progress = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.intValue
                        }
                    }
                    "completionValue" -> {
                        completionValue = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.intValue
                        }
                    }
                    "complete" -> {
                        // booleanValue accepts only true or false tokens, so 1 or "true" throws.
                        complete = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "visible" -> {
                        visible = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                }
				// Skips the body of an unknown key whose value is an object or array, such as
				// "extra":{"a":1}, so the next nextToken lands on a field name. For scalar values
				// it does nothing.
				jp.skipChildren()
			}

            return BnetDestinyObjectiveProgress(objectiveHash, destinationHash, activityHash, progress, completionValue, complete, visible)
		}

        /**
         * The generator buffers its output, so close must run before the writer is read, or the
         * returned string can come back short.
         */
        fun serializeToJson(obj: BnetDestinyObjectiveProgress): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

		/**
		 * With writeStartAndEnd false, only the field pairs are written, for a caller that has
		 * already opened the enclosing object.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyObjectiveProgress, writeStartAndEnd: Boolean) {
			if (writeStartAndEnd) { generator.writeStartObject() }

            // Null fields are left out instead of being written as JSON null. parseFromJson reads
            // a missing key back as null, so a round trip keeps the values.
            obj.objectiveHash?.let { generator.writeFieldName("objectiveHash"); generator.writeNumber(it) }
            obj.destinationHash?.let { generator.writeFieldName("destinationHash"); generator.writeNumber(it) }
            obj.activityHash?.let { generator.writeFieldName("activityHash"); generator.writeNumber(it) }
            obj.progress?.let { generator.writeFieldName("progress"); generator.writeNumber(it) }
            obj.completionValue?.let { generator.writeFieldName("completionValue"); generator.writeNumber(it) }
            obj.complete?.let { generator.writeFieldName("complete"); generator.writeBoolean(it) }
            obj.visible?.let { generator.writeFieldName("visible"); generator.writeBoolean(it) }

			if (writeStartAndEnd) { generator.writeEndObject() }
		}
	}

    // Generated
    @Suppress("CascadeIf")
	override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode, and later calls return the stored value
        // without rehashing.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // When every field is null, each append only multiplies by 19, giving 9 * 19^7 =
            // 8044845651, which wraps to -545088941 as an Int.
            val builder = HashCodeBuilder(9, 19)

			builder.append(objectiveHash)
            builder.append(destinationHash)
            builder.append(activityHash)
            builder.append(progress)
            builder.append(completionValue)
            builder.append(complete)
            builder.append(visible)

            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode!!
	}

    // Generated
    @Suppress("RedundantIf")
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes means an instance of a subclass never equals a plain instance,
		// even when every field matches.
		if (javaClass != other?.javaClass) return false

		other as BnetDestinyObjectiveProgress
        // The nullable boxed values compare by value here, so two nulls count as equal.
        if (objectiveHash != other.objectiveHash) {
            return false
        }
        if (destinationHash != other.destinationHash) {
            return false
        }
        if (activityHash != other.activityHash) {
            return false
        }
        if (progress != other.progress) {
            return false
        }
        if (completionValue != other.completionValue) {
            return false
        }
        if (complete != other.complete) {
            return false
        }
        if (visible != other.visible) {
            return false
        }

        return true
	}

}
