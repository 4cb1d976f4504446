/*
 * Maps the wire integers 0 through 10 to ignore lengths, with Unknown as the fallback for any
 * other number or name. fromInt and fromString both fall back this way. toString returns the
 * number, so getName is the way to get the constant's name.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetIgnoreLength implements BnetEnum
{

    None (0),
    Week (1),
    TwoWeeks (2),
    ThreeWeeks (3),
    Month (4),
    ThreeMonths (5),
    SixMonths (6),
    Year (7),
    Forever (8),
    ThreeMinutes (9),
    Hour (10),
    /**
     * No case in fromInt or fromString maps to Unknown directly; 11 and the text "Unknown" reach
     * it only through default.
     */
    Unknown (11);



    @Override
    public String toString() {
      // Month.toString() gives "4", not "Month".
      return String.valueOf(value);
    }

    public String getName() {
      return super.toString();
    }

    public static BnetIgnoreLength fromInt(int val) {
      switch(val) {
        case 0:
          return None;
        case 1:
          return Week;
        case 2:
          return TwoWeeks;
        case 3:
          return ThreeWeeks;
        case 4:
          return Month;
        case 5:
          return ThreeMonths;
        case 6:
          return SixMonths;
        case 7:
          return Year;
        case 8:
          return Forever;
        case 9:
          return ThreeMinutes;
        case 10:
          return Hour;
        default:
          return Unknown;
      }
    };

    /**
     * Matching is exact and case-sensitive, so "week" gives Unknown. A null val throws
     * NullPointerException, since a switch on a String dereferences it.
     */
    public static BnetIgnoreLength fromString(String val) {
      switch (val) {
        case "None":
          return None;
        case "Week":
          return Week;
        case "TwoWeeks":
          return TwoWeeks;
        case "ThreeWeeks":
          return ThreeWeeks;
        case "Month":
          return Month;
        case "ThreeMonths":
          return ThreeMonths;
        case "SixMonths":
          return SixMonths;
        case "Year":
          return Year;
        case "Forever":
          return Forever;
        case "ThreeMinutes":
          return ThreeMinutes;
        case "Hour":
          return Hour;
        default:
          return Unknown;
      }
    }

    BnetIgnoreLength(int val) { value = val; }
    
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

  /**
   * optInt yields 0 for an entry it cannot read as a number, and 0 maps to None, so [4, "x"]
   * becomes [Month, None].
   */
  public static List<BnetIgnoreLength> listFromJSONArray(JSONArray jsonArray) {
    List<BnetIgnoreLength> list = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      BnetIgnoreLength item = fromInt(jsonArray.optInt(i));
      list.add(item);
    }
    return list;
  }

    /**
     * Reads the parser's current token as an int. A non-numeric token makes getIntValue throw, so
     * the stack trace is printed and the result is null.
     */
    public static class Deserializer implements ClassDeserializer<BnetIgnoreLength> {
        @Override
      public BnetIgnoreLength deserializer(JsonParser jp) {
        try {
          return fromInt(jp.getIntValue());
        } catch (IOException e) {
          e.printStackTrace();
        }
        return null;
      }
  }
  public static final Deserializer DESERIALIZER = new Deserializer();
}
