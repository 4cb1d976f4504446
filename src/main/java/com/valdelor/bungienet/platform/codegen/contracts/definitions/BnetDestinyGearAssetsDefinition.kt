/*
 * Holds a list of gear strings and a list of platform content entries, built from JSON by
 * parseFromJson. The parser walks the object field by field and fills both lists before it
 * constructs the instance. String entries are HTML-unescaped, content entries are handed to
 * BnetDestinyGearPlatformContent.parseFromJson, and null entries in either array are dropped.
 * equals compares the two lists, and hashCode is computed once and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyGearAssetsDefinition : BnetDataModel {
    val gear: List<String>?
    val content: List<BnetDestinyGearPlatformContent>?

    constructor(gear: List<String>?, content: List<BnetDestinyGearPlatformContent>?) {
        this.gear = gear
        this.content = content
    }

    override fun hashCode(): Int {
        var localHashCode: Int? = m_hashCode
        if (localHashCode == null) {
            // gear is folded in as one list hash, while content is folded in element by element,
            // so a null content list and an empty one give the same hash; equals still tells them
            // apart.
            val builder = HashCodeBuilder(27, 19)
                .append(gear)
			content?.also {
			  list ->
				for(item in list) {
					builder.append(item)
				}
			}
            localHashCode = builder.build()
            m_hashCode = localHashCode
        }

        return localHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val rhs = obj as BnetDestinyGearAssetsDefinition
        if(gear != rhs.gear) return false
        if(content != rhs.content) return false
        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result here, whereas parseFromJson
         * itself lets it propagate.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGearAssetsDefinition? {
            var token = jp.currentToken

            // Error recovery
            if(token != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var gear: MutableList<String>? = null
            var content: MutableList<BnetDestinyGearPlatformContent>? = null
            while(true) {
                token = jp.nextToken()
                if(token == JsonToken.END_OBJECT) break

                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName) {
                "gear" -> {
                    // The list is created as soon as the key appears, so a value such as "gear": 5
                    // or "gear": null yields an empty list rather than null; only an absent key
                    // leaves gear null.
                    gear = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								// HTML entities are decoded, e.g. "&amp;" becomes "&".
								val value: String? = HtmlEscape.unescapeHtml(jp.text)
								if(value != null) gear?.add(value)
							}
                        }
                    }
                }
                "content" -> {
                    content = mutableListOf()
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while(true) {
                            token = jp.nextToken()
                            if(token == JsonToken.END_ARRAY) break

							// null entries are skipped
							if(jp.currentToken != JsonToken.VALUE_NULL) {
								// The parser sits on the element's first token here, and the
								// nested parse must leave it on that element's last token so that
								// the next nextToken lands on the following element.
								val value = BnetDestinyGearPlatformContent.parseFromJson(jp)
								// An element that parses to null is dropped, so the list can be
								// shorter than the JSON array.
								if(value != null) content?.add(value)
							}
                        }
                    }
                }
                }

                // After an array the parser is on END_ARRAY and this does nothing; it matters for
                // unknown keys whose values are objects or arrays.
                jp.skipChildren()
            }

            return BnetDestinyGearAssetsDefinition(
                gear,
                content
            )
        }
    }
}
