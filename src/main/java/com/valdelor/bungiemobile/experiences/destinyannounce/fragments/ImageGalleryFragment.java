package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.adapters.ImagePagerAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.listeners.ImageGalleryItemClickListener;
import com.f2prateek.dart.InjectExtra;

/**
 * Shows the images of one MediaItem in a ViewPager. Nothing is fetched, so refresh and reload
 * change nothing.
 */
public class ImageGalleryFragment extends TorrinoInjectedFragment {
    private static final String TAG = ImageGalleryFragment.class.getSimpleName();

    // Argument key for the content set
    private static final String ARG_CONTENT_SET = "ContentSet";

    // the gallery media item that we're showing
    @InjectExtra(ARG_CONTENT_SET) MediaItem m_contentSet;

    // The view pager used to show the gallery
    @InjectView(R.id.gallery_pager) ViewPager m_galleryPager;

    // Listener to tap actions on the images in the pager
   private ImageGalleryItemClickListener m_listener;


    public static ImageGalleryFragment newInstance(MediaItem contentSet) {
        ImageGalleryFragment rtn = new ImageGalleryFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT_SET, contentSet);
        rtn.setArguments(args);

        return rtn;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener is optional; activities that do not implement it leave it null, and
        // onDetach clears it again.
        if (activity instanceof ImageGalleryItemClickListener) {
            m_listener = (ImageGalleryItemClickListener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check to see if we've been sent a content set
        Bundle args = getArguments();
        // Reads the same argument the extra injector sets. A missing key leaves the injected value
        // as it was.
        if (args != null && args.containsKey(ARG_CONTENT_SET)) {
            m_contentSet = (MediaItem)args.getSerializable(ARG_CONTENT_SET);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set the page margin for the view pager and set the adapter
        m_galleryPager.setPageMargin(100);
        // The adapter gets the listener as it is now, which is null if the activity does not
        // implement it.
        m_galleryPager.setAdapter(new ImagePagerAdapter(getActivity(), m_imageRequester, m_contentSet, m_listener));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    public void onRefresh() {
        // Image gallery is showing static data
        onReload();
    }

    @Override
    protected void onReload() {
        // Do nothing for images! :)
    }
}
