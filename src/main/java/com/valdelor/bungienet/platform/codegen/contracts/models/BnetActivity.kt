/*
 * Holds one activity record whose ten constructor properties are all read-only, and converts it to
 * and from JSON with Jackson's streaming API. parseFromJson reads an object token by token into
 * local variables and then builds the instance through the constructor. The serializeToJson pair
 * writes the non-null properties back out, and toString renders that JSON text. hashCode and
 * equals give value semantics over the properties, with hashCode kept in m_hashCode after its
 * first computation. The private DESERIALIZER wraps parseFromJson so that parse failures become
 * null instead of exceptions.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import android.util.Log
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivityType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every property defaults to null, so a JSON object that lacks a key still yields an instance,
 * with that property left null.
 */
open class BnetActivity (
    val activityId: String? = null,
    val activityType: BnetActivityType? = null,
    val affectedItemId: String? = null,
    val affectedItemType: BnetAffectedItemType? = null,
    val affectedItemDescription: String? = null,
    val creationDate: DateTime? = null,
    val relatedItemId: String? = null,
    val relatedMembershipId: String? = null,
    val applicationId: Int? = null,
    val gameVersion: Int? = null
): BnetDataModel() {

    /**
     * Renders the object as its JSON text through serializeToJson. If writing fails it logs a
     * warning and returns an empty string, so callers never see the IOException.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetActivity.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetActivity", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built only while m_hashCode is null; later calls return the stored value
        // without rebuilding it.
        if (m_hashCode == null) {
            // 97 is the starting value and 95 the multiplier that each appended value is folded in
            // with; null values may be appended.
            val builder = HashCodeBuilder(97, 95)

            builder.append(activityId)
            // The enum fields only build lambdas that are never invoked, so they add nothing to the hash
            activityType?.let { { builder.append(it.value) } }
            builder.append(affectedItemId)
            affectedItemType?.let { { builder.append(it.value) } }
            builder.append(affectedItemDescription)
            builder.append(creationDate)
            builder.append(relatedItemId)
            builder.append(relatedMembershipId)
            builder.append(applicationId)
            builder.append(gameVersion)

            // build() returns the accumulated hash, which is stored before being returned so the
            // next call takes the cached branch.
            val newHashCode = builder.build()
            m_hashCode = newHashCode
            return newHashCode
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means an instance of a subclass never equals a plain
        // BnetActivity, even when every property matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as BnetActivity

        if (activityId != other.activityId) {
            return false
        }

        // Every property is compared with equals, including the two enum properties that do not
        // change the hash; equal objects still get equal hashes, because the hashed properties are
        // a subset of the compared ones.
        if (activityType != other.activityType) {
            return false
        }

        if (affectedItemId != other.affectedItemId) {
            return false
        }

        if (affectedItemType != other.affectedItemType) {
            return false
        }

        if (affectedItemDescription != other.affectedItemDescription) {
            return false
        }

        if (creationDate != other.creationDate) {
            return false
        }

        if (relatedItemId != other.relatedItemId) {
            return false
        }

        if (relatedMembershipId != other.relatedMembershipId) {
            return false
        }

        if (applicationId != other.applicationId) {
            return false
        }

        if (gameVersion != other.gameVersion) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer. An IOException or JSONException is printed
         * and turned into a null result, the same result that a non-object token gives.
         */
        private val DESERIALIZER: ClassDeserializer<BnetActivity> = object : ClassDeserializer<BnetActivity> {

            override fun deserializer(parser: JsonParser): BnetActivity? {
                var result: BnetActivity? = null
                try {
                    result = parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return result
            }

        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetActivity): String {
            // Writes a complete JSON object into an in-memory writer. For example, an activity
            // with only activityId "42" and gameVersion 3 yields
            // {"activityId":"42","gameVersion":3}.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetActivity.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output, so the writer has to be read only
            // after this call.
            generator.close()
            return writer.toString()
        }

        /**
         * Null properties are left out rather than written as JSON null, and the two enum
         * properties are written as their numeric value. With writeStartAndEnd false only the
         * field pairs are written, so a caller can place them inside an object it has already
         * opened and will close itself.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetActivity, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val activityId = obj.activityId
            if (activityId !== null) {
                generator.writeFieldName("activityId")
                generator.writeString(activityId)
            }

            val activityType = obj.activityType
            if (activityType !== null) {
                generator.writeFieldName("activityType")
                generator.writeNumber(activityType.value)
            }

            val affectedItemId = obj.affectedItemId
            if (affectedItemId !== null) {
                generator.writeFieldName("affectedItemId")
                generator.writeString(affectedItemId)
            }

            val affectedItemType = obj.affectedItemType
            if (affectedItemType !== null) {
                generator.writeFieldName("affectedItemType")
                generator.writeNumber(affectedItemType.value)
            }

            val affectedItemDescription = obj.affectedItemDescription
            if (affectedItemDescription !== null) {
                generator.writeFieldName("affectedItemDescription")
                generator.writeString(affectedItemDescription)
            }

            val creationDate = obj.creationDate
            if (creationDate !== null) {
                generator.writeFieldName("creationDate")
                // Joda's DateTime.toString gives ISO-8601 text, which the DateTime(String)
                // constructor used in parseFromJson accepts again.
                generator.writeString(creationDate.toString())
            }

            val relatedItemId = obj.relatedItemId
            if (relatedItemId !== null) {
                generator.writeFieldName("relatedItemId")
                generator.writeString(relatedItemId)
            }

            val relatedMembershipId = obj.relatedMembershipId
            if (relatedMembershipId !== null) {
                generator.writeFieldName("relatedMembershipId")
                generator.writeString(relatedMembershipId)
            }

            val applicationId = obj.applicationId
            if (applicationId !== null) {
                generator.writeFieldName("applicationId")
                generator.writeNumber(applicationId)
            }

            val gameVersion = obj.gameVersion
            if (gameVersion !== null) {
                generator.writeFieldName("gameVersion")
                generator.writeNumber(gameVersion)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT token, and leaves it on the
         * matching END_OBJECT. On any other token that value is skipped, including a whole array,
         * and null is returned.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetActivity? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Parse the contract
            var activityId: String? = null
            var activityType: BnetActivityType? = null
            var affectedItemId: String? = null
            var affectedItemType: BnetAffectedItemType? = null
            var affectedItemDescription: String? = null
            var creationDate: DateTime? = null
            var relatedItemId: String? = null
            var relatedMembershipId: String? = null
            var applicationId: Int? = null
            var gameVersion: Int? = null

            // Each pass moves to a field name and then to its value. Keys that match no branch
            // below are ignored, and when a key repeats, the last value wins.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val currentName = jp.currentName

                // Advances to the value token. Each enum property accepts either a number, read
                // through fromInt, or text, read through fromString. creationDate is parsed from
                // its text by the DateTime constructor, and the two Int properties read the
                // numeric value.
                jp.nextToken()
                // String fields are HTML-unescaped, so "&amp;" arrives as "&". serializeToJson
                // writes them back without re-escaping.
                when (currentName) {
                    "activityId" ->
                        activityId =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "activityType" ->
                        activityType =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetActivityType.fromInt(
                                jp.intValue
                            ) else BnetActivityType.fromString(jp.text)

                    "affectedItemId" ->
                        affectedItemId =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "affectedItemType" ->
                        affectedItemType =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetAffectedItemType.fromInt(
                                jp.intValue
                            ) else BnetAffectedItemType.fromString(jp.text)

                    "affectedItemDescription" ->
                        affectedItemDescription =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "creationDate" ->
                        creationDate =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)

                    "relatedItemId" ->
                        relatedItemId =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "relatedMembershipId" ->
                        relatedMembershipId =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "applicationId" ->
                        applicationId =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue

                    "gameVersion" ->
                        gameVersion =
                            if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue

                }
                // Skips a nested object or array value, for example an unknown key holding
                // {"a":1}, so that the next nextToken lands on the following field name and not
                // inside that value. For a scalar value this does nothing.
                jp.skipChildren()
            }

            // Now call the constructor
            return BnetActivity(
                activityId = activityId,
                activityType = activityType,
                affectedItemId = affectedItemId,
                affectedItemType = affectedItemType,
                affectedItemDescription = affectedItemDescription,
                creationDate = creationDate,
                relatedItemId = relatedItemId,
                relatedMembershipId = relatedMembershipId,
                applicationId = applicationId,
                gameVersion = gameVersion
            )
        }

    }
}
