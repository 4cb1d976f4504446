/*
 * Converts a special-event JSON object to and from a Java instance using Jackson's streaming
 * parser and generator. parseFromJson walks the object's fields and hands each value to
 * processSingleField. That method recurses into the nested types' own parseFromJson for
 * progression, vendor and the two id-keyed quest maps. serializeToJson writes the non-null fields
 * back, delegating to those same nested types. toString and the Deserializer wrap these static
 * methods and turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is a boxed type or a reference, so null marks a value that was absent or JSON null
 * on input, and such a field is left out on output.
 */
public class BnetDestinyAdvisorSpecialEvent extends BnetDataModel {
    public Long eventHash; // int64
    public String eventIdentifier; // string
    public String friendlyIdentifier; // string
    public Boolean active; // bool
    public Map<Long, BnetDestinyQuestStatus> bounties; // map<int64,BnetDestinyQuestStatus>
    public BnetDestinyProgression progression; // BnetDestinyProgression
    public Boolean expirationKnown; // bool
    public DateTime expirationDate; // datetime
    public DateTime startDate; // datetime
    public BnetDestinyCharacterVendor vendor; // BnetDestinyCharacterVendor
    public Boolean showNagMessage; // bool
    public Map<Long, BnetDestinyQuestStatus> quests; // map<int64,BnetDestinyQuestStatus>

