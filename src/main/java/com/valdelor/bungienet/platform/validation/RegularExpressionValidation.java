package com.valdelor.bungienet.platform.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that the field must follow the supplied regular expression pattern in order to be valid.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RegularExpressionValidation {
    public String pattern();
}
