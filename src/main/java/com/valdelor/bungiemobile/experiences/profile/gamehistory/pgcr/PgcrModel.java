/*
 * Holds the loaded post-game report for the report screen and its tabs. Raw report data from the
 * service goes through updatePgcrData, which wraps it with the definition caches and world
 * database given at construction. updatePgcrDataDefined stores an already wrapped report as is.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.defined.BnetDestinyPostGameCarnageReportDataDefined;

import java.io.Serializable;

public class PgcrModel extends RxFragmentAutoModel implements Serializable {

    /**
     * Null until one of the update methods runs, so readers check for null.
     */
    private BnetDestinyPostGameCarnageReportDataDefined m_pgcrData;
    private DefinitionCaches m_definitionCaches;
    private BnetDatabaseWorld m_worldDatabase;

    public PgcrModel(
        final DefinitionCaches definitionCaches,
        final BnetDatabaseWorld worldDatabase)
    {
        m_definitionCaches = definitionCaches;
        m_worldDatabase = worldDatabase;
    }

    public BnetDestinyPostGameCarnageReportDataDefined getPgcrData() {
        return m_pgcrData;
    }

    public void updatePgcrData(final BnetDestinyPostGameCarnageReportData data) {
        // Each call replaces the previous report with a newly wrapped one.
        m_pgcrData = new BnetDestinyPostGameCarnageReportDataDefined(data, m_definitionCaches, m_worldDatabase);
    }

    public void updatePgcrDataDefined(final BnetDestinyPostGameCarnageReportDataDefined modelDefinedPgcr) {
        m_pgcrData = modelDefinedPgcr;
    }
}
