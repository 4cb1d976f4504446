/*
 * Maps activity difficulty codes to named constants and back, with Unknown as the catch-all for
 * any code or name the switches do not list.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyActivityDifficultyTier {

  /**
   * The code 0 belongs to Trivial, not Unknown, so a zero read from JSON is a real tier.
   */
  Trivial (0),
  Easy (1),
  Normal (2),
  Challenging (3),
  Hard (4),
  Brave (5),
  AlmostImpossible (6),
  Impossible (7),
  /**
   * Unknown carries code 8, yet fromInt reaches it only through the default branch. So 8, and any
   * other unlisted code such as -1 or 42, all give Unknown.
   */
  Unknown (8)
 ;
  private int value;

  BnetDestinyActivityDifficultyTier(int valueParam) { value = valueParam; }
  /**
   * Returns the code as text, so Hard prints as "4" rather than its name.
   */
  @Override
  public String toString(){ return String.valueOf(value); }
  public static BnetDestinyActivityDifficultyTier fromInt(int value) {
    switch(value) {
      case 0: return BnetDestinyActivityDifficultyTier.Trivial;
      case 1: return BnetDestinyActivityDifficultyTier.Easy;
      case 2: return BnetDestinyActivityDifficultyTier.Normal;
      case 3: return BnetDestinyActivityDifficultyTier.Challenging;
      case 4: return BnetDestinyActivityDifficultyTier.Hard;
      case 5: return BnetDestinyActivityDifficultyTier.Brave;
      case 6: return BnetDestinyActivityDifficultyTier.AlmostImpossible;
      case 7: return BnetDestinyActivityDifficultyTier.Impossible;
      default: return BnetDestinyActivityDifficultyTier.Unknown;
    }
  }
  /**
   * Names must match exactly, including case, so "hard" gives Unknown. A null argument throws
   * NullPointerException from the string switch.
   */
  public static BnetDestinyActivityDifficultyTier fromString(String value) {
    switch(value) {
      case "Trivial": return BnetDestinyActivityDifficultyTier.Trivial;
      case "Easy": return BnetDestinyActivityDifficultyTier.Easy;
      case "Normal": return BnetDestinyActivityDifficultyTier.Normal;
      case "Challenging": return BnetDestinyActivityDifficultyTier.Challenging;
      case "Hard": return BnetDestinyActivityDifficultyTier.Hard;
      case "Brave": return BnetDestinyActivityDifficultyTier.Brave;
      case "AlmostImpossible": return BnetDestinyActivityDifficultyTier.AlmostImpossible;
      case "Impossible": return BnetDestinyActivityDifficultyTier.Impossible;
      default: return BnetDestinyActivityDifficultyTier.Unknown;
    }
  }

  public int getValue() { return value; }


  /**
   * Reads the current token as an int only, so string names are not accepted here. An IOException
   * is printed and null is returned.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyActivityDifficultyTier> {
    @Override
    public BnetDestinyActivityDifficultyTier deserializer(JsonParser jp) { BnetDestinyActivityDifficultyTier result = null; try  {result = BnetDestinyActivityDifficultyTier.fromInt(jp.getIntValue()); } catch(IOException e) {e.printStackTrace();} return result; }
  }

  public static final Deserializer DESERIALIZER = new Deserializer();
}
