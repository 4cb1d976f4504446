/*
 * Holds the outcome of a report load for one character. populate wraps the raw report in a
 * PgcrProcessedData tied to the character id given at construction and runs it immediately. Until
 * populate is called, getProcessedData returns null.
 */
package com.valdelor.bungiemobile.experiences.pgcr.model;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgcrFragmentModel extends TorrinoLoaderModel {

    @Nullable
    public PgcrProcessedData getProcessedData() {
        return m_pgcrProcessedData;
    }
    @Nullable
    private PgcrProcessedData m_pgcrProcessedData;


    public void populate(@NotNull BnetDestinyPostGameCarnageReportData pgcrReportData) {
        // Each call replaces any earlier processed data with a fresh object.
        m_pgcrProcessedData = new PgcrProcessedData(pgcrReportData, m_destinyCharacterId);
        m_pgcrProcessedData.run();
    }

    public PgcrFragmentModel(@NotNull DestinyCharacterId destinyCharacterId) {
        m_destinyCharacterId = destinyCharacterId;
    }

    private final DestinyCharacterId m_destinyCharacterId;
}
