/*
 * Holds where an item comes from: lists of source hashes, source definitions and vendor source
 * references, plus an optional membership type. It converts this data to and from JSON with
 * Jackson streaming calls. parseFromJson reads one object and fills each list from a JSON array,
 * handing nested entries to the element types' own parseFromJson. serializeToJson writes each
 * non-null list back as an array. toString uses the string form of serializeToJson, equals
 * compares the four fields, and hashCode folds in the list elements in order and caches the result
 * in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.sources.BnetDestinyItemSourceDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Item metadata describing where a particular item comes from - whether that is a vendor/activity.
 */
open class BnetDestinyItemSourceBlockDefinition(
    /**
     * This is the list of source hashes for this item.
     */
    val sourceHashes: List<Long>?,
    /**
     * This is the list of sources for the item.
     */
    val sources: List<BnetDestinyItemSourceDefinition>?,
    val exclusive: BnetTorrinoMembershipType?,
    /**
     * Presence of this substructure implies that this item is a reward from a Vendor.
     */
    val vendorSources: List<BnetDestinyItemVendorSourceReference>?
) : BnetDataModel() {

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyItemSourceBlockDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The parser must start on START_OBJECT and ends on the matching END_OBJECT. Unknown keys
         * are ignored, and absent keys leave their field null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSourceBlockDefinition? {
            // If we're not parsing out an object then return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Moves past the whole value if it is an array or object, so the caller's parser
                // stays in step after a null result.
                jp.skipChildren()
                return null
            }

            // Create local instances of each of the fields.
            var sourceHashes: ArrayList<Long>? = null
            var sources: ArrayList<BnetDestinyItemSourceDefinition>? = null
            var exclusive: BnetTorrinoMembershipType? = null
            var vendorSources: ArrayList<BnetDestinyItemVendorSourceReference>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName

                // Advances from the field name to its value, which each branch below reads from
                // the current token.
                jp.nextToken()

                when (propName) {
                    "sources" -> {
                        // The list is created before the type check, so a value that is null or
                        // not an array gives an empty list, not null. A repeated key replaces the
                        // earlier list.
                        sources = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyItemSourceDefinition.parseFromJson(jp)
                                // Null elements, and elements whose parser returns null, are
                                // dropped, so the list can be shorter than the JSON array.
                                if (v != null) {
                                    sources.add(v)
                                }
                            }
                        }
                    }
                    "vendorSources" -> {
                        vendorSources = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyItemVendorSourceReference.parseFromJson(jp)
                                if (v != null) {
                                    vendorSources.add(v)
                                }
                            }
                        }
                    }
                    "sourceHashes" -> {
                        // For example, [1, null, 2] becomes a list of 1 and 2. A non-numeric
                        // element makes longValue throw out of parseFromJson.
                        sourceHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val v = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    jp.longValue
                                if (v != null) {
                                    sourceHashes.add(v)
                                }
                            }
                        }
                    }
                    "exclusive" -> {
                        // Accepts the membership type either as its number or as text, passing
                        // each form to the matching lookup on BnetTorrinoMembershipType.
                        exclusive = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                            BnetTorrinoMembershipType.fromInt(jp.intValue)
                        else
                            BnetTorrinoMembershipType.fromString(jp.text)
                    }
                }

                // Skips an unknown key's object or array value, and does nothing when the current
                // token is a scalar or the closing token of a value already read.
                jp.skipChildren()
            }

            return BnetDestinyItemSourceBlockDefinition(
                sourceHashes = sourceHashes,
                sources = sources,
                exclusive = exclusive,
                vendorSources = vendorSources
            )
        }

        /**
         * Serializes a BnetDestinyItemSourceBlockDefinition object to JSON
         */
        fun serializeToJson(
            jgen: JsonGenerator,
            obj: BnetDestinyItemSourceBlockDefinition,
            writeObject: Boolean
        ) {
            // With writeObject false only the fields are written, so the caller must already have
            // opened an object and must close it afterwards.
            if (writeObject) {
                jgen.writeStartObject()
            }

            val sourceHashes = obj.sourceHashes
            // Null lists are left out, while an empty list is written as [], so null and empty
            // stay distinct through a round trip with parseFromJson.
            if (sourceHashes != null) {
                jgen.writeFieldName("sourceHashes")
                jgen.writeStartArray()

                for (v in sourceHashes) {
                    jgen.writeNumber(v)
                }

                jgen.writeEndArray()
            }

            val sources = obj.sources
            if (sources != null) {
                jgen.writeFieldName("sources")
                jgen.writeStartArray()

                for (v in sources) {
                    // Each element is written as a complete object by its own serializer.
                    BnetDestinyItemSourceDefinition.serializeToJson(jgen, v, true)
                }

                jgen.writeEndArray()
            }

            val exclusive = obj.exclusive
            if (exclusive != null) {
                jgen.writeFieldName("exclusive")
                // exclusive is written as its numeric value, even when it was parsed from text.
                jgen.writeNumber(exclusive.value)
            }

            val vendorSources = obj.vendorSources
            if (vendorSources != null) {
                jgen.writeFieldName("vendorSources")
                jgen.writeStartArray()

                for (v in vendorSources) {
                    BnetDestinyItemVendorSourceReference.serializeToJson(jgen, v, true)
                }

                jgen.writeEndArray()
            }

            if (writeObject) {
                jgen.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyItemSourceBlockDefinition): String {
            val w = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(jgen, obj, true)
            // Closing flushes the generator into the writer before the text is read.
            jgen.close()
            return w.toString()
        }
    }

    override fun hashCode(): Int {
        // The hash is built only on the first call and reused afterwards, which depends on the
        // fields being read-only vals.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Elements are appended one after another across all lists, so order within a list
            // matters. A null list and an empty list add nothing and give the same hash.
            val hashCodeBuilder = HashCodeBuilder(35, 67)

            sourceHashes?.let { list ->
                for (v in list) {
                    hashCodeBuilder.append(v)
                }
            }

            sources?.let { list ->
                for (v in list) {
                    hashCodeBuilder.append(v)
                }
            }

            // The inner lambda is only created, never invoked, so exclusive does not affect the hash.
            exclusive?.let {
                { hashCodeBuilder.append(it.value) }
            }

            vendorSources?.let { list ->
                for (v in list) {
                    hashCodeBuilder.append(v)
                }
            }

            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun toString(): String {
        val serialized = try {
            BnetDestinyItemSourceBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // A failed serialization is logged and turned into an empty string rather than an
            // exception.
            Logger.w("BnetDestinyItemSourceBl", "Failed to serialize ")
            null
        }

        return serialized ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is not equal to an instance of
        // this class, even with the same field values.
        if (other?.javaClass != javaClass) return false

        other as BnetDestinyItemSourceBlockDefinition

        // Lists compare element by element in order, so a null list is unequal to an empty one
        // here, although both hash alike.
        if (sourceHashes != other.sourceHashes) return false
        if (sources != other.sources) return false
        if (exclusive != other.exclusive) return false
        if (vendorSources != other.vendorSources) return false

        return true
    }
}
