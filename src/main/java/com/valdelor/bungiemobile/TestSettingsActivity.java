/*
 * A preference screen built from R.xml.test_settings, with an options menu that can clear the
 * AppCache or throw an exception on demand.
 */
package com.valdelor.bungiemobile;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

public class TestSettingsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.test_settings);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.test_settings_menu, menu);

        return true;
    }
	
	protected void clearCache() {
		AppCache.getInstance().clearCache();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass gets the item first; only items it leaves unhandled reach the switch, and
		// unknown IDs return false.
		boolean didHandleSelection = super.onOptionsItemSelected(item);
		
		if (!didHandleSelection) {
	        switch (item.getItemId()) {
	        case R.id.test_settings_clear_cache_menu_item:
	        	clearCache();
	        	didHandleSelection = true;
	        	break;
	        case R.id.test_settings_crash_now_menu_item:
	        	String nullString = null;
	        	// Calling length on null throws a NullPointerException here, so the lines after it
	        	// are never reached.
	        	nullString.length();
	        	didHandleSelection = true;
	        	break;
	        }
		}
        
        return didHandleSelection;
	}
}
