/*
 * Describes one grimoire statistic, with a number, a card id, a name, a description and a list of
 * rank thresholds, and maps it to and from JSON through Jackson's streaming parser and generator.
 * parseFromJson loops over the object's fields and lets processSingleField fill each known one,
 * delegating every rankCollection element to BnetDestinyGrimoireStatisticRankDefinition.
 * serializeToJson writes the same fields back and recurses into the rank class. The nested
 * Deserializer and toString wrap these calls so that errors become null results.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyGrimoireStatisticDefinition extends BnetDataModel {

    /**
     * The parser must start on the object's opening token, or the value is skipped and null
     * returned. After each field, skipChildren consumes any nested value the switch did not read,
     * keeping the loop aligned on field names.
     */
    public static BnetDestinyGrimoireStatisticDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyGrimoireStatisticDefinition object = new BnetDestinyGrimoireStatisticDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          object = null;
        } else {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jp.getCurrentName();
              jp.nextToken();
              BnetDestinyGrimoireStatisticDefinition.processSingleField(object, fieldName, jp);
              jp.skipChildren();
          }
        }
        return object;
    }

    /**
     * statNumber and cardId use getIntValue, which throws for tokens that are not numbers and for
     * values beyond the int range; the exception leaves parseFromJson and aborts the whole object.
     * Unknown names return false and leave the value for the caller to skip.
     */
    public static boolean processSingleField(BnetDestinyGrimoireStatisticDefinition object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;

        switch (fieldName) {
        case "statNumber":
            object.statNumber = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getIntValue());
            break;
        // The list is created as soon as the key appears, so a null or non-array value gives an
        // empty list. Each element is parsed in place, and elements that are JSON null or that the
        // rank parser returns as null are left out.
        case "rankCollection":
            object.rankCollection = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyGrimoireStatisticRankDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireStatisticRankDefinition.parseFromJson(jp);
                    if (null != item) object.rankCollection.add(item);
                }
            }
            break;
        case "cardId":
            object.cardId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getIntValue());
            break;
        case "statDescription":
            object.statDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        case "statName":
            object.statName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (HtmlEscape.unescapeHtml(jp.getText()));
            break;
        default:
            propertyFound = false;
            break;
        }
        return propertyFound;
    }

    /**
     * The generator must be closed before the writer is read, or buffered output could be missing
     * from the string.
     */
    public static String serializeToJson(BnetDestinyGrimoireStatisticDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * rankCollection is written last even though it is parsed in any order. A null field or list
     * is omitted, while an empty list is written as [].
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoireStatisticDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (null != object.statNumber) {
            jg.writeFieldName("statNumber");
            jg.writeNumber(object.statNumber);
        }
        if (null != object.cardId) {
            jg.writeFieldName("cardId");
            jg.writeNumber(object.cardId);
        }
        if (null != object.statDescription) {
            jg.writeFieldName("statDescription");
            jg.writeString(object.statDescription);
        }
        if (null != object.statName) {
            jg.writeFieldName("statName");
            jg.writeString(object.statName);
        }
        if (null != object.rankCollection) {
            jg.writeFieldName("rankCollection");
            jg.writeStartArray();
            for (BnetDestinyGrimoireStatisticRankDefinition item : object.rankCollection) {
                BnetDestinyGrimoireStatisticRankDefinition.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Through this wrapper, a getIntValue failure on any field makes the whole statistic null
     * instead of an exception.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireStatisticDefinition> {

        @Override
        public BnetDestinyGrimoireStatisticDefinition deserializer(JsonParser jp) {
            BnetDestinyGrimoireStatisticDefinition result = null;

            try {
                result = parseFromJson(jp);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Boxed Integer fields let an absent or JSON-null value stay distinct from 0.
     */
    public Integer statNumber;
  public List<BnetDestinyGrimoireStatisticRankDefinition> rankCollection;
  public Integer cardId;
  public String statDescription;
  public String statName;
  @Override
    public String toString() {
        // Null is returned, with a warning logged, when serialization throws.
        String json = null;
        try {
            json = BnetDestinyGrimoireStatisticDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireStatisticDefinition", "Failed to serialize ");
        }
        return json;
    }
}
