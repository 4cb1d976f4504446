package com.valdelor.bungiemobile.experiences.gear.geardetail;

/**
 * Two actions a caller can trigger; neither takes arguments nor returns a result.
 */
public interface GearViewPerformer {
    void view3D();

    void viewScreenshot();
}
