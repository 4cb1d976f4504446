/*
 * Shows a 3D render of a character, or of one item, on a TextureView through the native TGXJavaLib
 * library. Two event handlers deliver the character summary (gender, class) and inventory, and
 * each calls collateIfReady, which runs an AssetCollationTask. Its result either starts an
 * AssetDownloadTask or, if equal to the last request, is kept as is. Downloads fill and drain a
 * set of required file names, and checkDownloadsComplete asks the library to build the scene once
 * collation is done, no download failed and the set is empty. Lifecycle callbacks hand the surface
 * to the native world and pause or resume it; touch gestures rotate and zoom its camera.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.InjectView;

import com.torrino.tgx.TGXJavaLib;
import com.torrino.tgx.Tiger3DXListener;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterInventoryEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.character.DestinyCharacterSummaryEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.misc.ProcessSnapShot;
import com.valdelor.bungiemobile.experiences.gearviewer.tasks.AssetCollationTask;
import com.valdelor.bungiemobile.experiences.gearviewer.tasks.AssetDownloadTask;
import com.valdelor.bungiemobile.experiences.legend.ItemType;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.core.services.bigfiledownload.BigFileDownloadBroadcastReceiver;
import com.valdelor.bungiemobile.utilities.OsUtils;
import com.valdelor.bungiemobile.utilities.ShareUtilities;
import com.valdelor.bungiemobile.utilities.TimeMarker;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fragment is its own listener for touch, surface, native scene, collation, download and
 * screenshot callbacks, so all of them read and write the same instance fields below.
 */
public class GearViewFragment extends TorrinoInjectedFragment implements View.OnTouchListener, TextureView.SurfaceTextureListener, Tiger3DXListener, AssetCollationTask.AssetCollationTaskHandler, AssetDownloadTask.AssetDownloadTaskHandler, TGXJavaLib.ScreenShotListener {
    private static final String TAG = GearViewFragment.class.getSimpleName();

    /**
     * Relative path under the best cache directory; get3dGeometryCacheDir joins the two and
     * onCreate passes the result to the library's install call.
     */
    public static final String GearLocalStoreBase = "downloads/Tiger3DX";

    private static final String SCENE_OBJECT_NAME = "Gear";
    /**
     * Joined with the static counter to give each instance its own native world name.
     */
    private static final String TGX_FRAGMENT_NAME_BASE = "GearView_";

    /**
     * These literal keys must match the ones the extra injector looks up, or the fields will not
     * be filled.
     */
    private static final String                                     ARG_TYPE               = "ARG_TYPE";
    private static final String                                     ARG_CHARACTER_ID       = "ARG_CHARACTER_ID";
    private static final String                                     ARG_IS_CURRENT_PLAYER  = "ARG_IS_CURRENT_PLAYER";
    private static final String                                     ARG_INPUT_ENABLED      = "ARG_INPUT_ENABLED";
    private static final String                                     ARG_ITEM               = "ARG_ITEM";
    private static final String                                     ARG_ITEM_TYPE          = "ARG_ITEM_TYPE";

    /**
     * Category, action, label and value passed to the analytics event that is sent only after a
     * screenshot is shared successfully.
     */
    @SuppressWarnings("SameParameterValue")
    private static final String                                     ANALYTICS_SHARE_CATEGORY = "app_share";
    @SuppressWarnings("SameParameterValue")
    private static final String                                     ANALYTICS_SHARE_SCREENSHOT_ACTION = "app_share_screenshot";
    @SuppressWarnings("SameParameterValue")
    private static final String                                     ANALYTICS_SHARE_SCREENSHOT_LABEL = "";
    @SuppressWarnings("SameParameterValue")
    private static final long                                       ANALYTICS_SHARE_SCREENSHOT_VALUE = 1;
    
    private String m_t3dxDir;
    /**
     * Shared by all instances and only ever incremented, so each created fragment gets a new name
     * suffix.
     */
    private static int s_guid = 0;

    /**
     * None never passes collateIfReady, so no collation starts; Character and Item choose both the
     * readiness check and the native setup action.
     */
    public static enum Type {
        None,
        Character,
        Item
    }

    /**
     * The default only lasts until injection, because the injector throws when this extra is
     * missing.
     */
    @InjectExtra(ARG_TYPE) Type m_type = Type.None;
    @Optional @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_characterId;
    /**
     * Must be non-null before an Item view can collate.
     */
    @Optional @InjectExtra(ARG_ITEM) BnetDestinyInventoryItem m_item;
    /**
     * Only newCharacterInstance sets this; it gates the snapshot capture in sceneLoadComplete.
     */
    @Optional @InjectExtra(ARG_IS_CURRENT_PLAYER) boolean m_isCurrentPlayer;
    /**
     * Defaults to false, so touches are consumed but ignored unless the argument or
     * setInputEnabled turns input on.
     */
    @Optional @InjectExtra(ARG_INPUT_ENABLED) boolean m_inputEnabled;
    /**
     * Read whenever the type is Item (setup action, zoom after load), so Item instances need it
     * set, as newGearInstance does.
     */
    @Optional @InjectExtra(ARG_ITEM_TYPE) ItemType m_itemType;

