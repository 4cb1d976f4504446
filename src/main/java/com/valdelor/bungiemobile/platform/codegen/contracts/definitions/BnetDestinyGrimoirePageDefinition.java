/*
 * Models one grimoire page, made of text fields, two image definitions and two card lists, and
 * reads and writes it as JSON with Jackson's streaming API. parseFromJson dispatches each field to
 * processSingleField, which delegates nested objects to
 * BnetDestinyGrimoireImageDefinition.parseFromJson and list elements to the card classes' own
 * parseFromJson. serializeToJson mirrors that path, writing present fields and recursing into the
 * same classes, and toString exposes the result. The nested Deserializer is the shared static
 * entry point that turns any parse exception into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyGrimoirePageDefinition extends BnetDataModel {

    /**
     * Given {"pageName":"A","extra":{"x":1}}, pageName is set, extra falls to the default case
     * with the parser still on its opening brace, and skipChildren moves to the matching closing
     * brace, so the next nextToken reads the page's own END_OBJECT. A value that is not an object
     * is skipped whole and yields null.
     */
    public static BnetDestinyGrimoirePageDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyGrimoirePageDefinition object = new BnetDestinyGrimoirePageDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          object = null;
        } else {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jp.getCurrentName();
              jp.nextToken();
              BnetDestinyGrimoirePageDefinition.processSingleField(object, fieldName, jp);
              jp.skipChildren();
          }
        }
        return object;
    }

    /**
     * Text fields are read with getText, so a numeric pageId such as 7 is stored as the string
     * "7". Returns true only for the eight names handled below.
     */
    public static boolean processSingleField(BnetDestinyGrimoirePageDefinition object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;

        switch (fieldName) {
        case "pageId":
            // HTML entities are decoded on read, so "&amp;" becomes "&". serializeToJson writes
            // the decoded text, so a round trip does not restore the original escaping.
            object.pageId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        case "pageName":
            object.pageName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        case "pageIntro":
            object.pageIntro = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        case "pageDescription":
            object.pageDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        case "normalResolution":
            object.normalResolution = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
            break;
        case "highResolution":
            object.highResolution = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
            break;
        // A fresh empty list replaces any earlier one even when the value is not an array, so a
        // JSON null, a scalar or an object here yields an empty list rather than null. Elements
        // that are JSON null, or for which the card parser returns null, are skipped, so the list
        // can be shorter than the array.
        case "cardCollection":
            object.cardCollection = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyGrimoireCardDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireCardDefinition.parseFromJson(jp);
                    if (null != item) object.cardCollection.add(item);
                }
            }
            break;
        // Follows the same rules as cardCollection: the list always exists once the key is
        // present, and null elements are dropped.
        case "cardBriefs":
            object.cardBriefs = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyGrimoireCardBrief item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireCardBrief.parseFromJson(jp);
                    if (null != item) object.cardBriefs.add(item);
                }
            }
            break;
        default:
            propertyFound = false;
            break;
        }
        return propertyFound;
    }

    /**
     * Closing the generator before reading the writer flushes its buffered output into the string.
     */
    public static String serializeToJson(BnetDestinyGrimoirePageDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Fields are written in this fixed order whatever the input order was. Only a null list is
     * omitted; an empty list is written as [] and parses back to an empty list.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoirePageDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (null != object.pageId) {
            jg.writeFieldName("pageId");
            jg.writeString(object.pageId);
        }
        if (null != object.pageName) {
            jg.writeFieldName("pageName");
            jg.writeString(object.pageName);
        }
        if (null != object.pageIntro) {
            jg.writeFieldName("pageIntro");
            jg.writeString(object.pageIntro);
        }
        if (null != object.pageDescription) {
            jg.writeFieldName("pageDescription");
            jg.writeString(object.pageDescription);
        }
        if (null != object.normalResolution) {
            jg.writeFieldName("normalResolution");
            BnetDestinyGrimoireImageDefinition.serializeToJson(jg, object.normalResolution, true);
        }
        if (null != object.highResolution) {
            jg.writeFieldName("highResolution");
            BnetDestinyGrimoireImageDefinition.serializeToJson(jg, object.highResolution, true);
        }
        if (null != object.cardCollection) {
            jg.writeFieldName("cardCollection");
            jg.writeStartArray();
            for (BnetDestinyGrimoireCardDefinition item : object.cardCollection) {
                BnetDestinyGrimoireCardDefinition.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }
        if (null != object.cardBriefs) {
            jg.writeFieldName("cardBriefs");
            jg.writeStartArray();
            for (BnetDestinyGrimoireCardBrief item : object.cardBriefs) {
                BnetDestinyGrimoireCardBrief.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Any parse exception is printed and turned into a null result, so callers cannot tell a
     * failure from a non-object value.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoirePageDefinition> {

        @Override
        public BnetDestinyGrimoirePageDefinition deserializer(JsonParser jp) {
            BnetDestinyGrimoirePageDefinition result = null;

            try {
                result = parseFromJson(jp);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * All fields start null and stay null when the JSON lacks the key; only the two list cases
     * create a value when the key is present but holds no array.
     */
    public String pageId;
  public String pageName;
  public String pageIntro;
  public String pageDescription;
  public BnetDestinyGrimoireImageDefinition normalResolution;
  public BnetDestinyGrimoireImageDefinition highResolution;
  public List<BnetDestinyGrimoireCardDefinition> cardCollection;
  public List<BnetDestinyGrimoireCardBrief> cardBriefs;
  @Override
    public String toString() {
        // Stays null, with a warning logged, if serialization throws.
        String json = null;
        try {
            json = BnetDestinyGrimoirePageDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoirePageDefinition", "Failed to serialize ");
        }
        return json;
    }
}
