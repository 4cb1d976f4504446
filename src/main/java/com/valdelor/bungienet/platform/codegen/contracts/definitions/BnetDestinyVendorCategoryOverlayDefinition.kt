/*
 * Holds the optional text, icon and currency-item overrides for one vendor category and converts
 * them to and from JSON with a streaming Jackson generator and parser. The one-argument
 * serializeToJson opens a generator on a StringWriter and delegates to the three-argument form,
 * which writes only non-null fields; toString goes through that path. parseFromJson reads one
 * object field by field into locals and builds the instance at the end, and DESERIALIZER wraps it
 * so any exception becomes a null result. hashCode and equals cover the same five fields, with the
 * hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

class BnetDestinyVendorCategoryOverlayDefinition(

  /**
   * A string override for the description of the chosen item in this category.
   */
  val choiceDescription: String?,

  /**
   * A string override for the description of this vendor category.
   */
  val description: String?,

  /**
   * The icon to use for this vendor category.
   */
  val icon: String?,

  /**
   * A string override for the title of this category.
   */
  val title: String?,

  /**
   * The hash of this category's currency item.
   */
  val currencyItemHash: Long?

) : BnetDataModel() {

  /**
   * Returns the JSON form, for example {"title":"X"} when only title is set; if serialization
   * throws, a warning is logged and the empty string is returned instead of propagating.
   */
  override fun toString(): String {
    try {
      return BnetDestinyVendorCategoryOverlayDefinition.serializeToJson(this)
    } catch (ex: Exception) {
      Logger.w("BnetDestinyVendorCatego", "Failed to serialize ")
    }
    return ""
  }

  override fun hashCode(): Int {
    // Built on the first call and stored in m_hashCode; later calls return the stored value, which
    // cannot go stale because every field is an immutable val.
    var hash = m_hashCode
    if (hash == null) {
      // HashCodeBuilder folds each value into seed 47 with multiplier 13 in append order, so
      // reordering the appends changes every hash.
      val hashBuilder: HashCodeBuilder = HashCodeBuilder(47, 13)
          .append(this.choiceDescription)
          .append(this.description)
          .append(this.icon)
          .append(this.title)
          .append(this.currencyItemHash)

      hash = hashBuilder.toHashCode()
      m_hashCode = hash
    }
    return hash
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Comparing exact runtime classes means a subclass instance is never equal to this one, and it
    // guarantees the cast below succeeds.
    if (javaClass != other?.javaClass) {
      return false
    }
    if (this.choiceDescription != (other as BnetDestinyVendorCategoryOverlayDefinition).choiceDescription) {
      return false
    }
    if (this.description != other.description) {
      return false
    }
    if (this.icon != other.icon) {
      return false
    }
    if (this.title != other.title) {
      return false
    }
    if (this.currencyItemHash != other.currencyItemHash) {
      return false
    }

    return true
  }

  companion object {
    /**
     * Any exception from parseFromJson, such as a malformed number, is swallowed here and turns
     * into null for the caller.
     */
    private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorCategoryOverlayDefinition?> { parser ->
      try {
        return@ClassDeserializer parseFromJson(parser)
      } catch (ex: Exception) {
        // parse failures are reported as a null result
      }
      null
    }

    fun serializeToJson(obj: BnetDestinyVendorCategoryOverlayDefinition): String {
      StringWriter().let { stringWriter ->
        JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter).let { generator ->
          BnetDestinyVendorCategoryOverlayDefinition.serializeToJson(generator, obj, true)
          // Closing the generator flushes its buffered output into the StringWriter; reading the
          // writer before this could yield partial JSON.
          generator.close()
        }
        return stringWriter.toString()
      }
    }

    /**
     * With writeStartAndEnd false only the field entries are written, so the caller must already
     * have opened an object on the generator and must close it afterwards.
     */
    fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorCategoryOverlayDefinition, writeStartAndEnd: Boolean) {

      if (writeStartAndEnd) {
        generator.writeStartObject()
      }

      // Null fields are left out rather than written as JSON null, and parseFromJson restores them
      // as null through its defaults.
      if (obj.choiceDescription != null) {
        generator.writeFieldName("choiceDescription")
        generator.writeString(obj.choiceDescription)
      }

      if (obj.description != null) {
        generator.writeFieldName("description")
        generator.writeString(obj.description)
      }

      if (obj.icon != null) {
        generator.writeFieldName("icon")
        generator.writeString(obj.icon)
      }

      if (obj.title != null) {
        generator.writeFieldName("title")
        generator.writeString(obj.title)
      }

      if (obj.currencyItemHash != null) {
        val currencyItemHash = obj.currencyItemHash
        generator.writeFieldName("currencyItemHash")
        generator.writeNumber(currencyItemHash)
      }

      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }

    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDestinyVendorCategoryOverlayDefinition? {
      // Precondition: the parser sits on this value's START_OBJECT. Any other token, including
      // VALUE_NULL, is skipped together with its children and yields null.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var choiceDescription: String? = null
      var description: String? = null
      var icon: String? = null
      var title: String? = null
      var currencyItemHash: Long? = null

      // Each pass reads one field name, then steps onto its value; the loop stops at this object's
      // END_OBJECT. A repeated key overwrites the earlier value.
      while (jp.nextToken() != JsonToken.END_OBJECT) {

        val propName = jp.currentName
        jp.nextToken()

        if (propName != null) {
          when (propName) {

            "choiceDescription" -> {
              choiceDescription = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                // Strings are stored HTML-unescaped. For example, "A &amp; B" becomes "A & B".
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "description" -> {
              description = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "icon" -> {
              icon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "title" -> {
              title = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "currencyItemHash" -> {
              currencyItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                // A non-integer token such as a string makes longValue throw, which aborts the
                // whole parse.
                jp.longValue
              }
            }
          }
        }
        // For unknown keys holding an object or array this skips the whole subtree so the next
        // pass lands on a field name; for scalar values it does nothing.
        jp.skipChildren()
      }

      return BnetDestinyVendorCategoryOverlayDefinition(
          choiceDescription,
          description,
          icon,
          title,
          currencyItemHash
      )
    }
  }
}
