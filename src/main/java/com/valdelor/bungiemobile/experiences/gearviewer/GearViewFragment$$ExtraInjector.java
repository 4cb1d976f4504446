/*
 * Copies the fragment's launch arguments into GearViewFragment fields using the Dart library's
 * Finder, reading each value by its string key from the source. Keys that must be present throw
 * IllegalStateException when absent, while optional keys leave the field at its default.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearViewFragment$$ExtraInjector {
  /**
   * The target fields are package-private, so this class can assign them directly only because
   * both classes share a package. The keys must match those written by GearViewFragment's factory
   * methods.
   */
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "ARG_PROGRESS_VIEW_ID");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'ARG_PROGRESS_VIEW_ID' for field 'm_progressViewId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast to int unboxes the stored Integer, so a value of another type fails with
    // ClassCastException.
    target.m_progressViewId = (int) temp;
    temp = finder.getExtra(source, "ARG_TYPE");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'ARG_TYPE' for field 'm_type' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // ARG_TYPE is required, so after a successful inject m_type never keeps its Type.None default.
    target.m_type = (com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragment.Type) temp;
    temp = finder.getExtra(source, "ARG_CHARACTER_ID");
    // newItemDefinitionInstance stores a null character id, which reads back as absent, so
    // m_characterId stays null for that path.
    if (temp != null) {
      target.m_characterId = (DestinyCharacterId) temp;
    }
    temp = finder.getExtra(source, "ARG_INPUT_ENABLED");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'ARG_INPUT_ENABLED' for field 'm_inputEnabled' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_inputEnabled = (boolean) temp;
    temp = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_isCurrentPlayer = (boolean) temp;
    temp = finder.getExtra(source, "ARG_ORNAMENT_HASH");
    if (temp != null) {
      target.m_ornamentHash = (java.lang.Long) temp;
    }
    temp = finder.getExtra(source, "ARG_SHADER_HASH");
    if (temp != null) {
      target.m_shaderHash = (java.lang.Long) temp;
    }
    temp = finder.getExtra(source, "ARG_ITEM_DEFINITION");
    if (temp != null) {
      target.m_itemDefinition = (BnetDestinyInventoryItemDefinition) temp;
    }
    temp = finder.getExtra(source, "ARG_ITEM_TYPE");
    if (temp != null) {
      // The factory methods in GearViewFragment do not write ARG_ITEM_TYPE, so through them
      // m_itemType is left null.
      target.m_itemType = (ItemType) temp;
    }
  }
}
