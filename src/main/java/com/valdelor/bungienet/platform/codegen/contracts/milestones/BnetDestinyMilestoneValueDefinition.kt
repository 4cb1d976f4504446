/*
 * Holds a milestone value as an optional key plus optional display properties, and converts it to
 * and from JSON with a streaming Jackson generator and parser. toString and the one-argument
 * serializeToJson open a generator over a StringWriter and hand off to the three-argument form.
 * That form writes only the non-null fields and passes display properties to their own type's
 * serializer. parseFromJson walks the tokens of one object, keeps the last value seen for each
 * known name and skips every other field. hashCode and equals look at the same two fields, so
 * equal instances share a hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestoneValueDefinition
(
    val key: String?,
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?
) : BnetDataModel() {

    /////////////////////////////////
    // OBJECT METHODS

    /** Simple implementation that returns a JSON representation for this model.  */
    override fun toString(): String {
        // Starts as null so that a failed serialization falls through to the empty string below
        // instead of throwing out of toString.
        var retVal: String? = null;
        try {
            retVal = BnetDestinyMilestoneValueDefinition.serializeToJson(this);
        }
        catch (ex : Exception) {
            Logger.w("BnetDestinyMilestoneVal", "Failed to serialize ");
        }

        return retVal ?: "";
    }


    /** Overridden method that generates a hash code for this object, cached in the inherited m_hashCode.  */
    override fun hashCode(): Int {
        // Both fields are read-only vals, so once a hash has been stored it stays correct for this
        // instance and is returned directly.
        m_hashCode?.let {
            return it;
        }

        // Both builder arguments are odd, as the builder requires. With both fields null the
        // builder only multiplies, giving 79 * 57 * 57 = 256,671.
        m_hashCode = HashCodeBuilder(79, 57)
            .append(key)
            .append(displayProperties)
            .build();

        return m_hashCode!!;
    }


    /** Overridden method that checks equality between this object and another object.  */
    override fun equals(rootOther: Any?): Boolean {
        if (this === rootOther) {
            return true;
        }
        // Comparing runtime classes means a subclass instance of this open class never equals a
        // base instance, even with the same fields. A null argument also fails here.
        if (javaClass != rootOther?.javaClass) {
            return false;
        } else {
            val other = rootOther as BnetDestinyMilestoneValueDefinition;

            if (key != other.key) {
                return false
            }
            if (displayProperties != other.displayProperties) {
                return false
            }

            return true;
        }
    }


    companion object {

        private val DESERIALIZER = ClassDeserializer { p -> try { BnetDestinyMilestoneValueDefinition.parseFromJson(p!!) } catch(ex: Exception) { null }}

        /////////////////////////////////
        // SERIALIZATION

        fun serializeToJson(obj: BnetDestinyMilestoneValueDefinition): String {
            val sw = StringWriter();
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
            // Always wraps, so the result is one complete JSON object. Closing the generator
            // flushes its buffered output into the writer before the writer is read.
            serializeToJson(jg!!, obj, true);
            jg.close();

            return sw.toString();
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMilestoneValueDefinition, wrap: Boolean) {
            // With wrap false only the field pairs are written, so a caller can embed them in an
            // object it has already started and will close itself.
            if (wrap) {
                jg.writeStartObject();
            }
            // Null fields are omitted rather than written as JSON null. Parsing turns both an
            // absent field and an explicit null into null, so either form rebuilds the same
            // object.
            obj.key?.let {
                jg.writeFieldName("key");
                jg.writeString(it);
            }
            obj.displayProperties?.let {
                jg.writeFieldName("displayProperties");
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, it, true);
            }
            if (wrap) {
                jg.writeEndObject();
            }
        }


        /////////////////////////////////
        // DESERIALIZATION

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneValueDefinition? {
            // The parser must already sit on the object's opening brace. On any other token, a
            // nested array or object is skipped whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            // temp vars for parsing
            var key : String? = null;
            var displayProperties : BnetDestinyDisplayPropertiesDefinition? = null;
            // Each pass starts on a field name. A repeated name overwrites the earlier value, and
            // a name that never appears leaves its variable null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val tempFieldName = jp.currentName;

                // advance to the value
                jp.nextToken();

                if (tempFieldName == "key") {
                    // HTML entities are decoded, e.g. "&amp;" becomes "&". Serialization writes
                    // the decoded text back as is.
                    key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text);
                }
                else if (tempFieldName == "displayProperties") {
                    displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp);
                }

                // When the value is an unrecognized nested object or array, this skips all of it.
                // On a scalar or an end token it does nothing, so the next nextToken reaches the
                // following field name.
                jp.skipChildren();
            }

            return BnetDestinyMilestoneValueDefinition(
                key, displayProperties);
        }
    }

}
