package com.valdelor.bungienet.platform;

public abstract class BnetDataUtilsKt {

    /**
     * Returns true when the hash is non-null, non-zero and not the sentinel value 2166136261.
     */
    public static final boolean isValidBnetDataHash(Long hash) {
        // The null check must come first, because comparing the boxed Long to a long literal
        // unboxes it.
        return hash != null && hash != 0L && hash != 2166136261L;
    }

}
