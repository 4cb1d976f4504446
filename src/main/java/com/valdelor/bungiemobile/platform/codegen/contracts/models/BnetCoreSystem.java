/*
 * Models one configurable system as an optional enabled flag plus a string-to-string parameter
 * map, and reads and writes it with Jackson's streaming calls. parseFromJson visits each field of
 * an object and lets processSingleField fill the two known ones, skipping the rest.
 * serializeToJson writes back only the non-null fields. BnetCoreSettingsConfiguration calls these
 * same methods for each entry of its systems map.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The information about how a specific feature is configured in Torrino.Net.
 */
public class BnetCoreSystem extends BnetDataModel {

    /**
     * Boxed so that an absent or JSON-null flag can be told apart from false. A null flag is left
     * out on output.
     */
    public Boolean enabled;
    public Map<String, String> parameters;

    /**
     * Must be called with the parser on the value's first token. A non-object is skipped and gives
     * null; otherwise the parser ends on the object's END_OBJECT, which nested callers rely on.
     */
    public static BnetCoreSystem parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCoreSystem instance = new BnetCoreSystem();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jp.getCurrentName();
                jp.nextToken(); // move to value
                processSingleField(instance, currentName, jp);
                // Skips the body of an unknown object or array field. After a handled field the
                // parser is on an end token and this does nothing.
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetCoreSystem instance, String currentName, JsonParser jp) throws IOException, JSONException {
        if ("enabled".equals(currentName)) {
            Boolean currentValue = null;
            // A token other than true, false or null makes getBooleanValue throw, and the
            // exception propagates out of parseFromJson.
            currentValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
            instance.enabled = currentValue;
            return true;
        } else if ("parameters".equals(currentName)) {
            // The map is assigned even for a non-object value, so "parameters": null gives an
            // empty map.
            Map<String, java.lang.String> currentValue = new HashMap<String, java.lang.String>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    String key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        // Keys and values are both HTML-unescaped, so "x&lt;y" is stored as "x<y".
                        // serializeToJson writes the stored text as is, so such input changes on a
                        // round trip.
                        key = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                    }
                    String value;
                    jp.nextToken(); // move to value
                    // A null value drops its entry. A number is kept as its text, so {"n": 5}
                    // stores "5".
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                    }
                    if (key != null && value != null) {
                        currentValue.put(key, value);
                    }
                }
            }
            instance.parameters = currentValue;
            return true;
        }

        return false;
    }

    public static String serializeToJson(BnetCoreSystem object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Writes enabled before parameters. Parameter entries follow the map's iteration order, which
     * for the parsed HashMap need not match the input.
     */
    public static void serializeToJson(JsonGenerator jg, BnetCoreSystem object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.enabled != null) {
            jg.writeFieldName("enabled");
            jg.writeBoolean(object.enabled);
        }

        if (object.parameters != null) {
            jg.writeFieldName("parameters");
            jg.writeStartObject();
            for (Map.Entry<String, String> mapValue : object.parameters.entrySet()) {
                jg.writeFieldName(mapValue.getKey().toString());
                jg.writeString(mapValue.getValue());
            }
            jg.writeEndObject();
        }
        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

    @Override
    public String toString(){
        String json = null;
        try{
            json = BnetCoreSystem.serializeToJson(this);
          }catch(java.io.IOException e){
              String message="Failed to serialize ";
          android.util.Log.w("BnetCoreSystem",message);
          }
          return json;
      }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetCoreSystem>{
        @Override
        public BnetCoreSystem deserializer(JsonParser jc) {
            try{
                return BnetCoreSystem.parseFromJson(jc);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
