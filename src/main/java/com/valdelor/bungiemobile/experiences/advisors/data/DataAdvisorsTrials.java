/*
 * Holds a fixed snapshot of the Trials advisor: schedule flags, start and expiry dates, the
 * ticket's win and loss counts and limits, per-win reward details, buffs and currency. newInstance
 * turns the nullable contract fields into primitives, with null flags becoming false and null
 * counts becoming 0. It builds item and stat definition caches from the world database and passes
 * them to the win-detail factory; buffs and currency get the database directly. The result is then
 * passed to the constructor. It returns null when the trials contract or its ticket is missing.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialTicket;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrials;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsTrials {
    public DataAdvisorsTrials(
        final boolean isActive,
        final boolean isScheduled,
        final int highestWinRank,
        final DateTime startDate,
        final DateTime expirationDate,
        final int wins,
        final int maxWins,
        final int losses,
        final int maxLosses,
        final boolean hasTicket,
        final List<DataAdvisorsTrialsWinDetail> winDetails,
        final List<DataAdvisorsTrialsBuff> buffs,
        final Currency currency) {

        m_isActive = isActive;
        m_isScheduled = isScheduled;
        m_highestWinRank = highestWinRank;
        m_startDate = startDate;
        m_expirationDate = expirationDate;
        m_wins = wins;
        m_maxWins = maxWins;
        m_losses = losses;
        m_maxLosses = maxLosses;
        m_hasTicket = hasTicket;
        // The lists are stored as given, not copied, so later changes by whoever built them show
        // through here.
        m_winDetails = winDetails;
        m_buffs = buffs;
        m_currency = currency;
    }

    private final boolean m_isActive;
    private final boolean m_isScheduled;
    private final int m_highestWinRank;
    private final DateTime m_startDate;
    private final DateTime m_expirationDate;
    private final int m_wins;
    private final int m_maxWins;
    private final int m_losses;
    private final int m_maxLosses;
    private final boolean m_hasTicket;
    private final List<DataAdvisorsTrialsWinDetail> m_winDetails;
    private final List<DataAdvisorsTrialsBuff> m_buffs;
    private final Currency m_currency;

    public boolean isActive() { return m_isActive; }
    public int getMaxWins() { return m_maxWins; }
    public int getWins() { return m_wins; }
    public int getLosses() { return m_losses; }
    public int getMaxLosses() { return m_maxLosses; }
    public boolean isSuccess() { return false; }
    public boolean isFailure() { return false; }
    public boolean hasTicket() { return m_hasTicket; }

    public List<DataAdvisorsTrialsWinDetail> getWinDetails() {
        return m_winDetails;
    }

    public static DataAdvisorsTrials newInstance(BnetDestinyAdvisorTrials trials, BnetDatabaseWorld worldDatabase) {
        DataAdvisorsTrials instance = null;

        // The ticket is required because all win and loss counts come from it; without it no
        // instance is made.
        if (trials != null && trials.ticket != null) {
            final boolean isActive = Boolean.TRUE.equals(trials.active);
            final boolean isScheduled = Boolean.TRUE.equals(trials.scheduled);
            // A null Integer would throw when unboxed, so it is replaced by 0 first.
            final int highestWinRank = trials.highestWinRank == null ? 0 : trials.highestWinRank;
            final DateTime startDate = trials.startDate;
            final DateTime expirationDate = trials.expirationDate;

            final BnetDestinyAdvisorTrialTicket ticket = trials.ticket;

            // Each missing count becomes 0 on its own. For example, wins null and maxWins 9 give
            // wins 0 and maxWins 9.
            final int wins = ticket.wins == null ? 0 : ticket.wins;
            final int maxWins = ticket.maxWins == null ? 0 : ticket.maxWins;
            final int losses = ticket.losses == null ? 0: ticket.losses;
            final int maxLosses = ticket.maxLosses == null ? 0 : ticket.maxLosses;
            // Boolean.TRUE.equals treats null as false instead of failing on unboxing.
            final boolean hasTicket = Boolean.TRUE.equals(ticket.hasTicket);

            // Both caches are created once per call and shared by every win detail built below.
            final BnetDestinyInventoryItemDefinitionCache itemDefinitionCache = new BnetDestinyInventoryItemDefinitionCache(worldDatabase);
            final BnetDestinyStatDefinitionCache statDefinitionCache = new BnetDestinyStatDefinitionCache(worldDatabase);

            final List<DataAdvisorsTrialsWinDetail> winDetails = DataAdvisorsTrialsWinDetail.newInstances(trials.winDetails, itemDefinitionCache, statDefinitionCache);
            final List<DataAdvisorsTrialsBuff> buffs = DataAdvisorsTrialsBuff.newInstances(trials.buffs, worldDatabase);
            final Currency currency = Currency.newInstance(trials.currency, worldDatabase);


            // The arguments must follow the constructor's parameter order. wins, maxWins, losses
            // and maxLosses are all ints, so swapping two of them would still compile.
            instance = new DataAdvisorsTrials(
                isActive,
                isScheduled,
                highestWinRank,
                startDate,
                expirationDate,

                wins,
                maxWins,

                losses,
                maxLosses,

                hasTicket,
                winDetails,
                buffs,
                currency);
        }

        return instance;
    }

}
