/*
 * Builds the advisor list widget's views for one widget id. The list is backed by
 * AdvisorListWidgetService through a remote adapter, and taps on its cards open
 * AdvisorListWidgetDialogActivity through a pending intent template that each card fills in. The
 * character header is drawn from the cached summary only. When nothing is cached, it shows
 * placeholder text and starts AdvisorListDataService, which fetches the summary into the cache.
 * Every path ends by pushing the RemoteViews to the AppWidgetManager.
 */
package com.valdelor.bungiemobile.widgets.advisorlist;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.widgets.AdvisorWidgetProviderBase;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;
import com.valdelor.bungiemobile.widgets.utils.WidgetBitmapUtil;

public class AdvisorListWidgetProvider extends AdvisorWidgetProviderBase {

    private final static String TAG = AdvisorListWidgetProvider.class.getSimpleName();

    @Override
    protected void updateWidget(int widgetId, ConfigData configData, Context context, AppWidgetManager appWidgetManager) {

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.advisors_list_widget_provider);
        Intent advisorsIntent = new Intent(context, AdvisorListWidgetService.class);
        advisorsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Extras are ignored when intents are compared, so the intent, with the widget id extra
        // already added, is encoded into its own data URI; each widget then gets its own adapter
        // rather than sharing one.
        advisorsIntent.setData(Uri.parse(advisorsIntent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(R.id.advisors_list, advisorsIntent);
        // The empty view is shown while the adapter reports no items.
        rv.setEmptyView(R.id.advisors_list, R.id.advisors_list_empty_view);

        Intent onClickTemplate = new Intent(context, AdvisorListWidgetDialogActivity.class);
        onClickTemplate.setData(Uri.parse(onClickTemplate.toUri(Intent.URI_INTENT_SCHEME)));
        onClickTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // This is one template shared by all list items. FLAG_UPDATE_CURRENT replaces the extras
        // of an existing matching pending intent, and each card's fill-in intent adds the activity
        // extras when tapped.
        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, onClickTemplate, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setPendingIntentTemplate(R.id.advisors_list, viewPendingIntent);

        // Without config data, only the list and click template are set, and the header keeps its
        // layout defaults.
        if (configData != null) {
            DestinyCharacterId characterId = configData.getCharacterId();
            BnetServiceResultDestinyCharacterSummary result = getCharacterSummary(characterId, context);

            if (result == null) {
                // No cached character summary yet, so show placeholder text and request one; the widget is
                // updated again once the summary arrives
                rv.setTextViewText(R.id.reqistered_character_id, "Requesting character");
                Intent serviceIntent = AdvisorListDataService.getCharacter(characterId, context);
                context.startService(serviceIntent);
            }
            else if (result.data != null) {

                BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
                BnetDestinyCharacterSummary data = result.data;
                // Class and gender are stored as hashes on the character and are resolved to
                // display names through the world database.
                BnetDestinyClassDefinition classDefinition = worldDatabase.getBnetDestinyClassDefinition(data.characterBase.classHash);
                BnetDestinyGenderDefinition genderDefinition = worldDatabase.getBnetDestinyGenderDefinition(data.characterBase.genderHash);

                rv.setTextViewText(R.id.advisors_list_character_class, classDefinition.className);
                // The gender name goes into the same view that holds the placeholder text in the
                // branch above, replacing it.
                rv.setTextViewText(R.id.reqistered_character_id, genderDefinition.genderName);
                rv.setTextViewText(R.id.advisors_list_character_level, String.valueOf(data.characterLevel));
                // The power level is inserted into a formatted string resource, while the plain
                // level is written as a bare number.
                String juiced = context.getString(R.string.juiced_character_level_format, String.valueOf(data.characterBase.powerLevel));
                rv.setTextViewText(R.id.advisors_list_character_power_level, juiced);

                Bitmap backgroundBitmap = WidgetBitmapUtil.getBitmap(data.backgroundPath, 0.33f, context);
                Bitmap emblemBitmap = WidgetBitmapUtil.getBitmap(data.emblemPath, 0.5f, context);
                rv.setImageViewBitmap(R.id.advisors_list_character_emblem, emblemBitmap);
                rv.setImageViewBitmap(R.id.advisors_list_character_background, backgroundBitmap);
            }
        }

        appWidgetManager.updateAppWidget(widgetId, rv);
    }

    private BnetServiceResultDestinyCharacterSummary getCharacterSummary(DestinyCharacterId characterId, Context context) {
        // Reads only the cache that AdvisorListDataService fills; no request is made from here.
        DestinyCacheHandler<BnetServiceResultDestinyCharacterSummary> characterCacheHandler = BnetApp.destinyCache().getCharacterSummaryCache(characterId);
        return characterCacheHandler.getFromCache();
    }
}
