/*
 * Converts one unlocked grimoire statistic between JSON and an object whose public fields mirror
 * the JSON keys. It sits between a card's statisticCollection and its own list of ranks.
 * parseFromJson reads fields one at a time through processSingleField and passes each rank object
 * to the rank class. serializeToJson writes the set fields back and hands each rank to the rank's
 * writer. HTML entities in displayValue are decoded when read; toString and the Deserializer
 * return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.grimoire;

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

@SuppressWarnings({"unchecked","todo" })
public class BnetGrimoireUnlockedStatistic extends BnetDataModel {
    public BnetGrimoireUnlockedStatistic() {
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
    public Integer statNumber;
    // Read with getDoubleValue, which also accepts integer tokens, so 3 is stored as 3.0 and
    // written back as 3.0.
    public Double value;
    public String displayValue;
    // Empty rather than null when the key's value is JSON null or not an array; null is kept only
    // when the key is absent.
    public List<BnetGrimoireUnlockedRank> rankCollection;
    
    public static BnetGrimoireUnlockedStatistic parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetGrimoireUnlockedStatistic instance = new BnetGrimoireUnlockedStatistic();
    
        // Any other token is not a statistic: an array or object is skipped whole and null is
        // returned for the list loop to drop.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();        
            return null;
        }
    
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // After a handled field the parser already sits on the value's last token, so only
            // unknown object or array values are skipped here.
            jp.skipChildren();
        }
    
        return instance;
    }
    
    // Returns true for the four known keys; any other key returns false and leaves the value to
    // parseFromJson's skip.
    public static boolean processSingleField(BnetGrimoireUnlockedStatistic instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
        
            case "statNumber":
            instance.statNumber = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "value":
            instance.value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getDoubleValue();
            return true;

            case "displayValue":
            // HTML entities are decoded on read but not re-encoded on write, so "&amp;" is written
            // back out as "&".
            instance.displayValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            return true;

            case "rankCollection":
            final List<BnetGrimoireUnlockedRank> __list = new ArrayList<BnetGrimoireUnlockedRank>();
            if( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                while( jp.nextToken() != JsonToken.END_ARRAY ) {
                    
                    // Null entries and entries that are not objects are dropped, so [{...},null,7]
                    // gives a one-element list.
                    final BnetGrimoireUnlockedRank __item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGrimoireUnlockedRank.parseFromJson(jp);
                    if (__item != null)
                    {
                        __list.add( __item );
                    }
                }
            }
            instance.rankCollection = __list;
            return true;

            default:
                return false;
        }
    }
    
    
    public static String serializeToJson(BnetGrimoireUnlockedStatistic object) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(jsonGen, object, true);
    
        // Closing the generator flushes its buffered output into stringWriter before the text is
        // read.
        jsonGen.close();
        return stringWriter.toString();
    }
    
    // With writeOpenAndCloseTag false only the fields are written, for merging into an object the
    // caller opened.
    public static void serializeToJson(JsonGenerator jsonGen, BnetGrimoireUnlockedStatistic object, boolean writeOpenAndCloseTag) throws IOException {
        if (writeOpenAndCloseTag) { jsonGen.writeStartObject(); }
    
        if (object.statNumber != null) { 
            jsonGen.writeFieldName("statNumber");
            jsonGen.writeNumber(object.statNumber);
        }
    
        if (object.value != null) { 
            jsonGen.writeFieldName("value");
            jsonGen.writeNumber(object.value);
        }
    
        if (object.displayValue != null) { 
            jsonGen.writeFieldName("displayValue");
            jsonGen.writeString(object.displayValue);
        }
    
        if (object.rankCollection != null) { 
            jsonGen.writeFieldName("rankCollection");
    
            jsonGen.writeStartArray();
            // Ranks are written in list order, each with its own braces.
            for(BnetGrimoireUnlockedRank o : object.rankCollection) {
                BnetGrimoireUnlockedRank.serializeToJson(jsonGen, o, true);
            }
            jsonGen.writeEndArray();
        }
    
        if (writeOpenAndCloseTag) { jsonGen.writeEndObject(); }
    }
    
    
    
    @Override
    public String toString() {
        try {
            return BnetGrimoireUnlockedStatistic.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetGrimoireUnlockedStatistic", "Failed to serialize " );
        }
        // Only reached when serialization throws.
        return null;
    }
    
    public static class Deserializer implements ClassDeserializer<BnetGrimoireUnlockedStatistic> {
        @Override
        public BnetGrimoireUnlockedStatistic deserializer(JsonParser jp) {
            try {
                // Parse and I/O errors are printed and reported as null.
                return BnetGrimoireUnlockedStatistic.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
