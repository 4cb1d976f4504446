package com.valdelor.bungienet.platform.codegen.contracts.contract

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
 * Response model in which every field is optional. serializeToJson leaves out any null field, so
 * an all-null instance serializes to "{}".
 */
class BnetGetCredentialTypesForAccountResponse(
    val credentialType: BnetTorrinoCredentialType?,
    val credentialDisplayName: String?,
    val isPublic: Boolean?,
    val credentialAsString: String?
) : BnetDataModel() {
    /**
     * The hash is computed on first use and cached in m_hashCode. Later calls return the stored
     * value without reading the fields again.
     */
    override fun hashCode(): Int = m_hashCode ?: HashCodeBuilder(31, 53).apply {
        // The lambda is created but never invoked, so credentialType does not feed the hash.
        credentialType?.let { { append(it.value) } }
        append(credentialDisplayName)
        append(isPublic)
        append(credentialAsString)
    }.build().also { m_hashCode = it }!!

    /**
     * The runtime classes must be identical, so a subclass instance never equals this one. All
     * four fields must then match.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass !== other?.javaClass -> false
        else -> {
            other as BnetGetCredentialTypesForAccountResponse
            when {
                credentialType != other.credentialType -> false
                credentialDisplayName != other.credentialDisplayName -> false
                isPublic != other.isPublic -> false
                credentialAsString != other.credentialAsString -> false
                else -> true
            }
        }
    }

    /** Allows you to serialize the object's defined members in JSON string format. &nbsp;  */
    override fun toString() = try { serializeToJson(this) } catch (t: Exception) { Logger.w("BnetGetCredentialTypesF", "Failed to serialize "); null } ?: ""

    companion object {
        /**
         * Any exception during parsing becomes a null result. This includes the one thrown by !!
         * on a null parser.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /** Serialize into a JSON string.  */
        fun serializeToJson(obj: BnetGetCredentialTypesForAccountResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /** Write the object's fields to the generator, wrapped in an object if writeWrapper is set.  */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGetCredentialTypesForAccountResponse, writeWrapper: Boolean) {
            generator.apply {
                if (writeWrapper) { writeStartObject() }
                // credentialType is written as its numeric value, and parseFromJson reads that
                // form back through fromInt.
                obj.credentialType?.let {
                    writeFieldName("credentialType")
                    writeNumber(it.value)
                }
                obj.credentialDisplayName?.let {
                    writeFieldName("credentialDisplayName")
                    writeString(it)
                }
                obj.isPublic?.let {
                    writeFieldName("isPublic")
                    writeBoolean(it)
                }
                obj.credentialAsString?.let {
                    writeFieldName("credentialAsString")
                    writeString(it)
                }
                if (writeWrapper) { writeEndObject() }
            }
        }

        /** Parse from a JSON string using the standard Jackson JsonParser. */
        fun parseFromJson(jp: JsonParser): BnetGetCredentialTypesForAccountResponse? {
            // A value that is not an object, such as an array or a scalar, is skipped whole so the
            // parser ends past it, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var credentialType: BnetTorrinoCredentialType? = null
            var credentialDisplayName: String? = null
            var isPublic: Boolean? = null
            var credentialAsString: String? = null

            // Unknown field names match no branch, and skipChildren below steps over their values.
            // If a key repeats, the last value wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName; jp.nextToken()
                // credentialType is accepted either as a number or as text through fromString.
                // Text fields are HTML-unescaped, so "a &amp; b" is stored as "a & b" and is
                // written back unescaped.
                when (name) {
                    "credentialType" -> credentialType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoCredentialType.fromInt(jp.intValue) else BnetTorrinoCredentialType.fromString(jp.text)
                    "credentialDisplayName" -> credentialDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "isPublic" -> isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "credentialAsString" -> credentialAsString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Always skip the children of the node we just handled, in case we actually didn't consume them...
                jp.skipChildren()
            }
            return BnetGetCredentialTypesForAccountResponse(credentialType, credentialDisplayName, isPublic, credentialAsString)
        }
    }
}
