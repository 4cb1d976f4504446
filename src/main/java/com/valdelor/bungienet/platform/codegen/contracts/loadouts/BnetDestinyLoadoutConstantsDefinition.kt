/*
 * Holds the loadout constants definition and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads one JSON object field by field into locals and then calls the
 * constructor, and DESERIALIZER wraps it so that any failure becomes null. serializeToJson writes
 * only the non-null fields in a fixed order, and toString reuses it so that an instance prints as
 * its JSON. hashCode is computed once and stored in m_hashCode, while equals compares every field,
 * including hash, index and redacted passed to the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** Definition of the loadout constants.
 */
open class BnetDestinyLoadoutConstantsDefinition : BnetDestinyDefinition {
  /** Loadout constants display properties.
   */
  val displayProperties: BnetDestinyDisplayPropertiesDefinition?
  /** The white icon image path for loadouts. */
  val whiteIconImagePath: String?
  /** The black icon image path for loadouts. */
  val blackIconImagePath: String?
  /** The amount of loadouts each character gets. */
  val loadoutCountPerCharacter: Int?
  /** Socket category hashes to filter out of the loadout preview. */
  val loadoutPreviewFilterOutSocketCategoryHashes: List<Number>?
  /** Socket type hashes to filter out of the loadout preview. */
  val loadoutPreviewFilterOutSocketTypeHashes: List<Number>?
  /** Hashes for the loadout names. */
  val loadoutNameHashes: List<Number>?
  /** Hashes for the loadout icons. */
  val loadoutIconHashes: List<Number>?
  /** Hashes for the loadout colors. */
  val loadoutColorHashes: List<Number>?

  constructor(displayProperties: BnetDestinyDisplayPropertiesDefinition?, whiteIconImagePath: String?, blackIconImagePath: String?, loadoutCountPerCharacter: Int?, loadoutPreviewFilterOutSocketCategoryHashes: List<Number>?, loadoutPreviewFilterOutSocketTypeHashes: List<Number>?, loadoutNameHashes: List<Number>?, loadoutIconHashes: List<Number>?, loadoutColorHashes: List<Number>?, hash: Long?, index: Int?, redacted: Boolean?) : super(hash, index, redacted) {
    // Each list is stored by reference, so a list the caller mutates later still changes what
    // equals and serializeToJson see.
    this.displayProperties = displayProperties
    this.whiteIconImagePath = whiteIconImagePath
    this.blackIconImagePath = blackIconImagePath
    this.loadoutCountPerCharacter = loadoutCountPerCharacter
    this.loadoutPreviewFilterOutSocketCategoryHashes = loadoutPreviewFilterOutSocketCategoryHashes
    this.loadoutPreviewFilterOutSocketTypeHashes = loadoutPreviewFilterOutSocketTypeHashes
    this.loadoutNameHashes = loadoutNameHashes
    this.loadoutIconHashes = loadoutIconHashes
    this.loadoutColorHashes = loadoutColorHashes
  }

  override fun toString() : String {
    // The result is the same compact JSON that serializeToJson produces, so a field that is null
    // is left out of the text rather than printed as null.
    var jsonString: String?
    try {
      jsonString = BnetDestinyLoadoutConstantsDefinition.serializeToJson(this)
    } catch (e: Exception) {
      // Any serialization failure is logged as a warning without the exception itself, and falls
      // through to the fallback on the return line.
      Logger.w("BnetDestinyLoadoutConst", "Failed to serialize ")
      jsonString = null
    }
    return jsonString ?: ""// return an empty string
  }

