/*
 * Carries one team's row in a post-game carnage report (its id, standing, score and name) and
 * converts it between JSON and Java objects with Jackson's streaming API. parseFromJson reads the
 * fields of one object and passes each one to processSingleField. That method sets the matching
 * member, hands standing and score to BnetDestinyHistoricalStatsValue and HTML-unescapes the name.
 * Deserializer wraps the parse and turns checked exceptions into null. serializeToJson writes the
 * non-null members back, and toString returns that JSON.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyPostGameCarnageReportTeamEntry extends BnetDataModel {
    /**
     * Boxed so that a missing or JSON null teamId stays null and is left out when serializing.
     */
    public Integer teamId;

    public BnetDestinyHistoricalStatsValue standing;

    public BnetDestinyHistoricalStatsValue score;

    public String teamName;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyPostGameCarnageReportTeamEntry parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyPostGameCarnageReportTeamEntry React = new BnetDestinyPostGameCarnageReportTeamEntry();
        // Returns null unless the parser is on START_OBJECT; for an array, skipChildren consumes
        // it so the caller can continue after it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(React, fieldName, jp);
            // Skips the value of a field processSingleField did not recognize, so the nested
            // fields of an unknown object or array are not read as this entry's fields.
            jp.skipChildren();
        }
        return React;
    }

    public static boolean processSingleField(BnetDestinyPostGameCarnageReportTeamEntry React, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "teamId" : {
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    React.teamId = null;
                } else {
                    // getIntValue accepts numeric tokens; a string or other non-numeric token
                    // throws, and through Deserializer the whole entry then becomes null.
                    React.teamId = jp.getIntValue();
                }
                return true;
            }

            case "standing" : {
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    React.standing = null;
                } else {
                    React.standing = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                }
                return true;
            }

            case "score" : {
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    React.score = null;
                } else {
                    React.score = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                }
                return true;
            }

            case "teamName" : {
                String teamName;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    teamName = null;
                } else {
                    // getText returns the text of any scalar token, so a numeric name such as 7
                    // arrives as "7".
                    teamName = jp.getText();
                }
                // HTML entities are decoded, e.g. "A &amp; B" becomes "A & B". serializeToJson
                // writes the decoded text, so a round trip does not bring the entities back.
                teamName = HtmlEscape.unescapeHtml(teamName);

                React.teamName = teamName;

                return true;
            }

            default: return false;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyPostGameCarnageReportTeamEntry> {
        @Override
        public BnetDestinyPostGameCarnageReportTeamEntry deserializer(JsonParser jp) {
            BnetDestinyPostGameCarnageReportTeamEntry React = null;
            // Checked parse failures are printed and yield null, so a caller sees the same null
            // for a failed parse as for a non-object input.
            try {
                React = BnetDestinyPostGameCarnageReportTeamEntry.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return React;
        }
    }

    public static String serializeToJson(BnetDestinyPostGameCarnageReportTeamEntry object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        // close flushes the generator into the writer; reading the writer before this could return
        // incomplete JSON.
        jg.close();
        return writer.toString();
    }

    /**
     * With outer false only the fields are written, so a caller can embed them in an object it
     * opened itself. Null members produce no field at all.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyPostGameCarnageReportTeamEntry object, boolean outer) throws IOException {
        if (outer) jg.writeStartObject();

       if (object.teamId != null) {
           jg.writeFieldName("teamId");
           jg.writeNumber(object.teamId);
       }

       if (object.standing != null) {
           jg.writeFieldName("standing");
           BnetDestinyHistoricalStatsValue.serializeToJson(jg, object.standing, true);
       }

       if (object.score != null) {
           jg.writeFieldName("score");
           BnetDestinyHistoricalStatsValue.serializeToJson(jg, object.score, true);
       }

       if (object.teamName != null) {
           jg.writeFieldName("teamName");
           jg.writeString(object.teamName);
       }

        if (outer) jg.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null with a logged warning if writing fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyPostGameCarnageReportTeamEntry", "Failed to serialize ");
            return null;
        }
    }
    
}
