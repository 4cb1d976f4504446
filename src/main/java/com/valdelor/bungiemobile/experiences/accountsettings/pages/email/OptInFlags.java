/*
 * Each opt-in kind is one distinct power-of-two bit, so they combine with OR into one email-usage
 * mask.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.email;

public enum OptInFlags {
    Newsletter(1),
    System(2),
    Marketing(4),
    UserResearch(8),
    CustomerService(16),
    Social(32);

    OptInFlags(long value) {
        this.value = value;
    }
    private final long value;
    public final long getValue() {
        return value;
    }
}
