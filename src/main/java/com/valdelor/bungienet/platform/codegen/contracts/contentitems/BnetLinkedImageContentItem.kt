/*
 * Holds one linked image content item as five optional strings and converts it to and from JSON.
 * The companion writes the object with a streaming generator and leaves out any null field. It
 * reads the object back field by field, unescaping HTML entities in every string. toString goes
 * through the same serializer, equals and hashCode cover all five fields, and the hash is computed
 * once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contentitems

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

class BnetLinkedImageContentItem(
    val Title: kotlin.String?,
    val Summary: kotlin.String?,
    val Path: kotlin.String?,
    val Hyperlink: kotlin.String?,
    val HyperlinkLabel: kotlin.String?,
) : BnetDataModel() {
    
    /**
     * Produces the same JSON as serializeToJson. If serialization throws, a warning is logged and
     * an empty string is returned, so toString itself does not throw.
     */
    override fun toString(): kotlin.String {
        try {
             var output = BnetLinkedImageContentItem.serializeToJson(this)
             if (output != null) {
                 return output
             }
        } catch (e : Exception) {
            Logger.w("BnetLinkedImageContentI","Failed to serialize ")
        }
        
        return "";
    }

    /**
     * The first call computes the hash and stores it in m_hashCode, and later calls return the
     * stored value; it stays valid because all five fields are read-only. Each append multiplies
     * the running total, which starts at 83, by 51 and adds the field's hash, using 0 for a null
     * field.
     */
    override fun hashCode() = this.m_hashCode ?: HashCodeBuilder(83, 51)
        .append(this.Title)
        .append(this.Summary)
        .append(this.Path)
        .append(this.Hyperlink)
        .append(this.HyperlinkLabel)
        .toHashCode()
        .apply { this@BnetLinkedImageContentItem.m_hashCode = this }

    /**
     * Compares the same five fields that hashCode uses, so equal items hash alike.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        // A null or different-class argument returns false here, so the cast below cannot fail.
        javaClass != other?.javaClass -> false
        this.Title != (other as BnetLinkedImageContentItem).Title -> false
        this.Summary != other.Summary -> false
        this.Path != other.Path -> false
        this.Hyperlink != other.Hyperlink -> false
        this.HyperlinkLabel != other.HyperlinkLabel -> false
        else -> true
    }
    
    companion object {

        @Throws(IOException::class)/*serializer*/
        fun serializeToJson(obj: BnetLinkedImageContentItem): String {
            val utf = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(utf)
            BnetLinkedImageContentItem.serializeToJson(gen, obj, true);
            // Closing the generator flushes its buffered output into the StringWriter; reading utf
            // before this could give partial or empty JSON.
            gen.close();
            return utf.toString();
        }

        @Throws(IOException::class)
        fun serializeToJson(gen: JsonGenerator, obj: BnetLinkedImageContentItem, writeStartEnd: kotlin.Boolean) {
            // Passing false writes only the field pairs, so a caller that has already opened an
            // object can embed these fields in it.
            if (writeStartEnd) {
                gen.writeStartObject();
            }

            // Null fields are omitted rather than written as JSON null. For example, Title "A"
            // with every other field null gives {"Title":"A"}.
            obj.Title?.let {
                gen.writeFieldName("Title");
                gen.writeString(it);
            }

            obj.Summary?.let {
                gen.writeFieldName("Summary");
                gen.writeString(it);
            }

            obj.Path?.let {
                gen.writeFieldName("Path");
                gen.writeString(it);
            }

            obj.Hyperlink?.let {
                gen.writeFieldName("Hyperlink");
                gen.writeString(it);
            }

            obj.HyperlinkLabel?.let {
                gen.writeFieldName("HyperlinkLabel");
                gen.writeString(it);
            }

            if (writeStartEnd) {
                gen.writeEndObject();
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetLinkedImageContentItem? {

            // A scalar or array token yields null. skipChildren moves past an array's contents so
            // the caller's parser stays in step, and does nothing for a scalar.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            var Title: kotlin.String? = null
            var Summary: kotlin.String? = null
            var Path: kotlin.String? = null
            var Hyperlink: kotlin.String? = null
            var HyperlinkLabel: kotlin.String? = null

            // Each pass reads a field name, steps onto its value and ends with skipChildren.
            // Fields that never appear stay null, and a repeated field keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName();
                jp.nextToken();

                fieldName?.let {
                    when (it) {
                        "Title" -> {
                            // Text is HTML-unescaped on read, but serializeToJson writes it
                            // unchanged. For example, "&amp;" is read as "&" and later written as
                            // "&".
                            Title = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                (jp.getText()?.let { HtmlEscape.unescapeHtml(it) })
                            } else null
                        }
                        "Summary" -> {
                            // A non-string value is kept as its text, so the number 5 becomes "5",
                            // while JSON null gives null rather than an empty string.
                            Summary = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                (jp.getText()?.let { HtmlEscape.unescapeHtml(it) })
                            } else null
                        }
                        "Path" -> {
                            Path = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                (jp.getText()?.let { HtmlEscape.unescapeHtml(it) })
                            } else null
                        }
                        "Hyperlink" -> {
                            Hyperlink = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                (jp.getText()?.let { HtmlEscape.unescapeHtml(it) })
                            } else null
                        }
                        "HyperlinkLabel" -> {
                            HyperlinkLabel = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                (jp.getText()?.let { HtmlEscape.unescapeHtml(it) })
                            } else null
                        }
                        else -> {}
                    }
                }
                // When an unknown field's value is an object or array, this skips to its closing
                // token so the next nextToken lands on the following field name.
                jp.skipChildren();
            }

            // The parser now rests on this object's END_OBJECT; the caller must step past it.
            return BnetLinkedImageContentItem(
                Title,
                Summary,
                Path,
                Hyperlink,
                HyperlinkLabel,
            );
        }

        /*deserializer*/
        private val DESERIALIZER = ClassDeserializer<BnetLinkedImageContentItem?> { jp -> try {
                BnetLinkedImageContentItem.parseFromJson(jp);
            } catch (ex: Exception) {
                // Any exception from parseFromJson, IOException included, becomes null, so the
                // result alone cannot tell a malformed item from a non-object value.
                null
            }
        }
    }
}
