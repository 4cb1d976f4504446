/*
 * Maps a paged search result of BnetInvitation entries to and from JSON with Jackson's streaming
 * parser and generator. parseFromJson walks the object key by key and uses processSingleField to
 * fill results and the inherited paging fields. The serializeToJson overloads emit every non-null
 * field in a fixed order, and toString and DESERIALIZER are thin wrappers over these paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultInvitation extends BnetSearchResult {
  /**
   * Absent key leaves this null; a non-array value gives an empty list.
   */
  public List<BnetInvitation> results;

  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetSearchResultInvitation() {}

  public static BnetSearchResultInvitation parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException, JSONException {
    BnetSearchResultInvitation instance = new BnetSearchResultInvitation();
    // Only an object can become an instance. Skipping here consumes an array so the caller's
    // stream stays aligned, and a scalar gives null without moving the parser.
    if ( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
      jsonParser.skipChildren();
      instance = null;
    }
    else {
      // The loop stops at the END_OBJECT that matches the start token, because nested values are
      // fully consumed inside each pass.
      while ( jsonParser.nextToken() != JsonToken.END_OBJECT ) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        processSingleField( instance, fieldName, jsonParser );
        // Acts only when the parser still rests on a START_OBJECT or START_ARRAY, which happens
        // for keys processSingleField did not recognise.
        jsonParser.skipChildren();
      }
    }

    return instance;
  }

  public static boolean processSingleField( BnetSearchResultInvitation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser ) throws IOException, JSONException {
    switch ( fieldName ) {
      case "results":

        {
          List<BnetInvitation> list0 = new ArrayList<>();
          // A JSON null or other non-array value skips the loop and stores an empty list.
          if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            while ( jsonParser.nextToken() != JsonToken.END_ARRAY ) {
              BnetInvitation instance1;
              if ( jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                instance1 = null;
              }
              else {
                instance1 = BnetInvitation.parseFromJson( jsonParser );
              }

              // A null from BnetInvitation.parseFromJson or a JSON null entry is never stored.
              if ( instance1 != null ) {
                list0.add( instance1 );
              }
            }

          }

          instance.results = list0;

          return true;
        }

      case "totalResults":

        instance.totalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getIntValue() : null;

        return true;

      case "hasMore":

        instance.hasMore = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      case "query":

        // Parsing of the nested query object is left to BnetPagedQuery, which ends on that
        // object's closing token.
        instance.query = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetPagedQuery.parseFromJson( jsonParser ) : null;

        return true;

      case "useTotalResults":

        // A JSON null here becomes a null Boolean, not false.
        instance.useTotalResults = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getBooleanValue() : null;

        return true;

      default:
        return false;
    }
  }

  public static String serializeToJson( BnetSearchResultInvitation instance ) throws IOException {
    StringWriter stringWriter = new StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson( jsonGen, instance, true );

    // Close must come before reading the writer, or buffered output may be missing from the
    // string.
    jsonGen.close();

    return stringWriter.toString();
  }

  /**
   * The keys are written in a fixed order: results, totalResults, hasMore, query, useTotalResults.
   * Any field that is null is omitted entirely rather than written as JSON null.
   */
  public static void serializeToJson( com.fasterxml.jackson.core.JsonGenerator jsonGen, BnetSearchResultInvitation instance, boolean writeObjectBrackets ) throws IOException {
    if (writeObjectBrackets) { jsonGen.writeStartObject(); }

    if (instance.results != null) {
      jsonGen.writeFieldName( "results" );
      jsonGen.writeStartArray();


        for ( BnetInvitation element : instance.results) {
          BnetInvitation.serializeToJson( jsonGen, element, true );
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
      Log.w( "BnetSearchResultInvitation", "Failed to serialize "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Returns null after a logged warning if serialization throws.
    return str;
  }

  public static class Deserializer implements ClassDeserializer<BnetSearchResultInvitation> {
    @Override
    public BnetSearchResultInvitation deserializer(JsonParser jp) {
      BnetSearchResultInvitation o = null;
      try {
        o = parseFromJson(jp);
      }
      catch (IOException | JSONException ex) {
        ex.printStackTrace();
      }
      // Exceptions are swallowed after printing, so a null return covers both failure and
      // non-object input.
      return o;
    }
  }
}
