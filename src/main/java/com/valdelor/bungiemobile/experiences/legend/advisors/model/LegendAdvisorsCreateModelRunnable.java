/*
 * Builds a LegendAdvisorsModel from the advisor data when run. getLegendAdvisorsModel returns null
 * until run has completed, so callers must read it only after the runnable has executed. Each run
 * replaces the model with a new one.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;

public class LegendAdvisorsCreateModelRunnable implements Runnable {
    private LegendAdvisorsModel         m_legendAdvisorsModel;
    private BnetDestinyAdvisorData      m_advisorData;

    //
    // Ctor
    //
    public LegendAdvisorsCreateModelRunnable(BnetDestinyAdvisorData advisorData) {
        m_advisorData       = advisorData;
    }

    public LegendAdvisorsModel getLegendAdvisorsModel() {
        return m_legendAdvisorsModel;
    }

    //
    // Runnable
    //
    @Override
    public void run() {
        m_legendAdvisorsModel = new LegendAdvisorsModel(m_advisorData);
    }
}
