/*
 * Supplies the rows of the advisor list widget. The widget's remote adapter binds to this service,
 * which creates one AdvisorsListWidgetViewFactory per intent using the application context. The
 * factory base class holds the advisor containers and the context. getViewAt turns the container
 * at a position into a card: activity containers get a fully populated card through
 * populateActivityCard, while special event and arena containers get the card layout with nothing
 * set. Each activity card with an expiration carries a fill-in intent that the provider's template
 * merges to open the details dialog.
 */
package com.valdelor.bungiemobile.widgets.advisorlist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyActivityAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.DateUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAdvisorDataUtilities;
import com.valdelor.bungiemobile.widgets.AdvisorWidgetViewFactoryBase;
import com.valdelor.bungiemobile.widgets.utils.WidgetBitmapUtil;

import java.util.List;

import org.joda.time.DateTime;

public class AdvisorListWidgetService extends RemoteViewsService{

    private final static String TAG = AdvisorListWidgetService.class.getSimpleName();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AdvisorsListWidgetViewFactory(getApplicationContext(), intent);
    }

    private class AdvisorsListWidgetViewFactory extends AdvisorWidgetViewFactoryBase {

        /**
         * Activity icons and skull icons are both loaded at full scale.
         */
        private final static float ICON_SCALE = 1.0f;
        private final static float BACKGROUND_SCALE = 0.33f;

        public AdvisorsListWidgetViewFactory(Context context, Intent intent) {
            super(context, intent);
        }

        @Override
        public RemoteViews getViewAt(int pos) {
            RemoteViews rv = null;

            Resources res = m_context.getResources();
            int size = getCount();
            // With no advisors, or while the world database is null, the row is returned as null.
            if (size > 0 && pos <= size) {
                BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
                if (worldDatabase != null) {
                    AdvisorContainer container = m_advisors.get(pos);
                    // Dispatch is on the container's runtime type, and a container of any other
                    // type also yields null.
                    if (container instanceof ActivityContainer) {
                        ActivityContainer report = (ActivityContainer) container;
                        rv = populateActivityCard(report.m_activity, worldDatabase, res);
                    } else if (container instanceof SpecialEventContainer) {
                        SpecialEventContainer event = (SpecialEventContainer) container;
                        rv = new RemoteViews(m_context.getPackageName(), R.layout.advisors_list_widget_card);
                    } else if (container instanceof ArenaContainer) {
                        ArenaContainer arena = (ArenaContainer) container;
                        rv = new RemoteViews(m_context.getPackageName(), R.layout.advisors_list_widget_card);
                    }
                }
            }

            return rv;
        }

        /**
         * Returning null lets the list host show its default loading view.
         */
        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // This is the number of distinct row layouts the host should expect; every branch of
            // getViewAt inflates advisors_list_widget_card.
            return 3;
        }

        private RemoteViews populateActivityCard(BnetDestinyActivityAdvisorData report, BnetDatabaseWorld worldDatabase, Resources res) {
            // Each call builds a fresh card. The activity definition is looked up by
            // activityBundleHash, and its destination is then looked up through the definition's
            // destinationHash.
            RemoteViews rv = new RemoteViews(m_context.getPackageName(), R.layout.advisors_list_widget_card);
            Bitmap icon;
            String expirationDateString;
            String iconPath;
            DateTime expirationDate;
            BnetDestinyActivityDefinition activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(report.activityBundleHash);
            BnetDestinyDestinationDefinition destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(activityDefinition.destinationHash);
            rv.setTextViewText(R.id.advisors_list_card_activity_name, activityDefinition.activityName);

            // Completion is computed from the whole report, independently of which section below
            // supplies the time and icon.
            boolean isActivityCompleted = BnetDestinyAdvisorDataUtilities.isComplete(report);
            // The five sections are checked in a fixed order, and the first non-null one supplies
            // the expiration and icon. A report with both nightfall and raidActivities set takes
            // the nightfall values, and one with dailyChapterActivities set ignores all the rest.
            if (report.dailyChapterActivities != null) {
                expirationDate = report.dailyChapterActivities.expirationDate;
                expirationDateString = DateUtilities.getTimeUntilDate(expirationDate, m_context);
                iconPath = report.dailyChapterActivities.iconPath;
                icon = WidgetBitmapUtil.getRemoteBitmap(iconPath, ICON_SCALE, m_context);
            } else if (report.dailyCrucible != null) {
                expirationDate = report.dailyCrucible.expirationDate;
                expirationDateString = DateUtilities.getTimeUntilDate(expirationDate, m_context);
                iconPath = report.dailyCrucible.iconPath;
                icon = WidgetBitmapUtil.getRemoteBitmap(iconPath, ICON_SCALE, m_context);
            } else if (report.heroicStrike != null) {
                expirationDate = report.heroicStrike.expirationDate;
                expirationDateString = DateUtilities.getTimeUntilDate(expirationDate, m_context);
                iconPath = report.heroicStrike.iconPath;
                icon = WidgetBitmapUtil.getRemoteBitmap(iconPath, ICON_SCALE, m_context);
            } else if (report.nightfall != null) {
                expirationDate = report.nightfall.expirationDate;
                expirationDateString = DateUtilities.getTimeUntilDate(report.nightfall.expirationDate, m_context);
                iconPath = report.nightfall.iconPath;
                icon = WidgetBitmapUtil.getRemoteBitmap(iconPath, ICON_SCALE, m_context);
            } else if (report.raidActivities != null) {
                expirationDate = report.raidActivities.expirationDate;
                expirationDateString = DateUtilities.getTimeUntilDate(report.raidActivities.expirationDate, m_context);
                iconPath = report.raidActivities.iconPath;
                icon = WidgetBitmapUtil.getRemoteBitmap(iconPath, ICON_SCALE, m_context);
            } else {
                // With no recognised section, the card shows an empty expiration text and a null
                // icon, and it gets no click action.
                expirationDate = null;
                expirationDateString = null;
                iconPath = null;
                icon = null;
            }

            // The stack is cleared first so that rebinding a reused row does not append skulls to
            // those left from an earlier bind.
            rv.removeAllViews(R.id.advisors_list_card_skull_stack);
            List<BnetDestinySkullDefinition> skulls = activityDefinition.skulls;
            // A null or empty skull list leaves the stack empty.
            boolean displaySkulls = skulls != null && skulls.size() > 0;
            if (displaySkulls) {
                for (BnetDestinySkullDefinition skull : skulls) {
                    // Each skull is its own nested RemoteViews, added to the stack in list order.
                    RemoteViews skullRV = new RemoteViews(m_context.getPackageName(), R.layout.improvedskullview);
                    Bitmap skullImage = WidgetBitmapUtil.getRemoteBitmap(skull.icon, ICON_SCALE, m_context);
                    skullRV.setImageViewBitmap(R.id.skullIconImageView, skullImage);
                    rv.addView(R.id.advisors_list_card_skull_stack, skullRV);
                }
            }

            // The remaining-time text is inserted into the expire format. Otherwise the text is
            // blanked, so a reused row shows no stale value.
            if (expirationDateString != null) {
                rv.setTextViewText(R.id.advisors_list_card_expiration, AdvisorListWidgetService.this.getString(R.string.advisors_expire_format, expirationDateString));
            } else {
                rv.setTextViewText(R.id.advisors_list_card_expiration, "");
            }

            rv.setImageViewBitmap(R.id.advisors_list_card_icon, icon);
            // Completed activities show the complete label in grey80 instead of the destination
            // name in grey40.
            if (isActivityCompleted) {
                rv.setTextViewText(R.id.advisors_list_card_location, AdvisorListWidgetService.this.getString(R.string.advisor_complete));
                rv.setTextColor(R.id.advisors_list_card_location, res.getColor(R.color.grey80));
            } else {
                rv.setTextViewText(R.id.advisors_list_card_location, destinationDefinition.destinationName);
                rv.setTextColor(R.id.advisors_list_card_location, res.getColor(R.color.grey40));
            }

            // Keys match AdvisorListWidgetDialogActivity's extras, and its injector requires all
            // four, so a card without an expiration date gets no click action.
            if (expirationDate != null) {
                Bundle bundle = new Bundle();
                // The hash is stored as a long, matching the Long the injector casts it back to.
                bundle.putLong(AdvisorListWidgetDialogActivity.EXTRA_ACTIVITY_HASH, report.activityBundleHash);
                // The DateTime travels as epoch milliseconds, which the dialog activity turns back
                // into a DateTime.
                bundle.putLong(AdvisorListWidgetDialogActivity.EXTRA_EXPIRATION_DATE, expirationDate.getMillis());
                bundle.putString(AdvisorListWidgetDialogActivity.EXTRA_ICON_PATH, iconPath);
                bundle.putBoolean(AdvisorListWidgetDialogActivity.EXTRA_IS_COMPLETED, isActivityCompleted);
                Intent data = new Intent();
                data.putExtras(bundle);
                rv.setOnClickFillInIntent(R.id.advisors_list_card_click_target, data);
            }
            return rv;
        }
    }
}
