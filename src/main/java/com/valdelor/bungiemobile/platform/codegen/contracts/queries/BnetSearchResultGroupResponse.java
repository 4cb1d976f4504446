/*
 * Reads and writes the JSON form of a paged search result whose results are BnetGroupResponse
 * objects, sharing totalResults, hasMore, query and useTotalResults with BnetSearchResult. Parsing
 * is a token loop in parseFromJson that dispatches each key to processSingleField and then skips
 * anything left unread. Serialization writes the same keys back, leaving out the null ones. The
 * Deserializer adapts parsing to ClassDeserializer and turns exceptions into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultGroupResponse extends BnetSearchResult {
  /**
   * Stays null if the JSON had no "results" key; a present key always replaces it with a new list.
   */
  public List<BnetGroupResponse> results;

  /**
   * The deserializer keeps no state, so this single instance can be shared.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetSearchResultGroupResponse() {}

  public static BnetSearchResultGroupResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException, JSONException {
    BnetSearchResultGroupResponse instance = new BnetSearchResultGroupResponse();
    if ( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
      jsonParser.skipChildren();
      instance = null;
    }
    else {
      // Each pass starts on a field name and ends on that field's last token, so the next
      // nextToken lands on another name or on the closing brace.
      while ( jsonParser.nextToken() != JsonToken.END_OBJECT ) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        processSingleField( instance, fieldName, jsonParser );
        // Without this, an unknown key whose value is an object or array would let its inner
        // tokens be taken as fields of this result.
        jsonParser.skipChildren();
      }
    }

    return instance;
  }

  public static boolean processSingleField( BnetSearchResultGroupResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser ) throws IOException, JSONException {
    switch ( fieldName ) {
      case "results":

        {
          // A value that is not an array, including JSON null, leaves this list empty rather than
          // null.
          List<BnetGroupResponse> list0 = new ArrayList<>();
          if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            while ( jsonParser.nextToken() != JsonToken.END_ARRAY ) {
              BnetGroupResponse instance1;
              if ( jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                instance1 = null;
              }
              else {
                instance1 = BnetGroupResponse.parseFromJson( jsonParser );
              }

              // Elements that are JSON null are skipped, so the list holds only parsed objects.
              // For example, three entries with one null give two.
              if ( instance1 != null ) {
                list0.add( instance1 );
              }
            }

          }

          instance.results = list0;

          return true;
        }

      case "totalResults":

        // getIntValue needs a numeric token, so a string here makes Jackson throw and aborts the
        // whole parse.
        instance.totalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getIntValue() : null;

        return true;

      case "hasMore":

        instance.hasMore = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      case "query":

        instance.query = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetPagedQuery.parseFromJson( jsonParser ) : null;

        return true;

      case "useTotalResults":

        instance.useTotalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      default:
        return false;
    }
  }

  public static String serializeToJson( BnetSearchResultGroupResponse instance ) throws IOException {
    StringWriter stringWriter = new StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson( jsonGen, instance, true );

    // The StringWriter holds the complete text only after close has flushed the generator.
    jsonGen.close();

    return stringWriter.toString();
  }

  /**
   * With writeObjectBrackets false, only the fields are written, for embedding into an object the
   * caller has opened and will close.
   */
  public static void serializeToJson( com.fasterxml.jackson.core.JsonGenerator jsonGen, BnetSearchResultGroupResponse instance, boolean writeObjectBrackets ) throws IOException {
    if (writeObjectBrackets) { jsonGen.writeStartObject(); }

    if (instance.results != null) {
      jsonGen.writeFieldName( "results" );
      jsonGen.writeStartArray();


        for ( BnetGroupResponse element : instance.results) {
          BnetGroupResponse.serializeToJson( jsonGen, element, true );
        }


      jsonGen.writeEndArray();
    }

    if (instance.totalResults != null) {
      jsonGen.writeFieldName( "totalResults" );
      jsonGen.writeNumber(instance.totalResults);
    }

    if (instance.hasMore != null) {
      jsonGen.writeFieldName( "hasMore" );
      jsonGen.writeBoolean(instance.hasMore);
    }

    if (instance.query != null) {
      jsonGen.writeFieldName( "query" );
      BnetPagedQuery.serializeToJson( jsonGen, instance.query, true );
    }

    if (instance.useTotalResults != null) {
      jsonGen.writeFieldName( "useTotalResults" );
      jsonGen.writeBoolean(instance.useTotalResults);
    }

    if (writeObjectBrackets) { jsonGen.writeEndObject(); }
  }

  @Override
  public String toString() {
    String str = null;
    try {
      str = serializeToJson( this );
    }
    catch (IOException ex) {
      Log.w( "BnetSearchResultGroupResponse", "Failed to serialize "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Null means an IOException occurred, not an empty result.
    return str;
  }

  public static class Deserializer implements ClassDeserializer<BnetSearchResultGroupResponse> {
    @Override
    public BnetSearchResultGroupResponse deserializer(JsonParser jp) {
      BnetSearchResultGroupResponse o = null;
      try {
        o = parseFromJson(jp);
      }
      catch (IOException | JSONException ex) {
        ex.printStackTrace();
      }
      // Null if the input was not an object or parsing threw; the stack trace is printed and not
      // rethrown.
      return o;
    }
  }
}
