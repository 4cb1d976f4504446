/*
 * Notified with the report model whenever its container pushes an update.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

public interface IPgcrDataListener {
    void onModelUpdated(PgcrModel pgcrModel);
}
