/*
 * Maps one node-step JSON object to and from a set of nullable public fields using Jackson's
 * streaming API. parseFromJson walks the object's fields and hands each name and value to
 * processSingleField, which converts and stores it, passing the two nested objects to their own
 * types' parsers. serializeToJson writes the non-null fields back in a fixed order. toString and
 * the shared Deserializer wrap these two paths and turn failures into null. Text fields are
 * HTML-unescaped on the way in only, and the damage type may arrive as a number or a name but
 * always leaves as a number.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDamageType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.json.JSONException;

/**
 * Every field is a boxed or reference type, so null can stand for a key that was absent or JSON
 * null, and serialization then leaves that key out rather than writing null.
 */
public class BnetDestinyNodeStepDefinition extends BnetDataModel {
    public BnetDestinyNodeActivationRequirement activationRequirement;
    public Boolean affectsLevel;
    public Boolean affectsQuality;
    public Boolean canActivateNextStep;
    public BnetDamageType damageType;
    public Long damageTypeHash;
    public String icon;
    public String interactionDescription;
    public Boolean isNextStepRandom;
    public Integer nextStepIndex;
    public String nodeStepDescription;
    public Long nodeStepHash;
    public String nodeStepName;
    /**
     * Stays null if the key never appears, but a JSON null or any other non-array value for the
     * key yields an empty list.
     */
    public List<Long> perkHashes;
    public Integer startProgressionBarAtProgress;
    public List<Long> statHashes;
    public BnetDestinyTalentNodeStepGroups stepGroups;
    public Integer stepIndex;
    public BnetDestinyNodeStepDefinition() {
        super();
    }
    /**
     * Expects the parser to sit on the object's START_OBJECT token; any other token (null, scalar
     * or array) is skipped together with its children and null is returned instead of an instance.
     */
    public static BnetDestinyNodeStepDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyNodeStepDefinition instance = new BnetDestinyNodeStepDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }

        else {
            // Each pass reads a field name, steps onto its value and lets processSingleField read
            // it; the loop stops when nextToken returns END_OBJECT, leaving the parser on that
            // token for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The handled result is ignored here, so an unrecognized key just leaves the
                // instance unchanged.
                processSingleField(instance, fieldName, jp);
                // skipChildren only moves the parser when it sits on START_OBJECT or START_ARRAY,
                // so scalar values are left alone, while an unknown key's object or array value is
                // passed over whole and the next nextToken lands on a field name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Reads the token the caller has already stepped onto, not the field name, and advances the
     * parser only for arrays and nested objects; for JSON null every scalar field becomes null
     * rather than a default such as 0 or false.
     */
    public static boolean processSingleField(BnetDestinyNodeStepDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        Long tmpParseUnescapeValue;

        Integer tmpParseUnescapeValue2;

        String tmpParseUnescapeValue3;

        Boolean tmpParseUnescapeValue4;

        BnetDamageType tmpParseUnescapeValue5;

        boolean handled = true;
        java.util.List<Long> tmpParseUnescapeValue6;

        BnetDestinyNodeActivationRequirement tmpParseUnescapeValue7;

        BnetDestinyTalentNodeStepGroups tmpParseUnescapeValue8;

        switch (fieldName){
            case "stepIndex":
                // Mapping JSON null to null rather than 0 keeps a missing index distinguishable
                // from step index 0.
                tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                instance.stepIndex = tmpParseUnescapeValue2;
            break;
            case "nodeStepHash":
                tmpParseUnescapeValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                instance.nodeStepHash = tmpParseUnescapeValue;
            break;
            case "nodeStepName":
                // Text fields are HTML-unescaped on read but written back unchanged, so "&amp;"
                // parses to "&" and serializes as "&".
                tmpParseUnescapeValue3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                instance.nodeStepName = tmpParseUnescapeValue3;
            break;
            case "nodeStepDescription":
                tmpParseUnescapeValue3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                instance.nodeStepDescription = tmpParseUnescapeValue3;
            break;
            case "interactionDescription":
                tmpParseUnescapeValue3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                instance.interactionDescription = tmpParseUnescapeValue3;
            break;
            case "icon":
                tmpParseUnescapeValue3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                instance.icon = tmpParseUnescapeValue3;
            break;
            case "damageType":
                // A numeric token goes through BnetDamageType.fromInt and any other token through
                // fromString on its text, so both forms are accepted, though serialization writes
                // back only the number.
                tmpParseUnescapeValue5 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDamageType.fromInt(jp.getIntValue()) : BnetDamageType.fromString(jp.getText());
                instance.damageType = tmpParseUnescapeValue5;
            break;
            case "damageTypeHash":
                tmpParseUnescapeValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                instance.damageTypeHash = tmpParseUnescapeValue;
            break;
            case "activationRequirement":
                // Only JSON null is handled here; any other token, object or not, is passed as is
                // to the nested type's own parseFromJson.
                tmpParseUnescapeValue7 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyNodeActivationRequirement.parseFromJson(jp);
                instance.activationRequirement = tmpParseUnescapeValue7;
            break;
            case "canActivateNextStep":
                tmpParseUnescapeValue4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                instance.canActivateNextStep = tmpParseUnescapeValue4;
            break;
            case "nextStepIndex":
                tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                instance.nextStepIndex = tmpParseUnescapeValue2;
            break;
            case "isNextStepRandom":
                tmpParseUnescapeValue4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                instance.isNextStepRandom = tmpParseUnescapeValue4;
            break;
            case "perkHashes":
                // A fresh list is built each time the key appears, so a repeated key replaces the
                // earlier list instead of appending to it.
                java.util.ArrayList<Long> perkHashesList = new java.util.ArrayList<Long>();
                // A JSON null or any non-array value skips this loop and stores an empty list, not
                // null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long tmpParseUnescapeValue9 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        // Null elements are dropped, so [1, null, 2] is stored as [1, 2].
                        if (tmpParseUnescapeValue9 != null) {
                            perkHashesList.add(tmpParseUnescapeValue9);
                        }
                    }
                }

                tmpParseUnescapeValue6 = perkHashesList;
                instance.perkHashes = tmpParseUnescapeValue6;
            break;
            case "startProgressionBarAtProgress":
                tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                instance.startProgressionBarAtProgress = tmpParseUnescapeValue2;
            break;
            case "statHashes":
                java.util.ArrayList<Long> statHashesList = new java.util.ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long tmpParseUnescapeValue9 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (tmpParseUnescapeValue9 != null) {
                            statHashesList.add(tmpParseUnescapeValue9);
                        }
                    }
                }

                tmpParseUnescapeValue6 = statHashesList;
                instance.statHashes = tmpParseUnescapeValue6;
            break;
            case "affectsQuality":
                tmpParseUnescapeValue4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                instance.affectsQuality = tmpParseUnescapeValue4;
            break;
            case "stepGroups":
                tmpParseUnescapeValue8 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepGroups.parseFromJson(jp);
                instance.stepGroups = tmpParseUnescapeValue8;
            break;
            case "affectsLevel":
                tmpParseUnescapeValue4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                instance.affectsLevel = tmpParseUnescapeValue4;
            break;
            default:
                // We didn't handle this field so let our caller know
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Writes the whole object, braces included, into an in-memory string through the shared app
     * factory; closing the generator flushes its buffered output, so the writer must not be read
     * before close.
     */
    public static String serializeToJson(BnetDestinyNodeStepDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, object, true);
        jgen.close();
        return sw.toString();
    }

    /**
     * With bWriteObjectBrackets false only the field entries are written, so a caller can put them
     * inside an object it has already opened. Null fields are left out, so parsing and then
     * serializing drops keys that were JSON null.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyNodeStepDefinition object, boolean bWriteObjectBrackets) throws IOException {
        if (bWriteObjectBrackets) {jgen.writeStartObject();}
        if (object.stepIndex != null) { jgen.writeFieldName("stepIndex"); jgen.writeNumber(object.stepIndex.intValue());}
        if (object.nodeStepHash != null) { jgen.writeFieldName("nodeStepHash"); jgen.writeNumber(object.nodeStepHash.longValue());}
        if (object.nodeStepName != null) { jgen.writeFieldName("nodeStepName"); jgen.writeString(object.nodeStepName);}
        if (object.nodeStepDescription != null) { jgen.writeFieldName("nodeStepDescription"); jgen.writeString(object.nodeStepDescription);}
        if (object.interactionDescription != null) { jgen.writeFieldName("interactionDescription"); jgen.writeString(object.interactionDescription);}
        if (object.icon != null) { jgen.writeFieldName("icon"); jgen.writeString(object.icon);}
        // Always written as its numeric value, even when it was parsed from a name string.
        if (object.damageType != null) { jgen.writeFieldName("damageType"); jgen.writeNumber(object.damageType.getValue());}
        if (object.damageTypeHash != null) { jgen.writeFieldName("damageTypeHash"); jgen.writeNumber(object.damageTypeHash.longValue());}
        // Nested objects always get their own braces, whatever bWriteObjectBrackets says.
        if (object.activationRequirement != null) {
            jgen.writeFieldName("activationRequirement");
            BnetDestinyNodeActivationRequirement.serializeToJson(jgen, object.activationRequirement, true);
        }
        if (object.canActivateNextStep != null) { jgen.writeFieldName("canActivateNextStep"); jgen.writeBoolean(object.canActivateNextStep);}
        if (object.nextStepIndex != null) { jgen.writeFieldName("nextStepIndex"); jgen.writeNumber(object.nextStepIndex.intValue());}
        if (object.isNextStepRandom != null) { jgen.writeFieldName("isNextStepRandom"); jgen.writeBoolean(object.isNextStepRandom);}
        // An empty list still writes "perkHashes": [], while a null list writes no key at all.
        if (object.perkHashes != null) {
        jgen.writeFieldName("perkHashes");
        jgen.writeStartArray();
        for (Long perkHashesItem : object.perkHashes) { jgen.writeNumber(perkHashesItem.longValue());}
        jgen.writeEndArray();
        }
        if (object.startProgressionBarAtProgress != null) { jgen.writeFieldName("startProgressionBarAtProgress"); jgen.writeNumber(object.startProgressionBarAtProgress.intValue());}
        if (object.statHashes != null) {
        jgen.writeFieldName("statHashes");
        jgen.writeStartArray();
        for (Long statHashesItem : object.statHashes) { jgen.writeNumber(statHashesItem.longValue());}
        jgen.writeEndArray();
        }
        if (object.affectsQuality != null) { jgen.writeFieldName("affectsQuality"); jgen.writeBoolean(object.affectsQuality);}
        if (object.stepGroups != null) {
            jgen.writeFieldName("stepGroups");
            BnetDestinyTalentNodeStepGroups.serializeToJson(jgen, object.stepGroups, true);
        }
        if (object.affectsLevel != null) { jgen.writeFieldName("affectsLevel"); jgen.writeBoolean(object.affectsLevel);}
        if (bWriteObjectBrackets) {jgen.writeEndObject();}
    }

    /**
     * Returns the JSON text, or null when serialization throws IOException, so printing or
     * concatenating it can show "null".
     */
    @Override
    public String toString() {
        try { return BnetDestinyNodeStepDefinition.serializeToJson(this); }
        catch (IOException e) {
            Log.w("BnetDestinyNodeStepDefinition", "Failed to serialize ");
            return null;
        }
    }

    /**
     * One shared instance; the Deserializer has no fields, so it can be reused across parses.
     */
    public static final BnetDestinyNodeStepDefinition.Deserializer DESERIALIZER = new BnetDestinyNodeStepDefinition.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyNodeStepDefinition> {

        /**
         * Both exception types are printed and turned into null, the same result as a non-object
         * token, so a caller cannot tell malformed input from a value that was not an object.
         */
        public BnetDestinyNodeStepDefinition deserializer(JsonParser jp) {
            try {return BnetDestinyNodeStepDefinition.parseFromJson(jp);}
            catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
