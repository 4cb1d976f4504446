/*
 * Holds one global alert and converts it to and from JSON with a streaming Jackson parser and
 * generator. parseFromJson walks an object's fields and hands each one to processSingleField,
 * which fills the matching public field and passes the nested StreamInfo object to
 * BnetStreamInfo.parseFromJson. serializeToJson writes the non-null fields back in a fixed order,
 * and toString returns that JSON. Enum fields are read through the enum types' fromInt and
 * fromString and written through getValue.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.core;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Represents a global alert
 */
public class BnetGlobalAlert extends BnetDataModel {
    // Properties
    public String AlertKey;
    public String AlertHtml;
    public DateTime AlertTimestamp;
    public String AlertLink;
    public BnetGlobalAlertLevel AlertLevel;
    public BnetGlobalAlertType AlertType;
    public BnetStreamInfo StreamInfo;


    // De-serializer
    public final static Deserializer DESERIALIZER = new Deserializer();
    /**
     * Any IOException or JSONException is printed and turned into null, so a caller gets the same
     * null for a failed parse as for a value that is not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetGlobalAlert> { @Override public BnetGlobalAlert deserializer(JsonParser jp) {
        try { return BnetGlobalAlert.parseFromJson(jp); }
        catch(IOException|JSONException e) { e.printStackTrace(); }
        return null;
    } }

    /**
     * The parser must be on the object's START_OBJECT token; any other token, including
     * VALUE_NULL, is skipped and gives null. Each loop pass reads a field name, moves to its value
     * and processes it. The trailing skipChildren steps over an object or array value that no case
     * consumed. It does nothing after a scalar or after a parsed StreamInfo, which leaves the
     * parser on its own closing brace. Unknown fields are therefore ignored.
     */
    public static BnetGlobalAlert parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGlobalAlert obj = new BnetGlobalAlert();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) { String fieldname = jp.getCurrentName(); jp.nextToken(); processSingleField(obj, fieldname, jp); jp.skipChildren(); }
        return obj;
    }

    /**
     * Expects the parser to be on the field's value already. The boolean tells whether the name
     * was recognized, but parseFromJson does not use it.
     */
    public static boolean processSingleField(BnetGlobalAlert obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            // Strings are HTML-unescaped on read but written back as they are, so "&amp;" comes
            // back out as "&".
            case "AlertKey": obj.AlertKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()); return true;
            case "AlertHtml": obj.AlertHtml = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()); return true;
            // The text goes to Joda's DateTime constructor, which parses ISO 8601 text. Text it
            // cannot parse raises IllegalArgumentException, which neither this method nor the
            // Deserializer catches.
            case "AlertTimestamp": obj.AlertTimestamp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()); return true;
            case "AlertLink": obj.AlertLink = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()); return true;
            // Enums may arrive either as numbers or as names
            case "AlertLevel": obj.AlertLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetGlobalAlertLevel.fromInt(jp.getIntValue()) : BnetGlobalAlertLevel.fromString(jp.getText()); return true;
            case "AlertType": obj.AlertType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetGlobalAlertType.fromInt(jp.getIntValue()) : BnetGlobalAlertType.fromString(jp.getText()); return true;
            case "StreamInfo": obj.StreamInfo = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetStreamInfo.parseFromJson(jp); return true;

            default: return false;
        }
    }


    // Serializer
    public static String serializeToJson(BnetGlobalAlert obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Null fields are left out rather than written as null. Passing false for
     * writeOuterStartAndEnd writes only the fields, for a caller that has opened the enclosing
     * object itself.
     */
    public static void serializeToJson(JsonGenerator jg, BnetGlobalAlert obj, boolean writeOuterStartAndEnd) throws IOException {
        if (writeOuterStartAndEnd) jg.writeStartObject();
        
        if (obj.AlertKey != null) { jg.writeFieldName("AlertKey"); jg.writeString(obj.AlertKey); }
        if (obj.AlertHtml != null) { jg.writeFieldName("AlertHtml"); jg.writeString(obj.AlertHtml); }
        if (obj.AlertTimestamp != null) { jg.writeFieldName("AlertTimestamp"); jg.writeString(obj.AlertTimestamp.toString()); }
        if (obj.AlertLink != null) { jg.writeFieldName("AlertLink"); jg.writeString(obj.AlertLink); }
        // Enums are always written as numbers, for example Red as 3, even when they were read as
        // names.
        if (obj.AlertLevel != null) { jg.writeFieldName("AlertLevel"); jg.writeNumber(obj.AlertLevel.getValue()); }
        if (obj.AlertType != null) { jg.writeFieldName("AlertType"); jg.writeNumber(obj.AlertType.getValue()); }
        if (obj.StreamInfo != null) { jg.writeFieldName("StreamInfo"); BnetStreamInfo.serializeToJson(jg, obj.StreamInfo, true); }

        if (writeOuterStartAndEnd) jg.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization fails.
     */
    @Override
    public String toString() {
        try { return serializeToJson(this); }
        catch (IOException e) { Log.w("BnetGlobalAlert", "Failed to serialize "); }
        return null;
    }
}
