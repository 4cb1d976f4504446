/*
 * Holds a profile's collectible data, namely two lists of hashes plus the collectibles map and two
 * root node hashes passed to the superclass, and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson reads one JSON object token by token into locals and builds the
 * instance at the end, while serializeToJson writes the same five fields back and omits any that
 * are null. toString goes through serializeToJson, and hashCode and equals cover the same five
 * values, with the hash computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Adds the two hash lists to what BnetDestinyCollectiblesComponent holds. The other three values
 * go to the super constructor and are read back through the inherited properties when serializing.
 */
open class BnetDestinyProfileCollectiblesComponent : BnetDestinyCollectiblesComponent {
    /**
     * A null list means the field was absent from the JSON, whereas a JSON null or non-array value
     * parses to an empty list.
     */
    val recentCollectibleHashes : List<Long>?
    val newnessFlaggedCollectibleHashes : List<Long>?
    constructor(
        recentCollectibleHashes : List<Long>?,
        newnessFlaggedCollectibleHashes : List<Long>?,
        collectibles : Map<Long, BnetDestinyCollectibleComponent>?,
        collectionCategoriesRootNodeHash : Long?,
        collectionBadgesRootNodeHash : Long?
    ) : super(
        collectibles,
        collectionCategoriesRootNodeHash,
        collectionBadgesRootNodeHash
    ) {
        this.recentCollectibleHashes = recentCollectibleHashes
        this.newnessFlaggedCollectibleHashes = newnessFlaggedCollectibleHashes
    }
    
    companion object {
        /**
         * Wraps parseFromJson so that any exception, including one from a null parser hitting
         * parser!!, yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProfileCollectiblesComponent> { parser ->
            try {
                BnetDestinyProfileCollectiblesComponent.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read because Jackson buffers output and
         * close flushes it; reading earlier could give truncated text.
         */
        fun serializeToJson(obj: BnetDestinyProfileCollectiblesComponent) : String {
            val writer = StringWriter()

            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g!!, obj, true)
            g.close()

            return writer.toString()
        }    
    
