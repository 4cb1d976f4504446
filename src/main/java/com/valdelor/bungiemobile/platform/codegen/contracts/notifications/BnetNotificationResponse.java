/*
 * Holds a page of notifications, invitations keyed by string, and two activity counts, and
 * converts it to and from JSON with the same streaming scheme as BnetNotification. parseFromJson
 * walks the object's fields and hands each value to processSingleField, which builds a fresh
 * ArrayList or HashMap for the collections and delegates each element to BnetNotification or
 * BnetInvitation. serializeToJson writes back only the non-null fields, and toString and the
 * nested Deserializer turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetNotificationResponse extends BnetDataModel {
    public List<BnetNotification> notifications;
    public Map<String, BnetInvitation> invitations;
    public Integer tagActivityCount;
    public Integer groupActivityCount;

    /**
     * Same contract as BnetNotification.parseFromJson: start on START_OBJECT, end on the matching
     * END_OBJECT, or return null for any other token.
     */
    public static BnetNotificationResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetNotificationResponse instance = new BnetNotificationResponse();
    JsonToken token = jp.getCurrentToken();

    if (token != JsonToken.START_OBJECT) {
        jp.skipChildren();
        instance = null;
    } else {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to value, or START_OBJECT/START_ARRAY
            jp.nextToken();

            processSingleField(instance, fieldName, jp);

            jp.skipChildren();
        }
    }

    return instance;
}

/**
 * Returns true only for the four known names. For the collections the parser ends on the closing
 * bracket or brace, so the caller's skipChildren is a no-op there.
 */
public static boolean processSingleField(BnetNotificationResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean successfullyParsed = false;
    switch (fieldName) {
                
        case "notifications":    
        {
            // The list is always replaced, never appended to. A value that is not an array,
            // including JSON null, leaves an empty list rather than null, and the caller's
            // skipChildren then skips an object value.
            List<BnetNotification> ret = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed with the parser on its own first token, and
                    // parseFromJson leaves it on that element's END_OBJECT so the next nextToken
                    // reaches the following element. Null and non-object elements come back as
                    // null and are dropped, so [{...}, null, 5] yields one entry.
                    BnetNotification arrayElement = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetNotification.parseFromJson(jp));
                    if (arrayElement != null) {
                        ret.add(arrayElement);
                    }
                }
            }
            instance.notifications = ret;
            successfullyParsed = true;
            break;
        }
        case "invitations":    
        {
            Map<String, BnetInvitation> ret = new HashMap<>();
            // As with the list, a value that is not an object, including JSON null, gives an empty
            // map rather than null.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the object loop the current token is a FIELD_NAME, so getText gives
                    // the key, which is HTML-unescaped like the other strings.
                    String dictionaryKey = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                    // Advances from the key to its value, which BnetInvitation.parseFromJson
                    // expects to start on.
                    jp.nextToken();
                    BnetInvitation dictionaryValue = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetInvitation.parseFromJson(jp));
                    // Entries whose value is null are dropped; a repeated key overwrites the
                    // earlier entry, so only the last one for that key is kept.
                    if ((dictionaryKey != null) && (dictionaryValue != null)) {
                        ret.put(dictionaryKey, dictionaryValue);
                    }
                }
            }
            instance.invitations = ret;
            successfullyParsed = true;
            break;
        } 
        case "tagActivityCount":
        {
            instance.tagActivityCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue()));
            successfullyParsed = true;
            break;
        }
        case "groupActivityCount":
        {
            instance.groupActivityCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue()));
            successfullyParsed = true;
            break;
        }          
        default:
            break;
    }

    return successfullyParsed;
}

public static String serializeToJson(BnetNotificationResponse object) throws IOException {
    StringWriter jsonStringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonStringWriter);

    serializeToJson(jsonGenerator, object, true);

    jsonGenerator.close();

    return jsonStringWriter.toString();
}

/**
 * The notifications list and invitations map must not contain null elements or values, since each
 * one is passed on to a nested serializer that dereferences it. Collections present but empty are
 * written as [] and {}.
 */
public static void serializeToJson(JsonGenerator jsonGenerator, BnetNotificationResponse object, boolean doStartEnd) throws IOException {
    if (doStartEnd) {
        jsonGenerator.writeStartObject();
    }

    if (object.notifications != null) {
        jsonGenerator.writeFieldName("notifications");
        jsonGenerator.writeStartArray();

        for (BnetNotification arrayEntry : object.notifications) {
            BnetNotification.serializeToJson(jsonGenerator, arrayEntry, true);
        }
        jsonGenerator.writeEndArray();
    }
    
    if (object.invitations != null) {
        jsonGenerator.writeFieldName("invitations");
        jsonGenerator.writeStartObject();

        // HashMap iteration order is unspecified, so invitations may be written in a different
        // order than they were read.
        for (Map.Entry<String, BnetInvitation> mapEntry : object.invitations.entrySet()) {
            jsonGenerator.writeFieldName(mapEntry.getKey().toString());
            BnetInvitation.serializeToJson(jsonGenerator, mapEntry.getValue(), true);
        }
        jsonGenerator.writeEndObject();
    }
    
    if (object.tagActivityCount != null) {
        jsonGenerator.writeFieldName("tagActivityCount");
        jsonGenerator.writeNumber(object.tagActivityCount.intValue());
    }
    
    if (object.groupActivityCount != null) {
        jsonGenerator.writeFieldName("groupActivityCount");
        jsonGenerator.writeNumber(object.groupActivityCount.intValue());
    }

    if (doStartEnd) {
        jsonGenerator.writeEndObject();
    }
}

/**
 * Yields the JSON text, or null after logging a warning if serialization throws.
 */
public String toString() {
    String ret = null;

    try {
        ret = BnetNotificationResponse.serializeToJson(this);
    }
    catch (IOException e) {
        Log.w("BnetNotificationResponse", "Failed to serialize ");
    }

    return ret;
}

    /**
     * Read failures are printed and returned as null, which is also what non-object input gives.
     */
    public static class Deserializer implements ClassDeserializer<BnetNotificationResponse> {
        @Override
        public BnetNotificationResponse deserializer(JsonParser jsonParser) {
            BnetNotificationResponse ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
