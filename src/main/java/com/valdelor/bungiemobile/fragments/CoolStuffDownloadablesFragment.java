/*
 * Detail screen that shows an offer's downloadable items as a grid of thumbnails. Thumbnails come
 * either from bundled assets or from URLs, and tapping an item opens its file URL in another app.
 * The base class restores the offer and applies the cached offer list. That path calls reloadView,
 * which attaches a fresh adapter to the grid. On every resume an offer that is not yet unlocked
 * gets an unlock request, and its result also comes back through the base class's onLoadSuccess.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.OfferDownloadableItem;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;

import java.io.IOException;
import java.io.InputStream;

public class CoolStuffDownloadablesFragment extends CoolStuffDetailFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "CoolStuffDownloadablesFragment";
    
    protected GridView gridView;
    
    public CoolStuffDownloadablesFragment() {
        pageName = "/CoolStuffDownloadablesFragment";
    }
    
    /**************************************************************************
     * Fragment methods
     *************************************************************************/

    @Override
    public void onResume() {
        // super.onResume() runs first, so the base reload (cache lookup or remote load) starts
        // before the unlock request.
        super.onResume();
        // If the offer wasn't sent unlocked in the first place, attempt to unlock it!
        if(!offerItem.offerIsUnlocked) {
            remoteData.unlockOffer(this, offerItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");
        // Called only so the base class restores offerItem; its null return value is ignored.
        super.onCreateView(inflater, container, savedInstanceState);

        view =  inflater.inflate(R.layout.cool_stuff_wallpapers_fragment_layout, null);
        
        // Stays null until this point, which is why reloadView checks it.
        gridView = (GridView)view.findViewById(R.id.cool_stuff_wallpapers_fragment_gridview);

        return view;
    }

    /**************************************************************************
     * CoolStuffDetailFragment methods
     *************************************************************************/
    
    @Override
    protected void reloadView() {
        // Returns early when the view, the offer or its item list is missing; the grid then keeps
        // whatever adapter it had.
        if(gridView == null) {
            return;
        }
        if(offerItem == null) {
            return;
        }
        if(offerItem.downloadableItems == null) {
            return;
        }
        DownloadableAdapter adapter = new DownloadableAdapter(context, R.layout.cool_stuff_wallpapers_fragment_grid_item, offerItem.downloadableItems);

        gridView.setAdapter(adapter);
        // The same adapter object both supplies the cells and handles taps, so positions map to
        // the same array.
        gridView.setOnItemClickListener(adapter);
    }
    
    /**
     * Array-backed adapter over the offer's downloadable items that also opens an item when it is
     * tapped.
     */
    private class DownloadableAdapter extends ArrayAdapter<OfferDownloadableItem> implements AdapterView.OnItemClickListener {
        public DownloadableAdapter(Context context, int textViewResourceId, OfferDownloadableItem[] offers) {
            super(context, textViewResourceId, offers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled cell when the grid provides one and inflates a new one only
            // otherwise.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.cool_stuff_wallpapers_fragment_grid_item, null);
            }

            OfferDownloadableItem item = getItem(position);

            RemoteImageView downloadableImageView = (RemoteImageView) v.findViewById(R.id.wallpapers_grid_item_imageview);

            // Clears the image first so a recycled cell does not keep showing the previous item's
            // thumbnail while the new one loads.
            downloadableImageView.setImageDrawable(null);

            if(item.thumbLocal) {
                InputStream is = null;
                Bitmap bm = null;

                String assetName = "wallpaper_icons/" + item.itemThumb + "@2x.png";

                AssetManager asm = context.getResources().getAssets();

                try {
                    is = asm.open(assetName);
                    // Any failure while opening or decoding leaves bm null, so the cell is left
                    // without an image.
                    bm = BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    TorrinoLog.exception(e);
                } finally {
                    // The stream is closed in every case once it has been opened, and a failure to
                    // close is only logged.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            TorrinoLog.exception(e);
                        }
                    }
                }

                downloadableImageView.setImageBitmap(bm);
            } else {
                TorrinoLog.debug(TAG, "Remote thumbnail: " + item.itemThumb);

                // An absolute URL is used as given. Any other value is treated as a path and
                // prefixed, so "/thumbs/a.png" becomes the endpoint base URL plus "/thumbs/a.png".
                if ( item.itemThumb.startsWith("http") ) {
                    downloadableImageView.loadImage(item.itemThumb);
                } else {
                    downloadableImageView.loadImage( appSettings.getEndpointBaseUrl() + item.itemThumb);
                }
            }

            return v;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OfferDownloadableItem clickedDownloadableItem = getItem(position);
            if(clickedDownloadableItem != null) {
                try {
                    Intent intent = new Intent();
 
                    // Unlike thumbnails, the item path is always prefixed with the endpoint base
                    // URL.
                    Uri uri = Uri.parse(appSettings.getEndpointBaseUrl() + clickedDownloadableItem.itemPath);
                    intent.setData(uri);

                    intent.setAction(Intent.ACTION_VIEW);

                    // Failures such as no app being able to handle the URL are caught and only
                    // logged.
                    startActivity(intent);
                } catch (Exception e) {
                    TorrinoLog.exception(e);
                }
            }
        }
    }
}
