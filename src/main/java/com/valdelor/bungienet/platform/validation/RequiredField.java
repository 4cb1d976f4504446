package com.valdelor.bungienet.platform.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that the field is required and may not be null.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiredField {
}
