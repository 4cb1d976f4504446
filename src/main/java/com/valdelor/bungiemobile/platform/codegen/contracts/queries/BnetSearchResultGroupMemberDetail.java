/*
 * Converts a paged search result of BnetGroupMemberDetail entries, plus the paging fields
 * inherited from BnetSearchResult, between JSON and objects by stepping through Jackson tokens by
 * hand. parseFromJson reads each field name and passes the value to processSingleField.
 * DESERIALIZER wraps that entry point for ClassDeserializer callers. Writing runs through the two
 * serializeToJson overloads, and toString reuses them, so printing an instance shows its JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultGroupMemberDetail extends BnetSearchResult {
  /**
   * Null when the key is absent. Otherwise it is a fresh list, which is empty if the JSON value
   * was not an array.
   */
  public List<BnetGroupMemberDetail> results;

  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetSearchResultGroupMemberDetail() {}

  /**
   * The parser must sit on the value's first token. Any token but START_OBJECT gives null, and
   * skipChildren moves past an array value so the caller resumes after it.
   */
  public static BnetSearchResultGroupMemberDetail parseFromJson(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException, JSONException {
    BnetSearchResultGroupMemberDetail instance = new BnetSearchResultGroupMemberDetail();
    if ( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
      jsonParser.skipChildren();
      instance = null;
    }
    else {
      while ( jsonParser.nextToken() != JsonToken.END_OBJECT ) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        processSingleField( instance, fieldName, jsonParser );
        // Skips a container value that processSingleField ignored, such as an unknown key holding
        // {"a":1}; without this, "a" would be read as a field of this object. A handled value
        // already ends on its closing token, and there this does nothing.
        jsonParser.skipChildren();
      }
    }

    return instance;
  }

  /**
   * Expects the parser on the value token. It returns false for an unknown name without reading
   * the value. A repeated key overwrites the earlier value.
   */
  public static boolean processSingleField( BnetSearchResultGroupMemberDetail instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser ) throws IOException, JSONException {
    switch ( fieldName ) {
      case "results":

        {
          List<BnetGroupMemberDetail> list0 = new ArrayList<>();
          if ( jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            while ( jsonParser.nextToken() != JsonToken.END_ARRAY ) {
              BnetGroupMemberDetail instance1;
              if ( jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                instance1 = null;
              }
              else {
                instance1 = BnetGroupMemberDetail.parseFromJson( jsonParser );
              }

              // Null entries are dropped, so [x, null, y] yields a list of two.
              if ( instance1 != null ) {
                list0.add( instance1 );
              }
            }

          }

          instance.results = list0;

          return true;
        }

      case "totalResults":

        // A JSON null clears the field; Jackson's getIntValue throws on a non-numeric token.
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

  public static String serializeToJson( BnetSearchResultGroupMemberDetail instance ) throws IOException {
    StringWriter stringWriter = new StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson( jsonGen, instance, true );

    // Closing flushes the generator's buffer into the StringWriter, so the string is read only
    // afterwards.
    jsonGen.close();

    return stringWriter.toString();
  }

  /**
   * Null fields are left out, so a JSON null read earlier comes back as a missing key. Passing
   * false for writeObjectBrackets writes the fields into an object the caller has already opened.
   */
  public static void serializeToJson( com.fasterxml.jackson.core.JsonGenerator jsonGen, BnetSearchResultGroupMemberDetail instance, boolean writeObjectBrackets ) throws IOException {
    if (writeObjectBrackets) { jsonGen.writeStartObject(); }

    if (instance.results != null) {
      jsonGen.writeFieldName( "results" );
      jsonGen.writeStartArray();


        for ( BnetGroupMemberDetail element : instance.results) {
          BnetGroupMemberDetail.serializeToJson( jsonGen, element, true );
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
      Log.w( "BnetSearchResultGroupMemberDetail", "Failed to serialize "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Null when serialization threw; the logged warning is the only trace of the failure.
    return str;
  }

  public static class Deserializer implements ClassDeserializer<BnetSearchResultGroupMemberDetail> {
    @Override
    public BnetSearchResultGroupMemberDetail deserializer(JsonParser jp) {
      BnetSearchResultGroupMemberDetail o = null;
      try {
        o = parseFromJson(jp);
      }
      catch (IOException | JSONException ex) {
        ex.printStackTrace();
      }
      return o;
    }
  }
}
