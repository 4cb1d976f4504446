/*
 * Extends the localized title and description with five more text fields, and converts the whole
 * set to and from JSON with Jackson's streaming API. Its companion writes all seven properties
 * into one flat object, inherited ones last, and parses the same seven keys back with HTML
 * entities decoded. toString, hashCode and equals are overridden so that they cover the five added
 * fields as well as title and description.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * title and description are plain constructor parameters handed to the parent, which stores them;
 * the five new properties come first in the parameter list, and parseFromJson passes its values in
 * that order.
 */
class BnetEMailSettingSubscriptionLocalization(
                    val unknownUserDescription: String?,
                    val registeredUserDescription: String?,
                    val unregisteredUserDescription: String?,
                    val unknownUserActionText: String?,
                    val knownUserActionText: String?,
    title: String?,
    description: String?
) : BnetEMailSettingLocalization(
                    title,
                    description) {

        /**
         * Inside this class the call binds to this companion's serializer, so all seven fields are
         * written; the parent's toString would write only title and description. A failure is
         * logged and returns an empty string.
         */
        override fun toString(): String {
            val self = this
            val serialized = try {
                serializeToJson(self)
            } catch (e: Exception) {
                Logger.w("BnetEMailSettingSubscri", "Failed to serialize ")
                null
            }

            return serialized ?: ""
        }

        /**
         * Replaces the parent's hash with one over all seven properties, cached in the shared
         * m_hashCode on the first call. Both seeds must stay odd or HashCodeBuilder throws.
         */
        override fun hashCode(): Int {
            var hash = m_hashCode
            if (hash == null) {
                val builder = HashCodeBuilder(41, 33)
                builder.append(unknownUserDescription)
                builder.append(registeredUserDescription)
                builder.append(unregisteredUserDescription)
                builder.append(unknownUserActionText)
                builder.append(knownUserActionText)
                builder.append(title)
                builder.append(description)

                hash = builder.build()
                m_hashCode = hash
            }

            return hash!!
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            // Because the runtime classes must match, a parent-class instance with the same title
            // and description is never equal to this one, and the parent's equals likewise rejects
            // this class.
            if (javaClass != obj?.javaClass) {
                return false
            }

            val that = obj as BnetEMailSettingSubscriptionLocalization

            if (this.unknownUserDescription != that.unknownUserDescription) {
                return false
            }

            if (this.registeredUserDescription != that.registeredUserDescription) {
                return false
            }

            if (this.unregisteredUserDescription != that.unregisteredUserDescription) {
                return false
            }

            if (this.unknownUserActionText != that.unknownUserActionText) {
                return false
            }

            if (this.knownUserActionText != that.knownUserActionText) {
                return false
            }

            if (this.title != that.title) {
                return false
            }

            if (this.description != that.description) {
                return false
            }

            return true
        }

        companion object {
    
    
            /**
             * A null parser or any exception from parseFromJson is swallowed and becomes null.
             */
            private val DESERIALIZER = ClassDeserializer { parser ->
                try {
                    parseFromJson(parser!!)
                } catch (e: Exception) {
                    null
                }
            }
    
            fun serializeToJson(obj: BnetEMailSettingSubscriptionLocalization): String {
                val writer = StringWriter()
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                serializeToJson(jsonGenerator, obj, true)
                // Closing flushes the generator so the writer holds the complete text.
                jsonGenerator.close()
                return writer.toString()
            }
    
            /**
             * Writes every non-null property, own ones first and then title and description, at
             * one level with no nested parent object. With writeStartAndEnd false the braces are
             * left to the caller.
             */
            fun serializeToJson(jGen: JsonGenerator, obj: BnetEMailSettingSubscriptionLocalization, writeStartAndEnd: Boolean) {
                if (writeStartAndEnd) { jGen.writeStartObject() }
                if (obj.unknownUserDescription != null) {
                    jGen.writeFieldName("unknownUserDescription")
                    // Strings are written as stored, while parsing unescapes HTML entities, so
                    // "&lt;b&gt;" written here reads back as "<b>".
                    jGen.writeString(obj.unknownUserDescription)
                }
                if (obj.registeredUserDescription != null) {
                    jGen.writeFieldName("registeredUserDescription")
                    jGen.writeString(obj.registeredUserDescription)
                }
                if (obj.unregisteredUserDescription != null) {
                    jGen.writeFieldName("unregisteredUserDescription")
                    jGen.writeString(obj.unregisteredUserDescription)
                }
                if (obj.unknownUserActionText != null) {
                    jGen.writeFieldName("unknownUserActionText")
                    jGen.writeString(obj.unknownUserActionText)
                }
                if (obj.knownUserActionText != null) {
                    jGen.writeFieldName("knownUserActionText")
                    jGen.writeString(obj.knownUserActionText)
                }
                if (obj.title != null) {
                    jGen.writeFieldName("title")
                    jGen.writeString(obj.title)
                }
                if (obj.description != null) {
                    jGen.writeFieldName("description")
                    jGen.writeString(obj.description)
                }
                if (writeStartAndEnd) { jGen.writeEndObject() }
            }
    
            @Throws(IOException::class)
            fun parseFromJson(jp: JsonParser): BnetEMailSettingSubscriptionLocalization? {
                // Only an opening brace starts a parse; any other value is skipped and null is
                // returned.
                if (jp.currentToken != JsonToken.START_OBJECT) {
                    jp.skipChildren()
                    return null
                }

                // Temporary storage for all the fields we find
                var tempUnknownUserDescription: String? = null
                // Each of the seven stays null unless its key appears, so "{}" yields an instance
                // with every property null.
                var tempRegisteredUserDescription: String? = null
                var tempUnregisteredUserDescription: String? = null
                var tempUnknownUserActionText: String? = null
                var tempKnownUserActionText: String? = null
                var tempTitle: String? = null
                var tempDescription: String? = null

                // Every pass reads a key and steps to its value. Matching is by exact,
                // case-sensitive key, so "Title" would be ignored.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    jp.nextToken()

                    when (fieldName) {
                        "unknownUserDescription" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempUnknownUserDescription = null
                            } else {
                                // HTML entities are decoded, so "a &amp; b" becomes "a & b". A
                                // numeric token is kept as its text.
                                tempUnknownUserDescription = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "registeredUserDescription" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempRegisteredUserDescription = null
                            } else {
                                tempRegisteredUserDescription = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "unregisteredUserDescription" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempUnregisteredUserDescription = null
                            } else {
                                tempUnregisteredUserDescription = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "unknownUserActionText" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempUnknownUserActionText = null
                            } else {
                                tempUnknownUserActionText = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "knownUserActionText" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempKnownUserActionText = null
                            } else {
                                tempKnownUserActionText = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "title" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempTitle = null
                            } else {
                                // The parent's keys are recognised here too, so this parser fills
                                // the inherited fields and the parent's parser is not involved.
                                tempTitle = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "description" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempDescription = null
                            } else {
                                tempDescription = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                    }

                    // Steps over nested objects or arrays, under a known or an unknown key, so the
                    // loop resumes at the next key; a repeated key overwrites the earlier value.
                    jp.skipChildren()
                }

                // Construct the immutable object from any properties we found
                return BnetEMailSettingSubscriptionLocalization(tempUnknownUserDescription, tempRegisteredUserDescription, tempUnregisteredUserDescription, tempUnknownUserActionText, tempKnownUserActionText, tempTitle, tempDescription)
            }
        }
    }
