/*
 * Describes a collection of selectable skulls: display properties, subcategory hashes, a selection
 * type and the skull entries, plus the hash, index and redacted values handed to
 * BnetDestinyDefinition. It converts this to and from JSON with Jackson's streaming API.
 * parseFromJson walks one object, delegating nested objects to their own types' parseFromJson and
 * building the two lists element by element. serializeToJson mirrors it, writing only non-null
 * properties. equals and hashCode cover all seven properties, including the three held by the base
 * class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Defines a Activity Skull Collection Type, with all its associated values and metadata. */
open class BnetDestinyActivitySelectableSkullCollectionDefinition(
                         val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
                         /**
                          * The list of skull subcategories available to be selected from.
                          */
                         val skullSubcategoryHashes: List<Long>?,
                         /**
                          * The `selectionType` indicates if the user can choose multiple skulls or only one skull.
                          */
                         val selectionType: BnetDestinyActivitySelectableSkullCollectionSelectionType?,
                         val selectableActivitySkulls: List<BnetDestinyActivitySelectableSkull>?,
                         hash: Long?,
                         index: Int?,
                         redacted: Boolean?
                         ) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        // Produces JSON through the companion serializer; if any exception occurs, it logs a
        // warning and falls back to an empty string.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySele", "Failed to serialize ")
            null
        } ?: ""
    }

    /* Generated hashCode() and equals() for Data Class [{"displayProperties":"com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition","skullSubcategoryHashes":"List<Int64>","selectionType":"com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySelectableSkullCollectionSelectionType","selectableActivitySkulls":"List<com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyActivitySelectableSkull>","hash":"Int64","index":"Int32","redacted":"Boolean"}] */
    override fun hashCode(): Int {
        // Uses the value stored in m_hashCode when present. Otherwise it builds one over all seven
        // properties, appending list elements one by one in list order, stores it and returns it.
        return m_hashCode ?: run {
            val hashCodeBuilder = HashCodeBuilder(41, 79)
            hashCodeBuilder.append(this.displayProperties)
            // A null list adds nothing here and neither does an empty one, so the two hash alike
            // while equals still tells them apart; reordering elements changes the hash.
            this.skullSubcategoryHashes?.let { for (foo in it) { hashCodeBuilder.append(foo) } }
            hashCodeBuilder.append(this.selectionType)
            this.selectableActivitySkulls?.let { for (foo in it) { hashCodeBuilder.append(foo) } }
            hashCodeBuilder.append(this.hash)
            hashCodeBuilder.append(this.index)
            hashCodeBuilder.append(this.redacted)

            val hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode

            return hashCode
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so a subclass instance never equals a plain one.
        if (this.javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySelectableSkullCollectionDefinition

        if (this.displayProperties != other.displayProperties) return false
        // Lists compare by List equality, element by element in order, and a null list is not
        // equal to an empty list.
        if (this.skullSubcategoryHashes != other.skullSubcategoryHashes) return false
        if (this.selectionType != other.selectionType) return false
        if (this.selectableActivitySkulls != other.selectableActivitySkulls) return false
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false

        return true
    }

    

    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer so that a parse exception becomes a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivitySelectableSkullCollectionDefinition?>(
                fun(jp: JsonParser): BnetDestinyActivitySelectableSkullCollectionDefinition? {
                    return try {
                        parseFromJson(jp)
                    } catch (ex: Exception) {
                        null
                    }
                })

        /** Serialize the object to a String. */
        fun serializeToJson(obj: BnetDestinyActivitySelectableSkullCollectionDefinition): String {
            // The generator buffers its output, so it is closed before the writer's contents are
            // read.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /** Serialize the object to a generator. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySelectableSkullCollectionDefinition, writeStartEnd: Boolean) {
            // With writeStartEnd false only the fields are emitted, letting a caller add them to
            // an object it opened itself.
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties!!, true)
            }

            // A non-null list is written as an array even when empty, so [] survives a round trip
            // while a null list drops the key entirely.
            if (obj.skullSubcategoryHashes != null) {
                generator.writeFieldName("skullSubcategoryHashes")
                generator.writeStartArray()
                obj.skullSubcategoryHashes!!.let { for (foo in it) { generator.writeNumber(foo) } }
                generator.writeEndArray()
            }

            if (obj.selectionType != null) {
                generator.writeFieldName("selectionType")
                BnetDestinyActivitySelectableSkullCollectionSelectionType.serializeToJson(generator, obj.selectionType!!, true)
            }

            if (obj.selectableActivitySkulls != null) {
                generator.writeFieldName("selectableActivitySkulls")
                generator.writeStartArray()
                // Each skull is written as its own braced object, in list order.
                obj.selectableActivitySkulls!!.let { for (foo in it) { BnetDestinyActivitySelectableSkull.serializeToJson(generator, foo, true) } }
                generator.writeEndArray()
            }

            // hash, index and redacted belong to the base class but are written here in the same
            // object as the subclass fields.
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash!!)
            }

            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index!!)
            }

            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted!!)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /** Deserialize the object from a parser. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkullCollectionDefinition? {
            // Requires the parser to be on START_OBJECT; otherwise the value is skipped, including
            // a whole array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var skullSubcategoryHashes: MutableList<Long>? = null
            var selectionType: BnetDestinyActivitySelectableSkullCollectionSelectionType? = null
            var selectableActivitySkulls: MutableList<BnetDestinyActivitySelectableSkull>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each iteration consumes one field name and moves onto its value; absent keys stay
            // null and a repeated key keeps only its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName == null) {
                    jp.skipChildren()
                    continue
                }
 
                // Typed accessors throw on a mismatched JSON type, and intValue also throws for an
                // index outside the Int range, so such input fails the whole parse.
                when (propertyName) {
                    "displayProperties" -> { displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) }
                    "skullSubcategoryHashes" -> {
                        // The list is created as soon as the key is seen, before the value is
                        // checked, so "skullSubcategoryHashes": null or a non-array value yields
                        // an empty list, not null.
                        skullSubcategoryHashes = mutableListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped rather than stored, so [1, null, 2]
                                // becomes a list of 1 and 2.
                                val _intermediateValue: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                                if (_intermediateValue != null) {
                                    skullSubcategoryHashes!!.add(_intermediateValue)
                                }
                            }
                        }
                    }

                    "selectionType" -> { selectionType = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySelectableSkullCollectionSelectionType.parseFromJson(jp) }
                    "selectableActivitySkulls" -> {
                        selectableActivitySkulls = mutableListOf<BnetDestinyActivitySelectableSkull>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // An element that is not an object, such as a number or a nested
                                // array, makes parseFromJson return null, so it is dropped like a
                                // JSON null.
                                val _intermediateValue: BnetDestinyActivitySelectableSkull? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySelectableSkull.parseFromJson(jp)

                                if (_intermediateValue != null) {
                                    selectableActivitySkulls!!.add(_intermediateValue)
                                }
                            }
                        }
                    }

                    "hash" -> { hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "index" -> { index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
                    "redacted" -> { redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                    else -> { /* Unknown Property */ }
                }

                // Skips an unrecognized object or array value whole so the loop resumes at the
                // next field name; after a scalar it does nothing.
                jp.skipChildren()
            }

            // Fields never seen remain null, so {} produces an instance with every property null.
            return BnetDestinyActivitySelectableSkullCollectionDefinition(
                displayProperties,
                skullSubcategoryHashes,
                selectionType,
                selectableActivitySkulls,
                hash,
                index,
                redacted)
        }
    }
}
