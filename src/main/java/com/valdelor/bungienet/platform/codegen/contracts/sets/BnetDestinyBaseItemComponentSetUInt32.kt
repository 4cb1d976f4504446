/*
 * Models an item component set keyed by UInt32, with optional objectives and perks dictionaries,
 * and reads and writes it as JSON using Jackson's streaming API. On input, parseFromJson steps
 * through the fields of a single object and lets each dictionary type parse its own value. On
 * output, the non-null fields are written one after another, each through its dictionary type's
 * serializer. toString, hashCode and equals all depend on the same two fields, and the base
 * model's m_hashCode holds the hash after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyBaseItemComponentSetUInt32 : BnetDataModel {

    /**
     * Null is allowed for both fields; serialization drops null fields, and parsing maps a missing
     * or JSON-null field back to null.
     */
    val objectives: BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent?
    val perks: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent?

    constructor(objectives: BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent?, perks: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent?) {
        this.objectives = objectives
        this.perks = perks
    }

    override fun toString(): String {
        var jsonString: String? = null
        try {
            // If serialization throws, the exception is logged and toString falls back to an empty
            // string.
            jsonString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyBaseItemComp", "Failed to serialize ")
        }

        return jsonString ?: ""
    }

    /*
     * The hashcode is computed once and cached in the base model.
     */
    public override fun hashCode(): Int {
        var result = m_hashCode
        // Null in m_hashCode means not yet computed, so a computed hash of zero is still kept.
        if (result == null) {
            // HashCodeBuilder multiplies its total by the second number on each append and adds
            // that field's hash, or nothing for null; with both fields null the result is 69 * 21
            // * 21 = 30429.
            val hashCodeBuilder = HashCodeBuilder(0x45, 0x15)
            hashCodeBuilder.append(objectives)
            hashCodeBuilder.append(perks)

            result = hashCodeBuilder.build()
            m_hashCode = result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact runtime class match is required, so null and subclass instances compare
        // unequal.
        if (other?.javaClass != javaClass) {
            return false
        }

        val rhs = other as BnetDestinyBaseItemComponentSetUInt32
        if (objectives != rhs.objectives) {
            return false
        }
        if (perks != rhs.perks) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Any exception from parseFromJson, including a null parser failing jp!!, is swallowed,
         * and null is returned.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyBaseItemComponentSetUInt32> = ClassDeserializer { jp ->
            try {
                BnetDestinyBaseItemComponentSetUInt32.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyBaseItemComponentSetUInt32): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyBaseItemComponentSetUInt32.serializeToJson(generator, obj, true)
            // The generator must be closed first so its buffered output reaches the StringWriter.
            generator.close()
            return sw.toString()
        }

        /**
         * With writeStartEnd false, only the field entries are written, into an object the caller
         * already has open.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyBaseItemComponentSetUInt32, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                jg.writeStartObject()
            }

            val objectives = obj.objectives
            // A null field is skipped entirely rather than written as a JSON null.
            if (objectives != null) {
                jg.writeFieldName("objectives")
                BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent.serializeToJson(jg, objectives, true)
            }
            val perks = obj.perks
            if (perks != null) {
                jg.writeFieldName("perks")
                BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent.serializeToJson(jg, perks, true)
            }

            if (writeStartEnd) {
                jg.writeEndObject()
            }
        }

        @Suppress("NON_TAIL_RECURSIVE_CALL")
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBaseItemComponentSetUInt32? {
            // The caller must have advanced the parser to this object's opening brace before
            // calling.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Not positioned on an object, so there is nothing to parse.
                jp.skipChildren()
                return null
            }

            // Missing keys leave these null, so {} yields an instance with both fields null; a
            // duplicated key keeps its last value.
            var objectivesVal: BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent? = null
            var perksVal: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent? = null
            // Each iteration begins on a field name, and the loop ends on this object's own
            // END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                if ("objectives" == fieldname) {
                    // A JSON null short-circuits to null; any other value goes to the dictionary
                    // type's parser.
                    objectivesVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent.parseFromJson(jp)
                } else if ("perks" == fieldname) {
                    perksVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent.parseFromJson(jp)
                }

                // Skips the whole value of an unrecognised field when it is an object or array; on
                // a scalar or a closing token it does not move the parser.
                jp.skipChildren()
            }

            // The parser is left on this object's closing brace, ready for the caller's next
            // token.
            return BnetDestinyBaseItemComponentSetUInt32(objectivesVal, perksVal)
        }
    }
}
