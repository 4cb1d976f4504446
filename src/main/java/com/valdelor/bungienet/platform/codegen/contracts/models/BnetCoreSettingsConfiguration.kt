/*
 * Models one settings configuration as a set of read-only, nullable properties and converts it to
 * and from JSON with a Jackson streaming generator and parser, both created from
 * JsonFactoryHolder.APP_FACTORY. Reading enters at parseFromJson(String) or DESERIALIZER, and both
 * funnel into parseFromJson(JsonParser), which walks the object's keys and hands nested values to
 * the parsers of BnetCoreSetting, BnetCoreSystem, BnetDestiny2CoreSettings and BnetEmailSettings.
 * Writing enters at serializeToJson(obj), which drives serializeToJson(jg, obj, isRootCall) and
 * calls the same nested types' serializers. toString reuses the serializer, while equals and
 * hashCode cover all 22 properties, and the hash is cached in m_hashCode after its first
 * computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetEmailSettings
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A null property means its key was absent from the parsed JSON, or, for the single-value
 * properties, was an explicit null; a list or map whose key was present is never null after
 * parsing, only possibly empty.
 */
class BnetCoreSettingsConfiguration(
    val environment: String?,
    val systems: Map<String, BnetCoreSystem>?,
    val ignoreReasons: List<BnetCoreSetting>?,
    val forumCategories: List<BnetCoreSetting>?,
    val groupAvatars: List<BnetCoreSetting>?,
    val defaultGroupTheme: BnetCoreSetting?,
    val destinyMembershipTypes: List<BnetCoreSetting>?,
    val recruitmentPlatformTags: List<BnetCoreSetting>?,
    val recruitmentMiscTags: List<BnetCoreSetting>?,
    val recruitmentActivities: List<BnetCoreSetting>?,
    val userContentLocales: List<BnetCoreSetting>?,
    val systemContentLocales: List<BnetCoreSetting>?,
    val clanBannerDecals: List<BnetCoreSetting>?,
    val clanBannerDecalColors: List<BnetCoreSetting>?,
    val clanBannerGonfalons: List<BnetCoreSetting>?,
    val clanBannerGonfalonColors: List<BnetCoreSetting>?,
    val clanBannerGonfalonDetails: List<BnetCoreSetting>?,
    val clanBannerGonfalonDetailColors: List<BnetCoreSetting>?,
    val clanBannerStandards: List<BnetCoreSetting>?,
    val destiny2CoreSettings: BnetDestiny2CoreSettings?,
    val emailSettings: BnetEmailSettings?,
    val fireteamActivities: List<BnetCoreSetting>?,
) : BnetDataModel() {

    /**
     * Returns the JSON text rather than a field dump. Any exception during serialization is logged
     * and turned into an empty string. Even an all-null instance serializes to {}, so an empty
     * result only ever comes from the failure path.
     */
    override fun toString(): String {
        var json: String? = null

        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            // Only the tag and the fixed message are logged; the exception object is not passed
            // on, so its details are lost.
            Logger.w("BnetCoreSettingsConfigu", "Failed to serialize ")
        }

        return json ?: ""
    }

    override fun hashCode(): Int {
        // Returns m_hashCode when it is already set, and otherwise folds every property into a
        // HashCodeBuilder and stores the result. The builder starts at 95 and, for each append,
        // computes total * 11 + hash of the value, where null adds 0. With all properties null,
        // only the five direct appends remain (environment, systems, defaultGroupTheme,
        // destiny2CoreSettings, emailSettings), giving 95 * 11^5 = 15299845.
        return m_hashCode ?: HashCodeBuilder(95, 11)
            .append(environment)
            .append(systems)
            .apply {
                // Lists are appended element by element, so a null list and an empty list both add
                // nothing. Order matters, as it does in the List equality used by equals: [a, b]
                // and [b, a] hash differently.
                ignoreReasons?.forEach {
                    append(it)
                }
            }
            .apply {
                forumCategories?.forEach {
                    append(it)
                }
            }
            .apply {
                groupAvatars?.forEach {
                    append(it)
                }
            }
            .append(defaultGroupTheme)
            .apply {
                destinyMembershipTypes?.forEach {
                    append(it)
                }
            }
            .apply {
                recruitmentPlatformTags?.forEach {
                    append(it)
                }
            }
            .apply {
                recruitmentMiscTags?.forEach {
                    append(it)
                }
            }
            .apply {
                recruitmentActivities?.forEach {
                    append(it)
                }
            }
            .apply {
                userContentLocales?.forEach {
                    append(it)
                }
            }
            .apply {
                systemContentLocales?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerDecals?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerDecalColors?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerGonfalons?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerGonfalonColors?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerGonfalonDetails?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerGonfalonDetailColors?.forEach {
                    append(it)
                }
            }
            .apply {
                clanBannerStandards?.forEach {
                    append(it)
                }
            }
            .append(destiny2CoreSettings)
            .append(emailSettings)
            .apply {
                // After this last list the result is stored in m_hashCode, and later calls return
                // it unchanged. The cache is not refreshed if the contents of a held list or map
                // change afterwards.
                fireteamActivities?.forEach {
                    append(it)
                }
            }
            .toHashCode().also { m_hashCode = it }
    }

    /**
     * Two instances are equal only when they have exactly the same runtime class and every
     * property compares equal. Lists and the map use their own equals, so list item order counts
     * and map entry order does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass, rather than using an is check, makes an instance of a subclass
        // unequal to this class. A null other also fails here, because other?.javaClass is then
        // null.
        if (this::class.java != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as BnetCoreSettingsConfiguration

        if (environment != other.environment) return false
        if (systems != other.systems) return false
        // A null list and an empty list are unequal here even though they hash the same. This is
        // permitted, since equal hashes do not have to imply equality.
        if (ignoreReasons != other.ignoreReasons) return false
        if (forumCategories != other.forumCategories) return false
        if (groupAvatars != other.groupAvatars) return false
        if (defaultGroupTheme != other.defaultGroupTheme) return false
        if (destinyMembershipTypes != other.destinyMembershipTypes) return false
        if (recruitmentPlatformTags != other.recruitmentPlatformTags) return false
        if (recruitmentMiscTags != other.recruitmentMiscTags) return false
        if (recruitmentActivities != other.recruitmentActivities) return false
        if (userContentLocales != other.userContentLocales) return false
        if (systemContentLocales != other.systemContentLocales) return false
        if (clanBannerDecals != other.clanBannerDecals) return false
        if (clanBannerDecalColors != other.clanBannerDecalColors) return false
        if (clanBannerGonfalons != other.clanBannerGonfalons) return false
        if (clanBannerGonfalonColors != other.clanBannerGonfalonColors) return false
        if (clanBannerGonfalonDetails != other.clanBannerGonfalonDetails) return false
        if (clanBannerGonfalonDetailColors != other.clanBannerGonfalonDetailColors) return false
        if (clanBannerStandards != other.clanBannerStandards) return false
        if (destiny2CoreSettings != other.destiny2CoreSettings) return false
        if (emailSettings != other.emailSettings) return false
        if (fireteamActivities != other.fireteamActivities) return false

        // This line is reached only when all 22 properties match.
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson(JsonParser) so that any exception, including an IOException from a
         * malformed stream, becomes a null result instead of propagating. The parser passed in
         * must already be positioned on the object's START_OBJECT token.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                // A null here looks the same to the caller as a non-object value, which
                // parseFromJson also maps to null.
                null
            }
        }

        /**
         * Builds the complete JSON text for obj by writing into a StringWriter through a generator
         * from APP_FACTORY.
         */
        fun serializeToJson(obj: BnetCoreSettingsConfiguration): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Passing true makes the inner method write the enclosing braces itself.
            serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffered output into sw; reading sw before this step
            // could return truncated text.
            jg.close()
            return sw.toString()
        }

        /**
         * Writes the non-null properties of obj in a fixed order. When isRootCall is true, the
         * properties are wrapped in their own braces. When it is false, the caller must already
         * have opened an object, and the properties are written straight into it. Null properties
         * are left out entirely instead of being written as null, so parsing the output produces
         * null for them again.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetCoreSettingsConfiguration, isRootCall: Boolean) {
            if (isRootCall) jg.writeStartObject()

            obj.environment?.let { value ->
                jg.writeFieldName("environment")
                jg.writeString(value)
            }
            // systems becomes a JSON object whose keys are the map keys, in the map's iteration
            // order. Each value is written as a nested object by BnetCoreSystem.
            obj.systems?.let { value ->
                jg.writeFieldName("systems")
                jg.writeStartObject()
                for ((key1, value1) in value) {
                    jg.writeFieldName(key1)
                    // Passing true lets each value open and close its own object; with false, its
                    // fields would follow the key without braces and the output would not be valid
                    // JSON.
                    BnetCoreSystem.serializeToJson(jg, value1, true)
                }
                jg.writeEndObject()
            }
            // Each list becomes an array even when it is empty, so an empty list writes
            // "ignoreReasons":[] while a null list writes nothing. Every item is serialized as its
            // own object. All the list properties below follow this pattern.
            obj.ignoreReasons?.let { value ->
                jg.writeFieldName("ignoreReasons")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.forumCategories?.let { value ->
                jg.writeFieldName("forumCategories")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.groupAvatars?.let { value ->
                jg.writeFieldName("groupAvatars")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            // Single-object properties are written directly after their key, with no array around
            // them.
            obj.defaultGroupTheme?.let { value ->
                jg.writeFieldName("defaultGroupTheme")
                BnetCoreSetting.serializeToJson(jg, value, true)
            }
            obj.destinyMembershipTypes?.let { value ->
                jg.writeFieldName("destinyMembershipTypes")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.recruitmentPlatformTags?.let { value ->
                jg.writeFieldName("recruitmentPlatformTags")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.recruitmentMiscTags?.let { value ->
                jg.writeFieldName("recruitmentMiscTags")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.recruitmentActivities?.let { value ->
                jg.writeFieldName("recruitmentActivities")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.userContentLocales?.let { value ->
                jg.writeFieldName("userContentLocales")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.systemContentLocales?.let { value ->
                jg.writeFieldName("systemContentLocales")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerDecals?.let { value ->
                jg.writeFieldName("clanBannerDecals")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerDecalColors?.let { value ->
                jg.writeFieldName("clanBannerDecalColors")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerGonfalons?.let { value ->
                jg.writeFieldName("clanBannerGonfalons")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerGonfalonColors?.let { value ->
                jg.writeFieldName("clanBannerGonfalonColors")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerGonfalonDetails?.let { value ->
                jg.writeFieldName("clanBannerGonfalonDetails")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerGonfalonDetailColors?.let { value ->
                jg.writeFieldName("clanBannerGonfalonDetailColors")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            obj.clanBannerStandards?.let { value ->
                jg.writeFieldName("clanBannerStandards")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }
            // Nested settings objects delegate to their own serializers, which also open and close
            // their own braces.
            obj.destiny2CoreSettings?.let { value ->
                jg.writeFieldName("destiny2CoreSettings")
                BnetDestiny2CoreSettings.serializeToJson(jg, value, true)
            }
            obj.emailSettings?.let { value ->
                jg.writeFieldName("emailSettings")
                BnetEmailSettings.serializeToJson(jg, value, true)
            }
            obj.fireteamActivities?.let { value ->
                jg.writeFieldName("fireteamActivities")
                jg.writeStartArray()
                for (item in value) {
                    BnetCoreSetting.serializeToJson(jg, item, true)
                }
                jg.writeEndArray()
            }

            // Closes the braces only when this call opened them, so the start and end stay
            // balanced in both modes.
            if (isRootCall) jg.writeEndObject()
        }

        /**
         * Parses a complete JSON text. Any failure, whether from malformed input or from the
         * parsing below, yields null. An empty string produces no first token, so the START_OBJECT
         * check in parseFromJson(jp) fails and null is returned.
         */
        @JvmStatic
        fun parseFromJson(jsonStr: String): BnetCoreSettingsConfiguration? {
            return try {
                val jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr)
                // Moves onto the first token, which parseFromJson(jp) requires to be START_OBJECT.
                // Without this step the current token would still be null, and every input would
                // return null.
                jp.nextToken()
                parseFromJson(jp)
            } catch (e: Exception) {
                // Because the exception is swallowed, a truncated object and a non-object input
                // such as [1] both come back as null.
                null
            }
        }

        /**
         * Reads one JSON object, starting at the parser's current START_OBJECT token. Keys may
         * arrive in any order, unknown keys are skipped, and absent keys leave their properties
         * null. Exceptions from the parser or from nested parsers propagate to the caller.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCoreSettingsConfiguration? {
            // When the current value is not an object, null is returned. Inside a list parse, for
            // example, an element 7 is simply dropped.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // skipChildren moves past a whole array or nested structure and does nothing for a
                // scalar. This leaves the caller's stream positioned on the end of the rejected
                // value, so the caller's next nextToken reads the following item.
                jp.skipChildren()
                return null
            }

            // Values are collected into locals as their keys arrive, and the instance is built
            // once after the closing brace.
            var environment: String? = null
            var systems: MutableMap<String, BnetCoreSystem>? = null
            var ignoreReasons: MutableList<BnetCoreSetting>? = null
            var forumCategories: MutableList<BnetCoreSetting>? = null
            var groupAvatars: MutableList<BnetCoreSetting>? = null
            var defaultGroupTheme: BnetCoreSetting? = null
            var destinyMembershipTypes: MutableList<BnetCoreSetting>? = null
            var recruitmentPlatformTags: MutableList<BnetCoreSetting>? = null
            var recruitmentMiscTags: MutableList<BnetCoreSetting>? = null
            var recruitmentActivities: MutableList<BnetCoreSetting>? = null
            var userContentLocales: MutableList<BnetCoreSetting>? = null
            var systemContentLocales: MutableList<BnetCoreSetting>? = null
            var clanBannerDecals: MutableList<BnetCoreSetting>? = null
            var clanBannerDecalColors: MutableList<BnetCoreSetting>? = null
            var clanBannerGonfalons: MutableList<BnetCoreSetting>? = null
            var clanBannerGonfalonColors: MutableList<BnetCoreSetting>? = null
            var clanBannerGonfalonDetails: MutableList<BnetCoreSetting>? = null
            var clanBannerGonfalonDetailColors: MutableList<BnetCoreSetting>? = null
            var clanBannerStandards: MutableList<BnetCoreSetting>? = null
            var destiny2CoreSettings: BnetDestiny2CoreSettings? = null
            var emailSettings: BnetEmailSettings? = null
            var fireteamActivities: MutableList<BnetCoreSetting>? = null

            // Each pass handles one key. nextToken lands either on a FIELD_NAME or on the
            // END_OBJECT that ends the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // Strings are HTML-unescaped on read, but serializeToJson writes them unchanged.
                // So an environment of "a&amp;b" reads as "a&b" and then writes back as "a&b". A
                // non-string scalar is taken by its text, so 5 becomes "5".
                if (fieldName != null) when (fieldName) {
                    "environment" -> environment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "systems" -> {
                        // The map is created as soon as the key is seen, so "systems": null or
                        // "systems": 5 yields an empty map, not null. A repeated "systems" key
                        // replaces any map built from an earlier occurrence.
                        systems = mutableMapOf()
                        // A value that is not an object leaves the map empty, and skipChildren
                        // below steps over the value if it is an array.
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Each key in the nested object is HTML-unescaped in the same way
                                // as string values, so a key written as a&amp;b is stored as a&b.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                // The parser is moved onto the entry's value before it is read. An
                                // explicit null, or a value that BnetCoreSystem.parseFromJson
                                // returns null for, leaves value null.
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSystem.parseFromJson(jp)
                                // Entries with a null value are dropped. For duplicate keys, the
                                // later entry replaces the earlier one, because the map put
                                // overwrites.
                                if (key != null && value != null) systems[key] = value
                            }
                        }
                    }
                    "ignoreReasons" -> {
                        // Every list property follows this pattern. The list exists once its key
                        // is present, so "ignoreReasons": null gives an empty list, and
                        // serializeToJson then writes [] where the input had null.
                        ignoreReasons = mutableListOf()
                        // A value that is not an array leaves the list empty; if that value is an
                        // object, skipChildren below jumps over it.
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Each element is parsed from its first token. A null element, or
                                // one that BnetCoreSetting.parseFromJson returns null for,
                                // produces null here.
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                // Dropped elements leave no gap, so [null, {...}] yields a
                                // one-item list. Element order otherwise follows the input.
                                if (value != null) ignoreReasons.add(value)
                            }
                        }
                    }
                    "forumCategories" -> {
                        forumCategories = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) forumCategories.add(value)
                            }
                        }
                    }
                    "groupAvatars" -> {
                        groupAvatars = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) groupAvatars.add(value)
                            }
                        }
                    }
                    "defaultGroupTheme" -> defaultGroupTheme = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                    "destinyMembershipTypes" -> {
                        destinyMembershipTypes = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) destinyMembershipTypes.add(value)
                            }
                        }
                    }
                    "recruitmentPlatformTags" -> {
                        recruitmentPlatformTags = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) recruitmentPlatformTags.add(value)
                            }
                        }
                    }
                    "recruitmentMiscTags" -> {
                        recruitmentMiscTags = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) recruitmentMiscTags.add(value)
                            }
                        }
                    }
                    "recruitmentActivities" -> {
                        recruitmentActivities = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) recruitmentActivities.add(value)
                            }
                        }
                    }
                    "userContentLocales" -> {
                        userContentLocales = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) userContentLocales.add(value)
                            }
                        }
                    }
                    "systemContentLocales" -> {
                        systemContentLocales = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) systemContentLocales.add(value)
                            }
                        }
                    }
                    "clanBannerDecals" -> {
                        clanBannerDecals = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerDecals.add(value)
                            }
                        }
                    }
                    "clanBannerDecalColors" -> {
                        clanBannerDecalColors = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerDecalColors.add(value)
                            }
                        }
                    }
                    "clanBannerGonfalons" -> {
                        clanBannerGonfalons = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerGonfalons.add(value)
                            }
                        }
                    }
                    "clanBannerGonfalonColors" -> {
                        clanBannerGonfalonColors = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerGonfalonColors.add(value)
                            }
                        }
                    }
                    "clanBannerGonfalonDetails" -> {
                        clanBannerGonfalonDetails = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerGonfalonDetails.add(value)
                            }
                        }
                    }
                    "clanBannerGonfalonDetailColors" -> {
                        clanBannerGonfalonDetailColors = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerGonfalonDetailColors.add(value)
                            }
                        }
                    }
                    "clanBannerStandards" -> {
                        clanBannerStandards = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) clanBannerStandards.add(value)
                            }
                        }
                    }
                    "destiny2CoreSettings" -> destiny2CoreSettings = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestiny2CoreSettings.parseFromJson(jp)
                    "emailSettings" -> emailSettings = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEmailSettings.parseFromJson(jp)
                    "fireteamActivities" -> {
                        // As with the other lists, a second fireteamActivities key starts a fresh
                        // list and discards the items read from the first one.
                        fireteamActivities = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetCoreSetting.parseFromJson(jp)
                                if (value != null) fireteamActivities.add(value)
                            }
                        }
                    }
                }
                // After each value, skipChildren jumps over any object or array that the branch
                // above did not consume, such as the value of an unknown key or a list key given
                // an object. When the parser already sits on an END token or a scalar,
                // skipChildren does nothing. This keeps the loop's next nextToken landing on the
                // following key.
                jp.skipChildren()
            }

            // The lists and the map built above are passed in as they are, so the instance exposes
            // these MutableList and MutableMap objects through its read-only List and Map
            // properties.
            return BnetCoreSettingsConfiguration(
                environment = environment,
                systems = systems,
                ignoreReasons = ignoreReasons,
                forumCategories = forumCategories,
                groupAvatars = groupAvatars,
                defaultGroupTheme = defaultGroupTheme,
                destinyMembershipTypes = destinyMembershipTypes,
                recruitmentPlatformTags = recruitmentPlatformTags,
                recruitmentMiscTags = recruitmentMiscTags,
                recruitmentActivities = recruitmentActivities,
                userContentLocales = userContentLocales,
                systemContentLocales = systemContentLocales,
                clanBannerDecals = clanBannerDecals,
                clanBannerDecalColors = clanBannerDecalColors,
                clanBannerGonfalons = clanBannerGonfalons,
                clanBannerGonfalonColors = clanBannerGonfalonColors,
                clanBannerGonfalonDetails = clanBannerGonfalonDetails,
                clanBannerGonfalonDetailColors = clanBannerGonfalonDetailColors,
                clanBannerStandards = clanBannerStandards,
                destiny2CoreSettings = destiny2CoreSettings,
                emailSettings = emailSettings,
                fireteamActivities = fireteamActivities
            )
        }
    }

}
