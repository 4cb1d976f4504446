/*
 * Describes an icon with five optional image strings plus the hash, index and redacted values
 * handed to BnetDestinyDefinition, and maps it to and from a flat JSON object. Writing emits only
 * non-null fields, in declaration order, as strings, numbers or a boolean. Parsing accepts the
 * fields in any order, leaves absent or null ones as null and HTML-unescapes every string. equals
 * and hashCode cover all eight values, including the three held by the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every value may be null; a null value means the field is left out of the JSON rather than
 * written as null.
 */
open class BnetDestinyIconDefinition(
        val foreground: String?,
        val background: String?,
        val secondaryBackground: String?,
        val specialBackground: String?,
        val highResForeground: String?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Gives the same text as serializeToJson, or an empty string after a logged warning if
     * serializing throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyIconDefiniti", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // The two odd constants are HashCodeBuilder's initial value and multiplier. The eight
            // appends feed the hash in this order, so reordering them changes every hash. The
            // result is cached in m_hashCode, and later calls return it unchanged.
            val hashCodeBuilder = HashCodeBuilder(63, 29)
            			hashCodeBuilder.append(foreground)
			hashCodeBuilder.append(background)
			hashCodeBuilder.append(secondaryBackground)
			hashCodeBuilder.append(specialBackground)
			hashCodeBuilder.append(highResForeground)
			hashCodeBuilder.append(hash)
			hashCodeBuilder.append(index)
			hashCodeBuilder.append(redacted)
            hashCode = hashCodeBuilder.build()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Requires the exact same runtime class, so a subclass with identical values does not
        // compare equal.
        if (other?.javaClass == null || this.javaClass != other.javaClass)
            return false

        val that = other as BnetDestinyIconDefinition
        			if(this.foreground != that.foreground)
			    return false
		if(this.background != that.background)
			    return false
		if(this.secondaryBackground != that.secondaryBackground)
			    return false
		if(this.specialBackground != that.specialBackground)
			    return false
		if(this.highResForeground != that.highResForeground)
			    return false
		if(this.hash != that.hash)
			    return false
		if(this.index != that.index)
			    return false
		if(this.redacted != that.redacted)
			    return false
        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
            parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        @JvmStatic
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyIconDefinition) = StringWriter().also {
            // The generator must be closed so that its buffered output reaches the StringWriter
            // before toString reads it.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(it)

            serializeToJson(jg, obj, true)
            jg.close()
        }.toString()

        @JvmStatic
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyIconDefinition, wrapInObject: Boolean) {
            // wrapInObject false lets a caller write these fields into an object it has already
            // started, such as a wider definition.
            if (wrapInObject) jgen.writeStartObject()
            			if(obj.foreground != null) { 
				jgen.writeFieldName("foreground")
				val value = obj.foreground
				jgen.writeString(value)
				}
			if(obj.background != null) { 
				jgen.writeFieldName("background")
				val value = obj.background
				jgen.writeString(value)
				}
			if(obj.secondaryBackground != null) { 
				jgen.writeFieldName("secondaryBackground")
				val value = obj.secondaryBackground
				jgen.writeString(value)
				}
			if(obj.specialBackground != null) { 
				jgen.writeFieldName("specialBackground")
				val value = obj.specialBackground
				jgen.writeString(value)
				}
			if(obj.highResForeground != null) { 
				jgen.writeFieldName("highResForeground")
				val value = obj.highResForeground
				jgen.writeString(value)
				}
			if(obj.hash != null) { 
				jgen.writeFieldName("hash")
				val value = obj.hash
				// hash is written as a JSON integer from the Long; index below is written the same
				// way from the Int.
				jgen.writeNumber(value)
				}
			if(obj.index != null) { 
				jgen.writeFieldName("index")
				val value = obj.index
				jgen.writeNumber(value)
				}
			if(obj.redacted != null) { 
				jgen.writeFieldName("redacted")
				val value = obj.redacted
				jgen.writeBoolean(value)
				}
		if (wrapInObject) jgen.writeEndObject()
        }
        
        @Throws(IOException::class)
        @JvmStatic
        fun parseFromJson(jp: JsonParser): BnetDestinyIconDefinition? {
            // The parser must start on START_OBJECT; otherwise the value, including any nested
            // content, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // expected a JSON object
            }

            			var foreground: String? = null
			var background: String? = null
			var secondaryBackground: String? = null
			var specialBackground: String? = null
			var highResForeground: String? = null
            			var hash: Long? = null
			var index: Int? = null
			var redacted: Boolean? = null
            // One field per pass: read the name, step to the value, decode it, then let
            // skipChildren discard any nested value so the next pass starts on a name or on
            // END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Names not listed here match no branch, and skipChildren below discards their
                // values, so unknown fields are ignored whether they hold scalars, objects or
                // arrays.
                when(propertyName) {
					"foreground" -> {
						foreground = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
							val s = jp.text
							// Strings are HTML-unescaped on read but written unescaped-as-is on
							// serialize, so repeated round trips keep unescaping. For example,
							// "&amp;amp;" parses to "&amp;", which is written as "&amp;" and
							// parses next time to "&".
							val unesc = HtmlEscape.unescapeHtml(s)
							unesc
						}
					}
					"background" -> {
						background = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
							val s = jp.text
							val unesc = HtmlEscape.unescapeHtml(s)
							unesc
						}
					}
					"secondaryBackground" -> {
						secondaryBackground = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
							val s = jp.text
							val unesc = HtmlEscape.unescapeHtml(s)
							unesc
						}
					}
					"specialBackground" -> {
						specialBackground = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
							val s = jp.text
							val unesc = HtmlEscape.unescapeHtml(s)
							unesc
						}
					}
					"highResForeground" -> {
						highResForeground = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
							val s = jp.text
							val unesc = HtmlEscape.unescapeHtml(s)
							unesc
						}
					}
						"hash" -> { hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
					"index" -> { index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
						"redacted" -> { redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
				}
                jp.skipChildren() // if value is not object/array, does nothing
            }
            // Fields missing from the JSON stay null, so {} parses to an instance with every
            // property null.
            return BnetDestinyIconDefinition(
                				foreground 
				,				background 
				,				secondaryBackground 
				,				specialBackground 
				,				highResForeground 
				,				hash 
				,				index 
				,				redacted 
                )
        }
    }
}
