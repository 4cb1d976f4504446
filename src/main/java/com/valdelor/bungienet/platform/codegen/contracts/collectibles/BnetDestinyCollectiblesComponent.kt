/*
 * Models the collectibles component: a map from hash to per-collectible state, plus two root node
 * hashes, all read and written with Jackson's streaming API. parseFromJson walks the object's
 * tokens and builds the map entry by entry, passing each value to
 * BnetDestinyCollectibleComponent.parseFromJson. serializeToJson mirrors this by writing map keys
 * as strings and passing each value to that class's serializer. Null fields are omitted on output
 * and come back null on input. toString emits the JSON, and equals and hashCode compare all three
 * fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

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

open class BnetDestinyCollectiblesComponent(
        val collectibles: Map<Long, BnetDestinyCollectibleComponent>?,
        val collectionCategoriesRootNodeHash: Long?,
        val collectionBadgesRootNodeHash: Long?
) : BnetDataModel() {

    companion object {
        private val TAG = "BnetDestinyCollectibles"

        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyCollectiblesComponent> {
            // Wraps parseFromJson so that any exception, such as one from a non-numeric map key,
            // yields null.
            override fun deserializer(parser: JsonParser) = try { BnetDestinyCollectiblesComponent.parseFromJson(parser) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyCollectiblesComponent) =
            StringWriter().use { writer -> JsonFactoryHolder.APP_FACTORY.createGenerator(writer).let { gen ->
                serializeToJson(gen, obj, true)
                // Closing flushes the generator's buffer into the writer before the writer is
                // read.
                gen.close()
                writer.toString()
            } }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCollectiblesComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { generator.writeStartObject() }

            // A null map leaves the field out, while an empty map is written as {}.
            if (obj.collectibles != null) {
                generator.writeFieldName("collectibles")
                generator.writeStartObject()

                // map keys are written as the string form of the hash
                for ((key, value) in obj.collectibles) {
                    generator.writeFieldName(key!!.toString())
                    BnetDestinyCollectibleComponent.serializeToJson(generator, value!!, true)
                }
                generator.writeEndObject()
            }

            obj.collectionCategoriesRootNodeHash?.let {
                generator.writeFieldName("collectionCategoriesRootNodeHash")
                generator.writeNumber(it)
            }

            obj.collectionBadgesRootNodeHash?.let {
                generator.writeFieldName("collectionBadgesRootNodeHash")
                generator.writeNumber(it)
            }


            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectiblesComponent? {
            // The parser must be on the opening brace. Any other value is skipped and null is
            // returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var collectibles: MutableMap<Long, BnetDestinyCollectibleComponent>? = null
            var collectionCategoriesRootNodeHash: Long? = null
            var collectionBadgesRootNodeHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "collectibles" -> {
                        // The map is set even when the value is not an object, so JSON null or an
                        // array yields an empty map rather than null. A repeated collectibles
                        // field starts again with a fresh map, and LinkedHashMap keeps the entries
                        // in input order.
                        collectibles = LinkedHashMap()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                var key: Long? = null
                                // Keys are the JSON field names parsed as Long, so "123" becomes
                                // 123. A non-numeric key throws NumberFormatException out of
                                // parseFromJson.
                                key = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()

                                var value: BnetDestinyCollectibleComponent? = null
                                value = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyCollectibleComponent.parseFromJson(jp)

                                // Entries whose value is null are dropped, so {"1":{...},"2":null}
                                // yields a one-entry map with key 1.
                                if (key != null && value != null) {
                                    collectibles[key] = value
                                }
                            }
                        }
                    }
                    "collectionCategoriesRootNodeHash" -> collectionCategoriesRootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "collectionBadgesRootNodeHash" -> collectionBadgesRootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue


                    else -> {
                    }
                }

                // Skips an unknown field's object or array value. After a scalar, or after a value
                // already read to its end, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyCollectiblesComponent (collectibles, collectionCategoriesRootNodeHash, collectionBadgesRootNodeHash)
        }
    }

    /**
     * Returns the JSON form of the object. If serialization throws, it logs a warning and returns
     * an empty string.
     */
    override fun toString(): String {
        var result: String?

        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            result = null
        }

        if (result == null) {
            result = ""
        }

        return result
    }

    override fun hashCode(): Int {
        // The hash is computed once and then cached. With all three fields null it is 31 * 51 * 51
        // * 51 = 4112181.
        if (m_hashCode == null) {
            m_hashCode = (HashCodeBuilder(31, 51)
                .append(this.collectibles)
                .append(this.collectionCategoriesRootNodeHash)
                .append(this.collectionBadgesRootNodeHash)
                .build())
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // An exact class match is required, so subclass instances never compare equal to this
        // class.
        if (javaClass !== other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyCollectiblesComponent?

        if (this.collectibles != rhs!!.collectibles) {
            return false
        }

        if (this.collectionCategoriesRootNodeHash != rhs.collectionCategoriesRootNodeHash) {
            return false
        }

        if (this.collectionBadgesRootNodeHash != rhs.collectionBadgesRootNodeHash) {
            return false
        }

        return true
    }
}
