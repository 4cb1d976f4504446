/*
 * Holds one vendor action's nine optional fields and converts them to and from JSON with Jackson's
 * streaming API. parseFromJson reads an object token by token into local variables and builds the
 * instance at the end, HTML-unescaping each string field. serializeToJson writes the non-null
 * fields back out, and toString returns that same JSON. equals and hashCode compare all nine
 * fields, with the hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable because any key may be absent or null in the JSON, and parseFromJson
 * leaves such fields null.
 */
class BnetDestinyVendorActionDefinition(
        val description: String?,
        val executeSeconds: Int?,
        val icon: String?,
        val name: String?,
        val verb: String?,
        val isPositive: Boolean?,
        val actionId: String?,
        val actionHash: Long?,
        val autoPerformAction: Boolean?) : BnetDataModel() {

    override fun toString(): String {
        // Returns the JSON form. If serialization throws, a warning is logged and the empty string
        // is returned, so callers never get null.
        var result: String?
        try { result = serializeToJson(this) } catch (e: Exception) { result = null; Logger.w("BnetDestinyVendorAction","Failed to serialize ") }
        if (result != null) { return result }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built only while m_hashCode is null and is then stored. Every property is a
        // val, so the cached value stays consistent with equals.
        var result = m_hashCode
        if (result == null) {
            // Appends the same nine fields that equals compares, so equal objects get equal
            // hashes.
            val hcb = HashCodeBuilder(17, 89)
            hcb.append(description)
            hcb.append(executeSeconds)
            hcb.append(icon)
            hcb.append(name)
            hcb.append(verb)
            hcb.append(isPositive)
            hcb.append(actionId)
            hcb.append(actionHash)
            hcb.append(autoPerformAction)
            m_hashCode = hcb.toHashCode()
            result = m_hashCode
        }
        return result!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and objects of any other class before the cast
        // below.
        if (javaClass != other?.javaClass) { return false }
        val otherValue = other as BnetDestinyVendorActionDefinition
        if (description != otherValue.description) return false
        if (executeSeconds != otherValue.executeSeconds) return false
        if (icon != otherValue.icon) return false
        if (name != otherValue.name) return false
        if (verb != otherValue.verb) return false
        if (isPositive != otherValue.isPositive) return false
        if (actionId != otherValue.actionId) return false
        if (actionHash != otherValue.actionHash) return false
        if (autoPerformAction != otherValue.autoPerformAction) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing, such as a non-numeric
         * executeSeconds, yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyVendorActionDefinition) :String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing the generator flushes its buffer into the writer. Reading the writer before
            // this could return incomplete output.
            g.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the field entries are written, so a caller can add them
         * to an object it has already opened. Null properties are left out rather than written as
         * JSON null, so an instance with only name set to X yields {"name":"X"}.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyVendorActionDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) { g.writeStartObject() }
            var local: Any?
            local = obj.description
            if (local != null) {
                g.writeFieldName("description")
                g.writeString(local)
            }
            local = obj.executeSeconds
            if (local != null) {
                g.writeFieldName("executeSeconds")
                g.writeNumber(local)
            }
            local = obj.icon
            if (local != null) {
                g.writeFieldName("icon")
                g.writeString(local)
            }
            local = obj.name
            if (local != null) {
                g.writeFieldName("name")
                g.writeString(local)
            }
            local = obj.verb
            if (local != null) {
                g.writeFieldName("verb")
                g.writeString(local)
            }
            local = obj.isPositive
            if (local != null) {
                g.writeFieldName("isPositive")
                g.writeBoolean(local)
            }
            local = obj.actionId
            if (local != null) {
                g.writeFieldName("actionId")
                g.writeString(local)
            }
            local = obj.actionHash
            if (local != null) {
                g.writeFieldName("actionHash")
                g.writeNumber(local)
            }
            local = obj.autoPerformAction
            if (local != null) {
                g.writeFieldName("autoPerformAction")
                g.writeBoolean(local)
            }
            if (writeStartEnd) { g.writeEndObject() }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyVendorActionDefinition? {
            // Any other token, such as an array or a bare value, is skipped along with its
            // children and null is returned, so the parser's next token follows that value.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            // parser assumes current token is START_OBJECT
            var description: String? = null
            var executeSeconds: Int? = null
            var icon: String? = null
            var name: String? = null
            var verb: String? = null
            var isPositive: Boolean? = null
            var actionId: String? = null
            var actionHash: Long? = null
            var autoPerformAction: Boolean? = null
            // Each pass starts on a FIELD_NAME token, and the loop ends at the object's closing
            // token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val cn = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // String values are HTML-unescaped on read, so "&amp;" is stored as "&".
                // Serializing writes them back unescaped.
                if (cn != null) {
                    // Unknown keys fall to the empty else branch and are ignored. A repeated key
                    // overwrites the earlier value, so the last one wins.
                    when (cn) {
                        "description" -> description = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "executeSeconds" -> executeSeconds = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "icon" -> icon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "verb" -> verb = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isPositive" -> isPositive = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "actionId" -> actionId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "actionHash" -> actionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "autoPerformAction" -> autoPerformAction = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {}
                    }
                }
                // For an object or array value, this skips to its closing token so that the next
                // nextToken lands on the following field name. For scalar values it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyVendorActionDefinition(description, executeSeconds, icon, name, verb, isPositive, actionId, actionHash, autoPerformAction)
        }
    }
}
