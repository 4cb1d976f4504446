/*
 * Pairs an activity mode type with a value of any type; both are set once in the constructor and
 * only read afterwards.
 */
package com.valdelor.bungiemobile.experiences.stats.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;

public class ActivityModeTypeValue<T> {
    public ActivityModeTypeValue(final BnetDestinyActivityModeType activityModeType, final T value) {
        m_activityModeType = activityModeType;
        m_value = value;
    }

    public BnetDestinyActivityModeType getActivityModeType() {
        return m_activityModeType;
    }

    public T getValue() {
        return m_value;
    }

    private final BnetDestinyActivityModeType m_activityModeType;
    private final T m_value;
}
