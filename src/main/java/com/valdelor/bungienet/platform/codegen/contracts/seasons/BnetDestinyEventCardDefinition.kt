/*
 * Holds one event card definition and converts it to and from JSON with the Jackson streaming API.
 * It also gives the card value equality and a cached hash. parseFromJson walks a JSON object token
 * by token into local variables and then builds an immutable instance. serializeToJson writes the
 * non-null fields back in a fixed order, and toString and the DESERIALIZER wrapper turn that
 * pair's failures into an empty string or null. hashCode stores its result in m_hashCode, a field
 * this class reads and writes but does not declare, so the hash is computed only once per
 * instance.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Event card definition.
 */
class BnetDestinyEventCardDefinition constructor(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val linkRedirectPath: String?,
        val color: BnetDestinyColor?,
        val images: BnetDestinyEventCardImages?,
        val triumphsPresentationNodeHash: Long?,
        val sealPresentationNodeHash: Long?,
        val eventCardCurrencyList: List<Long>?,
        val ticketCurrencyItemHash: Long?,
        val ticketVendorHash: Long?,
        val ticketVendorCategoryHash: Long?,
        val endTime: String?,
        val rewardProgressionHash: Long?,
        val rewardProgressionHashList: List<Long>?,
        val weeklyChallengesPresentationNodeHash: Long?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?) :
        BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON form of this card, or an empty string if serialization throws. The failure
     * is only logged as a warning, so callers cannot tell an error from an empty result.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyEventCardDef", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    companion object {
        /**
         * Adapter used where a ClassDeserializer is expected. A null parser fails the jp!! check,
         * and that NullPointerException is caught like any parse error. Every failure therefore
         * becomes null, the same result as input that does not start with an object.
         */
        val DESERIALIZER = object : ClassDeserializer<BnetDestinyEventCardDefinition> {
            override fun deserializer(jp: JsonParser?): BnetDestinyEventCardDefinition? {
                return try {
                    parseFromJson(jp!!)
                } catch (ex: Exception) {
                    null
                }
            }
        }

        /**
         * Builds a complete, bracketed JSON object in memory. The generator is closed before the
         * writer is read because Jackson generators buffer output, so reading earlier could return
         * a truncated string.
         */
        fun serializeToJson(obj: BnetDestinyEventCardDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)

            jg.close()
            return writer.toString()
        }

        /**
         * Writes only the fields that are non-null, so a null field is left out rather than
         * written as JSON null. Passing false for writeOuterBrackets writes the bare fields into
         * an object the caller has already started, which lets these fields be merged with others.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyEventCardDefinition, writeOuterBrackets: Boolean) {
            if (writeOuterBrackets) { jg.writeStartObject() }

            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                // Nested definitions write their own braces, so each appears as a complete
                // sub-object under its field name.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties, true)
            }

            if (obj.linkRedirectPath != null) {
                jg.writeFieldName("linkRedirectPath")
                jg.writeString(obj.linkRedirectPath)
            }

            if (obj.color != null) {
                jg.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jg, obj.color, true)
            }

            if (obj.images != null) {
                jg.writeFieldName("images")
                BnetDestinyEventCardImages.serializeToJson(jg, obj.images, true)
            }

            if (obj.triumphsPresentationNodeHash != null) {
                jg.writeFieldName("triumphsPresentationNodeHash")
                jg.writeNumber(obj.triumphsPresentationNodeHash)
            }

            if (obj.sealPresentationNodeHash != null) {
                jg.writeFieldName("sealPresentationNodeHash")
                jg.writeNumber(obj.sealPresentationNodeHash)
            }

            // A null list leaves the field out, but an empty list is written as [], so the two
            // cases survive a round trip differently.
            if (obj.eventCardCurrencyList != null) {
                jg.writeFieldName("eventCardCurrencyList")
                jg.writeStartArray()
                for (element in obj.eventCardCurrencyList) {
                    jg.writeNumber(element)
                }
                jg.writeEndArray()
            }

            if (obj.ticketCurrencyItemHash != null) {
                jg.writeFieldName("ticketCurrencyItemHash")
                jg.writeNumber(obj.ticketCurrencyItemHash)
            }

            if (obj.ticketVendorHash != null) {
                jg.writeFieldName("ticketVendorHash")
                jg.writeNumber(obj.ticketVendorHash)
            }

            if (obj.ticketVendorCategoryHash != null) {
                jg.writeFieldName("ticketVendorCategoryHash")
                jg.writeNumber(obj.ticketVendorCategoryHash)
            }

            if (obj.endTime != null) {
                jg.writeFieldName("endTime")
                jg.writeString(obj.endTime)
            }

            if (obj.rewardProgressionHash != null) {
                jg.writeFieldName("rewardProgressionHash")
                jg.writeNumber(obj.rewardProgressionHash)
            }

            if (obj.rewardProgressionHashList != null) {
                jg.writeFieldName("rewardProgressionHashList")
                jg.writeStartArray()
                for (element in obj.rewardProgressionHashList) {
                    jg.writeNumber(element)
                }
                jg.writeEndArray()
            }

            if (obj.weeklyChallengesPresentationNodeHash != null) {
                jg.writeFieldName("weeklyChallengesPresentationNodeHash")
                jg.writeNumber(obj.weeklyChallengesPresentationNodeHash)
            }

            // hash, index and redacted are inherited properties. Each is copied to a local so the
            // null check still applies when the value is passed to the generator.
            val hash = obj.hash
            if (hash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(hash)
            }

            val index = obj.index
            if (index != null) {
                jg.writeFieldName("index")
                jg.writeNumber(index)
            }

            val redacted = obj.redacted
            if (redacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(redacted)
            }

            if (writeOuterBrackets) { jg.writeEndObject() }
        }

        /**
         * Expects the parser to be on the first token of the value. If that token is not
         * START_OBJECT, skipChildren skips any array subtree, does nothing for a scalar, and the
         * method returns null. On success the parser is left on the matching END_OBJECT, so a
         * caller parsing a larger document can continue from there.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEventCardDefinition? {
            val t = jp.currentToken

            if (t !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null, so any key missing from the input stays null in the
            // result.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var linkRedirectPath: String? = null
            var color: BnetDestinyColor? = null
            var images: BnetDestinyEventCardImages? = null
            var triumphsPresentationNodeHash: Long? = null
            var sealPresentationNodeHash: Long? = null
            var eventCardCurrencyList: MutableList<Long>? = null
            var ticketCurrencyItemHash: Long? = null
            var ticketVendorHash: Long? = null
            var ticketVendorCategoryHash: Long? = null
            var endTime: String? = null
            var rewardProgressionHash: Long? = null
            var rewardProgressionHashList: MutableList<Long>? = null
            var weeklyChallengesPresentationNodeHash: Long? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // At the top of each pass the next token is a field name. The loop stops at the
            // END_OBJECT that closes this object, because nested values are fully consumed inside
            // the loop body.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name onto its value, so every branch below reads the value
                // as the current token.
                jp.nextToken()

                // String fields are HTML-unescaped on read but written back as they are. For
                // example, "&amp;" is read as "&" and serialized as "&".
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "linkRedirectPath" -> linkRedirectPath = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "color" -> color = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp)
                    "images" -> images = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyEventCardImages.parseFromJson(jp)
                    "triumphsPresentationNodeHash" -> triumphsPresentationNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "sealPresentationNodeHash" -> sealPresentationNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "eventCardCurrencyList" -> {
                        // The list is created before the array check. A non-array value such as
                        // JSON null or a number therefore yields an empty list rather than null.
                        // Null elements are dropped, so [5, null, 7] becomes [5, 7].
                        eventCardCurrencyList = ArrayList<Long>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val el = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (el != null) eventCardCurrencyList!!.add(el)
                            }
                        }
                    }
                    "ticketCurrencyItemHash" -> ticketCurrencyItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "ticketVendorHash" -> ticketVendorHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "ticketVendorCategoryHash" -> ticketVendorCategoryHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "endTime" -> endTime = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "rewardProgressionHash" -> rewardProgressionHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "rewardProgressionHashList" -> {
                        // Follows the same rules as eventCardCurrencyList: the list is always
                        // created, a non-array value gives an empty list, and null elements are
                        // discarded.
                        rewardProgressionHashList = ArrayList<Long>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val el = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (el != null) rewardProgressionHashList!!.add(el)
                            }
                        }
                    }
                    "weeklyChallengesPresentationNodeHash" -> weeklyChallengesPresentationNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {
                        // skip it
                    }
                }

                // For values already read in full (scalars, arrays consumed to END_ARRAY, and
                // objects whose parser stops on END_OBJECT), this call does nothing. For an
                // unknown key holding an object or array, it skips the whole subtree so the next
                // pass lands on a field name. If a key repeats, its last value wins.
                jp.skipChildren()
            }

            // Arguments are passed in constructor order, which matches the declaration order of
            // the properties above.
            return BnetDestinyEventCardDefinition(displayProperties,
                 linkRedirectPath,
                 color,
                 images,
                 triumphsPresentationNodeHash,
                 sealPresentationNodeHash,
                 eventCardCurrencyList,
                 ticketCurrencyItemHash,
                 ticketVendorHash,
                 ticketVendorCategoryHash,
                 endTime,
                 rewardProgressionHash,
                 rewardProgressionHashList,
                 weeklyChallengesPresentationNodeHash,
                 hash,
                 index,
                 redacted)
        }
    }

    /**
     * Computed on the first call and reused afterwards. Commons Lang's HashCodeBuilder starts from
     * 43 and multiplies by 5 on each append, and both numbers are odd as that class requires. A
     * null field still multiplies the running total by 5 and so shifts the result. List elements
     * are appended one by one, so a null list and an empty list both add nothing and hash alike.
     * This agrees with equals, because equal objects still produce equal hashes.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val b = HashCodeBuilder(43, 5)
            b.append(this.displayProperties)
            b.append(this.linkRedirectPath)
            b.append(this.color)
            b.append(this.images)
            b.append(this.triumphsPresentationNodeHash)
            b.append(this.sealPresentationNodeHash)
            // Appending elements individually makes the hash depend on element order, which
            // matches List equality in equals.
            if (this.eventCardCurrencyList != null) {
                for (element in this.eventCardCurrencyList) {
                    b.append(element)
                }
            }

            b.append(this.ticketCurrencyItemHash)
            b.append(this.ticketVendorHash)
            b.append(this.ticketVendorCategoryHash)
            b.append(this.endTime)
            b.append(this.rewardProgressionHash)
            if (this.rewardProgressionHashList != null) {
                for (element in this.rewardProgressionHashList) {
                    b.append(element)
                }
            }

            b.append(this.weeklyChallengesPresentationNodeHash)
            b.append(this.hash)
            b.append(this.index)
            b.append(this.redacted)
            m_hashCode = b.build()
        }

        return m_hashCode!!
    }

    /**
     * Requires exactly the same runtime class, so an instance of a subclass never equals an
     * instance of this class. Fields are compared one at a time with Kotlin ==, which calls equals
     * on each nested definition.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // When other is null, the safe call returns null, which never equals this object's class,
        // so the method returns false.
        if (this.javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyEventCardDefinition
        if (this.displayProperties != rhs.displayProperties) {
            return false
        }
        if (this.linkRedirectPath != rhs.linkRedirectPath) {
            return false
        }
        if (this.color != rhs.color) {
            return false
        }
        if (this.images != rhs.images) {
            return false
        }
        if (this.triumphsPresentationNodeHash != rhs.triumphsPresentationNodeHash) {
            return false
        }
        if (this.sealPresentationNodeHash != rhs.sealPresentationNodeHash) {
            return false
        }
        // Lists compare by content and order. A null list and an empty list are unequal here, even
        // though they produce the same hash.
        if (this.eventCardCurrencyList != rhs.eventCardCurrencyList) {
            return false
        }
        if (this.ticketCurrencyItemHash != rhs.ticketCurrencyItemHash) {
            return false
        }
        if (this.ticketVendorHash != rhs.ticketVendorHash) {
            return false
        }
        if (this.ticketVendorCategoryHash != rhs.ticketVendorCategoryHash) {
            return false
        }
        if (this.endTime != rhs.endTime) {
            return false
        }
        if (this.rewardProgressionHash != rhs.rewardProgressionHash) {
            return false
        }
        if (this.rewardProgressionHashList != rhs.rewardProgressionHashList) {
            return false
        }
        if (this.weeklyChallengesPresentationNodeHash != rhs.weeklyChallengesPresentationNodeHash) {
            return false
        }
        // The inherited identity fields are compared last. Two cards that differ only in hash,
        // index or redacted are still unequal.
        if (this.hash != rhs.hash) {
            return false
        }
        if (this.index != rhs.index) {
            return false
        }
        if (this.redacted != rhs.redacted) {
            return false
        }

        return true
    }
}
