/*
 * Holds one progression reward item: progression-specific fields on top of the item hash, instance
 * id, quantity and visibility flag passed to the BnetDestinyItemQuantity base. The companion
 * writes and reads it as JSON with Jackson's streaming API, and hands each socketOverrides element
 * to BnetDestinyProgressionSocketPlugOverride for the same work. toString serializes through the
 * companion. equals compares all ten fields, and hashCode stores its result in m_hashCode after
 * the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemAcquisitionBehavior
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** A generated Torrino.Net destiny progression reward item quantity. */
open class BnetDestinyProgressionRewardItemQuantity(val rewardItemIndex: Int?, 
        val rewardedAtProgressionLevel: Int?, 
        val acquisitionBehavior: BnetDestinyProgressionRewardItemAcquisitionBehavior?, 
        val uiDisplayStyle: String?, 
        val claimUnlockDisplayStrings: MutableList<String>?, 
        val socketOverrides: MutableList<BnetDestinyProgressionSocketPlugOverride>?, 
        itemHash: Long?, 
        itemInstanceId: String?, 
        quantity: Int?, 
        hasConditionalVisibility: Boolean?
) : BnetDestinyItemQuantity(itemHash, itemInstanceId, quantity, hasConditionalVisibility) {

    // Companion object
    companion object {
        /** Serializes a model to a JSON string. */
        fun serializeToJson(obj: BnetDestinyProgressionRewardItemQuantity): String {
            // The generator may buffer output, so it is closed before the writer's text is read;
            // reading first could return partial JSON.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the result a complete object with its own braces.
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }
    
        /** Serializes a model to a JSON generator. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionRewardItemQuantity, wrapInObject: Boolean) {
            // With false, only field and value pairs are written, and the caller must already have
            // opened the enclosing object and must close it.
            if (wrapInObject) generator.writeStartObject()
    
            // add simple property
            obj.rewardItemIndex?.let { instance ->
                val theValue = instance
                generator.writeFieldName("rewardItemIndex")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.rewardedAtProgressionLevel?.let { instance ->
                val theValue = instance
                generator.writeFieldName("rewardedAtProgressionLevel")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.acquisitionBehavior?.let { instance ->
                val theValue = instance.value
                // The enum is written as its numeric value, a form parseFromJson accepts alongside
                // a string.
                generator.writeFieldName("acquisitionBehavior")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.uiDisplayStyle?.let { instance ->
                val theValue = instance
                generator.writeFieldName("uiDisplayStyle")
                generator.writeString(theValue)
            }
    
            // add list of simple objects
            obj.claimUnlockDisplayStrings?.let {
                generator.writeFieldName("claimUnlockDisplayStrings")
                generator.writeStartArray()
                for (entry in it) {
                    // Entries are written exactly as stored, without HTML escaping.
                    generator.writeString(entry)
                }
    
                generator.writeEndArray()
            }
    
            // add list of objects
            obj.socketOverrides?.let {
                generator.writeFieldName("socketOverrides")
                generator.writeStartArray()
                for (entry in it) {
                    // Each element is written as its own object, for example
                    // [{"socketTypeHash":1},{...}].
                    BnetDestinyProgressionSocketPlugOverride.serializeToJson(generator, entry, true)
                }
    
                generator.writeEndArray()
            }
    
            // add simple property
            obj.itemHash?.let { instance ->
                val theValue = instance
                // The inherited fields come after the subclass fields; the order does not matter
                // to parseFromJson, which matches values by property name.
                generator.writeFieldName("itemHash")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.itemInstanceId?.let { instance ->
                val theValue = instance
                generator.writeFieldName("itemInstanceId")
                generator.writeString(theValue)
            }
    
            // add simple property
            obj.quantity?.let { instance ->
                val theValue = instance
                generator.writeFieldName("quantity")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.hasConditionalVisibility?.let { instance ->
                val theValue = instance
                generator.writeFieldName("hasConditionalVisibility")
                generator.writeBoolean(theValue)
            }
    
            if (wrapInObject) generator.writeEndObject()
        }
    
        // Deserializer that yields null when parsing fails.
        private val DESERIALIZER: ClassDeserializer<BnetDestinyProgressionRewardItemQuantity> = object: ClassDeserializer<BnetDestinyProgressionRewardItemQuantity> {
            override fun deserializer(jp: JsonParser): BnetDestinyProgressionRewardItemQuantity? {
                return try {
                    // Any exception from a malformed token, such as a string where intValue is
                    // read, becomes a null result here instead of propagating.
                    parseFromJson(jp)
                } catch (e: Exception) {
                    return null
                }
            }
        }
    
        /** Parses a BnetDestinyProgressionRewardItemQuantity from a JSON parser. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionRewardItemQuantity? {
            // The caller must have advanced the parser onto the object's opening token. On an
            // array the whole array is skipped; on a scalar skipChildren does nothing and the
            // token is left for the caller.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // If we aren't at the start object, we are going to skip the entire model
                jp.skipChildren()
                return null
            }
    
            var rewardItemIndex: Int? = null
            var rewardedAtProgressionLevel: Int? = null
            var acquisitionBehavior: BnetDestinyProgressionRewardItemAcquisitionBehavior? = null
            var uiDisplayStyle: String? = null
            var claimUnlockDisplayStrings: MutableList<String>? = null
            var socketOverrides: MutableList<BnetDestinyProgressionSocketPlugOverride>? = null
            var itemHash: Long? = null
            var itemInstanceId: String? = null
            var quantity: Int? = null
            var hasConditionalVisibility: Boolean? = null
            // Each pass starts on a field name and ends after its value, so the loop stops at this
            // object's own closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
    
                // The parser is now on the value, which the branches below read.
                jp.nextToken() // The next token is the value
                // A name with no branch is ignored. A repeated name overwrites the earlier value,
                // and a repeated list key starts a fresh list.
                when (propertyName) {
                    "rewardItemIndex" -> {
                        // intValue throws on a non-numeric token, so {"rewardItemIndex":"x"}
                        // aborts the whole parse.
                        rewardItemIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "rewardedAtProgressionLevel" -> {
                        rewardedAtProgressionLevel = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "acquisitionBehavior" -> {
                        // A number such as 2 goes through fromInt(2), and any other non-null token
                        // is passed as text to fromString.
                        acquisitionBehavior = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyProgressionRewardItemAcquisitionBehavior.fromInt(jp.intValue) else BnetDestinyProgressionRewardItemAcquisitionBehavior.fromString(jp.text)
                    }
                    "uiDisplayStyle" -> {
                        // Text is HTML-unescaped on read but written back raw, so "&amp;" parses
                        // to "&" and serializes as "&".
                        uiDisplayStyle = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "claimUnlockDisplayStrings" -> {
                        // initialize the list
                        claimUnlockDisplayStrings = ArrayList()
    
                        // A JSON null or a non-array value leaves an empty list instead of null,
                        // so {"claimUnlockDisplayStrings":null} parses to [].
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // get all entries
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry: String? = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                // Null entries are dropped, so ["a", null, "b"] becomes a
                                // two-element list.
                                if (entry != null) {
                                    claimUnlockDisplayStrings.add(entry)
                                }
    
                            }
                        }
                    }
                    "socketOverrides" -> {
                        // initialize the list
                        socketOverrides = ArrayList()
    
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // get all entries
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // A non-object entry such as 5 gives null from parseFromJson and
                                // is dropped like a JSON null.
                                val entry: BnetDestinyProgressionSocketPlugOverride? = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyProgressionSocketPlugOverride.parseFromJson(jp)
                                if (entry != null) {
                                    socketOverrides.add(entry)
                                }
    
                            }
                        }
                    }
                    "itemHash" -> {
                        // Read as a long, so values beyond the Int range are kept.
                        itemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "itemInstanceId" -> {
                        // Unescaped like the other text fields, so "a&lt;b" is stored as "a<b".
                        itemInstanceId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "quantity" -> {
                        quantity = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "hasConditionalVisibility" -> {
                        hasConditionalVisibility = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
    
                // If we didn't consume all the values (perhaps we have an inner object, or the type didn't match what we expect)
                // skip the rest of the children so we can continue parsing.
                jp.skipChildren()
            }
    
            // A key absent from the JSON leaves its field null.
            return BnetDestinyProgressionRewardItemQuantity(rewardItemIndex, rewardedAtProgressionLevel, acquisitionBehavior, uiDisplayStyle, claimUnlockDisplayStrings, socketOverrides, itemHash, itemInstanceId, quantity, hasConditionalVisibility)
        }
    
    }

    /** Returns a JSON string representing the model. */
    override fun toString(): String {
        var retVal: String
        // Serialization exceptions are caught and logged, so toString returns "" instead of
        // throwing.
        retVal = try {
                serializeToJson(this)
            } catch (e: Exception) {
                Logger.w("BnetDestinyProgressionR", "Failed to serialize ");
                null
            } ?: ""
        return retVal
    }

    /** Calculates the hashcode for this model. */
    override fun hashCode(): Int {
        // The value is computed from the fields as they are on the first call and then reused,
        // even if list contents change later.
        if (m_hashCode == null) {
            // Calculate and return the hash code
            m_hashCode = HashCodeBuilder(57, 31).apply {
                append(rewardItemIndex)
                append(rewardedAtProgressionLevel)
                // The lambda is only created, never invoked, so the behavior does not feed the hash
                acquisitionBehavior?.let { behavior -> { append(behavior.value) } }
                append(uiDisplayStyle)
                // List elements are appended one by one, so a null list and an empty list add the
                // same nothing to the hash.
                claimUnlockDisplayStrings?.let { list ->
                    for (entry in list) append(entry)
                }
                // Each override contributes through its own hashCode.
                socketOverrides?.let { list ->
                    for (entry in list) append(entry)
                }
                append(itemHash)
                append(itemInstanceId)
                append(quantity)
                append(hasConditionalVisibility)
            }.build()

        }
        return m_hashCode!!
    }

    /** Determines whether this model is equal to another object. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance or a plain
        // BnetDestinyItemQuantity with the same base fields is never equal.
        if (this.javaClass != other?.javaClass) return false
        other as BnetDestinyProgressionRewardItemQuantity

        if (this.rewardItemIndex != other.rewardItemIndex) return false
        if (this.rewardedAtProgressionLevel != other.rewardedAtProgressionLevel) return false
        if (this.acquisitionBehavior != other.acquisitionBehavior) return false
        if (this.uiDisplayStyle != other.uiDisplayStyle) return false
        // List equality compares elements in order with equals, so socket overrides are compared
        // through their own equals.
        if (this.claimUnlockDisplayStrings != other.claimUnlockDisplayStrings) return false
        if (this.socketOverrides != other.socketOverrides) return false
        if (this.itemHash != other.itemHash) return false
        if (this.itemInstanceId != other.itemInstanceId) return false
        if (this.quantity != other.quantity) return false
        if (this.hasConditionalVisibility != other.hasConditionalVisibility) return false

        return true
    }
}
