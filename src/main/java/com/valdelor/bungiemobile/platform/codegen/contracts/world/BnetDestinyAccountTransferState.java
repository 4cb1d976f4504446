/*
 * Maps account transfer-state codes 0 to 4 to named constants and back, for the JSON readers and
 * writers that store these states as numbers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyAccountTransferState {

  /**
   * Unknown doubles as the fallback for both lookups, so an out-of-range code such as 9, or an
   * unmatched name, reads as Unknown.
   */
  Unknown (0),
  NoTransfer (1),
  BackTransfer (2),
  V1Active (3),
  AccountsSplit (4)
 ;
  private int value;

  BnetDestinyAccountTransferState(int valueParam) { value = valueParam; }
  /**
   * Returns the numeric code, not the constant name, so V1Active prints as "3".
   */
  @Override
  public String toString(){ return String.valueOf(value); }
  public static BnetDestinyAccountTransferState fromInt(int value) {
    switch(value) {
      case 0: return BnetDestinyAccountTransferState.Unknown;
      case 1: return BnetDestinyAccountTransferState.NoTransfer;
      case 2: return BnetDestinyAccountTransferState.BackTransfer;
      case 3: return BnetDestinyAccountTransferState.V1Active;
      case 4: return BnetDestinyAccountTransferState.AccountsSplit;
      default: return BnetDestinyAccountTransferState.Unknown;
    }
  }
  /**
   * Matching is exact and case-sensitive. A null argument throws NullPointerException, because
   * Java's string switch dereferences its operand.
   */
  public static BnetDestinyAccountTransferState fromString(String value) {
    switch(value) {
      case "Unknown": return BnetDestinyAccountTransferState.Unknown;
      case "NoTransfer": return BnetDestinyAccountTransferState.NoTransfer;
      case "BackTransfer": return BnetDestinyAccountTransferState.BackTransfer;
      case "V1Active": return BnetDestinyAccountTransferState.V1Active;
      case "AccountsSplit": return BnetDestinyAccountTransferState.AccountsSplit;
      default: return BnetDestinyAccountTransferState.Unknown;
    }
  }

  public int getValue() { return value; }


  /**
   * Reads only the current token's integer value, so a state given by name is not handled here as
   * it is in BnetDestinyAccountSummary. An IOException is printed and yields null.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyAccountTransferState> {
    @Override
    public BnetDestinyAccountTransferState deserializer(JsonParser jp) { BnetDestinyAccountTransferState result = null; try  {result = BnetDestinyAccountTransferState.fromInt(jp.getIntValue()); } catch(IOException e) {e.printStackTrace();} return result; }
  }

  public static final Deserializer DESERIALIZER = new Deserializer();
}
