/*
 * Holds a list of friends and converts it to and from JSON with Jackson's streaming generator and
 * parser. parseFromJson reads one object from a parser already positioned on its START_OBJECT and
 * hands each array element to BnetTorrinoFriend.parseFromJson. serializeToJson walks the list the
 * other way, delegating each friend to BnetTorrinoFriend. toString reuses the serializer, and
 * equals and hashCode compare the list element by element, with the hash computed once and cached.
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
 * Represents a list of Torrino friends
 */
open class BnetTorrinoFriendListResponse : BnetDataModel {

    /**
     * Null when the JSON had no friends key; a key that is present always yields a list, possibly
     * empty.
     */
    val friends: List<BnetTorrinoFriend>?

    constructor(friends: List<BnetTorrinoFriend>?) {
        this.friends = friends
    }

    override fun toString() : String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetTorrinoFriendListRes", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and reused afterwards, so it reflects the list
        // contents at that first call.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(69, 41)
            // A null list and an empty list add nothing and so hash the same, while equals still
            // tells them apart.
            this.friends?.forEach { friend -> builder.append(friend) }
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

        other as BnetTorrinoFriendListResponse
        // List equality compares elements in order, so the same friends in a different order are
        // unequal.
        if (this.friends != other.friends) return false

        return true
    }

    companion object {
        /**
         * Any exception from parsing becomes null, so callers see a failed parse the same way as a
         * non-object input.
         */
        val DESERIALIZER = ClassDeserializer { p ->
            try {
                BnetTorrinoFriendListResponse.parseFromJson(p)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetTorrinoFriendListResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(g: JsonGenerator, obj: BnetTorrinoFriendListResponse, writeObjectTag: Boolean) {
            // Passing false lets a caller write the friends field into an object it has already
            // opened.
            if (writeObjectTag) {
                g.writeStartObject()
            }

            val friends = obj.friends
            // A null list omits the key entirely, which parseFromJson reads back as null; an empty
            // list writes [] and reads back empty.
            if (friends != null) {
                g.writeFieldName("friends")
                g.writeStartArray()
                for (f in friends) {
                    BnetTorrinoFriend.serializeToJson(g, f, true)
                }
                g.writeEndArray()
            }

            if (writeObjectTag) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetTorrinoFriendListResponse? {
            // Current token must be the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Consumes a whole array or object value so the parser ends up past it; for a
                // scalar value nothing is skipped.
                jp.skipChildren()
                return null
            }

            var friends: ArrayList<BnetTorrinoFriend>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()  // move to value, or START_OBJECT/START_ARRAY

                when (propertyName) {
                    "friends" -> {
                        // The list is created before the type check, so "friends": null or any
                        // non-array value gives an empty list, not null.
                        friends = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, as are elements for which
                                // BnetTorrinoFriend.parseFromJson returns null.
                                val item: BnetTorrinoFriend? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetTorrinoFriend.parseFromJson(jp)
                                }

                                if (item != null) {
                                    friends.add(item)
                                }
                            }
                        }
                    }
                }

                // Always skip children, just in case we didn't handle *everything*
                jp.skipChildren()
            }

            // Keys other than friends were skipped inside the loop, so only this list reaches the
            // constructor.
            return BnetTorrinoFriendListResponse(friends)
        }
    }

}
