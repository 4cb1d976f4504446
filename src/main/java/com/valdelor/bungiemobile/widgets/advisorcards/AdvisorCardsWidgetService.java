/*
 * Supplies the rows of a home-screen app widget collection as advisor cards. The service creates a
 * factory for each request. The factory, built on AdvisorWidgetViewFactoryBase, turns the advisor
 * entry at each position into a RemoteViews card: it checks the entry's container type and hands
 * it to the activity, special event or arena builder. Each builder looks up the entry's definition
 * in the world database from BnetApp's asset manager and loads background and icon bitmaps through
 * WidgetBitmapUtil. It then fills the title, pretext, time and image views of the shared base card
 * layout and attaches a fill-in intent that opens the Advisors navigation item. Activity cards
 * also add one child view per skull to the difficulty row.
 */
package com.valdelor.bungiemobile.widgets.advisorcards;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrikeTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfallTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.DateUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;
import com.valdelor.bungiemobile.widgets.AdvisorWidgetViewFactoryBase;
import com.valdelor.bungiemobile.widgets.utils.WidgetBitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app widget host binds to this service and asks it for a factory for each adapter intent.
 */
public class AdvisorCardsWidgetService extends RemoteViewsService {
    private static final String TAG = AdvisorCardsWidgetService.class.getSimpleName();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Creates a new factory on every call, passing the application context and the incoming
        // intent to the base factory's constructor.
        return new AdvisorsWidgetViewFactory(getApplicationContext(), intent);
    }

    /**
     * This is where we do the actual layout from a remote view
     */
    private class AdvisorsWidgetViewFactory extends AdvisorWidgetViewFactoryBase {

        /**
         * Scale factor passed to WidgetBitmapUtil.getBitmap for activity and event background
         * images; arena backgrounds use 0.33 instead.
         */
        private static final float BACKGROUND_SCALE = 0.5f;
        /**
         * Scale factor for card icons and for each skull icon in the difficulty row.
         */
        private static final float ICON_SCALE = 1.0f;

        public AdvisorsWidgetViewFactory(Context applicationContext, Intent intent) {
            super(applicationContext, intent);
        }

        @Override
        public int getViewTypeCount() {
            // One view type is enough because every card kind below inflates the same
            // advisor_base_card_layout and differs only in the values written into it.
            return 1;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            final Resources res = m_context.getResources();
            RemoteViews rv = null;

            // Returns null unless position is below getCount, the world database is loaded, the
            // entry at position is non-null and its container is one of the three handled kinds;
            // with a count of 3, for example, position 3 falls through to null.
            final int count = getCount();

            if (count > 0 && position < count) {
                // All three builders resolve hashes through this database, so without it no card
                // is built.
                final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
                if (null != worldDatabase) {
                    AdvisorContainer advisor = m_advisors.get(position);
                    if (null != advisor) {
                        // Dispatch goes by the container's runtime type, and each branch unwraps
                        // the advisor payload that container carries.
                        if (advisor instanceof ActivityContainer) {
                            final ActivityContainer activity = (ActivityContainer) advisor;
                            rv = populateActivityCard(activity.m_activity, worldDatabase, res);
                        }
                        else if (advisor instanceof SpecialEventContainer) {
                            final SpecialEventContainer specialEvent = (SpecialEventContainer) advisor;
                            rv = populateEventCard(specialEvent.m_event, worldDatabase, res);
                        }
                        else if (advisor instanceof ArenaContainer) {
                            final ArenaContainer arena = (ArenaContainer) advisor;
                            rv = populateArenaCard(arena.m_arena, worldDatabase, res);
                        }
                    }
                }
            }

            return rv;
        }

        /**
         * Builds a card for an activity advisor. The title and background come from the activity
         * definition found by activityBundleHash, and the pretext comes from its destination
         * definition or a completed label. The icon, expiry and skulls come from whichever
         * activity section is set.
         */
        private RemoteViews populateActivityCard(
                BnetDestinyActivityAdvisorData activity,
                BnetDatabaseWorld worldDatabase,
                Resources res) {

            String remainingTimeStr = null;
            Bitmap icon = null;
            List<Integer> skullList = null;

            final RemoteViews rv = new RemoteViews(m_context.getPackageName(), R.layout.advisor_base_card_layout);
            final BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activity.activityBundleHash);
            // The destination is looked up only for the pretext shown when the activity is not
            // complete.
            final BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(activityDefinition.destinationHash);

            final Bitmap backgroundImage = WidgetBitmapUtil.getBitmap(activityDefinition.pgcrImage, BACKGROUND_SCALE, m_context);
            // The background is set only when a bitmap was obtained; otherwise the layout keeps
            // its own background.
            if (null != backgroundImage) {
                rv.setImageViewBitmap(R.id.card_background,  backgroundImage);
            }

            rv.setTextViewText(R.id.card_title, activityDefinition.activityName);
            // Completion is read before the section checks but applied only when the pretext is
            // written further down.
            final boolean isCompleted = BnetDestinyAdvisorDataUtilities.isComplete(activity);

            // The sections are tested in a fixed order, and only the first non-null one supplies
            // expiry, icon and skulls. If an advisor had both dailyCrucible and nightfall, the
            // crucible values win and no skulls come from nightfall.
            if (null != activity.dailyChapterActivities) {
                remainingTimeStr = DateUtilities.getTimeUntilDate(activity.dailyChapterActivities.expirationDate, m_context);
                icon = WidgetBitmapUtil.getBitmap(activity.dailyChapterActivities.iconPath, ICON_SCALE, m_context);
            }
            else if (null != activity.dailyCrucible) {
                remainingTimeStr = DateUtilities.getTimeUntilDate(activity.dailyCrucible.expirationDate, m_context);
                icon = WidgetBitmapUtil.getBitmap(activity.dailyCrucible.iconPath, ICON_SCALE, m_context);
            }
            else if (null !=  activity.heroicStrike) {
                remainingTimeStr = DateUtilities.getTimeUntilDate(activity.heroicStrike.expirationDate, m_context);
                icon = WidgetBitmapUtil.getBitmap(activity.heroicStrike.iconPath, ICON_SCALE, m_context);
                // Only the first tier is read. A list is created as soon as a tier exists, so a
                // tier with no skull indexes yields an empty list, which shows no skulls. A null
                // list instead means every skull of the activity definition is shown later.
                if (null != activity.heroicStrike.tiers && activity.heroicStrike.tiers.size() > 0) {
                    BnetDestinyAdvisorHeroicStrikeTier tierData = activity.heroicStrike.tiers.get(0);
                    skullList = new ArrayList<>();
                    if (null != tierData.skullIndexes && tierData.skullIndexes.size() > 0) {
                        skullList.addAll(tierData.skullIndexes);
                    }
                }
            }
            else if (null !=  activity.nightfall) {
                remainingTimeStr = DateUtilities.getTimeUntilDate(activity.nightfall.expirationDate, m_context);
                icon = WidgetBitmapUtil.getBitmap(activity.nightfall.iconPath, ICON_SCALE, m_context);
                // Same first-tier rule as for heroic strikes: an existing tier always produces a
                // list, possibly empty.
                if (null != activity.nightfall.tiers && activity.nightfall.tiers.size() > 0) {
                    BnetDestinyAdvisorNightfallTier tierData = activity.nightfall.tiers.get(0);
                    skullList = new ArrayList<>();
                    if (null != tierData.skullIndexes && tierData.skullIndexes.size() > 0) {
                        skullList.addAll(tierData.skullIndexes);
                    }
                }
            }
            else if (null !=  activity.raidActivities) {
                remainingTimeStr = DateUtilities.getTimeUntilDate(activity.raidActivities.expirationDate, m_context);
                icon = WidgetBitmapUtil.getBitmap(activity.raidActivities.iconPath, ICON_SCALE, m_context);
                // Same first-tier rule as for heroic strikes and nightfall.
                if (null != activity.raidActivities.tiers && activity.raidActivities.tiers.size() > 0) {
                    BnetDestinyAdvisorRaidTier tierData = activity.raidActivities.tiers.get(0);
                    skullList = new ArrayList<>();
                    if (null != tierData.skullIndexes && tierData.skullIndexes.size() > 0) {
                        skullList.addAll(tierData.skullIndexes);
                    }
                }
            }

            // Get the skull data from the local BNet database for the detailed activity
            rv.removeAllViews(R.id.difficulty_rating);

            // Skull indexes from the tier are positions in this definition list, not hashes.
            List<BnetDestinySkullDefinition> localSkullList = activityDefinition.skulls;
            final boolean localSkullListValid = null != localSkullList && localSkullList.size() > 0;

            // With no skulls in the definition the row stays empty, even if the tier listed
            // indexes.
            if (localSkullListValid) {
                RemoteViews rvRating;
                Bitmap map;

                // Each index picks an entry of the definition list; indexes [0, 2] add the first
                // and third definitions' icons in that order. Every index must be below the list
                // size for get to succeed, and null indexes are skipped.
                if (null != skullList) {
                    for (Integer skullId : skullList) {
                        if (null != skullId) {
                            BnetDestinySkullDefinition skullDefinition = localSkullList.get(skullId);

                            // Each skull is its own small RemoteViews inflated from the skull
                            // layout and appended as a child of the difficulty row.
                            rvRating = new RemoteViews(m_context.getPackageName(), R.layout.advisor_base_card_skull_layout);
                            map = WidgetBitmapUtil.getBitmap(skullDefinition.icon, ICON_SCALE, m_context);
                            rvRating.setImageViewBitmap(R.id.difficulty_icon, map);
                            rv.addView(R.id.difficulty_rating, rvRating);
                        }
                    }
                }
                else {
                    // No tier data reached this point, so every skull the activity definition
                    // declares is shown.
                    for (BnetDestinySkullDefinition skullDefinition : localSkullList) {
                        rvRating = new RemoteViews(m_context.getPackageName(), R.layout.advisor_base_card_skull_layout);
                        map = WidgetBitmapUtil.getBitmap(skullDefinition.icon, ICON_SCALE, m_context);
                        rvRating.setImageViewBitmap(R.id.difficulty_icon, map);
                        rv.addView(R.id.difficulty_rating, rvRating);
                    }
                }
            }

            // UI rendering code
            if (null != remainingTimeStr) {
                // Wraps the relative time in the advisor_expires_in format string.
                rv.setTextViewText(R.id.card_time_remaining,  AdvisorCardsWidgetService.this.getString(R.string.advisor_expires_in, remainingTimeStr));
            }
            else {
                // The time view is explicitly blanked when none of the five sections supplied an
                // expiry.
                rv.setTextViewText(R.id.card_time_remaining, "");
            }

            // Set unconditionally, so the icon is null when none of the five sections was present.
            rv.setImageViewBitmap(R.id.card_icon, icon);

            // A completed activity shows the completed label in maroon in place of the grey
            // destination name.
            if (isCompleted) {
                final String completedString = AdvisorCardsWidgetService.this.getString(R.string.advisor_completed_caps);
                rv.setTextViewText(R.id.card_pretext,  completedString);
                rv.setTextColor(R.id.card_pretext, res.getColor(R.color.torrinoAlienMaroon));
            }
            else {
                rv.setTextViewText(R.id.card_pretext,  destinationDefinition.destinationName);
                rv.setTextColor(R.id.card_pretext, res.getColor(R.color.torrinoGray));
            }


            // ********************************************
            // Setup the pending intent fields for clicking
            final Bundle extras = new Bundle();
            // Tapping a card carries NavigationItem.Advisors under RootNavigation.EXTRA_CONTENT.
            // Android merges this fill-in intent into the collection's pending-intent template
            // when the card root is clicked.
            extras.putSerializable(RootNavigation.EXTRA_CONTENT, NavigationItem.Advisors);
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            rv.setOnClickFillInIntent(R.id.card_root, fillInIntent);

            return rv;
        }

        /**
         * Builds a card for a special event from its definition, found by eventHash: mobile
         * background, icon, title and a subtitle pretext. The pretext is always grey because event
         * cards have no completed state.
         */
        private RemoteViews populateEventCard(
                BnetDestinyAdvisorSpecialEvent event,
                BnetDatabaseWorld worldDatabase,
                Resources res) {
            final RemoteViews rv = new RemoteViews(m_context.getPackageName(), R.layout.advisor_base_card_layout);
            final BnetDestinySpecialEventDefinition eventDef = worldDatabase.getBnetDestinySpecialEventDefinition(event.eventHash);

            final Bitmap background = WidgetBitmapUtil.getBitmap(eventDef.backgroundImageMobile, BACKGROUND_SCALE, m_context);
            final Bitmap icon = WidgetBitmapUtil.getBitmap(eventDef.icon, ICON_SCALE, m_context);

            // Unlike the activity card, both bitmaps are set without a null check.
            rv.setImageViewBitmap(R.id.card_background, background);
            rv.setImageViewBitmap(R.id.card_icon, icon);

            rv.setTextViewText(R.id.card_title,  eventDef.title);
            rv.setTextViewText(R.id.card_pretext,  eventDef.subtitle);
            rv.setTextColor(R.id.card_pretext, res.getColor(R.color.torrinoGray));

            // Boolean.TRUE.equals treats a null expirationKnown as false, so the expiry shows only
            // when it is explicitly true and a date is present.
            if (Boolean.TRUE.equals(event.expirationKnown) && null != event.expirationDate) {
                final String remainingTimeStr = DateUtilities.getTimeUntilDate(event.expirationDate, m_context);
                rv.setTextViewText(R.id.card_time_remaining,  AdvisorCardsWidgetService.this.getString(R.string.advisor_expires_in, remainingTimeStr));
            }
            else {
                rv.setTextViewText(R.id.card_time_remaining, "");
            }

            final Bundle extras = new Bundle();
            // Same click target as activity cards.
            extras.putSerializable(RootNavigation.EXTRA_CONTENT, NavigationItem.Advisors);
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            rv.setOnClickFillInIntent(R.id.card_root, fillInIntent);

            return rv;
        }

        /**
         * Builds a card for an arena from the activity definition for activityHash; the icon comes
         * from the arena itself rather than from the definition.
         */
        private RemoteViews populateArenaCard(
                BnetDestinyAdvisorArena arena,
                BnetDatabaseWorld worldDatabase,
                Resources res) {
            final RemoteViews rv = new RemoteViews(m_context.getPackageName(), R.layout.advisor_base_card_layout);
            final BnetDestinyActivityDefinition activityDef = worldDatabase.getBnetDestinyActivityDefinition(arena.activityHash);

            // Arena backgrounds use a smaller fixed scale of 0.33 instead of BACKGROUND_SCALE.
            final Bitmap background = WidgetBitmapUtil.getBitmap(activityDef.pgcrImage, 0.33f, m_context);
            final Bitmap icon = WidgetBitmapUtil.getBitmap(arena.iconPath, ICON_SCALE, m_context);

            rv.setImageViewBitmap(R.id.card_background, background);
            rv.setImageViewBitmap(R.id.card_icon, icon);

            rv.setTextViewText(R.id.card_title,  activityDef.activityName);

            // Check the state of the arena
            final boolean arenaComplete = BnetDestinyAdvisorDataUtilities.isComplete(arena);
            // A completed arena shows the maroon completed label; otherwise the activity
            // description appears in grey.
            if (arenaComplete) {
                final String completedString = AdvisorCardsWidgetService.this.getString(R.string.advisor_completed_caps);
                rv.setTextViewText(R.id.card_pretext,  completedString);
                rv.setTextColor(R.id.card_pretext, res.getColor(R.color.torrinoAlienMaroon));
            }
            else {
                rv.setTextViewText(R.id.card_pretext,  activityDef.activityDescription);
                rv.setTextColor(R.id.card_pretext, res.getColor(R.color.torrinoGray));
            }

            // Arena cards show no expiration date
            rv.setTextViewText(R.id.card_time_remaining, "");

            final Bundle extras = new Bundle();
            // Same click target as the activity and event cards.
            extras.putSerializable(RootNavigation.EXTRA_CONTENT, NavigationItem.Advisors);
            final Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);

            rv.setOnClickFillInIntent(R.id.card_root, fillInIntent);

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the collection use its default loading view while rows are being
            // built.
            return null;
        }
    }

}
