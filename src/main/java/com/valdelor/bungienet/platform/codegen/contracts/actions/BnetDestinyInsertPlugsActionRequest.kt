/*
 * Models the request body for inserting a plug into an item instance: an action token, the item's
 * instance ID and a nested plug entry, plus the character ID and membership type from the
 * BnetDestinyCharacterActionRequest base. Serialization passes the same generator to
 * BnetDestinyInsertPlugsRequestEntry.serializeToJson for the plug. Parsing likewise passes the
 * parser to that type's parseFromJson while it sits on the plug's value. Only non-null fields are
 * written, unknown names are skipped on read, DESERIALIZER maps any parse exception to null, and
 * hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All five fields are nullable, and serialization leaves out any field that is null instead of
 * writing a JSON null.
 */
open class BnetDestinyInsertPlugsActionRequest(
    /** The action token for the plug insertion. */
    val actionToken: String?,
    /** The instance ID of the item to be modified. */
    val itemInstanceId: String?,
    /** A representation of the plug to be inserted into the item. */
    val plug: BnetDestinyInsertPlugsRequestEntry?,
    characterId: String?,
    membershipType: BnetTorrinoMembershipType?) : BnetDestinyCharacterActionRequest(characterId, membershipType) {

    companion object {

        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyInsertPlugsActionRequest): String {
            val writer = StringWriter()
            // The generator buffers its output, so it must be closed before the writer's text is
            // read.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field pairs are emitted, which lets an enclosing
         * object embed them directly.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyInsertPlugsActionRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            val actionToken = obj.actionToken
            if (actionToken != null) {
                jgen.writeFieldName("actionToken")
                jgen.writeString(actionToken)
            }

            val itemInstanceId = obj.itemInstanceId
            if (itemInstanceId != null) {
                jgen.writeFieldName("itemInstanceId")
                jgen.writeString(itemInstanceId)
            }

            val plug = obj.plug
            if (plug != null) {
                jgen.writeFieldName("plug")
                // The entry is asked to write its own braces, so its fields appear as a nested
                // object under "plug" rather than being merged into this object.
                BnetDestinyInsertPlugsRequestEntry.serializeToJson(jgen, plug, true)
            }

            val characterId = obj.characterId
            if (characterId != null) {
                jgen.writeFieldName("characterId")
                jgen.writeString(characterId)
            }

            val membershipType = obj.membershipType
            if (membershipType != null) {
                jgen.writeFieldName("membershipType")
                // membershipType goes out as its numeric value, while the parser below also
                // accepts a string form.
                jgen.writeNumber(membershipType.value)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Requires the parser on this object's START_OBJECT and leaves it on the matching
         * END_OBJECT, which is what an enclosing parser's next nextToken call expects.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyInsertPlugsActionRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null  // Expected a start object. Just skip it.
            }

            var curToken: JsonToken
            var actionToken: String? = null  // Optional
            var itemInstanceId: String? = null  // Optional
            var plug: BnetDestinyInsertPlugsRequestEntry? = null
            var characterId: String? = null  // Optional
            // Each local stays null when its field is absent or is sent as an explicit JSON null.
            var membershipType: BnetTorrinoMembershipType? = null
            curToken = jp.nextToken()
            // Each pass handles one name/value pair. A name that repeats overwrites the earlier
            // value, so the last occurrence wins.
            while (curToken != JsonToken.END_OBJECT) {
                val curField = jp.currentName
                curToken = jp.nextToken()  // Move to the value
                // The plug entry's own parser consumes its object and leaves the parser on that
                // object's END_OBJECT. Text fields are HTML-unescaped on read but written back
                // unchanged, so "&amp;" read in is later written as "&".
                if (curField == null) {
                } else when (curField) {
                    "actionToken" -> actionToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "itemInstanceId" -> itemInstanceId = if (jp.currentToken == JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "plug" -> plug = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyInsertPlugsRequestEntry.parseFromJson(jp)
                    "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text))
                    else -> jp.skipChildren()
                }
                // The value has already been consumed up to its last token, whether it was a
                // scalar, a skipped unknown subtree or the plug object. This call therefore does
                // not move the parser.
                jp.skipChildren()
                curToken = jp.nextToken()
            }

            return BnetDestinyInsertPlugsActionRequest(actionToken, itemInstanceId, plug, characterId, membershipType)
        }
    }

    override fun toString(): String {
        var ret: String? = null

        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyInsertPlugsA", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both constructor arguments must be odd, or HashCodeBuilder throws. A null append
            // just multiplies by 63, so a request whose appended fields are all null hashes to 43
            // × 63⁴ = 677377323.
            val builder = HashCodeBuilder(43, 63)
            builder.append(actionToken)
            builder.append(itemInstanceId)
            // A non-array object is appended through its own hashCode, so the plug entry's
            // hashCode feeds into this result.
            builder.append(plug)
            builder.append(characterId)
            // The lambda is created but never invoked, so membershipType does not enter the hash.
            membershipType?.let { { builder.append(it.value) } }

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requiring the exact same class means an instance of a subclass never equals an instance
        // of this class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyInsertPlugsActionRequest?
        if (actionToken != rhs!!.actionToken) {
            return false
        }

        if (itemInstanceId != rhs!!.itemInstanceId) {
            return false
        }

        // The plug entries are compared with their own equals, and two null plugs count as equal.
        if (plug != rhs!!.plug) {
            return false
        }

        if (characterId != rhs!!.characterId) {
            return false
        }

        if (membershipType != rhs!!.membershipType) {
            return false
        }

        return true
    }
}
