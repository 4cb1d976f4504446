/*
 * Holds the display text and icon references of a definition and converts them to and from JSON
 * with Jackson's streaming API. parseFromJson reads one object field by field and HTML-unescapes
 * every string value, while serializeToJson writes the non-null fields back without re-escaping
 * them. Equality and hashing cover all seven fields. The hash is cached in m_hashCode, and because
 * name is the only property that can change afterwards, its setter clears that cache.
 */
package com.valdelor.bungienet.platform.codegen.contracts.common

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyDisplayPropertiesDefinition : BnetDataModel {
    val description : String?
    var name : String? = null
        set(value) { field = value; m_hashCode = null }
    val icon : String?
    val iconHash : Long?
    val iconSequences : List<BnetDestinyIconSequenceDefinition>?
    val highResIcon : String?
    val hasIcon : Boolean?
    constructor(
        description : String? = null,
        name : String? = null,
        icon : String? = null,
        iconHash : Long? = null,
        iconSequences : List<BnetDestinyIconSequenceDefinition>? = null,
        highResIcon : String? = null,
        hasIcon : Boolean? = null
    ) : super(
    ) {
        this.description = description
        this.name = name
        this.icon = icon
        this.iconHash = iconHash
        this.iconSequences = iconSequences
        this.highResIcon = highResIcon
        this.hasIcon = hasIcon
    }
    
    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyDisplayPropertiesDefinition> { parser ->
            try {
                BnetDestinyDisplayPropertiesDefinition.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyDisplayPropertiesDefinition) : String {
            val writer = StringWriter()

            // Closing the generator flushes its buffer into writer before the text is read.
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g!!, obj, true)
            g.close()

            return writer.toString()
        }    
    
        /**
         * Writes fields in declaration order and omits null ones. Strings are written as held, so
         * text unescaped during parsing is not re-escaped: "A &amp; B" read in comes back out as
         * "A & B".
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyDisplayPropertiesDefinition, writeStartObject: Boolean) {
            if (writeStartObject) {
                g.writeStartObject()
            }
        
            val description = obj.description
            if (description != null) {
                g.writeFieldName("description")
                g.writeString(description)
            }
            val name = obj.name
            if (name != null) {
                g.writeFieldName("name")
                g.writeString(name)
            }
            val icon = obj.icon
            if (icon != null) {
                g.writeFieldName("icon")
                g.writeString(icon)
            }
            val iconHash = obj.iconHash
            if (iconHash != null) {
                g.writeFieldName("iconHash")
                g.writeNumber(iconHash)
            }
            val iconSequences = obj.iconSequences
            if (iconSequences != null) {
                g.writeFieldName("iconSequences")
                g.writeStartArray()
                for (listValue in iconSequences) {
                    BnetDestinyIconSequenceDefinition.serializeToJson(g, listValue, true)
                }
                g.writeEndArray()
            }
            val highResIcon = obj.highResIcon
            if (highResIcon != null) {
                g.writeFieldName("highResIcon")
                g.writeString(highResIcon)
            }
            val hasIcon = obj.hasIcon
            if (hasIcon != null) {
                g.writeFieldName("hasIcon")
                g.writeBoolean(hasIcon)
            }
            
            if (writeStartObject) {
                g.writeEndObject()
            }
        }
    
        /**
         * Expects START_OBJECT; any other token is skipped and null is returned. Unknown fields
         * are ignored, and a repeated field keeps its last value.
         */
        @Throws(IOException::class) fun parseFromJson(jp: JsonParser) : BnetDestinyDisplayPropertiesDefinition? {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
        
            var description: String? = null
            var name: String? = null
            var icon: String? = null
            var iconHash: Long? = null
            var iconSequences: List<BnetDestinyIconSequenceDefinition>? = null
            var highResIcon: String? = null
            var hasIcon: Boolean? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                jp.nextToken()
            
                when(fieldname) {
                    "description" -> description = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "name" -> name = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "icon" -> icon = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "iconHash" -> iconHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getLongValue()
                    }
                    "iconSequences" -> { 
                        // The list is created before the type check, so a JSON null or non-array
                        // value gives an empty list. Null elements, and elements whose parser
                        // returns null, are left out.
                        iconSequences = mutableListOf<BnetDestinyIconSequenceDefinition>()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val listValue: BnetDestinyIconSequenceDefinition? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { BnetDestinyIconSequenceDefinition.parseFromJson(jp)
                                }
                                if (listValue != null) {
                                    iconSequences.add(listValue)
                                }
                            }
                        }
                    }
                    "highResIcon" -> highResIcon = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "hasIcon" -> hasIcon = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) { null } else { jp.getBooleanValue()
                    }
                }
                // Skips a still-open object or array, such as an unknown field's value, so the
                // loop continues at the next field name. It does nothing for scalars and end
                // tokens.
                jp.skipChildren()
            }
        
            return BnetDestinyDisplayPropertiesDefinition(
                description,
                name,
                icon,
                iconHash,
                iconSequences,
                highResIcon,
                hasIcon
            )
        }
    }

    override fun toString(): String {
        try {
            val returnVal = BnetDestinyDisplayPropertiesDefinition.serializeToJson(this)
            return returnVal ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyDisplayPrope", "Failed to serialize ")
            return ""
        }
    }

    /**
     * The hash stays cached until name is set again. iconSequences elements are appended one at a
     * time, and the other fields as single values.
     */
    override fun hashCode(): Int {
        var hcv = m_hashCode
        if (hcv == null) {
            val hcb = HashCodeBuilder(61, 3)
            
            hcb.append(description)
            hcb.append(name)
            hcb.append(icon)
            hcb.append(iconHash)
            if (iconSequences != null) {
                for (listItem in iconSequences) {
                    hcb.append(listItem)
                }
            }
            hcb.append(highResIcon)
            hcb.append(hasIcon)
            
            hcv = hcb.build()
            m_hashCode = hcv
        }
        return hcv!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // An exact runtime class match is required, so subclass instances never equal instances of
        // this class.
        if (other == null || javaClass !== other.javaClass) {
            return false
        }

        val cmp = other as BnetDestinyDisplayPropertiesDefinition

        if (this.description != cmp.description) {
            return false
        }
        if (this.name != cmp.name) {
            return false
        }
        if (this.icon != cmp.icon) {
            return false
        }
        if (this.iconHash != cmp.iconHash) {
            return false
        }
        // The lists are compared element by element in order, using each element's equals.
        if (this.iconSequences != cmp.iconSequences) {
            return false
        }
        if (this.highResIcon != cmp.highResIcon) {
            return false
        }
        if (this.hasIcon != cmp.hasIcon) {
            return false
        }

        return true
    }
}
