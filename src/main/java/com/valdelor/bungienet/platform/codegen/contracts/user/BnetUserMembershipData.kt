/*
 * Holds a user's linked membership cards, two membership id strings and a nested general-user
 * record, and converts them to and from JSON with Jackson's streaming API. serializeToJson writes
 * each non-null property and hands the nested cards and user to their own classes' serializers.
 * parseFromJson reads an object field by field and builds a new instance, and DESERIALIZER wraps
 * it so that a failure gives null. equals compares all four properties, and hashCode combines the
 * same four and caches the result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * UserInfoCards for linked membership accounts, the primary and Marathon membership ids,
 * and the Torrino.net user.
 */
class BnetUserMembershipData(
    /**
     * The linked Destiny memberships.
     */
    val destinyMemberships: List<BnetGroupUserInfoCard>?,

    /**
     * The id of the primary membership.
     */
    val primaryMembershipId: String?,

    val marathonMembershipId: String?,

    /**
     * The Torrino.net user data.
     */
    val torrinoNetUser: BnetGeneralUser?
) : BnetDataModel() {

    /**
     * Returns the JSON text from serializeToJson; if serializing throws, it logs a warning and
     * returns "", so toString itself never throws.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetUserMembershipData.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result ?: ""
    }

    /**
     * The hash is built on the first call and stored in m_hashCode; later calls return the stored
     * value without reading the properties again.
     */
    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (null == m_hashCode) {
            // HashCodeBuilder requires both constants to be odd and non-zero.
            val hashBuilder = HashCodeBuilder(31, 51)

            // A null list and an empty list both append nothing, so they hash alike even though
            // equals tells them apart; equal objects still get equal hashes.
            if (null != this.destinyMemberships) {
                for (obj in this.destinyMemberships) {
                    hashBuilder.append(obj)
                }
            }
            hashBuilder.append(this.primaryMembershipId)
            hashBuilder.append(this.marathonMembershipId)
            hashBuilder.append(this.torrinoNetUser)
            m_hashCode = hashBuilder.build()
            this.m_hashCode = m_hashCode
        }
        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = other as BnetUserMembershipData
        // List inequality compares the lists element by element with each card's equals, so order
        // matters.
        if (this.destinyMemberships != otherObj.destinyMemberships) {
            return false
        }
        if (this.primaryMembershipId != otherObj.primaryMembershipId) {
            return false
        }
        if (this.marathonMembershipId != otherObj.marathonMembershipId) {
            return false
        }
        if (this.torrinoNetUser != otherObj.torrinoNetUser) {
            return false
        }
        return true
    }

    companion object {
        private val TAG = BnetUserMembershipData::class.java.simpleName

        /**
         * The generator buffers its output, and closing it flushes everything into the writer;
         * reading the writer before close could return partial text.
         */
        fun serializeToJson(o: BnetUserMembershipData): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetUserMembershipData.serializeToJson(gen, o, true)
            gen.close()
            return writer.toString()
        }

        /**
         * With wrapInObject false, only the fields are written, into an object the caller has
         * already started. A null property is left out rather than written as null, so an instance
         * with all four null gives {}.
         */
        fun serializeToJson(jgen: JsonGenerator, o: BnetUserMembershipData, wrapInObject: Boolean) {
            if (wrapInObject) {
                jgen.writeStartObject()
            }
            o.let { obj ->
                obj.destinyMemberships?.let { value ->
                    jgen.writeFieldName("destinyMemberships")
                    jgen.writeStartArray()
                    for (item in value) {
                        // Each card is passed true, so it is written as its own object inside the
                        // array.
                        BnetGroupUserInfoCard.serializeToJson(jgen, item, true)
                    }
                    jgen.writeEndArray()
                }

                obj.primaryMembershipId?.let { value ->
                    jgen.writeFieldName("primaryMembershipId")
                    jgen.writeString(value)
                }

                obj.marathonMembershipId?.let { value ->
                    jgen.writeFieldName("marathonMembershipId")
                    jgen.writeString(value)
                }

                obj.torrinoNetUser?.let { value ->
                    jgen.writeFieldName("torrinoNetUser")
                    BnetGeneralUser.serializeToJson(jgen, value, true)
                }
            }
            if (wrapInObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Any exception from parsing, including the one !! throws for a null parser, is turned
         * into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserMembershipData.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Expects the parser to be on START_OBJECT. For any other token it skips that value and
         * returns null; otherwise it reads up to the matching END_OBJECT and returns a new
         * instance.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserMembershipData? {
            var ret: BnetUserMembershipData? = null
            var currentToken = jp.getCurrentToken()
            var fieldName: String?
            if (currentToken == JsonToken.START_OBJECT) {
                var destinyMemberships: MutableList<BnetGroupUserInfoCard>? = null
                var primaryMembershipId: String? = null
                var marathonMembershipId: String? = null
                var torrinoNetUser: BnetGeneralUser? = null
                // On each pass the parser is on a field name: the name is saved, the parser moves
                // to the value, the value is read if known, and skipChildren passes over whatever
                // remains.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    fieldName = jp.getCurrentName()
                    jp.nextToken()
                    if (fieldName != null) {
                        when (fieldName) {
                            "destinyMemberships" -> {
                                // The list is created before the token is checked, so a JSON null
                                // or a non-array value gives an empty list, not null. A repeated
                                // key replaces the earlier list.
                                destinyMemberships = ArrayList()
                                run {
                                    currentToken = jp.getCurrentToken()
                                    if (currentToken == JsonToken.START_ARRAY) {
                                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                                            // Null entries, and entries that
                                            // BnetGroupUserInfoCard.parseFromJson returns as null,
                                            // are dropped, so [card, null] gives a list of one
                                            // card.
                                            val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetGroupUserInfoCard.parseFromJson(jp)
                                            item?.run { destinyMemberships?.add(this) }
                                        }
                                    }
                                }
                            }

                            "primaryMembershipId" -> {
                                currentToken = jp.getCurrentToken()
                                // Strings are HTML-unescaped, so "&amp;" is stored as "&".
                                primaryMembershipId = if (currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }

                            "marathonMembershipId" -> {
                                currentToken = jp.getCurrentToken()
                                marathonMembershipId = if (currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }

                            "torrinoNetUser" -> {
                                currentToken = jp.getCurrentToken()
                                torrinoNetUser = if (currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                            }

                        }
                    }
                    // For an unknown field holding an object or array, this skips the whole value.
                    // After a scalar, or after a value already read to its end, it does nothing.
                    jp.skipChildren()
                }
                ret = BnetUserMembershipData(destinyMemberships, primaryMembershipId, marathonMembershipId, torrinoNetUser)
            } else {
                jp.skipChildren()
            }
            return ret
        }
    }

}
