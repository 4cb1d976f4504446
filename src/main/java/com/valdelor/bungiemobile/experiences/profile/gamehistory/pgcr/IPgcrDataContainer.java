/*
 * Shares the post-game report model with subscribed listeners and lets pages read it.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

interface IPgcrDataContainer {

    void addListener(IPgcrDataListener listener);
    void removeListener(IPgcrDataListener listener);

    PgcrModel getPgcrModel();
}
