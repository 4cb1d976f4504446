/*
 * Holds the incoming and outgoing friend request lists and converts them to and from JSON with
 * Jackson's streaming generator and parser. parseFromJson expects the parser on a START_OBJECT,
 * reads each of the two array keys through BnetTorrinoFriend.parseFromJson, and passes both lists
 * to the constructor. serializeToJson writes them back in incoming-then-outgoing order. toString
 * reuses the serializer, and hashCode caches a hash built from both lists.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Represents the lists of incoming and outgoing friend requests
 */
open class BnetTorrinoFriendRequestListResponse : BnetDataModel {

    /**
     * Each list is null when its key was missing from the JSON, and empty rather than null when
     * the key held null or a non-array value.
     */
    val incomingRequests: List<BnetTorrinoFriend>?
    val outgoingRequests: List<BnetTorrinoFriend>?

    constructor(incomingRequests: List<BnetTorrinoFriend>?, outgoingRequests: List<BnetTorrinoFriend>?) {
        this.incomingRequests = incomingRequests
        this.outgoingRequests = outgoingRequests
    }

    override fun toString() : String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetTorrinoFriendRequest", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built once and reused, so it reflects the list contents at the first call.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(99, 93)
            this.incomingRequests?.forEach { friend -> builder.append(friend) }
            // Both lists feed one builder in sequence, so incoming [a] with outgoing [b] hashes
            // the same as incoming [a, b] with outgoing empty; equals still separates them.
            this.outgoingRequests?.forEach { friend -> builder.append(friend) }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetTorrinoFriendRequestListResponse
        // Each list is compared element by element in order, so swapped lists or reordered entries
        // are unequal.
        if (this.incomingRequests != other.incomingRequests) return false
        if (this.outgoingRequests != other.outgoingRequests) return false

        return true
    }

    companion object {
        /**
         * Parse exceptions are swallowed and reported as null.
         */
        val DESERIALIZER = ClassDeserializer { p ->
            try {
                BnetTorrinoFriendRequestListResponse.parseFromJson(p)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a fresh generator from the shared app factory and writes one complete object. The
         * generator is closed so its output reaches the writer before the text is returned.
         */
        fun serializeToJson(obj: BnetTorrinoFriendRequestListResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeObjectTag false, only the field pairs are written, for embedding in an object
         * the caller has opened and will close.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetTorrinoFriendRequestListResponse, writeObjectTag: Boolean) {
            if (writeObjectTag) {
                g.writeStartObject()
            }

            val incomingRequests = obj.incomingRequests
            // A null list writes no key at all, so it parses back as null; an empty list writes []
            // and parses back empty.
            if (incomingRequests != null) {
                g.writeFieldName("incomingRequests")
                g.writeStartArray()
                for (ir in incomingRequests) {
                    BnetTorrinoFriend.serializeToJson(g, ir, true)
                }
                g.writeEndArray()
            }

            val outgoingRequests = obj.outgoingRequests
            if (outgoingRequests != null) {
                g.writeFieldName("outgoingRequests")
                g.writeStartArray()
                for (or in outgoingRequests) {
                    BnetTorrinoFriend.serializeToJson(g, or, true)
                }
                g.writeEndArray()
            }

            if (writeObjectTag) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetTorrinoFriendRequestListResponse? {
            // Current token must be the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Skips the whole value when it is an array or object so the caller's parser stays
                // in step, then reports no result.
                jp.skipChildren()
                return null
            }

            var incomingRequests: ArrayList<BnetTorrinoFriend>? = null
            var outgoingRequests: ArrayList<BnetTorrinoFriend>? = null

            // Each pass reads one key and moves to its value. After the when, it skips whatever of
            // that value was left unread, so the loop ends on the object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()  // move to value, or START_OBJECT/START_ARRAY

                when (propertyName) {
                    "incomingRequests" -> {
                        // Assigned before checking for an array, so a repeated key replaces the
                        // earlier entries rather than appending to them.
                        incomingRequests = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements, and elements the friend parser rejects, are left
                                // out of the list.
                                val item: BnetTorrinoFriend? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetTorrinoFriend.parseFromJson(jp)
                                }

                                if (item != null) {
                                    incomingRequests.add(item)
                                }
                            }
                        }
                    }
                    "outgoingRequests" -> {
                        // Mirrors the incoming branch: an empty list is kept even when the value
                        // is not an array.
                        outgoingRequests = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val item: BnetTorrinoFriend? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetTorrinoFriend.parseFromJson(jp)
                                }

                                if (item != null) {
                                    outgoingRequests.add(item)
                                }
                            }
                        }
                    }
                }

                // Always skip children, just in case we didn't handle *everything*
                jp.skipChildren()
            }

            // Either list may be null when its key never appeared; for example,
            // {"incomingRequests":[]} yields an empty incoming list and a null outgoing one.
            return BnetTorrinoFriendRequestListResponse(incomingRequests,outgoingRequests)
        }
    }

}
