/*
 * Holds one permission record as read-only nullable properties and converts it to and from JSON
 * with Jackson's streaming parser and generator. parseFromJson reads one object field by field. It
 * accepts enum fields as numbers or text, decodes HTML entities in strings and parses dates from
 * ISO text. serializeToJson writes the reverse: it leaves out null properties, writes enums as
 * their numeric value and writes dates in their toString form. toString is built on the string
 * serializer, and equals and hashCode compare the stored values, with the hash computed once and
 * then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * POJO for individual permission records
 */
open class BnetAwaPermissionRecord(
    val type: BnetAwaType?,
    val itemInstanceId: String?,
    val destinyMembershipType: BnetTorrinoMembershipType?,
    val destinyMembershipId: String?,
    val characterId: String?,
    val correlationId: String?,
    val deviceName: String?,
    val approvalDate: DateTime?,
    val expiration: DateTime?,
    val maxNumberOfUses: Int?
) : 
    BnetDataModel() {
    
    /**
     * Returns the record as compact JSON. If serialization throws, the exception is logged as a
     * warning and an empty string is returned instead of propagating the error.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetAwaPermissionRecord", "Failed to serialize ")
            return ""
        }
    }
    
    override fun hashCode(): Int {
        // Every property is a read-only val, so the hash built on the first call is stored and
        // reused on later calls without rebuilding.
        val hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(97, 73)
            // Only builds a lambda that is never invoked, so the type does not affect the hash
            this.type?.let { { builder.append(it.value) } }
            builder.append(this.itemInstanceId)
            // Only builds a lambda that is never invoked, so the membership type does not affect the hash
            this.destinyMembershipType?.let { { builder.append(it.value) } }
            builder.append(this.destinyMembershipId)
            builder.append(this.characterId)
            builder.append(this.correlationId)
            builder.append(this.deviceName)
            builder.append(this.approvalDate)
            builder.append(this.expiration)
            builder.append(this.maxNumberOfUses)
            val _hashCode = builder.build()
            m_hashCode = _hashCode
            return _hashCode
        }
        return hashCode
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance is not equal to a plain
        // BnetAwaPermissionRecord even when every property matches. A null argument is also
        // rejected here.
        if (javaClass != other?.javaClass) return false
        val o = other as BnetAwaPermissionRecord
        if (this.type != o.type) return false
        if (this.itemInstanceId != o.itemInstanceId) return false
        if (this.destinyMembershipType != o.destinyMembershipType) return false
        if (this.destinyMembershipId != o.destinyMembershipId) return false
        if (this.characterId != o.characterId) return false
        if (this.correlationId != o.correlationId) return false
        if (this.deviceName != o.deviceName) return false
        if (this.approvalDate != o.approvalDate) return false
        if (this.expiration != o.expiration) return false
        if (this.maxNumberOfUses != o.maxNumberOfUses) return false
        return true
    }
    
    companion object {
    
        /**
         * Wraps parseFromJson for ClassDeserializer. Any exception, including the one raised by
         * the !! check when the parser is null, is caught and turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetAwaPermissionRecord> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetAwaPermissionRecord? {
            // Expects the parser to sit on the record's START_OBJECT token. For any other token it
            // skips that value, including the contents of an array, and returns null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every property starts as null, so a field missing from the JSON and a field set to
            // JSON null both end up as null.
            var type: BnetAwaType? = null
            var itemInstanceId: String? = null
            var destinyMembershipType: BnetTorrinoMembershipType? = null
            var destinyMembershipId: String? = null
            var characterId: String? = null
            var correlationId: String? = null
            var deviceName: String? = null
            var approvalDate: DateTime? = null
            var expiration: DateTime? = null
            var maxNumberOfUses: Int? = null

            // In each pass, nextToken lands on a FIELD_NAME and the second nextToken moves to its
            // value. The loop ends when it reaches this object's own END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "type" -> {
                            run {
                                // The enum may arrive as a number, mapped with fromInt, or as
                                // text, mapped with fromString. serializeToJson writes only the
                                // numeric form.
                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                    type = null
                                } else if (jp.getCurrentToken().isNumeric) {
                                    type = BnetAwaType.fromInt(jp.getIntValue())
                                } else {
                                    val symbol = jp.text
                                    type = BnetAwaType.fromString(symbol)
                                }
                            }
                        }
                        "itemInstanceId" -> {
                            run {
                                // HTML entities are decoded, so "a&amp;b" is stored as "a&b".
                                itemInstanceId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "destinyMembershipType" -> {
                            run {
                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                    destinyMembershipType = null
                                } else if (jp.getCurrentToken().isNumeric) {
                                    destinyMembershipType = BnetTorrinoMembershipType.fromInt(jp.getIntValue())
                                } else {
                                    val symbol = jp.text
                                    destinyMembershipType = BnetTorrinoMembershipType.fromString(symbol)
                                }
                            }
                        }
                        "destinyMembershipId" -> {
                            run {
                                destinyMembershipId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "characterId" -> {
                            run {
                                characterId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "correlationId" -> {
                            run {
                                correlationId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "deviceName" -> {
                            run {
                                deviceName = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "approvalDate" -> {
                            run {
                                // Joda parses the text as an ISO 8601 date-time. Text it cannot
                                // parse throws, which leaves this method and becomes null when the
                                // call goes through DESERIALIZER.
                                approvalDate = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                            }
                        }
                        "expiration" -> {
                            run {
                                expiration = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                            }
                        }
                        "maxNumberOfUses" -> {
                            run {
                                // No HTML decoding applies here. The value must be a JSON number,
                                // because getIntValue throws on a non-numeric token and that
                                // aborts the whole parse.
                                maxNumberOfUses = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                            }
                        }
                        else -> {}
                    }
                }
                // Runs after every field, known or not. If the value is an object or array,
                // skipChildren jumps to its closing token, so nested contents are never read as
                // fields of this record.
                jp.skipChildren()
            }

            // The parser is left on this object's END_OBJECT token, so the caller's next nextToken
            // continues after the record.
            return BnetAwaPermissionRecord(type, itemInstanceId, destinyMembershipType, destinyMembershipId, characterId, correlationId, deviceName, approvalDate, expiration, maxNumberOfUses)
        }
    
        /**
         * With writeStartAndEnd false, only the field entries are written, so the caller must
         * already have opened an object and must close it afterwards. Null properties are omitted
         * rather than written as JSON null, and parseFromJson reads an absent field back as null
         * anyway.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetAwaPermissionRecord, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            
            val type = obj.type
            if (type != null) {
                g.writeFieldName("type")
                // The numeric enum value written here is what parseFromJson maps back through
                // fromInt.
                g.writeNumber(type.value)
            }
            val itemInstanceId = obj.itemInstanceId
            if (itemInstanceId != null) {
                g.writeFieldName("itemInstanceId")
                // Strings are written as stored, while parsing decodes HTML entities, so a stored
                // "&amp;" comes back as "&".
                g.writeString(itemInstanceId)
            }
            val destinyMembershipType = obj.destinyMembershipType
            if (destinyMembershipType != null) {
                g.writeFieldName("destinyMembershipType")
                g.writeNumber(destinyMembershipType.value)
            }
            val destinyMembershipId = obj.destinyMembershipId
            if (destinyMembershipId != null) {
                g.writeFieldName("destinyMembershipId")
                g.writeString(destinyMembershipId)
            }
            val characterId = obj.characterId
            if (characterId != null) {
                g.writeFieldName("characterId")
                g.writeString(characterId)
            }
            val correlationId = obj.correlationId
            if (correlationId != null) {
                g.writeFieldName("correlationId")
                g.writeString(correlationId)
            }
            val deviceName = obj.deviceName
            if (deviceName != null) {
                g.writeFieldName("deviceName")
                g.writeString(deviceName)
            }
            val approvalDate = obj.approvalDate
            if (approvalDate != null) {
                g.writeFieldName("approvalDate")
                // Joda's toString produces ISO 8601 text, which the DateTime(String) constructor
                // in parseFromJson reads back.
                g.writeString(approvalDate.toString())
            }
            val expiration = obj.expiration
            if (expiration != null) {
                g.writeFieldName("expiration")
                g.writeString(expiration.toString())
            }
            val maxNumberOfUses = obj.maxNumberOfUses
            if (maxNumberOfUses != null) {
                g.writeFieldName("maxNumberOfUses")
                g.writeNumber(maxNumberOfUses)
            }
            
            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }
    
        fun serializeToJson(obj: BnetAwaPermissionRecord): String {
            val sw = StringWriter()
            // createGenerator returns a platform type, hence the !! below. The generator buffers
            // its output, so close must run before sw is read, or the string may come out empty or
            // cut short.
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(g!!, obj, true)
            g.close()
            return sw.toString()
        }
    }
}
