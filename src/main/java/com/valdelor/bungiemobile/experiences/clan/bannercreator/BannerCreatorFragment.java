/*
 * Drives a clan banner editor. It loads every gonfalon, gonfalon detail and decal image listed in
 * the clan banner database, caches each image by its hash and adds it to a selector list, and
 * fills the color pickers from the database palettes. Picking a part or a color writes its hash
 * into the model's BnetClanBanner and calls updateBanner, which starts a BannerUpdateTask to
 * combine the cached images and colors off the main thread and then show the result. A "get_group"
 * loader fetches the clan's current banner and moves the pickers to its colors. The save button
 * sends the edited banner through a "save_group" loader and closes the activity on success.
 */
package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.BannerCreatorFragmentBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseClanBanner;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.imageloader.displayers.BitmapDisplayer;
import com.valdelor.core.imageloader.receivers.DrawableReceiver;
import com.valdelor.core.imageloader.transformers.bitmap.BitmapTransform;

import java.util.List;

import uz.shift.colorpicker.LineColorPicker;

public class BannerCreatorFragment extends TorrinoMobileFragment<BannerCreatorFragmentModel> {
    // Data
    private Bitmap m_tempBannerBitmap;
    /**
     * Display copy drawn in onPostExecute. It is allocated once at the size of m_tempBannerBitmap,
     * which the background task writes, and it is cleared and redrawn for each finished update.
     */
    private Bitmap m_bannerBitmap;
    /**
     * The most recently started update. A new updateBanner call cancels it, onDestroy cancels it,
     * and onPostExecute clears it once its result is handled.
     */
    private BannerUpdateTask m_updateTask;
    /**
     * Section indices returned by addSection in onCreate. GonfalonPartReceiver appends its list
     * items to these sections.
     */
    private int m_gonfalonSelectorSection;
    private int m_gonfalonDetailSelectorSection;
    /**
     * Image caches keyed by the image hash truncated with intValue, so lookups must truncate the
     * same way; for example, a hash of 4294967298L is stored under key 2. BannerUpdateTask reads
     * these caches, and updateBanner waits until all four hold at least one entry.
     */
    private SparseArray m_gonfalonParts = new SparseArray();
    private SparseArray m_gonfalonDetailParts = new SparseArray();
    /**
     * Decal backgrounds and foregrounds are cached separately because each decal needs both images
     * before it can be listed or drawn.
     */
    private SparseArray m_decalBackgrounds = new SparseArray();
    private SparseArray m_decalForegrounds = new SparseArray();
    private HeterogeneousAdapter m_gonfalonSelectorAdapter;
    private HeterogeneousAdapter m_gonfalonDetailSelectorAdapter;
    private HeterogeneousAdapter m_standardSelectorAdapter;
    private HeterogeneousAdapter m_decalSelectorAdapter;
    /**
     * Source of every part list and color palette. When it is null, downloadAssets loads nothing.
     */
    private BnetDatabaseClanBanner m_clanBannerDatabase;

    // Arguments
    protected String m_clanId;

    // Views
    TabHost m_tabHost;
    /**
     * Set in getViewFromBinding from the inflated binding.
     */
    ImageView m_bannerView;
    RecyclerView m_gonfalonSelectorView;
    LineColorPicker m_gonfalonColorPicker;
    RecyclerView m_gonfalonDetailSelectorView;
    LineColorPicker m_gonfalonDetailColorPicker;
    RecyclerView m_decalSelectorView;
    LineColorPicker m_decalForegroundColorPicker;
    LineColorPicker m_decalBackgroundColorPicker;
    RecyclerView m_standardSelectorView;