  override fun hashCode() : Int {
    // After the first call the stored value is returned unchanged, so later changes to the
    // contents of a list passed to the constructor are not reflected in the hash.
    var memoryCopy = m_hashCode
    if (memoryCopy != null) {
      return memoryCopy
    }

    // HashCodeBuilder needs two odd numbers, the seed and the multiplier. The result depends on
    // the order of the append calls, so reordering them changes every hash value.
    val builder = HashCodeBuilder(29, 41)
    builder.append(displayProperties)
    builder.append(whiteIconImagePath)
    builder.append(blackIconImagePath)
    builder.append(loadoutCountPerCharacter)
    // Elements are appended as longs, so an Int 7 and a Long 7 add the same amount. A null list
    // adds nothing, so it hashes the same as an empty list.
    if (loadoutPreviewFilterOutSocketCategoryHashes != null) {
      for (value in loadoutPreviewFilterOutSocketCategoryHashes) {
        builder.append(value.toLong())
      }
    }

    if (loadoutPreviewFilterOutSocketTypeHashes != null) {
      for (value in loadoutPreviewFilterOutSocketTypeHashes) {
        builder.append(value.toLong())
      }
    }

    if (loadoutNameHashes != null) {
      for (value in loadoutNameHashes) {
        builder.append(value.toLong())
      }
    }

    if (loadoutIconHashes != null) {
      for (value in loadoutIconHashes) {
        builder.append(value.toLong())
      }
    }

    if (loadoutColorHashes != null) {
      for (value in loadoutColorHashes) {
        builder.append(value.toLong())
      }
    }

    // The base-class fields are appended last, after the five lists.
    builder.append(hash)
    builder.append(index)
    builder.append(redacted)

    memoryCopy = builder.build()
    m_hashCode = memoryCopy
    return memoryCopy!!
  }

  override fun equals(obj: Any?) : Boolean {
    if (this === obj) {
      return true
    }
    // Comparing runtime classes means null gives false (null?.javaClass is null) and an instance
    // of a subclass of this open class never equals a base instance.
    if (obj?.javaClass != javaClass) {
      return false
    }
    val other = obj as BnetDestinyLoadoutConstantsDefinition
    if (displayProperties != other.displayProperties) {
      return false
    }
    if (whiteIconImagePath != other.whiteIconImagePath) {
      return false
    }
    if (blackIconImagePath != other.blackIconImagePath) {
      return false
    }
    if (loadoutCountPerCharacter != other.loadoutCountPerCharacter) {
      return false
    }
    // List equality checks the elements pairwise in order with their own equals, so [1L, 2L]
    // differs from [2L, 1L], and a null list differs from an empty one.
    if (loadoutPreviewFilterOutSocketCategoryHashes != other.loadoutPreviewFilterOutSocketCategoryHashes) {
      return false
    }
    if (loadoutPreviewFilterOutSocketTypeHashes != other.loadoutPreviewFilterOutSocketTypeHashes) {
      return false
    }
    if (loadoutNameHashes != other.loadoutNameHashes) {
      return false
    }
    if (loadoutIconHashes != other.loadoutIconHashes) {
      return false
    }
    if (loadoutColorHashes != other.loadoutColorHashes) {
      return false
    }
    if (hash != other.hash) {
      return false
    }
    if (index != other.index) {
      return false
    }
    if (redacted != other.redacted) {
      return false
    }

    return true
  }

  companion object {

    /**
     * The parser arrives nullable. A null parser fails on !!, and like any parse exception it is
     * caught and turned into a null result rather than thrown.
     */
    public val DESERIALIZER = ClassDeserializer { jp ->
      try {
        BnetDestinyLoadoutConstantsDefinition.parseFromJson(jp!!)
      } catch (e: Exception) {
        null
      }
    }

    /**
     * The generator comes from the shared APP_FACTORY. Closing it flushes the buffered output into
     * the StringWriter, which is why close must come before writer.toString().
     */
    public fun serializeToJson(obj: BnetDestinyLoadoutConstantsDefinition) : String {
      val writer = StringWriter()
      val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
      serializeToJson(jsonGen, obj, true)
      jsonGen.close()
      return writer.toString()
    }

    /**
     * Passing wrapInObject false writes only the field entries, so a caller that has already
     * opened an object can add these fields into it.
     */
    public fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyLoadoutConstantsDefinition, wrapInObject: Boolean) {
      if (wrapInObject) {
        jsonGen.writeStartObject()
      }
      run {
        val fieldValue = obj.displayProperties
        if (fieldValue != null) {
          jsonGen.writeFieldName("displayProperties")
          // The nested definition is always written as its own object, whatever this call's
          // wrapInObject value.
          BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, fieldValue, true)
        }
      }

