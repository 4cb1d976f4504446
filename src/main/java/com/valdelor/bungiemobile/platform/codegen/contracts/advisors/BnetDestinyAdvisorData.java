/*
 * Converts a Destiny advisor snapshot between its public fields and JSON, using Jackson's
 * streaming JsonGenerator and JsonParser. parseFromJson walks the fields of a JSON object and
 * hands each name and value token to processSingleField. That method fills the matching field and
 * passes nested objects to the parseFromJson of their own classes. serializeToJson works the other
 * way, writing each non-null field and passing nested values to their classes' serializeToJson.
 * Deserializer and DESERIALIZER put parsing behind the ClassDeserializer interface, while toString
 * and the one-argument serializeToJson render an instance as a String.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatuses;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONException;

/**
 * Plain data holder whose public fields are read and written directly by the static JSON methods;
 * a null field means the value is absent, both on input and on output.
 */
public class BnetDestinyAdvisorData extends BnetDataModel {
    /**
     * Writes each non-null field as a JSON member, in the fixed order of the checks below; null
     * fields are skipped entirely rather than written as JSON null. Passing writeStartAndEndObject
     * as false writes only the members, so a caller can merge them into an object it has already
     * opened and will close itself. The object argument must be non-null, since every branch reads
     * its fields directly.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAdvisorData object, boolean writeStartAndEndObject) throws IOException {
        // Only opened here when the caller asked for a self-contained object; the matching close
        // is at the end of the method.
        if (writeStartAndEndObject) jgen.writeStartObject();

        if (object.nextWeeklyReset != null) {
            jgen.writeFieldName("nextWeeklyReset");
            // Joda DateTime.toString produces an ISO 8601 string, which is the form
            // processSingleField later hands back to the DateTime constructor.
            jgen.writeString(object.nextWeeklyReset.toString());
        }

        if (object.nextDailyReset != null) {
            jgen.writeFieldName("nextDailyReset");
            jgen.writeString(object.nextDailyReset.toString());
        }

        if (object.previousWeeklyReset != null) {
            jgen.writeFieldName("previousWeeklyReset");
            jgen.writeString(object.previousWeeklyReset.toString());
        }

        if (object.previousDailyReset != null) {
            jgen.writeFieldName("previousDailyReset");
            jgen.writeString(object.previousDailyReset.toString());
        }

        if (object.vendorAdvisors != null) {
            // Long-keyed maps become JSON objects because JSON field names must be strings; a key
            // of 123 is written as the field name "123" and parsed back with Long.parseLong.
            jgen.writeFieldName("vendorAdvisors");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyVendorAdvisorData> map_element : object.vendorAdvisors.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                // Each value is written as its own complete object (true), nested under the key
                // just written.
                BnetDestinyVendorAdvisorData.serializeToJson(jgen, map_element.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.activityAdvisors != null) {
            jgen.writeFieldName("activityAdvisors");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyActivityAdvisorData> map_element : object.activityAdvisors.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                BnetDestinyActivityAdvisorData.serializeToJson(jgen, map_element.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.itemQuantities != null) {
            jgen.writeFieldName("itemQuantities");
            jgen.writeStartObject();
            // The Integer is unboxed for writeNumber, so every entry of itemQuantities needs a
            // non-null value here.
            for (java.util.Map.Entry<Long, Integer> map_element : object.itemQuantities.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                jgen.writeNumber(map_element.getValue());
            }
            jgen.writeEndObject();
        }

        if (object.areOffersAvailable != null) {
            jgen.writeFieldName("areOffersAvailable");
            jgen.writeBoolean(object.areOffersAvailable);
        }

        if (object.events != null) {
            jgen.writeFieldName("events");
            // Lists are written as JSON arrays in iteration order, each element as a complete
            // nested object.
            jgen.writeStartArray();
            for (BnetDestinyAdvisorSpecialEvent list_element : object.events) {
                BnetDestinyAdvisorSpecialEvent.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        if (object.bonuses != null) {
            jgen.writeFieldName("bonuses");
            jgen.writeStartArray();
            for (BnetDestinyGrimoireBonusAdvisorData list_element : object.bonuses) {
                BnetDestinyGrimoireBonusAdvisorData.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        if (object.earnedCurrency != null) {
            jgen.writeFieldName("earnedCurrency");
            jgen.writeStartArray();
            for (BnetDestinyProgression list_element : object.earnedCurrency) {
                BnetDestinyProgression.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        if (object.factions != null) {
            jgen.writeFieldName("factions");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyFaction> map_element : object.factions.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                BnetDestinyFaction.serializeToJson(jgen, map_element.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.arena != null) {
            jgen.writeFieldName("arena");
            jgen.writeStartArray();
            for (BnetDestinyAdvisorArena list_element : object.arena) {
                BnetDestinyAdvisorArena.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        if (object.elderChallenge != null) {
            jgen.writeFieldName("elderChallenge");
            // Single nested objects are written inline under their field name with their own
            // braces, unlike the maps and lists, which get a wrapping object or array here.
            BnetDestinyAdvisorElderChallenge.serializeToJson(jgen, object.elderChallenge, true);
        }

        if (object.trials != null) {
            jgen.writeFieldName("trials");
            BnetDestinyAdvisorTrials.serializeToJson(jgen, object.trials, true);
        }

        if (object.quests != null) {
            jgen.writeFieldName("quests");
            BnetDestinyQuestStatuses.serializeToJson(jgen, object.quests, true);
        }

        if (object.armsDay != null) {
            jgen.writeFieldName("armsDay");
            BnetDestinyAdvisorArmsDay.serializeToJson(jgen, object.armsDay, true);
        }

        if (object.weeklyCrucible != null) {
            jgen.writeFieldName("weeklyCrucible");
            jgen.writeStartArray();
            for (BnetDestinyAdvisorWeeklyCrucible list_element : object.weeklyCrucible) {
                BnetDestinyAdvisorWeeklyCrucible.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        if (object.recordBooks != null) {
            jgen.writeFieldName("recordBooks");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyRecordBook> map_element : object.recordBooks.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                BnetDestinyRecordBook.serializeToJson(jgen, map_element.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.bounties != null) {
            jgen.writeFieldName("bounties");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyQuestStatus> map_element : object.bounties.entrySet()) {
                jgen.writeFieldName(map_element.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(jgen, map_element.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.checklists != null) {
            jgen.writeFieldName("checklists");
            jgen.writeStartArray();
            for (BnetDestinyAdvisorChecklist list_element : object.checklists) {
                BnetDestinyAdvisorChecklist.serializeToJson(jgen, list_element, true);
            }
            jgen.writeEndArray();
        }

        // Closes the object opened at the top only in the same mode, so the calls stay balanced.
        if (writeStartAndEndObject) jgen.writeEndObject();
    }

    /**
     * Expects the parser to be on the value token of field _fieldName, which is where
     * parseFromJson leaves it. The method stores the decoded value into the matching field of
     * instance and returns true; for an unrecognised name it changes nothing and returns false,
     * leaving the value unconsumed for the caller to skip. Each handler must end with the parser
     * on the last token of its value (the scalar itself, or the closing brace or bracket), because
     * parseFromJson advances from there. A repeated field name simply overwrites the earlier
     * value.
     */
    public static boolean processSingleField(BnetDestinyAdvisorData instance, String _fieldName, JsonParser jp) throws IOException, JSONException {
        // Stays true for every recognised name; only the final else branch clears it.
        boolean processed = true;

        if ("nextWeeklyReset".equals(_fieldName)) {
            // JSON null yields a null field; any other token's text goes to the Joda DateTime
            // constructor, which parses ISO 8601 strings such as "2016-05-10T09:00:00Z" and throws
            // IllegalArgumentException on text it cannot parse.
            final org.joda.time.DateTime parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new org.joda.time.DateTime(jp.getText());
            instance.nextWeeklyReset = parsedValue;
        }
        else if ("nextDailyReset".equals(_fieldName)) {
            final org.joda.time.DateTime parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new org.joda.time.DateTime(jp.getText());
            instance.nextDailyReset = parsedValue;
        }
        else if ("previousWeeklyReset".equals(_fieldName)) {
            final org.joda.time.DateTime parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new org.joda.time.DateTime(jp.getText());
            instance.previousWeeklyReset = parsedValue;
        }
        else if ("previousDailyReset".equals(_fieldName)) {
            final org.joda.time.DateTime parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new org.joda.time.DateTime(jp.getText());
            instance.previousDailyReset = parsedValue;
        }
        else if ("vendorAdvisors".equals(_fieldName)) {
            // The map is created before the token is checked, so a JSON null or any non-object
            // value leaves the field as an empty map rather than null. For example,
            // "vendorAdvisors": null parses to {}.
            java.util.Map<Long, BnetDestinyVendorAdvisorData> parsedValue = new java.util.HashMap<Long, BnetDestinyVendorAdvisorData>();

            // Inside the object the loop alternates between a field-name token (the key) and the
            // value that follows, stopping at the matching END_OBJECT.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        // The key is read from the field name's text; a non-numeric name such as
                        // "abc" makes Long.parseLong throw NumberFormatException, which is not one
                        // of the declared exceptions.
                        key = Long.parseLong(jp.getText());
                    }
                    // Moves from the key to its value so the value parser starts on the value's
                    // first token.
                    jp.nextToken();

                    final BnetDestinyVendorAdvisorData value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        // The nested parser must return on the value's last token; otherwise the
                        // loop's nextToken would not land on the next key or the closing brace.
                        value = BnetDestinyVendorAdvisorData.parseFromJson(jp);
                    }

