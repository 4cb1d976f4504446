/*
 * Carries five optional group settings, three Boolean overrides and two enum-typed values, and
 * converts them to and from JSON with Jackson's streaming API. On output every null field is left
 * out, and each enum is written as its integer value. On input the object is read key by key into
 * locals that start as null, and the constructor is called once at the end. Unknown keys are
 * skipped, and a key that is missing or set to null both leave the field null. equals and hashCode
 * cover all five fields, and toString returns the same JSON that serializeToJson produces.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

class BnetGroupOptionsEditAction(
    var InvitePermissionOverride: Boolean? = null,
    var UpdateCulturePermissionOverride: Boolean? = null,
    var HostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel? = null,
    var UpdateBannerPermissionOverride: Boolean? = null,
    var JoinLevel: BnetRuntimeGroupMemberType? = null
) : BnetDataModel() {
    /**
     * Copies the five fields from the mutable counterpart, in the primary constructor's order.
     */
    constructor(mutable: BnetGroupOptionsEditActionMutable) : this(
        mutable.InvitePermissionOverride,
        mutable.UpdateCulturePermissionOverride,
        mutable.HostGuidedGamePermissionOverride,
        mutable.UpdateBannerPermissionOverride,
        mutable.JoinLevel
    )

    companion object {

        // Wraps parseFromJson so that any exception turns into a null result rather than
        // propagating.
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch(e : Exception) { null } }

        fun serializeToJson(obj: BnetGroupOptionsEditAction): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionsEditAction.serializeToJson(jsonGen, obj, true)
            // The generator must be closed before sw is read, since closing flushes any buffered
            // output into the writer.
            jsonGen.close()
            return sw.toString()
        }

        // Passing canWriteObject as false writes the field pairs without braces, so the pairs can
        // be added to an object the caller has already started.
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetGroupOptionsEditAction, canWriteObject: Boolean) {
            if (canWriteObject) {
                jsonGen.writeStartObject()
            }

            obj.InvitePermissionOverride?.let {
                jsonGen.writeFieldName("InvitePermissionOverride")
                jsonGen.writeBoolean(it)
            }

            obj.UpdateCulturePermissionOverride?.let {
                jsonGen.writeFieldName("UpdateCulturePermissionOverride")
                jsonGen.writeBoolean(it)
            }

            obj.HostGuidedGamePermissionOverride?.let {
                jsonGen.writeFieldName("HostGuidedGamePermissionOverride")
                // The enum is written as its integer value, and parseFromJson maps it back through
                // fromInt.
                jsonGen.writeNumber(it.value)
            }

            obj.UpdateBannerPermissionOverride?.let {
                jsonGen.writeFieldName("UpdateBannerPermissionOverride")
                jsonGen.writeBoolean(it)
            }

            obj.JoinLevel?.let {
                jsonGen.writeFieldName("JoinLevel")
                jsonGen.writeNumber(it.value)
            }

            if (canWriteObject) {
                jsonGen.writeEndObject()
            }
        }


        // Deserialization / Parsing

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetGroupOptionsEditAction? {
            // parseFromJson needs the parser positioned on START_OBJECT; otherwise the current
            // value is skipped whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var invitePermissionOverride : Boolean? = null
            var updateCulturePermissionOverride : Boolean? = null
            var hostGuidedGamePermissionOverride : BnetHostGuidedGamesPermissionLevel? = null
            var updateBannerPermissionOverride : Boolean? = null
            var joinLevel : BnetRuntimeGroupMemberType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                // After this call a scalar value is the current token, or the opening token if the
                // value is an object or array.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    // Keys are matched case-sensitively against the capitalized names, so
                    // "joinLevel" in lower camel case falls through and is ignored.
                    when (name) {
                        "InvitePermissionOverride" -> {
                            invitePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Jackson throws on a token that is not a JSON boolean, and the
                                // exception leaves parseFromJson.
                                jp.booleanValue
                            }
                        }

                        "UpdateCulturePermissionOverride" -> {
                            updateCulturePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.booleanValue
                            }
                        }

                        "HostGuidedGamePermissionOverride" -> {
                            hostGuidedGamePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetHostGuidedGamesPermissionLevel.fromInt(jp.intValue)
                            } else {
                                BnetHostGuidedGamesPermissionLevel.fromString(jp.text)
                            }
                        }

                        "UpdateBannerPermissionOverride" -> {
                            updateBannerPermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.booleanValue
                            }
                        }

                        "JoinLevel" -> {
                            joinLevel = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetRuntimeGroupMemberType.fromInt(jp.intValue)
                            } else {
                                BnetRuntimeGroupMemberType.fromString(jp.text)
                            }
                        }
                    }
                }

                // On a scalar value this does nothing; on an object or array it advances to the
                // matching end token, so the next loop step reads the next key rather than a
                // nested one.
                jp.skipChildren()
            }

            return BnetGroupOptionsEditAction(
                invitePermissionOverride,updateCulturePermissionOverride,hostGuidedGamePermissionOverride,updateBannerPermissionOverride,joinLevel
            )
        }
    }

    override fun toString(): String {
        // Returns the JSON text, or an empty string after logging a warning if serialization
        // fails.
        return try { serializeToJson(this) } catch(e: Exception) { Logger.w("BnetGroupOptionsEditAct", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        // Once computed, the value is kept in m_hashCode and returned on later calls without
        // reading the fields again.
        var result = m_hashCode
        if (result == null) {
            // The hash starts at 71 and each of the five fields multiplies it by 29 and adds its
            // own hash, with a null adding 0; with all five null the result is 71 × 29⁵ =
            // 1,456,291,579.
            result = HashCodeBuilder(71, 29)
                .append(InvitePermissionOverride)
                .append(UpdateCulturePermissionOverride)
                .append(HostGuidedGamePermissionOverride)
                .append(UpdateBannerPermissionOverride)
                .append(JoinLevel)
                .build()

            m_hashCode = result
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class match is required, so an instance of a subclass never compares
        // equal.
        if (other == null || this.javaClass != other.javaClass) return false

        val other = other as BnetGroupOptionsEditAction
        if (this.InvitePermissionOverride != other.InvitePermissionOverride) return false
        if (this.UpdateCulturePermissionOverride != other.UpdateCulturePermissionOverride) return false
        if (this.HostGuidedGamePermissionOverride != other.HostGuidedGamePermissionOverride) return false
        if (this.UpdateBannerPermissionOverride != other.UpdateBannerPermissionOverride) return false
        if (this.JoinLevel != other.JoinLevel) return false

        return true
    }
}
