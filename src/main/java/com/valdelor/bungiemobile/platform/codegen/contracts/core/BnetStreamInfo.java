/*
 * Holds the channel name of a stream attached to a global alert and converts it to and from JSON.
 * BnetGlobalAlert calls parseFromJson and the three-argument serializeToJson for its StreamInfo
 * field. Parsing passes each field through processSingleField, and serializing writes the channel
 * name only when it is set.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Stream info attached to a global alert
 */
public class BnetStreamInfo extends BnetDataModel {
    // Properties
    public String ChannelName;


    // De-serializer
    public final static Deserializer DESERIALIZER = new Deserializer();
    /**
     * Failures are printed and reported as null, the same value a non-object input gives.
     */
    public static class Deserializer implements ClassDeserializer<BnetStreamInfo> { @Override public BnetStreamInfo deserializer(JsonParser jp) {
        try { return BnetStreamInfo.parseFromJson(jp); }
        catch(IOException|JSONException e) { e.printStackTrace(); }
        return null;
    } }

    /**
     * Returns null unless the parser is on START_OBJECT. It finishes with the parser on this
     * object's END_OBJECT, where BnetGlobalAlert's field loop expects to resume. Fields other than
     * ChannelName are skipped.
     */
    public static BnetStreamInfo parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetStreamInfo obj = new BnetStreamInfo();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) { String fieldname = jp.getCurrentName(); jp.nextToken(); processSingleField(obj, fieldname, jp); jp.skipChildren(); }
        return obj;
    }

    public static boolean processSingleField(BnetStreamInfo obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            // The name is HTML-unescaped on read, so "A&amp;B" becomes "A&B", and it is written
            // back in that unescaped form.
            case "ChannelName": obj.ChannelName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()); return true;

            default: return false;
        }
    }


    // Serializer
    public static String serializeToJson(BnetStreamInfo obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);
        jg.close();
        return writer.toString();
    }

    /**
     * With writeOuterStartAndEnd false and ChannelName null, nothing at all is written.
     */
    public static void serializeToJson(JsonGenerator jg, BnetStreamInfo obj, boolean writeOuterStartAndEnd) throws IOException {
        if (writeOuterStartAndEnd) jg.writeStartObject();
        
        if (obj.ChannelName != null) { jg.writeFieldName("ChannelName"); jg.writeString(obj.ChannelName); }

        if (writeOuterStartAndEnd) jg.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null after logging a warning when serialization fails.
        try { return serializeToJson(this); }
        catch (IOException e) { Log.w("BnetStreamInfo", "Failed to serialize "); }
        return null;
    }
}
