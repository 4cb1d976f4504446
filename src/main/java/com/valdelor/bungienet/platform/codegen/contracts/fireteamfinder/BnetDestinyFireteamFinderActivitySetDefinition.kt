/*
 * Models one fireteam finder activity set, made of a party size limit and four lists of numeric
 * hashes plus the hash, index and redacted values passed up to BnetDestinyDefinition, and converts
 * it to and from JSON with Jackson's streaming API. parseFromJson reads an object token by token
 * into local variables and calls the constructor once at the end. serializeToJson writes the same
 * keys back in a fixed order and leaves out null values. toString, hashCode and equals all work
 * from those eight values, and hashCode keeps its first result in m_hashCode for later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * This is the definition of a set of activities we can join up in the fireteam finder.
 */
open class BnetDestinyFireteamFinderActivitySetDefinition : BnetDestinyDefinition {
    /** The initial max party size. */
    val maximumPartySize: Int?

    /** These are the start groups. */
    val optionHashes: List<Long>?

    /** The labels for the top-level options. */
    val labelHashes: List<Long>?

    /** This is the set of activity graphs that belong in this set. */
    val activityGraphHashes: List<Long>?

    /** This is the set of activities that can be played in this set. */
    val activityHashes: List<Long>?

    constructor(
            maximumPartySize: Int?,
            optionHashes: List<Long>?,
            labelHashes: List<Long>?,
            activityGraphHashes: List<Long>?,
            activityHashes: List<Long>?,
            hash: Long?,
            index: Int?,
            redacted: Boolean?
    ) : super(hash, index, redacted) {
        // The list references are kept as given; no copy is made here.
        this.maximumPartySize = maximumPartySize
        this.optionHashes = optionHashes
        this.labelHashes = labelHashes
        this.activityGraphHashes = activityGraphHashes
        this.activityHashes = activityHashes
    }