                    // Entries whose key or value is null are dropped, so the map never holds null
                    // keys or values. A later duplicate key replaces the earlier entry, as
                    // HashMap.put does.
                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.vendorAdvisors = parsedValue;
        }
        else if ("activityAdvisors".equals(_fieldName)) {
            java.util.Map<Long, BnetDestinyActivityAdvisorData> parsedValue = new java.util.HashMap<Long, BnetDestinyActivityAdvisorData>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();

                    final BnetDestinyActivityAdvisorData value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityAdvisorData.parseFromJson(jp);
                    }

                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.activityAdvisors = parsedValue;
        }
        else if ("itemQuantities".equals(_fieldName)) {
            java.util.Map<Long, Integer> parsedValue = new java.util.HashMap<Long, Integer>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();

                    final Integer value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        // getIntValue reads the current numeric token as an int; Jackson throws if
                        // the number does not fit in an int, for example 3000000000.
                        value = jp.getIntValue();
                    }

                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.itemQuantities = parsedValue;
        }
        else if ("areOffersAvailable".equals(_fieldName)) {
            // getBooleanValue accepts only JSON true or false; any other non-null token makes
            // Jackson throw.
            final Boolean parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            instance.areOffersAvailable = parsedValue;
        }
        else if ("events".equals(_fieldName)) {
            // As with the maps, the list is built before the token check, so a JSON null or
            // non-array value gives an empty list rather than a null field.
            java.util.List<BnetDestinyAdvisorSpecialEvent> parsedValue = new java.util.ArrayList<BnetDestinyAdvisorSpecialEvent>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each pass starts on one element's first token; the element parser must finish on
                // that element's last token for nextToken to reach the next element or the closing
                // bracket.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyAdvisorSpecialEvent listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyAdvisorSpecialEvent.parseFromJson(jp);
                    }

                    // Null array entries are discarded, so [null, {...}] yields a single-element
                    // list.
                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.events = parsedValue;
        }
        else if ("bonuses".equals(_fieldName)) {
            java.util.List<BnetDestinyGrimoireBonusAdvisorData> parsedValue = new java.util.ArrayList<BnetDestinyGrimoireBonusAdvisorData>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyGrimoireBonusAdvisorData listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyGrimoireBonusAdvisorData.parseFromJson(jp);
                    }

                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.bonuses = parsedValue;
        }
        else if ("earnedCurrency".equals(_fieldName)) {
            java.util.List<BnetDestinyProgression> parsedValue = new java.util.ArrayList<BnetDestinyProgression>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyProgression listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyProgression.parseFromJson(jp);
                    }

                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.earnedCurrency = parsedValue;
        }
        else if ("factions".equals(_fieldName)) {
            java.util.Map<Long, BnetDestinyFaction> parsedValue = new java.util.HashMap<Long, BnetDestinyFaction>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();

                    final BnetDestinyFaction value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyFaction.parseFromJson(jp);
                    }

                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.factions = parsedValue;
        }
        else if ("arena".equals(_fieldName)) {
            java.util.List<BnetDestinyAdvisorArena> parsedValue = new java.util.ArrayList<BnetDestinyAdvisorArena>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyAdvisorArena listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyAdvisorArena.parseFromJson(jp);
                    }

                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.arena = parsedValue;
        }
        else if ("elderChallenge".equals(_fieldName)) {
            // Single nested objects keep JSON null as a null field, unlike the list and map
            // fields, which become empty collections.
            final BnetDestinyAdvisorElderChallenge parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorElderChallenge.parseFromJson(jp) ;
            instance.elderChallenge = parsedValue;
        }
        else if ("trials".equals(_fieldName)) {
            final BnetDestinyAdvisorTrials parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorTrials.parseFromJson(jp) ;
            instance.trials = parsedValue;
        }
        else if ("quests".equals(_fieldName)) {
            final BnetDestinyQuestStatuses parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyQuestStatuses.parseFromJson(jp) ;
            instance.quests = parsedValue;
        }
        else if ("armsDay".equals(_fieldName)) {
            final BnetDestinyAdvisorArmsDay parsedValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorArmsDay.parseFromJson(jp) ;
            instance.armsDay = parsedValue;
        }
        else if ("weeklyCrucible".equals(_fieldName)) {
            java.util.List<BnetDestinyAdvisorWeeklyCrucible> parsedValue = new java.util.ArrayList<BnetDestinyAdvisorWeeklyCrucible>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyAdvisorWeeklyCrucible listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyAdvisorWeeklyCrucible.parseFromJson(jp);
                    }

                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.weeklyCrucible = parsedValue;
        }
        else if ("recordBooks".equals(_fieldName)) {
            java.util.Map<Long, BnetDestinyRecordBook> parsedValue = new java.util.HashMap<Long, BnetDestinyRecordBook>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();

                    final BnetDestinyRecordBook value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyRecordBook.parseFromJson(jp);
                    }

                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.recordBooks = parsedValue;
        }
        else if ("bounties".equals(_fieldName)) {
            java.util.Map<Long, BnetDestinyQuestStatus> parsedValue = new java.util.HashMap<Long, BnetDestinyQuestStatus>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Parse the key-value pairs of the dictionary
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final Long key;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();

                    final BnetDestinyQuestStatus value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyQuestStatus.parseFromJson(jp);
                    }

                    if( key != null && value != null) {
                        parsedValue.put(key, value);
                    }
                }
            }

            instance.bounties = parsedValue;
        }
        else if ("checklists".equals(_fieldName)) {
            java.util.List<BnetDestinyAdvisorChecklist> parsedValue = new java.util.ArrayList<BnetDestinyAdvisorChecklist>();

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    final BnetDestinyAdvisorChecklist listElement;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        listElement = null;
                    } else {
                        listElement = BnetDestinyAdvisorChecklist.parseFromJson(jp);
                    }

                    if (listElement != null) {
                        parsedValue.add(listElement);
                    }
                }
            }

            instance.checklists = parsedValue;
        }
        else {
            // An unknown name is reported back to the caller, which skips its value.
            processed = false;
        }

        return processed;
    }

    /**
     * Returns null when the parser is not on the start of an object. Otherwise it returns a new
     * instance filled from every recognised field; fields missing from the JSON stay null. On
     * return the parser sits on the object's END_OBJECT, which lets this method serve as a nested
     * element parser for enclosing types.
     */
    public static BnetDestinyAdvisorData parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is allocated before the type check, so for non-object input it is
        // discarded.
        BnetDestinyAdvisorData instance = new BnetDestinyAdvisorData();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren steps over the whole subtree when the value is an array and is a no-op
            // for a scalar, so the caller's next nextToken lands after the rejected value either
            // way.
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token; the loop ends on the object's own END_OBJECT,
        // because nested objects have been fully consumed by the time control returns here.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // Process this single field
            final String _fieldName = jp.getCurrentName();
            // Advances from the field name onto its value, as processSingleField requires.
            jp.nextToken();
            processSingleField(instance, _fieldName, jp);

            // For handled fields the parser is already on a closing or scalar token, so this does
            // nothing. For an unknown field whose value is an object or array, it skips the whole
            // value. Likewise, "vendorAdvisors": [1,2] leaves an empty map and has its array
            // skipped here.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface, holds no state, and turns checked
     * parse failures into a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorData> {
        @Override
        public BnetDestinyAdvisorData deserializer(JsonParser jp) {
            BnetDestinyAdvisorData value = null;
            try {
                value = BnetDestinyAdvisorData.parseFromJson(jp);
            } catch (IOException e) {
                // The failure is only printed, so callers get null both for malformed input and
                // for a non-object value and cannot tell the two apart; unchecked exceptions such
                // as NumberFormatException still propagate.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        }
    }
    /**
     * Shared instance, usable from any caller because the Deserializer keeps no fields.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Renders a complete JSON object into a String through a generator from APP_FACTORY.
     */
    public static String serializeToJson(BnetDestinyAdvisorData object) throws IOException {
        java.io.StringWriter sw = new java.io.StringWriter();
        final JsonGenerator jgen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // true makes the output a standalone object with its own braces.
        serializeToJson(jgen, object, true);
        // Closing the generator flushes any buffered output into the StringWriter; reading sw
        // before this could miss content.
        jgen.close();
        return sw.toString();
    }

    /**
     * Shows the JSON form of the object; returns null after logging a warning if serialization
     * throws IOException, so callers must allow for a null result.
     */
    @Override
    public String toString() {
        String strValue = null;
        try {
            strValue = BnetDestinyAdvisorData.serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDestinyAdvisorData", "Failed to serialize ");
        }
        return strValue;
    }
    // Properties
        public org.joda.time.DateTime nextWeeklyReset;
        /**
         * The four reset timestamps are read from and written as ISO 8601 strings; null means the
         * field was absent or JSON null.
         */
        public org.joda.time.DateTime nextDailyReset;
        public org.joda.time.DateTime previousWeeklyReset;
        public org.joda.time.DateTime previousDailyReset;
        /**
         * Keyed by numeric identifiers that appear in JSON as decimal field names; after parsing,
         * this is empty rather than null whenever the field was present but not an object.
         */
        public java.util.Map<Long, BnetDestinyVendorAdvisorData> vendorAdvisors;
        public java.util.Map<Long, BnetDestinyActivityAdvisorData> activityAdvisors;
        /**
         * Quantities are stored as Integer; the serializer writes each entry as a JSON number and
         * expects every value to be non-null.
         */
        public java.util.Map<Long, Integer> itemQuantities;
        /**
         * Boxed so that absence (null) is kept separate from false and omitted on output.
         */
        public Boolean areOffersAvailable;
        /**
         * Parsed lists never contain null elements, because parsing drops JSON null entries.
         */
        public java.util.List<BnetDestinyAdvisorSpecialEvent> events;
        public java.util.List<BnetDestinyGrimoireBonusAdvisorData> bonuses;
        public java.util.List<BnetDestinyProgression> earnedCurrency;
        public java.util.Map<Long, BnetDestinyFaction> factions;
        public java.util.List<BnetDestinyAdvisorArena> arena;
        /**
         * The single nested objects below stay null when the JSON value is null, unlike the list
         * and map fields.
         */
        public BnetDestinyAdvisorElderChallenge elderChallenge;
        public BnetDestinyAdvisorTrials trials;
        public BnetDestinyQuestStatuses quests;
        public BnetDestinyAdvisorArmsDay armsDay;
        public java.util.List<BnetDestinyAdvisorWeeklyCrucible> weeklyCrucible;
        public java.util.Map<Long, BnetDestinyRecordBook> recordBooks;
        /**
         * Uses the same Long-keyed map form as the other dictionaries, with each value written as
         * a nested quest status object.
         */
        public java.util.Map<Long, BnetDestinyQuestStatus> bounties;
        /**
         * Written last by serializeToJson and parsed like the other list fields.
         */
        public java.util.List<BnetDestinyAdvisorChecklist> checklists;
}
