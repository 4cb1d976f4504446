/*
 * Maps a page of friend-search results between JSON and public fields: two lists of nested
 * records, paging flags, a total kept as text and the query that produced the page. parseFromJson
 * loops over the object's fields and passes each to processSingleField. Lists and nested objects
 * are read by calling each element type's own parseFromJson on the same parser, which reads the
 * whole element before the loop moves on. Writing mirrors this through each nested type's
 * serializeToJson and leaves out null fields. toString and the Deserializer turn failures into
 * null.
 */
package com.valdelor.bungiemobile.platform.codegen;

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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetLegacyFriendSearchResponse extends BnetDataModel
{
    public static final BnetLegacyFriendSearchResponse.Deserializer DESERIALIZER = new BnetLegacyFriendSearchResponse.Deserializer();

    public List<BnetGeneralUser> users;
    public List<BnetLegacyFriend> results;
    /**
     * Held as a string even though it is a count; see the example in processSingleField.
     */
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    public static BnetLegacyFriendSearchResponse parseFromJson(JsonParser jsonParser) throws IOException, JSONException
    {

        BnetLegacyFriendSearchResponse instance = new BnetLegacyFriendSearchResponse();

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            processSingleField(instance, fieldName, jsonParser);

            // Skips the value of any unmatched key, such as an object or array, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren();
       }

        return instance;
    }

    /**
     * Expects the parser on the field's value. Known names are matched case-sensitively, and a
     * repeated key replaces the earlier value.
     */
    public static boolean processSingleField(BnetLegacyFriendSearchResponse instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean parsed = false;

        if ("users".equals(fieldName))
        {
            // The list is created before the array check, so any value that is not an array, a
            // JSON null included, leaves users as an empty list, never null.
            List<BnetGeneralUser> asicListOfValue = new ArrayList<BnetGeneralUser>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    BnetGeneralUser bnetGeneralUser;

                    bnetGeneralUser = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetGeneralUser.parseFromJson(jsonParser);

                    // Elements that parse to null are dropped, so the stored list never holds null
                    // and can be shorter than the JSON array.
                    if (bnetGeneralUser != null) {
                        asicListOfValue.add(bnetGeneralUser);
                    }
                }
            }

            instance.users = asicListOfValue;
            parsed = true;
        }
        else if ("results".equals(fieldName))
        {
            List<BnetLegacyFriend> asicListOfValue = new ArrayList<BnetLegacyFriend>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    BnetLegacyFriend bnetLegacyFriend;

                    // Example: [ {…}, null, 7 ] gives a list of one. The null is caught here, and
                    // 7 makes BnetLegacyFriend.parseFromJson return null because it is not an
                    // object.
                    bnetLegacyFriend = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetLegacyFriend.parseFromJson(jsonParser);

                    if (bnetLegacyFriend != null) {
                        asicListOfValue.add(bnetLegacyFriend);
                    }
                }
            }

            instance.results = asicListOfValue;
            parsed = true;
        }
        else if ("totalResults".equals(fieldName))
        {
            // getText returns a number's text, so a total sent as 42 is stored as "42" and written
            // back as the string "42".
            instance.totalResults = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("hasMore".equals(fieldName))
        {
            // getBooleanValue accepts only true or false tokens. Jackson throws for any other
            // token, which aborts the whole parse; the String entry point then returns null.
            instance.hasMore = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
            parsed = true;
        }
        else if ("query".equals(fieldName))
        {
            // The nested parser reads on from the current token of the same stream.
            instance.query = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetPagedQuery.parseFromJson(jsonParser);
            parsed = true;
        }
        else if ("useTotalResults".equals(fieldName))
        {
            instance.useTotalResults = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
            parsed = true;
        }

        return parsed;
    }

    public static BnetLegacyFriendSearchResponse parseFromJson(String jsonString) {
        try {

                   // Advances to the first token so the streaming parser starts on the opening
                   // brace. Any read failure yields null.
                   JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                    jsonParser.nextToken();
                    return parseFromJson(jsonParser);
        } catch (IOException | JSONException e) {
 return null;
        }
    }

    public static String serializeToJson(BnetLegacyFriendSearchResponse object) throws IOException
    {
         StringWriter stringWriter = new StringWriter();
         JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
         serializeToJson(generator, object, true);
         // Closing flushes the generator's buffer into the writer before the text is taken.
         generator.close();
         return stringWriter.toString();
     }


    /**
     * object must not be null. Setting writeObjectStartEnd to false writes only the fields, for
     * embedding in an object the caller opened.
     */
    public static void serializeToJson(JsonGenerator generator, BnetLegacyFriendSearchResponse object, boolean writeObjectStartEnd) throws IOException
    {
        if (writeObjectStartEnd)
        {
            generator.writeStartObject();
        }

        // Each list becomes an array of full objects, each with its own braces. An empty list is
        // written as [] and a null list is left out.
        if (object.users != null)
        {
            generator.writeFieldName("users");
            generator.writeStartArray();
            for (BnetGeneralUser bnetGeneralUser : object.users) {
                BnetGeneralUser.serializeToJson(generator, bnetGeneralUser, true);
            }
            generator.writeEndArray();
        }

        if (object.results != null)
        {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (BnetLegacyFriend bnetLegacyFriend : object.results) {
                BnetLegacyFriend.serializeToJson(generator, bnetLegacyFriend, true);
            }
            generator.writeEndArray();
        }

        if (object.totalResults != null)
        {
            generator.writeFieldName("totalResults");
            generator.writeString(object.totalResults);
        }

        if (object.hasMore != null)
        {
            generator.writeFieldName("hasMore");
            generator.writeBoolean(object.hasMore);
        }

        if (object.query != null)
        {
            generator.writeFieldName("query");
            // Passing true makes the nested writer open and close its own braces right after the
            // field name.
            BnetPagedQuery.serializeToJson(generator, object.query, true);
        }

        if (object.useTotalResults != null)
        {
            generator.writeFieldName("useTotalResults");
            generator.writeBoolean(object.useTotalResults);
        }

        if (writeObjectStartEnd)
        {
            generator.writeEndObject();
        }
    }

    @Override
     public String toString()
    {
        try
        {
            return serializeToJson(this);
        }
        catch (IOException e)
        {
            // Logs the failure; toString then returns null instead of throwing.
            Log.w("BnetLegacyFriendSearchResponse", "Failed to serialize ");
            return null;
        }
    }

    /**
     * Wraps parseFromJson, prints any IOException or JSONException and returns null in its place.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyFriendSearchResponse>
    {
          @Override
          public BnetLegacyFriendSearchResponse deserializer(JsonParser jsonParser)
        {
            try
               {
                   return BnetLegacyFriendSearchResponse.parseFromJson(jsonParser);
               }
               catch (IOException | JSONException e)
               {
                   e.printStackTrace();
                   return null;
               }
          }
     }
}
