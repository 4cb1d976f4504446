/*
 * Holds one BnetDestinyHistoricalStatsByPeriod per named key and converts it to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks the top-level object one field at
 * a time and hands each value to processSingleField. That method matches the key against a fixed
 * switch and passes nested parsing to BnetDestinyHistoricalStatsByPeriod.parseFromJson, while
 * unknown keys are skipped. The nested Deserializer wraps parseFromJson for callers that need a
 * ClassDeserializer and turns parse exceptions into a null result. serializeToJson writes the
 * non-null fields back under the same key names in declaration order, and toString returns that
 * JSON text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * Every field is public and is written directly by processSingleField, so an instance is a mutable
 * holder with no validation, and a new instance starts with all fields null.
 */
public class BnetDestinyHistoricalStatsResults extends BnetDataModel {
  // Objects
  public BnetDestinyHistoricalStatsByPeriod allPvE;
  /**
   * Each field maps to the JSON key spelled exactly like the field name. It stays null when the
   * key is absent and is set to null when the value is JSON null; serializeToJson omits null
   * fields, so both cases come back out as a missing key.
   */
  public BnetDestinyHistoricalStatsByPeriod story;
  public BnetDestinyHistoricalStatsByPeriod strike;
  public BnetDestinyHistoricalStatsByPeriod raid;
  public BnetDestinyHistoricalStatsByPeriod patrol;
  public BnetDestinyHistoricalStatsByPeriod allPvP;
  public BnetDestinyHistoricalStatsByPeriod pvpIntroduction;
  public BnetDestinyHistoricalStatsByPeriod threeVsThree;
  public BnetDestinyHistoricalStatsByPeriod control;
  public BnetDestinyHistoricalStatsByPeriod lockdown;
  public BnetDestinyHistoricalStatsByPeriod team;
  public BnetDestinyHistoricalStatsByPeriod freeForAll;
  public BnetDestinyHistoricalStatsByPeriod nightfall;
  public BnetDestinyHistoricalStatsByPeriod heroic;
  public BnetDestinyHistoricalStatsByPeriod trialsOfOsiris;
  public BnetDestinyHistoricalStatsByPeriod elimination;
  public BnetDestinyHistoricalStatsByPeriod doubles;
  public BnetDestinyHistoricalStatsByPeriod allStrikes;
  public BnetDestinyHistoricalStatsByPeriod ironBanner;
  public BnetDestinyHistoricalStatsByPeriod allArena;
  public BnetDestinyHistoricalStatsByPeriod arena;
  public BnetDestinyHistoricalStatsByPeriod arenaChallenge;
  public BnetDestinyHistoricalStatsByPeriod arsenal;
  public BnetDestinyHistoricalStatsByPeriod rift;
  public BnetDestinyHistoricalStatsByPeriod allMayhem;
  public BnetDestinyHistoricalStatsByPeriod mayhemClash;
  public BnetDestinyHistoricalStatsByPeriod mayhemRumble;
  public BnetDestinyHistoricalStatsByPeriod zoneControl;

