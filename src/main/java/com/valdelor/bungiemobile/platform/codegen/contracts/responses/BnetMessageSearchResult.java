/*
 * Maps a message search response between JSON and objects using Jackson's streaming parser and
 * generator. parseFromJson walks one object field by field. It hands each name and value to
 * processSingleField, then skips whatever that left unread, so unknown fields are passed over.
 * serializeToJson writes the non-null fields back in a fixed order, and the string overload,
 * toString and the Deserializer adapter all wrap these two paths. The page fields totalResults,
 * hasMore, query and useTotalResults are not declared here, so they come from the superclass.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.responses;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetMessageSearchResult extends BnetSearchResultMessage {
    /**
     * One shared adapter that keeps no state, so the same instance can serve any number of parses.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetMessageSearchResult> {
        @Override
        public BnetMessageSearchResult deserializer(JsonParser parser) {
            BnetMessageSearchResult retVal = null;
            try {
                retVal = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return retVal;
        }
    }

    /**
     * The parser must already sit on the value's first token, not before it. If the current token
     * is still null, a scalar or an array, the value is skipped and null is returned.
     */
    public static BnetMessageSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetMessageSearchResult result = new BnetMessageSearchResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren(); // if this is not an object, skip the entire thing.
            return null;
        }
        // Each pass lands on a FIELD_NAME token; the loop ends on the END_OBJECT matching the
        // opening one.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            // The true/false result is ignored; unknown fields are handled by the skip below.
            processSingleField(result, fieldname, jp);
            // For the map and list cases the parser already rests on their END_OBJECT or
            // END_ARRAY, where this does nothing. For an unknown field such as "x":{"a":1} it sits
            // on START_OBJECT and jumps to the matching END_OBJECT, so the next pass reads the
            // following field name rather than "a".
            jp.skipChildren(); // if we're not pointing at a value, skip this entire object (should be nothing to skip)
        }
        return result;
    }

    /**
     * Reads one field's value from the parser's current token into result and reports whether the
     * name was known. Names match exactly, so "Users" falls to default.
     */
    public static boolean processSingleField(BnetMessageSearchResult result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "users":
                {
                    
                    // Built fresh for every "users" field. A value that is not an object,
                    // including JSON null, still leaves an empty map rather than null, so
                    // "users":null later serializes as "users":{}.
                    Map<String, BnetGeneralUser> map = new HashMap<>();
                    
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        
                        
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Keys are HTML-unescaped here. Serialization writes them back as
                            // stored, so an escaped key such as "a&amp;b" comes back out as "a&b".
                            String keyfield = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());

                            jp.nextToken();
                            
                            
                            BnetGeneralUser mapEntry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                            // Entries whose value is null or parses to null are dropped. Repeated
                            // keys, or keys that become equal once unescaped such as "a&amp;b" and
                            // "a&b", keep only the last value.
                            if (keyfield != null && mapEntry != null) {
                                map.put(keyfield, mapEntry);
                            }
                            
                        }
                        
                    }
                    result.users = map; 
                }
                    
                break;
            case "invitationDetails":
                {
                    
                    // Same handling as users: an empty map for non-object values, null entries
                    // dropped, the last duplicate wins and keys are HTML-unescaped.
                    Map<String, BnetInvitationResponseCodeDetail> map = new HashMap<>();
                    
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        
                        
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            String keyfield = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());

                            jp.nextToken();
                            
                            
                            BnetInvitationResponseCodeDetail mapEntry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetInvitationResponseCodeDetail.parseFromJson(jp);
                            if (keyfield != null && mapEntry != null) {
                                map.put(keyfield, mapEntry);
                            }
                            
                        }
                        
                    }
                    result.invitationDetails = map; 
                }
                    
                break;
            case "results":
                {
                    

                    // A non-array value leaves an empty list. Null elements, and elements for
                    // which BnetMessage.parseFromJson returns null, are left out, so [m1,null,m2]
                    // yields two messages.
                    List<BnetMessage> list = new ArrayList<>();

                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetMessage innerResult;
                            innerResult = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetMessage.parseFromJson(jp);

                            if (innerResult != null) {
                                list.add(innerResult);
                            }
                        }
                    }

                    result.results = list;
                }
                break;
            case "totalResults":
                // getIntValue throws for a non-numeric token or a number outside int range, and
                // that exception leaves both processSingleField and parseFromJson.
                result.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "hasMore":
                // Only true and false tokens read cleanly; any other non-null token makes
                // getBooleanValue throw.
                result.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "query":
                result.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                break;
            case "useTotalResults":
                result.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            // Unknown names leave result untouched and report false; the caller's skip consumes
            // their value.
            default: parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * Closing the generator flushes its buffered output into the writer before the string is
     * taken.
     */
    public static String serializeToJson(BnetMessageSearchResult o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, o, true);
        jg.close();
        return writer.toString();
    }

    /**
     * With writeWrapper false only the name/value pairs are written, so a caller that has already
     * opened an object can add these fields to it. Null fields are omitted rather than written as
     * null. The order is fixed: users, invitationDetails, results, then the four page fields.
     */
    public static void serializeToJson(JsonGenerator jg, BnetMessageSearchResult o, boolean writeWrapper) throws IOException {

        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (o.users != null) {
            
            jg.writeFieldName("users");
            jg.writeStartObject();
            for (Map.Entry<String, BnetGeneralUser> arrayEntry : o.users.entrySet()) {
                
                jg.writeFieldName(arrayEntry.getKey().toString());
                
                
                // Each user is written as its own wrapped object under its key.
                BnetGeneralUser.serializeToJson(jg, arrayEntry.getValue(), true);
                
            }
            jg.writeEndObject();
            
        }
        if (o.invitationDetails != null) {
            
            jg.writeFieldName("invitationDetails");
            jg.writeStartObject();
            for (Map.Entry<String, BnetInvitationResponseCodeDetail> arrayEntry : o.invitationDetails.entrySet()) {
                
                jg.writeFieldName(arrayEntry.getKey().toString());
                
                
                BnetInvitationResponseCodeDetail.serializeToJson(jg, arrayEntry.getValue(), true);
                
            }
            jg.writeEndObject();
            
        }
        if (o.results != null) {
            
            jg.writeFieldName("results");
            jg.writeStartArray();
            for (BnetMessage arrayEntry : o.results) {
                
                
                BnetMessage.serializeToJson(jg, arrayEntry, true);
                
            }
            jg.writeEndArray();
            
        }
        if (o.totalResults != null) {
            jg.writeFieldName("totalResults");
            // Unboxes the Integer; the null check above keeps this from throwing.
            jg.writeNumber(o.totalResults);
        }
        if (o.hasMore != null) {
            jg.writeFieldName("hasMore");
            jg.writeBoolean(o.hasMore);
        }
        if (o.query != null) {
            jg.writeFieldName("query");
            
            
            BnetPagedQuery.serializeToJson(jg, o.query, true);
            
        }
        if (o.useTotalResults != null) {
            jg.writeFieldName("useTotalResults");
            jg.writeBoolean(o.useTotalResults);
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetMessageSearchResult", "Failed to serialize ");
        }
        return ret;
    }

    /**
     * Messages in input order; a list built by parseFromJson never holds null.
     */
    public List<BnetMessage> results;
    public Map<String, BnetGeneralUser> users;
    public Map<String, BnetInvitationResponseCodeDetail> invitationDetails;
}
