/*
 * Converts an inventory item between JSON and public nullable fields, using a Jackson parser to
 * read and a Jackson generator to write. parseFromJson walks the fields of one object and passes
 * each value to processSingleField, which dispatches on the field name and hands nested values to
 * the parseFromJson of the types they belong to. serializeToJson writes the non-null fields back
 * in the same order the switch lists them, calling each nested type's own serializeToJson.
 * Deserializer wraps parsing behind ClassDeserializer, and toString returns the serialized JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * BnetDestinyInventoryItem.java
 *
 * Represents an instance of a Destiny Inventory Item, read from and written to JSON.
 */

public class BnetDestinyInventoryItem extends BnetDataModel {

    /**
     * Deserializer has no fields, so this one shared instance can be reused by any number of
     * callers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryItem> {
        /**
         * Returns the parsed item, or null in two cases: a parse failure (IOException or
         * JSONException, whose stack trace is printed) or a parser that is not on an object start.
         * The caller cannot tell these two cases apart.
         */
        @Override
        public BnetDestinyInventoryItem deserializer(JsonParser jp) {
            try {
                return BnetDestinyInventoryItem.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * The caller must already have advanced the parser onto the object's START_OBJECT token. On
     * return the parser sits on the matching END_OBJECT, so the caller's next nextToken moves past
     * this item.
     */
    public static BnetDestinyInventoryItem parseFromJson(JsonParser jp) throws java.io.IOException, org.json.JSONException {

        String tempfieldname;

        BnetDestinyInventoryItem toReturn = new BnetDestinyInventoryItem();
        // Any other token gives null. skipChildren consumes a whole array if one starts here, and
        // does nothing for a scalar, so the caller's position stays consistent.
        if (!(jp.getCurrentToken() == JsonToken.START_OBJECT)) {
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token. The name is read first, and the second nextToken
        // then moves onto that field's value, which is where processSingleField expects the parser
        // to be.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            tempfieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(toReturn, tempfieldname, jp);
            // For an unknown key whose value is an object or array, this skips to the matching end
            // so its inner fields are not read as the item's own. After a known list or map
            // handler the parser is already on the closing token, and skipChildren leaves it
            // there.
            jp.skipChildren();
        }
        return toReturn;
    }

    /**
     * Returns true when the name is recognised and false otherwise, leaving the object untouched.
     * A JSON null sets the field to null. If a key repeats, the last value wins, because every
     * case overwrites its field.
     */
    public static boolean processSingleField(BnetDestinyInventoryItem objectToWriteInto, String fieldNameInput, JsonParser jp)
            throws java.io.IOException, org.json.JSONException {
        switch(fieldNameInput) {

            case "itemHash":
                // Hashes are read as 64-bit longs. A token that Jackson cannot read as a long
                // throws an IOException, which ends the whole parse.
                objectToWriteInto.itemHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                return true;

            case "bindStatus":
                // Both encodings are accepted: a number goes through fromInt and text goes through
                // fromString. serializeToJson always writes getValue(), so a bindStatus given as
                // text comes back out as its number.
                objectToWriteInto.bindStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetItemBindStatus.fromInt(jp.getIntValue()) : BnetItemBindStatus.fromString(jp.getText()));
                return true;

            case "isEquipped":
                objectToWriteInto.isEquipped = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "itemInstanceId":
                // The text is HTML-unescaped on read but written back unchanged, so a round trip
                // is not exact. For example, "a&amp;b" is stored as "a&b" and serialized as "a&b".
                objectToWriteInto.itemInstanceId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;

            case "itemLevel":
                // getIntValue rejects numbers outside the int range with an exception. A value
                // like 3000000000 therefore fails the parse instead of wrapping around.
                objectToWriteInto.itemLevel = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "stackSize":
                objectToWriteInto.stackSize = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "qualityLevel":
                objectToWriteInto.qualityLevel = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "stats": {
                // A fresh list is built even when the value is not an array. For example, "stats":
                // null gives an empty list rather than null, and serializeToJson then writes
                // "stats":[].
                List<BnetDestinyStat> rVal = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements are dropped, so [null, {...}] becomes a list holding one
                        // stat. Each non-null element is parsed starting on its own START_OBJECT.
                        BnetDestinyStat temp = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStat.parseFromJson(jp));
                        if (temp != null) {
                            rVal.add(temp);
                        }
                    }
                }
                // Replaces any list left by an earlier duplicate key instead of appending to it.
                objectToWriteInto.stats = rVal;
                return true;
            }

