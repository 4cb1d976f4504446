/*
 * Holds one aggregated activity entry and converts it to and from JSON with Jackson's streaming
 * parser and generator. Reading goes from parseFromJson(String) or the Deserializer into
 * parseFromJson(JsonParser), which walks the object's fields and hands each value to
 * processSingleField; enum fields accept a number or a name, and string fields are HTML-unescaped.
 * Writing goes from toString or serializeToJson(object) into serializeToJson(generator, object,
 * wrap), which writes only non-null fields and writes enums as numbers. Nested activities are read
 * and written by BnetActivity's own parseFromJson and serializeToJson.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetActivityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetAffectedItemType;

public class BnetAggregatedActivity extends BnetDataModel
{
    /**
     * After a parse that saw the activities key this is never null, even for a JSON null value; it
     * stays null only when the key was absent.
     */
    public List<BnetActivity> activities;
    public BnetActivityAggregationType aggregationType;
    public BnetActivityType activityType;
    public String affectedItemId;
    public BnetAffectedItemType affectedItemType;
    public Integer count;
    public DateTime mostRecentDate;
    public List<String> followers;
    public String tagText;

    // Convenience
    public static final Deserializer DESERIALIZER = new Deserializer();


    /**
     * Moves the parser onto the first token before delegating, because the parser-based overload
     * reads the current token. Malformed text, or a top-level value that is not an object, gives
     * null with nothing logged.
     */
    public static BnetAggregatedActivity parseFromJson(String jsonStr)
    {
        BnetAggregatedActivity object;

        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
            jp.nextToken();

            object = BnetAggregatedActivity.parseFromJson(jp);
        }
        catch(JSONException | IOException e)
        {
            object = null;
        }

        return object;
    }


    /**
     * Returns this object's JSON text, or null after logging a warning if serialization fails.
     */
    public String toString()
    {
        String jsonStr = null;

        try
        {
            jsonStr = BnetAggregatedActivity.serializeToJson(this);
        }
        catch(IOException e)
        {
            Log.w("BnetAggregatedActivity", "Failed to serialize ");
            jsonStr = null;
        }

        return jsonStr;
    }


    // For reading:
    public static BnetAggregatedActivity parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetAggregatedActivity object = new BnetAggregatedActivity();

        // Precondition: the parser sits on the value to read. For any other value, skipChildren
        // moves past a whole array (a scalar needs nothing), leaving the caller's own loop on the
        // value's last token.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token, and nextToken then moves onto its value, so
        // processSingleField sees the value as the current token. Its boolean result is ignored,
        // so unknown keys are simply dropped.
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String n = jp.getCurrentName();
            jp.nextToken();

            // After a handled field the parser sits on that value's last token, where skipChildren
            // does nothing. After an unknown object or array value, skipChildren skips to the
            // matching end, so the next pass lands on a field name.
            processSingleField(object, n, jp);

            // Always skip children
            jp.skipChildren();
        }

        return object;
    }

    @SuppressWarnings("all")
    public static boolean processSingleField(BnetAggregatedActivity object, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        // Returns true when fieldName is one of this class's keys and false otherwise; an unknown
        // key's value is left unconsumed for the caller to skip.
        boolean returnVal = true;

        // activityType (BnetActivityType)
        if("activityType".equals(fieldName))
        {
            // A numeric token is decoded with fromInt, any other token's text with fromString;
            // JSON null leaves the field null.
            object.activityType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((jp.getCurrentToken().isNumeric()) ? BnetActivityType.fromInt(jp.getIntValue()) : BnetActivityType.fromString(jp.getText()));
        }

        // affectedItemId (String)
        else if("affectedItemId".equals(fieldName))
        {
            // Text is HTML-unescaped, so "a&amp;b" is stored as "a&b", and the writer later emits
            // that unescaped form.
            object.affectedItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        // affectedItemType (BnetAffectedItemType)
        else if("affectedItemType".equals(fieldName))
        {
            object.affectedItemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((jp.getCurrentToken().isNumeric()) ? BnetAffectedItemType.fromInt(jp.getIntValue()) : BnetAffectedItemType.fromString(jp.getText()));
        }

        // mostRecentDate (DateTime)
        else if("mostRecentDate".equals(fieldName))
        {
            // Joda parses the text as an ISO-8601 instant. Text it cannot parse throws
            // IllegalArgumentException, which propagates past this class's IOException and
            // JSONException handlers.
            object.mostRecentDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (new DateTime(jp.getText()));
        }

        // count (Integer)
        else if("count".equals(fieldName))
        {
            // getIntValue throws a JsonParseException for a non-numeric token, and also for a
            // number that does not fit in an int.
            object.count = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Integer) (jp.getIntValue());
        }

        // activities (List<BnetActivity>)
        else if("activities".equals(fieldName))
        {
            List<BnetActivity> collection;

            // A fresh list is always assigned, so JSON null or a non-array value leaves an empty
            // list rather than null.
            collection = new ArrayList<>();

            if(jp.getCurrentToken() == JsonToken.START_ARRAY)
            {
                // Each element must be consumed through its last token, so that the next nextToken
                // lands on the following element or on END_ARRAY.
                while(jp.nextToken() != JsonToken.END_ARRAY)
                {
                    BnetActivity tmpActivities = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetActivity.parseFromJson(jp);

                    // Elements that are JSON null, or for which BnetActivity.parseFromJson returns
                    // null, are dropped, so the list may be shorter than the array.
                    if(tmpActivities != null)
                    {
                        collection.add(tmpActivities);
                    }
                }
            }

            object.activities = collection;
        }

        // followers (List<String>)
        else if("followers".equals(fieldName))
        {
            List<String> collection;

            collection = new ArrayList<>();

            if(jp.getCurrentToken() == JsonToken.START_ARRAY)
            {
                while(jp.nextToken() != JsonToken.END_ARRAY)
                {
                    // getText returns a scalar's text, so a numeric element 42 is kept as "42";
                    // null elements are dropped as above.
                    String tmpFollowers = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());

                    if(tmpFollowers != null)
                    {
                        collection.add(tmpFollowers);
                    }
                }
            }

            object.followers = collection;
        }

        // aggregationType (BnetActivityAggregationType)
        else if("aggregationType".equals(fieldName))
        {
            // Example: 2 and "Followers" both give Followers, while 9 or "followers" give Unknown.
            object.aggregationType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((jp.getCurrentToken().isNumeric()) ? BnetActivityAggregationType.fromInt(jp.getIntValue()) : BnetActivityAggregationType.fromString(jp.getText()));
        }

        // tagText (String)
        else if("tagText".equals(fieldName))
        {
            object.tagText = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else
        {
            returnVal = false;
        }

        return(returnVal);

    }


    // For writing:
    public static String serializeToJson(BnetAggregatedActivity object) throws IOException
    {
        StringWriter writer;
        JsonGenerator json;

        writer = new StringWriter();
        // The generator writes into an in-memory StringWriter, and close flushes its buffer there,
        // so the text is read only after close.
        json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        BnetAggregatedActivity.serializeToJson(json, object, true); // output START_OBJECT and END_OBJECT tokens
        json.close();

        return(writer.toString());

    }

    @SuppressWarnings("all")
    public static void serializeToJson(JsonGenerator json, BnetAggregatedActivity object, boolean wrapInObject) throws IOException
    {
        // Passing false writes the fields alone, for a caller that has already opened the
        // enclosing object.
        if(wrapInObject)
        {
            json.writeStartObject();
        }

        // activityType (BnetActivityType)
        if(object.activityType != null)
        {
            json.writeFieldName("activityType");
            // Enums go out as numbers through getValue, never as names.
            json.writeNumber(object.activityType.getValue());
        }

        // affectedItemId (String)
        if(object.affectedItemId != null)
        {
            json.writeFieldName("affectedItemId");
            json.writeString(object.affectedItemId);
        }

        // affectedItemType (BnetAffectedItemType)
        if(object.affectedItemType != null)
        {
            json.writeFieldName("affectedItemType");
            json.writeNumber(object.affectedItemType.getValue());
        }

        // mostRecentDate (DateTime)
        if(object.mostRecentDate != null)
        {
            json.writeFieldName("mostRecentDate");
            // Joda's toString writes ISO-8601 text, which the reader's DateTime constructor
            // accepts again.
            json.writeString(object.mostRecentDate.toString());
        }

        // count (Integer)
        if(object.count != null)
        {
            json.writeFieldName("count");
            json.writeNumber(object.count);
        }

        // activities (List<BnetActivity>)
        if(object.activities != null)
        {
            json.writeFieldName("activities");
            json.writeStartArray();

            for(BnetActivity field : object.activities)
            {
                // Each element is written as its own complete object inside the array.
                BnetActivity.serializeToJson(json, field, true);   // output START_OBJECT and END_OBJECT tokens
            }

            json.writeEndArray();
        }

        // followers (List<String>)
        if(object.followers != null)
        {
            json.writeFieldName("followers");
            json.writeStartArray();

            for(String field : object.followers)
            {
                json.writeString(field);
            }

            json.writeEndArray();
        }

        // aggregationType (BnetActivityAggregationType)
        if(object.aggregationType != null)
        {
            json.writeFieldName("aggregationType");
            // An aggregationType read as 9 was stored as Unknown, so it is written back as 3, not
            // 9.
            json.writeNumber(object.aggregationType.getValue());
        }

        // tagText (String)
        if(object.tagText != null)
        {
            json.writeFieldName("tagText");
            json.writeString(object.tagText);
        }

        if(wrapInObject)
        {
            json.writeEndObject();
        }

    }

    public static class Deserializer implements ClassDeserializer<BnetAggregatedActivity> {
        @Override
        public BnetAggregatedActivity deserializer(JsonParser jp)
        {
            BnetAggregatedActivity object;

            try
            {
                // Any parse failure is printed and turned into null, so callers cannot tell a
                // failure from a non-object value.
                object = BnetAggregatedActivity.parseFromJson(jp);
            }
            catch(IOException | JSONException e)
            {
                e.printStackTrace();
                object = null;
            }

            return object;
        }
    }

}
