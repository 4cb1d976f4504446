/*
 * Maps a JSON object holding an item hash and a list of dye references to and from this model with
 * Jackson's streaming parser and generator. parseFromJson walks the object's fields and hands each
 * value token to processSingleField, which fills the matching public field. serializeToJson writes
 * the fields back, passing each dye to BnetDyeReference's own serializer. toString and the nested
 * Deserializer wrap these calls and return null on failure. The parser must already sit on the
 * object's START_OBJECT token when parsing begins.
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

public class BnetDestinyItemPeerView extends BnetDataModel {
    public List<BnetDyeReference> dyes;
    public Long itemHash;

    /**
     * Any other current token, such as a JSON null or a number, is skipped with skipChildren and
     * null is returned. On success the loop stops with the parser on the object's END_OBJECT
     * token, so the caller can continue from there.
     */
    public static BnetDestinyItemPeerView parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemPeerView instance = new BnetDestinyItemPeerView();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the field name to its value so the handler sees the value as the
                // current token; the following skipChildren then passes over any nested object or
                // array under an unknown name.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // skip any value the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns true only for the two names this model knows, matched case-sensitively;
     * parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetDestinyItemPeerView instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "itemHash":
                // A token that is not numeric makes getLongValue throw, and the exception
                // propagates out of parseFromJson.
                instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "dyes":
                // A new list is assigned even when the value is not an array, so {"dyes":null}
                // leaves dyes as an empty list, which later serializes as "dyes":[] rather than
                // being omitted.
                List<BnetDyeReference> list = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null tokens are dropped, as is any element for which
                        // BnetDyeReference.parseFromJson returns null, so [null,{...}] gives a
                        // one-element list.
                        BnetDyeReference item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDyeReference.parseFromJson(jp);
                        if (item != null) {
                            list.add(item);
                        }
                    }
                }
                instance.dyes = list;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * close() flushes the generator so that all buffered text reaches the StringWriter before it
     * is read.
     */
    public static String serializeToJson(BnetDestinyItemPeerView object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Passing false lets a caller write these fields into an object it has already opened. Null
     * fields are left out rather than written as JSON null.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyItemPeerView object, boolean writeStartAndEndObj) throws IOException {
        if (writeStartAndEndObj) {
            jsonGen.writeStartObject();
        }
        if (object.itemHash != null) {
            jsonGen.writeFieldName("itemHash");
            jsonGen.writeNumber(object.itemHash);
        }
        if (object.dyes != null) {
            jsonGen.writeFieldName("dyes");
            jsonGen.writeStartArray();
            for (BnetDyeReference element : object.dyes) {
                BnetDyeReference.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        if (writeStartAndEndObj) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyItemPeerView.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemPeerView", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer: exceptions are printed and swallowed, so callers
     * get null on failure as well as for a non-object token.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemPeerView> {
        @Override
        public BnetDestinyItemPeerView deserializer(JsonParser jp) {
            BnetDestinyItemPeerView result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