            case "primaryStat":
                // Unlike the list cases, a JSON null here leaves the field null, so it is omitted
                // on output.
                objectToWriteInto.primaryStat = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStat.parseFromJson(jp));
                return true;

            case "canEquip":
                objectToWriteInto.canEquip = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "equipRequiredLevel":
                objectToWriteInto.equipRequiredLevel = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "unlockFlagHashRequiredToEquip":
                objectToWriteInto.unlockFlagHashRequiredToEquip = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                return true;

            case "cannotEquipReason":
                // Only the numeric form is handled here. fromInt turns one number into an EnumSet,
                // and serializeToJson turns the set back into one number through enumSetValue.
                objectToWriteInto.cannotEquipReason = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetEquipFailureReason.fromInt(jp.getIntValue()));
                return true;

            case "damageType":
                // Same dual numeric-or-text handling as bindStatus, and output is again always
                // numeric.
                objectToWriteInto.damageType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDamageType.fromInt(jp.getIntValue()) : BnetDamageType.fromString(jp.getText()));
                return true;

            case "damageTypeHash":
                objectToWriteInto.damageTypeHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                return true;

            case "damageTypeNodeIndex":
                objectToWriteInto.damageTypeNodeIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "damageTypeStepIndex":
                objectToWriteInto.damageTypeStepIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;

            case "progression":
                // Delegates the nested object. The parser must be on its START_OBJECT, which the
                // second nextToken in parseFromJson guarantees.
                objectToWriteInto.progression = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgression.parseFromJson(jp));
                return true;

            case "talentGridHash":
                objectToWriteInto.talentGridHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                return true;

            case "nodes": {
                List<BnetDestinyTalentNodeSummary> rVal = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Same shape as stats: null entries are skipped and a non-array value
                        // yields an empty list.
                        BnetDestinyTalentNodeSummary temp = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeSummary.parseFromJson(jp));
                        if (temp != null) {
                            rVal.add(temp);
                        }
                    }
                }
                objectToWriteInto.nodes = rVal;
                return true;
            }

            case "useCustomDyes":
                objectToWriteInto.useCustomDyes = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "artRegions": {
                // JSON object keys are always strings, so each key is converted to an Integer. For
                // example, {"3": 7} becomes the entry 3→7 and is written back as "3":7.
                Map<Integer, Integer> rVal = new HashMap<Integer, Integer>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // On a FIELD_NAME token getText returns the key itself. A key that is not
                        // a decimal integer throws NumberFormatException, which is a runtime
                        // exception and is not caught by Deserializer.
                        Integer tempkey = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.parseInt(jp.getText()));
                        // Moves from the key onto its value. The entry is kept only when both key
                        // and value are non-null, so "5": null is silently dropped.
                        jp.nextToken();
                        Integer tempvalue = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                        if (tempkey != null && tempvalue != null) {
                            rVal.put(tempkey, tempvalue);
                        }
                    }
                }
                objectToWriteInto.artRegions = rVal;
                return true;
            }

            case "isEquipment":
                objectToWriteInto.isEquipment = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "isGridComplete":
                objectToWriteInto.isGridComplete = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "perks": {
                List<BnetDestinyTalentPerk> rVal = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Same list pattern as stats and nodes: each element must start on
                        // START_OBJECT, and nulls are left out.
                        BnetDestinyTalentPerk temp = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentPerk.parseFromJson(jp));
                        if (temp != null) {
                            rVal.add(temp);
                        }
                    }
                }
                objectToWriteInto.perks = rVal;
                return true;
            }

            case "location":
                // Like bindStatus and damageType, this accepts a number or a name and is written
                // back as a number.
                objectToWriteInto.location = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetItemLocation.fromInt(jp.getIntValue()) : BnetItemLocation.fromString(jp.getText()));
                return true;

            case "transferStatus":
                // Numeric only, producing an EnumSet. Text here would make getIntValue throw.
                objectToWriteInto.transferStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetTransferStatuses.fromInt(jp.getIntValue()));
                return true;

            case "locked":
                objectToWriteInto.locked = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "lockable":
                objectToWriteInto.lockable = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;

            case "objectives": {
                List<BnetDestinyObjectiveProgress> rVal = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Objective entries are parsed by the quests package type. A non-array
                        // value yields an empty list.
                        BnetDestinyObjectiveProgress temp = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveProgress.parseFromJson(jp));
                        if (temp != null) {
                            rVal.add(temp);
                        }
                    }
                }
                objectToWriteInto.objectives = rVal;
                return true;
            }

            case "state":
                // Numeric only, producing an EnumSet, and written back through enumSetValue.
                objectToWriteInto.state = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetItemState.fromInt(jp.getIntValue()));
                return true;

        }
        // Unknown keys fall through to here. parseFromJson then skips their value, so extra fields
        // in the input are tolerated.
        return false;
    }

    /**
     * Produces a complete JSON object string. close() flushes the generator's buffer into the
     * StringWriter, so the string must be read only after closing.
     */
    public static String serializeToJson(BnetDestinyInventoryItem inObject) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, inObject, true);
        jgen.close();
        return sw.toString();
    }

    /**
     * inObject must not be null. Passing false writes only the field entries, so a caller that
     * already opened an object can add these fields to it. Null fields are omitted entirely, so
     * parsing the output gives null for them again.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyInventoryItem inObject, boolean writeStartAndEndObject) throws IOException {
        if(writeStartAndEndObject) {
            jgen.writeStartObject();
        }
        if (inObject.itemHash != null) {
            jgen.writeFieldName("itemHash");
            jgen.writeNumber(inObject.itemHash);
        }
        if (inObject.bindStatus != null) {
            jgen.writeFieldName("bindStatus");
            // Enums are written as their numeric value regardless of the form they were read in.
            jgen.writeNumber(inObject.bindStatus.getValue());
        }
        if (inObject.isEquipped != null) {
            jgen.writeFieldName("isEquipped");
            jgen.writeBoolean(inObject.isEquipped);
        }
        if (inObject.itemInstanceId != null) {
            jgen.writeFieldName("itemInstanceId");
            jgen.writeString(inObject.itemInstanceId);
        }
        if (inObject.itemLevel != null) {
            jgen.writeFieldName("itemLevel");
            jgen.writeNumber(inObject.itemLevel);
        }
        if (inObject.stackSize != null) {
            jgen.writeFieldName("stackSize");
            jgen.writeNumber(inObject.stackSize);
        }
        if (inObject.qualityLevel != null) {
            jgen.writeFieldName("qualityLevel");
            jgen.writeNumber(inObject.qualityLevel);
        }
        if (inObject.stats != null) {
            jgen.writeFieldName("stats");
            // The list is written even when empty, so an empty list produces "stats":[].
            jgen.writeStartArray();
            for (BnetDestinyStat _item : inObject.stats) {
                // Passing true wraps each element in its own braces, as an array element requires.
                BnetDestinyStat.serializeToJson(jgen, _item, true);
            }
            jgen.writeEndArray();
        }
        if (inObject.primaryStat != null) {
            jgen.writeFieldName("primaryStat");
            BnetDestinyStat.serializeToJson(jgen, inObject.primaryStat, true);
        }
        if (inObject.canEquip != null) {
            jgen.writeFieldName("canEquip");
            jgen.writeBoolean(inObject.canEquip);
        }
        if (inObject.equipRequiredLevel != null) {
            jgen.writeFieldName("equipRequiredLevel");
            jgen.writeNumber(inObject.equipRequiredLevel);
        }
        if (inObject.unlockFlagHashRequiredToEquip != null) {
            jgen.writeFieldName("unlockFlagHashRequiredToEquip");
            jgen.writeNumber(inObject.unlockFlagHashRequiredToEquip);
        }
        if (inObject.cannotEquipReason != null) {
            jgen.writeFieldName("cannotEquipReason");
            // enumSetValue collapses the set into the single number that fromInt receives when
            // reading.
            jgen.writeNumber(BnetEquipFailureReason.enumSetValue(inObject.cannotEquipReason));
        }
        if (inObject.damageType != null) {
            jgen.writeFieldName("damageType");
            jgen.writeNumber(inObject.damageType.getValue());
        }
        if (inObject.damageTypeHash != null) {
            jgen.writeFieldName("damageTypeHash");
            jgen.writeNumber(inObject.damageTypeHash);
        }
        if (inObject.damageTypeNodeIndex != null) {
            jgen.writeFieldName("damageTypeNodeIndex");
            jgen.writeNumber(inObject.damageTypeNodeIndex);
        }
        if (inObject.damageTypeStepIndex != null) {
            jgen.writeFieldName("damageTypeStepIndex");
            jgen.writeNumber(inObject.damageTypeStepIndex);
        }
        if (inObject.progression != null) {
            jgen.writeFieldName("progression");
            BnetDestinyProgression.serializeToJson(jgen, inObject.progression, true);
        }
        if (inObject.talentGridHash != null) {
            jgen.writeFieldName("talentGridHash");
            jgen.writeNumber(inObject.talentGridHash);
        }
        if (inObject.nodes != null) {
            jgen.writeFieldName("nodes");
            jgen.writeStartArray();
            for (BnetDestinyTalentNodeSummary _item : inObject.nodes) {
                BnetDestinyTalentNodeSummary.serializeToJson(jgen, _item, true);
            }
            jgen.writeEndArray();
        }
        if (inObject.useCustomDyes != null) {
            jgen.writeFieldName("useCustomDyes");
            jgen.writeBoolean(inObject.useCustomDyes);
        }
        // The map is written as an object whose keys are the Integer keys' decimal strings, which
        // the reader parses back with Integer.parseInt.
        if (inObject.artRegions != null) {
            jgen.writeFieldName("artRegions");
            jgen.writeStartObject();
            // When the map is the HashMap built by the reader, entry order follows hashing and not
            // input order, so key order can differ after a round trip.
            for (Map.Entry<Integer, Integer> _item : inObject.artRegions.entrySet()) {
                jgen.writeFieldName(_item.getKey().toString());
                jgen.writeNumber(_item.getValue());
            }
            jgen.writeEndObject();
        }
        if (inObject.isEquipment != null) {
            jgen.writeFieldName("isEquipment");
            jgen.writeBoolean(inObject.isEquipment);
        }
        if (inObject.isGridComplete != null) {
            jgen.writeFieldName("isGridComplete");
            jgen.writeBoolean(inObject.isGridComplete);
        }
        if (inObject.perks != null) {
            jgen.writeFieldName("perks");
            jgen.writeStartArray();
            for (BnetDestinyTalentPerk _item : inObject.perks) {
                BnetDestinyTalentPerk.serializeToJson(jgen, _item, true);
            }
            jgen.writeEndArray();
        }
        if (inObject.location != null) {
            jgen.writeFieldName("location");
            jgen.writeNumber(inObject.location.getValue());
        }
        if (inObject.transferStatus != null) {
            jgen.writeFieldName("transferStatus");
            // Same EnumSet-to-number conversion as cannotEquipReason.
            jgen.writeNumber(BnetTransferStatuses.enumSetValue(inObject.transferStatus));
        }
        if (inObject.locked != null) {
            jgen.writeFieldName("locked");
            jgen.writeBoolean(inObject.locked);
        }
        if (inObject.lockable != null) {
            jgen.writeFieldName("lockable");
            jgen.writeBoolean(inObject.lockable);
        }
        if (inObject.objectives != null) {
            jgen.writeFieldName("objectives");
            jgen.writeStartArray();
            for (BnetDestinyObjectiveProgress _item : inObject.objectives) {
                BnetDestinyObjectiveProgress.serializeToJson(jgen, _item, true);
            }
            jgen.writeEndArray();
        }
        if (inObject.state != null) {
            jgen.writeFieldName("state");
            // Same EnumSet-to-number conversion as cannotEquipReason.
            jgen.writeNumber(BnetItemState.enumSetValue(inObject.state));
        }
        // Must mirror the opening check so that the object braces stay balanced.
        if (writeStartAndEndObject) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyInventoryItem", "Failed to serialize ");
        }
        return null;
    }

    // CHECKSTYLE:OFF
    public Map<Integer, Integer> artRegions;
    /**
     * Every field uses a boxed or reference type so that null can stand for an absent key or a
     * JSON null. serializeToJson skips null fields. Any list-valued field that was present in the
     * input is non-null after parsing, even if its value was JSON null.
     */
    public BnetItemBindStatus bindStatus;
    public Boolean canEquip;
    /**
     * Holds several reasons at once, read from and written as one number.
     */
    public EnumSet<BnetEquipFailureReason> cannotEquipReason;
    public BnetDamageType damageType;
    public Long damageTypeHash;
    public Integer damageTypeNodeIndex;
    public Integer damageTypeStepIndex;
    public Integer equipRequiredLevel;
    public Boolean isEquipment;
    public Boolean isEquipped;
    public Boolean isGridComplete;
    public Long itemHash;
    public String itemInstanceId;
    public Integer itemLevel;
    public BnetItemLocation location;
    public Boolean lockable;
    public Boolean locked;
    public List<BnetDestinyTalentNodeSummary> nodes;
    public List<BnetDestinyObjectiveProgress> objectives;
    public List<BnetDestinyTalentPerk> perks;
    public BnetDestinyStat primaryStat;
    public BnetDestinyProgression progression;
    public Integer qualityLevel;
    public Integer stackSize;
    /**
     * Holds several states at once, read from and written as one number.
     */
    public EnumSet<BnetItemState> state;
    public List<BnetDestinyStat> stats;
    public Long talentGridHash;
    /**
     * Holds several statuses at once, read from and written as one number.
     */
    public EnumSet<BnetTransferStatuses> transferStatus;
    public Long unlockFlagHashRequiredToEquip;
    public Boolean useCustomDyes;
    // CHECKSTYLE:ON
}