    @SuppressWarnings("NullableProblems")
    @butterknife.Optional
    @InjectView(R.id.GEARVIEW_texture_view)
    TextureView m_textureView;

    /**
     * Both views are looked up in the hosting activity, not in this fragment's layout, so either
     * may be null; every use checks for that.
     */
    ProgressBar m_progressBar;
    View m_refreshView;

    /**
     * Created only once a character id is known, either from the arguments in onCreate or through
     * setCharacterId.
     */
    private InventoryEventHandler m_inventoryEventHandler;
    private SummaryEventHandler m_summaryEventHandler;

    /**
     * Input variable.
     */
    private BnetDestinyGender m_gender;
    /**
     * Gender and inventory are both required before any collation starts; the summary and
     * inventory handlers fill them. The class is later passed to the item type to choose zoom and
     * full-screen action names.
     */
    private BnetDestinyInventory m_inventory;
    private BnetDestinyClass m_classType;
    private BnetDestinyCharacterSummary m_characterSummary;

    /**
     * The same object as the texture view; touch handling and fling frames are posted on it.
     */
    private View           m_renderView;
    /**
     * At most one collation is tracked; collateIfReady cancels and drops the previous one first.
     */
    private AssetCollationTask m_collateTask;
    /**
     * The last accepted collation result. A new result equal to it is not downloaded again, and
     * its name() identifies the actor for native actions and captures.
     */
    private TGXSceneObjectRequest m_sceneObjectRequest;

    private String         m_fragmentName;

    private GestureHandler m_gestureHandler;
    private GestureDetectorCompat m_detector;
    private ScaleGestureDetector m_scaleDetector;

    /**
     * File names still being downloaded, and the total count used as the progress maximum;
     * progress shown is total minus remaining.
     */
    private Set<String> m_requiredDownloads;
    private int m_totalDownloads;
    /**
     * Collated must be true before a scene can be built; creatingScene stays true from
     * createSceneObject until sceneLoadComplete so the scene is not requested twice.
     */
    private boolean m_downloadsCollated;
    private boolean m_creatingScene;

    /**
     * Zoom value sent with every camera update. Pinch factors move it by 1 minus the factor, e.g.
     * a factor of 1.1 takes it from 1.0 to 0.9.
     */
    private float m_currentScale = 1.0f;
    /**
     * True between onScaleBegin and onScaleEnd; while set, scrolls and flings do not rotate the
     * camera.
     */
    private boolean m_scaling;

    /**
     * A failure blocks scene creation until a reset clears it; sceneLoadComplete holds the success
     * flag from the last native load and gates zoom and full-screen actions.
     */
    private boolean m_downloadFailed;
    private boolean m_sceneLoadComplete;

    /**
     * One-shot: cleared after it is notified and in onDestroy.
     */
    private ShareScreenshotListener m_shareScreenshotListener;

    /**
     * Called once with the share status, on the UI thread, through a post on the texture view.
     */
    public interface ShareScreenshotListener {
        void onShareScreenshotComplete(ShareUtilities.ShareImageStatus shareImageErrorCode);
    }

    /**
     * Character type with no id, so onCreate creates no handlers; the id must come later through
     * setCharacterId before anything loads.
     */
    public static GearViewFragment newEmptyInstance() {
        GearViewFragment fragment = new GearViewFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, Type.Character);
        fragment.setArguments(args);

