/*
 * Holds one page of group search results and converts it to and from JSON, using the same
 * streaming pattern as BnetGroupResponse. Besides its own three lists, it reads and writes
 * totalResults, hasMore, query and useTotalResults, which it inherits from
 * BnetSearchResultGroupResponse. parseFromJson passes each field to processSingleField, and
 * serializeToJson writes the non-null fields in a fixed order. toString and Deserializer turn
 * failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Response contract for searching groups.
 */
public class BnetGroupSearchResponse extends BnetSearchResultGroupResponse {
    /**
     * results, relatedGroups and founders drop null and unparseable elements, and are empty rather
     * than null when their key maps to a non-array value.
     */
    public List<BnetGroupResponse> results;
    public List<BnetGroup> relatedGroups;
    public List<BnetGeneralUser> founders;

    /**
     * Starts on START_OBJECT and ends on its END_OBJECT. For any other value it skips that value
     * and returns null.
     */
    public static BnetGroupSearchResponse parseFromJson(JsonParser jp) throws java.io.IOException, org.json.JSONException {
        BnetGroupSearchResponse result = new BnetGroupSearchResponse();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Skips an object or array left unread, such as one under an unknown name, so the next
            // token is again a field name.
            jp.skipChildren();
        }

        return result;
    }

    /**
     * Fills the four inherited fields in this same switch, along with this class's own lists.
     */
    public static boolean processSingleField(BnetGroupSearchResponse result, String fieldName, JsonParser jp) throws java.io.IOException, org.json.JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "results":
                List<BnetGroupResponse> results = new ArrayList<BnetGroupResponse>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // BnetGroupResponse.parseFromJson returns null for an element that isn't
                        // an object, so such elements are left out along with JSON nulls. For
                        // example, [null, 5, {}] gives one result.
                        com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse resultsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse.parseFromJson(jp);
                        if (resultsItem != null) {
                            results.add(resultsItem);
                        }
                    }
                }
                result.results = results;
                break;
            case "relatedGroups":
                List<BnetGroup> relatedGroups = new ArrayList<BnetGroup>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup relatedGroupsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.parseFromJson(jp);
                        if (relatedGroupsItem != null) {
                            relatedGroups.add(relatedGroupsItem);
                        }
                    }
                }
                result.relatedGroups = relatedGroups;
                break;
            case "founders":
                List<BnetGeneralUser> founders = new ArrayList<BnetGeneralUser>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser foundersItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser.parseFromJson(jp);
                        if (foundersItem != null) {
                            founders.add(foundersItem);
                        }
                    }
                }
                result.founders = founders;
                break;
            case "totalResults":
                // getIntValue throws on non-numeric or out-of-range values instead of storing
                // null.
                result.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "hasMore":
                // Only true and false read cleanly; getBooleanValue throws for other tokens, such
                // as the string "true".
                result.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "query":
                // The nested query object is parsed by its own contract.
                result.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                break;
            case "useTotalResults":
                result.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            // An unknown name leaves its value for parseFromJson to skip.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * The generator is closed before the writer is read, so all of its buffered output has been
     * flushed.
     */
    public static String serializeToJson(BnetGroupSearchResponse item) throws java.io.IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        JsonGenerator generator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(generator, item, true);

        generator.close();
        return stringWriter.toString();
    }

    /**
     * With false, only the fields are written, into an object that the caller opens and closes.
     */
    public static void serializeToJson(JsonGenerator generator, BnetGroupSearchResponse item, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (item.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            // Each result is written as a full nested object with its own braces.
            for (com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse resultsItem : item.results) {
                com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse.serializeToJson(generator, resultsItem, true);
            }
            generator.writeEndArray();
        }

        if (item.relatedGroups != null) {
            generator.writeFieldName("relatedGroups");
            generator.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup relatedGroupsItem : item.relatedGroups) {
                com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.serializeToJson(generator, relatedGroupsItem, true);
            }
            generator.writeEndArray();
        }

        if (item.founders != null) {
            generator.writeFieldName("founders");
            generator.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser foundersItem : item.founders) {
                com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser.serializeToJson(generator, foundersItem, true);
            }
            generator.writeEndArray();
        }

        // The inherited fields are written after this class's lists, each one only when it is
        // non-null.
        if (item.totalResults != null) {
            generator.writeFieldName("totalResults");
            generator.writeNumber(item.totalResults);
        }

        if (item.hasMore != null) {
            generator.writeFieldName("hasMore");
            generator.writeBoolean(item.hasMore);
        }

        if (item.query != null) {
            generator.writeFieldName("query");
            BnetPagedQuery.serializeToJson(generator, item.query, true);
        }

        if (item.useTotalResults != null) {
            generator.writeFieldName("useTotalResults");
            generator.writeBoolean(item.useTotalResults);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Gives null, after logging a warning, if serialization throws.
     */
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        }
        catch (java.io.IOException e) {
            android.util.Log.w("BnetGroupSearchResponse", "Failed to serialize ");
        }

        return result;
    }

    /**
     * Yields null when the value isn't an object or when parsing throws; exceptions are printed,
     * never rethrown.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupSearchResponse> {
        public BnetGroupSearchResponse deserializer(JsonParser jp) {
            BnetGroupSearchResponse result = null;
            try {
                result = BnetGroupSearchResponse.parseFromJson(jp);
            }
            catch (java.io.IOException | org.json.JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
