/*
 * Holds one sandbox perk definition and converts it to and from JSON with a streaming Jackson
 * parser and generator. parseFromJson reads an object field by field into locals and then builds
 * the instance, and DESERIALIZER wraps it so that any failure yields null. serializeToJson writes
 * only the non-null fields, either as a complete object string or into an object the caller has
 * already opened. toString uses the string form, equals compares all eight values, and hashCode is
 * computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * The last three parameters are passed to BnetDestinyDefinition, which exposes them as hash, index
 * and redacted; any field may be null when it was absent from the JSON.
 */
class BnetDestinySandboxPerkDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val perkIdentifier: String?,
        val isDisplayable: Boolean?,
        val damageType: BnetDamageType?,
        val damageTypeHash: Long?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
    ) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            // Serialization failures are logged and swallowed, so toString returns an empty string
            // rather than throwing.
            Logger.w("BnetDestinySandboxPerkD", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // make variable local for thread safety
        var hashCode = m_hashCode
        // Only the first call, or calls racing it, build the hash; later calls return the stored
        // value.
        if (hashCode == null) {
            // HashCodeBuilder starts at 27 and multiplies the running total by 91 before adding
            // each appended value, so the order of the appends changes the result, and a null
            // field adds 0 after the multiply.
            val hashCodeBuilder = HashCodeBuilder(27, 91)
            hashCodeBuilder.append(displayProperties)
            hashCodeBuilder.append(perkIdentifier)
            hashCodeBuilder.append(isDisplayable)
            // the lambda is only created, never invoked, so damageType does not take part in the hash
            damageType?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(damageTypeHash)
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)
            hashCode = hashCodeBuilder.toHashCode()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes rather than using is means an instance of a subclass is never
        // equal to this class, and a null other fails here.
        if (other?.javaClass != javaClass) {
            return false
        }

        val otherObj = other as BnetDestinySandboxPerkDefinition
        if (this.displayProperties != otherObj.displayProperties) return false
        if (this.perkIdentifier != otherObj.perkIdentifier) return false
        if (this.isDisplayable != otherObj.isDisplayable) return false
        if (this.damageType != otherObj.damageType) return false
        if (this.damageTypeHash != otherObj.damageTypeHash) return false
        if (this.hash != otherObj.hash) return false
        if (this.index != otherObj.index) return false
        if (this.redacted != otherObj.redacted) return false

        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // jp!! throws when the parser is null; that and any parse error are caught, so the
                // deserializer returns null instead of propagating.
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinySandboxPerkDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen!!, obj, true)
            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before close could return incomplete JSON.
            jgen.close()
            return writer.toString()
        }

        /**
         * With toObject false, only name/value pairs are written, so the caller must already have
         * started an object and must end it; the nested displayProperties is written with true so
         * it emits its own braces.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinySandboxPerkDefinition, toObject: Boolean) {
            if (toObject) jgen.writeStartObject()

            // Null fields are omitted rather than written as JSON null, and parseFromJson leaves a
            // missing field null, so both cases read back the same.
            if (obj.displayProperties != null) {
                jgen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jgen, obj.displayProperties, true)
            }
            if (obj.perkIdentifier != null) {
                jgen.writeFieldName("perkIdentifier")
                jgen.writeString(obj.perkIdentifier)
            }
            if (obj.isDisplayable != null) {
                jgen.writeFieldName("isDisplayable")
                jgen.writeBoolean(obj.isDisplayable)
            }
            if (obj.damageType != null) {
                jgen.writeFieldName("damageType")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                jgen.writeNumber(obj.damageType.value)
            }
            if (obj.damageTypeHash != null) {
                jgen.writeFieldName("damageTypeHash")
                jgen.writeNumber(obj.damageTypeHash)
            }
            if (obj.hash != null) {
                jgen.writeFieldName("hash")
                jgen.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                jgen.writeFieldName("index")
                jgen.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                jgen.writeFieldName("redacted")
                jgen.writeBoolean(obj.redacted)
            }

            if  (toObject) jgen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySandboxPerkDefinition? {
            // Precondition: the parser must already be on this object's START_OBJECT. For any
            // other value, skipChildren passes over it, skipping an array in full, and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var perkIdentifier: String? = null
            var isDisplayable: Boolean? = null
            var damageType: BnetDamageType? = null
            var damageTypeHash: Long? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a FIELD_NAME token and then advances to its value; fields that never
            // appear stay null, and a repeated field keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or [ or {
                when (fieldname) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "perkIdentifier" -> perkIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "isDisplayable" -> isDisplayable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "damageType" -> damageType = when {
                        jp.currentToken == JsonToken.VALUE_NULL -> null
                        // damageType may arrive as a number, so 3 goes to fromInt(3), or as text,
                        // which goes to fromString.
                        jp.currentToken.isNumeric -> BnetDamageType.fromInt(jp.intValue)
                        else -> BnetDamageType.fromString(jp.text)
                    }
                    "damageTypeHash" -> damageTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // For an unknown field whose value is an object or array, this skips to the
                // matching end token so the next nextToken lands on a field name or END_OBJECT;
                // after a scalar it does nothing.
                jp.skipChildren()
            }

            // perkIdentifier was HTML-unescaped on reading, so "&amp;" became "&", and
            // serializeToJson writes that unescaped text back as it is.
            return BnetDestinySandboxPerkDefinition(
                    displayProperties,
                    perkIdentifier,
                    isDisplayable,
                    damageType,
                    damageTypeHash,
                    hash,
                    index,
                    redacted
            )
        }
    }
}
