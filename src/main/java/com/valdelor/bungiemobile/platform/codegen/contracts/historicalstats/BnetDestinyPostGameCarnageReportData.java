/*
 * Holds one post-game report: when the activity took place, its details, and lists of player
 * entries and team entries. parseFromJson visits each field, and processSingleField converts it.
 * The two lists are built element by element through BnetDestinyPostGameCarnageReportEntry and
 * BnetDestinyPostGameCarnageReportTeamEntry, and the time is parsed with Joda's DateTime.
 * serializeToJson writes the same fields back, with each list as a JSON array in list order, and
 * omits any null property.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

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

import org.joda.time.DateTime;
import org.json.JSONException;

/*
* Contract
*/
public class BnetDestinyPostGameCarnageReportData extends BnetDataModel {

    // Properties
    public DateTime period;
    public BnetDestinyHistoricalStatsActivity activityDetails;
    public List<BnetDestinyPostGameCarnageReportEntry> entries;
    public List<BnetDestinyPostGameCarnageReportTeamEntry> teams;

    // Parsing
    public static BnetDestinyPostGameCarnageReportData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyPostGameCarnageReportData item = new BnetDestinyPostGameCarnageReportData();

        // A value that is not an object is skipped whole and gives null, so the surrounding parse
        // stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(item, fieldName, jp);
            // The list branches already consume their arrays up to END_ARRAY, so this only skips
            // content of unknown fields.
            jp.skipChildren();
        }

        return item;
    }

    public static boolean processSingleField(BnetDestinyPostGameCarnageReportData item, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyParsed = true;

        switch (fieldName) {
            case "period":
                // new DateTime parses the text as ISO 8601. Text it cannot parse raises
                // IllegalArgumentException, which is neither IOException nor JSONException and so
                // is not caught by the Deserializer.
                item.period = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            case "activityDetails":
                item.activityDetails = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsActivity.parseFromJson(jp);
                break;
            case "entries": {
                // null elements are skipped; a non-array value yields an empty list
                List<BnetDestinyPostGameCarnageReportEntry> entries = new ArrayList<>();
                // Only an array is read element by element. An object in this place is left for
                // the caller's skipChildren to step over.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element parse starts on the element's first token and stops on its
                        // last, so the next nextToken reaches the following element or END_ARRAY.
                        // An element that is not an object also parses to null and is dropped like
                        // a JSON null.
                        BnetDestinyPostGameCarnageReportEntry entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPostGameCarnageReportEntry.parseFromJson(jp);
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                }
                // A field that is present always gets a list, which may be empty. Only an absent
                // field leaves entries null.
                item.entries = entries;
                break;
            }
            case "teams": {
                // Teams follow the same rules as entries: null and non-object elements are
                // dropped, and a non-array value gives an empty list.
                List<BnetDestinyPostGameCarnageReportTeamEntry> teams = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyPostGameCarnageReportTeamEntry team = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPostGameCarnageReportTeamEntry.parseFromJson(jp);
                        if (team != null) {
                            teams.add(team);
                        }
                    }
                }
                item.teams = teams;
                break;
            }
            default:
                propertyParsed = false;
                break;
        }

        return propertyParsed;
    }



    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer  implements ClassDeserializer<BnetDestinyPostGameCarnageReportData> {
        @Override
        public BnetDestinyPostGameCarnageReportData deserializer(JsonParser jp) {
            BnetDestinyPostGameCarnageReportData obj = null;
            try {
                obj = BnetDestinyPostGameCarnageReportData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The failure is printed and null returned, so a broken report and a non-object
                // input look the same to the caller.
                e.printStackTrace();
            }
            return obj;
        }
    };

    // Serialization
    public static String serializeToJson(final BnetDestinyPostGameCarnageReportData obj) throws IOException {
        // create a writer
        StringWriter stringWriter = new StringWriter();

        // create a basic JsonGenerator
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, obj, true);
        // Closing flushes the generator into the StringWriter; without this the returned text
        // could be cut short.
        generator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator g, final BnetDestinyPostGameCarnageReportData obj, boolean writeFields) throws  IOException {
        // With writeFields false the caller supplies the braces, and only the field pairs are
        // written.
        if (writeFields) {
            g.writeStartObject();
        }
        if (obj.period != null) {
            g.writeFieldName("period");
            // toString writes ISO 8601 text, which the new DateTime call in processSingleField
            // reads back to the same instant.
            g.writeString(obj.period.toString());
        }

        if (obj.activityDetails != null) {
            g.writeFieldName("activityDetails");
            BnetDestinyHistoricalStatsActivity.serializeToJson(g, obj.activityDetails, true);
        }

        if (obj.entries != null) {
            g.writeFieldName("entries");
            // An empty list is written as [], while a null list is left out entirely.
            g.writeStartArray();
            // Each element is written as a complete object, with its own braces, in list order.
            for (BnetDestinyPostGameCarnageReportEntry item : obj.entries) {
                BnetDestinyPostGameCarnageReportEntry.serializeToJson(g, item, true);
            }
            g.writeEndArray();
        }

        if (obj.teams != null) {
            g.writeFieldName("teams");
            g.writeStartArray();
            for (BnetDestinyPostGameCarnageReportTeamEntry item : obj.teams) {
                BnetDestinyPostGameCarnageReportTeamEntry.serializeToJson(g, item, true);
            }
            g.writeEndArray();
        }

        if (writeFields) {
            g.writeEndObject();
        }
    }

    /*
    * Overrides
    */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyPostGameCarnageReportData.serializeToJson(this);
        } catch (IOException e) {
            // Serialization errors are only logged, so toString can return null.
            Log.w("BnetDestinyPostGameCarnageReportData", "Failed to serialize ");
        }
        return result;
    }
}