      run {
        val fieldValue = obj.whiteIconImagePath
        if (fieldValue != null) {
          jsonGen.writeFieldName("whiteIconImagePath")
          jsonGen.writeString(fieldValue)
        }
      }

      run {
        val fieldValue = obj.blackIconImagePath
        if (fieldValue != null) {
          jsonGen.writeFieldName("blackIconImagePath")
          jsonGen.writeString(fieldValue)
        }
      }

      run {
        val fieldValue = obj.loadoutCountPerCharacter
        if (fieldValue != null) {
          jsonGen.writeFieldName("loadoutCountPerCharacter")
          jsonGen.writeNumber(fieldValue)
        }
      }

      run {
        val arrayValue = obj.loadoutPreviewFilterOutSocketCategoryHashes
        if (arrayValue != null) {
          jsonGen.writeFieldName("loadoutPreviewFilterOutSocketCategoryHashes")
          // Elements are written as longs. An empty list still writes an empty array, which parses
          // back as an empty list, while a null list is omitted and parses back as null.
          jsonGen.writeStartArray()
          for (value in arrayValue) {
            jsonGen.writeNumber(value.toLong())
          }
          jsonGen.writeEndArray()
        }
      }

      run {
        val arrayValue = obj.loadoutPreviewFilterOutSocketTypeHashes
        if (arrayValue != null) {
          jsonGen.writeFieldName("loadoutPreviewFilterOutSocketTypeHashes")
          jsonGen.writeStartArray()
          for (value in arrayValue) {
            jsonGen.writeNumber(value.toLong())
          }
          jsonGen.writeEndArray()
        }
      }

      run {
        val arrayValue = obj.loadoutNameHashes
        if (arrayValue != null) {
          jsonGen.writeFieldName("loadoutNameHashes")
          jsonGen.writeStartArray()
          for (value in arrayValue) {
            jsonGen.writeNumber(value.toLong())
          }
          jsonGen.writeEndArray()
        }
      }

      run {
        val arrayValue = obj.loadoutIconHashes
        if (arrayValue != null) {
          jsonGen.writeFieldName("loadoutIconHashes")
          jsonGen.writeStartArray()
          for (value in arrayValue) {
            jsonGen.writeNumber(value.toLong())
          }
          jsonGen.writeEndArray()
        }
      }

      run {
        val arrayValue = obj.loadoutColorHashes
        if (arrayValue != null) {
          jsonGen.writeFieldName("loadoutColorHashes")
          jsonGen.writeStartArray()
          for (value in arrayValue) {
            jsonGen.writeNumber(value.toLong())
          }
          jsonGen.writeEndArray()
        }
      }

      run {
        val fieldValue = obj.hash
        if (fieldValue != null) {
          jsonGen.writeFieldName("hash")
          // The hash is written as a JSON number, and parseFromJson reads it back with longValue.
          jsonGen.writeNumber(fieldValue)
        }
      }

      run {
        val fieldValue = obj.index
        if (fieldValue != null) {
          jsonGen.writeFieldName("index")
          jsonGen.writeNumber(fieldValue)
        }
      }

      run {
        val fieldValue = obj.redacted
        if (fieldValue != null) {
          jsonGen.writeFieldName("redacted")
          jsonGen.writeBoolean(fieldValue)
        }
      }

