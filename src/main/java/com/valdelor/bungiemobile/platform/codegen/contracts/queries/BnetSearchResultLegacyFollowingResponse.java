/*
 * Parses and writes the JSON of a paged search result whose results list holds
 * BnetLegacyFollowingResponse objects, together with the paging fields from BnetSearchResult. The
 * parser is stepped manually: parseFromJson moves from key to value and delegates each pair to
 * processSingleField, which builds the list and nested query. Output mirrors input through the
 * serializeToJson overloads, and toString and the Deserializer wrap them.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultLegacyFollowingResponse extends BnetSearchResult {
  /**
   * Null only when the JSON lacked the key; otherwise a new list, possibly empty.
   */
  public List<BnetLegacyFollowingResponse> results;

  /**
   * Shared stateless instance that callers can pass wherever a ClassDeserializer is expected.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetSearchResultLegacyFollowingResponse() {}

  public static BnetSearchResultLegacyFollowingResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException, JSONException {
    BnetSearchResultLegacyFollowingResponse instance = new BnetSearchResultLegacyFollowingResponse();
    // Returns null for anything but an object. skipChildren skips a whole array value so parsing
    // of the enclosing document can continue.
    if ( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
      jsonParser.skipChildren();
      instance = null;
    }
    else {
      while ( jsonParser.nextToken() != JsonToken.END_OBJECT ) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        processSingleField( instance, fieldName, jsonParser );
        // Leaves unrecognised object or array values behind in one step. For recognised fields,
        // the parser already sits on an end token and this is a no-op.
        jsonParser.skipChildren();
      }
    }

    return instance;
  }

  public static boolean processSingleField( BnetSearchResultLegacyFollowingResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser ) throws IOException, JSONException {
    switch ( fieldName ) {
      case "results":

        {
          // Built anew per key, so a second "results" key replaces the first list rather than
          // appending to it.
          List<BnetLegacyFollowingResponse> list0 = new ArrayList<>();
          if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            while ( jsonParser.nextToken() != JsonToken.END_ARRAY ) {
              BnetLegacyFollowingResponse instance1;
              if ( jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                instance1 = null;
              }
              else {
                instance1 = BnetLegacyFollowingResponse.parseFromJson( jsonParser );
              }

              // For example, [a, null, b] stores a and b only.
              if ( instance1 != null ) {
                list0.add( instance1 );
              }
            }

          }

          instance.results = list0;

          return true;
        }

      case "totalResults":

        // The field is a boxed Integer, which lets a JSON null be stored as null instead of 0.
        instance.totalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getIntValue() : null;

        return true;

      case "hasMore":

        instance.hasMore = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      case "query":

        // A JSON null leaves query null; any other value is handed to BnetPagedQuery's parser.
        instance.query = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetPagedQuery.parseFromJson( jsonParser ) : null;

        return true;

      case "useTotalResults":

        instance.useTotalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      default:
        return false;
    }
  }

  public static String serializeToJson( BnetSearchResultLegacyFollowingResponse instance ) throws IOException {
    StringWriter stringWriter = new StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson( jsonGen, instance, true );

    jsonGen.close();

    // The text is complete here only because close flushed the generator into the writer first.
    return stringWriter.toString();
  }

  /**
   * Omits null fields, so a round trip turns JSON nulls into absent keys. writeObjectBrackets
   * false lets a caller merge these fields into its own open object.
   */
  public static void serializeToJson( com.fasterxml.jackson.core.JsonGenerator jsonGen, BnetSearchResultLegacyFollowingResponse instance, boolean writeObjectBrackets ) throws IOException {
    if (writeObjectBrackets) { jsonGen.writeStartObject(); }

    if (instance.results != null) {
      jsonGen.writeFieldName( "results" );
      jsonGen.writeStartArray();


        for ( BnetLegacyFollowingResponse element : instance.results) {
          BnetLegacyFollowingResponse.serializeToJson( jsonGen, element, true );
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
    // Stays null if serializeToJson throws, so the caller gets null rather than a partial string.
    String str = null;
    try {
      str = serializeToJson( this );
    }
    catch (IOException ex) {
      Log.w( "BnetSearchResultLegacyFollowingResponse", "Failed to serialize "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return str;
  }

  public static class Deserializer implements ClassDeserializer<BnetSearchResultLegacyFollowingResponse> {
    @Override
    public BnetSearchResultLegacyFollowingResponse deserializer(JsonParser jp) {
      BnetSearchResultLegacyFollowingResponse o = null;
      try {
        o = parseFromJson(jp);
      }
      catch (IOException | JSONException ex) {
        ex.printStackTrace();
      }
      // Null if the input was not an object or if parsing threw; any exception is printed only.
      return o;
    }
  }
}
