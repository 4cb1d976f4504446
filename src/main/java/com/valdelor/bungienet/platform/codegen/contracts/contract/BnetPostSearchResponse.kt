/*
 * Carries the fields of a post search response and converts them to and from JSON with Jackson's
 * streaming parser and generator. Reading goes through parseFromJson, which DESERIALIZER wraps so
 * that any exception becomes null. Writing goes through the generator overload of serializeToJson,
 * which the string overload and toString both call. A null field is left out of the output and
 * reads back as null, so it survives a round trip. equals and hashCode both cover all thirteen
 * values, the inherited ones included.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetTagResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultPostResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Seven values are declared here and six are passed to BnetSearchResultPostResponse; equals,
 * hashCode and the serializer read all of them. A null list means its key was absent from the
 * parsed JSON, while a null scalar means the key was absent or held JSON null.
 */
open class BnetPostSearchResponse(
            val relatedPosts: List<BnetPostResponse>?, val authors: List<BnetGeneralUser>?, val groups: List<BnetGroupResponse>?, val searchedTags: List<BnetTagResponse>?, val polls: List<BnetPollResponse>?, val recruitmentDetails: List<BnetForumRecruitmentDetail>?, val availablePages: Int?, results: List<BnetPostResponse>?, totalResults: Int?, hasMore: Boolean?, query: BnetPagedQuery?, replacementContinuationToken: String?, useTotalResults: Boolean?): BnetSearchResultPostResponse(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
    /**
     * Returns the JSON text of this object. If serialization throws, it logs a warning and returns
     * an empty string, so callers get no serializer exception from toString.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetPostSearchResponse", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // Hash is computed once and cached in m_hashCode
        if (m_hashCode == null) {
            // The seed 3 and multiplier 89 must stay fixed, or every hash value changes.
            // HashCodeBuilder rejects even values for either one.
            val builder = HashCodeBuilder(3, 89)

            
                // Lists are appended element by element. A null list and an empty list therefore
                // add nothing and hash alike, even though equals tells them apart.
                relatedPosts?.forEach { builder.append(it) }
            
                authors?.forEach { builder.append(it) }
            
                groups?.forEach { builder.append(it) }
            
                searchedTags?.forEach { builder.append(it) }
            
                polls?.forEach { builder.append(it) }
            
                recruitmentDetails?.forEach { builder.append(it) }
            
                // Single values, query included, are appended whole, in the same order that equals
                // checks them. Swapping two appends would change the hash.
                builder.append(availablePages)
            
                results?.forEach { builder.append(it) }
            
                builder.append(totalResults)
            
                builder.append(hasMore)
            
                builder.append(query)
            
                builder.append(replacementContinuationToken)
            
                builder.append(useTotalResults)
            

            m_hashCode = builder.build()
        }

        // The !! holds because the branch above assigns the value whenever it was null.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes instead of using is means an instance of a subclass never
        // equals a plain BnetPostSearchResponse. It also gives false for null, since
        // other?.javaClass is then null.
        if (javaClass != other?.javaClass) {
            return false
        }
        // This cast cannot fail after the class check above.
        val otherConcrete = other as BnetPostSearchResponse
        
          // Lists use List equality, element by element and in order. The same posts in a
          // different order are unequal, and a null list differs from an empty one.
          if (relatedPosts != otherConcrete.relatedPosts) {
              return false
          }
        
          if (authors != otherConcrete.authors) {
              return false
          }
        
          if (groups != otherConcrete.groups) {
              return false
          }
        
          if (searchedTags != otherConcrete.searchedTags) {
              return false
          }
        
          if (polls != otherConcrete.polls) {
              return false
          }
        
          if (recruitmentDetails != otherConcrete.recruitmentDetails) {
              return false
          }
        
          // Boxed Int? and Boolean? values compare by value here, so two separately parsed 3s are
          // equal.
          if (availablePages != otherConcrete.availablePages) {
              return false
          }
        
          if (results != otherConcrete.results) {
              return false
          }
        
          if (totalResults != otherConcrete.totalResults) {
              return false
          }
        
          if (hasMore != otherConcrete.hasMore) {
              return false
          }
        
          if (query != otherConcrete.query) {
              return false
          }
        
          if (replacementContinuationToken != otherConcrete.replacementContinuationToken) {
              return false
          }
        
          if (useTotalResults != otherConcrete.useTotalResults) {
              return false
          }
        

        return true
    }

    companion object {
        /**
         * Hands parseFromJson to the platform deserializer. A null parser fails the !!, and that
         * failure, like any parse error, is caught and turned into null.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetPostSearchResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a complete JSON object as a string. Closing the generator flushes its buffered
         * output into the StringWriter, so the writer is read only after close.
         */
        fun serializeToJson(obj: BnetPostSearchResponse): String {
            val writer = StringWriter()
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the nested call write the enclosing braces.
            serializeToJson(json!!, obj, true)
            json.close()
            return writer.toString()
        }

        /**
         * Writes the fields in a fixed order. Pass writeStartEndObject false to add these fields
         * to an object the caller has already opened and will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPostSearchResponse, writeStartEndObject: Boolean) {
            if (writeStartEndObject) {
                generator.writeStartObject()
            }

            
                // Each field is written only when non-null, so a null leaves no key at all rather
                // than a JSON null. An empty list still writes an empty array, e.g. relatedPosts =
                // [] gives "relatedPosts":[].
                obj.relatedPosts?.also { objFieldVal ->
                    generator.writeFieldName("relatedPosts")
                    generator.writeStartArray()

                    // Each element is written as a full object, braces included, by its own type's
                    // serializer.
                    objFieldVal.forEach { arrayVal ->
                        BnetPostResponse.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.authors?.also { objFieldVal ->
                    generator.writeFieldName("authors")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetGeneralUser.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.groups?.also { objFieldVal ->
                    generator.writeFieldName("groups")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetGroupResponse.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.searchedTags?.also { objFieldVal ->
                    generator.writeFieldName("searchedTags")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetTagResponse.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.polls?.also { objFieldVal ->
                    generator.writeFieldName("polls")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetPollResponse.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.recruitmentDetails?.also { objFieldVal ->
                    generator.writeFieldName("recruitmentDetails")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetForumRecruitmentDetail.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                // Numbers and booleans are written as JSON scalars from the unboxed value.
                obj.availablePages?.also { objFieldVal ->
                    generator.writeFieldName("availablePages")
                    generator.writeNumber(objFieldVal)
                }
            
        
            
                obj.results?.also { objFieldVal ->
                    generator.writeFieldName("results")
                    generator.writeStartArray()

                    objFieldVal.forEach { arrayVal ->
                        BnetPostResponse.serializeToJson(generator, arrayVal, true)
                    }

                    generator.writeEndArray()
                }
            
        
            
                obj.totalResults?.also { objFieldVal ->
                    generator.writeFieldName("totalResults")
                    generator.writeNumber(objFieldVal)
                }
            
        
            
                obj.hasMore?.also { objFieldVal ->
                    generator.writeFieldName("hasMore")
                    generator.writeBoolean(objFieldVal)
                }
            
        
            
                // query is written as a nested object with its own braces.
                obj.query?.also { objFieldVal ->
                    generator.writeFieldName("query")
                    BnetPagedQuery.serializeToJson(generator, objFieldVal, true)
                }
            
        
            
                obj.replacementContinuationToken?.also { objFieldVal ->
                    generator.writeFieldName("replacementContinuationToken")
                    generator.writeString(objFieldVal)
                }
            
        
            
                obj.useTotalResults?.also { objFieldVal ->
                    generator.writeFieldName("useTotalResults")
                    generator.writeBoolean(objFieldVal)
                }
            
        

            if (writeStartEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on this value's START_OBJECT and leaves it on the matching
         * END_OBJECT, so a caller can carry on with the next token of an enclosing structure. Any
         * other starting token is skipped along with its children and gives null.
         */
        fun parseFromJson(jp: JsonParser): BnetPostSearchResponse? {
            return if (jp.currentToken == JsonToken.START_OBJECT) {
            var relatedPostsRes: MutableList<BnetPostResponse>? = null

            var authorsRes: MutableList<BnetGeneralUser>? = null

            var groupsRes: MutableList<BnetGroupResponse>? = null

            var searchedTagsRes: MutableList<BnetTagResponse>? = null

            var pollsRes: MutableList<BnetPollResponse>? = null

            var recruitmentDetailsRes: MutableList<BnetForumRecruitmentDetail>? = null

            var availablePagesRes: Int? = null

            var resultsRes: MutableList<BnetPostResponse>? = null

            var totalResultsRes: Int? = null

            var hasMoreRes: Boolean? = null

            var queryRes: BnetPagedQuery? = null

            var replacementContinuationTokenRes: String? = null

            var useTotalResultsRes: Boolean? = null

            // Each pass moves onto a field name, reads it, then steps onto the value. The loop
            // ends at this object's END_OBJECT. A repeated key overwrites the earlier value, so
            // the last one wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this call the parser is on the value, which the when branch reads.
                jp.nextToken()

                when (fieldName) {
                    
                         "relatedPosts" -> {
                            // The list is created as soon as the key is seen, before the array
                            // check. So "relatedPosts": null, or any non-array value, yields an
                            // empty list rather than null; only a missing key leaves it null. A
                            // repeated key discards the earlier list.
                            relatedPostsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // Null entries are dropped, and so are entries whose own parser
                                // returns null, so [null, {...}] gives a one-element list. The
                                // loop stops on END_ARRAY, which skipChildren below leaves alone.
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPostResponse.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            relatedPostsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                        "authors" -> {
                            authorsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            authorsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                        "groups" -> {
                            groupsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupResponse.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            groupsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                        "searchedTags" -> {
                            searchedTagsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetTagResponse.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            searchedTagsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                        "polls" -> {
                            pollsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPollResponse.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            pollsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                        "recruitmentDetails" -> {
                            recruitmentDetailsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumRecruitmentDetail.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            recruitmentDetailsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                         "availablePages" -> {
                            // intValue throws when the value is not a number, e.g. a quoted "3" or
                            // a value beyond Int range. That exception ends the whole parse, and
                            // DESERIALIZER turns it into null.
                            availablePagesRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                    
                        "results" -> {
                            resultsRes = mutableListOf()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPostResponse.parseFromJson(jp))
                                        ?.also { arrVal ->
                                            resultsRes!!.add(arrVal)
                                        }
                                }
                            }
                        }
                    
                         "totalResults" -> {
                            totalResultsRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                    
                         "hasMore" -> {
                            hasMoreRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // booleanValue throws on any non-boolean token, e.g. 1 or "true",
                                // which aborts the parse in the same way.
                                jp.booleanValue
                            }
                        }
                    
                         "query" -> {
                            queryRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                BnetPagedQuery.parseFromJson(jp)
                            }
                        }
                    
                         "replacementContinuationToken" -> {
                            replacementContinuationTokenRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // HTML entities are decoded on the way in, so "a&amp;b" is stored
                                // as "a&b". Serialization writes the decoded text back as-is.
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                    
                         "useTotalResults" -> {
                            useTotalResultsRes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.booleanValue
                            }
                        }
                    
                }
                // Unknown keys reach this point with their value unread. If that value is an
                // object or an array, this skips to its end, so the next nextToken lands on the
                // following field name. For scalars, and for values already read up to their END
                // token, it does nothing.
                jp.skipChildren()
            }

            // The lists go out exactly as they were built, through the read-only List parameters.
            BnetPostSearchResponse(
                
                relatedPostsRes,

                
                authorsRes,

                
                groupsRes,

                
                searchedTagsRes,

                
                pollsRes,

                
                recruitmentDetailsRes,

                
                availablePagesRes,

                
                resultsRes,

                
                totalResultsRes,

                
                hasMoreRes,

                
                queryRes,

                
                replacementContinuationTokenRes,

                
                useTotalResultsRes

            )
        } else {
            // Skipping the whole value keeps the parser aligned for the caller, e.g. when an array
            // or a number turns up where an object was expected.
            jp.skipChildren()
            null
        }

        }
    }
}
