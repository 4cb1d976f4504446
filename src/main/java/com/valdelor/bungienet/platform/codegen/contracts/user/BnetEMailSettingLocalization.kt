/*
 * Holds a localized title and description and converts them to and from JSON with Jackson's
 * streaming API, using the lowercase keys title and description. Null properties are left out on
 * write, and parsing decodes HTML entities in both strings. The class is open and
 * BnetEMailSettingSubscriptionLocalization extends it with more fields, so equals checks the
 * runtime class before comparing values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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
import org.unbescape.html.HtmlEscape

/**
 * Both properties are read-only, which keeps the hash cached in m_hashCode valid.
 */
open class BnetEMailSettingLocalization(
                    val title: String?,
                    val description: String?
) : BnetDataModel() {

        /**
         * Calls this class's companion serializer, which writes only title and description. Any
         * failure is logged and gives an empty string.
         */
        override fun toString(): String {
            val self = this
            val serialized = try {
                serializeToJson(self)
            } catch (e: Exception) {
                Logger.w("BnetEMailSettingLocaliz", "Failed to serialize ")
                null
            }

            return serialized ?: ""
        }

        /**
         * The first call builds and caches the hash; the seeds 51 and 89 must stay odd for
         * HashCodeBuilder to accept them.
         */
        override fun hashCode(): Int {
            var hash = m_hashCode
            if (hash == null) {
                val builder = HashCodeBuilder(51, 89)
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
            // Comparing runtime classes keeps an instance of this class from equalling a subclass
            // instance with the same title and description, so equality stays symmetric.
            if (javaClass != obj?.javaClass) {
                return false
            }

            val that = obj as BnetEMailSettingLocalization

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
             * Wraps parseFromJson for ClassDeserializer, turning a null parser or any parse
             * exception into null.
             */
            private val DESERIALIZER = ClassDeserializer { parser ->
                try {
                    parseFromJson(parser!!)
                } catch (e: Exception) {
                    null
                }
            }
    
            fun serializeToJson(obj: BnetEMailSettingLocalization): String {
                val writer = StringWriter()
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                serializeToJson(jsonGenerator, obj, true)
                // Flushes buffered output into the writer before its text is taken.
                jsonGenerator.close()
                return writer.toString()
            }
    
            /**
             * Passing false for writeStartAndEnd writes just the pairs, for a caller that has
             * already opened the enclosing object.
             */
            fun serializeToJson(jGen: JsonGenerator, obj: BnetEMailSettingLocalization, writeStartAndEnd: Boolean) {
                if (writeStartAndEnd) { jGen.writeStartObject() }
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
            fun parseFromJson(jp: JsonParser): BnetEMailSettingLocalization? {
                // The parser must be on the opening brace of the object; any other value is
                // skipped and null is returned.
                if (jp.currentToken != JsonToken.START_OBJECT) {
                    jp.skipChildren()
                    return null
                }

                // Temporary storage for all the fields we find
                var tempTitle: String? = null
                // A key missing from the input leaves its value null, so "{}" yields both
                // properties null.
                var tempDescription: String? = null

                // One key per pass: read its name, then step to its value. Keys other than the two
                // known ones fall through the when untouched.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    jp.nextToken()

                    when (fieldName) {
                        "title" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempTitle = null
                            } else {
                                // Entities are decoded, so "&lt;b&gt;" becomes "<b>".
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

                    // Skips any nested object or array so the loop resumes at the next key; a
                    // duplicate key simply overwrites the earlier value.
                    jp.skipChildren()
                }

                // Construct the immutable object from any properties we found
                return BnetEMailSettingLocalization(tempTitle, tempDescription)
            }
        }
    }