        return fragment;
    }

    public static GearViewFragment newCharacterInstance(DestinyCharacterId characterId, boolean isCurrentPlayer, boolean inputEnabled) {
        GearViewFragment fragment = new GearViewFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, Type.Character);
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_PLAYER, isCurrentPlayer);
        args.putBoolean(ARG_INPUT_ENABLED, inputEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The current-player flag is not set and stays false, so an item view never triggers the
     * snapshot capture.
     */
    public static GearViewFragment newGearInstance(DestinyCharacterId characterId, BnetDestinyInventoryItem item, ItemType itemType, boolean inputEnabled) {
        GearViewFragment fragment = new GearViewFragment();

        Bundle args = new Bundle();

        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putSerializable(ARG_TYPE, Type.Item);
        args.putSerializable(ARG_ITEM, item);
        args.putSerializable(ARG_ITEM_TYPE, itemType);
        args.putBoolean(ARG_INPUT_ENABLED, inputEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The reasons 3D viewing can be unavailable. Each carries a string resource and an error flag;
     * only Disabled_3D, a user preference, is not an error.
     */
    public enum RequirementFailure {
        Disabled_3D(R.string.GEARVIEWER_requirement_failure_disabled_3d, false),
        DeviceNotSupported(R.string.GEARVIEWER_requirement_failure_device_not_supported),
        OS_Version_Not_Supported(R.string.GEARVIEWER_requirement_failure_os_version_not_supported),
        ServiceOffline(R.string.GEARVIEWER_requirement_failure_service_offline);

        /**
         * The one-argument form marks the failure as an error.
         */
        RequirementFailure(int reasonTextResId) {
            m_reasonTextResId = reasonTextResId;
            m_isError = true;
        }

        RequirementFailure(int reasonTextResId, boolean isError) {
            m_reasonTextResId = reasonTextResId;
            m_isError = isError;
        }

        public int getReasonTextResId() { return m_reasonTextResId; }

        public boolean isError() {
            return m_isError;
        }

        private int m_reasonTextResId;
        private boolean m_isError;
    }

    /**
     * Runs every check instead of stopping at the first, so the list can hold several reasons; an
     * empty list means 3D can be shown. The preference counts as enabled when it has never been
     * set.
     */
    @NotNull
    public static List<RequirementFailure> getRequirementFailures(Context context) {
        List<RequirementFailure> requirementFailures = new ArrayList<>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean enable3d = prefs.getBoolean("Enable3DGear", true);
        if (!enable3d) {
            requirementFailures.add(RequirementFailure.Disabled_3D);
        }

        if (!TGXJavaLib.isDeviceSupportedCached(context)) {
            requirementFailures.add(RequirementFailure.DeviceNotSupported);
        }

        if (!OsUtils.hasIceCreamSandwich()) {
            requirementFailures.add(RequirementFailure.OS_Version_Not_Supported);
        }

        if (!Dependency.areDependenciesMet(GearViewFragment.class)) {
            requirementFailures.add(RequirementFailure.ServiceOffline);
        }

        return requirementFailures;
    }

    /**
     * True only when getRequirementFailures returns an empty list.
     */
    public static boolean okToShow3d(Context context) {
        List<RequirementFailure> requirementFailures = getRequirementFailures(context);
        boolean result = requirementFailures.size() == 0;
        Log.d(TAG, "Is okay to show 3D " + (result ? "yes" : "no"));
        return result;
    }

    /**
     * Post-increment: the first call returns GearView_0 and the next GearView_1.
     */
    private String getFragmentName() {
        return TGX_FRAGMENT_NAME_BASE + s_guid++;
    }

    /**
     * The library is installed before the named world is created, and the required-download set is
     * created here, so the reset methods and download callbacks need onCreate to have run.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
       
        // Init the library
        m_t3dxDir = get3dGeometryCacheDir(activity).getAbsolutePath();
        TGXJavaLib.install(activity.getApplicationContext(), activity.getResources().getStringArray(R.array.tgx_files), activity.getAssets(), m_t3dxDir);

        // Required downloads
        m_requiredDownloads = new HashSet<>();

        // Create our fragment/world
        m_fragmentName = getFragmentName();
        // Paired with destroyFragmentNamed in onDestroy; every later native call uses this name.
        TGXJavaLib.createFragmentNamed(m_fragmentName);

        // Gesture handler for 3d stuff
        m_gestureHandler = new GestureHandler();
        // One handler serves both detectors, so the scaling flag it sets is seen by the scroll and
        // fling callbacks.
        m_detector = new GestureDetectorCompat(activity, m_gestureHandler);
        m_scaleDetector = new ScaleGestureDetector(activity, m_gestureHandler);
        // Quick scale (double-tap then drag) needs KitKat APIs, which is why the method carries
        // the TargetApi annotation.
        if (OsUtils.hasKitKat()) {
            m_scaleDetector.setQuickScaleEnabled(true);
        }

        // Without an id in the arguments, handlers wait for setCharacterId.
        if (m_characterId != null) {
            m_inventoryEventHandler = new InventoryEventHandler(m_characterId);
            m_summaryEventHandler = new SummaryEventHandler(m_characterId);
        }
    }
    
    /**
     * Returns the best cache directory with downloads/Tiger3DX appended; the directory is not
     * created here.
     */
    public static File get3dGeometryCacheDir(Context context)
    {
        File dir = Utilities.getBestCacheDir(context);
        return new File(dir.getAbsolutePath(), GearLocalStoreBase);
    }
    
    
    /**
     * The instanceof check leaves the progress field null when the activity lacks that id or it is
     * not a ProgressBar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Activity activity = getActivity();
        View temp = activity.findViewById(R.id.GEARVIEW_progress);
        if (temp instanceof ProgressBar) {
            m_progressBar = (ProgressBar) temp;
        }

        m_refreshView = activity.findViewById(R.id.GEARVIEW_refresh_view);

        return view;
    }

    /**
     * The transparent texture lets the layout behind it show through the render; progress and
     * refresh views start hidden until collation begins or a failure shows them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_textureView.setSurfaceTextureListener(this);

        // Make sure it has ALPHA (not available for the SurfaceView)
        m_textureView.setOpaque(false);

        // Render on the texture view
        m_renderView = m_textureView;

        // Set the touch listener so we can handle the touching of the character
        m_renderView.setOnTouchListener(this);

        if (m_progressBar != null) {
            m_progressBar.setVisibility(View.GONE);
            m_progressBar.setIndeterminate(true);
        }

        if (m_refreshView != null) {
            m_refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears collation and download state so the previous character's files do not count, and
     * pauses the old handlers before replacing them. The new ones resume here only if the fragment
     * is already resumed; otherwise onResume resumes them.
     */
    public void setCharacterId(DestinyCharacterId characterId) {
        resetDataFetchState();
        m_characterId = characterId;
        if (m_inventoryEventHandler != null) {
            m_inventoryEventHandler.pause();
        }
        if (m_summaryEventHandler != null) {
            m_summaryEventHandler.pause();
        }
        m_inventoryEventHandler = new InventoryEventHandler(m_characterId);
        m_summaryEventHandler = new SummaryEventHandler(m_characterId);

        if (isResumed()) {
            m_inventoryEventHandler.resume();
            m_summaryEventHandler.resume();
        }
    }

    /**
     * Also clears the collated flag, so a scene cannot be built until a new collation succeeds.
     */
    private void resetDataFetchState() {
        m_downloadsCollated = false;
        resetDownloadState();
    }

    /**
     * Hides the refresh view because a failure no longer applies once the counters are cleared.
     */
    private void resetDownloadState() {
        m_totalDownloads = 0;
        m_requiredDownloads.clear();
        m_downloadFailed = false;

        if (m_refreshView != null) {
            m_refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * onPause cleared the native surface handle, so a texture that still exists is handed back
     * here before the native world resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        SurfaceTexture surfaceTexture = m_textureView.getSurfaceTexture();
        if (surfaceTexture != null) {
            TGXJavaLib.setSurfaceHandle(m_fragmentName, new Surface(surfaceTexture));
        }

        // Invoked every time the activity returns to foreground
        // Tell the local library to resume
        TGXJavaLib.nativeOnResume(m_fragmentName);

        Log.d(TAG, "onResume");

        if (m_inventoryEventHandler != null) {
            m_inventoryEventHandler.resume();
        }
        if (m_summaryEventHandler != null) {
            m_summaryEventHandler.resume();
        }
    }

    /**
     * The native world is paused before its surface handle is cleared, and handlers stop
     * delivering data while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Tell the local library to suspend
        TGXJavaLib.nativeOnPause(m_fragmentName);
        TGXJavaLib.clearSurfaceHandle(m_fragmentName);

        Log.d(TAG, "onPause");

        if (m_inventoryEventHandler != null) {
            m_inventoryEventHandler.pause();
        }
        if (m_summaryEventHandler != null) {
            m_summaryEventHandler.pause();
        }
    }

    /**
     * Dropping the listener keeps a share result posted later from reaching it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TGXJavaLib.destroyFragmentNamed(m_fragmentName);
        m_shareScreenshotListener = null;
    }

    /**
     * Progress stays indeterminate until allAssetsDownloading knows the total.
     */
    @Override
    // Collation started
    public void assetCollationStarted()
    {
        m_downloadsCollated = false;
        m_totalDownloads = 0;

        if (m_progressBar != null  && isAdded()) {
            m_progressBar.setVisibility(View.VISIBLE);
            m_progressBar.setIndeterminate(true);
        }
    }

    /**
     * On success the request is either equal to the current one, in which case nothing is
     * downloaded and progress is hidden, or it replaces it and a download task starts with fresh
     * counters. Any failure, no activity, detached fragment or null request marks the fetch failed
     * and shows the refresh view.
     */
    @Override
    // Collation failed/success
    public void assetCollationFinished(boolean success, TGXSceneObjectRequest request) {
        // Cleared first so collateIfReady does not try to cancel a finished task.
        m_collateTask = null;
        Log.d(TAG, "assetCollationFinished ");

        Activity activity = getActivity();
        if (success && activity != null && isAdded() && request != null)
        {
            m_downloadsCollated = true;
            // Check if the request has changed
            if (request.equals(m_sceneObjectRequest))
            {
                if (m_progressBar != null) {
                    m_progressBar.setVisibility(View.GONE);
                }
            }
            else
            {
                m_sceneObjectRequest = request;
                resetDownloadState();

                // Start the asset downloading task (which in turn will kick off the receivers)
                AssetDownloadTask downloadTask = new AssetDownloadTask(activity, GearViewFragment.this, m_sceneObjectRequest);
                downloadTask.execute();
            }
        }
        else
        {
            if (m_progressBar != null) {
                m_progressBar.setVisibility(View.GONE);
            }

            m_downloadsCollated = false;
            m_totalDownloads = 0;
            m_downloadFailed = true;

            if (m_refreshView != null) {
                m_refreshView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    // Method to create a GearDownloadReceiver
    public GearDownloadReceiver createGearDownloadReceiver()
    {
        // Each receiver is an inner instance, so its callbacks update this fragment's download set
        // and progress.
        return new GearDownloadReceiver();
    }

    @Override
    // Add a single download to the required set
    public void addDownload(String file)
    {
        // A set, so a name added twice needs only one success to leave it; the total is counted
        // separately.
        m_requiredDownloads.add(file);
    }

    @Override
    // Add a mass of downloads to the total
    public void addToDownloadTotal(int numDownloads)
    {
        m_totalDownloads += numDownloads;
    }

    /**
     * Checking here covers a required set that is already empty, because otherwise only a download
     * success triggers the check.
     */
    @Override
    // All assets are downloading so we can set the total on the progress bar
    public void allAssetsDownloading() {
        if (isAdded() && m_progressBar != null) {
            m_progressBar.setIndeterminate(false);
            m_progressBar.setMax(m_totalDownloads);
        }
        checkDownloadsComplete();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.gear_viewer_fragment;
    }

    @Override
    protected void onReload() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both the scale and gesture detectors are fed here. Returning true consumes the touch even
        // when input is disabled.
        if (m_inputEnabled) {
            // The scale detector sees each event first, so the scaling flag is already set when
            // the gesture detector's scroll and fling callbacks read it.
            m_scaleDetector.onTouchEvent(event);
            m_detector.onTouchEvent(event);
        }
        return true;
    }

    // ********************* SURFACE TEXTURE LISTENER ********************* //

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("TGX", "Java set surface");
        // The surface we are rendering on
        Surface glSurface = new Surface(surface);
        // Set our surface handle
        TGXJavaLib.setSurfaceHandle(m_fragmentName, glSurface);
    }

    /**
     * The native side gets a new Surface wrapping the same texture; the new size is not passed on.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("TGX", "Java set surface on size changed");
        TGXJavaLib.setSurfaceHandle(m_fragmentName, new Surface(surface));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture itself once the native handle is
        // cleared.
        Log.d("TGX", "Java set surface destroyed");
        TGXJavaLib.clearSurfaceHandle(m_fragmentName);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ********************* END SURFACE TEXTURE LISTENER ********************* //

    public boolean hasDownloadFailed(){
        return m_downloadFailed;
    }

    /**
     * After a download failure the stored request is dropped, so the next collation result is not
     * treated as unchanged and its files are downloaded again. Refreshing the handlers re-delivers
     * data, which calls collateIfReady.
     */
    public void retry()
    {
        if (m_downloadFailed) {
            m_sceneObjectRequest = null;
        }
        resetDataFetchState();
        resetDownloadState();
        if (m_inventoryEventHandler != null) {
            m_inventoryEventHandler.refresh();
        }
        if (m_summaryEventHandler != null) {
            m_summaryEventHandler.refresh();
        }
    }

    /**
     * Half the view's width, centered horizontally, and a quarter of its height, placed a quarter
     * of the way down the free space. For 1080x1920: width 540 at x 270, height 480 at y 360,
     * giving (270, 360, 810, 840). Null when there is no texture view.
     */
    private Rect calculatePreviewRect() {
        Rect rect = null;

        if (m_textureView != null) {
            int width = m_textureView.getMeasuredWidth();
            int height = m_textureView.getMeasuredHeight();

            int previewWidth = (int)((double)width * 0.5);
            int previewX = (int)((double)(width - previewWidth) * 0.5);
            int previewHeight = (int)((double)height * 0.25);
            int previewY = (int)((double)(height - previewHeight) * 0.25);
            rect = new Rect(previewX, previewY, previewX + previewWidth, previewY + previewHeight);
        }

        return rect;
    }

    public boolean isSceneLoaded(){
        return m_sceneLoadComplete;
    }

    /**
     * Runs whether or not the load succeeded; creatingScene is cleared so a later check can build
     * again. For the current player's character view, the texture is hidden and a posed capture is
     * requested; onScreenShotCaptured shows it again.
     */
    @Override
    public void sceneLoadComplete(String actorName, boolean success){

        Log.d(TAG, "Scene load complete");
        m_creatingScene = false;

        // Set before the posted zoom below runs, because zoomToItem does nothing until this flag
        // is true.
        m_sceneLoadComplete = success;

        if(m_isCurrentPlayer && m_type == Type.Character){
            Rect rect = calculatePreviewRect();
            if (rect != null) {
                final View tv = m_textureView;
                tv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isReady()) {
                            tv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                TGXJavaLib.screenCaptureActorWithPose(m_fragmentName, rect, m_sceneObjectRequest.name(), "player.snap_shot", "player.setup", this);
            }
        }

        if (isAdded() && m_progressBar != null)
        {
            // Posting to the view runs the visibility change and zoom on the UI thread; the attach
            // and null checks are repeated because the fragment may detach before the post runs.
            m_progressBar.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isAdded() && m_progressBar != null)
                    {
                        m_progressBar.setVisibility(View.GONE);
                        if (m_type == Type.Item && m_itemType.isBodyPart()) {
                            // Move the camera to a nice base view
                            zoomToItem();
                        }
                    }
                }
            });
        }
    }

    /**
     * The status is chosen in order: null path gives ErrorNoImageUri, a missing file gives
     * ErrorNoImage, no activity gives ErrorNoContext, otherwise the share result. The image is
     * deleted whenever it existed, and analytics are sent only on Success.
     */
    @Override
    public void onFullScreenWriteToDisk(String path) {
        ShareUtilities.ShareImageStatus shareImageErrorCode;
        if (path != null) {
            Log.d(TAG, "share screenshot, image file path = " + path);
            File imageFile = new File(path);
            if (imageFile.exists() && imageFile.isFile()) {
                Context context = getActivity();
                if (context != null) {
                    shareImageErrorCode = ShareUtilities.shareImage(imageFile, context);
                    if (shareImageErrorCode == ShareUtilities.ShareImageStatus.Success) {
                        BnetApp.analytics().trackEvent(TAG, ANALYTICS_SHARE_CATEGORY, ANALYTICS_SHARE_SCREENSHOT_ACTION, ANALYTICS_SHARE_SCREENSHOT_LABEL, ANALYTICS_SHARE_SCREENSHOT_VALUE);
                    }
                }
                else {
                    shareImageErrorCode = ShareUtilities.ShareImageStatus.ErrorNoContext;
                }

                boolean delete = imageFile.delete();
                if (!delete) {
                    Log.w(TAG, "share screenshot, unable to delete image file");
                }
            }
            else {
                Log.w(TAG, "share screenshot, image does not exist");
                shareImageErrorCode = ShareUtilities.ShareImageStatus.ErrorNoImage;
            }
        }
        else {
            Log.w(TAG, "share screenshot, image file path is null");
            shareImageErrorCode = ShareUtilities.ShareImageStatus.ErrorNoImageUri;
        }

        Log.d(TAG, "share screenshot error code = " + shareImageErrorCode.name());
        final ShareUtilities.ShareImageStatus code = shareImageErrorCode;
        // Delivered on the UI thread, and the listener is cleared so one request gets one
        // callback.
        m_textureView.post(new Runnable() {
            @Override
            public void run() {
                if (m_shareScreenshotListener != null) {
                    m_shareScreenshotListener.onShareScreenshotComplete(code);
                    m_shareScreenshotListener = null;
                }
            }
        });
    }

    /**
     * Undoes the hiding done in sceneLoadComplete once the native capture is taken.
     */
    @Override
    public void onScreenShotCaptured(String actorName) {
        if (m_textureView != null) {
            m_textureView.post(new Runnable() {
                @Override
                public void run() {
                    if (m_textureView != null) {
                        m_textureView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    // Image capture callback
    public void onScreenShotResult(String imagePath, boolean full_render, boolean opaque) {

        Log.d(TAG, "onScreenShotResult");

        File file = new File(imagePath);
        Activity activity = getActivity();

        if(activity != null){
            ProcessSnapShot task = new ProcessSnapShot(m_characterId.toCoreCharacterId(), file, activity);
            task.start();
        }
        else {
            file.delete();
        }
    }

    /**
     * Does nothing until a scene has loaded; the action name comes from the item type and the
     * character's class.
     */
    public void moveItemToFullScreen() {
        if (m_sceneLoadComplete) {
            String fullScreenAction = m_itemType.getFullScreenActionName(m_classType);
            performAction(fullScreenAction);
        }
    }

    public void zoomToItem() {
        if (m_sceneLoadComplete) {
            String zoomActionName = m_itemType.getZoomActionName(m_classType);
            performAction(zoomActionName);
        }
    }

    /**
     * Ignored until a request has been accepted, because its name identifies the actor to act on.
     */
    public void performAction(String actionName) {
        Log.d(TAG, "performAction: " + actionName);
        if (m_sceneObjectRequest != null) {
            TGXJavaLib.performAction(m_fragmentName, actionName, m_sceneObjectRequest.name());
        }
    }

    /**
     * The listener is stored first and is only called back from onFullScreenWriteToDisk, so with
     * no activity or cache directory no capture starts and no callback follows. The file is
     * <prefix>_<yyyy-MM-dd-HH-mm-ss>.png in the best cache directory, and the capture covers the
     * whole measured view.
     */
    public void shareScreenshot(@NotNull String prefix, @Nullable ShareScreenshotListener shareScreenshotListener) {
        m_shareScreenshotListener = shareScreenshotListener;

        Context context = getActivity();
        if (context != null) {
            File imageCacheDir = Utilities.getBestCacheDir(context);
            if (imageCacheDir != null) {
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String dateString = simpleDateFormat.format(date);
                String imageName = prefix + "_" + dateString + ".png";
                File imageFile = new File(imageCacheDir, imageName);
                String imagePath = imageFile.getAbsolutePath();
                int viewWidth = m_textureView.getMeasuredWidth();
                int viewHeight = m_textureView.getMeasuredHeight();
                Rect screenShotRect = new Rect(0, 0, viewWidth, viewHeight);
                TGXJavaLib.captureFullScreenToPath(m_fragmentName, screenShotRect, imagePath, this);
            }
        }
    }


    public void setInputEnabled(boolean enabled){
        m_inputEnabled = enabled;
    }

    /**
     * Call this method when the download has finished.
     */
    private void checkDownloadsComplete()
    {
        // We can begin if we have downloaded all files and collated
        if ( isAdded() && m_downloadsCollated && !m_downloadFailed && m_requiredDownloads.size() == 0 && m_progressBar != null && !m_creatingScene && m_sceneObjectRequest != null)
        {
            Log.d(TAG, "SUCCESS! Ready to render!");

            // The flag is set before the native call so a success callback that arrives during
            // creation cannot request the scene again. All of collated, no failure, empty set, a
            // progress bar, no build in progress and a request must hold, so with no progress bar
            // no scene is built.
            m_progressBar.setIndeterminate(true);
            m_creatingScene = true;
            TGXJavaLib.createSceneObject(m_fragmentName, getSetupAction(), this, m_sceneObjectRequest);
        }
    }

    /**
     * Character and body-part items use the player setup, ships the ship action, and every other
     * case, None included, the weapon action; e.g. an Item whose type is a ship gives "ship.snap".
     */
    private String getSetupAction() {
        String setupAction;
        switch (m_type) {
            case Character:
                setupAction = "player.setup";
                break;
            case Item:
                if (m_itemType.isBodyPart()) {
                    setupAction = "player.setup";
                }
                else if (m_itemType.isShip()) {
                    setupAction = "ship.snap";
                }
                else {
                    setupAction = "weapon.setup.snap";
                }
                break;
            default:
                setupAction = "weapon.setup.snap";
                break;
        }
        return setupAction;
    }

    /**
     * Character needs inventory and gender; Item also needs the item. Any running collation is
     * cancelled even when not ready, so only the newest inputs can produce a result.
     */
    public void collateIfReady() {
        Log.d(TAG, "collateIfReady");

        boolean isReadyToCollate = false;
        switch (m_type) {
            case None:
                break;

            case Character:
                if (m_inventory != null && m_gender != null) {
                    Log.d(TAG, "Character READY");
                    isReadyToCollate = true;
                }
                else {
                    Log.d(TAG, "Type CHARACTER not ready");
                }
                break;

            case Item: {
                if (m_inventory != null && m_gender != null && m_item != null) {
                    Log.d(TAG, "Item READY");
                    isReadyToCollate = true;
                }
                else {
                    Log.d(TAG, "Type ITEM not ready m_inventory " + (m_inventory == null ? "NULL" : "ok") + " m_gender " + (m_gender == null ? "NULL" : "ok") + " m_item " + (m_item == null ? "NULL" : "ok"));
                }
            }
            break;
        }

        if (m_collateTask != null) {
            m_collateTask.cancel(true);
            m_collateTask = null;
        }

        if (isReadyToCollate) {
            Log.d(TAG, "Collating...");
            m_collateTask = new AssetCollationTask(this, getSceneObjectName(), m_type, m_itemType, m_item, m_gender, m_inventory);
            m_collateTask.execute();
        }
    }

    /**
     * The parentheses add 46 to the item hash before concatenation, so a hash of 100 appends "146"
     * after the character id; without an item the name ends at the id.
     */
    private String getSceneObjectName() {
        String sceneObjectName;
        if (m_item != null) {
            sceneObjectName = SCENE_OBJECT_NAME + "." + m_characterId + (m_item.itemHash + 46);
        }
        else {
            sceneObjectName = SCENE_OBJECT_NAME + "." + m_characterId;
        }
        return sceneObjectName;
    }
    
    public class SummaryEventHandler extends DestinyCharacterSummaryEventHandler
    {
        public SummaryEventHandler(DestinyCharacterId destinyCharacterId) {
            super(destinyCharacterId);
        }

        /**
         * Without a summary, gender falls back to Male and the class keeps its old value;
         * collateIfReady runs in both cases.
         */
        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            Log.d(TAG, "Summary: handleStateSuccess: " + state);

            BnetDestinyCharacterSummary characterSummary = destinyCharacterEvent.getData();
            if (characterSummary != null && characterSummary.characterBase != null) {
                m_characterSummary = characterSummary;
                BnetDestinyCharacterBase characterBase = characterSummary.characterBase;
                m_gender = characterBase.genderType;
                m_classType = characterBase.classType;
            }
            else {
                // Fall back to a default gender so collation can still proceed
                m_gender = BnetDestinyGender.Male;
                if (m_progressBar != null) {
                    m_progressBar.setVisibility(View.GONE);
                }
                Log.w(TAG, "No character summary available");
            }

            collateIfReady();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
        }

        /**
         * Sets defaults but does not call collateIfReady, so collation waits for another trigger
         * such as the inventory arriving.
         */
        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent destinyCharacterEvent) {
            m_gender = BnetDestinyGender.Male;
            m_classType = null;
        }
    }

    private class InventoryEventHandler extends DestinyCharacterInventoryEventHandler
    {
        public InventoryEventHandler(DestinyCharacterId destinyCharacterId) {
            super(destinyCharacterId);
        }

        /**
         * A null inventory in the event keeps the previous one. The two references differ after
         * the assignment only when the event carried null while an earlier inventory is held, and
         * only then is fetch state reset; collateIfReady runs either way.
         */
        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            Log.d(TAG, "Inventory: handleStateSuccess: " + state);

            BnetDestinyInventory inventory = destinyCharacterEvent.getData();
            int inventoryHash = inventory != null ? inventory.hashCode() : 0;
            Log.d(TAG, "Inventory hash: " + inventoryHash);

            if (inventory != null) {
                m_inventory = inventory;
            }
            else {
                Log.d(TAG, "Inventory from event was NULL");
            }

            if (m_inventory != inventory) {
                Log.d(TAG, "different inventories!");
                resetDataFetchState();
            }

            collateIfReady();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
        }

        /**
         * The toast is skipped when the fragment is detached.
         */
        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent destinyCharacterEvent) {
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.GEARVIEWER_toast_character_load_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class GearDownloadReceiver extends BigFileDownloadBroadcastReceiver
    {
        @Override
        public void onBigFileDownloadStarted(String fileName) {
        }

        /**
         * Locks on the fragment, like the failure callback, so set changes and flag checks do not
         * interleave. The name is always removed, but progress and the completion check run only
         * once collation is done; e.g. total 10 with 3 left shows 7.
         */
        @Override
        public void onBigFileDownloadSuccess(String fileName, File targetFile) {
            synchronized (GearViewFragment.this) {
                m_requiredDownloads.remove(fileName);

                if ( isAdded() && m_downloadsCollated && m_progressBar != null)
                {
                    // Only set the progress if we are not indeterminate
                    if (!m_progressBar.isIndeterminate())
                    {
                        m_progressBar.setProgress(m_totalDownloads - m_requiredDownloads.size());
                    }

                    // Check to see if we are done
                    checkDownloadsComplete();
                }
            }
        }

        /**
         * Only the first failure of an attempt can toast, and only when a network is connected and
         * either it is Wi-Fi or the Wi-Fi-only preference is off. Every failure marks the attempt
         * failed, which blocks scene creation until a reset, shows the refresh view and hides
         * progress.
         */
        @Override
        public synchronized void onBigFileDownloadFailure(String fileName) {

            synchronized (GearViewFragment.this) {
                if (!m_downloadFailed) {
                    Context context = getActivity();
                    if (context != null) {
                        boolean download3dGearOnlyOnWiFi = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Download3DGearOnlyOnWifi", false);
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean toast = false;

                        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                        if (netInfo != null && netInfo.isConnected()) {
                            boolean isWiFi = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
                            if (isWiFi || !download3dGearOnlyOnWiFi) {
                                toast = true;
                            }
                        }

                        if (toast) {
                            Toast.makeText(context, R.string.GEARVIEWER_toast_assets_load_failed, Toast.LENGTH_SHORT).show();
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

                Log.d(TAG, "Failed to download:" + fileName);
            }
        }
    }

    /**
     * Horizontal drag rotates the camera, pinch changes the zoom, and a fling keeps rotating with
     * decay; any new touch or scale stops a running fling.
     */
    private class GestureHandler implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Converts pixels to radians: a 100-pixel scroll gives deg2rad(100) ≈ 1.745, times 0.25 ≈
         * 0.436.
         */
        private static final float SPEED_SCALE = 0.25f;
        private FlingRunnable m_fling;

        @Override
        public boolean onDown(MotionEvent event) {
            clearFling();
            return !m_scaling;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the horizontal distance is used. It is negated because the detector reports it
            // as previous minus current position, while a fling's velocity already points the way
            // the finger moved.
            clearFling();
            if (!m_scaling) {
                float xRot = deg2rad(distanceX) * SPEED_SCALE;
                TGXJavaLib.setCameraForScene(m_fragmentName, 0, xRot * -1f, m_currentScale);
                return true;
            }
            else {
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
            if (!m_scaling) {
                clearFling();
                m_fling = new FlingRunnable(velocityX);
                m_renderView.post(m_fling);
                return true;
            }
            else {
                return false;
            }
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            clearFling();
            // No clamp: a factor of 1.25 lowers the zoom by 0.25 and 0.8 raises it by 0.2.
            m_currentScale += (1f -detector.getScaleFactor());

            TGXJavaLib.setCameraForScene(m_fragmentName, 0, 0, m_currentScale);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            clearFling();
            m_scaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            clearFling();
            m_scaling = false;
        }

        /**
         * Stopping only blocks the next repost; a frame already queued still runs once.
         */
        public void clearFling() {
            if (m_fling != null) {
                m_fling.stop();
                m_fling = null;
            }
        }

        /**
         * Each frame rotates by velocity times elapsed time, then multiplies velocity by 0.8
         * whatever the elapsed time, so after 10 frames it is about 0.107 of the start. Frames
         * repeat every 5 ms while the step exceeds 0.001 radians.
         */
        private class FlingRunnable implements Runnable {

            public static final long DELAY = 5;

            private static final float CUTOFF = 0.001f;
            private static final float FRICTION = 0.8f;

            private TimeMarker m_timer = new TimeMarker();

            private float m_currentVelocity;
            private boolean m_running;

            public FlingRunnable(float startingVelocity) {
                m_timer.markTime();
                m_currentVelocity = startingVelocity;
                m_running = true;
            }

            public void stop() {
                m_running = false;
            }

            @Override
            public void run() {
                double deltaTime = m_timer.elapsedTime();
                m_timer.markTime();

                double deltaDistance = m_currentVelocity * deltaTime;
                float xRot = deg2rad((float)deltaDistance) * SPEED_SCALE;

                m_currentVelocity *= FRICTION;

                // The repost is decided before the camera update, so the final small step is still
                // applied.
                if (Math.abs(xRot) > CUTOFF && m_running && m_renderView != null) {
                    m_renderView.postDelayed(this, DELAY);
                }

                TGXJavaLib.setCameraForScene(m_fragmentName, 0, xRot, m_currentScale);
            }
        }

        /**
         * Same start as onFling, without the scaling check.
         */
        public void fling(float velocityX) {
            clearFling();
            m_fling = new FlingRunnable(velocityX);
            m_renderView.post(m_fling);
        }

        /**
         * Degrees to radians, e.g. 180 becomes π.
         */
        private float deg2rad(float deg) {
            return (float)(deg * Math.PI / 180.0);
        }
    }
}
