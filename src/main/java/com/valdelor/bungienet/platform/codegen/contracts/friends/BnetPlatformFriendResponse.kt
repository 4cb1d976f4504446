/*
 * Holds one page of friend results, made of a page size, a page index, a flag for more pages and a
 * list of BnetPlatformFriend, and converts it to and from JSON. Serializing writes each list
 * element through BnetPlatformFriend.serializeToJson with its own braces. Parsing reads each array
 * element through BnetPlatformFriend.parseFromJson, so that class defines the nested format.
 * hashCode is computed once and then returned from m_hashCode.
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

open class BnetPlatformFriendResponse(
        val itemsPerPage: Int?,
        val currentPage: Int?,
        val hasMore: Boolean?,
        val platformFriends: List<BnetPlatformFriend>?
): BnetDataModel() {

    override fun toString(): String {
        val json = try {
            BnetPlatformFriendResponse.serializeToJson(this)
        } catch (exception: Exception) {
            Logger.w("BnetPlatformFriendRespo", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            val hash = HashCodeBuilder(9, 53).apply {
                append(itemsPerPage)
                append(currentPage)
                append(hasMore)
                // Elements are folded in order, so the same friends in another order usually hash
                // differently; a null list and an empty list both add nothing and hash the same.
                platformFriends?.let { for (value in it) { append(value) } }
            }.build()
            m_hashCode = hash
            hash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val otherModel = other as BnetPlatformFriendResponse
        if (itemsPerPage != otherModel.itemsPerPage) return false
        if (currentPage != otherModel.currentPage) return false
        if (hasMore != otherModel.hasMore) return false
        // List equality is element by element, in order, using BnetPlatformFriend.equals; a null
        // list never equals an empty one.
        if (platformFriends != otherModel.platformFriends) return false
        return true
    }

    companion object {


        fun serializeToJson(obj: BnetPlatformFriendResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * writeEmbeddingObject controls only the outer braces; each friend in the array always
         * gets its own braces, because true is passed for it.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetPlatformFriendResponse, writeEmbeddingObject: Boolean) {
            if (writeEmbeddingObject) {
                jg.writeStartObject()
            }
            
            obj.itemsPerPage?.let { itemsPerPage: Int ->
                jg.writeFieldName("itemsPerPage")
                jg.writeNumber(itemsPerPage)
            }
            
            obj.currentPage?.let { currentPage: Int ->
                jg.writeFieldName("currentPage")
                jg.writeNumber(currentPage)
            }
            
            obj.hasMore?.let { hasMore: Boolean ->
                jg.writeFieldName("hasMore")
                jg.writeBoolean(hasMore)
            }
            
            obj.platformFriends?.let { platformFriends: List<BnetPlatformFriend> ->
                jg.writeFieldName("platformFriends")
                // An empty list is still written, as "platformFriends":[], while a null list is
                // left out.
                jg.writeStartArray()
                for (innerObj in platformFriends) {
                    BnetPlatformFriend.serializeToJson(jg, innerObj, true)
                }
                jg.writeEndArray()
                
            }
            

            if (writeEmbeddingObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Public entry point that maps any exception from parseFromJson to null, so malformed
         * input gives null rather than a partly filled page.
         */
        val DESERIALIZER = ClassDeserializer<BnetPlatformFriendResponse?> { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser)
            } catch (exception: Exception) {
                return@ClassDeserializer null
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPlatformFriendResponse? {
            var itemsPerPageOption: Int? = null
            var currentPageOption: Int? = null
            var hasMoreOption: Boolean? = null
            var platformFriendsOption: MutableList<BnetPlatformFriend>? = null

            // A current token other than START_OBJECT is skipped along with its children, and null
            // is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldName != null) {
                    when(fieldName){
                        "itemsPerPage" -> {
                            itemsPerPageOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "currentPage" -> {
                            currentPageOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "hasMore" -> {
                            // booleanValue throws on a token that is not true or false, and the
                            // exception leaves parseFromJson.
                            hasMoreOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        "platformFriends" -> {
                            // The list starts empty, so a key whose value is not an array, e.g.
                            // "platformFriends": 5, still yields an empty list rather than null.
                            var `platformFriends$collection`: MutableList<BnetPlatformFriend> = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // parseFromJson leaves the parser on each element's END_OBJECT, so
                                // nextToken moves to the next element. JSON null elements, and
                                // elements that are not objects (parseFromJson skips them and
                                // returns null), are dropped, so the list can be shorter than the
                                // array.
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val inner = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPlatformFriend.parseFromJson(jp)
                                    inner?.let { inner -> `platformFriends$collection`.add(inner) }
                                }
                            }
                            platformFriendsOption = `platformFriends$collection`
                        }
                        else -> {
                            // fieldName not known
                        }
                    }
                }
                jp.skipChildren()
            }

            // Keys absent from the JSON leave their field null.
            return BnetPlatformFriendResponse(
                    itemsPerPage = itemsPerPageOption,
                    currentPage = currentPageOption,
                    hasMore = hasMoreOption,
                    platformFriends = platformFriendsOption)
        }
    }

}
