/*
 * Shows the text of an incoming search query in a TextView; only ACTION_SEARCH intents are
 * handled, and any other launch leaves the view as the layout defines it.
 */
package com.valdelor.bungiemobile;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class TorrinoNetSearchActivity extends Activity {

	private static final String TAG = "TorrinoNetSearchActivity";
	
	TextView textView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torrino_net_search_activity_layout);
        this.textView = (TextView)this.findViewById(R.id.search_activity_textview);
        
        // Verify the intent was a search query.
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchTorrinoNet(query);
        }
    }
    
    /**
     * Logs the query and puts it in the TextView; a null query from an intent without the extra is
     * shown as empty text.
     */
    private void searchTorrinoNet(String query) {
    	TorrinoLog.info(TAG, "Searching: " + query);
    	this.textView.setText(query);
    }
    
}
