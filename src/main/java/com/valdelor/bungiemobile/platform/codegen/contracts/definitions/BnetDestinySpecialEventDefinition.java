/*
 * Holds one special-event definition as nullable public fields and converts it to and from JSON
 * with Jackson's streaming API. Reading starts at parseFromJson, which walks the object's keys and
 * hands each value to processSingleField. The Deserializer wraps that call and turns any thrown
 * exception into a null result. Writing goes through the string overload of serializeToJson, which
 * builds a generator over a StringWriter and delegates to the generator overload; that overload
 * emits only non-null fields, and toString reuses the same path. Parsing needs the parser to
 * already sit on the object's START_OBJECT token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinySpecialEventDefinition extends BnetDestinyDefinition {
    public Long eventHash;
    public String eventIdentifier;
    public String backgroundImageWeb;
    public String title;
    public String subtitle;
    public String description;
    public String link;
    public String icon;
    public Boolean showNagMessage;
    public Boolean returnInActivityAdvisor;
    public Long progressionHash;
    public Long vendorHash;
    public Long factionHash;
    public String backgroundImageMobile;
    /**
     * After parsing, bountyHashes and questHashes are null only when their key was absent. They
     * are empty when the value was null or not an array, and they never hold null entries because
     * null elements are dropped.
     */
    public List<Long> bountyHashes;
    public List<Long> questHashes;
    public String friendlyIdentifier;
    /**
     * Filled like the hash lists, but each element is HTML-unescaped text.
     */
    public List<String> recruitmentIds;
    public Long playlistActivityHash;

    /**
     * Shared instance: deserializer keeps no state between calls, so one object serves every
     * parse.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinySpecialEventDefinition> {
        @Override
        public BnetDestinySpecialEventDefinition deserializer(JsonParser jp) {
            BnetDestinySpecialEventDefinition parsed = null;
            try {
                parsed = BnetDestinySpecialEventDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsed;
        }
    }

    @SuppressWarnings("deprecation")
    public static BnetDestinySpecialEventDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinySpecialEventDefinition parsed = null;

        parsed = new BnetDestinySpecialEventDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass moves from a FIELD_NAME token to its value and lets processSingleField read
        // it. The boolean result is ignored, so an unknown key just leaves every field unchanged.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(parsed, fieldName, jp);
            // This only acts when the current token is START_OBJECT or START_ARRAY. It jumps an
            // unknown key's nested value, as in {"extra":{"a":1}}, to its closing token so the
            // next nextToken reads the following key. Handled arrays already end on END_ARRAY and
            // scalars are single tokens, so for them it does nothing.
            jp.skipChildren();
        }
        return parsed;
    }

    /**
     * Reads the value at the parser's current token into the matching field of parsed and returns
     * true, or returns false for an unknown key. Matching is exact and case-sensitive. fieldName
     * must not be null, because a switch on a null String throws NullPointerException. A key that
     * appears twice overwrites the earlier value.
     */
    public static boolean processSingleField(BnetDestinySpecialEventDefinition parsed, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "eventHash": {
                // JSON null gives a null field. A quoted number or any other non-numeric token
                // makes getLongValue throw, which aborts the whole parse and makes the
                // Deserializer return null.
                parsed.eventHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "eventIdentifier": {
                // Strings are HTML-unescaped on read but written back raw by serializeToJson, so a
                // round trip changes them. "&amp;amp;" parses to "&amp;", and parsing that output
                // again gives "&".
                parsed.eventIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "backgroundImageWeb": {
                parsed.backgroundImageWeb = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "title": {
                // getText also accepts numbers and booleans, so {"title": 5} stores the string
                // "5".
                parsed.title = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "subtitle": {
                parsed.subtitle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "description": {
                parsed.description = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "link": {
                parsed.link = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "icon": {
                parsed.icon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "showNagMessage": {
                // getBooleanValue accepts only true and false tokens; a string "true" or a number
                // throws.
                parsed.showNagMessage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                handled = true;
                break;
            }
            case "returnInActivityAdvisor": {
                parsed.returnInActivityAdvisor = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                handled = true;
                break;
            }
            case "progressionHash": {
                parsed.progressionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "vendorHash": {
                parsed.vendorHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "factionHash": {
                parsed.factionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "backgroundImageMobile": {
                parsed.backgroundImageMobile = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "bountyHashes": {
                List<Long> bountyHashes = null;
                // A fresh list replaces any earlier one, so a repeated bountyHashes key keeps only
                // the last array's elements. A value that is not an array, including JSON null,
                // leaves the list empty rather than null. An object value is then skipped by
                // parseFromJson.
                bountyHashes = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Each element is read as a long, so [1, null, 3] yields [1, 3]. A nested
                    // array or object element throws when getLongValue meets its start token.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long bountyHashesTmp = null;
                        bountyHashesTmp = jp.getCurrentToken() ==  JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (bountyHashesTmp != null) {
                            bountyHashes.add(bountyHashesTmp);
                        }
                    }
                }
                parsed.bountyHashes = bountyHashes;
                handled = true;
                break;
            }
            case "questHashes": {
                List<Long> questHashes = null;
                questHashes = new ArrayList<>();
                // Same rules as bountyHashes: [7, null] becomes [7], and a non-array value gives
                // an empty list.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long questHashesTmp = null;
                        questHashesTmp = jp.getCurrentToken() ==  JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (questHashesTmp != null) {
                            questHashes.add(questHashesTmp);
                        }
                    }
                }
                parsed.questHashes = questHashes;
                handled = true;
                break;
            }
            case "friendlyIdentifier": {
                parsed.friendlyIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "recruitmentIds": {
                List<String> recruitmentIds = null;
                recruitmentIds = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        String recruitmentIdsTmp = null;
                        // Elements are unescaped like the single string fields, and a numeric
                        // element such as 12 is kept as the text "12".
                        recruitmentIdsTmp = jp.getCurrentToken() ==  JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        if (recruitmentIdsTmp != null) {
                            recruitmentIds.add(recruitmentIdsTmp);
                        }
                    }
                }
                parsed.recruitmentIds = recruitmentIds;
                handled = true;
                break;
            }
            case "playlistActivityHash": {
                parsed.playlistActivityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "hash": {
                // hash is the field inherited from BnetDestinyDefinition, read from the same JSON
                // object as the event's own keys.
                parsed.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            // Unknown keys land here and return false. Their values are consumed by the
            // skipChildren call in parseFromJson, not here.
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    /**
     * Builds the JSON text in memory. Closing the generator flushes its buffered output into the
     * StringWriter, so reading sw before close could miss the end of the text.
     */
    public static String serializeToJson(BnetDestinySpecialEventDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Writes each non-null field in a fixed order, ending with the inherited hash. With
     * writeStartAndEnd true it produces a complete object. With false it adds the fields to an
     * object the caller has already opened and will close itself. Null fields are left out, so
     * parsing the output leaves them null, the same as if they had been absent.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinySpecialEventDefinition object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.eventHash != null) {
            jg.writeFieldName("eventHash");
            jg.writeNumber(object.eventHash);
        }
        if (object.eventIdentifier != null) {
            jg.writeFieldName("eventIdentifier");
            jg.writeString(object.eventIdentifier);
        }
        if (object.backgroundImageWeb != null) {
            jg.writeFieldName("backgroundImageWeb");
            jg.writeString(object.backgroundImageWeb);
        }
        if (object.title != null) {
            jg.writeFieldName("title");
            jg.writeString(object.title);
        }
        if (object.subtitle != null) {
            jg.writeFieldName("subtitle");
            jg.writeString(object.subtitle);
        }
        if (object.description != null) {
            jg.writeFieldName("description");
            jg.writeString(object.description);
        }
        if (object.link != null) {
            jg.writeFieldName("link");
            jg.writeString(object.link);
        }
        if (object.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(object.icon);
        }
        if (object.showNagMessage != null) {
            jg.writeFieldName("showNagMessage");
            jg.writeBoolean(object.showNagMessage);
        }
        if (object.returnInActivityAdvisor != null) {
            jg.writeFieldName("returnInActivityAdvisor");
            jg.writeBoolean(object.returnInActivityAdvisor);
        }
        if (object.progressionHash != null) {
            jg.writeFieldName("progressionHash");
            jg.writeNumber(object.progressionHash);
        }
        if (object.vendorHash != null) {
            jg.writeFieldName("vendorHash");
            jg.writeNumber(object.vendorHash);
        }
        if (object.factionHash != null) {
            jg.writeFieldName("factionHash");
            jg.writeNumber(object.factionHash);
        }
        if (object.backgroundImageMobile != null) {
            jg.writeFieldName("backgroundImageMobile");
            jg.writeString(object.backgroundImageMobile);
        }
        // A non-null empty list is written as [], which parses back to an empty list, so empty and
        // absent lists stay distinct after a round trip.
        if (object.bountyHashes != null) {
            jg.writeFieldName("bountyHashes");
            jg.writeStartArray();
            for (Long elem : object.bountyHashes) {
                jg.writeNumber(elem);
            }
            jg.writeEndArray();
        }
        if (object.questHashes != null) {
            jg.writeFieldName("questHashes");
            jg.writeStartArray();
            for (Long elem : object.questHashes) {
                jg.writeNumber(elem);
            }
            jg.writeEndArray();
        }
        if (object.friendlyIdentifier != null) {
            jg.writeFieldName("friendlyIdentifier");
            jg.writeString(object.friendlyIdentifier);
        }
        if (object.recruitmentIds != null) {
            jg.writeFieldName("recruitmentIds");
            jg.writeStartArray();
            for (String elem : object.recruitmentIds) {
                jg.writeString(elem);
            }
            jg.writeEndArray();
        }
        if (object.playlistActivityHash != null) {
            jg.writeFieldName("playlistActivityHash");
            jg.writeNumber(object.playlistActivityHash);
        }
        // Written last; this field belongs to the superclass.
        if (object.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(object.hash);
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning if serialization throws, so
        // anything printing this object must allow for null.
        String toRet = null;
        try {
            toRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinySpecialEventDefinition", "Failed to serialize ");
        }
        return toRet;
    }

}
