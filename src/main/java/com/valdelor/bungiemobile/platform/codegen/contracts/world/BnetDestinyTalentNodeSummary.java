/*
 * Holds a talent node's activation flag, step index, state and hidden flag, and converts them to
 * and from JSON with Jackson's streaming API. parseFromJson walks an object's fields and passes
 * each to processSingleField. serializeToJson writes the non-null fields back in a fixed order,
 * and the Deserializer and toString wrap these so that errors give null. Its state field is parsed
 * and written the same way as in BnetDestinyTalentNode.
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

import org.json.JSONException;

public class BnetDestinyTalentNodeSummary extends BnetDataModel {

    /**
     * Returns null both for non-object input and for a parse exception, which is only printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeSummary> {

        @Override
        public BnetDestinyTalentNodeSummary deserializer(final JsonParser jp) {

            BnetDestinyTalentNodeSummary parsedTalentNodeSummary = null;
            try {
                parsedTalentNodeSummary = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return parsedTalentNodeSummary;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Boxed, so a missing key and a JSON null both stay null and are left out on output.
     */
    public Boolean isActivated;
    public Integer stepIndex;
    public BnetDestinyTalentNodeState state;
    public Boolean hidden;


    /**
     * Parse the current JSON object into an object model
     * @param jp
     *     The JSON object representing an instance of BnetDestinyTalentNodeSummary
     * @return
     *     The parsed instance, or null if the current token is not the start of an object
     * @throws IOException
     * @throws JSONException
     */
    public static BnetDestinyTalentNodeSummary parseFromJson(final JsonParser jp) throws IOException, JSONException {
        
        BnetDestinyTalentNodeSummary instance = new BnetDestinyTalentNodeSummary();

        // The parser must be on START_OBJECT; any other token is skipped along with its children,
        // and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {

            // skipChildren after each value passes over object or array values this class does not
            // read, such as an unknown nested key, so the next nextToken lands on a field name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns false for names outside these four and leaves the instance unchanged; parseFromJson
     * ignores the result.
     */
    public static boolean processSingleField(final BnetDestinyTalentNodeSummary instance, final String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = true;

        switch (fieldName) {
            case "isActivated":
                // getBooleanValue throws on anything other than a JSON true or false, so a quoted
                // "true" fails the whole parse.
                instance.isActivated = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "stepIndex":
                instance.stepIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "state":
                // Numeric tokens go through fromInt and other tokens through fromString; for
                // example, "NoPoints" becomes NoPoints and is written back as 2.
                instance.state = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
                        jp.getCurrentToken().isNumeric() ?
                                BnetDestinyTalentNodeState.fromInt(jp.getIntValue()) : BnetDestinyTalentNodeState.fromString(jp.getText());
                break;
            case "hidden":
                instance.hidden = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            default:
                fieldParsed = false;
                break;
        }
        
        return fieldParsed;
    }


    /**
     * Closing the generator flushes its buffer into the writer before the text is read.
     */
    public static String serializeToJson(final BnetDestinyTalentNodeSummary instance) throws IOException {

        final StringWriter writer = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();

        return writer.toString();
    }

    /**
     * With false, only the fields are written, for a caller that has already opened the object and
     * will close it.
     */
    public static void serializeToJson(final JsonGenerator jsonGen, final BnetDestinyTalentNodeSummary instance, boolean toStartObject) throws IOException {

        if (toStartObject) {
            jsonGen.writeStartObject();
        }

        if (instance.isActivated != null) {
            jsonGen.writeFieldName("isActivated");
            jsonGen.writeBoolean(instance.isActivated);
        }

        if (instance.stepIndex != null) {
            jsonGen.writeFieldName("stepIndex");
            jsonGen.writeNumber(instance.stepIndex);
        }

        if (instance.state != null) {
            jsonGen.writeFieldName("state");
            jsonGen.writeNumber(instance.state.getValue());
        }

        if (instance.hidden != null) {
            jsonGen.writeFieldName("hidden");
            jsonGen.writeBoolean(instance.hidden);
        }

        if (toStartObject) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Logs a warning and returns null if serialization throws.
     */
    @Override
    public String toString() {

        String serializeString = null;
        try {
            serializeString = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyTalentNodeSummary", "Failed to serialize ");
        }

        return serializeString;
    }
}
