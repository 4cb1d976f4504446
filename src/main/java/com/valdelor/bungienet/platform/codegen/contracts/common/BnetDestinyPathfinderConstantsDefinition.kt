/*
 * Converts a set of long-keyed Pathfinder data, plus the hash, index and redacted values passed to
 * BnetDestinyDefinition, to and from JSON with Jackson's streaming parser and generator.
 * serializeToJson writes only the non-null fields, and parseFromJson reads fields back in any
 * order. A null field therefore stays absent across a round trip, while an empty list or map comes
 * back empty rather than null. Map keys travel as decimal strings and are turned back into Long on
 * parse. equals and hashCode cover every field, and the hash is cached after its first
 * computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.common

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Contains information about specific aspects of the hierarchy of known Pathfinder nodes.
 */
open class BnetDestinyPathfinderConstantsDefinition(
    /**
     * The root node hash of the Pale Heart Pathfinder.
     */
    val thePaleHeartPathfinderRootNodeHash: Long?,
    /**
     * The hashes of all Pathfinder root nodes.
     */
    val allPathfinderRootNodeHashes: List<Long>?,
    /**
     * A mapping of Pathfinder tree tiers to numbers.
     */
    val pathfinderTreeTiers: Map<Long, Long>?,
    /**
     * Information about the structure of the Pathfinder.
     */
    val pathfinderTopology: Map<Long, List<Long>>?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    companion object {

        /**
         * Creates an instance of BnetDestinyPathfinderConstantsDefinition, for use by the json utils.
         *
         * You should not use this directly.
         */
        private val DESERIALIZER = ClassDeserializer {
            // Any exception thrown while parsing is swallowed here, so the deserializer yields
            // null instead of a partial object; this includes a map key that is not a decimal
            // number and a value of the wrong type.
            try {
                BnetDestinyPathfinderConstantsDefinition.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes the object to json

         * @param obj The object to serialize
         * *
         * @return The corresponding json string
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(obj: BnetDestinyPathfinderConstantsDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return truncated JSON.
            jg.close()
            return writer.toString()
        }

        /**
         * Serializes the object using the provided json generator.  Use this if you need to call this as
         * part of a larger serialization operation.

         * @param jg The json generator to use
         * *
         * @param obj The object to serialize
         * *
         * @param wrapInObject Whether or not to wrap the field values in a json object, if false then you must
         * *                     have already started a json object
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPathfinderConstantsDefinition, wrapInObject: Boolean) {
            // Passing false lets a caller that has already opened an object add these fields into
            // it without a second pair of braces; that caller is then also responsible for closing
            // the object.
            if (wrapInObject) {
                jg.writeStartObject()
            }

            // Each field is written only when it is non-null, so an instance with
            // thePaleHeartPathfinderRootNodeHash = 7 and everything else null serializes as
            // {"thePaleHeartPathfinderRootNodeHash":7}.
            obj.thePaleHeartPathfinderRootNodeHash?.let { value ->
                jg.writeFieldName("thePaleHeartPathfinderRootNodeHash")
                jg.writeNumber(value)
            }
            obj.allPathfinderRootNodeHashes?.let { items ->
                jg.writeFieldName("allPathfinderRootNodeHashes")
                jg.writeStartArray()
                for (value in items) {
                    jg.writeNumber(value)
                }
                jg.writeEndArray()
            }
            obj.pathfinderTreeTiers?.let { map ->
                jg.writeFieldName("pathfinderTreeTiers")
                jg.writeStartObject()
                for (entry in map.entries) {
                    // JSON object keys must be strings, so a key of 42 is written as "42";
                    // parseFromJson converts it back with toLong.
                    jg.writeFieldName(entry.key.toString())
                    jg.writeNumber(entry.value)
                }
                jg.writeEndObject()
            }
            obj.pathfinderTopology?.let { map ->
                jg.writeFieldName("pathfinderTopology")
                jg.writeStartObject()
                // Each topology entry becomes an array under a string key, so {3=[4, 5]} is
                // written as "pathfinderTopology":{"3":[4,5]}.
                for (entry in map.entries) {
                    jg.writeFieldName(entry.key.toString())
                    jg.writeStartArray()
                    for (value in entry.value) {
                        jg.writeNumber(value)
                    }
                    jg.writeEndArray()
                }
                jg.writeEndObject()
            }
            obj.hash?.let { value ->
                jg.writeFieldName("hash")
                jg.writeNumber(value)
            }
            obj.index?.let { value ->
                jg.writeFieldName("index")
                jg.writeNumber(value)
            }
            obj.redacted?.let { value ->
                jg.writeFieldName("redacted")
                jg.writeBoolean(value)
            }

            // This closes only an object that this call opened itself, matching the check at the
            // start.
            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Parses the json string into an object instance

         * @param jp The json parser to parse from
         * *
         * @return The deserialized object, or null if it could not be constructed
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPathfinderConstantsDefinition? {
            // Anything other than an object yields null. An array is skipped together with its
            // contents, and a scalar is left as is, so the parser ends on the last token of that
            // value.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var thePaleHeartPathfinderRootNodeHash: Long? = null
            var allPathfinderRootNodeHashes: ArrayList<Long>? = null
            var pathfinderTreeTiers: LinkedHashMap<Long, Long>? = null
            var pathfinderTopology: LinkedHashMap<Long, List<Long>>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a field name and then advances to its value. Fields may appear in
            // any order, and a repeated field replaces the earlier one.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val nameText = jp.currentName
                jp.nextToken()

                when (nameText) {
                    "thePaleHeartPathfinderRootNodeHash" -> {
                        // An explicit JSON null gives null, the same result as an absent field. A
                        // non-numeric or out-of-range value makes longValue throw, which aborts
                        // the whole parse.
                        thePaleHeartPathfinderRootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }

                    "allPathfinderRootNodeHashes" -> {
                        // The list is created as soon as the field is present, so both an empty
                        // array and a non-array value give an empty list rather than null.
                        allPathfinderRootNodeHashes = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while(jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [1, null, 2] yields [1, 2].
                                val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (value != null) {
                                    allPathfinderRootNodeHashes.add(value)
                                }
                            }
                        }
                    }

                    "pathfinderTreeTiers" -> {
                        pathfinderTreeTiers = LinkedHashMap()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            // Inside the map object each step lands on a field name, whose text is
                            // the key; the following token holds that key's value.
                            while(jp.nextToken() !== JsonToken.END_OBJECT) {
                                // toLong throws NumberFormatException for a key such as "abc",
                                // which ends the parse.
                                val key =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue

                                // Entries whose value is null are left out, so {"1":2,"3":null}
                                // gives {1=2}. LinkedHashMap keeps document order, and a repeated
                                // key keeps its last value.
                                if (key != null && value != null) {
                                    pathfinderTreeTiers[key] = value
                                }
                            }
                        }
                    }

                    "pathfinderTopology" -> {
                        pathfinderTopology = LinkedHashMap()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while(jp.nextToken() !== JsonToken.END_OBJECT) {
                                // key
                                val key =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()

                                // value
                                val value2 = ArrayList<Long>()
                                // A key whose value is not an array still gets an empty list, so
                                // {"5":[1,null,2],"6":7} gives {5=[1, 2], 6=[]}.
                                if (jp.currentToken === JsonToken.START_ARRAY) {
                                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                        // can be null
                                        val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                        if (value != null) {
                                            value2.add(value)
                                        }
                                    }
                                }

                                if (key != null) {
                                    pathfinderTopology[key] = value2
                                }
                            }
                        }
                    }

                    "hash" -> {
                        hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }

                    "index" -> {
                        // intValue throws for numbers outside the Int range, such as 3000000000.
                        index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "redacted" -> {
                        redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }

                    else -> {}
                }
                // After a known scalar, or an array or object that was read to its end, this does
                // nothing. For an unknown field holding an object or array, it skips the whole
                // nested value so that the loop resumes at the next field name.
                jp.skipChildren()
            }

            // Fields that never appeared in the JSON stay null in the result.
            return BnetDestinyPathfinderConstantsDefinition(thePaleHeartPathfinderRootNodeHash, allPathfinderRootNodeHashes, pathfinderTreeTiers, pathfinderTopology, hash, index, redacted)
        }
    }

    override fun hashCode(): Int {
        // Once m_hashCode is set it is returned as is. Every field is a val, so the cached value
        // matches the current state.
        m_hashCode?.let {
            return it
        } ?: kotlin.run {
            val cachedHashCode = HashCodeBuilder(35, 55)
            cachedHashCode.append(thePaleHeartPathfinderRootNodeHash)
            // The list contributes its elements one at a time, while the maps contribute their own
            // hashCode. A null list adds nothing to the builder, so it hashes the same as an empty
            // list even though equals tells the two apart.
            allPathfinderRootNodeHashes?.let {
                for (value in it) {
                    cachedHashCode.append(value)
                }
            }
            cachedHashCode.append(pathfinderTreeTiers)
            cachedHashCode.append(pathfinderTopology)
            cachedHashCode.append(hash)
            cachedHashCode.append(index)
            cachedHashCode.append(redacted)
            cachedHashCode.build().let {
                m_hashCode = it
                return it
            }
        }
    }


    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even when every field matches.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val otherObj = obj as BnetDestinyPathfinderConstantsDefinition

        if (thePaleHeartPathfinderRootNodeHash != otherObj.thePaleHeartPathfinderRootNodeHash) {
            return false
        }
        if (allPathfinderRootNodeHashes != otherObj.allPathfinderRootNodeHashes) {
            return false
        }
        // Map equality ignores entry order, so maps parsed from differently ordered JSON still
        // compare equal.
        if (pathfinderTreeTiers != otherObj.pathfinderTreeTiers) {
            return false
        }
        if (pathfinderTopology != otherObj.pathfinderTopology) {
            return false
        }
        if (hash != otherObj.hash) {
            return false
        }
        if (index != otherObj.index) {
            return false
        }
        if (redacted != otherObj.redacted) {
            return false
        }
        return true
    }


    override fun toString(): String {
        try {
            // If serialization fails, a warning is logged under the class name cut to 23
            // characters and an empty string is returned instead of throwing.
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPathfinderCo", "Failed to serialize ")
        }
        return ""
    }

}
