/*
 * Shows a fixed menu of labels read from a string-array resource, with an icon for each row and an
 * action when a row is tapped. One inner adapter both draws the rows and handles clicks, and it
 * picks the icon and the action by exact text match on the label. Web labels open a web view, and
 * the about label pushes an AboutFragment. No data is loaded, so refresh and reload do nothing.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.R;

public class MoreFragment extends TorrinoFragment {
   private static final String TAG = "MoreFragment";

   protected ListView listView;

   public MoreFragment() {
      super();

      pageName = "/MoreFragment";
   }

   @Override
   public String getTitle() {
      return "More";
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TorrinoLog.debug(TAG, "onCreateView");
      // With no parent container no view is built, and the list and adapter are never set up.
      if (container == null) {
         return null;
      }

      view = inflater.inflate(R.layout.more_fragment_layout, container, false);

      // The adapter and its click handler match these labels by exact text, so a label renamed in
      // the array loses both its icon and its action.
      final String[]      moreItems   = context.getResources().getStringArray(R.array.MoreFragmentItems);
      final MoreListAdapter   adapter = new MoreListAdapter(context, R.layout.more_fragment_list_item, moreItems);

      listView = (ListView) view.findViewById(R.id.more_fragment_listview);
      listView.setAdapter(adapter);
      // The adapter also handles clicks, so onItemClick reads the same label through
      // getItem(position) that getView drew.
      listView.setOnItemClickListener(adapter);

      return view;
   }

   private class MoreListAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {
      public MoreListAdapter(Context context, int resourceId, String[] moreItems) {
         super(context, resourceId, moreItems);
      }

      public View getView(int position, View convertView, ViewGroup parent) {
         View row;

         // A recycled row is reused as is; only a new row is inflated, and it is inflated without
         // a parent.
         if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) MoreFragment.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.more_fragment_list_item, null);
         }
         else {
            row = convertView;
         }

         ImageView      imageView      = (ImageView) row.findViewById(R.id.more_fragment_item_imageview);
         TextView       textView       = (TextView) row.findViewById(R.id.more_fragment_item_textview);
         final String   currentString  = getItem(position);

         textView.setText(currentString);

         // A label that matches none of these branches leaves the image view as it was.
         if ( currentString.equals("Torrino.net Website" ) ) {
            imageView.setImageResource(R.drawable.more_website);
         } else if ( currentString.equals("Privacy Policy" ) ) {
            imageView.setImageResource(R.drawable.more_privacy_policy);
         } else if ( currentString.equals("Terms of Use" ) ) {
            imageView.setImageResource(R.drawable.more_terms_of_use);
         } else if ( currentString.equals("About" ) ) {
            imageView.setImageResource(R.drawable.more_about);
         }

         return row;
      }

      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         final String currentString = getItem(position);

         // The website entry goes to launchWebView, and the policy and terms entries go to
         // launchInternalWebView with URLs from appSettings; a label with no branch does nothing
         // on click.
         if ( currentString.equals("Torrino.net Website" ) ) {
            launchWebView(appSettings.getTorrinoNetMobileUrl());
         } else if ( currentString.equals("Privacy Policy" ) ) {
            launchInternalWebView(appSettings.getPrivacyPolicyUrl());
         } else if ( currentString.equals("Terms of Use" ) ) {
            launchInternalWebView(appSettings.getTermsOfUseUrl());
         } else if ( currentString.equals("About" ) ) {
            pushFragment(new AboutFragment());
         }
      }
   }

   /**
    * The menu is static, so there is nothing to refetch.
    */
   @Override
   protected void onRefresh() {
   }

   @Override
   protected void onReload() {
   }

   /**
    * Reports content as already available, because the list needs no cached or remote data.
    */
   @Override
   protected boolean loadFromCache() {
      return true;
   }
}
