/*
 * Converts a linked-profiles response to and from JSON using Jackson's streaming API. The response
 * holds a list of profile cards, one membership card and a list of error profiles. Serialization
 * writes each non-null field and passes every nested element to its own type's serializeToJson.
 * Parsing walks one JSON object token by token and hands nested values to their types'
 * parseFromJson. toString reuses the serializer, and hashCode is computed once and then cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

class BnetDestinyLinkedProfilesResponse(
    val profiles: List<BnetDestinyProfileUserInfoCard>?,
    val bnetMembership: BnetUserInfoCard?,
    val profilesWithErrors: List<BnetDestinyErrorProfile>?

) : BnetDataModel() {

    /**
     * Returns the object's JSON text; any serialization failure is logged and becomes an empty
     * string instead of an exception.
     */
    override fun toString(): String {
        return try {
            BnetDestinyLinkedProfilesResponse.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder requires a nonzero odd initial value and multiplier; changing either
            // changes every hash.
            val hashBuilder = HashCodeBuilder(29, 47)
            // Elements are appended one by one, so a null list adds nothing and hashes the same as
            // an empty list, although equals tells the two apart.
            if (this.profiles != null) {
            for (profiles in this.profiles) {
                hashBuilder.append(profiles)
            } }
            hashBuilder.append(this.bnetMembership)
            if (this.profilesWithErrors != null) {
            for (profilesWithErrors in this.profilesWithErrors) {
                hashBuilder.append(profilesWithErrors)
            } }
            hashCode = hashBuilder.toHashCode()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyLinkedProfilesResponse

        // The lists are compared with their own equals, element by element and in order.
        if (other.profiles != this.profiles) return false
        if (other.bnetMembership != this.bnetMembership) return false
        if (other.profilesWithErrors != this.profilesWithErrors) return false
        return true
    }

    companion object {

        private val TAG = "BnetDestinyLinkedProfil"

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyLinkedProfilesResponse): String {
            val swriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(swriter)
            // Passing true wraps the fields in their own braces, giving a standalone object such
            // as {"profiles":[...]}.
            BnetDestinyLinkedProfilesResponse.serializeToJson(gen, obj, true)
            // Closing flushes buffered output into the writer; reading swriter before this could
            // return partial text.
            gen.close()
            return swriter.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyLinkedProfilesResponse, wrapInObject: Boolean) {
            // Passing false lets a caller write these fields inside an object it has already
            // opened.
            if (wrapInObject) gen.writeStartObject()

            
            // Null fields are left out entirely, while an empty list still writes an empty array,
            // e.g. "profiles":[].
            if (obj.profiles != null) {
                gen.writeFieldName("profiles")
                gen.writeStartArray()
                for (profiles in obj.profiles) {
                    BnetDestinyProfileUserInfoCard.serializeToJson(gen, profiles, true)
                }
                gen.writeEndArray()
            }
            if (obj.bnetMembership != null) {
                gen.writeFieldName("bnetMembership")
                BnetUserInfoCard.serializeToJson(gen, obj.bnetMembership, true)
            }
            if (obj.profilesWithErrors != null) {
                gen.writeFieldName("profilesWithErrors")
                gen.writeStartArray()
                for (profilesWithErrors in obj.profilesWithErrors) {
                    BnetDestinyErrorProfile.serializeToJson(gen, profilesWithErrors, true)
                }
                gen.writeEndArray()
            }

            if (wrapInObject) gen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLinkedProfilesResponse? {
            // The parser must already be positioned on this object's opening brace; any other
            // token is skipped together with its nested content.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // Returns null if the current object is not a torrino.net data contract model.
            }

            var profiles: MutableList<BnetDestinyProfileUserInfoCard>? = null
            var bnetMembership: BnetUserInfoCard? = null
            var profilesWithErrors: MutableList<BnetDestinyErrorProfile>? = null

            // Read the entire object
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "profiles" -> {
                            // A "profiles" key always yields a non-null list. A null or non-array
                            // value leaves it empty, and null entries or entries the card parser
                            // rejects are dropped, so [null, {...}] gives one card.
                            profiles = ArrayList<BnetDestinyProfileUserInfoCard>()
                            if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                var element: BnetDestinyProfileUserInfoCard? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    element = BnetDestinyProfileUserInfoCard.parseFromJson(jp)
                                }
                                if (element != null) profiles.add(element)
                            } }
                        }
                        "bnetMembership" -> {
                            var element: BnetUserInfoCard? = null
                            if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    element = BnetUserInfoCard.parseFromJson(jp)
                            }
                            // An explicit JSON null leaves the membership null, the same as a
                            // missing key.
                            bnetMembership = element
                        }
                        "profilesWithErrors" -> {
                            profilesWithErrors = ArrayList<BnetDestinyErrorProfile>()
                            if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                var element: BnetDestinyErrorProfile? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    element = BnetDestinyErrorProfile.parseFromJson(jp)
                                }
                                if (element != null) profilesWithErrors.add(element)
                            } }
                        }
                    }
                } 

                // After an unknown field, this skips its whole object or array value so the next
                // token is a field name. After an array field the parser sits on END_ARRAY, and
                // after a scalar there is nothing to skip.
                jp.skipChildren()
            }
            // Keys absent from the JSON stay null in the result.
            return BnetDestinyLinkedProfilesResponse(profiles, bnetMembership, profilesWithErrors)
        }

        /**
         * Wraps parseFromJson so that malformed input produces null instead of throwing.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyLinkedProfilesResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
