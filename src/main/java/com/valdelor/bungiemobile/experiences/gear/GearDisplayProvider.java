package com.valdelor.bungiemobile.experiences.gear;

import androidx.annotation.NonNull;

/**
 *
 * Provides view options for 'Gear' screens that want to be notified by changes in the options.
 *
 */
public interface GearDisplayProvider {
    /**
     * The provider keeps a listener until removeGearDisplayListener is called.
     */
    void addGearDisplayListener(@NonNull GearDisplayListener listener);
    void removeGearDisplayListener(@NonNull GearDisplayListener listener);
    /**
     * Pushes the current options to the given listener only.
     */
    void requestGearDisplayUpdate(@NonNull GearDisplayListener listener);
}