    /**
     * Returns the same compact JSON as serializeToJson, e.g. {"maximumPartySize":6,"hash":12} when
     * only those two values are set. Any exception is logged and turned into an empty string
     * rather than propagated.
     */
    override fun toString(): String {
        var ret: String
        try {
            ret = BnetDestinyFireteamFinderActivitySetDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    /**
     * The builder is fed the party size, then every element of each non-null list in field order,
     * then hash, index and redacted. A null list adds nothing, so null and an empty list hash
     * alike, and optionHashes [1,2] with no labels hashes the same as optionHashes [1] with
     * labelHashes [2]; equals still tells these apart. The result is stored in m_hashCode and
     * returned unchanged on later calls.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            // Both seeds must stay odd and nonzero, since HashCodeBuilder rejects other values
            // with an IllegalArgumentException.
            val hashBuilder = HashCodeBuilder(33, 19)
            hashBuilder.append(this.maximumPartySize)
            if (this.optionHashes != null) {
                for (li in this.optionHashes) {
                    hashBuilder.append(li)
                }
            }
            if (this.labelHashes != null) {
                for (li in this.labelHashes) {
                    hashBuilder.append(li)
                }
            }
            if (this.activityGraphHashes != null) {
                for (li in this.activityGraphHashes) {
                    hashBuilder.append(li)
                }
            }
            if (this.activityHashes != null) {
                for (li in this.activityHashes) {
                    hashBuilder.append(li)
                }
            }
            hashBuilder.append(this.hash)
            hashBuilder.append(this.index)
            hashBuilder.append(this.redacted)
            ret = hashBuilder.build()
            m_hashCode = ret
            return ret!!
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Runtime classes are compared, so an instance of a subclass of this open class never
        // equals a plain instance, even with identical values.
        if (other?.javaClass != javaClass) {
            return false
        }

        val o = other as BnetDestinyFireteamFinderActivitySetDefinition
        if (this.maximumPartySize != o.maximumPartySize) {
            return false
        }
        // Lists compare element by element in order, and a null list is not equal to an empty one
        // even though both hash alike.
        if (this.optionHashes != o.optionHashes) {
            return false
        }
        if (this.labelHashes != o.labelHashes) {
            return false
        }
        if (this.activityGraphHashes != o.activityGraphHashes) {
            return false
        }
        if (this.activityHashes != o.activityHashes) {
            return false
        }
        if (this.hash != o.hash) {
            return false
        }
        if (this.index != o.index) {
            return false
        }
        return this.redacted == o.redacted
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer. A null parser (which fails on the !!) or any
         * exception thrown while parsing becomes a null result instead of an error.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            var ret: BnetDestinyFireteamFinderActivitySetDefinition?
            try {
                ret = parseFromJson(jp!!)
            } catch (e: Exception) {
                ret = null
            }

            ret
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderActivitySetDefinition): String {
            val writer = StringWriter()
            // The generator writes into the StringWriter, and closing it flushes buffered output
            // so writer.toString() sees the complete text.
            val outgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(outgen, obj, true)
            outgen.close()
            return writer.toString()
        }

        /**
         * With isRootElement false, only the name/value pairs are written, so the caller must
         * already have opened an object to hold them. With true, they are wrapped in their own
         * braces. Null values are skipped, so parsing the output gives null for them again, while
         * an empty list is written as [] and comes back as an empty list.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderActivitySetDefinition, isRootElement: Boolean) {
            if (isRootElement) {
                generator.writeStartObject()
            }
            if (obj.maximumPartySize != null) {
                generator.writeFieldName("maximumPartySize")
                generator.writeNumber(obj.maximumPartySize!!)
            }
            if (obj.optionHashes != null) {
                generator.writeFieldName("optionHashes")
                generator.writeStartArray()
                for (item in obj.optionHashes!!) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            if (obj.labelHashes != null) {
                generator.writeFieldName("labelHashes")
                generator.writeStartArray()
                for (item in obj.labelHashes!!) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            if (obj.activityGraphHashes != null) {
                generator.writeFieldName("activityGraphHashes")
                generator.writeStartArray()
                for (item in obj.activityGraphHashes!!) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            if (obj.activityHashes != null) {
                generator.writeFieldName("activityHashes")
                generator.writeStartArray()
                for (item in obj.activityHashes!!) {
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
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
            if (isRootElement) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on START_OBJECT; any other token is skipped along with its
         * children, and null is returned. Keys may come in any order. A repeated key overwrites
         * the earlier value, and an unknown key matches no branch, so its value is skipped below.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderActivitySetDefinition? {
            // Make sure we are starting at the right location
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // We are not parsing a BnetDestinyFireteamFinderActivitySetDefinition
                jp.skipChildren()
                return null
            }
            var maximumPartySize: Int? = null
            var optionHashes: ArrayList<Long>? = null
            var labelHashes: ArrayList<Long>? = null
            var activityGraphHashes: ArrayList<Long>? = null
            var activityHashes: ArrayList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // Parser is now at the property value

                if (propertyName != null) {
                    when (propertyName) {
                        "maximumPartySize" -> {
                            // A JSON null leaves the field null. A token that is not numeric makes
                            // jp.intValue throw, which aborts the whole parse.
                            maximumPartySize = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                        "optionHashes" -> {
                            // The list is created as soon as the key is seen, so a value that is
                            // not an array, such as "optionHashes": 5, yields an empty list rather
                            // than null. Null elements are dropped, so [1,null,2] becomes [1,2].
                            // The three lists below follow the same rules.
                            optionHashes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    item?.let { optionHashes.add(it) }
                                }
                            }
                        }
                        "labelHashes" -> {
                            labelHashes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    item?.let { labelHashes.add(it) }
                                }
                            }
                        }
                        "activityGraphHashes" -> {
                            activityGraphHashes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    item?.let { activityGraphHashes.add(it) }
                                }
                            }
                        }
                        "activityHashes" -> {
                            activityHashes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    item?.let { activityHashes.add(it) }
                                }
                            }
                        }
                        "hash" -> {
                            // Read as a long to match the Long type of hash. index and redacted
                            // below follow the same null rule with int and boolean reads.
                            hash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.longValue
                            }
                        }
                        "index" -> {
                            index = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                        "redacted" -> {
                            redacted = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.booleanValue
                            }
                        }
                    }
                }
                // After a scalar, or an array read up to END_ARRAY, this does nothing. For an
                // unknown key holding an object or array, it moves to the matching end token so
                // that the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Keys absent from the JSON leave their fields null in the built object.
            return BnetDestinyFireteamFinderActivitySetDefinition(maximumPartySize, optionHashes, labelHashes,
                    activityGraphHashes, activityHashes, hash, index, redacted)
        }
    }

}
