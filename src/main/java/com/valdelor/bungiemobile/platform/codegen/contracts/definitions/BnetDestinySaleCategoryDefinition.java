/*
 * Reads and writes a sale category definition as a flat JSON object of hashes, a quantity, several
 * boolean flags and many text fields. parseFromJson loops over the object's keys and lets
 * processSingleField set the matching field, ignoring unknown keys. serializeToJson writes each
 * non-null field back in declaration order. It produces either a complete object or, with
 * includeStartAndEnd false, bare fields inside an object the caller already opened. Every field is
 * a boxed type, so an absent key or JSON null can stay null and be omitted on output.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinySaleCategoryDefinition extends BnetDataModel {
  public Long categoryHash;
  public String displayTitle;
  public Long overlayCurrencyItemHash;
  public Integer quantityAvailable;
  public Boolean showUnavailableItems;
  public Boolean hideIfNoCurrency;
  public String buyStringOverride;
  public String disabledDescription;
  public String overlayTitle;
  public String overlayDescription;
  public String overlayChoice;
  public String overlayIcon;
  public Boolean hasOverlay;
  public Boolean hideFromRegularPurchase;

  public static final Deserializer DESERIALIZER = new Deserializer();
  public static class Deserializer implements ClassDeserializer<BnetDestinySaleCategoryDefinition> {
    /**
     * Gives ClassDeserializer callers a result without checked exceptions. A parse failure is
     * printed and reported as null, which cannot be told apart from a non-object input.
     */
    @Override public BnetDestinySaleCategoryDefinition deserializer(JsonParser jp) {
      try {
        return BnetDestinySaleCategoryDefinition.parseFromJson(jp);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static BnetDestinySaleCategoryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException  {
    BnetDestinySaleCategoryDefinition instance = new BnetDestinySaleCategoryDefinition();
    // Only a START_OBJECT token is parsed. A different token yields null, and if that token opens
    // an array, skipChildren consumes it so the caller continues after it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        // A value left unread, such as a nested object under an unknown key, is skipped here. The
        // next nextToken then returns the next field name rather than a token inside that value.
        jp.skipChildren();
      }
    }
    return instance;
  }

  /**
   * Returns false for keys it does not recognise and leaves the instance untouched; parseFromJson
   * ignores the return value. A later duplicate key overwrites the earlier value.
   */
  public static boolean processSingleField(BnetDestinySaleCategoryDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch(fieldName) {
      
      case "categoryHash":
        instance.categoryHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
        break;
      case "displayTitle":
        // HTML entities are decoded here and not re-encoded on output, so "&lt;b&gt;" is stored
        // and written as "<b>".
        instance.displayTitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "overlayCurrencyItemHash":
        instance.overlayCurrencyItemHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
        break;
      case "quantityAvailable":
        // getIntValue throws if the token is not numeric, for example a quoted "3". That
        // IOException surfaces through parseFromJson, and the Deserializer turns it into a null
        // result.
        instance.quantityAvailable = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        break;
      case "showUnavailableItems":
        // getBooleanValue accepts only JSON true or false. A string such as "true" or a number 0
        // or 1 makes the whole parse fail.
        instance.showUnavailableItems = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        break;
      case "hideIfNoCurrency":
        instance.hideIfNoCurrency = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        break;
      case "buyStringOverride":
        instance.buyStringOverride = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "disabledDescription":
        instance.disabledDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "overlayTitle":
        instance.overlayTitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "overlayDescription":
        instance.overlayDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "overlayChoice":
        instance.overlayChoice = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "overlayIcon":
        instance.overlayIcon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "hasOverlay":
        instance.hasOverlay = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        break;
      case "hideFromRegularPurchase":
        instance.hideFromRegularPurchase = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        break;
        default:
          parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(BnetDestinySaleCategoryDefinition object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jg, object, true);
    // The generator is closed before the buffer is read so that its buffered output is flushed
    // into the StringWriter; reading first could return partial JSON.
    jg.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jg, BnetDestinySaleCategoryDefinition object, boolean includeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so the caller must open and close the object. With
    // true the output is a complete object, "{}" when every field is null.
    if (includeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.categoryHash != null) {
      jg.writeFieldName("categoryHash");
      jg.writeNumber(object.categoryHash);
    }
    if (object.displayTitle != null) {
      jg.writeFieldName("displayTitle");
      jg.writeString(object.displayTitle);
    }
    if (object.overlayCurrencyItemHash != null) {
      jg.writeFieldName("overlayCurrencyItemHash");
      jg.writeNumber(object.overlayCurrencyItemHash);
    }
    if (object.quantityAvailable != null) {
      jg.writeFieldName("quantityAvailable");
      jg.writeNumber(object.quantityAvailable);
    }
    if (object.showUnavailableItems != null) {
      jg.writeFieldName("showUnavailableItems");
      jg.writeBoolean(object.showUnavailableItems);
    }
    if (object.hideIfNoCurrency != null) {
      jg.writeFieldName("hideIfNoCurrency");
      jg.writeBoolean(object.hideIfNoCurrency);
    }
    if (object.buyStringOverride != null) {
      jg.writeFieldName("buyStringOverride");
      jg.writeString(object.buyStringOverride);
    }
    if (object.disabledDescription != null) {
      jg.writeFieldName("disabledDescription");
      jg.writeString(object.disabledDescription);
    }
    if (object.overlayTitle != null) {
      jg.writeFieldName("overlayTitle");
      jg.writeString(object.overlayTitle);
    }
    if (object.overlayDescription != null) {
      jg.writeFieldName("overlayDescription");
      jg.writeString(object.overlayDescription);
    }
    if (object.overlayChoice != null) {
      jg.writeFieldName("overlayChoice");
      jg.writeString(object.overlayChoice);
    }
    if (object.overlayIcon != null) {
      jg.writeFieldName("overlayIcon");
      jg.writeString(object.overlayIcon);
    }
    if (object.hasOverlay != null) {
      jg.writeFieldName("hasOverlay");
      jg.writeBoolean(object.hasOverlay);
    }
    if (object.hideFromRegularPurchase != null) {
      jg.writeFieldName("hideFromRegularPurchase");
      jg.writeBoolean(object.hideFromRegularPurchase);
    }

    if (includeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Holds the JSON text of this instance, or stays null when serialization throws, so toString
    // can return null after the warning.
    String result = null;
    try {
      result = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinySaleCategoryDefinition", "Failed to serialize ");
    }
    return result;
  }
}
