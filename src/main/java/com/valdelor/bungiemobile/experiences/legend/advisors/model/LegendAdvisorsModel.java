/*
 * Turns one advisor payload into lists that are ready to display. The constructor sorts vendor
 * advisors into bounties and reward claims, and activity advisors into raids, nightfalls and daily
 * chapters. It also copies the grimoire bonuses. Each entry is paired with definitions looked up
 * in the world database, which is taken from the app's asset manager. Every activity entry passes
 * through BaseActivity, which resolves its activity, type and destination definitions, and it is
 * kept only if isValid holds. All lists are filled once during construction, and the getters hand
 * back those same list objects, so callers share and can change them.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.BnetDestinyAdvisorDailyChapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaid;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorVendorSales;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorVendorSalesByCurrency;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyVendorAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class LegendAdvisorsModel {

    /**
     * Field initializers run before the constructor body, so the database is already set when the
     * populate methods look up definitions.
     */
    private BnetDatabaseWorld    m_worldDatabase = BnetApp.assetManager().worldDatabase;
    private List<Bounty>                  m_bounties = new ArrayList<Bounty>();
    private List<RewardClaim>             m_rewardClaims = new ArrayList<RewardClaim>();
    private List<Raid>                    m_raids = new ArrayList<Raid>();
    private List<Nightfall>               m_nightfalls = new ArrayList<Nightfall>();
    private List<DailyChapter>            m_dailkyChapters = new ArrayList<DailyChapter>();
    private List<BnetDestinyGrimoireBonusAdvisorData> m_bonuses = new ArrayList<BnetDestinyGrimoireBonusAdvisorData>();

    /**
     * A null payload leaves all six lists empty. When the payload is present, its vendorAdvisors
     * and activityAdvisors maps are read without a null check, so both must be non-null.
     */
    public LegendAdvisorsModel(BnetDestinyAdvisorData advisorData) {
        if (advisorData != null) {
            populateAllVendorAdvisorData(advisorData.vendorAdvisors);
            populateAllActivityAdvisorData(advisorData.activityAdvisors);
            populateAllBonuses(advisorData.bonuses);
        }
    }

    public List<Bounty> getBounties() {
        return m_bounties;
    }

    public List<RewardClaim> getRewardClaims() {
        return m_rewardClaims;
    }
    public List<Raid> getRaids() {
        return m_raids;
    }
    public List<Nightfall> getNightfalls() {
        return m_nightfalls;
    }
    public List<DailyChapter> getDailyChapters() {
        return m_dailkyChapters;
    }
    public List<BnetDestinyGrimoireBonusAdvisorData> getBonuses() {
        return m_bonuses;
    }

    /**
     * Bounties and reward claims are appended in the map's iteration order, so their order in the
     * lists follows that order. Each vendor adds its bounties before its reward claims.
     */
    private void populateAllVendorAdvisorData(Map<Long, BnetDestinyVendorAdvisorData> allVendorAdvisorData) {
        for (Long vendorHash : allVendorAdvisorData.keySet()) {
            BnetDestinyVendorAdvisorData vendorAdvisorData = allVendorAdvisorData.get(vendorHash);

            addVendorBounty(vendorHash, vendorAdvisorData);
            addVendorRewardClaim(vendorHash, vendorAdvisorData);
        }
    }

    /**
     * Once pendingBounties is non-null, its saleItems list and each sale item's item must also be
     * non-null. Sale items whose item has no itemHash are skipped. The looked-up definition is
     * stored exactly as the database returns it, without a check.
     */
    private void addVendorBounty(Long vendorHash, BnetDestinyVendorAdvisorData vendorAdvisorData) {

        if (vendorAdvisorData.pendingBounties != null) {

            BnetDestinyAdvisorVendorSales pendingBounties = vendorAdvisorData.pendingBounties;
            List<BnetDestinyVendorSaleItem> saleItems = pendingBounties.saleItems;

            for (BnetDestinyVendorSaleItem saleItem : saleItems) {

                BnetDestinyInventoryItem    bountyItem = saleItem.item;
                if (bountyItem.itemHash != null) {
                    BnetDestinyInventoryItemDefinition bountyItemDefinition = m_worldDatabase.getBnetDestinyInventoryItemDefinition(bountyItem.itemHash);

                    Bounty  bounty = new Bounty();
                    bounty.saleItem = saleItem;
                    bounty.itemDefinition = bountyItemDefinition;
                    m_bounties.add(bounty);
                }
            }
        }
    }

    /**
     * Only the map's values are used. An entry with no currencyItemHash is skipped. For the rest,
     * the definition of the currency item becomes the reward claim's itemDefinition.
     */
    private void addVendorRewardClaim(Long vendorHash, BnetDestinyVendorAdvisorData vendorAdvisorData) {
        if (vendorAdvisorData.rewardClaimSales != null) {
            Collection<BnetDestinyAdvisorVendorSalesByCurrency> rewardClaimSales = vendorAdvisorData.rewardClaimSales.values();

            for (BnetDestinyAdvisorVendorSalesByCurrency rewardClaimSale : rewardClaimSales) {
                if (rewardClaimSale.currencyItemHash != null) {
                    BnetDestinyInventoryItemDefinition rewardItemDefinition = m_worldDatabase.getBnetDestinyInventoryItemDefinition(rewardClaimSale.currencyItemHash);

                    RewardClaim rewardClaim = new RewardClaim();
                    rewardClaim.itemDefinition = rewardItemDefinition;
                    rewardClaim.salesByCurrency = rewardClaimSale;

                    m_rewardClaims.add(rewardClaim);
                }
            }
        }
    }

    /**
     * Each activity advisor entry can add at most one raid, one nightfall and one daily chapter,
     * each through its own independent check.
     */
    private void populateAllActivityAdvisorData(Map<Long, BnetDestinyActivityAdvisorData> allActivityAdvisorData) {
        Collection<BnetDestinyActivityAdvisorData> activityAdvisorDataValues = allActivityAdvisorData.values();

        for (BnetDestinyActivityAdvisorData activityAdvisorData : activityAdvisorDataValues) {
            addActivityRaid(activityAdvisorData);
            addActivityNightfall(activityAdvisorData);
            addActivityDailyChapter(activityAdvisorData);
        }
    }

    /**
     * A raid with no bundle hash is never built. Raid reads the hash, expiration and tiers
     * straight from the advisor raid. The raw advisor object is attached only after validation, so
     * any Raid in m_raids has a non-null raid field.
     */
    private void addActivityRaid(BnetDestinyActivityAdvisorData activityAdvisorData) {
        if (activityAdvisorData.raidActivities != null && activityAdvisorData.raidActivities.activityBundleHash != null) {

            final BnetDestinyAdvisorRaid activitiesAdvisorRaid = activityAdvisorData.raidActivities;
            Raid raid = new Raid(activitiesAdvisorRaid, m_worldDatabase);
            if (raid.isValid()) {
                raid.raid = activitiesAdvisorRaid;
                m_raids.add(raid);
            }
        }
    }

    /**
     * A nightfall is dropped when its bundle hash does not resolve to activity, type and
     * destination definitions. For example, if a hash finds an activity with no destinationHash,
     * isValid is false and the nightfall is not added.
     */
    private void addActivityNightfall(BnetDestinyActivityAdvisorData activityAdvisorData) {
        if (activityAdvisorData.nightfallActivities != null && activityAdvisorData.nightfallActivities.activityBundleHash != null) {

            final BnetDestinyAdvisorNightfall activitiesAdvisorNightfall = activityAdvisorData.nightfallActivities;
            final Long activityBundleHash = activitiesAdvisorNightfall.activityBundleHash;
            final DateTime expirationDate = activitiesAdvisorNightfall.expirationDate;
            Nightfall nightFall = new Nightfall(activityBundleHash, expirationDate, m_worldDatabase);
            if (nightFall.isValid()) {
                nightFall.nightfall = activitiesAdvisorNightfall;
                m_nightfalls.add(nightFall);
            }
        }
    }

    /**
     * Follows the same flow as nightfalls: it is built from the hash and expiration, validated,
     * and then the raw daily chapter is attached before it is added.
     */
    private void addActivityDailyChapter(BnetDestinyActivityAdvisorData activityAdvisorData) {
        if (activityAdvisorData.dailyChapterActivities != null && activityAdvisorData.dailyChapterActivities.activityBundleHash != null) {

            final BnetDestinyAdvisorDailyChapter activitiesAdvisorDailyChapter = activityAdvisorData.dailyChapterActivities;
            final Long activityBundleHash = activitiesAdvisorDailyChapter.activityBundleHash;
            final DateTime expirationDate = activitiesAdvisorDailyChapter.expirationDate;
            DailyChapter dailyChapter = new DailyChapter(activityBundleHash, expirationDate, m_worldDatabase);
            if (dailyChapter.isValid()) {
                dailyChapter.dailyChapter = activitiesAdvisorDailyChapter;
                m_dailkyChapters.add(dailyChapter);
            }
        }
    }

    /**
     * A null hash returns null without querying the database. Otherwise the result is whatever the
     * database gives for that bundle hash.
     */
    private BnetDestinyActivityBundleDefinition getActivityBundleDefinition(Long activityBundleHash) {
        BnetDestinyActivityBundleDefinition activityBundleDefinition = null;
        if (activityBundleHash != null) {
            activityBundleDefinition = m_worldDatabase.getBnetDestinyActivityBundleDefinition(activityBundleHash);
        }
        return activityBundleDefinition;
    }

    /**
     * The elements are copied into the model's own list, so adding to or removing from the
     * payload's list later does not change m_bonuses.
     */
    private void populateAllBonuses(List<BnetDestinyGrimoireBonusAdvisorData> bonuses) {

        if (bonuses != null) {
            m_bonuses.addAll(bonuses);
        }
    }

    /**
     * Holds the lookup and validation shared by raids, nightfalls and daily chapters. All
     * resolution happens in the constructor, and isValid then reports whether every lookup
     * succeeded.
     */
    public static class BaseActivity {

        private DateTime                        m_expirationDate;
        private BnetDestinyActivityDefinition   m_activityDefinition;

        public BnetDestinyActivityTypeDefinition activityTypeDefinition;
        public BnetDestinyDestinationDefinition destinationDefinition;

        public BaseActivity(Long activityBundleHash, DateTime expirationDate, BnetDatabaseWorld worldDatabase) {

            m_expirationDate = expirationDate;

            // With a null hash, all three definitions stay null, so isValid returns false while
            // the expiration date is still kept.
            if (activityBundleHash != null) {
                // The bundle hash is resolved as an activity definition
                m_activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityBundleHash);

                if (m_activityDefinition != null) {
                    final Long activityTypeHash = m_activityDefinition.activityTypeHash;
                    final Long destinationHash = m_activityDefinition.destinationHash;

                    // Both hashes are required. If either one is null, neither is looked up, so an
                    // activity that has a type hash but no destination hash ends up with both
                    // definitions null.
                    if ((activityTypeHash != null) && (destinationHash != null)) {
                        activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
                        destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);
                    }
                }
            }
        }

        /**
         * Returns true only when the activity, type and destination definitions are all non-null.
         * Once a check fails, isValid stays false through the later steps. For example, activity
         * found, type found and destination null gives true, true, false, so the result is false.
         */
        public boolean isValid() {
            boolean isValid = true;

            if (isValid && (m_activityDefinition != null)) {
                isValid = true;
            }
            else {
                isValid = false;
            }

            if (isValid && (activityTypeDefinition != null)) {
                isValid = true;
            }
            else {
                isValid = false;
            }

            if (isValid && (destinationDefinition != null)) {
                isValid = true;
            }
            else {
                isValid = false;
            }

            return isValid;
        }

        /**
         * Returns the expiration date exactly as passed in. It may be null and is kept even for
         * invalid activities.
         */
        public DateTime getExpirationDate() {
            return m_expirationDate;
        }

        public BnetDestinyActivityDefinition getActivityDefinition() {
            return m_activityDefinition;
        }
    }

    /**
     * The dailyChapter field is null when the object is constructed. The model sets it only for
     * entries that passed isValid.
     */
    public static class DailyChapter extends BaseActivity {
        public BnetDestinyAdvisorDailyChapter dailyChapter;

        public DailyChapter(Long activityBundleHash, DateTime expirationDate, BnetDatabaseWorld worldDatabase) {
            super(activityBundleHash, expirationDate, worldDatabase);
        }
    }

    /**
     * The nightfall field starts as null and is assigned by the model only after validation
     * succeeds.
     */
    public static class Nightfall extends BaseActivity {
        public BnetDestinyAdvisorNightfall nightfall;

        public Nightfall(Long activityBundleHash, DateTime expirationDate, BnetDatabaseWorld worldDatabase) {
            super(activityBundleHash, expirationDate, worldDatabase);
        }
    }

    /**
     * Unlike the other two activity kinds, it is built from the whole advisor raid, which
     * therefore must be non-null.
     */
    public static class Raid extends BaseActivity {
        public BnetDestinyAdvisorRaid raid;

        /**
         * This is the model's own copy of the advisor's tiers, so changes to the payload's tier
         * list do not affect it.
         */
        private List<BnetDestinyAdvisorRaidTier>  m_tiers = new ArrayList<BnetDestinyAdvisorRaidTier>();

        public Raid(BnetDestinyAdvisorRaid advisorRaid, BnetDatabaseWorld worldDatabase) {
            super(advisorRaid.activityBundleHash, advisorRaid.expirationDate, worldDatabase);

            // When the advisor has null tiers, the tier list stays empty, so getTiers never
            // returns null.
            if (advisorRaid.tiers != null) {
                m_tiers.addAll(advisorRaid.tiers);
            }
        }

        public List<BnetDestinyAdvisorRaidTier> getTiers() {
            return m_tiers;
        }
    }

    /**
     * Pairs a sales-by-currency entry with the definition of its currency item. Both are set by
     * addVendorRewardClaim, and the definition may be null if the lookup finds nothing.
     */
    public static class RewardClaim {
        public BnetDestinyInventoryItemDefinition   itemDefinition;
        public BnetDestinyAdvisorVendorSalesByCurrency salesByCurrency;
    }

    /**
     * Pairs a pending-bounty sale item with the definition looked up from its item's itemHash.
     * Only sale items that have an itemHash become bounties.
     */
    public static class Bounty {
        public BnetDestinyVendorSaleItem            saleItem;
        public BnetDestinyInventoryItemDefinition   itemDefinition;
    }
}
