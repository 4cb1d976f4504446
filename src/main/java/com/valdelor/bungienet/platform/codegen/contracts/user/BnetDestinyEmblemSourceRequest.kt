/*
 * Carries a Destiny membership type with a membership id and a character id, and moves it to and
 * from JSON through Jackson's streaming API. serializeToJson writes each non-null property under
 * its capitalised key, and parseFromJson reads those keys back into a new instance, decoding HTML
 * entities in the two ids. toString reuses the serializer, while hashCode and equals work on the
 * same three properties, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * All three properties are read-only and nullable, so a hash cached once stays in step with them.
 */
class BnetDestinyEmblemSourceRequest(
                    val membershipType: BnetTorrinoMembershipType?,
                    val destinyMembershipId: String?,
                    val destinyCharacterId: String?
) : BnetDataModel() {

        /**
         * A serialization failure is logged as a warning and yields an empty string instead of an
         * exception.
         */
        override fun toString(): String {
            val self = this
            val serialized = try {
                serializeToJson(self)
            } catch (e: Exception) {
                Logger.w("BnetDestinyEmblemSource", "Failed to serialize ")
                null
            }

            return serialized ?: ""
        }

        /**
         * Computed on the first call only and then served from m_hashCode. HashCodeBuilder throws
         * on even seeds, so both numbers must stay odd.
         */
        override fun hashCode(): Int {
            var hash = m_hashCode
            if (hash == null) {
                val builder = HashCodeBuilder(23, 69)
                // The membership type lambda is only created, never invoked, so it does not affect the hash
                membershipType?.let {
                    { builder.append(it.value) }
                }

                builder.append(destinyMembershipId)
                builder.append(destinyCharacterId)

                hash = builder.build()
                m_hashCode = hash
            }

            return hash!!
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            // A null obj fails here, since null?.javaClass is null while javaClass is not.
            if (javaClass != obj?.javaClass) {
                return false
            }

            val that = obj as BnetDestinyEmblemSourceRequest

            if (this.membershipType != that.membershipType) {
                return false
            }

            if (this.destinyMembershipId != that.destinyMembershipId) {
                return false
            }

            if (this.destinyCharacterId != that.destinyCharacterId) {
                return false
            }

            return true
        }

        companion object {
    
    
            /**
             * A null parser makes parser!! throw; that and any parse error are caught and come
             * back as null.
             */
            private val DESERIALIZER = ClassDeserializer { parser ->
                try {
                    parseFromJson(parser!!)
                } catch (e: Exception) {
                    null
                }
            }
    
            fun serializeToJson(obj: BnetDestinyEmblemSourceRequest): String {
                val writer = StringWriter()
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                serializeToJson(jsonGenerator, obj, true)
                // Closing flushes the generator's buffer into the writer, so the text read next is
                // complete.
                jsonGenerator.close()
                return writer.toString()
            }
    
            /**
             * With writeStartAndEnd false only the key-value pairs are written, letting a caller
             * embed them in an object it has already opened. Null properties are omitted rather
             * than written as null.
             */
            fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyEmblemSourceRequest, writeStartAndEnd: Boolean) {
                if (writeStartAndEnd) { jGen.writeStartObject() }
                run {
                    if (obj.membershipType != null) {
                        jGen.writeFieldName("MembershipType")
                        jGen.writeNumber(obj.membershipType!!.value)
                    }
                }
                if (obj.destinyMembershipId != null) {
                    jGen.writeFieldName("DestinyMembershipId")
                    // The id is written as stored, without HTML escaping, so "a &amp; b" goes out
                    // unchanged but parses back as "a & b".
                    jGen.writeString(obj.destinyMembershipId)
                }
                if (obj.destinyCharacterId != null) {
                    jGen.writeFieldName("DestinyCharacterId")
                    jGen.writeString(obj.destinyCharacterId)
                }
                if (writeStartAndEnd) { jGen.writeEndObject() }
            }
    
            @Throws(IOException::class)
            fun parseFromJson(jp: JsonParser): BnetDestinyEmblemSourceRequest? {
                // Anything but an opening brace is skipped, including a nested array, and reported
                // as null.
                if (jp.currentToken != JsonToken.START_OBJECT) {
                    jp.skipChildren()
                    return null
                }

                // Temporary storage for all the fields we find
                var tempMembershipType: BnetTorrinoMembershipType? = null
                // Keys absent from the input leave these null, so "{}" gives an instance with all
                // three properties null.
                var tempDestinyMembershipId: String? = null
                var tempDestinyCharacterId: String? = null

                // Each pass reads one key and then advances to its value; a repeated key keeps its
                // last value and an unknown key matches no branch.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    jp.nextToken()

                    when (fieldName) {
                        "MembershipType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempMembershipType = null
                            } else if (jp.currentToken.isNumeric) {
                                // Numbers go through fromInt, and every other token goes through
                                // fromString on its text.
                                tempMembershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                tempMembershipType = BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "DestinyMembershipId" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempDestinyMembershipId = null
                            } else {
                                // HTML entities are decoded, so "a &amp; b" becomes "a & b". A
                                // numeric token is taken as its text, so 42 gives "42".
                                tempDestinyMembershipId = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "DestinyCharacterId" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempDestinyCharacterId = null
                            } else {
                                tempDestinyCharacterId = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                    }

                    // Steps over the body of an object or array value, so the next nextToken lands
                    // on the following key; scalar values are left as they are.
                    jp.skipChildren()
                }

                // Construct the immutable object from any properties we found
                return BnetDestinyEmblemSourceRequest(tempMembershipType, tempDestinyMembershipId, tempDestinyCharacterId)
            }
        }
    }
