/*
 * Shows a 3D render of either a character's equipped armor or a single inventory item through the
 * TGX native library, drawn into a TextureView. Factory methods pack the arguments. onCreate
 * installs TGX under a per-instance name and, for a character with no item definition, fetches the
 * character and equipment to build armor and shader hashes that feed a collate loader. For an
 * item, collateIfReady starts that loader once the fragment is resumed. The collated
 * TGXSceneObjectRequest is turned into a URL-keyed download map that is drained one file at a time
 * by GearDownloadReceiver, and checkDownloadsComplete builds the scene once the map is empty. TGX
 * callbacks then hide progress, enable sharing, snapshot the current player's character and zoom
 * to body-part items, while touch gestures rotate, fling and scale the camera.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import com.torrino.tgx.TGXJavaLib;
import com.torrino.tgx.Tiger3DXListener;
import com.torrino.tgx.data.TGXAssetRequest;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.GearViewerFragmentBinding;
import com.valdelor.bungiemobile.experiences.gearviewer.loaders.GearViewFragmentCollateLoader;
import com.valdelor.bungiemobile.experiences.gearviewer.misc.ProcessSnapShot;
import com.valdelor.bungiemobile.experiences.gearviewer.model.D2GearViewDefaults;
import com.valdelor.bungiemobile.utilities.ShareUtilities;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.assetmanager.FileDownloader;
import com.valdelor.core.data.ZipData2;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.D2ItemDefinitionFlags;
import com.valdelor.core.services.bigfiledownload.BigFileDownloadBroadcastReceiver;
import com.valdelor.core.utilities.CacheUtilities;
import com.valdelor.core.utilities.TimeMarker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Observable;
import rx.Subscription;

/**
 * The fragment is its own touch listener, surface listener, TGX scene listener and screenshot
 * listener, so it passes itself as `this` wherever those callbacks are registered.
 */
