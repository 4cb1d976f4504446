/*
 * Converts a checklist advisor record between JSON and fields with a streaming Jackson parser and
 * generator. The record holds three text fields, an entry type and a list of checklist entries.
 * parseFromJson walks an object's fields and hands each name, with the parser on its value, to
 * processSingleField; entries are delegated to BnetDestinyAdvisorChecklistEntry's own parse and
 * serialize methods. Text is HTML-unescaped on the way in but written back as is, and entryType
 * accepts a number or a name but is written as a number. serializeToJson writes non-null fields,
 * toString reuses it, and the Deserializer turns checked errors into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDefinitionType;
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

import static com.fasterxml.jackson.core.JsonToken.VALUE_NULL;

public class BnetDestinyAdvisorChecklist extends BnetDataModel {
    public String identifier;

        
        
    public String checklistName;

        
        
    public String checklistDescription;

        
        
    /**
     * Read from either a numeric code or a text value, but always written back through getValue as
     * a number.
     */
    public BnetDestinyDefinitionType entryType;

        
        
    /**
     * Holds only entries that parsed. JSON nulls and null parse results are dropped, and a value
     * that is not an array gives an empty list.
     */
    public List<BnetDestinyAdvisorChecklistEntry> entries;

        
        

    // deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorChecklist> {

        @Override
        public BnetDestinyAdvisorChecklist deserializer(JsonParser jp)  {
            // Stays null when a checked exception is thrown. The stack trace is printed and not
            // rethrown.
            BnetDestinyAdvisorChecklist object = null;
            try {
                object = BnetDestinyAdvisorChecklist.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    public static BnetDestinyAdvisorChecklist parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorChecklist object = new BnetDestinyAdvisorChecklist();
        // The parser must be on the object's opening token. Any other value is skipped and null is
        // returned, which the entries loop of a containing list would drop.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Steps from the field name onto its value, where processSingleField expects the
            // parser to be.
            jp.nextToken();

            processSingleField(object, fieldname, jp);
            // Skips an unconsumed object or array, such as an unknown field's value, so the loop's
            // next nextToken reaches the following field name. After scalars or the consumed
            // entries array, it does nothing.
            jp.skipChildren();
        }
        return object;
    }

    public static boolean processSingleField(BnetDestinyAdvisorChecklist object, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Reports whether the name matched a known field. parseFromJson does not use the result.
        boolean parsed = true;

        switch (fieldName) {
        
            case "identifier":
                // Entities are decoded on read, so "A &amp; B" becomes "A & B". Because output is
                // not re-escaped, a round trip is not always identity: "&amp;lt;" reads as "&lt;",
                // is written as "&lt;", and reads as "<" the next time.
                object.identifier = jp.getCurrentToken() == VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
            
        
            case "checklistName":
                // The same entity decoding and round-trip behaviour as identifier apply here and
                // to checklistDescription.
                object.checklistName = jp.getCurrentToken() == VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
            
        
            case "checklistDescription":
                object.checklistDescription = jp.getCurrentToken() == VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
            
        
            case "entryType":
                // A numeric token picks fromInt, and anything else passes its text to fromString.
                // So "entryType": 2 goes through fromInt(2), and a quoted value goes through
                // fromString.
                object.entryType = jp.getCurrentToken() == VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetDestinyDefinitionType.fromInt(jp.getIntValue()) : BnetDestinyDefinitionType.fromString(jp.getText()));
            break;
            
        
            case "entries":
            // Replaced on each occurrence of the key, so a repeated "entries" keeps only the last
            // array.
            object.entries = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyAdvisorChecklistEntry mInstance = jp.getCurrentToken() == VALUE_NULL ? null : BnetDestinyAdvisorChecklistEntry.parseFromJson(jp);

                            if (mInstance != null) {
                                object.entries.add(mInstance);
                            }
                        }
                    }
            break;
            
            default:
                parsed = false;
        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyAdvisorChecklist object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(generator, object, true);
        generator.close();
        return sw.toString();
    }

    /**
     * With root false, only the field pairs are written, so the caller must have opened the
     * object. Every call shown passes true.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorChecklist object, boolean root) throws IOException {
        if (root) {
            generator.writeStartObject();
        }
        
        
            if (object.identifier != null) {
                generator.writeFieldName("identifier");
                
                    // Gets only JSON string escaping, not HTML escaping, so a decoded "A & B" is
                    // written as "A & B".
                    generator.writeString(object.identifier);
                
            }
            
        
            if (object.checklistName != null) {
                generator.writeFieldName("checklistName");
                
                    generator.writeString(object.checklistName);
                
            }
            
        
            if (object.checklistDescription != null) {
                generator.writeFieldName("checklistDescription");
                
                    generator.writeString(object.checklistDescription);
                
            }
            
        
            if (object.entryType != null) {
                generator.writeFieldName("entryType");
                
                    // Writes the numeric code even when the input gave a text value, so a quoted
                    // type read in comes back as a number.
                    generator.writeNumber(object.entryType.getValue());
                
            }
            
        
            if (object.entries != null) {
                generator.writeFieldName("entries");
                generator.writeStartArray();
                    for (BnetDestinyAdvisorChecklistEntry mInstance : object.entries) {
                        
                            // Each entry is written with root true, so each one becomes a complete
                            // JSON object in the array.
                            BnetDestinyAdvisorChecklistEntry.serializeToJson(generator, mInstance, true);
                        
                    }
                generator.writeEndArray();
            }
            
        

        if (root) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            // Gives null instead of throwing when serialization fails, and logs a warning.
            str = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorChecklist", "Failed to serialize ");
        }
        return str;
    }
}