      if (wrapInObject) {
        jsonGen.writeEndObject()
      }
    }

    @Throws(IOException::class)
    public fun parseFromJson(jp: JsonParser) : BnetDestinyLoadoutConstantsDefinition? {
      // The parser must already be on the object's START_OBJECT token. If it is on an array or
      // object start, skipChildren moves past that whole value. On a scalar token skipChildren
      // does nothing, and null is returned either way.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
      var whiteIconImagePath: String? = null
      var blackIconImagePath: String? = null
      var loadoutCountPerCharacter: Int? = null
      // The lists are built as MutableList<Long> and handed to the constructor's List<Number>
      // parameters.
      var loadoutPreviewFilterOutSocketCategoryHashes: MutableList<Long>? = null
      var loadoutPreviewFilterOutSocketTypeHashes: MutableList<Long>? = null
      var loadoutNameHashes: MutableList<Long>? = null
      var loadoutIconHashes: MutableList<Long>? = null
      var loadoutColorHashes: MutableList<Long>? = null
      var hash: Long? = null
      var index: Int? = null
      var redacted: Boolean? = null
      // Each pass reads a FIELD_NAME token, then the second nextToken moves onto that field's
      // value. The loop stops at this object's own END_OBJECT because nested values are consumed
      // or skipped within the pass.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        // Unknown names fall to the empty else branch. A JSON null gives null for a scalar field,
        // and the image paths are HTML-unescaped, so "a&amp;b" becomes "a&b". If a key appears
        // twice, the later value wins.
        when (fieldName) {
          "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
          "whiteIconImagePath" -> whiteIconImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
          "blackIconImagePath" -> blackIconImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
          "loadoutCountPerCharacter" -> loadoutCountPerCharacter = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
          "loadoutPreviewFilterOutSocketCategoryHashes" -> {
            // A fresh list is created before the token is checked. A JSON null or any other
            // non-array value therefore yields an empty list rather than null, and a repeated key
            // replaces the earlier list.
            loadoutPreviewFilterOutSocketCategoryHashes = mutableListOf<Long>()
            if (jp.currentToken == JsonToken.START_ARRAY) {
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                // Null elements are dropped, so [1, null, 2] becomes [1, 2].
                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                if (value != null) {
                  loadoutPreviewFilterOutSocketCategoryHashes!!.add(value)
                }
              }
            }
          }
          "loadoutPreviewFilterOutSocketTypeHashes" -> {
            // Parsed the same way as the category hashes: non-array values give an empty list and
            // null elements are skipped.
            loadoutPreviewFilterOutSocketTypeHashes = mutableListOf<Long>()
            if (jp.currentToken == JsonToken.START_ARRAY) {
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                if (value != null) {
                  loadoutPreviewFilterOutSocketTypeHashes!!.add(value)
                }
              }
            }
          }
          "loadoutNameHashes" -> {
            // Each of the three lists below follows the same rules, an empty list for non-array
            // input and no null elements.
            loadoutNameHashes = mutableListOf<Long>()
            if (jp.currentToken == JsonToken.START_ARRAY) {
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                if (value != null) {
                  loadoutNameHashes!!.add(value)
                }
              }
            }
          }
          "loadoutIconHashes" -> {
            loadoutIconHashes = mutableListOf<Long>()
            if (jp.currentToken == JsonToken.START_ARRAY) {
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                if (value != null) {
                  loadoutIconHashes!!.add(value)
                }
              }
            }
          }
          "loadoutColorHashes" -> {
            loadoutColorHashes = mutableListOf<Long>()
            if (jp.currentToken == JsonToken.START_ARRAY) {
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                if (value != null) {
                  loadoutColorHashes!!.add(value)
                }
              }
            }
          }
          "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
          "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
          "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
          else -> {
          }
        }
        // For a field that was ignored and holds an object or array, this skips to the end of that
        // value. After a scalar, or after an array loop that ended on END_ARRAY, it does nothing.
        jp.skipChildren()
      }
      // Any field missing from the JSON stays at its initial null, so an empty object {} gives an
      // instance whose fields are all null.
      return BnetDestinyLoadoutConstantsDefinition(
          displayProperties,
          whiteIconImagePath,
          blackIconImagePath,
          loadoutCountPerCharacter,
          loadoutPreviewFilterOutSocketCategoryHashes,
          loadoutPreviewFilterOutSocketTypeHashes,
          loadoutNameHashes,
          loadoutIconHashes,
          loadoutColorHashes,
          hash,
          index,
          redacted
      )
    }
  }
}