  // Parse from JSON functionality
  public static BnetDestinyHistoricalStatsResults parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
    // The object is created before the token check so the loop can fill it in place; on the
    // non-object path it is discarded and null is returned instead.
    BnetDestinyHistoricalStatsResults returnObject = new BnetDestinyHistoricalStatsResults();
    // Precondition: the caller has already moved the parser onto the value's first token. A JSON
    // null, number, string or array at this position yields null rather than an empty object.
    if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array, skipChildren consumes it whole so the parser ends on its closing token; for
      // a scalar it does nothing and leaves the parser on that scalar.
      jp.skipChildren();
      returnObject = null;
    }
    else {
      // Each pass starts on a field name token and ends on the last token of that field's value,
      // so nextToken here lands on the next field name or the closing brace. Example: for
      // {"raid":{...},"x":[1,2]} the first pass parses raid. The second pass gives x to
      // processSingleField, which ignores it, and skipChildren steps over [1,2]. The third
      // nextToken returns END_OBJECT and the loop stops.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // The key is read while the parser is still on the field name; after the next call the
        // current token is the value.
        String fieldname = jp.getCurrentName();
        // Moving onto the value lets processSingleField test for VALUE_NULL and lets the nested
        // parser start on the value's own first token.
        jp.nextToken();
        // The boolean result is not used, so an unknown key is not an error and leaves every field
        // unchanged. A key that appears twice is parsed twice and the later value wins.
        BnetDestinyHistoricalStatsResults.processSingleField(returnObject, fieldname, jp);
        // Skips an object or array value that processSingleField left unread, such as one under an
        // unknown key. When the current token is a scalar or a closing token, this call does not
        // move the parser.
        jp.skipChildren();
      }
    }
    // Null only for non-object input; otherwise an instance whose unmatched fields are still null.
    return returnObject;
  }

  /**
   * Expects the parser positioned on the value for key, as parseFromJson leaves it, and does not
   * move the parser when key matches no case.
   */
  @SuppressWarnings("unused")
  public static boolean processSingleField(BnetDestinyHistoricalStatsResults returnObject, String key, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
    // Stays false when the switch has no case for key, which is how a caller can tell an unknown
    // field apart.
    boolean wasObjectProcessed = false;
    // key must be non-null, because a switch on a null String throws NullPointerException;
    // parseFromJson passes the name read at the field's name token.
    switch (key) {
      case "allPvE":
        // The null check comes first because a JSON null token is not an object. All 28 cases
        // follow this pattern: they assign null for an explicit null and otherwise whatever the
        // nested parser returns for the value.
        returnObject.allPvE = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "story":
        returnObject.story = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "strike":
        returnObject.strike = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "raid":
        returnObject.raid = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "patrol":
        returnObject.patrol = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "allPvP":
        returnObject.allPvP = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "pvpIntroduction":
        returnObject.pvpIntroduction = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "threeVsThree":
        returnObject.threeVsThree = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "control":
        returnObject.control = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "lockdown":
        returnObject.lockdown = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "team":
        returnObject.team = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "freeForAll":
        returnObject.freeForAll = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "nightfall":
        returnObject.nightfall = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "heroic":
        returnObject.heroic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "trialsOfOsiris":
        returnObject.trialsOfOsiris = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "elimination":
        returnObject.elimination = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "doubles":
        returnObject.doubles = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "allStrikes":
        returnObject.allStrikes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "ironBanner":
        returnObject.ironBanner = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "allArena":
        returnObject.allArena = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "arena":
        returnObject.arena = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "arenaChallenge":
        returnObject.arenaChallenge = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "arsenal":
        returnObject.arsenal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "rift":
        returnObject.rift = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "allMayhem":
        returnObject.allMayhem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "mayhemClash":
        returnObject.mayhemClash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "mayhemRumble":
        returnObject.mayhemRumble = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "zoneControl":
        returnObject.zoneControl = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
    }
    // True only when one of the cases above assigned a field.
    return wasObjectProcessed;
  }

  // Special deserializer for parsing the webservice input stream
  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Adapter that exposes parseFromJson through the ClassDeserializer interface; the class has no
   * fields, so the single DESERIALIZER instance can serve every call.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsResults> {
    @Override
    public BnetDestinyHistoricalStatsResults deserializer(JsonParser jsonParser) {
      // Starts as null so a failed parse returns null. A caller cannot tell a parse error from
      // non-object input, because both produce null.
      BnetDestinyHistoricalStatsResults returnObject = null;
      try {
        returnObject = BnetDestinyHistoricalStatsResults.parseFromJson(jsonParser);
      } catch (IOException e) {
        // IOException and JSONException are printed and swallowed; any other exception, such as a
        // RuntimeException, still reaches the caller.
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return returnObject;
    }
  }

  // Json serialize
  public static String serializeToJson(BnetDestinyHistoricalStatsResults object) throws IOException {
    // A fresh generator over an in-memory writer is built for each call, so only the factory is
    // shared between calls.
    final StringWriter stringWriter = new StringWriter();
    final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    BnetDestinyHistoricalStatsResults.serializeToJson(jsonGenerator, object, true);
    // Closing flushes the generator's buffered output into stringWriter; reading the writer before
    // this could return incomplete JSON.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * object must be non-null, since its fields are read without a check. With
   * shouldIncludeStartAndEndObject false only the field entries are written, so the caller must
   * already have opened an object on jsonGenerator and must close it afterwards.
   */
  public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsResults object, boolean shouldIncludeStartAndEndObject) throws IOException {
    if (shouldIncludeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    // Objects
    if (object.allPvE != null) {
      // Only non-null fields are written, in declaration order, and each nested value gets its own
      // braces. Example: with only raid and story set, the output is {"story":{...},"raid":{...}},
      // with story first because it is declared earlier, whatever the order in the parsed input.
      jsonGenerator.writeFieldName("allPvE");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.allPvE, true);
    }
    if (object.story != null) {
      jsonGenerator.writeFieldName("story");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.story, true);
    }
    if (object.strike != null) {
      jsonGenerator.writeFieldName("strike");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.strike, true);
    }
    if (object.raid != null) {
      jsonGenerator.writeFieldName("raid");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.raid, true);
    }
    if (object.patrol != null) {
      jsonGenerator.writeFieldName("patrol");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.patrol, true);
    }
    if (object.allPvP != null) {
      jsonGenerator.writeFieldName("allPvP");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.allPvP, true);
    }
    if (object.pvpIntroduction != null) {
      jsonGenerator.writeFieldName("pvpIntroduction");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.pvpIntroduction, true);
    }
    if (object.threeVsThree != null) {
      jsonGenerator.writeFieldName("threeVsThree");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.threeVsThree, true);
    }
    if (object.control != null) {
      jsonGenerator.writeFieldName("control");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.control, true);
    }
    if (object.lockdown != null) {
      jsonGenerator.writeFieldName("lockdown");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.lockdown, true);
    }
    if (object.team != null) {
      jsonGenerator.writeFieldName("team");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.team, true);
    }
    if (object.freeForAll != null) {
      jsonGenerator.writeFieldName("freeForAll");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.freeForAll, true);
    }
    if (object.nightfall != null) {
      jsonGenerator.writeFieldName("nightfall");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.nightfall, true);
    }
    if (object.heroic != null) {
      jsonGenerator.writeFieldName("heroic");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.heroic, true);
    }
    if (object.trialsOfOsiris != null) {
      jsonGenerator.writeFieldName("trialsOfOsiris");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.trialsOfOsiris, true);
    }
    if (object.elimination != null) {
      jsonGenerator.writeFieldName("elimination");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.elimination, true);
    }
    if (object.doubles != null) {
      jsonGenerator.writeFieldName("doubles");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.doubles, true);
    }
    if (object.allStrikes != null) {
      jsonGenerator.writeFieldName("allStrikes");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.allStrikes, true);
    }
    if (object.ironBanner != null) {
      jsonGenerator.writeFieldName("ironBanner");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.ironBanner, true);
    }
    if (object.allArena != null) {
      jsonGenerator.writeFieldName("allArena");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.allArena, true);
    }
    if (object.arena != null) {
      jsonGenerator.writeFieldName("arena");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.arena, true);
    }
    if (object.arenaChallenge != null) {
      jsonGenerator.writeFieldName("arenaChallenge");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.arenaChallenge, true);
    }
    if (object.arsenal != null) {
      jsonGenerator.writeFieldName("arsenal");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.arsenal, true);
    }
    if (object.rift != null) {
      jsonGenerator.writeFieldName("rift");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.rift, true);
    }
    if (object.allMayhem != null) {
      jsonGenerator.writeFieldName("allMayhem");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.allMayhem, true);
    }
    if (object.mayhemClash != null) {
      jsonGenerator.writeFieldName("mayhemClash");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.mayhemClash, true);
    }
    if (object.mayhemRumble != null) {
      jsonGenerator.writeFieldName("mayhemRumble");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.mayhemRumble, true);
    }
    if (object.zoneControl != null) {
      jsonGenerator.writeFieldName("zoneControl");
      BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.zoneControl, true);
    }

    // Uses the same flag as the opening writeStartObject so the braces stay balanced.
    if (shouldIncludeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null if serialization throws, so toString can return null instead of text.
    String serializedObject = null;
    try {
      serializedObject = BnetDestinyHistoricalStatsResults.serializeToJson(this);
    } catch (IOException e) {
      // The exception is logged without its message or stack trace, and the failure is otherwise
      // hidden from the caller.
      Log.w("BnetDestinyHistoricalStatsResults", "Failed to serialize ");
    }
    return serializedObject;
  }
}