    /**
     * Stores the clan id under the "CLAN_ID" argument key, which
     * BannerCreatorFragment$$ExtraInjector reads into m_clanId. A missing value makes that
     * injection throw.
     */
    public static BannerCreatorFragment newInstance(String clanId) {
        final BannerCreatorFragment bcf = new BannerCreatorFragment();

        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        bcf.setArguments(args);

        return bcf;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fill the screen when shown as a dialog
        Dialog dialog = getDialog();
        // Both the dialog and its window are checked for null, so an embedded fragment keeps its
        // layout untouched.
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    protected void registerLoaders(final Context context) {
        // The "get_group" loader fetches the clan for m_clanId and stores the response in the
        // model. updateGroupBanner then redraws the banner and moves each color picker to the
        // saved color.
        register((loaderModel, forceNetwork) -> RxBnetServiceGroupv2.GetGroup(context, m_clanId), null, (BnetGroupResponse data) -> getModel().setGroupResponse(data), this::updateGroupBanner, "get_group");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set theme
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Torrino_Dark);

        // Must be set before downloadAssets runs, because that method returns early without it.
        m_clanBannerDatabase = BnetApp.get(getContext()).assetManager().clanBannerDatabase();

        // The adapters are created here, before downloadAssets starts any image load, because each
        // load's receiver adds its list item to one of them. The gonfalon and detail section
        // indices are kept for those receivers.
        m_gonfalonSelectorAdapter = new HeterogeneousAdapter(getContext(), R.dimen.listview_divider_height, 1);
        m_gonfalonSelectorSection = m_gonfalonSelectorAdapter.addSection(new EmptySectionHeaderItem());

        m_gonfalonDetailSelectorAdapter = new HeterogeneousAdapter(getContext(), R.dimen.listview_divider_height, 1);
        m_gonfalonDetailSelectorSection = m_gonfalonDetailSelectorAdapter.addSection(new EmptySectionHeaderItem());

        m_decalSelectorAdapter = new HeterogeneousAdapter(getContext(), R.dimen.listview_divider_height, 1);
        m_decalSelectorAdapter.addSection(new EmptySectionHeaderItem());

        m_standardSelectorAdapter = new HeterogeneousAdapter(getContext(), R.dimen.listview_divider_height, 1);
        m_standardSelectorAdapter.addSection(new EmptySectionHeaderItem());

        // Image loads start in onCreate, so list items can arrive before the views exist.
        downloadAssets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending composite so its result is not delivered after the fragment is
        // destroyed.
        if(m_updateTask != null) {
            m_updateTask.cancel(true);
        }
    }

    /**
     * Requests every part image named in the database lists, each scaled through a 512x512
     * BitmapTransform. Results arrive later through the receivers, which cache the drawables and
     * fill the selector lists, so the lists grow as images come in. Null lists are ignored, and
     * entries with no image path are skipped.
     */
    private void downloadAssets() {
        Context context = getContext();
        if(context == null || m_clanBannerDatabase == null) {
            return;
        }

        BitmapTransform transformer = new BitmapTransform(512, 512);
        final BitmapDisplayer displayer = new BitmapDisplayer(context);

        List<BnetDestinyImageDefinition> gonfalonImages = m_clanBannerDatabase.getGetAllGonfalons();
        if(gonfalonImages != null) {
            for(final BnetDestinyImageDefinition bannerImage : gonfalonImages) {
                String finalUrl = bannerImage.getForegroundImagePath();
                if(finalUrl != null) {
                    // Each image path goes through TorrinoNetSettings.getFinalUrl before it is
                    // loaded.
                    finalUrl = TorrinoNetSettings.getFinalUrl(finalUrl, true, context);
                    // Gonfalons and gonfalon details use only their foreground image. One
                    // GonfalonPartReceiver class serves both and is given a different cache,
                    // adapter, click listener and section for each.
                    imageRequester().loadImage(finalUrl, new GonfalonPartReceiver(bannerImage, m_gonfalonParts, m_gonfalonSelectorAdapter, new GonfalonClickListener(), m_gonfalonSelectorSection), transformer, displayer, null);
                }
            }
        }

        List<BnetDestinyImageDefinition> gonfalonDetailImages = m_clanBannerDatabase.getGetAllGonfalonDetails();
        if(gonfalonDetailImages != null) {
            for(final BnetDestinyImageDefinition bannerImage : gonfalonDetailImages) {
                String finalUrl = bannerImage.getForegroundImagePath();
                if(finalUrl != null) {
                    finalUrl = TorrinoNetSettings.getFinalUrl(finalUrl, true, context);
                    imageRequester().loadImage(finalUrl, new GonfalonPartReceiver(bannerImage, m_gonfalonDetailParts, m_gonfalonDetailSelectorAdapter, new GonfalonDetailClickListener(), m_gonfalonDetailSelectorSection), transformer, displayer, null);
                }
            }
        }

        List<BnetDestinyImageDefinition> decalImages = m_clanBannerDatabase.getGetAllDecals();
        if(decalImages != null) {
            // Each decal starts two loads, one for its background and one for its foreground, each
            // with its own DecalReceiver. The emblem is listed only when both images have arrived,
            // in whichever order they complete.
            for(final BnetDestinyImageDefinition bannerImage : decalImages) {
                String finalUrl = bannerImage.getBackgroundImagePath();
                if(finalUrl != null) {
                    finalUrl = TorrinoNetSettings.getFinalUrl(finalUrl, true, context);
                    imageRequester().loadImage(finalUrl, new DecalReceiver(bannerImage, true), transformer, displayer, null);
                }
                finalUrl = bannerImage.getForegroundImagePath();
                if(finalUrl != null) {
                    finalUrl = TorrinoNetSettings.getFinalUrl(finalUrl, true, context);
                    imageRequester().loadImage(finalUrl, new DecalReceiver(bannerImage, false), transformer, displayer, null);
                }
            }
        }
    }

