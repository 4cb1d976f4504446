/*
 * Holds the inventory-related properties of an item definition as thirteen nullable values, and
 * converts them to and from JSON with the streaming Jackson API. parseFromJson reads one JSON
 * object field by field into locals and builds the instance once the object closes.
 * serializeToJson writes only the non-null properties, so an absent key and an explicit null both
 * parse back as null. toString reuses that serializer, equals compares the properties by value,
 * and hashCode is computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable because any key may be absent from the input. Every property is a
 * val, so the cached hash cannot go stale. The class is open, but equals rejects a different
 * runtime class, so a subclass instance never equals a base instance.
 */
open class BnetDestinyItemInventoryBlockDefinition(
    val stackUniqueLabel: String?,
    val maxStackSize: Int?,
    val bucketTypeHash: Long?,
    val recoveryBucketTypeHash: Long?,
    val tierTypeHash: Long?,
    val isInstanceItem: Boolean?,
    val tierTypeName: String?,
    val tierType: BnetTierType?,
    val expirationTooltip: String?,
    val expiredInActivityMessage: String?,
    val expiredInOrbitMessage: String?,
    val suppressExpirationWhenObjectivesComplete: Boolean?,
    val recipeItemHash: Long?
) : BnetDataModel() {
    /**
     * Returns the JSON text from serializeToJson, for example {"maxStackSize":1} when only
     * maxStackSize is set. If the generator throws, it logs a warning and returns an empty string.
     */
    override fun toString(): String {
        val json: String
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemInventor", "Failed to serialize ")
            return ""
        }
        return json
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode. Later calls return the
        // stored value without rebuilding it.
        if (m_hashCode == null) {
            // Values are appended in declaration order and HashCodeBuilder folds each one into a
            // running total, so reordering the appends changes every hash.
            val builder = HashCodeBuilder(27, 9)
            builder.append(this.stackUniqueLabel)
            builder.append(this.maxStackSize)
            builder.append(this.bucketTypeHash)
            builder.append(this.recoveryBucketTypeHash)
            builder.append(this.tierTypeHash)
            builder.append(this.isInstanceItem)
            builder.append(this.tierTypeName)
            // The lambda is created but never invoked, so tierType does not contribute to the hash
            tierType?.let { { builder.append(it.value) } }

            builder.append(this.expirationTooltip)
            builder.append(this.expiredInActivityMessage)
            builder.append(this.expiredInOrbitMessage)
            builder.append(this.suppressExpirationWhenObjectivesComplete)
            builder.append(this.recipeItemHash)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check keeps equality symmetric between this
        // open class and any subclass.
        if (other == null || javaClass != other.javaClass) return false
        val obj = other as BnetDestinyItemInventoryBlockDefinition?
        if (this.stackUniqueLabel != obj!!.stackUniqueLabel) return false
        if (this.maxStackSize != obj.maxStackSize) return false
        if (this.bucketTypeHash != obj.bucketTypeHash) return false
        if (this.recoveryBucketTypeHash != obj.recoveryBucketTypeHash) return false
        if (this.tierTypeHash != obj.tierTypeHash) return false
        if (this.isInstanceItem != obj.isInstanceItem) return false
        if (this.tierTypeName != obj.tierTypeName) return false
        if (this.tierType != obj.tierType) return false
        if (this.expirationTooltip != obj.expirationTooltip) return false
        if (this.expiredInActivityMessage != obj.expiredInActivityMessage) return false
        if (this.expiredInOrbitMessage != obj.expiredInOrbitMessage) return false
        if (this.suppressExpirationWhenObjectivesComplete != obj.suppressExpirationWhenObjectivesComplete) return false
        if (this.recipeItemHash != obj.recipeItemHash) return false

        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to ClassDeserializer and turns any exception it throws, such as one
         * from a wrong token type, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemInventoryBlockDefinition>() { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /**
         * Writes one complete object into an in-memory buffer. Closing the generator flushes its
         * buffered output into the StringWriter, so reading sw before close could return partial
         * text.
         */
        fun serializeToJson(obj: BnetDestinyItemInventoryBlockDefinition): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyItemInventoryBlockDefinition.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing false writes only the field entries, for a caller that has already opened the
         * enclosing object on the same generator and will close it. A property is written only
         * when it is non-null, so nulls are left out rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemInventoryBlockDefinition, writeStartAndEndObject: Boolean) {

            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            obj.stackUniqueLabel?.let {
                generator.writeFieldName("stackUniqueLabel")
                generator.writeString(it)
            }

            obj.maxStackSize?.let {
                generator.writeFieldName("maxStackSize")
                generator.writeNumber(it)
            }

            obj.bucketTypeHash?.let {
                generator.writeFieldName("bucketTypeHash")
                generator.writeNumber(it)
            }

            obj.recoveryBucketTypeHash?.let {
                generator.writeFieldName("recoveryBucketTypeHash")
                generator.writeNumber(it)
            }

            obj.tierTypeHash?.let {
                generator.writeFieldName("tierTypeHash")
                generator.writeNumber(it)
            }

            obj.isInstanceItem?.let {
                generator.writeFieldName("isInstanceItem")
                generator.writeBoolean(it)
            }

            obj.tierTypeName?.let {
                generator.writeFieldName("tierTypeName")
                generator.writeString(it)
            }

            // tierType is written as its numeric value, which parseFromJson reads back through
            // BnetTierType.fromInt.
            obj.tierType?.let {
                generator.writeFieldName("tierType")
                generator.writeNumber(it.value)
            }

            obj.expirationTooltip?.let {
                generator.writeFieldName("expirationTooltip")
                generator.writeString(it)
            }

            obj.expiredInActivityMessage?.let {
                generator.writeFieldName("expiredInActivityMessage")
                generator.writeString(it)
            }

            obj.expiredInOrbitMessage?.let {
                generator.writeFieldName("expiredInOrbitMessage")
                generator.writeString(it)
            }

            obj.suppressExpirationWhenObjectivesComplete?.let {
                generator.writeFieldName("suppressExpirationWhenObjectivesComplete")
                generator.writeBoolean(it)
            }

            obj.recipeItemHash?.let {
                generator.writeFieldName("recipeItemHash")
                generator.writeNumber(it)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemInventoryBlockDefinition? {
            // The parser must already be on this object's START_OBJECT token. On any other token,
            // skipChildren passes over an array or nested object (a scalar is left as is) and the
            // method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every local starts as null, so a key missing from the input yields a null property.
            var stackUniqueLabel: String? = null
            var maxStackSize: Int? = null
            var bucketTypeHash: Long? = null
            var recoveryBucketTypeHash: Long? = null
            var tierTypeHash: Long? = null
            var isInstanceItem: Boolean? = null
            var tierTypeName: String? = null
            var tierType: BnetTierType? = null
            var expirationTooltip: String? = null
            var expiredInActivityMessage: String? = null
            var expiredInOrbitMessage: String? = null
            var suppressExpirationWhenObjectivesComplete: Boolean? = null
            var recipeItemHash: Long? = null
            // Each pass reads a FIELD_NAME token and then steps to its value. The loop stops on
            // this object's own END_OBJECT, where the parser is left on return. If a key repeats,
            // the later value wins.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // String fields are HTML-unescaped, so a round trip is not exact. "A &amp; B"
                // parses to "A & B" and is written back as "A & B".
                when (fieldName) {
                    "stackUniqueLabel" -> stackUniqueLabel = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "maxStackSize" -> maxStackSize = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.intValue
                    "bucketTypeHash" -> bucketTypeHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "recoveryBucketTypeHash" -> recoveryBucketTypeHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "tierTypeHash" -> tierTypeHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "isInstanceItem" -> isInstanceItem = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.booleanValue
                    "tierTypeName" -> tierTypeName = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "tierType" -> tierType = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else {
                        // A numeric token goes through fromInt and any other token through
                        // fromString, so both {"tierType": 5} and a string form are accepted.
                        if (jp.currentToken.isNumeric)
                            BnetTierType.fromInt(jp.intValue)
                        else
                            BnetTierType.fromString(jp.text)
                    }
                    "expirationTooltip" -> expirationTooltip = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "expiredInActivityMessage" -> expiredInActivityMessage = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "expiredInOrbitMessage" -> expiredInOrbitMessage = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "suppressExpirationWhenObjectivesComplete" -> suppressExpirationWhenObjectivesComplete = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.booleanValue
                    "recipeItemHash" -> recipeItemHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    else -> {
                        // unknown field, skipped below
                    }
                }

                // When the value is an object or array, this moves past all of it so the next
                // nextToken lands on a field name or the closing brace. For a scalar value it does
                // nothing.
                jp.skipChildren()
            }

            // The instance is built only after the closing brace has been read, so callers never
            // see a partly filled object.
            return BnetDestinyItemInventoryBlockDefinition(stackUniqueLabel, maxStackSize, bucketTypeHash, recoveryBucketTypeHash, tierTypeHash, isInstanceItem, tierTypeName, tierType, expirationTooltip, expiredInActivityMessage, expiredInOrbitMessage, suppressExpirationWhenObjectivesComplete, recipeItemHash)
        }
    }
}
