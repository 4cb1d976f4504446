/*
 * Turns a scene object request into file downloads on a background thread. doInBackground reads
 * the Wi-Fi-only preference, gathers the gear, geometry and texture ids of every asset request
 * into three sets, and starts one download for each distinct id. The total count is published as
 * progress, so the handler's addToDownloadTotal runs on the main thread. After all downloads have
 * been started, onPostExecute calls allAssetsDownloading. The handler is told each URL through
 * addDownload and supplies a receiver for each download.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.torrino.tgx.data.TGXAssetRequest;
import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewFragment;
import com.valdelor.core.services.bigfiledownload.BigFileDownloadBroadcastReceiver;
import com.valdelor.core.services.bigfiledownload.BigFileDownloadService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssetDownloadTask extends AsyncTask<Void, Integer, Void> {
    private static final String TAG = "AssetDownloadTask";

    /**
     * Callbacks from the task: addDownload and createGearDownloadReceiver run on the background
     * thread, while addToDownloadTotal and allAssetsDownloading run on the main thread through
     * AsyncTask.
     */
    public interface AssetDownloadTaskHandler {
        void addDownload(String uri);
        void addToDownloadTotal(int toAdd);
        void allAssetsDownloading();

        BigFileDownloadBroadcastReceiver createGearDownloadReceiver();
    }
    private final Context m_context;
    private final AssetDownloadTaskHandler m_handler;
    private final TGXSceneObjectRequest m_sceneObjectRequest;

    /**
     * Resolved once in the constructor and reused for every download of the matching kind.
     */
    private final String m_notificationTexture;
    private final String m_notificationGeometry;
    private final String m_notificationGear;

    public AssetDownloadTask(Context context, AssetDownloadTaskHandler handler, TGXSceneObjectRequest sceneObjectRequest) {
        m_context = context;
        m_handler = handler;
        m_sceneObjectRequest = sceneObjectRequest;

        m_notificationGear = context.getString(R.string.GEARVIEWER_notification_gear);
        m_notificationGeometry = context.getString(R.string.GEARVIEWER_notification_geometry);
        m_notificationTexture = context.getString(R.string.GEARVIEWER_notification_texture);
    }

    @Override
    protected Void doInBackground(Void... params) {
        final boolean onlyOnWifi = downloadOnWifiOnly();

        downloadAssetsForRequests(m_sceneObjectRequest.items(), onlyOnWifi);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        m_handler.allAssetsDownloading();
    }

    private void downloadAssetsForRequests(List<TGXAssetRequest> requests, boolean onlyOnWifi) {
        // Sets drop duplicates, so an id shared by several requests is downloaded only once.
        // Shader gear joins the gear set and shader textures join the texture set, so a gear id
        // listed in both gear and shader_gear also counts once.
        final Set<String> gearToDownload = new HashSet<>();
        final Set<String> geometryToDownload = new HashSet<>();
        final Set<String> textureToDownload = new HashSet<>();

        for (TGXAssetRequest request : requests) {
            gearToDownload.addAll(request.gear());
            geometryToDownload.addAll(request.geometry());
            textureToDownload.addAll(request.textures());

            gearToDownload.addAll(request.shader_gear());
            textureToDownload.addAll(request.shader_textures());
        }

        // For example, 2 distinct gear ids, 3 geometry ids and 4 texture ids give 9, published as
        // a single total before any download starts.
        final int downloadCount = gearToDownload.size() + geometryToDownload.size() + textureToDownload.size();
        publishProgress(downloadCount);
        Logger.d(TAG, "download item count: " + downloadCount);

        for (String gearId : gearToDownload) {
            // Gear URLs leave out the mobile platform segment: path /gear with id X gives
            // /common/destiny2_content/geometry/gear/X.
            final String url = constructUrl("/gear", gearId, false);
            // The URL is reported to the handler before its download is requested.
            m_handler.addDownload(url);

            // Each download gets its own receiver call to the handler, its own target folder and
            // notification text, and the shared Wi-Fi flag.
            BigFileDownloadService.getBigFile(url,
                    "downloads/Tiger3DX/gear", m_handler.createGearDownloadReceiver(), m_notificationGear, onlyOnWifi, null, m_context);
        }

        for (String geometryId : geometryToDownload) {
            final String url = constructUrl("/geometry", geometryId);
            m_handler.addDownload(url);

            BigFileDownloadService.getBigFile(url,
                    "downloads/Tiger3DX/geometry", m_handler.createGearDownloadReceiver(), m_notificationGeometry, onlyOnWifi, null, m_context);
        }

        for (String textureId : textureToDownload) {
            final String url = constructUrl("/textures", textureId);
            m_handler.addDownload(url);

            BigFileDownloadService.getBigFile(url,
                    "downloads/Tiger3DX/textures", m_handler.createGearDownloadReceiver(), m_notificationTexture, onlyOnWifi, null, m_context);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is read, because doInBackground publishes exactly one count.
        m_handler.addToDownloadTotal(values[0]);
    }

    private boolean downloadOnWifiOnly() {
        // Reads the key from the default shared preferences; if the key is absent, the result is
        // false.
        return PreferenceManager.getDefaultSharedPreferences(m_context).getBoolean("Download3DGearOnlyOnWifi", false);
    }

    private String constructUrl(String path, String id) {
        return constructUrl(path, id, true);
    }

    private String constructUrl(String path, String id, boolean mobile) {
        // For example, path /textures, id abc and mobile true yield
        // /common/destiny2_content/geometry/platform/mobile/textures/abc; the id is appended
        // unchanged.
        return "/common/destiny2_content/geometry" + (mobile ? "/platform/mobile" : "") + path + '/' + id;
    }
}
