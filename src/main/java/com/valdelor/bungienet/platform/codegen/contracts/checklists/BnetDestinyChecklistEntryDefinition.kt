/*
 * Maps a checklist entry record between JSON and an immutable Kotlin object with ten optional
 * fields: mostly numeric hashes, plus nested display properties and a scope enum. serializeToJson
 * writes only the non-null fields through a Jackson generator. parseFromJson reads them back from
 * a parser positioned on an object's opening brace, so an omitted field and a JSON null both come
 * back as null. The companion's DESERIALIZER wraps the parser for callers that want null instead
 * of an exception. equals compares every field, hashCode caches its result in m_hashCode, and
 * toString reuses the serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.checklists

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

class BnetDestinyChecklistEntryDefinition(
    val hash: Long?,
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val destinationHash: Long?,
    val locationHash: Long?,
    val bubbleHash: Long?,
    val activityHash: Long?,
    val itemHash: Long?,
    val vendorHash: Long?,
    val vendorInteractionIndex: Int?,
    val scope: BnetDestinyScope?
) : BnetDataModel() {
    companion object {
        /**
         * Wraps parseFromJson so that any failure, including a null parser hitting the !! or a
         * malformed value, yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyChecklistEntryDefinition?> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes a complete object, braces included, into an in-memory string. close must run
         * before the writer is read because the generator buffers its output; for example, an
         * entry with only hash = 7 yields {"hash":7}.
         */
        fun serializeToJson(obj: BnetDestinyChecklistEntryDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            with(gen) {
                serializeToJson(this, obj, true)

                close()

                return writer.toString()
            }
        }

        /**
         * Null properties are skipped entirely rather than written as JSON null. With
         * writeFullObject false, only the field pairs are emitted, so a caller that has already
         * opened an object can append these fields to it and must close it itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyChecklistEntryDefinition, writeFullObject: Boolean) {
            if (writeFullObject) {
                generator.writeStartObject()
            }

            obj.hash?.run {
                generator.writeFieldName("hash")
                generator.writeNumber(this)
            }

            obj.displayProperties?.run {
                generator.writeFieldName("displayProperties")
                // Nested display properties always get their own braces, whatever writeFullObject
                // says.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, this, true)
            }

            obj.destinationHash?.run {
                generator.writeFieldName("destinationHash")
                generator.writeNumber(this)
            }

            obj.locationHash?.run {
                generator.writeFieldName("locationHash")
                generator.writeNumber(this)
            }

            obj.bubbleHash?.run {
                generator.writeFieldName("bubbleHash")
                generator.writeNumber(this)
            }

            obj.activityHash?.run {
                generator.writeFieldName("activityHash")
                generator.writeNumber(this)
            }

            obj.itemHash?.run {
                generator.writeFieldName("itemHash")
                generator.writeNumber(this)
            }

            obj.vendorHash?.run {
                generator.writeFieldName("vendorHash")
                generator.writeNumber(this)
            }

            obj.vendorInteractionIndex?.run {
                generator.writeFieldName("vendorInteractionIndex")
                generator.writeNumber(this)
            }

            obj.scope?.run {
                generator.writeFieldName("scope")
                // The scope is written as its numeric value, so a scope whose value is 2 becomes
                // "scope":2, which parseFromJson maps back through fromInt.
                generator.writeNumber(value)
            }

            if (writeFullObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyChecklistEntryDefinition? {
            // Precondition: the parser sits on the object's START_OBJECT. Any other token is
            // skipped and the result is null; skipChildren steps over a whole array or nested
            // object and does nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var hash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var destinationHash: Long? = null
            var locationHash: Long? = null
            var bubbleHash: Long? = null
            var activityHash: Long? = null
            var itemHash: Long? = null
            var vendorHash: Long? = null
            var vendorInteractionIndex: Int? = null
            var scope: BnetDestinyScope? = null

            // Each pass reads one FIELD_NAME, and the loop ends on this object's END_OBJECT,
            // leaving the parser there for the caller.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName: String? = jp.currentName
                jp.nextToken() // move to value
                // Unknown names match no branch and are ignored, and an explicit JSON null and a
                // missing key both leave the field null.
                when (propertyName) {
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "destinationHash" -> destinationHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "locationHash" -> locationHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "bubbleHash" -> bubbleHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "activityHash" -> activityHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "itemHash" -> itemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "vendorHash" -> vendorHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "vendorInteractionIndex" -> vendorInteractionIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "scope" -> scope = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) {
                        // Scope accepts either a numeric token or a string token, so input in both
                        // forms is read.
                        BnetDestinyScope.fromInt(jp.intValue)
                    } else BnetDestinyScope.fromString(jp.text)
                }
                // Steps over the value of an unrecognised field when it is an array or object, so
                // the next nextToken lands on a field name. After a parsed nested object, the
                // parser already sits on that object's END_OBJECT, and for scalars this call does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinyChecklistEntryDefinition(
                hash = hash,
                displayProperties = displayProperties,
                destinationHash = destinationHash,
                locationHash = locationHash,
                bubbleHash = bubbleHash,
                activityHash = activityHash,
                itemHash = itemHash,
                vendorHash = vendorHash,
                vendorInteractionIndex = vendorInteractionIndex,
                scope = scope
            )
        }
    }

    override fun hashCode(): Int {
        // Returns the hash computed on an earlier call, which was stored in m_hashCode.
        m_hashCode?.run {
            return this
        }

        // Changing these two seeds, or the order of the appends below, changes every hash value
        // produced.
        val hashCodeBuilder = HashCodeBuilder(35, 43)
        hashCodeBuilder.append(this.hash)
        hashCodeBuilder.append(this.displayProperties)
        hashCodeBuilder.append(this.destinationHash)
        hashCodeBuilder.append(this.locationHash)
        hashCodeBuilder.append(this.bubbleHash)
        hashCodeBuilder.append(this.activityHash)
        hashCodeBuilder.append(this.itemHash)
        hashCodeBuilder.append(this.vendorHash)
        hashCodeBuilder.append(this.vendorInteractionIndex)
        // The lambda is only created, never invoked, so scope does not affect the hash
        scope?.let {
            { hashCodeBuilder.append(it.value) }
        }

        // Stores the result so that later calls skip the rebuild.
        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            // Compares exact runtime classes, so null and instances of any other class, subclasses
            // included, are unequal.
            this::class != other?.let { it::class } -> {
                return false
            }
            else -> {
                val otherObj = other as BnetDestinyChecklistEntryDefinition
                // Fields are compared in declaration order, and the first mismatch returns false;
                // equality of the nested display properties relies on that type's own equals.
                when {
                        this.hash != otherObj.hash -> {
                            return false
                        }
                        this.displayProperties != otherObj.displayProperties -> {
                            return false
                        }
                        this.destinationHash != otherObj.destinationHash -> {
                            return false
                        }
                        this.locationHash != otherObj.locationHash -> {
                            return false
                        }
                        this.bubbleHash != otherObj.bubbleHash -> {
                            return false
                        }
                        this.activityHash != otherObj.activityHash -> {
                            return false
                        }
                        this.itemHash != otherObj.itemHash -> {
                            return false
                        }
                        this.vendorHash != otherObj.vendorHash -> {
                            return false
                        }
                        this.vendorInteractionIndex != otherObj.vendorInteractionIndex -> {
                            return false
                        }
                        else -> {
                            return this.scope == otherObj.scope
                        }
                    }
            }
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged, and the method falls through to return an empty
            // string instead of throwing.
            Logger.w("BnetDestinyChecklistEnt", "Failed to serialize ")
        }

        return ""
    }
}