    /**
     * Expects the parser to sit on the object's START_OBJECT token and leaves it on the matching
     * END_OBJECT. Any other token, including VALUE_NULL, makes it skip that value and return null.
     * The map and list loops that call it treat a null result as an entry to drop.
     */
    static public BnetDestinyAdvisorSpecialEvent parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorSpecialEvent instance = new BnetDestinyAdvisorSpecialEvent();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads one FIELD_NAME token, then the next call moves onto its value, so
        // processSingleField always starts on the value token.
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            // The boolean result is ignored here. Unknown fields fall to the default case, and
            // their values, even nested objects or arrays, are consumed by the skipChildren that
            // follows.
            processSingleField(instance, fieldName, jp);
            // skip whatever the field handler left unread
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Assigns the one field named by fieldName from the value token the parser is on. It returns
     * false for a name it does not know and leaves the instance untouched. A JSON null sets a
     * scalar or nested field to null. Nested handlers leave the parser on the value's last token,
     * so the caller's skipChildren then does nothing.
     */
    static public boolean processSingleField(BnetDestinyAdvisorSpecialEvent instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "eventHash":
                // getLongValue throws a JsonParseException, which is an IOException, if the token
                // is not numeric, e.g. a quoted "123".
                instance.eventHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                break;

            case "eventIdentifier":
                // Text is HTML-unescaped on read, so "A &amp; B" becomes "A & B". serializeToJson
                // writes the stored text as is, so a parse-then-serialize pass does not bring the
                // entity back.
                instance.eventIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "friendlyIdentifier":
                instance.friendlyIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "active":
                instance.active = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;

            case "bounties": {
                Map<Long, BnetDestinyQuestStatus> map = new HashMap<Long, BnetDestinyQuestStatus>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Map keys arrive as field names, so the text "12345" becomes 12345L. A
                        // key that is not a decimal long makes Long.parseLong throw
                        // NumberFormatException.
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyQuestStatus value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyQuestStatus.parseFromJson(jp);
                        // Null or non-object values are dropped. A repeated key keeps the later
                        // value, since put overwrites.
                        if (key != null && value != null) {
                            map.put(key, value);
                        }
                    }
                }
                // Assigned even when the value was null or not an object, in which case the map is
                // empty rather than null.
                instance.bounties = map;
                break;
            }

            case "progression":
                instance.progression = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgression.parseFromJson(jp);
                break;

            case "expirationKnown":
                instance.expirationKnown = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;

            case "expirationDate":
                // Joda's DateTime constructor parses an ISO-8601 string and throws
                // IllegalArgumentException on other text. serializeToJson writes the value back
                // with toString, which is also ISO-8601.
                instance.expirationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "startDate":
                instance.startDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "vendor":
                instance.vendor = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacterVendor.parseFromJson(jp);
                break;

            case "showNagMessage":
                instance.showNagMessage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;

            // Parsed the same way as bounties: an id-keyed map, empty rather than null when the
            // key is present, with null values dropped.
            case "quests": {
                Map<Long, BnetDestinyQuestStatus> map = new HashMap<Long, BnetDestinyQuestStatus>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyQuestStatus value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyQuestStatus.parseFromJson(jp);
                        if (key != null && value != null) {
                            map.put(key, value);
                        }
                    }
                }
                instance.quests = map;
                break;
            }

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * Closing the generator flushes its buffer into the StringWriter, so the string is read only
     * after close.
     */
    public static String serializeToJson(BnetDestinyAdvisorSpecialEvent object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null field. Passing writeStartEndObject as false omits the surrounding
     * braces, so a caller can add these fields to an object it has already opened. The field order
     * differs from the parse switch, which does not matter because parsing matches by name.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyAdvisorSpecialEvent object, boolean writeStartEndObject) throws IOException {

        if (writeStartEndObject) { jsonGen.writeStartObject(); }
        if (object.eventHash != null) {
            jsonGen.writeFieldName("eventHash");
            jsonGen.writeNumber(object.eventHash);
        }
        if (object.friendlyIdentifier != null) {
            jsonGen.writeFieldName("friendlyIdentifier");
            jsonGen.writeString(object.friendlyIdentifier);
        }
        if (object.eventIdentifier != null) {
            jsonGen.writeFieldName("eventIdentifier");
            jsonGen.writeString(object.eventIdentifier);
        }
        if (object.expirationDate != null) {
            jsonGen.writeFieldName("expirationDate");
            jsonGen.writeString(object.expirationDate.toString());
        }
        if (object.startDate != null) {
            jsonGen.writeFieldName("startDate");
            jsonGen.writeString(object.startDate.toString());
        }
        if (object.expirationKnown != null) {
            jsonGen.writeFieldName("expirationKnown");
            jsonGen.writeBoolean(object.expirationKnown);
        }
        if (object.vendor != null) {
            jsonGen.writeFieldName("vendor");
            BnetDestinyCharacterVendor.serializeToJson(jsonGen, object.vendor, true);
        }
        if (object.progression != null) {
            jsonGen.writeFieldName("progression");
            BnetDestinyProgression.serializeToJson(jsonGen, object.progression, true);
        }
        // Keys are written as decimal strings, the form processSingleField reads back with
        // Long.parseLong. Each value is written as its own nested object.
        if (object.bounties != null) {
            jsonGen.writeFieldName("bounties");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyQuestStatus> entry : object.bounties.entrySet()) {
                jsonGen.writeFieldName(entry.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(jsonGen, entry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (object.quests != null) {
            jsonGen.writeFieldName("quests");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyQuestStatus> entry : object.quests.entrySet()) {
                jsonGen.writeFieldName(entry.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(jsonGen, entry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (object.showNagMessage != null) {
            jsonGen.writeFieldName("showNagMessage");
            jsonGen.writeBoolean(object.showNagMessage);
        }
        if (object.active != null) {
            jsonGen.writeFieldName("active");
            jsonGen.writeBoolean(object.active);
        }
        if (writeStartEndObject) { jsonGen.writeEndObject(); }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws an
     * IOException.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorSpecialEvent", "Failed to serialize ");
        }
        return null;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. It holds no state, so the single
     * DESERIALIZER instance can be shared.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorSpecialEvent> {

        @Override
        public BnetDestinyAdvisorSpecialEvent deserializer(JsonParser jp) {
            // IOException and JSONException are printed and turned into a null result. A
            // non-object input gives the same null, so callers cannot tell the two cases apart.
            try { return BnetDestinyAdvisorSpecialEvent.parseFromJson(jp); } catch (IOException e) { e.printStackTrace(); } catch (JSONException e) { e.printStackTrace(); }
            return null;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
