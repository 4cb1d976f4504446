/*
 * Holds eleven nullable pairing properties, made up of eight strings, two enum types and a
 * DateTime, and converts them to and from JSON using Jackson's streaming API. An instance is built
 * directly, with each property defaulting to null, or copied from a BnetMobileAppPairingMutable.
 * serializeToJson writes the non-null properties, parseFromJson reads them back from the parser's
 * current object, and the private DESERIALIZER turns any parse exception into null. toString
 * returns the JSON text, and hashCode is computed on first use and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetClientDeviceType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * The var properties, AppInstallationId through MembershipType, can be reassigned after
 * construction. ApnLocale, ApnToken, PairId and PairingDate are fixed once built.
 */
@Suppress("PrivatePropertyName", "WeakerAccess")
open class BnetMobileAppPairing(
    val ApnLocale: String? = null,
    val ApnToken: String? = null,
    var AppInstallationId: String? = null,
    var AppType: String? = null,
    var C2dmRegistrationId: String? = null,
    var DeviceName: String? = null,
    var DeviceType: BnetClientDeviceType? = null,
    var MembershipId: String? = null,
    var MembershipType: BnetTorrinoMembershipType? = null,
    val PairId: String? = null,
    val PairingDate: DateTime? = null
) : BnetDataModel() {
    /**
     * Copies the mutable form property by property in primary-constructor order, so a new property
     * has to be added here in the same position.
     */
    constructor(mutable: BnetMobileAppPairingMutable) : this(
        mutable.ApnLocale,
        mutable.ApnToken,
        mutable.AppInstallationId,
        mutable.AppType,
        mutable.C2dmRegistrationId,
        mutable.DeviceName,
        mutable.DeviceType,
        mutable.MembershipId,
        mutable.MembershipType,
        mutable.PairId,
        mutable.PairingDate
    )

    companion object {
        // Any exception while parsing discards the whole object rather than just the bad field.
        // One example is PairingDate text that DateTime cannot parse.
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        // Closing the generator flushes its buffered output into sw before the text is read.
        fun serializeToJson(obj: BnetMobileAppPairing): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        // When writeStartAndEndObject is false, only the field pairs are emitted, for a caller
        // that has already opened the enclosing object. Null properties are left out rather than
        // written as JSON null, and parseFromJson treats a missing key as null.
        fun serializeToJson(jg: JsonGenerator, obj: BnetMobileAppPairing, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            obj.ApnLocale?.let { v ->
                jg.writeFieldName("ApnLocale")
                jg.writeString(v)
            }

            obj.ApnToken?.let { v ->
                jg.writeFieldName("ApnToken")
                jg.writeString(v)
            }

            obj.AppInstallationId?.let { v ->
                jg.writeFieldName("AppInstallationId")
                jg.writeString(v)
            }

            obj.AppType?.let { v ->
                jg.writeFieldName("AppType")
                jg.writeString(v)
            }

            obj.C2dmRegistrationId?.let { v ->
                jg.writeFieldName("C2dmRegistrationId")
                jg.writeString(v)
            }

            obj.DeviceName?.let { v ->
                jg.writeFieldName("DeviceName")
                jg.writeString(v)
            }

            // Enum properties are written as their numeric value, which parseFromJson decodes
            // again through fromInt.
            obj.DeviceType?.let { v ->
                jg.writeFieldName("DeviceType")
                jg.writeNumber(v.value)
            }

            obj.MembershipId?.let { v ->
                jg.writeFieldName("MembershipId")
                jg.writeString(v)
            }

            obj.MembershipType?.let { v ->
                jg.writeFieldName("MembershipType")
                jg.writeNumber(v.value)
            }

            obj.PairId?.let { v ->
                jg.writeFieldName("PairId")
                jg.writeString(v)
            }

            obj.PairingDate?.let { v ->
                jg.writeFieldName("PairingDate")
                // DateTime.toString() produces ISO-8601 text with the zone offset, which
                // parseFromJson reads back through the DateTime constructor.
                jg.writeString(v.toString())
            }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        // The parser must be on START_OBJECT, and it is left on the matching END_OBJECT. Keys
        // match by exact case: unknown keys are ignored, missing ones stay null, and a repeated
        // key keeps its last value. For {"DeviceName":"Tab &amp; Pen","PairId":null,"X":{}}, the
        // result has DeviceName "Tab & Pen" and every other property null.
        fun parseFromJson(jp: JsonParser): BnetMobileAppPairing? {
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var ApnLocale: String? = null
                var ApnToken: String? = null
                var AppInstallationId: String? = null
                var AppType: String? = null
                var C2dmRegistrationId: String? = null
                var DeviceName: String? = null
                var DeviceType: BnetClientDeviceType? = null
                var MembershipId: String? = null
                var MembershipType: BnetTorrinoMembershipType? = null
                var PairId: String? = null
                var PairingDate: DateTime? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                    when (fieldname) {
                        "ApnLocale" -> {
                            // Every string field is HTML-unescaped on read but written without
                            // escaping, so "&lt;" parses to "<".
                            ApnLocale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "ApnToken" -> {
                            ApnToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "AppInstallationId" -> {
                            AppInstallationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "AppType" -> {
                            AppType = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "C2dmRegistrationId" -> {
                            C2dmRegistrationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "DeviceName" -> {
                            DeviceName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "DeviceType" -> {
                            // The enum is accepted either as a number through fromInt or as text
                            // through fromString, so both the code form and the name form decode.
                            DeviceType = when {
                                jp.currentToken == JsonToken.VALUE_NULL -> null
                                jp.currentToken.isNumeric -> BnetClientDeviceType.fromInt(jp.intValue)
                                else -> BnetClientDeviceType.fromString(jp.text)
                            }
                        }
                        "MembershipId" -> {
                            MembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "MembershipType" -> {
                            MembershipType = when {
                                jp.currentToken == JsonToken.VALUE_NULL -> null
                                jp.currentToken.isNumeric -> BnetTorrinoMembershipType.fromInt(jp.intValue)
                                else -> BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "PairId" -> {
                            PairId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "PairingDate" -> {
                            // Text that the constructor cannot parse throws, and the exception
                            // propagates out of this method.
                            PairingDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        }
                    }

                    // Skips a nested object or array value so that its contents are not read as
                    // fields of this object. On a scalar value it does nothing.
                    jp.skipChildren()
                }

                return BnetMobileAppPairing(
                    ApnLocale,
                    ApnToken,
                    AppInstallationId,
                    AppType,
                    C2dmRegistrationId,
                    DeviceName,
                    DeviceType,
                    MembershipId,
                    MembershipType,
                    PairId,
                    PairingDate
                )
            }

            // Any starting token other than START_OBJECT has its subtree skipped and yields null.
            jp.skipChildren()
            return null
        }
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            // A serialization failure is logged, and an empty string is returned instead of
            // throwing.
            Logger.w("BnetMobileAppPairing", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built on the first call only and reused afterwards.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(25, 19)
            builder.append(ApnLocale)
            builder.append(ApnToken)
            builder.append(AppInstallationId)
            builder.append(AppType)
            builder.append(C2dmRegistrationId)
            builder.append(DeviceName)
            // The lambda is only created, never invoked, so the enum value does not enter the hash
            DeviceType?.let { { builder.append(it.value) } }
            builder.append(MembershipId)
            MembershipType?.let { { builder.append(it.value) } }
            builder.append(PairId)
            builder.append(PairingDate)
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, a subclass instance never equals a plain
        // BnetMobileAppPairing.
        if (other == null || javaClass != other.javaClass) return false

        other as BnetMobileAppPairing

        if (ApnLocale != other.ApnLocale) return false
        if (ApnToken != other.ApnToken) return false
        if (AppInstallationId != other.AppInstallationId) return false
        if (AppType != other.AppType) return false
        if (C2dmRegistrationId != other.C2dmRegistrationId) return false
        if (DeviceName != other.DeviceName) return false
        if (DeviceType != other.DeviceType) return false
        if (MembershipId != other.MembershipId) return false
        if (MembershipType != other.MembershipType) return false
        if (PairId != other.PairId) return false
        // DateTime.equals also compares the chronology, including the zone, so the same instant in
        // two different zones counts as unequal.
        if (PairingDate != other.PairingDate) return false

        return true
    }

}
