/*
 * Maps the content sort order between enum constants and numeric codes 0 to 3. fromInt, fromString
 * and the numeric Deserializer all fall back to Unknown, and getValue supplies the number written
 * to JSON.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetContentSortBy {

	CreationDate(0),
	CmsPath(1),
	ModifiedDate(2),
	Unknown(3);

    private int value;

    private BnetContentSortBy(int value) { this.value = value; }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Only 0 to 2 have cases. Code 3 and any other number reach Unknown through the default.
     */
    public static BnetContentSortBy fromInt(int i) {
        BnetContentSortBy value = Unknown;
        
        switch(i) {

			case 0:
			value = CreationDate;
			break;

			case 1:
			value = CmsPath;
			break;

			case 2:
			value = ModifiedDate;
			break;
        }

        return value;
    }
    
    /**
     * Exact, case-sensitive name match; a null argument throws NullPointerException from the
     * string switch.
     */
    public static BnetContentSortBy fromString(String s) {
        BnetContentSortBy value = Unknown;
        
        switch(s) {

			case "CreationDate":
			value = CreationDate;
			break;

			case "CmsPath":
			value = CmsPath;
			break;

			case "ModifiedDate":
			value = ModifiedDate;
			break;
        }

        return value;
    }
	
	/**
	 * Used when writing JSON. Unknown writes 3, which fromInt decodes back to Unknown.
	 */
	public int getValue() {
		return value;
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentSortBy> {
        @Override
        public BnetContentSortBy deserializer(JsonParser jp) {
            BnetContentSortBy value = null;
            try {
                value = BnetContentSortBy.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
