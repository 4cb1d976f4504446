/*
 * Maps a user auth context response between Kotlin objects and JSON with the streaming Jackson
 * API, and gives it value-style equality and a cached hash. Serialization runs through the
 * companion's generator-based serializeToJson, which toString also uses. parseFromJson reads the
 * same field names back. Null fields are left out when writing and stay null when reading, so
 * nulls survive a round trip. DESERIALIZER wraps parseFromJson for callers that take a
 * ClassDeserializer, and turns any parse exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.applications.BnetApplicationScopes
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetClientDeviceType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * All five fields are nullable vals. Because serialization omits nulls and parsing defaults absent
 * fields to null, any field may be missing in a response.
 */
open class BnetUserAuthContextResponse(
        val MembershipId: String?,
        val DeviceType: BnetClientDeviceType?,
        val AuthProvider: BnetTorrinoCredentialType?,
        val Scope: EnumSet<BnetApplicationScopes>?,
        val IsOAuth: Boolean?
        ) : BnetDataModel()
{
    // /////////////////////////////////////////////////////////////////////////////////////////////
    // equals/toString/hashcode
    // /////////////////////////////////////////////////////////////////////////////////////////////

    override fun toString(): String
    {
        // Any serialization exception is logged and turned into an empty string, so toString
        // itself does not throw for serialization failures.
        return try
        {
            serializeToJson(this)
        }
        catch (e: Exception)
        {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int
    {
        // The hash is computed on the first call and stored in m_hashCode, which comes from
        // BnetDataModel. Later calls return the stored value without recomputing it.
        var hashCode = m_hashCode
        if (hashCode == null)
        {
            // Each append multiplies the running total by 79 and adds the field's hash. A null
            // field adds zero, so the total is only multiplied.
            val builder = HashCodeBuilder(77, 79)
            builder.append(MembershipId)
            // These lambdas are only built, never invoked, so DeviceType and AuthProvider do not enter the hash
            DeviceType?.let { { builder.append(it.value) } }
            AuthProvider?.let { { builder.append(it.value) } }
            // A null Scope and an empty Scope both add nothing, so they hash alike. EnumSet
            // iterates in declaration order, so equal sets append their values in the same order.
            if (Scope != null)
            {
                for (scope in Scope)
                {
                    builder.append(scope.value)
                }
            }
            builder.append(IsOAuth)
            hashCode = builder.build()
            m_hashCode = hashCode
        }

        return hashCode!!
    }

    override fun equals(obj: Any?): Boolean
    {
        if (this === obj)
            return true
        // Comparing exact runtime classes means an instance of a subclass of this open class never
        // equals a base instance. A null obj also fails here, because null?.javaClass is null.
        if (javaClass != obj?.javaClass)
            return false
        // The class check above guarantees obj is non-null, so the later other!! cannot throw.
        val other = obj as BnetUserAuthContextResponse?
        if(MembershipId != other!!.MembershipId) {
            return false
        }
        if(DeviceType != other!!.DeviceType) {
            return false
        }
        if(AuthProvider != other!!.AuthProvider) {
            return false
        }
        // EnumSet equality compares members, so two distinct set objects holding the same scopes
        // are equal.
        if(Scope != other!!.Scope) {
            return false
        }
        if(IsOAuth != other!!.IsOAuth) {
            return false
        }
        return true
    }

    companion object {

        // /////////////////////////////////////////////////////////////////////////////////////////////
        // json serialization
        // /////////////////////////////////////////////////////////////////////////////////////////////

        fun serializeToJson(`object`: BnetUserAuthContextResponse): String
        {
            val writer = StringWriter()

            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only after close.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes this call write the enclosing braces, giving a complete JSON
            // object.
            serializeToJson(generator, `object`, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the field pairs are written, so a caller can emit them
         * inside an object it has opened itself.
         */
        fun serializeToJson(generator: JsonGenerator, `object`: BnetUserAuthContextResponse, writeStartEnd: Boolean)
        {
            if (writeStartEnd)
            {
                generator.writeStartObject()
            }
            val MembershipId = `object`.MembershipId
            // A null field writes neither its name nor a value. parseFromJson leaves an absent
            // field null, so null round-trips.
            if(MembershipId != null)
            {
                generator.writeFieldName("MembershipId")
                generator.writeString(MembershipId)
            }
            val DeviceType = `object`.DeviceType
            if(DeviceType != null)
            {
                generator.writeFieldName("DeviceType")
                // Enum fields are written as their numeric value. parseFromJson accepts either a
                // number or a string for them.
                generator.writeNumber(DeviceType.value)
            }
            val AuthProvider = `object`.AuthProvider
            if(AuthProvider != null)
            {
                generator.writeFieldName("AuthProvider")
                generator.writeNumber(AuthProvider.value)
            }
            val Scope = `object`.Scope
            if(Scope != null)
            {
                generator.writeFieldName("Scope")
                // The whole set is written as one number produced by enumSetValue. parseFromJson
                // turns it back into a set with fromInt.
                generator.writeNumber(BnetApplicationScopes.enumSetValue(Scope))
            }
            val IsOAuth = `object`.IsOAuth
            if(IsOAuth != null)
            {
                generator.writeFieldName("IsOAuth")
                generator.writeBoolean(IsOAuth!!)
            }
            if (writeStartEnd)
            {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserAuthContextResponse?
        {
            // The parser must already sit on START_OBJECT. Otherwise the current value, for
            // example an array, is skipped whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                // handle bad arguments
                jp.skipChildren()
                return null
            }

            var MembershipId: String? = null
            var DeviceType: BnetClientDeviceType? = null
            var AuthProvider: BnetTorrinoCredentialType? = null
            var Scope: EnumSet<BnetApplicationScopes>? = null
            var IsOAuth: Boolean? = null

            // Each pass consumes one name and its value. The loop stops at the END_OBJECT that
            // closes this object.
            while (jp.nextToken() !== JsonToken.END_OBJECT)
            {
                val name = jp.currentName

                // Advance past the name
                jp.nextToken()
                // Unknown field names match no branch, and their value is skipped below, so extra
                // fields are ignored.
                when (name)
                {
                    "MembershipId" -> {
                        // HTML entities in the text are decoded, so "&amp;" becomes "&".
                        MembershipId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "DeviceType" -> {
                        // A numeric token is looked up with fromInt, and any other token is looked
                        // up with fromString by its text.
                        DeviceType = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else (if (jp.getCurrentToken().isNumeric()) BnetClientDeviceType.fromInt(jp.getIntValue()) else BnetClientDeviceType.fromString(jp.getText()))
                    }
                    "AuthProvider" -> {
                        AuthProvider = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else (if (jp.getCurrentToken().isNumeric()) BnetTorrinoCredentialType.fromInt(jp.getIntValue()) else BnetTorrinoCredentialType.fromString(jp.getText()))
                    }
                    "Scope" -> {
                        // Scope must be a numeric token. getIntValue throws on a string token, and
                        // DESERIALIZER turns that exception into null.
                        Scope = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetApplicationScopes.fromInt(jp.getIntValue())
                    }
                    "IsOAuth" -> {
                        IsOAuth = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                }

                // Advance past the value
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null. If a key repeats, its last value is kept.
            return BnetUserAuthContextResponse(MembershipId, DeviceType, AuthProvider, Scope, IsOAuth)
        }

        // /////////////////////////////////////////////////////////////////////////////////////////////
        // json deserialization
        // /////////////////////////////////////////////////////////////////////////////////////////////
        private const val TAG = "BnetUserAuthContextResp"

        // Class deserializer
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any exception, including IOException, yields null, so a malformed object and a
                // wrong token look the same to the caller.
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

    }
}
