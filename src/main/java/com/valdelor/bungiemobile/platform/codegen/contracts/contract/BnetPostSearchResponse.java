/*
 * Converts a post search response between JSON and Java fields with Jackson's streaming parser and
 * generator. parseFromJson walks the object's fields and passes each name, with the parser sitting
 * on its value, to processSingleField. processSingleField fills the matching field, including
 * totalResults, hasMore, query and useTotalResults, which are not declared here and so come from
 * BnetSearchResultPostResponse. Deserializer wraps parseFromJson for ClassDeserializer callers and
 * turns failures into null. serializeToJson writes the same field names back out, and toString
 * uses it to render the object as a JSON string.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetPostSearchResponse extends BnetSearchResultPostResponse {
    /**
     * A list field stays null when its name never appears in the JSON, but it becomes an empty
     * list when the name appears with a value that is not an array, such as null or a number.
     */
    public List<BnetPostResponse> relatedPosts;
    public List<BnetGeneralUser> authors;
    public List<BnetGroupResponse> groups;
    public List<BnetTagResponse> searchedTags;
    public List<BnetPollResponse> polls;
    public List<BnetForumRecruitmentDetail> recruitmentDetails;
    /**
     * Null both when the field is absent and when the JSON holds null for it.
     */
    public Integer availablePages;
    public List<BnetPostResponse> results;

    /**
     * Stateless, so one shared instance can serve every caller.
     */
    public static final BnetPostSearchResponse.Deserializer DESERIALIZER = new BnetPostSearchResponse.Deserializer();
    /**
     * The caller must already have moved the parser onto the value to read. Given START_OBJECT,
     * this returns a filled instance and leaves the parser on the matching END_OBJECT. Given any
     * other token, it skips that value and returns null.
     */
    public static BnetPostSearchResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPostSearchResponse instance = new BnetPostSearchResponse();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the field name to its value, because processSingleField reads the
                // value from the current token.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // For an unknown field whose value is an object or array, this jumps to its
                // closing token so the next nextToken lands on the following field name. After a
                // list field the parser already sits on END_ARRAY, and after a scalar value there
                // is nothing to skip, so in those cases the call does nothing.
                jp.skipChildren();
            }
        } else {
            // If the input was an array, this skips all of it so the caller's parser ends on the
            // array's closing token.
            jp.skipChildren();
            instance = null;
        }

        return instance;
    }
    /**
     * Expects the parser on the value token for fieldName. It returns true and sets the field when
     * the name is known. For any other name it returns false and leaves both the instance and the
     * parser untouched, which parseFromJson relies on when it calls skipChildren afterwards.
     */
    public static boolean processSingleField(BnetPostSearchResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "relatedPosts":
                List<BnetPostResponse> list1 = new ArrayList<BnetPostResponse>();
                // Null entries are dropped, and so is any element whose parseFromJson returns
                // null. For example, [{...}, null, {...}] yields a list of two, so list sizes can
                // be smaller than the JSON arrays. The loop ends with the parser on END_ARRAY.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetPostResponse element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetPostResponse.parseFromJson(jp);
                        }

                        if (element != null) {
                            list1.add(element);
                        }
                    }
                }

                instance.relatedPosts = list1;
                return true;
            case "authors":
                List<BnetGeneralUser> list2 = new ArrayList<BnetGeneralUser>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetGeneralUser element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetGeneralUser.parseFromJson(jp);
                        }

                        if (element != null) {
                            list2.add(element);
                        }
                    }
                }

                instance.authors = list2;
                return true;
            case "groups":
                List<BnetGroupResponse> list3 = new ArrayList<BnetGroupResponse>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupResponse element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetGroupResponse.parseFromJson(jp);
                        }

                        if (element != null) {
                            list3.add(element);
                        }
                    }
                }

                instance.groups = list3;
                return true;
            case "searchedTags":
                List<BnetTagResponse> list4 = new ArrayList<BnetTagResponse>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetTagResponse element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetTagResponse.parseFromJson(jp);
                        }

                        if (element != null) {
                            list4.add(element);
                        }
                    }
                }

                instance.searchedTags = list4;
                return true;
            case "polls":
                List<BnetPollResponse> list5 = new ArrayList<BnetPollResponse>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetPollResponse element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetPollResponse.parseFromJson(jp);
                        }

                        if (element != null) {
                            list5.add(element);
                        }
                    }
                }

                instance.polls = list5;
                return true;
            case "recruitmentDetails":
                List<BnetForumRecruitmentDetail> list6 = new ArrayList<BnetForumRecruitmentDetail>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetForumRecruitmentDetail element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetForumRecruitmentDetail.parseFromJson(jp);
                        }

                        if (element != null) {
                            list6.add(element);
                        }
                    }
                }

                instance.recruitmentDetails = list6;
                return true;
            case "availablePages":
                // Jackson's getIntValue throws when the token is not a number, for example a
                // quoted "3", and the exception leaves parseFromJson.
                instance.availablePages = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            case "results":
                // Parsed the same way as relatedPosts, with null entries dropped.
                List<BnetPostResponse> list7 = new ArrayList<BnetPostResponse>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetPostResponse element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetPostResponse.parseFromJson(jp);
                        }

                        if (element != null) {
                            list7.add(element);
                        }
                    }
                }

                instance.results = list7;
                return true;
            // The remaining cases fill fields inherited from the superclass.
            case "totalResults":
                instance.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            case "hasMore":
                instance.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            case "query":
                // A non-null value is handed to BnetPagedQuery's own parser, which starts from the
                // current token.
                instance.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                return true;
            case "useTotalResults":
                instance.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
        }

        // Reached only for names not listed above.
        return false;
    }

    /**
     * Returns null for non-object input and also after an IOException or JSONException. The partly
     * filled instance from a failed parse is never returned, because result is assigned only when
     * parseFromJson returns normally.
     */
    public static class Deserializer implements ClassDeserializer<BnetPostSearchResponse> {
        @Override
        public BnetPostSearchResponse deserializer(JsonParser jp) {
            BnetPostSearchResponse result = null;

            try {
                result = BnetPostSearchResponse.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    static public String serializeToJson(BnetPostSearchResponse obj) throws IOException {
        StringWriter sw = new StringWriter();
        // APP_FACTORY is a shared static factory, and each call gets its own generator and writer.
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        // Closing the generator flushes its buffered output into the StringWriter. Reading sw
        // before this could return incomplete JSON.
        jgen.close();

        return sw.toString();
    }
    /**
     * With writeStartAndEndTokens false, only the field entries are written, so a caller can place
     * them inside an object it opens and closes itself. Null fields are left out, so parsing the
     * output gives null for them again. An empty list is written as [], and parsing that gives an
     * empty list.
     */
    static public void serializeToJson(JsonGenerator jgen, BnetPostSearchResponse obj, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jgen.writeStartObject();
        }

        if (obj.relatedPosts != null) {
            jgen.writeFieldName("relatedPosts");

            jgen.writeStartArray();
            // Each element is written as a complete object, with its own braces.
            for (BnetPostResponse element : obj.relatedPosts) {
                BnetPostResponse.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.authors != null) {
            jgen.writeFieldName("authors");

            jgen.writeStartArray();
            for (BnetGeneralUser element : obj.authors) {
                BnetGeneralUser.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.groups != null) {
            jgen.writeFieldName("groups");

            jgen.writeStartArray();
            for (BnetGroupResponse element : obj.groups) {
                BnetGroupResponse.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.searchedTags != null) {
            jgen.writeFieldName("searchedTags");

            jgen.writeStartArray();
            for (BnetTagResponse element : obj.searchedTags) {
                BnetTagResponse.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.polls != null) {
            jgen.writeFieldName("polls");

            jgen.writeStartArray();
            for (BnetPollResponse element : obj.polls) {
                BnetPollResponse.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.recruitmentDetails != null) {
            jgen.writeFieldName("recruitmentDetails");

            jgen.writeStartArray();
            for (BnetForumRecruitmentDetail element : obj.recruitmentDetails) {
                BnetForumRecruitmentDetail.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        // Written as a JSON number, so parseFromJson reads it back with getIntValue.
        if (obj.availablePages != null) {
            jgen.writeFieldName("availablePages");
            jgen.writeNumber(obj.availablePages);
        }

        if (obj.results != null) {
            jgen.writeFieldName("results");

            jgen.writeStartArray();
            for (BnetPostResponse element : obj.results) {
                BnetPostResponse.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        // The inherited fields are written after this class's own fields. Output order is fixed by
        // this method, whatever order the input had.
        if (obj.totalResults != null) {
            jgen.writeFieldName("totalResults");
            jgen.writeNumber(obj.totalResults);
        }

        if (obj.hasMore != null) {
            jgen.writeFieldName("hasMore");
            jgen.writeBoolean(obj.hasMore);
        }

        if (obj.query != null) {
            jgen.writeFieldName("query");
            // The nested query is written as a complete object.
            BnetPagedQuery.serializeToJson(jgen, obj.query, true);
        }

        if (obj.useTotalResults != null) {
            jgen.writeFieldName("useTotalResults");
            jgen.writeBoolean(obj.useTotalResults);
        }

        if (writeStartAndEndTokens) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning when serialization throws, so
        // string concatenation would show "null".
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPostSearchResponse", "Failed to serialize ");
        }

        return result;
    }
}
