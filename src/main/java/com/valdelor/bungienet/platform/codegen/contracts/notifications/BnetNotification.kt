/*
 * Holds one notification record and converts it to and from JSON using a Jackson streaming
 * generator and parser. Parsing reads a JSON object field by field into local variables and builds
 * the immutable object at the end. Serializing writes only the non-null fields: the three
 * enum-typed fields go out as their numeric value, and the nested user is handed to
 * BnetGeneralUser. toString reuses the serializer. equals compares all sixteen fields, while
 * hashCode is computed once and cached in the inherited m_hashCode field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable. A null means the field was absent or JSON null in the parsed input,
 * and the serializer leaves that key out.
 */
class BnetNotification(
    val notificationId : String?,
    val membershipId : String?,
    val notificationType : BnetNotificationType?,
    val createdDate : DateTime?,
    val notificationDetail : String?,
    val memberInitiatedId : String?,
    val relatedItemId : String?,
    val relatedChildItemId : String?,
    val relatedGroupId : String?,
    val relatedGroupType : BnetGroupType?,
    val isNew : Boolean?,
    val icon : String?,
    val memberInitiated : BnetGeneralUser?,
    val relatedItemDetail : String?,
    val relatedEntityType : BnetEntityType?,
    val invitationId : String?
) : BnetDataModel() {
    /**
     * Returns this object's root JSON text. If serialization throws, a warning without exception
     * details is logged and an empty string is returned, so toString does not pass a serialization
     * failure on to its caller.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        }
        catch (ex : Exception) {
            Logger.w("BnetNotification", "Failed to serialize ")
            null
        }
            ?: ""
    }
    override fun hashCode(): Int {
        // The inherited cache is null until the first call fills it. Later calls return the stored
        // number without appending any fields again.
        val m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            // HashCodeBuilder starts from 73 and multiplies the running total by 83 before adding
            // each appended field. The order of the appends below therefore decides the result,
            // and a null field adds zero.
            val hashCodeBuilder = HashCodeBuilder(73, 83)
            hashCodeBuilder.append(this.notificationId)
            hashCodeBuilder.append(this.membershipId)
            // The append is only wrapped in a lambda that is never run, so the type stays out of the hash
            this.notificationType?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(this.createdDate)
            hashCodeBuilder.append(this.notificationDetail)
            hashCodeBuilder.append(this.memberInitiatedId)
            hashCodeBuilder.append(this.relatedItemId)
            hashCodeBuilder.append(this.relatedChildItemId)
            hashCodeBuilder.append(this.relatedGroupId)
            hashCodeBuilder.append(this.relatedGroupType)
            hashCodeBuilder.append(this.isNew)
            hashCodeBuilder.append(this.icon)
            hashCodeBuilder.append(this.memberInitiated)
            hashCodeBuilder.append(this.relatedItemDetail)
            // Same as above: the entity type stays out of the hash
            this.relatedEntityType?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(this.invitationId)

            // Storing the result before returning makes the next call take the cached path.
            this.m_hashCode = hashCodeBuilder.build()
            return this.m_hashCode!!
        }
        return m_hashCode
    }
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // This compares the exact runtime class, so an instance of a subclass is never equal to a
        // BnetNotification. A null obj has a null javaClass and also returns false.
        if (this::class.java != obj?.javaClass) {
            return false
        }
        val other = obj as BnetNotification
        if (this.notificationId != other.notificationId) {
            return false
        }
        if (this.membershipId != other.membershipId) {
            return false
        }
        // Equality compares both enum fields that hashCode leaves out. Equal objects still get
        // equal hashes, because the hash uses only a subset of the fields compared here.
        if (this.notificationType != other.notificationType) {
            return false
        }
        if (this.createdDate != other.createdDate) {
            return false
        }
        if (this.notificationDetail != other.notificationDetail) {
            return false
        }
        if (this.memberInitiatedId != other.memberInitiatedId) {
            return false
        }
        if (this.relatedItemId != other.relatedItemId) {
            return false
        }
        if (this.relatedChildItemId != other.relatedChildItemId) {
            return false
        }
        if (this.relatedGroupId != other.relatedGroupId) {
            return false
        }
        if (this.relatedGroupType != other.relatedGroupType) {
            return false
        }
        if (this.isNew != other.isNew) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        // The nested user is compared through BnetGeneralUser's own equals.
        if (this.memberInitiated != other.memberInitiated) {
            return false
        }
        if (this.relatedItemDetail != other.relatedItemDetail) {
            return false
        }
        if (this.relatedEntityType != other.relatedEntityType) {
            return false
        }
        // The last check is returned directly. It is true only when invitationId also matches, and
        // two nulls count as equal.
        return !(this.invitationId != other.invitationId)
    }
    companion object {
        /**
         * Lets ClassDeserializer callers use parseFromJson. Any exception from a malformed value,
         * such as an unparseable createdDate or a non-boolean isNew, becomes a null result.
         */
        private val DESERIALIZER : ClassDeserializer<BnetNotification?> = ClassDeserializer{
           try {parseFromJson(it)} catch (ex: Exception) { null }
        }
        /**
         * Builds a standalone JSON string from the shared application factory, writing the object
         * as root so it gets its own braces.
         */
        fun serializeToJson(obj : BnetNotification) : String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the writer. Reading the
            // writer before this step could return incomplete text.
            jsonGenerator.close()
            return writer.toString()
        }
        /**
         * When isRoot is false, the caller must already have opened an object on the generator,
         * and these fields are appended into it without braces of their own. Each field is written
         * only when it is non-null, so a null value leaves out the key instead of writing JSON
         * null.
         */
        fun serializeToJson(jsonGenerator : JsonGenerator, obj : BnetNotification, isRoot : Boolean) {
            if (isRoot) {
                jsonGenerator.writeStartObject()
            }
            obj.notificationId?.let {
                jsonGenerator.writeFieldName("notificationId")
                jsonGenerator.writeString(it)
            }
            obj.membershipId?.let {
                jsonGenerator.writeFieldName("membershipId")
                jsonGenerator.writeString(it)
            }
            // Enums are written as their integer value, which parseFromJson reads back through
            // fromInt because the token is numeric.
            obj.notificationType?.let {
                jsonGenerator.writeFieldName("notificationType")
                jsonGenerator.writeNumber(it.value)
            }
            obj.createdDate?.let {
                jsonGenerator.writeFieldName("createdDate")
                // The DateTime's toString gives ISO-8601 text, which the DateTime constructor in
                // parseFromJson accepts when reading it back.
                jsonGenerator.writeString(it.toString())
            }
            obj.notificationDetail?.let {
                jsonGenerator.writeFieldName("notificationDetail")
                jsonGenerator.writeString(it)
            }
            obj.memberInitiatedId?.let {
                jsonGenerator.writeFieldName("memberInitiatedId")
                jsonGenerator.writeString(it)
            }
            obj.relatedItemId?.let {
                jsonGenerator.writeFieldName("relatedItemId")
                jsonGenerator.writeString(it)
            }
            obj.relatedChildItemId?.let {
                jsonGenerator.writeFieldName("relatedChildItemId")
                jsonGenerator.writeString(it)
            }
            obj.relatedGroupId?.let {
                jsonGenerator.writeFieldName("relatedGroupId")
                jsonGenerator.writeString(it)
            }
            obj.relatedGroupType?.let {
                jsonGenerator.writeFieldName("relatedGroupType")
                jsonGenerator.writeNumber(it.value)
            }
            obj.isNew?.let {
                jsonGenerator.writeFieldName("isNew")
                jsonGenerator.writeBoolean(it)
            }
            obj.icon?.let {
                jsonGenerator.writeFieldName("icon")
                jsonGenerator.writeString(it)
            }
            obj.memberInitiated?.let {
                jsonGenerator.writeFieldName("memberInitiated")
                // Passing true makes the nested user write its own start and end object after the
                // field name, so it appears as a nested JSON object.
                BnetGeneralUser.serializeToJson(jsonGenerator, it, true)
            }
            obj.relatedItemDetail?.let {
                jsonGenerator.writeFieldName("relatedItemDetail")
                jsonGenerator.writeString(it)
            }
            obj.relatedEntityType?.let {
                jsonGenerator.writeFieldName("relatedEntityType")
                jsonGenerator.writeNumber(it.value)
            }
            obj.invitationId?.let {
                jsonGenerator.writeFieldName("invitationId")
                jsonGenerator.writeString(it)
            }
            if (isRoot) {
                jsonGenerator.writeEndObject()
            }
        }
        /**
         * Expects the parser to sit on the object's START_OBJECT token. On any other token it
         * skips that value, including the contents of an array, and returns null. On success the
         * parser is left on the matching END_OBJECT.
         */
        fun parseFromJson(jp : JsonParser) : BnetNotification? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Fields missing from the input keep these nulls. If a key appears twice, the later
            // value overwrites the earlier one.
            var notificationId: String? = null
            var membershipId: String? = null
            var notificationType: BnetNotificationType? = null
            var createdDate: DateTime? = null
            var notificationDetail: String? = null
            var memberInitiatedId: String? = null
            var relatedItemId: String? = null
            var relatedChildItemId: String? = null
            var relatedGroupId: String? = null
            var relatedGroupType: BnetGroupType? = null
            var isNew: Boolean? = null
            var icon: String? = null
            var memberInitiated: BnetGeneralUser? = null
            var relatedItemDetail: String? = null
            var relatedEntityType: BnetEntityType? = null
            var invitationId: String? = null
            // Each pass starts on a FIELD_NAME token, reads its name, and then advances once more
            // so the parser sits on that field's value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()
                // The date text goes to Joda's DateTime constructor and isNew to booleanValue.
                // Either call throws if the value has the wrong form, and the exception leaves
                // this method uncaught.
                if (propertyName != null) {
                    // Strings are HTML-unescaped, e.g. "&amp;" becomes "&". Enum fields accept
                    // either a number or a name. Unknown field names are ignored.
                    when (propertyName) {
                        "notificationId" -> notificationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "notificationType" -> notificationType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetNotificationType.fromInt(jp.intValue) else BnetNotificationType.fromString(jp.text)
                        "createdDate" -> createdDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "notificationDetail" -> notificationDetail = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "memberInitiatedId" -> memberInitiatedId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "relatedItemId" -> relatedItemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "relatedChildItemId" -> relatedChildItemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "relatedGroupId" -> relatedGroupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "relatedGroupType" -> relatedGroupType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupType.fromInt(jp.intValue) else BnetGroupType.fromString(jp.text)
                        "isNew" -> isNew = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "icon" -> icon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "memberInitiated" -> memberInitiated = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                        "relatedItemDetail" -> relatedItemDetail = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "relatedEntityType" -> relatedEntityType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetEntityType.fromInt(jp.intValue) else BnetEntityType.fromString(jp.text)
                        "invitationId" -> invitationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        else -> {}
                    }
                }
                // For an object or array value that no branch consumed, such as one under an
                // unknown key, this moves to its closing token so the next nextToken lands on the
                // following field name. After a scalar value it does nothing.
                jp.skipChildren()
            }
            // All values are passed by position, so their order here must match the primary
            // constructor's parameter list.
            return BnetNotification(notificationId, membershipId, notificationType, createdDate, notificationDetail, memberInitiatedId, relatedItemId, relatedChildItemId, relatedGroupId, relatedGroupType, isNew, icon, memberInitiated, relatedItemDetail, relatedEntityType, invitationId)
        }
    }
}
