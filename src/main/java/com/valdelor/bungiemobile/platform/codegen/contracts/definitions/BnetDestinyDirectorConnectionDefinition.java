/*
 * Maps a connection between two director nodes, held as a pair of nullable integers, to and from
 * JSON. It follows the same parse, per-field dispatch and serialize pattern as the book
 * definition, which stores a list of these connections.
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

import org.json.JSONException;

/**
 * Both indexes are nullable: null means the key was absent or JSON null, and a null index is left
 * out of the serialized object.
 */
public class BnetDestinyDirectorConnectionDefinition extends BnetDataModel {
    public Integer          sourceNodeIndex;
    public Integer          destinationNodeIndex;



    public BnetDestinyDirectorConnectionDefinition() {}
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorConnectionDefinition> {
        @Override
        public BnetDestinyDirectorConnectionDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyDirectorConnectionDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Must be called with the parser on the object's START_OBJECT, and returns with it on the
     * matching END_OBJECT. For any other token it returns null, and the book's connections loop
     * then drops that element from its list.
     */
    public static BnetDestinyDirectorConnectionDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyDirectorConnectionDefinition resultBnetDestinyDirectorConnectionDefinition = new BnetDestinyDirectorConnectionDefinition();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(resultBnetDestinyDirectorConnectionDefinition, fieldName, jp);
                // skip any unconsumed nested value, handled or not
                jp.skipChildren();
            }
            return resultBnetDestinyDirectorConnectionDefinition;
        } else {
            jp.skipChildren();
            return null;
        }
    }

    public static boolean processSingleField(BnetDestinyDirectorConnectionDefinition resultBnetDestinyDirectorConnectionDefinition, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {

            case "sourceNodeIndex":
                // getIntValue accepts JSON integers within int range, and a value such as
                // 3000000000 makes Jackson throw. The exception propagates to the caller, and the
                // Deserializer reports it as a null result.
                resultBnetDestinyDirectorConnectionDefinition.sourceNodeIndex = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jp.getIntValue()) : null;
                return true;
            case "destinationNodeIndex":
                resultBnetDestinyDirectorConnectionDefinition.destinationNodeIndex = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jp.getIntValue()) : null;
                return true;
            // Unknown keys return false and are stepped past by parseFromJson, so only the two
            // index keys are kept.
            default:
                return false;
        }
    }

    /**
     * Closing the generator before reading the writer makes sure its buffered output has reached
     * the string.
     */
    public static String serializeToJson(BnetDestinyDirectorConnectionDefinition bnetDestinyDirectorConnectionDefinition) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, bnetDestinyDirectorConnectionDefinition, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * The book writes each connection with writeWrappingBraces true, giving objects like
     * {"sourceNodeIndex":0,"destinationNodeIndex":2}. An instance with both indexes null becomes
     * {}.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyDirectorConnectionDefinition bnetDestinyDirectorConnectionDefinition, boolean writeWrappingBraces) throws IOException {
        if (writeWrappingBraces) {
            jgen.writeStartObject();
        }
        if (bnetDestinyDirectorConnectionDefinition.sourceNodeIndex != null) {
            jgen.writeFieldName("sourceNodeIndex");
            jgen.writeNumber(bnetDestinyDirectorConnectionDefinition.sourceNodeIndex.intValue());
        }
        if (bnetDestinyDirectorConnectionDefinition.destinationNodeIndex != null) {
            jgen.writeFieldName("destinationNodeIndex");
            jgen.writeNumber(bnetDestinyDirectorConnectionDefinition.destinationNodeIndex.intValue());
        }
        if (writeWrappingBraces) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString()
    {
        // Gives the compact JSON form. If the generator throws, it logs a warning and returns
        // null.
        String str = null;
        try {
            str = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyDirectorConnectionDefinition", "Failed to serialize ");
        }
        return str;
    }
}
