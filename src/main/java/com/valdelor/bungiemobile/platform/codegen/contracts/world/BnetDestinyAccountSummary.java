/*
 * Reads and writes the JSON form of an account summary whose nested character and inventory
 * entries are handled by their own classes. parseFromJson walks one JSON object and passes each
 * field name with its value token to processSingleField, which fills the matching public field.
 * serializeToJson writes the non-null fields back in a fixed order, delegating nested objects to
 * the element classes' own writers. The Deserializer and toString wrap these two paths and turn
 * failures into null instead of throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONException;

public class BnetDestinyAccountSummary extends BnetDataModel {
  /**
   * Adapter for code that expects a ClassDeserializer. Any IOException or JSONException is printed
   * and null is returned, so a null result can mean either a parse failure or a non-object value.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyAccountSummary> {
    @Override
    public BnetDestinyAccountSummary deserializer(JsonParser jp) { BnetDestinyAccountSummary result = null; try  {result = BnetDestinyAccountSummary.parseFromJson(jp); } catch(IOException | JSONException e) {e.printStackTrace();} return result; }
  }
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * The parser must already sit on the object's START_OBJECT token. Any other token, such as a
   * null or a number, has its children skipped and yields null rather than an empty instance.
   * Fields absent from the JSON stay null.
   */
  public static BnetDestinyAccountSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyAccountSummary instance = new BnetDestinyAccountSummary();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
    while (jp.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldname = jp.getCurrentName();
      // Steps from the field-name token onto the value token, which is where processSingleField
      // expects to read.
      jp.nextToken();

      BnetDestinyAccountSummary.processSingleField(instance, fieldname, jp);

      // For an unknown field whose value is an object or array, this skips the whole value so the
      // next loop step lands on the next field name. After a handled list the parser is already on
      // END_ARRAY, and skipChildren does nothing there.
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Returns false when the name matches no case and leaves the instance unchanged. parseFromJson
   * ignores the result, so unknown fields are silently dropped.
   */
  public static boolean processSingleField(BnetDestinyAccountSummary instance,
                                           String prop,
                                           JsonParser jp) throws IOException, JSONException {
    switch (prop) {
      case "membershipId": {
        // Text is HTML-unescaped on read but written back unchanged, so "&amp;" parses to "&" and
        // serializes as "&". clanName and clanTag work the same way.
        instance.membershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "membershipType": {
        // A numeric token goes to fromInt and any other non-null token's text goes to fromString.
        // Serialization writes the number back, so a name read here comes out as its numeric
        // value.
        instance.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric()) ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
        return true;
      }
      case "characters": {
        // The list is built fresh, so a JSON null or any non-array value leaves an empty list
        // rather than null. Null elements are dropped, so [null, {...}] yields a one-element list.
        java.util.List<BnetDestinyCharacterSummary> listResult = new ArrayList<BnetDestinyCharacterSummary>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            BnetDestinyCharacterSummary entry = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyCharacterSummary.parseFromJson(jp));
            if (entry != null) {
              listResult.add(entry);
            }
          }
        }
        instance.characters = listResult;
        return true;
      }
      case "clanName": {
        instance.clanName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "clanTag": {
        instance.clanTag = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "inventory": {
        // Nested object parsing is delegated to BnetDestinyInventorySummary; a JSON null leaves
        // inventory null.
        instance.inventory = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventorySummary.parseFromJson(jp);
        return true;
      }
      case "grimoireScore": {
        // Boxed Integer so that a JSON null stays null instead of becoming 0.
        instance.grimoireScore = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Integer)jp.getIntValue();
        return true;
      }
      case "versions": {
        // Only the integer form is read here. BnetDestinyGameVersions.fromInt turns it into the
        // set that serializeToJson later writes back as one number through enumSetValue.
        instance.versions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGameVersions.fromInt(jp.getIntValue());
        return true;
      }
      case "accountState": {
        instance.accountState = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric()) ? BnetDestinyAccountTransferState.fromInt(jp.getIntValue()) : BnetDestinyAccountTransferState.fromString(jp.getText());
        return true;
      }
    }
    return false;
  }

  /**
   * Closing the generator flushes its buffered output into the StringWriter. Reading the writer
   * before close could return incomplete JSON.
   */
  public static String serializeToJson(BnetDestinyAccountSummary object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    final JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    BnetDestinyAccountSummary.serializeToJson(generator, object, true);
    generator.close();
    return stringWriter.toString();
  }

  /**
   * With self false, the start and end object markers are left out so the fields can be written
   * into an object the caller already opened. Null fields are omitted entirely, so a JSON null and
   * a missing field produce the same output.
   */
  public static void serializeToJson(JsonGenerator generator,
                                     BnetDestinyAccountSummary object,
                                     boolean self) throws IOException {
    if (self) {
      generator.writeStartObject();
    }

    // object.membershipId is a String
    if (object.membershipId  != null) {
      generator.writeFieldName("membershipId");
      generator.writeString(object.membershipId);
    }

    // object.membershipType is a BnetTorrinoMembershipType
    if (object.membershipType  != null) {
      generator.writeFieldName("membershipType");
      generator.writeNumber(object.membershipType.getValue());
    }

    // object.characters is a List<BnetDestinyCharacterSummary>
    if (object.characters  != null) {
      generator.writeFieldName("characters");
      generator.writeStartArray();
      for (BnetDestinyCharacterSummary entry : object.characters) {
        BnetDestinyCharacterSummary.serializeToJson(generator, entry, true);
      }
      generator.writeEndArray();
    }

    // object.clanName is a String
    if (object.clanName  != null) {
      generator.writeFieldName("clanName");
      generator.writeString(object.clanName);
    }

    // object.clanTag is a String
    if (object.clanTag  != null) {
      generator.writeFieldName("clanTag");
      generator.writeString(object.clanTag);
    }

    // object.inventory is a BnetDestinyInventorySummary
    if (object.inventory  != null) {
      generator.writeFieldName("inventory");
      BnetDestinyInventorySummary.serializeToJson(generator, object.inventory, true);
    }

    // object.grimoireScore is a Integer
    if (object.grimoireScore  != null) {
      generator.writeFieldName("grimoireScore");
      generator.writeNumber(object.grimoireScore);
    }

    // object.versions is a java.util.EnumSet<BnetDestinyGameVersions>
    if (object.versions  != null) {
      generator.writeFieldName("versions");
      generator.writeNumber(BnetDestinyGameVersions.enumSetValue(object.versions));
    }

    // object.accountState is a BnetDestinyAccountTransferState
    if (object.accountState  != null) {
      generator.writeFieldName("accountState");
      generator.writeNumber(object.accountState.getValue());
    }

    if (self) {
      generator.writeEndObject();
    }
  }
  @Override
  public String toString() {
    // Produces JSON text rather than a field dump. On an IOException a warning is logged and null
    // is returned.
    String ret = null;
    try {
      ret = serializeToJson(this);
    } catch (IOException ioe) {
      Log.w("BnetDestinyAccountSummary", "Failed to serialize ");
    }
    return ret;
  }

  public String membershipId;
  public BnetTorrinoMembershipType membershipType;
  public java.util.List<BnetDestinyCharacterSummary> characters;
  public String clanName;
  public String clanTag;
  public BnetDestinyInventorySummary inventory;
  public Integer grimoireScore;
  public java.util.EnumSet<BnetDestinyGameVersions> versions;
  public BnetDestinyAccountTransferState accountState;
}
