/*
 * Recognizes tags built from the class's simple name. The pattern accepts that name, an
 * underscore, any text, a hash sign and digits, found anywhere in the string.
 */
package com.airbnb.rxgroups;

import java.util.regex.Pattern;

abstract class NonResubscribableTag {
    private static final Pattern REGEX_MATCHER;
    private static final String TEMPLATE;

    static {
        String string = NonResubscribableTag.class.getSimpleName();
        REGEX_MATCHER = Pattern.compile(string + "_.*#\\d+");
        TEMPLATE = string + "_%s#%d";
    }

    static boolean isNonResubscribableTag(String string) {
        return REGEX_MATCHER.matcher(string).find();
    }
}
