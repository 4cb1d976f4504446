/*
 * Maps a front-page response to and from JSON with Jackson streaming. The response holds single
 * content items, lists of content items and an advisor block. parseFromJson steps through one
 * object's fields and hands each to processSingleField. That method delegates nested objects to
 * BnetContentItemPublicContract.parseFromJson or BnetDestinyAdvisorPublicData.parseFromJson and
 * builds the lists element by element. serializeToJson writes the same fields in a fixed order
 * through those types' serializers and leaves out null fields. toString and Deserializer wrap both
 * directions and turn exceptions into null results.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorPublicData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetFrontPageContentResponseV2 extends BnetDataModel {
    public BnetContentItemPublicContract featuredArticle;
    public List<BnetContentItemPublicContract> eventCalendar;
    public List<BnetContentItemPublicContract> recentPatchNotes;
    public BnetContentItemPublicContract playerSpotlight;
    public BnetDestinyAdvisorPublicData advisor;
    public List<BnetContentItemPublicContract> recentNews;
    public List<BnetContentItemPublicContract> releaseWidgets;
    public BnetContentItemPublicContract countdownTimer;

    /**
     * Returns null unless the parser is on START_OBJECT; skipChildren first steps over an array or
     * object value. Each loop pass reads a field name, moves to its value and processes it. The
     * method ends with the parser on this object's END_OBJECT.
     */
    public static BnetFrontPageContentResponseV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        String currentName;
        BnetFrontPageContentResponseV2 out = new BnetFrontPageContentResponseV2();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            currentName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(out, currentName, jp);
            // Unknown object or array values are skipped here. A value that processSingleField has
            // already read through to its closing token is left in place, because skipChildren
            // acts only on START tokens.
            jp.skipChildren();
        }
        return out;
    }

    /**
     * Returns true for the eight known names and false otherwise. A single-object field becomes
     * null for JSON null and is otherwise parsed by the nested type. A list field is always
     * assigned a new list. For "eventCalendar": null, or any non-array value, the list is empty,
     * whereas an absent field stays null.
     */
    public static boolean processSingleField(BnetFrontPageContentResponseV2 out, String currentName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("featuredArticle".equals(currentName)) {
            out.featuredArticle = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("eventCalendar".equals(currentName)) {
            ArrayList<BnetContentItemPublicContract> collection1 = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each step lands on the next element's first token and hands it to the nested
                // parser. That call must end on the element's last token, or the next step will
                // not reach the following element or END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentItemPublicContract item1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
                    // Drops JSON nulls and elements the nested parser returns as null, so the list
                    // can be shorter than the array. For example, [{...}, null, {...}] yields two
                    // items.
                    if (item1 != null) {
                        collection1.add(item1);
                    }
                }
            }
            out.eventCalendar = collection1;
        } else if ("recentPatchNotes".equals(currentName)) {
            // Same array handling as eventCalendar, applied to recentPatchNotes.
            ArrayList<BnetContentItemPublicContract> collection2 = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentItemPublicContract item2 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
                    if (item2 != null) {
                        collection2.add(item2);
                    }
                }
            }
            out.recentPatchNotes = collection2;
        } else if ("playerSpotlight".equals(currentName)) {
            out.playerSpotlight = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("advisor".equals(currentName)) {
            // Unlike the other object fields, advisor is parsed by the advisor type instead of the
            // content item type.
            out.advisor = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorPublicData.parseFromJson(jp);
        } else if ("recentNews".equals(currentName)) {
            // Same array handling as eventCalendar, applied to recentNews.
            ArrayList<BnetContentItemPublicContract> collection3 = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentItemPublicContract item3 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
                    if (item3 != null) {
                        collection3.add(item3);
                    }
                }
            }
            out.recentNews = collection3;
        } else if ("releaseWidgets".equals(currentName)) {
            // Same array handling as eventCalendar, applied to releaseWidgets.
            ArrayList<BnetContentItemPublicContract> collection4 = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentItemPublicContract item4 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
                    if (item4 != null) {
                        collection4.add(item4);
                    }
                }
            }
            out.releaseWidgets = collection4;
        } else if ("countdownTimer".equals(currentName)) {
            out.countdownTimer = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetFrontPageContentResponseV2 object) throws IOException {
        StringWriter generated = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(generated);
        serializeToJson(jsonGenerator, object, true);
        // Closing flushes buffered output into the StringWriter before it is read.
        jsonGenerator.close();
        return generated.toString();
    }

    /**
     * Fields are written in declaration order. Each nested item is written as its own complete
     * object because true is passed for writeStartAndEnd.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetFrontPageContentResponseV2 object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (object.featuredArticle != null) {
            jsonGenerator.writeFieldName("featuredArticle");
            BnetContentItemPublicContract.serializeToJson(jsonGenerator, object.featuredArticle, true);
        }
        // An empty list is written as "eventCalendar":[] and parses back as an empty list. A null
        // list is omitted and parses back as null, so the two cases survive a round trip.
        if (object.eventCalendar != null) {
            jsonGenerator.writeFieldName("eventCalendar");
            jsonGenerator.writeStartArray();
            for (BnetContentItemPublicContract field_value1 : object.eventCalendar) {
                BnetContentItemPublicContract.serializeToJson(jsonGenerator, field_value1, true);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.recentPatchNotes != null) {
            jsonGenerator.writeFieldName("recentPatchNotes");
            jsonGenerator.writeStartArray();
            for (BnetContentItemPublicContract field_value2 : object.recentPatchNotes) {
                BnetContentItemPublicContract.serializeToJson(jsonGenerator, field_value2, true);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.playerSpotlight != null) {
            jsonGenerator.writeFieldName("playerSpotlight");
            BnetContentItemPublicContract.serializeToJson(jsonGenerator, object.playerSpotlight, true);
        }
        if (object.advisor != null) {
            jsonGenerator.writeFieldName("advisor");
            BnetDestinyAdvisorPublicData.serializeToJson(jsonGenerator, object.advisor, true);
        }
        if (object.recentNews != null) {
            jsonGenerator.writeFieldName("recentNews");
            jsonGenerator.writeStartArray();
            for (BnetContentItemPublicContract field_value3 : object.recentNews) {
                BnetContentItemPublicContract.serializeToJson(jsonGenerator, field_value3, true);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.releaseWidgets != null) {
            jsonGenerator.writeFieldName("releaseWidgets");
            jsonGenerator.writeStartArray();
            for (BnetContentItemPublicContract field_value4 : object.releaseWidgets) {
                BnetContentItemPublicContract.serializeToJson(jsonGenerator, field_value4, true);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.countdownTimer != null) {
            jsonGenerator.writeFieldName("countdownTimer");
            BnetContentItemPublicContract.serializeToJson(jsonGenerator, object.countdownTimer, true);
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }


    @Override
    public String toString() {
        String out = null;
        try {
            out = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetFrontPageContentResponseV2", "Failed to serialize ");
        }
        return out;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to ClassDeserializer. It returns null for input that is not an object
     * and, after printing the stack trace, for any thrown IOException or JSONException.
     */
    public static class Deserializer implements ClassDeserializer<BnetFrontPageContentResponseV2> {
        @Override
        public BnetFrontPageContentResponseV2 deserializer(JsonParser jsonParser) {
            BnetFrontPageContentResponseV2 out = null;
            try {
                out = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return out;
        }
    }
}
