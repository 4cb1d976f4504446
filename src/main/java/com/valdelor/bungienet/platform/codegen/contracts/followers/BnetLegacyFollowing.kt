/*
 * Represents an older-style follow entry: an entity id, an identifier, an entity type and an
 * activity count. It serializes to and from JSON with Jackson's streaming API. The companion's
 * writer emits only non-null fields. Its parser walks the object's tokens, HTML-unescapes the
 * three strings and reads the count as an int. toString, hashCode and equals are all derived from
 * those four fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.followers

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetLegacyFollowing(
    val entityId: String?,
    val identifier: String?,
    val entityType: String?,
    val activityCount: Int?
) : BnetDataModel() {

    /**
     * On any serialization exception a warning is logged and the empty string is returned, so
     * callers never see the error.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ignored: Exception) {
            Logger.w("BnetLegacyFollowing", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is computed once and stored in m_hashCode, which the val fields keep valid. Each
     * append multiplies the total by 53 and adds the value's hash, or adds nothing for null. With
     * only activityCount = 5 set: 95 * 53^4 = 749595695, plus 5 = 749595700.
     */
    override fun hashCode(): Int {
        val hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(95, 53)
            builder.append(this.entityId)
            builder.append(this.identifier)
            builder.append(this.entityType)
            builder.append(this.activityCount)
            val newHash = builder.build()
            m_hashCode = newHash
            return newHash!!
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Runtime classes must match exactly, so an instance of a subclass is never equal to a
        // base instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetLegacyFollowing
        if (this.entityId != o.entityId) {
            return false
        }
        if (this.identifier != o.identifier) {
            return false
        }
        if (this.entityType != o.entityType) {
            return false
        }
        if (this.activityCount != o.activityCount) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing, including one from a null parser, is swallowed and
         * null is returned.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetLegacyFollowing): String {
            val stringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator!!, obj, true)
            // The generator buffers output; closing it flushes everything into the StringWriter so
            // toString sees the complete JSON.
            generator.close()

            return stringWriter.toString()
        }

        /**
         * A false flag omits the braces so the fields can be written into an object the caller
         * opened. Null properties produce no key at all.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetLegacyFollowing, writeStartAndEndTokens: Boolean) {
            if (writeStartAndEndTokens) generator.writeStartObject()

            val entityId = obj.entityId
            if (entityId != null) {
                generator.writeFieldName("entityId")
                generator.writeString(entityId)
            }
            val identifier = obj.identifier
            if (identifier != null) {
                generator.writeFieldName("identifier")
                generator.writeString(identifier)
            }
            val entityType = obj.entityType
            if (entityType != null) {
                generator.writeFieldName("entityType")
                generator.writeString(entityType)
            }
            val activityCount = obj.activityCount
            if (activityCount != null) {
                generator.writeFieldName("activityCount")
                // The count is written as a JSON number, matching the getIntValue read in
                // parseFromJson.
                generator.writeNumber(activityCount)
            }

            if (writeStartAndEndTokens) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetLegacyFollowing? {
            // When the current token is not an object start, its subtree is skipped and null is
            // returned, leaving the parser past that value.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties
            var entityId: String? = null
            var identifier: String? = null
            var entityType: String? = null
            var activityCount: Int? = null

            // While we are not at the end of this object
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Get the property name and move to the next token
                val propertyName = jp.getCurrentName()
                jp.nextToken()

                when (propertyName) {
                    "entityId" -> entityId = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "identifier" -> identifier = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "entityType" -> entityType = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "activityCount" -> activityCount = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                }

                // skipChildren advances only past an object or array that the current token opens,
                // so unknown nested values are skipped whole and scalars are left for the next
                // nextToken.
                jp.skipChildren()
            }

            // Fields whose keys were missing or null stay null, and when a key appears twice the
            // later value wins.
            return BnetLegacyFollowing(entityId, identifier, entityType, activityCount)
        }
    }
}