    /**
     * Does nothing until a banner exists and each of the four caches holds at least one image, so
     * the many calls made while images are still loading return early. Otherwise it cancels any
     * running task and starts a fresh one, so only the latest banner state is composited. An
     * AsyncTask cannot be executed twice, which is why a new instance is created each time.
     */
    private void updateBanner(BnetClanBanner banner) {
        if(banner == null || m_gonfalonParts.size() <= 0 || m_gonfalonDetailParts.size() <= 0 || m_decalBackgrounds.size() <= 0 || m_decalForegrounds.size() <= 0) {
            return;
        }

        if(m_updateTask != null) {
            m_updateTask.cancel(true);
        }
        m_updateTask = new BannerUpdateTask();
        m_updateTask.execute(banner);
    }

    /**
     * Maps a picker color back to a palette hash by comparing each entry's ARGB value from
     * toColorWithAlpha; the first match with a non-null hash wins. It returns -1 when the list is
     * null or nothing matches. Example: if the entries convert to 0xFF000000 and 0xFFFFFFFF and
     * the picked color is 0xFFFFFFFF, the second entry's hash is returned.
     */
    private long findBannerColorId(int color, List<BnetDestinyColorDefinition> colorPalettes) {
        if(colorPalettes != null) {
            for (final BnetDestinyColorDefinition colorEntry : colorPalettes) {
                if (BnetDestinyColorDefinitionUtilities.toColorWithAlpha(colorEntry) == color) {
                    Long id = colorEntry.getColorHash();
                    if(id != null) {
                        return id;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * Fills the gonfalon color picker from the database palette in list order and preselects the
     * first color. A null or empty palette leaves the picker with no colors and no listener.
     */
    private void populateBanners() {
        final List<BnetDestinyColorDefinition> gonfalonColors = m_clanBannerDatabase.getGetAllGonfalonColors();
        if(gonfalonColors != null && gonfalonColors.size() > 0) {
            // Example: a palette of four entries gives a four-element array, and colors[0] is
            // selected.
            int[] colors = new int[gonfalonColors.size()];

            int index = 0;
            for(final BnetDestinyColorDefinition color : gonfalonColors) {
                colors[index++] = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(color);
            }
            m_gonfalonColorPicker.setColors(colors);
            m_gonfalonColorPicker.setSelectedColor(colors[0]);

            // A pick writes the matching hash into the model's banner and redraws the banner. A
            // color with no palette match leaves the banner unchanged.
            m_gonfalonColorPicker.setOnColorChangedListener(color -> {
                long findColor = findBannerColorId(color, gonfalonColors);
                if(findColor > -1) {
                    getModel().getBannerData().setGonfalonColorId(findColor);
                    updateBanner(getModel().getBannerData());
                }
            });
        }
    }

    /**
     * Works like populateBanners, but for the gonfalon detail palette and picker.
     */
    private void populateBorder() {
        final List<BnetDestinyColorDefinition> gonfalonDetailColors = m_clanBannerDatabase.getGetAllGonfalonDetailColors();
        if(gonfalonDetailColors != null && gonfalonDetailColors.size() > 0) {
            int[] colors = new int[gonfalonDetailColors.size()];

            int index = 0;
            for(final BnetDestinyColorDefinition color : gonfalonDetailColors) {
                colors[index++] = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(color);
            }
            m_gonfalonDetailColorPicker.setColors(colors);
            m_gonfalonDetailColorPicker.setSelectedColor(colors[0]);

            m_gonfalonDetailColorPicker.setOnColorChangedListener(color -> {
                long findColor = findBannerColorId(color, gonfalonDetailColors);
                if(findColor > -1) {
                    getModel().getBannerData().setGonfalonDetailColorId(findColor);
                    updateBanner(getModel().getBannerData());
                }
            });
        }
    }

    /**
     * Sets up both decal pickers from their own palettes: primary colors set the decal color and
     * secondary colors set the decal background color.
     */
    private void populateEmblems() {
        final List<BnetDestinyColorDefinition> decalPrimaryColors = m_clanBannerDatabase.getGetAllDecalPrimaryColors();
        if(decalPrimaryColors != null && decalPrimaryColors.size() > 0) {
            int[] colors = new int[decalPrimaryColors.size()];

            int index = 0;
            for(final BnetDestinyColorDefinition color : decalPrimaryColors) {
                colors[index++] = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(color);
            }
            m_decalForegroundColorPicker.setColors(colors);
            m_decalForegroundColorPicker.setSelectedColor(colors[0]);

            m_decalForegroundColorPicker.setOnColorChangedListener(color -> {
                long findColor = findBannerColorId(color, decalPrimaryColors);
                if(findColor > -1) {
                    getModel().getBannerData().setDecalColorId(findColor);
                    updateBanner(getModel().getBannerData());
                }
            });
        }

        final List<BnetDestinyColorDefinition> decalSecondaryColors = m_clanBannerDatabase.getGetAllDecalSecondaryColors();
        if(decalSecondaryColors != null && decalSecondaryColors.size() > 0) {
            int[] colors = new int[decalSecondaryColors.size()];

            int index = 0;
            for(final BnetDestinyColorDefinition color : decalSecondaryColors) {
                colors[index++] = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(color);
            }
            m_decalBackgroundColorPicker.setColors(colors);
            m_decalBackgroundColorPicker.setSelectedColor(colors[0]);

            m_decalBackgroundColorPicker.setOnColorChangedListener(color -> {
                BnetClanBanner bannerData = getModel().getBannerData();
                bannerData.setDecalBackgroundColorId(findBannerColorId(color, decalSecondaryColors));
                updateBanner(bannerData);
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The pickers, tab host and lists used below are the fields assigned in
        // getViewFromBinding, so they must already be set when these steps run.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        populateBanners();
        populateBorder();
        populateEmblems();

        // setup must be called before any tab is added, because this TabHost comes from a layout
        // and is not hosted by a TabActivity.
        m_tabHost.setup();
        TabHost.TabSpec specBannerTab = m_tabHost.newTabSpec(TAB_CREATOR_BANNER);
        TabHost.TabSpec specBorderTab = m_tabHost.newTabSpec(TAB_CREATOR_BORDER);
        TabHost.TabSpec specEmblemTab = m_tabHost.newTabSpec(TAB_CREATOR_EMBLEM);
        TabHost.TabSpec specStandardTab = m_tabHost.newTabSpec(TAB_CREATOR_STANDARD);

        // Each tab spec pairs a title string with a content view id from the layout. Three of the
        // specs are added to the host below.
        specBannerTab.setIndicator(getString(R.string.BANNER_CREATION_tab_banner));
        specBannerTab.setContent(R.id.BANNER_CREATOR_tab1);
        specBorderTab.setIndicator(getString(R.string.BANNER_CREATION_tab_border));
        specBorderTab.setContent(R.id.BANNER_CREATOR_tab2);
        specEmblemTab.setIndicator(getString(R.string.BANNER_CREATION_tab_emblem));
        specEmblemTab.setContent(R.id.BANNER_CREATOR_tab3);
        specStandardTab.setIndicator(getString(R.string.BANNER_CREATION_tab_standard));
        specStandardTab.setContent(R.id.BANNER_CREATOR_tab4);
        m_tabHost.addTab(specBannerTab);
        m_tabHost.addTab(specBorderTab);
        m_tabHost.addTab(specEmblemTab);

        // The adapters were built in onCreate, so list items that receivers added before this
        // point appear as soon as the adapters are attached.
        m_gonfalonSelectorView.setAdapter(m_gonfalonSelectorAdapter);
        m_gonfalonDetailSelectorView.setAdapter(m_gonfalonDetailSelectorAdapter);
        m_decalSelectorView.setAdapter(m_decalSelectorAdapter);
        m_standardSelectorView.setAdapter(m_standardSelectorAdapter);

        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws whatever banner the model already holds. updateBanner returns early if the images
        // have not loaded yet.
        updateBanner(getModel().getBannerData());
    }

    @Override
    public BannerCreatorFragmentModel createModel() {
        return new BannerCreatorFragmentModel();
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        // Inflates the binding without attaching it to the container and keeps references to its
        // views. The save and random buttons forward to onSaveClick and onRandomClick.
        final BannerCreatorFragmentBinding v = BannerCreatorFragmentBinding.inflate(inflater, container, false);

        m_tabHost = v.tabHost;
        m_bannerView = v.BANNERCREATORCanvas;
        m_gonfalonSelectorView = v.BANNERCREATORBannerSelector;
        m_gonfalonColorPicker = v.BANNERCREATORGonfalonColorPicker;
        m_gonfalonDetailSelectorView = v.BANNERCREATORGonfalonDetailSelector;
        m_gonfalonDetailColorPicker = v.BANNERCREATORGonfalonDetailColorPicker;
        m_decalSelectorView = v.BANNERCREATORDecalSelector;
        m_decalForegroundColorPicker = v.BANNERCREATORDecalPicker;
        m_decalBackgroundColorPicker = v.BANNERCREATORDecalBackgroundPicker;
        m_standardSelectorView = v.BANNERCREATORStandardSelector;
        v.BANNERCREATORSaveButton.setOnClickListener(clickedView -> BannerCreatorFragment.this.onSaveClick());
        v.BANNERCREATORRandomButton.setOnClickListener(clickedView -> BannerCreatorFragment.this.onRandomClick());
        return v.getRoot();
    }

    /**
     * Redraws the model's banner and moves each color picker to the color whose hash the banner
     * holds, found through the database lookups. A null hash leaves that picker unchanged. Runs
     * after the "get_group" load and after randomizing.
     */
    private void updateGroupBanner(BannerCreatorFragmentModel model) {
        BnetClanBanner bannerData = model.getBannerData();
        updateBanner(bannerData);

        Long colorId = bannerData.getGonfalonColorId();
        if(colorId != null) {
            int color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonColors(colorId));
            m_gonfalonColorPicker.setSelectedColor(color);
        }

        colorId = bannerData.getGonfalonDetailColorId();
        if(colorId != null) {
            int color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonDetailColors(colorId));
            m_gonfalonDetailColorPicker.setSelectedColor(color);
        }

        colorId = bannerData.getDecalColorId();
        if(colorId != null) {
            int color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalPrimaryColors(colorId));
            m_decalForegroundColorPicker.setSelectedColor(color);
        }

        colorId = bannerData.getDecalBackgroundColorId();
        if(colorId != null) {
            int color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalSecondaryColors(colorId));
            m_decalBackgroundColorPicker.setSelectedColor(color);
        }
    }

    private void updateSave(BannerCreatorFragmentModel model) {
        // Closes the hosting activity only when the model's save flag is Boolean.TRUE. A null or
        // false flag keeps the editor open.
        if(Boolean.TRUE.equals(model.m_saveSuccessfull)) {
            Activity currentActivity = getActivity();
            if(currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, BannerCreatorFragmentModel results) {
        super.onLoaderFinished(loader, results);

        // Only the "save_group" loader triggers extra work here; loaders with other tags get just
        // the base handling.
        if("save_group".equals(loader.getTag())) {
            Context context = getContext();
            if(context != null) {
                // The clan banner just got updated, refresh the clans
                BnetApp.get(context).loginSession().getClansComponent().refresh(context);
            }
        }
    }

    /**
     * Logs the edit event, then starts the "save_group" loader, which sends the model's banner for
     * m_clanId; the banner is read when the loader invokes the lambda. The integer reply goes to
     * updateEditClanBanner, and updateSave then decides whether to close. Without a context,
     * nothing is logged or sent.
     */
    public void onSaveClick() {
        Context context = getContext();
        if(context == null) {
            return;
        }

        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.EditClanBanner);
        startLoader((loadModel, forceNetwork) -> RxBnetServiceGroupv2.EditClanBanner(context, getModel().getBannerData(), m_clanId), null, (Integer data) -> getModel().updateEditClanBanner(data), this::updateSave, "save_group");
    }

    /**
     * Replaces the model's banner with a random one built from the database. updateGroupBanner
     * then redraws it and moves the pickers to its colors.
     */
    public void onRandomClick() {
        getModel().setBannerData(BannerCreatorUtilities.randomizeBanner(m_clanBannerDatabase));
        updateGroupBanner(getModel());
    }

    @Override
    public int getTitle() {
        return R.string.BANNER_CREATION_title;
    }

    /**
     * Selecting a gonfalon stores its image hash as the banner's gonfalon id and redraws. The
     * detail and decal listeners below do the same for their own ids.
     */
    private class GonfalonClickListener implements AdapterChildItem.OnClickListener<BannerListItem.Data> {
        @Override
        public void onListViewItemClick(final BannerListItem.Data data, final View view) {
            BnetClanBanner bannerData = getModel().getBannerData();
            bannerData.setGonfalonId(data.m_banner.getImageHash());
            updateBanner(bannerData);
        }
    }

    private class GonfalonDetailClickListener implements AdapterChildItem.OnClickListener<BannerListItem.Data> {
        @Override
        public void onListViewItemClick(final BannerListItem.Data data, final View view) {
            BnetClanBanner bannerData = getModel().getBannerData();
            bannerData.setGonfalonDetailId(data.m_banner.getImageHash());
            updateBanner(bannerData);
        }
    }

    private class DecalClickListener implements AdapterChildItem.OnClickListener<EmblemListItem.Data> {
        @Override
        public void onListViewItemClick(final EmblemListItem.Data data, final View view) {
            BnetClanBanner bannerData = getModel().getBannerData();
            bannerData.setDecalId(data.m_bannerDecal.getImageHash());
            updateBanner(bannerData);
        }
    }

    /**
     * Handles one loaded gonfalon or detail image: it caches the image under its truncated hash in
     * the given storage and appends a clickable BannerListItem to the given adapter section. The
     * cast assumes the displayer delivers a BitmapDrawable. An image with no hash is still listed
     * but not cached, so BannerUpdateTask cannot find it.
     */
    private class GonfalonPartReceiver implements DrawableReceiver {
        private final BnetDestinyImageDefinition m_bannerImage;
        private final SparseArray m_storage;
        private final HeterogeneousAdapter m_adapter;
        private final AdapterChildItem.OnClickListener m_listener;
        private final int m_section;

        GonfalonPartReceiver(BnetDestinyImageDefinition bannerImage, SparseArray storage, HeterogeneousAdapter adapter, AdapterChildItem.OnClickListener listener, final int section) {
            m_bannerImage = bannerImage;
            m_storage = storage;
            m_adapter = adapter;
            m_listener = listener;
            m_section = section;
        }

        @Override
        public void setDrawableOnTarget(Drawable result) {
            Long hash = m_bannerImage.getImageHash();
            if(hash != null) {
                m_storage.put(hash.intValue(), (BitmapDrawable) result);
            }

            AdapterChildItem listItem = new BannerListItem(new BannerListItem.Data(this.m_bannerImage, result));
            listItem.setOnClickListener(m_listener);
            m_adapter.addChild(m_section, listItem);
        }
    }

    /**
     * Handles one half of a decal. m_isBackground decides which cache this half fills and which
     * cache it checks for the other half.
     */
    private class DecalReceiver implements DrawableReceiver {
        private final BnetDestinyImageDefinition m_bannerDecal;
        private final boolean m_isBackground;

        DecalReceiver(BnetDestinyImageDefinition decal, boolean isBackground) {
            m_bannerDecal = decal;
            m_isBackground = isBackground;
        }

        @Override
        public void setDrawableOnTarget(Drawable result) {
            BitmapDrawable resultBackground = null;
            BitmapDrawable resultForeground = null;
            boolean addIt = false;
            Long hash = m_bannerDecal.getImageHash();

            // The emblem is listed once both its background and foreground have arrived
            if(m_isBackground) {
                // Example: if the background arrives first, it is cached, the foreground lookup
                // returns null and nothing is listed. When the foreground arrives, its lookup
                // finds the background and the emblem is added. A decal with no hash is never
                // listed, because neither half is cached.
                resultBackground = (BitmapDrawable) result;
                if(hash != null) {
                    resultForeground = (BitmapDrawable) m_decalForegrounds.get(hash.intValue());
                    m_decalBackgrounds.put(hash.intValue(), resultBackground);
                }

                if(resultForeground != null) {
                    addIt = true;
                }
            }
            else {
                resultForeground = (BitmapDrawable) result;
                if(hash != null) {
                    resultBackground = (BitmapDrawable) m_decalBackgrounds.get(hash.intValue());
                    m_decalForegrounds.put(hash.intValue(), resultForeground);
                }

                if(resultBackground != null) {
                    addIt = true;
                }
            }

            if(addIt) {
                AdapterChildItem listItem = new EmblemListItem(new EmblemListItem.Data(m_bannerDecal, resultBackground, resultForeground));
                listItem.setOnClickListener(new DecalClickListener());
                m_decalSelectorAdapter.addChild(BannerCreatorFragment.this.m_gonfalonSelectorSection, listItem);
            }

            // Each arrival retries the redraw, because this image may complete the set that
            // updateBanner and BannerUpdateTask need.
            BnetClanBanner bannerData = getModel().getBannerData();
            updateBanner(bannerData);
        }

    }

    /**
     * Combines the banner off the main thread from the four cached images and four palette colors,
     * using the flag_stand resource as the mask. It raises its thread priority to urgent display
     * so the preview updates quickly.
     */
    private class BannerUpdateTask extends AsyncTask<BnetClanBanner, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(BnetClanBanner... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

            // If the context is gone or any of the eight inputs is missing, the previous
            // m_tempBannerBitmap is returned unchanged, and it may be null.
            Context context = getContext();
            if(context != null) {
                BnetClanBanner banner = params[0];

                Bitmap flagStand = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_stand);
                BitmapDrawable mask = new BitmapDrawable(context.getResources(), flagStand);
                BitmapDrawable gonfalon = null;
                BitmapDrawable gonfalonDetail = null;
                BitmapDrawable decalBackground = null;
                BitmapDrawable decalForeground = null;
                Integer gonfalonColorValue = null;
                Integer gonfalonDetailColorValue = null;
                Integer decalBackgroundColorValue = null;
                Integer decalColorValue = null;

                // Part ids are looked up with the same intValue truncation that was used when
                // caching.
                Long idValue = banner.getGonfalonId();
                if(idValue != null) {
                    gonfalon = (BitmapDrawable) m_gonfalonParts.get(idValue.intValue());
                }
                idValue = banner.getGonfalonDetailId();
                if(idValue != null) {
                    gonfalonDetail = (BitmapDrawable) m_gonfalonDetailParts.get(idValue.intValue());
                }
                idValue = banner.getDecalId();
                if(idValue != null) {
                    decalBackground = (BitmapDrawable) m_decalBackgrounds.get(idValue.intValue());
                    decalForeground = (BitmapDrawable) m_decalForegrounds.get(idValue.intValue());
                }

                idValue = banner.getGonfalonColorId();
                if(idValue != null) {
                    gonfalonColorValue = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonColors(idValue));
                }
                idValue = banner.getGonfalonDetailColorId();
                if(idValue != null) {
                    gonfalonDetailColorValue = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonDetailColors(idValue));
                }
                idValue = banner.getDecalColorId();
                if(idValue != null) {
                    decalColorValue = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalPrimaryColors(idValue));
                }
                idValue = banner.getDecalBackgroundColorId();
                if(idValue != null) {
                    decalBackgroundColorValue = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalSecondaryColors(idValue));
                }

                if(gonfalon != null && gonfalonColorValue != null
                        && gonfalonDetail != null && gonfalonDetailColorValue != null
                        && decalBackground != null && decalBackgroundColorValue != null
                        && decalForeground != null && decalColorValue != null) {
                    // The previous bitmap is passed in, and the returned bitmap replaces it in
                    // m_tempBannerBitmap.
                    m_tempBannerBitmap = BannerCreatorUtilities.constructBanner(
                            gonfalon, gonfalonColorValue,
                            gonfalonDetail, gonfalonDetailColorValue,
                            decalBackground, decalBackgroundColorValue, decalForeground, decalColorValue,
                            mask,
                            m_tempBannerBitmap);
                }
            }
            return m_tempBannerBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The result is ignored once the task is cancelled or when there is no view to draw
            // on.
            if(!isCancelled() && m_bannerView != null) {
                m_updateTask = null;

                if(result != null) {
                    // The display bitmap is allocated once at the composite's size and cleared to
                    // transparent before each draw, so areas the new banner leaves transparent do
                    // not keep old pixels.
                    if(m_bannerBitmap == null) {
                        m_bannerBitmap = Bitmap.createBitmap(m_tempBannerBitmap.getWidth(), m_tempBannerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    m_bannerBitmap.eraseColor(Color.TRANSPARENT);

                    Canvas bannerCanvas = new Canvas(m_bannerBitmap);
                    bannerCanvas.drawBitmap(result, 0, 0, null);
                    m_bannerView.setImageBitmap(m_bannerBitmap);
                }
                else {
                    m_bannerView.setImageBitmap(null); // Set the image to be blank, we're not ready to draw yet.
                }
            }
        }
    }

    // Tab names
    private static final String TAB_CREATOR_BANNER = "BannerTab";
    /**
     * Tags passed to newTabSpec; each one must be distinct within the host.
     */
    private static final String TAB_CREATOR_BORDER = "BorderTab";
    private static final String TAB_CREATOR_EMBLEM = "EmblemTab";
    private static final String TAB_CREATOR_STANDARD = "StandardTab";
}
