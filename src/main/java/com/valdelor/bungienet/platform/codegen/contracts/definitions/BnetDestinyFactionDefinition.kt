/*
 * Holds a faction definition as nullable fields and converts it to and from JSON with a streaming
 * Jackson generator and parser. Writing goes through the companion's serializeToJson, which
 * toString also uses. It emits only non-null fields and hands the nested display properties and
 * each vendor entry to those classes' own serializers. Reading goes through parseFromJson, which
 * walks the tokens field by field and builds a new instance at the end. hashCode and equals cover
 * the same nine fields, and hashCode keeps its result in the inherited m_hashCode so later calls
 * reuse it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable because parsing leaves any field absent from the JSON as null; hash,
 * index and redacted are passed on to BnetDestinyDefinition rather than stored here.
 */
open class BnetDestinyFactionDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val progressionHash: Long?,
    val tokenValues: Map<Long, Long>?,
    val rewardItemHash: Long?,
    val rewardVendorHash: Long?,
    val vendors: List<BnetDestinyFactionVendorDefinition>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
    ) : BnetDestinyDefinition(hash, index, redacted){

    /**
     * Returns the JSON text of this object. If serialization throws, it logs a warning and returns
     * an empty string, so toString itself does not throw.
     */
    override fun toString(): String {
        var json: String
        try {
            json = BnetDestinyFactionDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFactionDefin", "Failed to serialize ")
            json = ""
        }

        return json
    }

    /**
     * The cached value is read first, and only when it is null are all fields hashed and the
     * result stored back. Vendors are appended one by one, so a null list and an empty list both
     * add nothing and hash alike, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(9, 19)
            builder.append(displayProperties)
            builder.append(progressionHash)
            builder.append(tokenValues)
            builder.append(rewardItemHash)
            builder.append(rewardVendorHash)
            vendors?.forEach { builder.append(it) }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals an instance of
     * this class even with identical fields; the nine field checks mirror the fields hashed in
     * hashCode.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null)
            return false
        if (javaClass !== obj.javaClass)
            return false

        val other = obj as BnetDestinyFactionDefinition
        if (this.displayProperties != other.displayProperties)
            return false
        if (this.progressionHash != other.progressionHash)
            return false
        if (this.tokenValues != other.tokenValues)
            return false
        if (this.rewardItemHash != other.rewardItemHash)
            return false
        if (this.rewardVendorHash != other.rewardVendorHash)
            return false
        if (this.vendors != other.vendors)
            return false
        if (this.hash != other.hash)
            return false
        if (this.index != other.index)
            return false
        if (this.redacted != other.redacted)
            return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown while parsing, such as a non-numeric
         * token-value key, yields null instead of reaching the caller.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyFactionDefinition> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a complete JSON object in memory. The generator is closed before the writer is
         * read so that any buffered output is flushed into it.
         */
        fun serializeToJson(obj: BnetDestinyFactionDefinition): String {
            val outputWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(outputWriter)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return outputWriter.toString()
        }

        /**
         * With writeStartAndEnd false, only the fields are written, so a caller can add them to an
         * object it has already opened. A null field is left out rather than written as JSON null,
         * and parseFromJson reads a missing field back as null.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFactionDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }
            if (obj.displayProperties != null) {
                jsonGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, obj.displayProperties, true)
            }

            if (obj.progressionHash != null) {
                jsonGen.writeFieldName("progressionHash")
                jsonGen.writeNumber(obj.progressionHash!!)
            }

            if (obj.tokenValues != null) {
                // JSON object keys are strings, so each Long key is written as its decimal text: a
                // key of 12 with value 3 becomes "12": 3, and parseFromJson turns it back with
                // toLong.
                jsonGen.writeFieldName("tokenValues")
                jsonGen.writeStartObject()
                for ((key, value) in obj.tokenValues) {
                    jsonGen.writeFieldName(key.toString())
                    jsonGen.writeNumber(value)
                }
                jsonGen.writeEndObject()
            }

            if (obj.rewardItemHash != null) {
                jsonGen.writeFieldName("rewardItemHash")
                jsonGen.writeNumber(obj.rewardItemHash!!)
            }

            if (obj.rewardVendorHash != null) {
                jsonGen.writeFieldName("rewardVendorHash")
                jsonGen.writeNumber(obj.rewardVendorHash!!)
            }

            if (obj.vendors != null) {
                jsonGen.writeFieldName("vendors")
                jsonGen.writeStartArray()
                for (localobj in obj.vendors) {
                    BnetDestinyFactionVendorDefinition.serializeToJson(jsonGen, localobj, true)
                }
                jsonGen.writeEndArray()
            }

            if (obj.hash != null) {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(obj.hash!!)
            }

            if (obj.index != null) {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(obj.index!!)
            }

            if (obj.redacted != null) {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(obj.redacted)
            }
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on the START_OBJECT of this value. Any other token is skipped
         * together with its children, so an array is consumed whole, and null is returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFactionDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var progressionHash: Long? = null
            var tokenValues: LinkedHashMap<Long, Long>? = null
            var rewardItemHash: Long? = null
            var rewardVendorHash: Long? = null
            var vendors: ArrayList<BnetDestinyFactionVendorDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads one field name, moves to its value and dispatches on the name.
            // Unknown names match no branch, and their nested value is dropped by skipChildren
            // below.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName != null)
                    when (propertyName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "progressionHash" -> progressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "tokenValues" -> {
                            // A value that is not an object, JSON null included, leaves an empty
                            // map here instead of null.
                            tokenValues = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT)
                                {
                                    // The current token here is the field name, and its text is
                                    // parsed as the Long key; non-numeric text makes toLong throw
                                    // out of parseFromJson.
                                    val key = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                    jp.nextToken()
                                    val value = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    // Entries whose value is JSON null are dropped rather than
                                    // stored.
                                    if(key == null || value == null)
                                        continue
                                    tokenValues[key] = value
                                }
                            }
                        }
                        "rewardItemHash" -> rewardItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "rewardVendorHash" -> rewardVendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "vendors" -> {
                            // As with tokenValues, a non-array value gives an empty list. Null
                            // entries and entries whose parse returns null are skipped, so the
                            // list holds only vendors that parsed.
                            vendors = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val localobj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFactionVendorDefinition.parseFromJson(jp)
                                    if (localobj != null) {
                                        vendors.add(localobj)
                                    }
                                }
                            }
                        }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                // Skips the contents only when the current token still opens an object or array,
                // as for an unknown field's nested value. After a scalar or a fully read map or
                // array it does nothing, so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Any field missing from the JSON stays null in the new instance.
            return BnetDestinyFactionDefinition(displayProperties, progressionHash, tokenValues, rewardItemHash, rewardVendorHash, vendors, hash, index, redacted)
        }
    }
}
