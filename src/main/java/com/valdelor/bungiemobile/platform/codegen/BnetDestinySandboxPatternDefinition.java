/*
 * Gson-backed pattern definition made of hash and name fields plus a list of region filter
 * definitions. Conversion to and from JSON goes through TorrinoGson with MODEL_TYPE.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.request.TorrinoGson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BnetDestinySandboxPatternDefinition extends BnetDataModel {
  public static final Type MODEL_TYPE = new TypeToken<BnetDestinySandboxPatternDefinition>() { }.getType();

  public Long patternHash;
  public String patternName;
  public Long weaponContentGroupHash;
  public Long weaponTranslationGroupHash;
  public Long patternGlobalTagIdHash;
  /**
   * Nested elements are filter definitions; their Gson mapping comes from this class's MODEL_TYPE
   * and field types.
   */
  public List<BnetDestinyArrangementRegionFilterDefinition> filters;

  public static BnetDestinySandboxPatternDefinition fromJSON(JSONObject jsonData) { return (BnetDestinySandboxPatternDefinition) TorrinoGson.deserialize(jsonData.toString(), MODEL_TYPE); }

  @Override
  public String toString() {
    final JSONObject jsonObj = this.toJSON();
    // Returns an empty string instead of null when toJSON could not serialize the object.
    return (jsonObj != null) ? jsonObj.toString() : "";
  }

  public JSONObject toJSON() {
    JSONObject requestObj;
    try {
      requestObj = TorrinoGson.serialize(this, MODEL_TYPE);
    } catch (JSONException e) {
      // A serialization failure is only printed; callers get null back, not an exception.
      requestObj = null;
      e.printStackTrace();
    }
    return  requestObj;
  }
}
