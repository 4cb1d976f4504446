/*
 * Converts a record's status between JSON and this object: its hash, its completion status and a
 * list of objective progress entries. parseFromJson loops over the object's fields and lets
 * processSingleField assign each known one. Each list element is passed to
 * BnetDestinyObjectiveProgress.parseFromJson, and the Deserializer turns IO or JSON errors into
 * null. serializeToJson writes the non-null fields back, nesting each objective as its own object,
 * and toString returns that text or null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.records;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyRecordStatus extends BnetDataModel {
    public List<BnetDestinyObjectiveProgress> objectives;
    public BnetDestinyRecordCompletionStatus status;
    public Long recordHash;

    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordStatus> {
        public BnetDestinyRecordStatus deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordStatus.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    /**
     * Deserializer has no fields, so one shared instance serves every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();


    // I am the result parser
    public static BnetDestinyRecordStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordStatus instance = new BnetDestinyRecordStatus();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            jp.skipChildren();
        } else {
            // Each pass starts on a FIELD_NAME token. The loop ends at the object's closing brace,
            // leaving the parser on END_OBJECT for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    // Responsible for parsing a single field of BnetDestinyRecordStatus; returns false for unknown fields
    public static boolean processSingleField(BnetDestinyRecordStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "recordHash": instance.recordHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue(); break; 
            case "objectives": {
                // The list is built fresh each time, so a repeated objectives key replaces the
                // earlier list rather than appending to it. If the value is not an array, the
                // field ends up as an empty list, not null.
                final ArrayList<BnetDestinyObjectiveProgress> list = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Each element is parsed starting at its first token. A JSON null
                            // element is left out, as is any element for which
                            // BnetDestinyObjectiveProgress.parseFromJson returns null, so [null,
                            // {...}] gives at most one item.
                            final BnetDestinyObjectiveProgress item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyObjectiveProgress.parseFromJson(jp);
                            if (item != null) {
                                list.add(item);
                            }
                        }
                    }
                instance.objectives = list;
                break; }
            case "status": instance.status = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyRecordCompletionStatus.fromInt(jp.getIntValue()) : BnetDestinyRecordCompletionStatus.fromString(jp.getText()); break; 
            default: parsed = false; break;

        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyRecordStatus object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jg, object, true);

        // Closing flushes the generator's buffered output into the StringWriter. Reading the
        // writer before this could return incomplete text.
        jg.close();

        return stringWriter.toString();
    }

    // Responsible for serializing all members of BnetDestinyRecordStatus to a json generator
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordStatus object, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so a caller can place them
        // inside an object it has already opened.
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.recordHash != null) { jg.writeFieldName("recordHash");
            jg.writeNumber(object.recordHash);
        }
        if (object.objectives != null) { jg.writeFieldName("objectives");
            jg.writeStartArray();
            for (BnetDestinyObjectiveProgress item : object.objectives) {
                BnetDestinyObjectiveProgress.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }
        if (object.status != null) { jg.writeFieldName("status");
            jg.writeNumber(object.status.getValue());
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }


    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyRecordStatus", "Failed to serialize ");
            return null;
        }
    }
}
