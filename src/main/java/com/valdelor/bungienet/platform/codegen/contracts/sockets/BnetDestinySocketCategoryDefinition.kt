package com.valdelor.bungienet.platform.codegen.contracts.sockets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketCategoryStyle
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A Socket Category is a simple non-gameplay object that simply categorizes a Socket for the purposes of display in the
 * UI. It simply identifies the category and the sort order of the category, relative to other categories, and provides a
 * string type identifier for your own UI to display the socket related to the categori in.
 */
class BnetDestinySocketCategoryDefinition(
    /**
     * The localizable title/subtitle of the Socket Category.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    /**
     * This string identifier represents a category that can be associated with socket definitions.
     */
    val uiCategoryStyle: Long?,
    /**
     * The "category style" is a value that indicates what category that sockets in this category goes into. This doesn't
     * always match one-for-one (though it often does) to the uiCategoryStyle. Regardless: use this as the identifier of what
     * type of socket this is.
     */
    val categoryStyle: BnetDestinySocketCategoryStyle?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns a string representation of the object. In general, the
     * `toString` method returns a string that
     * "textually represents" this object. The result should
     * be a concise but informative representation that is easy for a
     * person to read.
     * It is recommended that all subclasses override this method.
     *
     *
     * The `toString` method for class `Object`
     * returns a string consisting of the name of the class of which the
     * object is an instance, the at-sign character `` `@` ``, and
     * the unsigned hexadecimal representation of the hash code of the
     * object. In other words, this method returns a string equal to the
     * value of:
     * <blockquote>
     * `getClass().getName() + '@' + Integer.toHexString(hashCode())`
    </blockquote> *
     *
     * @return a string representation of the object.
     */
    override fun toString(): String {
        // toString never throws; if serialization fails it logs a warning and returns an empty
        // string.
        var serialized: String? = ""
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySocketCatego", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hash tables such as those provided by
     * [java.util.HashMap].
     *
     * @return a hash code value for this object.
     * @see Object.equals
     * @see System.identityHashCode
     */
    override fun hashCode(): Int {
        // Computed on the first call and cached in m_hashCode; every later call returns the cached
        // value without reading the fields again.
        if (m_hashCode == null) {
            // HashCodeBuilder requires both numbers to be odd and non-zero, otherwise it throws
            // IllegalArgumentException.
            val hb = HashCodeBuilder(83, 29)
            hb.append(displayProperties)
            hb.append(uiCategoryStyle)
            // The lambda is only created, never invoked, so categoryStyle does not contribute to the hash
            categoryStyle?.let { { hb.append(it.value) } }
            hb.append(hash)
            hb.append(index)
            hb.append(redacted)
            m_hashCode = hb.build()
        }

        return m_hashCode!!
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * <br></br>
     * The [.equals] method implements an equivalence relation
     * on non-null object references:
     *
     *  * It is *reflexive*: for any non-null reference value
     * `x`, `x.equals(x)` should return
     * `true`.
     *  * It is *symmetric*: for any non-null reference values
     * `x` and `y`, `x.equals(y)`
     * should return `true` if and only if
     * `y.equals(x)` returns `true`.
     *  * It is *transitive*: for any non-null reference values
     * `x`, `y`, and `z`, if
     * `x.equals(y)` returns `true` and
     * `y.equals(z)` returns `true`, then
     * `x.equals(z)` should return `true`.
     *  * It is *consistent*: for any non-null reference values
     * `x` and `y`, multiple invocations of
     * `x.equals(y)` consistently return `true`
     * or consistently return `false`, provided no
     * information used in `equals` comparisons on the
     * objects is modified.
     *  * For any non-null reference value `x`,
     * `x.equals(null)` should return `false`.
     *
     * <br></br>
     * The `equals` method for class `Object` implements
     * the most discriminating possible equivalence relation on objects;
     * that is, for any non-null reference values `x` and
     * `y`, this method returns `true` if and only
     * if `x` and `y` refer to the same object
     * (`x == y` has the value `true`).
     * <br></br>
     * Note that it is generally necessary to override the `hashCode`
     * method whenever this method is overridden, so as to maintain the
     * general contract for the `hashCode` method, which states
     * that equal objects must have equal hash codes.
     *
     * @param obj the reference object with which to compare.
     * @return `true` if this object is the same as the obj
     * argument; `false` otherwise.
     * @see .hashCode
     *
     * @see HashMap
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing runtime classes rather than using `is` means an instance of a subclass is
        // never equal to an instance of this class.
        if (obj == null || (this.javaClass != obj.javaClass)) {
            return false
        }

        val other = obj as BnetDestinySocketCategoryDefinition?
        if (displayProperties != other!!.displayProperties) {
            return false
        }
        if (uiCategoryStyle != other.uiCategoryStyle) {
            return false
        }
        if (categoryStyle !== other.categoryStyle) {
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

        fun serializeToJson(obj: BnetDestinySocketCategoryDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the nested call write the enclosing braces, so the result is one
            // complete JSON object.
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return partial JSON.
            gen.close()
            return writer.toString()
        }

        /**
         * Pass writeStartAndEnd as false to write these fields into an object the caller has
         * already opened. Null fields are left out rather than written as JSON null, and the
         * parser treats a missing field the same as null.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinySocketCategoryDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                gen.writeStartObject()
            }

            if (obj.displayProperties != null) {
                gen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, obj.displayProperties, true)
            }
            if (obj.uiCategoryStyle != null) {
                gen.writeFieldName("uiCategoryStyle")
                gen.writeNumber(obj.uiCategoryStyle)
            }
            if (obj.categoryStyle != null) {
                gen.writeFieldName("categoryStyle")
                // The style is written as its numeric value; parseFromJson accepts either a number
                // or a string for this field.
                gen.writeNumber(obj.categoryStyle.value)
            }
            if (obj.hash != null) {
                gen.writeFieldName("hash")
                gen.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                gen.writeFieldName("index")
                gen.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                gen.writeFieldName("redacted")
                gen.writeBoolean(obj.redacted)
            }

            if (writeStartAndEnd) {
                gen.writeEndObject()
            }
        }

        /**
         * Any exception thrown while parsing, such as a number too large for its field, makes the
         * whole object null instead of reaching the caller.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinySocketCategoryDefinition?> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinySocketCategoryDefinition? {
            // The parser must be positioned on the object's START_OBJECT. Any other value is
            // skipped whole and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Fields missing from the JSON stay null. If a key appears twice, the later value
            // wins.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var uiCategoryStyle: Long? = null
            var categoryStyle: BnetDestinySocketCategoryStyle? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so the branches below read the value
                // token.
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)

                        "uiCategoryStyle" -> uiCategoryStyle = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue

                        "categoryStyle" -> categoryStyle = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                            // A numeric style is mapped by its number and any other token by its
                            // text, so both encodings are accepted.
                            BnetDestinySocketCategoryStyle.fromInt(jp.intValue)
                        else {
                            BnetDestinySocketCategoryStyle.fromString(jp.text)
                        }

                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue

                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue

                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                    }
                }

                // For an unknown field whose value is an object or array, this skips the whole
                // subtree so the loop stays at this object's level. For scalars, and for
                // displayProperties, which leaves the parser on its own END_OBJECT, it does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinySocketCategoryDefinition(
                displayProperties,
                uiCategoryStyle,
                categoryStyle,
                hash,
                index,
                redacted
            )
        }
    }
}
