package com.valdelor.bungienet.platform.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies string requirements.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StringLength {

    /**
     * The maximum length that the string can be.
     */
    public int max();

    /**
     * The minimum length that the string can be.
     */
    public int min() default 0;
}
