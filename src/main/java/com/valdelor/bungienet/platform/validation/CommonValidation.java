package com.valdelor.bungienet.platform.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies a static method to use to validate the field at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonValidation {
    /**
     * The name of the static validation method.
     */
    public String method();
}
