/*
 * Holds one talent node's values as nullable public fields and converts them to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks an object's fields and hands each
 * name and value to processSingleField, which fills the matching field. The Deserializer wraps
 * that call so that parse failures come back as null. Serialization runs the other way through the
 * three-argument serializeToJson, which the one-argument form and toString reach through a
 * StringWriter. Nested material requirements are handled by BnetDestinyMaterialRequirement's own
 * parse and serialize methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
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

public class BnetDestinyTalentNode extends BnetDataModel {

    /**
     * Returns the parsed node, or null in two cases: when the input is not an object, and when
     * parsing throws, since the exception is only printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNode> {

        @Override
        public BnetDestinyTalentNode deserializer(final JsonParser jp) {

            BnetDestinyTalentNode parsedTalentNode = null;
            try {
                parsedTalentNode = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return parsedTalentNode;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Each field is boxed and stays null when its key is absent or its JSON value is null;
     * serialization then leaves the key out instead of writing null.
     */
    public Integer nodeIndex;
    public Long nodeHash;
    public BnetDestinyTalentNodeState state;
    public String stateId;
    public Boolean isActivated;
    public Integer stepIndex;
    public List<BnetDestinyMaterialRequirement> materialsToUpgrade;
    public Integer activationGridLevel;
    public Float progressPercent;
    public Boolean hidden;


    /**
     * Parse the current JSON object into an object model
     * @param jp
     *     The JSON object representing an instance of BnetDestinyTalentNode
     * @return
     *     The parsed instance, or null if the current token is not the start of an object
     * @throws IOException
     * @throws JSONException
     */
    public static BnetDestinyTalentNode parseFromJson(final JsonParser jp) throws IOException, JSONException {
        
        BnetDestinyTalentNode instance = new BnetDestinyTalentNode();

        // The parser must already be on the object's START_OBJECT, for example after the caller's
        // first nextToken(). Any other position returns null, and skipChildren moves past an array
        // so the caller's stream stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {

            // Each pass reads a FIELD_NAME, steps onto its value and dispatches it. The trailing
            // skipChildren jumps over an object or array value that processSingleField ignored, so
            // an unknown key such as {"extra":{...}} does not derail the loop. After a handled
            // array the parser is on END_ARRAY, where skipChildren does nothing.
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
     * Fills at most one field from the parser's current value and reports whether the name was
     * recognized. parseFromJson ignores the result, and an unrecognized name leaves the instance
     * untouched.
     */
    public static boolean processSingleField(final BnetDestinyTalentNode instance, final String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = true;

        switch (fieldName) {
            case "nodeIndex":
                // getIntValue throws on a non-numeric token or a number outside int range, which
                // the Deserializer turns into a null node.
                instance.nodeIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "nodeHash":
                instance.nodeHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "state":
                // A numeric state goes through fromInt and any other token through fromString, so
                // 10 and "Complete" both give Complete. Unmatched values such as 42 or "complete"
                // give Unknown, and output always uses the number.
                instance.state = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
                        jp.getCurrentToken().isNumeric() ?
                                BnetDestinyTalentNodeState.fromInt(jp.getIntValue()) : BnetDestinyTalentNodeState.fromString(jp.getText());
                break;
            // Entities are decoded here but not re-encoded on output, so "a &amp; b" is written
            // back as "a & b".
            case "stateId":
                instance.stateId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "isActivated":
                instance.isActivated = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "stepIndex":
                instance.stepIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "materialsToUpgrade":
                // The list is created as soon as the key appears, so a JSON null or a non-array
                // value yields an empty list rather than null, and that list is written back as
                // []. JSON null entries, and any entry the item parser returns as null, are
                // dropped.
                instance.materialsToUpgrade = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        final BnetDestinyMaterialRequirement anItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp));

                        // Add anItem to the list
                        if (anItem != null) {
                            instance.materialsToUpgrade.add(anItem);
                        }
                    }
                }
                break;
            case "activationGridLevel":
                instance.activationGridLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "progressPercent":
                instance.progressPercent = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getFloatValue();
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
     * The generator is closed before the writer is read, because close flushes output the
     * generator may still be buffering.
     */
    public static String serializeToJson(final BnetDestinyTalentNode instance) throws IOException {

        final StringWriter writer = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();

        return writer.toString();
    }

    /**
     * With toStartObject false, only the field/value pairs are written, so the caller must open
     * and close the enclosing object. Keys come out in this fixed order whatever the input order
     * was.
     */
    public static void serializeToJson(final JsonGenerator jsonGen, final BnetDestinyTalentNode instance, boolean toStartObject) throws IOException {

        if (toStartObject) {
            jsonGen.writeStartObject();
        }

        if (instance.nodeIndex != null) {
            jsonGen.writeFieldName("nodeIndex");
            jsonGen.writeNumber(instance.nodeIndex);
        }

        if (instance.nodeHash != null) {
            jsonGen.writeFieldName("nodeHash");
            jsonGen.writeNumber(instance.nodeHash);
        }

        if (instance.state != null) {
            jsonGen.writeFieldName("state");
            jsonGen.writeNumber(instance.state.getValue());
        }

        if (instance.stateId != null) {
            jsonGen.writeFieldName("stateId");
            jsonGen.writeString(instance.stateId);
        }

        if (instance.isActivated != null) {
            jsonGen.writeFieldName("isActivated");
            jsonGen.writeBoolean(instance.isActivated);
        }

        if (instance.stepIndex != null) {
            jsonGen.writeFieldName("stepIndex");
            jsonGen.writeNumber(instance.stepIndex);
        }

        if (instance.materialsToUpgrade != null) {
            jsonGen.writeFieldName("materialsToUpgrade");
            jsonGen.writeStartArray();
            for (final BnetDestinyMaterialRequirement anItem : instance.materialsToUpgrade) {
                BnetDestinyMaterialRequirement.serializeToJson(jsonGen, anItem, true);
            }
            jsonGen.writeEndArray();
        }

        if (instance.activationGridLevel != null) {
            jsonGen.writeFieldName("activationGridLevel");
            jsonGen.writeNumber(instance.activationGridLevel);
        }

        if (instance.progressPercent != null) {
            jsonGen.writeFieldName("progressPercent");
            jsonGen.writeNumber(instance.progressPercent);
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
     * Returns the node's JSON text, or null after logging a warning when the generator throws.
     */
    @Override
    public String toString() {

        String serializeString = null;
        try {
            serializeString = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyTalentNode", "Failed to serialize ");
        }

        return serializeString;
    }
}