        /**
         * Writes the fields in a fixed order and skips nulls rather than writing JSON null. Pass
         * writeStartObject as false when the caller has already opened the enclosing object and
         * will close it.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyProfileCollectiblesComponent, writeStartObject: Boolean) {
            if (writeStartObject) {
                g.writeStartObject()
            }
        
            val recentCollectibleHashes = obj.recentCollectibleHashes
            if (recentCollectibleHashes != null) {
                g.writeFieldName("recentCollectibleHashes")
                g.writeStartArray()
                for (listValue in recentCollectibleHashes) {
                    g.writeNumber(listValue)
                }
                g.writeEndArray()
            }
            val newnessFlaggedCollectibleHashes = obj.newnessFlaggedCollectibleHashes
            if (newnessFlaggedCollectibleHashes != null) {
                g.writeFieldName("newnessFlaggedCollectibleHashes")
                g.writeStartArray()
                for (listValue in newnessFlaggedCollectibleHashes) {
                    g.writeNumber(listValue)
                }
                g.writeEndArray()
            }
            val collectibles = obj.collectibles
            if (collectibles != null) {
                g.writeFieldName("collectibles")
                g.writeStartObject()
                // JSON keys are strings, so each Long key is written as its decimal text, e.g.
                // 123L becomes "123", which parseFromJson turns back with toLong.
                for ((globalMapKey, globalMapValue) in collectibles) {
                    g.writeFieldName(globalMapKey.toString())
                    BnetDestinyCollectibleComponent.serializeToJson(g, globalMapValue, true)
                }
                g.writeEndObject()
            }
            val collectionCategoriesRootNodeHash = obj.collectionCategoriesRootNodeHash
            if (collectionCategoriesRootNodeHash != null) {
                g.writeFieldName("collectionCategoriesRootNodeHash")
                g.writeNumber(collectionCategoriesRootNodeHash)
            }
            val collectionBadgesRootNodeHash = obj.collectionBadgesRootNodeHash
            if (collectionBadgesRootNodeHash != null) {
                g.writeFieldName("collectionBadgesRootNodeHash")
                g.writeNumber(collectionBadgesRootNodeHash)
            }
            
            if (writeStartObject) {
                g.writeEndObject()
            }
        }
    
        /**
         * Expects the parser on this value's START_OBJECT; any other token is skipped with its
         * children and null is returned. Unknown fields are ignored, and a repeated field keeps
         * the last value read.
         */
        @Throws(IOException::class) fun parseFromJson(jp: JsonParser) : BnetDestinyProfileCollectiblesComponent? {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
        
            var recentCollectibleHashes: List<Long>? = null
            var newnessFlaggedCollectibleHashes: List<Long>? = null
            var collectibles: Map<Long, BnetDestinyCollectibleComponent>? = null
            var collectionCategoriesRootNodeHash: Long? = null
            var collectionBadgesRootNodeHash: Long? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                jp.nextToken()
            
                when(fieldname) {
                    "recentCollectibleHashes" -> { 
                        // The list is created before the type check, so null or a non-array value
                        // yields an empty list. Null elements are dropped, e.g. [1, null, 2] gives
                        // [1, 2].
                        recentCollectibleHashes = mutableListOf<Long>()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val listValue: Long? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getLongValue()
                                }
                                if (listValue != null) {
                                    recentCollectibleHashes.add(listValue)
                                }
                            }
                        }
                    }
                    "newnessFlaggedCollectibleHashes" -> { 
                        newnessFlaggedCollectibleHashes = mutableListOf<Long>()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val listValue: Long? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getLongValue()
                                }
                                if (listValue != null) {
                                    newnessFlaggedCollectibleHashes.add(listValue)
                                }
                            }
                        }
                    }
                    "collectibles" -> { 
                        collectibles = mutableMapOf<Long, BnetDestinyCollectibleComponent>()
                        if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // A key that is not a decimal long makes toLong throw
                                // NumberFormatException out of this method. An entry is kept only
                                // when both key and parsed value are non-null.
                                val globalMapKey: Long? = (if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getText()
                                })?.toLong()
                                jp.nextToken()
                                val globalMapValue: BnetDestinyCollectibleComponent? =
                                    if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { BnetDestinyCollectibleComponent.parseFromJson(jp)
                                    }
                                if (globalMapKey != null && globalMapValue != null) {
                                    collectibles.put(globalMapKey, globalMapValue)
                                }
                            }
                        }
                    }
                    "collectionCategoriesRootNodeHash" -> collectionCategoriesRootNodeHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getLongValue()
                    }
                    "collectionBadgesRootNodeHash" -> collectionBadgesRootNodeHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getLongValue()
                    }
                }
                // Does nothing on a scalar or end token. When the parser is still on a
                // START_OBJECT or START_ARRAY, as for an unknown field or a known field with an
                // unexpected value type, it skips that whole structure so the loop resumes at the
                // next field name.
                jp.skipChildren()
            }
        
            return BnetDestinyProfileCollectiblesComponent(
                recentCollectibleHashes,
                newnessFlaggedCollectibleHashes,
                collectibles,
                collectionCategoriesRootNodeHash,
                collectionBadgesRootNodeHash
            )
        }
    }

    /**
     * Returns the JSON text, or an empty string with a logged warning if serialization throws.
     */
    override fun toString(): String {
        try {
            val returnVal = BnetDestinyProfileCollectiblesComponent.serializeToJson(this)
            return returnVal ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyProfileColle", "Failed to serialize ")
            return ""
        }
    }

    /**
     * Later calls return the cached value, so this relies on the fields not changing after the
     * first call. List elements are appended one by one, and the map and hashes as whole values.
     * HashCodeBuilder requires both seeds to be odd.
     */
    override fun hashCode(): Int {
        var hcv = m_hashCode
        if (hcv == null) {
            val hcb = HashCodeBuilder(75, 67)
            
            if (recentCollectibleHashes != null) {
                for (listItem in recentCollectibleHashes) {
                    hcb.append(listItem)
                }
            }
            if (newnessFlaggedCollectibleHashes != null) {
                for (listItem in newnessFlaggedCollectibleHashes) {
                    hcb.append(listItem)
                }
            }
            hcb.append(collectibles)
            hcb.append(collectionCategoriesRootNodeHash)
            hcb.append(collectionBadgesRootNodeHash)
            
            hcv = hcb.build()
            m_hashCode = hcv
        }
        return hcv!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // An exact runtime class match is required, so a subclass instance never equals an
        // instance of this class.
        if (other == null || javaClass !== other.javaClass) {
            return false
        }

        val cmp = other as BnetDestinyProfileCollectiblesComponent

        // List equality is element by element in order, so the same hashes in another order are
        // not equal.
        if (this.recentCollectibleHashes != cmp.recentCollectibleHashes) {
            return false
        }
        if (this.newnessFlaggedCollectibleHashes != cmp.newnessFlaggedCollectibleHashes) {
            return false
        }
        if (this.collectibles != cmp.collectibles) {
            return false
        }
        if (this.collectionCategoriesRootNodeHash != cmp.collectionCategoriesRootNodeHash) {
            return false
        }
        if (this.collectionBadgesRootNodeHash != cmp.collectionBadgesRootNodeHash) {
            return false
        }

        return true
    }
}