public class GearViewFragment extends TorrinoMobileFragment<GearViewFragmentModel> implements View.OnTouchListener,
        TextureView.SurfaceTextureListener, Tiger3DXListener, TGXJavaLib.ScreenShotListener {

    /**
     * The placeholder loader exists only so that each of its runs calls updateViews. updateViews
     * is the one place that resumes rendering, starts the first collation and processes collate
     * results.
     */
    @Override
    protected void registerLoaders(@NonNull final Context context) {

        // Pump loader: passes back a placeholder object so updateViews runs on each update of this loader
        register(
                (model, isRefresh) -> Observable.just(new Object()),  // just pass back an object
                null,
                null,
                model -> updateViews(model, "update_views"),
                "update_views"
        );
    }

    /**
     * Character renders the equipped armor of m_characterId, and Item renders m_itemDefinition.
     * None is only the field's default before argument injection replaces it.
     */
    public enum Type {
        None,
        Character,
        Item
    }

    // =========================================================================
    // Public interface to the class
    // =========================================================================

    private static Bundle createCommonBundle(final DestinyCharacterId characterId, boolean currentPlayer, Type type, boolean inputEnabled, int progressViewId) {
        // ARG_TYPE, ARG_IS_CURRENT_PLAYER, ARG_INPUT_ENABLED and ARG_PROGRESS_VIEW_ID are required
        // by the extra injector and are written by every factory through this method. A null
        // characterId is stored as null and is treated as absent when read back.
        Bundle arguments = new Bundle();
        arguments.putSerializable("ARG_TYPE", type);
        arguments.putSerializable("ARG_CHARACTER_ID", characterId);
        arguments.putBoolean("ARG_IS_CURRENT_PLAYER", currentPlayer);
        arguments.putBoolean("ARG_INPUT_ENABLED", inputEnabled);
        arguments.putInt("ARG_PROGRESS_VIEW_ID", progressViewId);
        return arguments;
    }

    /**
     * No item definition is stored, so onCreate takes the character path and fetches the
     * character's equipment.
     */
    public static GearViewFragment newCharacterInstance(final DestinyCharacterId characterId, boolean currentPlayer, boolean inputEnabled, int progressViewId) {
        Bundle arguments = createCommonBundle(characterId, currentPlayer, Type.Character, inputEnabled, progressViewId);
        GearViewFragment frag = new GearViewFragment();
        frag.setArguments( arguments );

        return frag;
    }

    /**
     * currentPlayer is forced to false, so sceneLoadComplete never takes a snapshot for this view.
     * Because an item definition is present, onCreate does not fetch equipment even when
     * characterId is given.
     */
    public static GearViewFragment newGearInstance(final DestinyCharacterId characterId, final BnetDestinyInventoryItemDefinition itemDefinition, final Long shaderHash, final Long ornamentHash, boolean inputEnabled, int progressViewId) {
        Bundle arguments = createCommonBundle(characterId, false, Type.Item, inputEnabled, progressViewId);
        // putLong needs a primitive, so null hashes are skipped, and the injector then leaves the
        // matching field null.
        if (shaderHash != null) {
            arguments.putLong( "ARG_SHADER_HASH", shaderHash);
        }
        if (ornamentHash != null) {
            arguments.putLong( "ARG_ORNAMENT_HASH", ornamentHash);
        }
        arguments.putSerializable("ARG_ITEM_DEFINITION", itemDefinition);
        GearViewFragment frag = new GearViewFragment();
        frag.setArguments( arguments );

        return frag;
    }

    /**
     * With no character id, the model name built in createModel carries only the item hash suffix.
     */
    public static GearViewFragment newItemDefinitionInstance(final BnetDestinyInventoryItemDefinition itemDefinition, boolean inputEnabled, int progressViewId) {
        Bundle arguments = createCommonBundle(null, false, Type.Item, inputEnabled, progressViewId);
        arguments.putSerializable("ARG_ITEM_DEFINITION", itemDefinition);
        GearViewFragment frag = new GearViewFragment();
        frag.setArguments( arguments );

        return frag;
    }

    // =========================================================================
    // IDs
    // =========================================================================

    private static int s_guid = 0;
    /**
     * s_guid++ yields the old value, so the first instance is named "GearView_0" and the next
     * "GearView_1". Every TGX call is keyed by this name, which keeps the native state of separate
     * instances apart.
     */
    private String getFragmentName() {
        int guid = s_guid++;
        return "GearView_" + guid;
    }
    private static final String TAG = "GearViewFragment";

    // =========================================================================
    // Instance Fields
    // =========================================================================

    // Arguments from the UI
    int                             m_progressViewId;
    /**
     * Replaced by the injected ARG_TYPE. getSetupAction, collateIfReady and sceneLoadComplete all
     * branch on it.
     */
    Type                            m_type = Type.None;
    DestinyCharacterId              m_characterId;
    BnetDestinyInventoryItemDefinition m_itemDefinition;
    /**
     * Decides between a body-part, ship or other setup action and whether sceneLoadComplete zooms
     * to the item. When null, an item falls back to "weapon.setup.snap".
     */
    ItemType                        m_itemType;
    /**
     * Passed to the item collate loader unchanged, whereas the ornament hash is dropped when it is
     * not a valid data hash.
     */
    Long                            m_shaderHash;
    Long                            m_ornamentHash;
    boolean                         m_isCurrentPlayer;
    boolean                         m_inputEnabled;

    // Asynchronously loaded state
    private List                    m_armorItemHashes;
    /**
     * Keys are the hash that is actually rendered (the ornament's hash when one is applied,
     * otherwise the item's hash). Only non-zero shader hashes are stored.
     */
    private LongSparseArray         m_shaderItemHashesByItemHash;
    /**
     * Makes collateIfReady run once per instance, on the first updateViews that finds the fragment
     * resumed.
     */
    private boolean                 m_checkedIfReady = false;
    /**
     * Set only after a collation produced a request. The download receiver advances the queue, and
     * checkDownloadsComplete builds the scene, only while this is true.
     */
    private boolean                 m_downloadsCollated;
    /**
     * Denominator for the progress bar. It stays 0 unless allAssetsDownloading ran while the
     * fragment was added and had a progress bar.
     */
    private int                     m_totalDownloads;

    // The list of gear objects that are being downloaded that must complete to be ready to render
    private final HashMap<String, DownloadInfoPackage> m_requiredDownloads = new HashMap<>();

    // Control for touch
    private boolean                 m_creatingScene;
    /**
     * One handler serves both the gesture detector and the scale detector, so both share m_scaling
     * and the fling state.
     */
    private final GestureHandler    m_gestureHandler = new GestureHandler();

    private GestureDetectorCompat   m_detector;
    private ScaleGestureDetector    m_scaleDetector;
    /**
     * True between onScaleBegin and onScaleEnd, and blocks scroll rotation and new flings while a
     * pinch is in progress.
     */
    private boolean                 m_scaling;

    /**
     * Sent with every setCameraForScene call, so rotations and flings keep the current zoom.
     */
    private float                   m_currentScale = 1.0f;

    // The view elements in this fragment that get updated by this fragment
    ProgressBar                     m_progressBar;
    TextureView                     m_textureView;
    /**
     * Aliases m_textureView. It receives touch events and is the view that fling frames are posted
     * to.
     */
    private View                    m_renderView;
    View                            m_refreshView;

    // =========================================================================
    // Fragment Lifecycle
    // =========================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The name is assigned before any TGX call, because installTGX registers it with
        // createFragmentNamed and every later native call uses it.
        m_fragmentName = getFragmentName();
        super.onCreate(savedInstanceState);
        // Needed for the share item created in onCreateOptionsMenu.
        setHasOptionsMenu(true);

        // Create the TGX framework instance,
        final FragmentActivity activity = getActivity();
        // Without an activity TGX is not installed, m_tgxInstalled stays false, and every
        // rendering, camera and scene path is skipped.
        if (null != activity) {
            installTGX(activity);
        }

        // Setup touch gestures
        m_detector = new GestureDetectorCompat(activity, m_gestureHandler);
        // Quick scale lets a double-tap followed by a drag zoom. Both detectors report to
        // m_gestureHandler.
        m_scaleDetector = new ScaleGestureDetector(activity, m_gestureHandler);
        m_scaleDetector.setQuickScaleEnabled(true);

        // Initiate asynchronous requests for data we need, upon completion we'll be moving into collating
        if ((null != m_characterId) && (null == m_itemDefinition)) {
            // zip2 pairs the character and equipment results in that order, and
            // updateCharacterContent relies on that order. The subscription is kept so that
            // onDestroy can cancel it.
            if (null != activity) {
                // Get the consolidated item information for the target character
                m_characterEquipmentSubscription = ZipRefreshable.zip2(
                    BnetApp.get(activity).destinyDataManager().getCharacter(m_characterId, activity),
                    BnetApp.get(activity).destinyDataManager().getCharacterEquipment(m_characterId, D2ItemDefinitionFlags.none(), activity)
                ).getObservable().subscribe(
                    zipData2 -> updateCharacterContent((ZipData2) zipData2),
                    RxUtils.defaultErrorHandler(activity, true)
                );
            }
        }
    }

    // Create the menu in the Toolbar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (null != inflater) {
            // The inflated menu supplies share_menu_item, which onPrepareOptionsMenu shows or
            // hides.
            inflater.inflate(R.menu.share_item, menu);
        }
    }

    // Manage updates to it
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Share stays hidden until TGX reports a successful scene load. sceneLoadComplete
        // invalidates the menu so that this check runs again.
        boolean shareVisible = false;
        if ( null != menu ) {
            MenuItem item = menu.findItem(R.id.share_menu_item);
            if (null != item) {
                // Enable the share icon only when there is content to share
                shareVisible = m_sceneLoadComplete;
                item.setVisible(shareVisible);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    // Handle picks from the Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only the share item is handled here; every other item falls through to the superclass.
        if ((null != item) && (item.getItemId() == R.id.share_menu_item)) {
            handled = true;
            shareScreenshot();
        }

        // If we didn't handle the event, we let the parent handle the event.
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The root view is drawn into a bitmap of its measured size, and the TextureView's current
     * frame, taken with getBitmap, is drawn over it at the origin with an identity matrix. The
     * result is written as a JPEG to the cache directory and offered through a share chooser.
     */
    private void captureScreenshot(String filename) {
        Context context = getActivity();
        View rootView = getView();

        if ((null != context) && (null != rootView) && (null != m_textureView)) {
            Bitmap grearViewerScreenShot = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(grearViewerScreenShot);
            rootView.draw(canvas);
            canvas.drawBitmap(m_textureView.getBitmap(), new Matrix(), null);

            // Put the file in the bestCache, it is meant to be short lived
            File file = null;
            // If no cache directory is available, nothing is written or shared.
            File cacheDir = CacheUtilities.getBestCacheDir(context);
            if (null != cacheDir) {
                file = new File(cacheDir, filename);

                // Save the file, it's in a decent quality JPEG
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // JPEG quality runs from 0 to 100, and 90 keeps the file small while
                    // preserving most detail.
                    grearViewerScreenShot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                    return;
                } finally {
                    // The finally block runs on both success and IOException, so the file is
                    // marked for deletion when the VM exits and is not deleted now, which leaves
                    // it readable by the share target.
                    file.deleteOnExit();
                }

                // Get the Intent set up and off it goes.
                Intent intent = ShareUtilities.shareImageWithProviderIntent(context, file);
                // A null intent from ShareUtilities skips sharing, but the file is still written.
                if (null != intent) {
                    intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.GEARVIEWER_screenshot_share_message));

                    // The content URI is built with this authority string and read access is
                    // granted, so the chosen app can open the cached JPEG.
                    Uri fileUri = CacheUtilities.uriForFile(context, "com.valdelor.bungiemobile", file);
                    CacheUtilities.authorizeReadUri(context, fileUri);
                    startActivity(Intent.createChooser(intent, getString(R.string.share)));
                }
            }
        }
    }

    /**
     * The title is set to the class name and light level, and it is set only when the context,
     * action bar, character data and light are all present.
     */
    private void updateCharacter(StatefulData stateful) {
        final Context context = getContext();
        final ActionBar actionBar = getActionBar();
        if ((null != context) && (null != actionBar) && (null != stateful)) {
            BnetDestinyCharacterComponentDefined character = (BnetDestinyCharacterComponentDefined) stateful.data;
            if ((null != character) && (null != character.m_data) && (null != character.m_data.getLight())) {
                actionBar.setTitle(Utilities.fromHtml(context.getString(R.string.CHARACTER_and_power_level, character.getClassName(), character.m_data.getLight())));
            }
        }
    }

    /**
     * Data1 is the character and data2 the equipment, matching the order passed to zip2 in
     * onCreate.
     */
    private void updateCharacterContent(ZipData2 zipData) {
        if (null != zipData) {
            StatefulData character = (StatefulData) zipData.getData1();
            StatefulData characterEquipment = (StatefulData) zipData.getData2();

            updateCharacter(character);

            // Determine if the character is female, this info is used to override (or ignore) gender on armor that has gender based variants
            boolean female = false;
            // Defaults to false whenever the character, its data or its gender is missing, so
            // armor then loads without the female override.
            if ((null != character) && (null != character.data)) {
                BnetDestinyCharacterComponentDefined characterData = (BnetDestinyCharacterComponentDefined) character.data;
                if (null != characterData.m_data) {
                    BnetDestinyGender gender = characterData.m_data.getGenderType();
                    female = (null != gender) && (BnetDestinyGender.Female == gender);
                }
            }

            updateCharacterEquipment(characterEquipment, female);
        }
    }

    /**
     * Reduces the equipped items to the hashes of the armor that should be drawn, together with
     * their shaders, then starts the armor collate loader.
     */
    private void updateCharacterEquipment(StatefulData characterEquipment, boolean female) {
        if ((null != characterEquipment) && (null != characterEquipment.data)) {
            List<BnetDestinyConsolidatedItemResponseDefined> itemResponses = (List<BnetDestinyConsolidatedItemResponseDefined>) characterEquipment.data;

            // Only items whose bucket is one of the armor buckets are rendered, so items in any
            // other bucket are skipped.
            Set<Long> armorBucketHashes = D2GearViewDefaults.armorBucketHashSet();
            List armorHashes = new ArrayList();
            LongSparseArray shaderItemHashes = new LongSparseArray();

            // Iterate through all character equipment items, yielding the armor hashes that represent the
            // items that will be rendered
            for (BnetDestinyConsolidatedItemResponseDefined response : itemResponses) {
                BnetDestinyInventoryItemDefinition inventoryItemDefinition = response.m_itemDefinition;
                // Deal with armor hashes and body areas
                // Find and save hash of what we want to actually show, if the character has an ornament then get those assets
                Long inventoryItemHash = inventoryItemDefinition.getHash();
                // Items lacking a hash, inventory block or bucket hash are skipped rather than
                // failing.
                if ((null != inventoryItemHash) &&
                        (null != inventoryItemDefinition.getInventory()) &&
                        (null != inventoryItemDefinition.getInventory().getBucketTypeHash()) &&
                        armorBucketHashes.contains(inventoryItemDefinition.getInventory().getBucketTypeHash())
                        ) {
                    // There can be an ornament that depicts what will be rendered
                    Long ornamentItemHash = appliedOrnamentItemHash(response);
                    // An applied ornament replaces the item in the render. For example, item 100
                    // with ornament 200 adds 200, and its shader is keyed by 200.
                    long armorHash = (null != ornamentItemHash) ? ornamentItemHash : inventoryItemHash;
                    armorHashes.add(armorHash);
                    Long shaderItemHash = response.getShaderItemHash();
                    // A shader hash of 0 is treated as no shader.
                    if ((null != shaderItemHash) && (0 != shaderItemHash)) {
                        shaderItemHashes.put(armorHash, shaderItemHash);
                    }
                }
            }

            // Set up to load the collated data to render this character
            m_shaderItemHashesByItemHash = shaderItemHashes;
            // These fields are read by startCollateArmorLoader when it builds the loader, so they
            // must be set before the call.
            m_armorItemHashes = armorHashes;
            m_femaleOverride = female;
            // With no context the loader is not started, and nothing is rendered until another
            // path starts a collation.
            startCollateArmorLoader();
        }
    }

    // An item *optionally* has an ornament applied to it, this will return the item hash the ornament
    // is accessible from that depicts what the item looks like when it is applied (it represents how the item will be rendered)
    private Long appliedOrnamentItemHash(BnetDestinyConsolidatedItemResponseDefined item) {
        // Returns null when there is no ornament or its hash fails isValidBnetDataHash, which
        // makes the caller fall back to the item's own hash.
        final BnetDestinyDefinition ornamentDefinition = ((item != null) ? item.m_ornamentItemDefinition : null);
        if ((null != ornamentDefinition) && BnetDataUtilsKt.isValidBnetDataHash(ornamentDefinition.getHash())) {
            return item.m_ornamentItemDefinition.getHash();
        }
        return null;
    }

    /**
     * TGX is given the application context, the asset manager, the resource list tgx_files and the
     * geometry cache path. The name is then registered so that later per-instance calls such as
     * setSurfaceHandle and createSceneObject can find it.
     */
    private void installTGX(@NonNull Context context) {
        final Context appContext = context.getApplicationContext();
        final AssetManager am = context.getAssets();
        final String path = get3dGeometryCacheDir(context).getAbsolutePath();
        final Resources resources = context.getResources();
        final String[] tgxFiles = resources.getStringArray(R.array.tgx_files);
        TGXJavaLib.install(appContext, tgxFiles, am, path);
        TGXJavaLib.createFragmentNamed(m_fragmentName);
        m_tgxInstalled = true;
    }
    /**
     * Gates every TGX call except destroyFragmentNamed. It is set only after a successful
     * installTGX.
     */
    private boolean m_tgxInstalled = false;
    /**
     * Stops resume3d from resuming twice. onPause clears it, so the next resume hands the surface
     * back to TGX.
     */
    private boolean m_tgxResumed = false;

    /**
     * Resolves to the best cache directory plus "downloads/Tiger3DX". The download stores for
     * gear, geometry and textures use the same prefix.
     */
    public static File get3dGeometryCacheDir(Context context) {
        File cacheDir = CacheUtilities.getBestCacheDir(context);
        String path = cacheDir.getAbsolutePath();
        return new File(path, "downloads/Tiger3DX");
    }

    /**
     * Passed to both collate loaders. It is set only from the character's gender on the equipment
     * path.
     */
    private boolean                 m_femaleOverride;

    // =========================================================================
    // Fragment Lifecycle
    // =========================================================================

    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This will run first, so we can use it to ensure our lifecycle and needed resources are in place.
        View rootView = super.onCreateView( inflater, container, savedInstanceState);

        // Find and retain a progress bar that is used by this fragment
        View fragmentProgress = container.getRootView().findViewById(m_progressViewId);
        // If the container's root hierarchy contains a ProgressBar with the passed id, it replaces
        // the bar taken from the binding. The container must be non-null at this point.
        if (fragmentProgress instanceof ProgressBar) {
            m_progressBar = (ProgressBar)fragmentProgress;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is made non-opaque so that the layout behind it shows through, and surface
        // events are routed to this fragment.
        super.onViewCreated( view, savedInstanceState );
        if (null != m_textureView) {
            m_textureView.setSurfaceTextureListener(this);
            m_textureView.setOpaque(false);
        }
        // Touch is attached to the render view, which is the same TextureView.
        m_renderView = m_textureView;
        if (null != m_renderView) {
            m_renderView.setOnTouchListener(this);
        }
        if (null != m_progressBar) {
            // The bar stays indeterminate until allAssetsDownloading knows the download count.
            m_progressBar.setIndeterminate(true);
        }
        if (null != m_refreshView) {
            // The refresh view is shown only after a collation or download failure.
            m_refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // At this point isResumed() is true, so this call can resume TGX and trigger the one-time
        // collateIfReady.
        updateViews(getModel(), "update_views");
    }

    /**
     * If the surface texture already exists, it is wrapped and handed over before resuming.
     * Otherwise onSurfaceTextureAvailable supplies it later. With no TextureView the flag stays
     * false, and the next updateViews tries again.
     */
    private void resume3d() {
        if (m_tgxInstalled && ((!m_tgxResumed))) {
            if (null != m_textureView) {
                SurfaceTexture surfaceTexture = m_textureView.getSurfaceTexture();
                if (null != surfaceTexture) {
                    Surface surface = new Surface(surfaceTexture);
                    TGXJavaLib.setSurfaceHandle(m_fragmentName, surface);
                }
                TGXJavaLib.nativeOnResume(m_fragmentName);
                m_tgxResumed = true;
            }
        }
    }

    /**
     * Called by the pump loader, by onResume and by both collate loaders, with loaderIndex naming
     * the caller. Collate results are processed only for "collate" or "collate_armor", and those
     * one-shot loaders are stopped after their result is handled.
     */
    protected void updateViews(GearViewFragmentModel model, String loaderIndex) {
        resume3d();
        // Collation is attempted once per instance. If the fragment is not resumed yet, the
        // attempt waits for a later call.
        if (!m_checkedIfReady && isResumed()) {
            m_checkedIfReady = true;
            Logger.d(TAG, "Attempting to Collate using loaderIndex: " + loaderIndex);
            collateIfReady();
        }
        if (loaderIndex.equals("collate")) {
            processSceneObjectLoader(model);
            stopOneShotLoader("collate");
        }
        if (loaderIndex.equals("collate_armor")) {
            processSceneObjectLoader(model);
            stopOneShotLoader("collate_armor");
        }
        ActionBar actionBar = getActionBar();
        if ( null != actionBar ) {
            // The action bar shows the item's display name whenever it is known. Character views
            // are titled instead in updateCharacter.
            if ((null != m_itemDefinition) &&
                    (null != m_itemDefinition.getDisplayProperties()) &&
                    (null != m_itemDefinition.getDisplayProperties().getName())) {
                actionBar.setTitle(m_itemDefinition.getDisplayProperties().getName());
            }
        }
    }


    /**
     * Turns a collate result into downloads. A request equal to the current one keeps the existing
     * download state, a new request restarts it, and a missing request or a fragment that is not
     * ready is handled as a failed collation.
     */
    private void processSceneObjectLoader(GearViewFragmentModel model) {
        Logger.d(TAG, "assetCollationFinished ");


        TGXSceneObjectRequest sceneObjectRequest = model.getSceneObjectRequest();

        if (isReady() && (null != sceneObjectRequest)) {
            m_downloadsCollated = true;

            // A repeat of the same request, for example from another updateViews call, only
            // rechecks completion, so downloads in progress are not restarted.
            if (sceneObjectRequest.equals(m_sceneObjectRequest)) {
                // The request is identical to the last one
                if (!m_sceneLoadComplete) {
                    checkDownloadsComplete();
                }
            } else {
                // We have a different collation, so whatever downloading we were doing before is not going to be a match
                m_sceneObjectRequest = sceneObjectRequest;
                // The old queue is cleared first, so that files from a previous request cannot
                // hold back the new scene.
                resetDownloadState();

                if (null != getActivity()) {
                    boolean onWifiOnly = downloadOnWifiOnly();
                    downloadAssetsForRequests(m_sceneObjectRequest.items(), onWifiOnly);
                }
            }
        } else {
            // Setting m_downloadFailed and clearing m_downloadsCollated keeps
            // checkDownloadsComplete from building a scene until a new collation succeeds.
            if (null != m_progressBar) {
                m_progressBar.setVisibility(View.GONE);
            }

            // If collation failed
            m_downloadsCollated = false;
            m_totalDownloads = 0;
            m_downloadFailed = true;
            if (m_refreshView != null) {
                m_refreshView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The user preference defaults to false when it has never been set.
     */
    private boolean downloadOnWifiOnly() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("Download3DGearOnlyOnWifi", false);
    }

    /**
     * Sets merge the assets of all items, so a texture shared by two armor pieces is queued once.
     * Shader gear joins the gear set and shader textures join the texture set.
     */
    private void downloadAssetsForRequests(List<TGXAssetRequest> items, boolean onWifiOnly) {
        Set<String> totalGearToDownload = new HashSet<>();
        Set<String> totalGeometryToDownload = new HashSet<>();
        Set<String> totalTexturesToDownload = new HashSet<>();

        for (TGXAssetRequest item: items) {
            totalGearToDownload.addAll(item.gear());
            totalGeometryToDownload.addAll(item.geometry());
            totalTexturesToDownload.addAll(item.textures());

            totalGearToDownload.addAll(item.shader_gear());
            totalTexturesToDownload.addAll(item.shader_textures());
        }

        // Used only for logging. For example, 3 gear, 5 meshes and 4 textures give 12.
        final int itemCount = totalGearToDownload.size() + totalGeometryToDownload.size() +
                totalTexturesToDownload.size();
        Logger.d(TAG, "download item count: " + itemCount);

        for (String gear : totalGearToDownload) {
            // Gear URLs omit the "/platform/mobile" segment, while geometry and textures include
            // it.
            final String url = constructUrl("/gear", gear, false);
            final GearDownloadReceiver gearDownloadReceiver = createGearDownloadReceiver();
            DownloadInfoPackage info = new DownloadInfoPackage(
                    url,
                    "downloads/Tiger3DX/gear",
                    gear,
                    "js",
                    gearDownloadReceiver);

            // Entries are keyed by URL, so a URL already in the map is replaced rather than added
            // twice.
            addDownload(url, info);
        }
        for (String geoMesh : totalGeometryToDownload) {
            final String url = constructUrl("/geometry", geoMesh);
            final GearDownloadReceiver gearDownloadReceiver = createGearDownloadReceiver();
            final DownloadInfoPackage info = new DownloadInfoPackage(
                    url,
                    "downloads/Tiger3DX/geometry",
                    geoMesh,
                    "txgm",
                    gearDownloadReceiver);

            addDownload(url, info);
        }
        for (String geoTexture : totalTexturesToDownload) {
            final String url = constructUrl("/textures", geoTexture);
            final GearDownloadReceiver gearDownloadReceiver = createGearDownloadReceiver();
            final DownloadInfoPackage info = new DownloadInfoPackage(
                    url,
                    "downloads/Tiger3DX/textures",
                    geoTexture,
                    "bin",
                    gearDownloadReceiver);

            addDownload(url, info);
        }

        // Sets the progress maximum first and then checks completion, so an empty request builds
        // the scene at once.
        allAssetsDownloading();
        // Only one download starts here. Each success starts the next, so the files download one
        // after another.
        enqueueDownloads(1);
    }

    /**
     * Starts up to downloadCount entries in HashMap key order. An entry stays in the map until it
     * succeeds, so a later call starts whichever pending URL comes first then. With a count of 1
     * the loop breaks before the sleep, so the sleep only separates starts when more than one is
     * requested.
     */
    private boolean enqueueDownloads(int downloadCount) {
        boolean startedOne = false;

        Context context = getContext();
        if (null != context) {
            Set<String> urls = m_requiredDownloads.keySet();
            int startedCount = 0;
            for (String url : urls) {
                DownloadInfoPackage info = m_requiredDownloads.get(url);

                FileDownloader.Companion.downloadFile(context, info.url, info.localStore, info.filename, info.type, info.receiver, false);

                startedOne = true;
                startedCount++;
                if (startedCount >= downloadCount) {
                    break;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // don't care
                }
            }
        }
        return startedOne;
    }


    private String constructUrl(String prefix, String filename) {
        // For example, ("/geometry", "abc") gives
        // "/common/destiny2_content/geometry/platform/mobile/geometry/abc".
        return constructUrl(prefix, filename, true);
    }

    private String constructUrl(String prefix, String filename, boolean includePlatform) {
        // With includePlatform false, ("/gear", "abc") gives
        // "/common/destiny2_content/geometry/gear/abc".
        return "/common/destiny2_content/geometry" + (includePlatform ? "/platform/mobile" : "") + prefix + '/' + filename;
    }
    // start the one shot loader for collated data
    private void startCollateLoader() {
        // Needs both an item definition and a context. Otherwise nothing starts, and updateViews
        // never receives "collate".
        Context context = getContext();
        if (null != m_itemDefinition && (null != context)) {
            Long shaderHash = (m_shaderHash != null) ? m_shaderHash : null;
            // An ornament hash is passed only when it is a valid data hash. Otherwise the loader
            // gets null and renders the base item.
            Long ornamentHash = (m_ornamentHash != null) && BnetDataUtilsKt.isValidBnetDataHash(m_ornamentHash) ? m_ornamentHash : null;

            // Collation runs inside the loader's observable against the current model. Its result
            // reaches updateViews under the "collate" key, and the data callback is left empty.
            GearViewFragmentCollateLoader thingThatCollatesDefinitions = new GearViewFragmentCollateLoader(context, m_itemDefinition, shaderHash, ornamentHash, m_femaleOverride);

            startLoader(
                    (model, isReload) -> rx.Observable.just(thingThatCollatesDefinitions.collate(getModel())),
                    null,
                    (data) -> { },
                    model -> updateViews(model, "collate"),
                    "collate"
            );

        }
    }


    // start a one shot loader to collate data as a character
    private void startCollateArmorLoader() {
        // Mirrors startCollateLoader for the character path, feeding the armor hashes, the shader
        // map and the gender override into the loader. Its result arrives under "collate_armor".
        Context context = getContext();
        if ((null != m_armorItemHashes) && (null != context)) {
            GearViewFragmentCollateLoader thingThatCollatesDefinitions = new GearViewFragmentCollateLoader(context, m_armorItemHashes, m_shaderItemHashesByItemHash, m_femaleOverride);
            startLoader(
                    (model, isReload) -> rx.Observable.just(thingThatCollatesDefinitions.collate(getModel())),
                    null,
                    (data) -> { },
                    model -> updateViews(model, "collate_armor"),
                    "collate_armor"
            );
        }
    }

    @Override
    public GearViewFragmentModel createModel() {
        // We want the model name to reflect input so we'll create separate models for individual items and separate models
        // for characters
        String suffix = "";
        // The model name is unique per input. For example, an item with hash 42 and no character
        // gives "Gear.42", and with neither value it is just "Gear".
        if (null != m_characterId) {
            suffix += "." + m_characterId.toString();
        }
        if ((null != m_itemDefinition) && (null != m_itemDefinition.getHash())) {
            suffix += "." + m_itemDefinition.getHash();
        }
        return new GearViewFragmentModel( m_type, "Gear" + suffix );
    }

    /**
     * Used when a new collation replaces the old one. It empties the queue and clears the failure
     * flag, so checkDownloadsComplete can succeed again.
     */
    private void resetDownloadState() {
        m_totalDownloads = 0;
        m_requiredDownloads.clear();
        m_downloadFailed = false;
        if (m_refreshView != null) {
            m_refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The native side is paused and loses the surface. Clearing m_tgxResumed lets resume3d
        // re-attach the surface on the next resume.
        if (m_tgxInstalled) {
            TGXJavaLib.nativeOnPause(m_fragmentName);
            TGXJavaLib.clearSurfaceHandle(m_fragmentName);
        }
        m_tgxResumed = false;
        Logger.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases this instance's named native state. Unsubscribing stops a late equipment result
        // from reaching updateCharacterContent after destroy.
        TGXJavaLib.destroyFragmentNamed(m_fragmentName);
        characterEquipmentUnsubscribe();
    }

    private void characterEquipmentUnsubscribe() {
        if (null != m_characterEquipmentSubscription) {
            m_characterEquipmentSubscription.unsubscribe();
            m_characterEquipmentSubscription = null;
        }
    }
    private Subscription m_characterEquipmentSubscription;

    // =========================================================================
    // Downloading Indicating
    // =========================================================================

    public GearDownloadReceiver createGearDownloadReceiver() {
        // Each download gets its own receiver, and all of them report back to this fragment's
        // shared state.
        return new GearDownloadReceiver();
    }
    public void addDownload(String url, DownloadInfoPackage info) {
        m_requiredDownloads.put(url, info);
    }

    /**
     * The count is captured only when the fragment is added and has a progress bar. The completion
     * check runs either way, which covers an empty queue.
     */
    public void allAssetsDownloading() {
        if (isAdded() && m_progressBar != null) {
            m_totalDownloads = m_requiredDownloads.size();
            m_progressBar.setIndeterminate(false);
            m_progressBar.setMax(m_totalDownloads);
        }

        checkDownloadsComplete();
    }

    /**
     * Once set, it blocks checkDownloadsComplete and keeps the toast from repeating. Only
     * resetDownloadState, run for a new collation, clears it.
     */
    private boolean m_downloadFailed;
    /**
     * Receives download notifications and updates the progress bar when necessary.
     */
    public class GearDownloadReceiver extends BigFileDownloadBroadcastReceiver {
        @Override
        public void onBigFileDownloadStarted(String url) {
            return;
        }

        @Override
        public void onBigFileDownloadSuccess(String url, File downloadedFile) {
            // Success and failure both lock the fragment instance, so updates to the map and flags
            // from different receivers do not interleave.
            synchronized (GearViewFragment.this) {
                Log.w("TEST", "Done downloading " + url);
                m_requiredDownloads.remove(url);
                if (isAdded()) {
                    if (m_downloadsCollated) {
                        if ((null != m_progressBar) && (!m_progressBar.isIndeterminate())) {
                            // Progress counts finished files. For example, with 12 total and 9
                            // remaining the bar shows 3.
                            m_progressBar.setProgress(m_totalDownloads - m_requiredDownloads.size());
                        }
                        if (!m_requiredDownloads.isEmpty()) {
                            // Starts the next pending file, which keeps a single download running
                            // at a time.
                            enqueueDownloads(1);
                        }
                        checkDownloadsComplete();   // If we were waiting on this one to finish, lets cont.
                    }
                }
            }
        }

        @Override
        public synchronized void onBigFileDownloadFailure(String url) {
            synchronized (GearViewFragment.this) {
                // if this is first failure, popup a toast
                if (!m_downloadFailed) {
                    Context context = getActivity();
                    if (context != null) {
                        boolean onlyDownloadGearOnWifi = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Download3DGearOnlyOnWifi", false);

                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (cm != null) {
                            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                            // If we are connected, and (we're on wi-fi OR not only downloading on wi-fi) display the toast
                            if (networkInfo != null && networkInfo.isConnected() && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || !onlyDownloadGearOnWifi)) {
                                Toast.makeText(context, R.string.GEARVIEWER_toast_assets_load_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                m_downloadFailed = true;

                if (m_refreshView != null) {
                    m_refreshView.setVisibility(View.VISIBLE);
                }
                if (m_progressBar != null) {
                    m_progressBar.setVisibility(View.GONE);
                }

                Logger.d(TAG, "Failed to download:" + url);
            }
        }
    }

    /**
     * Holds the arguments that enqueueDownloads passes to FileDownloader: the URL key, the local
     * store folder, the file name, the file type and the receiver for that one download.
     */
    private class DownloadInfoPackage {
        String url;
        String localStore;
        String filename;
        String type;
        GearDownloadReceiver receiver;
        DownloadInfoPackage(String u, String l, String f, String t, GearDownloadReceiver r) {
            url = u;
            localStore = l;
            filename = f;
            type = t;
            receiver = r;
        }
    }

    // =====================================================================
    // Input Control
    // =====================================================================

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        // The bar bound here may be replaced in onCreateView by the one found through
        // m_progressViewId.
        GearViewerFragmentBinding binding = GearViewerFragmentBinding.inflate(inflater, container, false);
        m_progressBar = binding.GEARVIEWProgressBar;
        m_textureView = binding.GEARVIEWTextureView;
        return binding.getRoot();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Events are consumed even when input is disabled, so touches on the render view go
        // nowhere.
        if(!m_inputEnabled) {
            return true;
        }

        // If we have a gesture detector installed, trigger it.
        if (null != m_detector) {
            // pass to the gesture detector
            m_detector.onTouchEvent( event );
            // pass to the scale detector
            if ( null != m_scaleDetector ) {
                m_scaleDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * Maps gestures to camera changes. A drag rotates, a horizontal fling keeps rotating with
     * decaying speed, and a pinch changes m_currentScale. A new gesture or scale event cancels any
     * fling in progress.
     */
    private class GestureHandler implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

        /**
         * At most one fling is active, and clearFling stops it before a new one replaces it.
         */
        private FlingRunnable m_fling;

        void clearFling() {
            if (null != m_fling) {
                m_fling.stop();
                m_fling = null;
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch down stops any fling. Returning false while scaling keeps the gesture
            // detector from starting a scroll.
            clearFling();
            return !m_scaling;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            clearFling();
            if (!m_scaling && m_tgxInstalled) {
                // The pixel distance is treated as degrees, converted to radians and scaled by
                // -0.25. For example, a 40 px drag gives deg2rad(40) = 0.698, then -0.175. The
                // vertical value is passed first and the horizontal second.
                float rotationX = deg2rad(distanceX) * -0.25f;
                float rotationY = deg2rad(distanceY) * -0.25f;

                TGXJavaLib.setCameraForScene(m_fragmentName, rotationY, rotationX, m_currentScale);
                return true;
            }
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * This class simulates fling action by rotating by the degrees velocity with a decaying velocity.
         */
        private class FlingRunnable implements Runnable {
            /**
             * Measures the real time between frames, so each step's rotation follows elapsed time
             * rather than the posting interval.
             */
            private TimeMarker m_timer;
            private float m_currentVelocity;
            private boolean m_running;

            /**
             * Constructor which takes an input velocity.
             * @param velocity the velocity of the fling represented as degrees per second.
             */
            FlingRunnable(float velocity) {
                // Marks the start time, so the first run measures from creation.
                m_timer = new TimeMarker();
                m_timer.markTime();
                m_currentVelocity = velocity;
                m_running = true;
            }

            /**
             * The current frame still applies its rotation. Only the repost is skipped.
             */
            void stop() {
                m_running = false;
            }

            @Override
            public void run() {
                // The timer is re-marked each frame, so every step covers only the time since the
                // previous frame.
                double elapsedTime = m_timer.elapsedTime();
                m_timer.markTime();

                // Calculate degrees represented by this tick
                float degrees = (float) (m_currentVelocity * elapsedTime);
                float rotation = deg2rad(degrees) * 0.25f;
                // Calculate change in velocity over the tick.
                m_currentVelocity = m_currentVelocity * 0.8f;
                // Calculate a small amount of time to get the next event, going for 200fps

                long nextEvent = 5;
                // Frames are reposted every 5 ms until a step's rotation falls to 0.001 rad or
                // less, or stop() is called. The final step is still sent to TGX.
                if ((Math.abs(rotation) > 0.001f) && m_running && m_renderView != null) {
                    m_renderView.postDelayed(this, nextEvent);
                }
                if (m_tgxInstalled) {
                    TGXJavaLib.setCameraForScene(m_fragmentName, 0.0f, rotation, m_currentScale);
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the horizontal velocity is used, so a fling spins the model about a single
            // axis.
            if (!m_scaling) {
                clearFling();
                m_fling = new FlingRunnable(velocityX);
                if (m_renderView != null) {
                    m_renderView.post(m_fling);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            clearFling();
            // Spreading the fingers lowers the value, and pinching raises it. For example, 1.0
            // with a factor of 1.1 gives 0.9, and with 0.9 gives 1.1.
            m_currentScale = m_currentScale + (1.0f - detector.getScaleFactor());
            TGXJavaLib.setCameraForScene(m_fragmentName, 0.0f, 0.0f, m_currentScale);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            clearFling();
            // Blocks scroll and fling until onScaleEnd clears the flag.
            m_scaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            clearFling();
            m_scaling = false;
        }

        /**
         * Convert degrees to radians.
         *
         * @return the degrees in radians
         */
        private float deg2rad(float unit_degrees) {
            // For example, 180 degrees gives π, about 3.1416.
            return (float) (unit_degrees * Math.PI / 180.0);
        }
    }

    // =========================================================================
    // Text Texture View Listener Implementation
    // =========================================================================
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each time the TextureView provides or resizes its surface texture, a new Surface wrapper
        // is handed to TGX under this fragment's name.
        Logger.d("TGX", "Java set surface");
        if (m_tgxInstalled) {
            Surface s = new Surface(surface);
            TGXJavaLib.setSurfaceHandle(m_fragmentName, s);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.d("TGX", "Java set surface on size changed");
        // The surface is sent again, so TGX picks up the new size.
        if (m_tgxInstalled) {
            Surface s = new Surface(surface);
            TGXJavaLib.setSurfaceHandle(m_fragmentName, s);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.d("TGX", "Java set surface destroyed");
        // Returning true tells TextureView that the SurfaceTexture may be released, so no
        // rendering into it should follow.
        if (m_tgxInstalled) {
            TGXJavaLib.clearSurfaceHandle(m_fragmentName);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // =========================================================================
    // Gear View Field Implementations
    // =========================================================================
    private boolean m_sceneLoadComplete;

    /**
     * Centred horizontally, the rectangle takes half the width and a quarter of the height, and
     * sits a quarter of the leftover height from the top. For example, w=1000 and h=2000 give
     * Rect(250, 375, 750, 875).
     */
    private Rect calculatePreviewRect() {
        Rect previewRect =  null;
        if (null != m_textureView) {
           int w = m_textureView.getMeasuredWidth();
           int h = m_textureView.getMeasuredHeight();
           int x = (int)(w * .5);
           int y = (int)(h * .25);
           int offsetX = (int)((w - x) * .5);
           int offsetY = (int)((h - y) * .25);
           previewRect = new Rect(offsetX, offsetY, offsetX + x, offsetY + y);
        }
        return previewRect;
    }

    @Override
    public void sceneLoadComplete(String devInfoString, boolean b) {
        // The flag b is TGX's success result, and it alone decides whether sharing becomes
        // available.
        Logger.d(TAG, "SceneLoadComplete: success: " + b + " tgxInstalled: " + m_tgxInstalled + " isReady: " + isReady());
        // Clearing the creating flag lets checkDownloadsComplete build a scene again later.
        m_creatingScene = false;
        m_sceneLoadComplete = b;

        // A snapshot is taken only when the current player's character is shown, using the
        // "player.snap_shot" pose inside the preview rectangle.
        if (m_isCurrentPlayer && (Type.Character == m_type) && (m_tgxInstalled)) {
            Rect screenShotRect = calculatePreviewRect();
            if ((null != screenShotRect) && (null != m_sceneObjectRequest)) {
                Logger.d(TAG, "Preparing screenshot");
                // When the capture is accepted, the view is hidden on the UI thread.
                // onScreenShotCaptured or onScreenShotResult shows it again.
                if (TGXJavaLib.screenCaptureActorWithPose(m_fragmentName, screenShotRect, m_sceneObjectRequest.name(), "player.snap_shot", "player.setup", this)) {
                    Logger.d(TAG, "will take screenshot");

                    if (null != m_textureView) {
                        m_textureView.post(() -> {
                            if (isReady()) {
                                m_textureView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        }
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            // Makes onPrepareOptionsMenu run again, so the share item follows m_sceneLoadComplete.
            activity.invalidateOptionsMenu();
        }

        if (isAdded()) {
            if (null != m_progressBar) {
                // Posted to the UI thread, and added state is checked again inside, because this
                // callback may arrive after the fragment is detached.
                m_progressBar.post(() -> {
                    if (isAdded() && (null != m_progressBar) ) {
                        m_progressBar.setVisibility(View.GONE);

                        if ((Type.Item == m_type) && (null != m_itemType) && (m_itemType.isBodyPart())) {
                            zoomToItem();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onFullScreenWriteToDisk(String imageFilePath) {

        // The file written by TGX is shared, a successful share is logged to analytics, and the
        // file is deleted after any share attempt.
        Logger.d(TAG, "onFullScreenWriteToDisk()");
        ShareUtilities.ShareImageStatus result;
        if (imageFilePath != null) {
            Logger.d(TAG, "share screenshot, image file path = " + imageFilePath);
            File image = new File(imageFilePath);
            if (image.exists() && image.isFile()) {
                FragmentActivity context = getActivity();
                if (context != null) {
                    result = ShareUtilities.shareImage(image, context);
                    if (result == ShareUtilities.ShareImageStatus.Success) {
                        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ShareContent);
                    }
                } else {
                    result = ShareUtilities.ShareImageStatus.ErrorNoContext;
                }

                if (!image.delete()) {
                    Logger.w(TAG, "share screenshot, unable to delete image file");
                }
            } else {
                Logger.w(TAG, "share screenshot, image does not exist");
                result = ShareUtilities.ShareImageStatus.ErrorNoImage;
            }
        } else {
            Logger.w(TAG, "share screenshot, image file path is null");
            result = ShareUtilities.ShareImageStatus.ErrorNoImageUri;
        }

        Logger.d(TAG, "share screenshot error code = " + result.name());
        if (m_textureView != null) {
            m_textureView.post(() -> {
            });
        } else {
            Logger.w(TAG, "Failed to take screen shot, TextureView was null");
        }
    }

    @Override
    public void onScreenShotCaptured(String snapShotNameString) {
        // Shows the view that sceneLoadComplete hid for the capture, on the UI thread.
        Logger.d(TAG, "onScreenShotCaptured()");
        if (null != m_textureView) {
            m_textureView.post (() -> {
                if (null != m_textureView) {
                    m_textureView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onScreenShotResult(String pathToImageFile, boolean success, boolean isError) {
        Logger.d(TAG, "onScreenShotResult");
        // ProcessSnapShot is given the character id and the image file. With no activity the file
        // is deleted at once, and the view is shown again in both cases.
        File imageFile = new File(pathToImageFile);
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            ProcessSnapShot p = new ProcessSnapShot(m_characterId, imageFile, activity);
            p.start();
        } else {
            boolean deleted = imageFile.delete();
            Logger.d(TAG, "screenshot deleted? " + ((deleted) ? "true" : "false"));
        }
        if (null != m_textureView) {
            m_textureView.post (() -> {
                if (null != m_textureView) {
                    m_textureView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The zoom action depends on both the item type and the model's character class, and nothing
     * happens before a successful scene load.
     */
    public void zoomToItem() {
        if (m_sceneLoadComplete && (null != m_itemType)) {
            BnetDestinyClass characterClass = getModel().getCharacterClass();
            String actionName = m_itemType.getZoomActionName(characterClass);
            performAction(actionName);
        }
    }

    /**
     * Actions run against the scene object named by the current request, so they do nothing before
     * a collation exists.
     */
    public void performAction(String action) {
        Logger.d(TAG, "performAction: " + action);
        TGXSceneObjectRequest request = m_sceneObjectRequest;
        if (null != request && m_tgxInstalled) {
            String name = request.name();
            TGXJavaLib.performAction(m_fragmentName, action, name);
        }
    }

    public void shareScreenshot() {
        if (null != getActivity() && m_tgxInstalled) {
            TextureView textureView = m_textureView;
            if (null != textureView) {
                Date currentTime = new Date();
                // Locale.US keeps the digits ASCII, giving names such as
                // "screenshot_yyyy-MM-dd-HH-mm-ss.jpg", so names differ for captures made in
                // different seconds.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
                String formatedNow = dateFormat.format(currentTime);
                String screenShotName = "screenshot_" + formatedNow + ".jpg";
                captureScreenshot(screenShotName);
            }
        }
    }
    // =========================================================================
    // Utility Methods, Enums, etc
    // =========================================================================
    private void checkDownloadsComplete() {
        // All conditions must hold. In particular, m_creatingScene stops a second
        // createSceneObject while one is pending, and a single failed download blocks the build.
        int remainingDownloads = m_requiredDownloads.size();
        if (isAdded() && m_downloadsCollated && !m_downloadFailed && (remainingDownloads == 0) && (!m_creatingScene) && (null != m_sceneObjectRequest) && m_tgxInstalled) {
            popualteGearViewModelComplete();
        }
    }
    private TGXSceneObjectRequest   m_sceneObjectRequest;
    private String m_fragmentName;

    /**
     * Character and body-part items use "player.setup", and ships use "ship.snap". Other items,
     * items with no item type, and Type.None use "weapon.setup.snap".
     */
    private String getSetupAction() {
        switch (m_type) {
            case Character:
                return "player.setup";
            case Item:
                if ((null != m_itemType) && m_itemType.isBodyPart() ) {
                    return "player.setup";
                } else
                if (( null != m_itemType ) && m_itemType.isShip()) {
                    return "ship.snap";
                } else
                {
                    return "weapon.setup.snap";
                }
            default:
                return "weapon.setup.snap";
        }
    }

    private void popualteGearViewModelComplete() {
        Logger.d(TAG, "SUCCESS! Ready to render!" );

        if (null != m_progressBar) {
            // The bar goes back to indeterminate while TGX builds the scene, and sceneLoadComplete
            // later hides it.
            m_progressBar.setIndeterminate(true);
        }

        // The flag is set before the native call, so a completion check made during creation
        // cannot start a second scene. sceneLoadComplete clears it.
        m_creatingScene = true;
        String setupAction = getSetupAction();
        TGXJavaLib.createSceneObject(m_fragmentName, setupAction, this, m_sceneObjectRequest);
    }

    /**
     * Only item views collate here, and only with TGX installed, a definition present and the
     * model's class check passing. Character views collate from the equipment subscription
     * instead.
     */
    public void collateIfReady() {
        Logger.d(TAG, "collateIfReady" );
        GearViewFragmentModel myModel = getModel();
        boolean dependenciesTGX = m_tgxInstalled;
        Logger.d(TAG, "    TGX installed?" + m_tgxInstalled );
        if (Type.Item == m_type ) {
            Logger.d(TAG, "    Has item definition? " + ((null != m_itemDefinition) ? "true" : "false")  );
            if ((dependenciesTGX) && (null != m_itemDefinition) && (myModel.isItemClassAppropriate())) {
                // The collation state is reset before the loader starts, so stale flags from an
                // earlier request cannot trigger a scene build.
                m_downloadsCollated = false;
                m_totalDownloads = 0;

                if (null!= m_progressBar && (isAdded())) {
                    m_progressBar.setVisibility(View.VISIBLE);
                    m_progressBar.setIndeterminate(true);
                }
                startCollateLoader();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Permission results are handed to the superclass unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
