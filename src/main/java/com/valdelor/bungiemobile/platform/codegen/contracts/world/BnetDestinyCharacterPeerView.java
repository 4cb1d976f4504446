/*
 * Reads and writes a JSON object whose only known key, equipment, holds an array of item objects,
 * delegating each element to BnetDestinyItemPeerView's parse and serialize methods. parseFromJson
 * feeds each field's value token to processSingleField, and serializeToJson, its String overload,
 * toString and the Deserializer follow the same streaming pattern, leaving null fields out of the
 * output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyCharacterPeerView extends BnetDataModel {

    public static boolean processSingleField(BnetDestinyCharacterPeerView obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch(fieldName) {
            case "equipment":
                {
                    // A fresh list replaces any earlier one, so a repeated equipment key keeps
                    // only the last array. If the value is not an array, JSON null included, the
                    // field becomes an empty list rather than null, and an object value is then
                    // skipped by parseFromJson.
                    final List<BnetDestinyItemPeerView> tmpList = new ArrayList<>();
                    if ( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                        while ( jp.nextToken() != JsonToken.END_ARRAY ) {
        
                            // Null elements, and elements for which the item parser returns null,
                            // are dropped, so an array of a null and one object gives a
                            // one-element list and positions can shift against the JSON. The item
                            // parser must stop on its element's last token so that nextToken
                            // reaches the next element or END_ARRAY.
                            final BnetDestinyItemPeerView item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemPeerView.parseFromJson(jp);
                            if ( item != null ) {
                                tmpList.add(item);
                            }
        
                        }
                    }
                    obj.equipment = tmpList;
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
    public List<BnetDestinyItemPeerView> equipment;



    public static BnetDestinyCharacterPeerView parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterPeerView obj = new BnetDestinyCharacterPeerView();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();

            obj = null;
        } else {

            while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // After the equipment array the parser rests on END_ARRAY, so the following
                // skipChildren does nothing; it only skips an unknown key's object or array value.
                BnetDestinyCharacterPeerView.processSingleField(obj, fieldName, jp);
                jp.skipChildren();
            }
        }

        return obj;
    }

    /**
     * obj must be non-null. An empty list writes "equipment":[], while a null list leaves the key
     * out entirely.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterPeerView obj, boolean writeStartAndEnd) throws IOException {
        if ( writeStartAndEnd ) {
            jgen.writeStartObject();
        }

        if ( obj.equipment != null ) {
            jgen.writeFieldName("equipment");
            jgen.writeStartArray();
            for(final BnetDestinyItemPeerView item : obj.equipment) {
                BnetDestinyItemPeerView.serializeToJson(jgen, item, true);
            }
            jgen.writeEndArray();

        }


        if ( writeStartAndEnd ) {
            jgen.writeEndObject();
        }
    }
    public static String serializeToJson(BnetDestinyCharacterPeerView obj) throws IOException {
        String serialized_obj;
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        BnetDestinyCharacterPeerView.serializeToJson(jgen, obj, true);

        jgen.close();
        serialized_obj = sw.toString();

        return serialized_obj;
    }

    @Override
    public String toString() {
        String serialized_object = null;
        try {
            serialized_object = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterPeerView", "Failed to serialize ");
        }

        return serialized_object;
    }public final static Deserializer DESERIALIZER = new Deserializer();public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterPeerView> {

            @Override
            public BnetDestinyCharacterPeerView deserializer(JsonParser jp){
                BnetDestinyCharacterPeerView thing = null;
                try {
                    thing = BnetDestinyCharacterPeerView.parseFromJson(jp);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                return thing;
            }

        }
}
