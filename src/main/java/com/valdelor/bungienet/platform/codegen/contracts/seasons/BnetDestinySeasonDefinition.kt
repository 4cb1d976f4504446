/*
 * Holds one season definition and converts it to and from JSON with Jackson's streaming generator
 * and parser. The companion's parseFromJson reads an object field by field into locals, then
 * builds an instance; serializeToJson writes back only the non-null fields. Nested display, pass,
 * act and preview values are handed to their own types' serializeToJson and parseFromJson.
 * hashCode and equals cover every property, including hash, index and redacted from the base
 * constructor, and the hash code is cached after the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * All properties are nullable. A field missing from the JSON or given as JSON null stays null
 * here, and serializeToJson leaves it out of the output.
 */
class BnetDestinySeasonDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val backgroundImagePath: String?,
        val seasonNumber: Int?,
        val startDate: DateTime?,
        val endDate: DateTime?,
        val seasonPassHash: Long?,
        val seasonPassList: List<BnetDestinySeasonPassReference>?,
        val seasonPassProgressionHash: Long?,
        val artifactItemHash: Long?,
        val sealPresentationNodeHash: Long?,
        val acts: List<BnetDestinySeasonActDefinition>?,
        val seasonalChallengesPresentationNodeHash: Long?,
        val preview: BnetDestinySeasonPreviewDefinition?,

        hash:Long?,
        index:Int?,
        redacted:Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        try {
            // Produces the same compact JSON as the companion serializer, so printing an instance
            // shows every non-null field.
            return serializeToJson(this)
        } catch (ex: Exception) {
            // Any serialization failure is logged and turned into an empty string, so toString
            // itself never throws.
            Logger.w("BnetDestinySeasonDefini", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        // m_hashCode holds the result of the first full computation and is returned on later
        // calls, so the builder only runs once per instance.
        val hashcode = m_hashCode
        if (hashcode == null) {
            // Both builder arguments are odd, as HashCodeBuilder requires. A null append
            // multiplies the running total by 49. With every field null and both lists null, the
            // result is 7 times 49 to the 14th power, wrapped to Int.
            val builder = HashCodeBuilder(7, 49)

            builder.append(displayProperties)
            builder.append(backgroundImagePath)
            builder.append(seasonNumber)
            builder.append(startDate)
            builder.append(endDate)
            builder.append(seasonPassHash)
            // List elements are appended one by one, so a null list and an empty list add nothing
            // and give the same hash code.
            if (seasonPassList != null) for (obj in seasonPassList) {
                builder.append(obj)
            }
            builder.append(seasonPassProgressionHash)
            builder.append(artifactItemHash)
            builder.append(sealPresentationNodeHash)
            if (acts != null) for (obj in acts) {
                builder.append(obj)
            }
            builder.append(seasonalChallengesPresentationNodeHash)
            builder.append(preview)
            // hash, index and redacted come from the base class and are included, so two seasons
            // that differ only in hash get different codes.
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)

            // The built value is stored before it is returned, which is what lets the next call
            // take the cached branch.
            return builder.build().also {
                m_hashCode = it
            }
        }
        return hashcode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The exact runtime class is compared, so an instance of a subclass is never equal to a
        // plain BnetDestinySeasonDefinition.
        if (javaClass != other?.javaClass) {
            return false
        }

        // This smart cast is valid only because the class check above has already ruled out null
        // and other types.
        other as BnetDestinySeasonDefinition

        if (displayProperties != other.displayProperties) {
            return false
        }

        if (backgroundImagePath != other.backgroundImagePath) {
            return false
        }

        if (seasonNumber != other.seasonNumber) {
            return false
        }

        if (startDate != other.startDate) {
            return false
        }

        if (endDate != other.endDate) {
            return false
        }

        if (seasonPassHash != other.seasonPassHash) {
            return false
        }

        // List inequality compares size and then elements in order, so the same passes in a
        // different order make two definitions unequal.
        if (seasonPassList != other.seasonPassList) {
            return false
        }

        if (seasonPassProgressionHash != other.seasonPassProgressionHash) {
            return false
        }

        if (artifactItemHash != other.artifactItemHash) {
            return false
        }

        if (sealPresentationNodeHash != other.sealPresentationNodeHash) {
            return false
        }

        if (acts != other.acts) {
            return false
        }

        if (seasonalChallengesPresentationNodeHash != other.seasonalChallengesPresentationNodeHash) {
            return false
        }

        if (preview != other.preview) {
            return false
        }

        // The base-class fields are compared last, after all season-specific fields match.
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
         * This overload creates a generator over a StringWriter, writes the full object with
         * braces, and closes the generator so buffered output reaches the writer before it is
         * read.
         */
        fun serializeToJson(obj: BnetDestinySeasonDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinySeasonDefinition.serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Passing false for writeStartAndEnd writes only the field entries, so a caller can put
         * them inside an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySeasonDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Each property is written only when non-null. Null values are omitted rather than
            // written as JSON null, and parseFromJson reads an absent field back as null.
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }
            if (obj.backgroundImagePath != null) {
                generator.writeFieldName("backgroundImagePath")
                generator.writeString(obj.backgroundImagePath)
            }
            if (obj.seasonNumber != null) {
                generator.writeFieldName("seasonNumber")
                generator.writeNumber(obj.seasonNumber)
            }
            if (obj.startDate != null) {
                generator.writeFieldName("startDate")
                // Dates are written with DateTime.toString(), and parseFromJson reads them back
                // through the DateTime(String) constructor.
                generator.writeString(obj.startDate.toString())
            }
            if (obj.endDate != null) {
                generator.writeFieldName("endDate")
                generator.writeString(obj.endDate.toString())
            }
            if (obj.seasonPassHash != null) {
                generator.writeFieldName("seasonPassHash")
                generator.writeNumber(obj.seasonPassHash)
            }
            // An empty list is still written as [], so it stays distinct from a null list, which
            // is left out.
            if (obj.seasonPassList != null) {
                generator.writeFieldName("seasonPassList")
                generator.writeStartArray()
                for (i in obj.seasonPassList) {
                    BnetDestinySeasonPassReference.serializeToJson(generator, i, true)
                }
                generator.writeEndArray()
            }
            if (obj.seasonPassProgressionHash != null) {
                generator.writeFieldName("seasonPassProgressionHash")
                generator.writeNumber(obj.seasonPassProgressionHash)
            }
            if (obj.artifactItemHash != null) {
                generator.writeFieldName("artifactItemHash")
                generator.writeNumber(obj.artifactItemHash)
            }
            if (obj.sealPresentationNodeHash != null) {
                generator.writeFieldName("sealPresentationNodeHash")
                generator.writeNumber(obj.sealPresentationNodeHash)
            }
            if (obj.acts != null) {
                generator.writeFieldName("acts")
                generator.writeStartArray()
                for (i in obj.acts) {
                    BnetDestinySeasonActDefinition.serializeToJson(generator, i, true)
                }
                generator.writeEndArray()
            }
            if (obj.seasonalChallengesPresentationNodeHash != null) {
                generator.writeFieldName("seasonalChallengesPresentationNodeHash")
                generator.writeNumber(obj.seasonalChallengesPresentationNodeHash)
            }
            if (obj.preview != null) {
                generator.writeFieldName("preview")
                BnetDestinySeasonPreviewDefinition.serializeToJson(generator, obj.preview, true)
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any exception, including parse errors from malformed values,
         * gives null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try {
            parseFromJson(jp)
        } catch (ex: Exception) {
            null
        } }

        /**
         * Precondition: the parser's current token must be the START_OBJECT of this season. If it
         * is not, the value is skipped and null is returned. On success the parser is left on the
         * matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonDefinition? {
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var backgroundImagePath: String? = null
            var seasonNumber: Int? = null
            var startDate: DateTime? = null
            var endDate: DateTime? = null
            var seasonPassHash: Long? = null
            var seasonPassList: ArrayList<BnetDestinySeasonPassReference>? = null
            var seasonPassProgressionHash: Long? = null
            var artifactItemHash: Long? = null
            var sealPresentationNodeHash: Long? = null
            var acts: ArrayList<BnetDestinySeasonActDefinition>? = null
            var seasonalChallengesPresentationNodeHash: Long? = null
            var preview: BnetDestinySeasonPreviewDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // A non-object value, such as a JSON null or a number in place of the season, is
            // skipped whole, so the caller's parser stays aligned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a FIELD_NAME. The loop ends on the END_OBJECT that closes this
            // object, because nested values are fully consumed before the next pass.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this call, currentToken is the field's value, which the when branches test
                // for VALUE_NULL.
                jp.nextToken() // move to value, or START_OBJECT or START_ARRAY

                // Without a name there is nothing to match, so the value is skipped whole.
                if (fieldName == null) {
                    // skip ahead any field content we're not interested in; ignore result (which is
                    // JsonToken): they are not exposed.
                    jp.skipChildren()
                    continue
                }

                // If a field appears twice, the later value overwrites the earlier one. Unknown
                // names fall to the empty else branch and are skipped below. Number accessors such
                // as intValue throw on a non-numeric token, and that exception leaves this method.
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "backgroundImagePath" -> backgroundImagePath = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "seasonNumber" -> seasonNumber = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "startDate" -> startDate = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "endDate" -> endDate = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "seasonPassHash" -> seasonPassHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "seasonPassList" -> {
                        // The list is created before the token is checked, so "seasonPassList":
                        // null or any non-array value gives an empty list, not null.
                        seasonPassList = ArrayList<BnetDestinySeasonPassReference>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // JSON null elements, and elements whose own parse returns null,
                                // are dropped. For example, [null, {...}] yields a one-element
                                // list.
                                val valueObject = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinySeasonPassReference.parseFromJson(jp)
                                valueObject?.let { seasonPassList!!.add(it) }
                            }
                        }
                    }
                    "seasonPassProgressionHash" -> seasonPassProgressionHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "artifactItemHash" -> artifactItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "sealPresentationNodeHash" -> sealPresentationNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "acts" -> {
                        // Same rules as seasonPassList: a non-array value gives an empty list, and
                        // null entries are left out, so the list size can be smaller than the JSON
                        // array.
                        acts = ArrayList<BnetDestinySeasonActDefinition>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val valueObject = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinySeasonActDefinition.parseFromJson(jp)
                                valueObject?.let { acts!!.add(it) }
                            }
                        }
                    }
                    "seasonalChallengesPresentationNodeHash" -> seasonalChallengesPresentationNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "preview" -> preview = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinySeasonPreviewDefinition.parseFromJson(jp)
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {
                    }
                }

                // skip ahead any field content we're not interested in; ignore result (which is
                // JsonToken): they are not exposed.
                jp.skipChildren()
            }

            // Positional arguments must follow the constructor order, with the base-class hash,
            // index and redacted last. A reorder there that keeps the types would silently swap
            // values.
            return BnetDestinySeasonDefinition(
                            displayProperties,
                            backgroundImagePath,
                            seasonNumber,
                            startDate,
                            endDate,
                            seasonPassHash,
                            seasonPassList,
                            seasonPassProgressionHash,
                            artifactItemHash,
                            sealPresentationNodeHash,
                            acts,
                            seasonalChallengesPresentationNodeHash,
                            preview,
                            hash,
                            index,
                            redacted)
        }
    }
}
