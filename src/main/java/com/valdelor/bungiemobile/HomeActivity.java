/*
 * Runs the main screen: one container always holding the current fragment under a single tag, plus
 * an action bar fragment that listens for back stack changes. onCreate sets up the shared cache,
 * settings, user data and logging before anything else, then adds a profile fragment only when
 * none survived a recreation. Navigation goes through pushFragment, popFragment and
 * popAllFragments on the support back stack. A VIEW intent, whether it launched the activity or
 * arrived through onNewIntent, is acted on in onResume, where it can open the messages or friends
 * screen for a signed-in user. Busy and offline overlays swap visibility with the fragment
 * container.
 */
package com.valdelor.bungiemobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;

import com.valdelor.bungiemobile.fragments.ActionbarFragment;
import com.valdelor.bungiemobile.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.fragments.FriendsFragment;
import com.valdelor.bungiemobile.fragments.MessagesFragment;
import com.valdelor.bungiemobile.fragments.UserProfileFragment;

public class HomeActivity extends FragmentActivity {
	
	private static final String TAG = "HomeActivity";
	
	// Layout elements
  	
  	private FragmentManager fragmentManager;
  	/**
  	 * Each show/hide pair below toggles one overlay against the fragment container only; the two
  	 * overlays are not toggled against each other.
  	 */
  	private View busyView;
  	private View offlineView;
  	private View fragmentView;

  	// Fragments
  	 	
  	protected ActionbarFragment actionbarFragment;
  		
  	// Retained fragment keys
  	
	private String currentFragmentTag = "currentFragmentTag";
	private String actionbarFragmentTag = "actionbarFragmentTag";
  	
  	// Misc Members 
  	
  	protected Intent newIntent;
	private String didHandleIntentKey = "didHandleIntentKey";
  	/**
  	 * Set once the launching intent has been processed and saved across recreation, so a rotated
  	 * activity neither re-sends app_start nor re-pushes screens.
  	 */
  	protected boolean didHandleInitialIntent = false;
  	private AppCache appCache;
  	private AppSettings appSettings;
  	private UserData userData;
  	
  	@Override
  	protected void onNewIntent(Intent intent){
  		TorrinoLog.debug(TAG, "onNewIntent");
 		TorrinoLog.intent(TAG, intent);
  		
  		super.onNewIntent(intent);
  		// Only stored here; onResume, which runs after this, handles it and then clears it so it
  		// is acted on once.
  		this.newIntent = intent;
  	}
  	
    @Override
    public void onCreate(Bundle savedInstanceState) {   	
    	
    	// Initialize application wide singletons
    	
    	appCache = AppCache.getInstance();
    	// Singletons and logging are set up before the first TorrinoLog call below.
    	appCache.initWithContext(this);
    	appSettings = AppSettings.getInstance();
    	appSettings.initWithContext(this);
    	userData = UserData.getInstance();
    	userData.initWithContext(this);
    	TorrinoLog.initWithContext(this);
    	
  		TorrinoLog.debug(TAG, "onCreate");
    	super.onCreate(savedInstanceState);
    	
    	// Restore state in case we were destroyed and recreated
    	
    	restoreInstanceState(savedInstanceState);
    	
    	// Create a cookie sync manager for web views
    	
    	CookieSyncManager.createInstance(this);
    	
    	// Get references to our fragment manager, to our various views, and to our fragments
    	
    	fragmentManager = getSupportFragmentManager();
    	
    	// The views below can only be found after the layout is set.
    	setContentView(R.layout.home_activity_layout);
    	
    	busyView = findViewById(R.id.home_activity_busy_layout);
    	offlineView = findViewById(R.id.home_activity_offline_layout);
    	fragmentView = findViewById(R.id.home_activity_fragment_container);
    			
    	// Find our main fragment or add it into our activity
    	
    	if (fragmentManager.findFragmentByTag(currentFragmentTag) == null) {
        	// On a fresh start the profile fragment is added without a back stack entry, making it
        	// the root that popAllFragments returns to; after recreation the fragment manager
        	// already restored it, and adding another would put a duplicate in the container.
        	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();    		
    		fragmentTransaction.add(R.id.home_activity_fragment_container, new UserProfileFragment(), currentFragmentTag);    		
    		fragmentTransaction.commit();
    	}    	
    	else {
    		TorrinoLog.debug(TAG, "Found torrino fragment");
    	}
    	
    	// Find our actionbar fragment or add it into our activity
    	
    	if (fragmentManager.findFragmentByTag(actionbarFragmentTag) == null) {
    		actionbarFragment = new ActionbarFragment();
        	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();    		
    		fragmentTransaction.add(R.id.home_activity_actionbar_fragment_container, actionbarFragment, actionbarFragmentTag);
    		fragmentTransaction.commit();    		
    		// Registered in both branches so the action bar follows the back stack whether it was
    		// just created or found after recreation.
    		fragmentManager.addOnBackStackChangedListener(actionbarFragment);    		
    	}
    	else {
    		TorrinoLog.debug(TAG, "Found actionbar fragment");
    		// The cast holds only because this tag is given to nothing but an ActionbarFragment.
    		actionbarFragment = (ActionbarFragment) fragmentManager.findFragmentByTag(actionbarFragmentTag);
    		fragmentManager.addOnBackStackChangedListener(actionbarFragment);
    	}    	
    }
    
    protected void handleIntent(Intent intent) {
   	 
 	   // Acts only on actions containing "VIEW" while signed in. A "button" extra is checked
 	   // before "notification", so if both are present only the button is used. For example,
 	   // extras with button "Friends" and two back stack entries: both entries are popped, then
 	   // FriendsFragment is pushed. The notification path pushes on top of whatever is showing,
 	   // without clearing.
 	   if (intent != null && intent.getAction() != null && intent.getAction().contains("VIEW") && userData.isSignedIn()) {
 			 
 			 Bundle bundle = intent.getExtras();
 			 
 			 if (bundle != null) {
 				 
 				 if (bundle.containsKey("button")) {

 					 String buttonType = bundle.getString("button");
 					 
 					 // Substring match, so the first check that matches wins.
 					 if (buttonType.contains("Messages")) {
 						 TorrinoLog.debug(TAG, "Pushing messages fragment from button");
 						 popAllFragments();
 						 pushFragment(new MessagesFragment());
 					 }
 					 else if (buttonType.contains("Friends")) {
 						 TorrinoLog.debug(TAG, "Pushing friends fragment from button");
 						 popAllFragments();
 						 pushFragment(new FriendsFragment());
 					 }
 				 }
 				 else if (bundle.containsKey("notification")) {
 					 
 					 String notificationType = bundle.getString("notification");
 					 
 					 if (notificationType.contains("Messages")) {
  						 TorrinoLog.debug(TAG, "Pushing messages fragment from notification");
  						pushFragment(new MessagesFragment());
 					 }
 				 }
 			 }
 		 }
    }
    
    protected void handleInitialIntent(Intent intent) {
    	
    	if (!didHandleInitialIntent) {
    		
    		// Sent once per activity run, since the flag is set before the intent is handled and
    		// is kept across recreation.
    		TorrinoLog.trackEvent(TAG, "app_start", "", "", 1);
    		didHandleInitialIntent = true;
    		handleIntent(intent);
    	}
    }
    
 	@Override
 	protected void onResume() {
 				
		TorrinoLog.debug(TAG, "onResume");
 		super.onResume();
 		
		// Update the ActionBar for the current back stack
		
		actionbarFragment.onBackStackChanged();
		
		// Handle our intent
 	    
		Intent intent = getIntent();
 		TorrinoLog.intent(TAG, intent);
 		
 		// The first resume handles the launching intent from getIntent; later resumes handle only
 		// an intent delivered through onNewIntent. Clearing newIntent afterwards stops the same
 		// intent from being applied again, for example on returning from settings.
 		if (!didHandleInitialIntent)
 			handleInitialIntent(intent);
 		else if (newIntent != null) 	
 			handleIntent(newIntent);
 		
 		newIntent = null;
 	}
 	   
 	@Override
 	protected void onStop() {
 		
 		TorrinoLog.debug(TAG, "onStop");
 		// The cache file is written each time the activity stops.
 		super.onStop();
 		
 		// Write the cache file
 		
 		appCache.writeCacheFile();
 		
 		// Stop analytics
 		
 		TorrinoLog.stopAnalytics();
 	}
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		// Only this flag is added; fragment state is saved by the superclass call.
		outState.putBoolean(didHandleIntentKey, didHandleInitialIntent);
	}
	
	protected void restoreInstanceState(Bundle savedInstanceState) {
		
		if (savedInstanceState != null) {
			// Without the key, the flag keeps its default of false.
			if (savedInstanceState.containsKey(didHandleIntentKey))
				didHandleInitialIntent = savedInstanceState.getBoolean(didHandleIntentKey);
		}
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        getMenuInflater().inflate(R.menu.home_activity_menu, menu);
        
		// Return true to display the menu
        
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	
    	TorrinoLog.debug(TAG, "onPrepareOptionsMenu");
 	   
 	   	super.onPrepareOptionsMenu(menu);
 	   	
 	   	// Relies on the menu inflated in onCreateOptionsMenu containing this item.
 	   	MenuItem signOutMenuItem = menu.findItem(R.id.signout_menu_item);
 	   	
 	   	// Enable/disable signout based on signed in state
 	   	
 	   	signOutMenuItem.setVisible(userData.isSignedIn());
 	   	    	
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        // Handle item selection
    	
        switch (item.getItemId()) {
        
        case R.id.user_settings_menu_item:
        	this.launchUserSettings();
        	return true;
        case R.id.torrino_settings_menu_item:
        	this.launchTorrinoSettings();
        	return true;
        case R.id.refresh_menu_item:
        	// Refresh is delegated to whichever fragment currently holds the tag.
        	getCurrentFragment().refresh();
        	return true;
        case R.id.signout_menu_item:
        	// After signing out, popping returns to the root fragment, or refreshes the root if
        	// the stack is already empty.
        	userData.signOut();
        	
        	// Pop all our fragments
        	
        	popAllFragments();        	
        	return true;
        default:
        	return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) { 
    	
    	// The current fragment sees the key first; if it returns true, the key is consumed and the
    	// activity's default handling, such as back, is skipped.
    	if (!getCurrentFragment().onKeyDown(keyCode, event))
    		return super.onKeyDown(keyCode, event);
    	else
    		return true;
    }
    
    public TorrinoFragment getCurrentFragment() {
    	
    	// Returns null if no fragment has the tag; the cast requires every fragment placed in the
    	// container to be a TorrinoFragment.
    	return (TorrinoFragment)getSupportFragmentManager().findFragmentByTag("currentFragmentTag");
    }
    
    public void pushFragment(Fragment fragment) {
    	
    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Each push adds one back stack entry, and popping reverses the replace, restoring the
		// previous fragment under the same tag.
		fragmentTransaction.replace(R.id.home_activity_fragment_container, fragment, currentFragmentTag);  
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
    }
    
    public void popFragment() {
    	
    	// Clears the busy overlay so the restored fragment is visible.
    	hideBusy();
    	
		fragmentManager.popBackStack();
    }
    
    public void popFragment(TorrinoFragment specificFragment) {
    	
    	// Pop the current fragment if it is equal to the one passed in
    	
    	Fragment currentFragment = getCurrentFragment();
    	
    	if (currentFragment != null) {
    		
    		// Fragment equality is identity, so this pops only if the given instance is still the
    		// one on top, and a fragment that finishes late cannot pop a different screen.
    		if (currentFragment.equals(specificFragment))
    			popFragment();
    	}
    }
    
    public void popAllFragments() {
    	
    	// Pop all if we can
    	
    	int count = fragmentManager.getBackStackEntryCount();
    	
    	// The count is read once and one pop is queued per entry, so three entries give three pops
    	// and the root is showing again.
    	if (count > 0) {
    		for (int i = 0; i < count; i++) {
    			fragmentManager.popBackStack();
    		}
    	}
    	// Otherwise refresh the original fragment
    	else {
    		// With an empty stack the root is already showing, so it is refreshed instead.
    		getCurrentFragment().refresh();
    	}
    }
    
    public void showBusy() {
    	
    	// Show busy view, hide others
    	
    	busyView.setVisibility(View.VISIBLE);
    	// INVISIBLE rather than GONE keeps the container's layout space while it is hidden.
    	fragmentView.setVisibility(View.INVISIBLE);
    }
    
    public void hideBusy() {
    	
    	// Show the fragment view, hide the busy view
    	
    	fragmentView.setVisibility(View.VISIBLE);
    	busyView.setVisibility(View.INVISIBLE);
    }
    
    public void showOffline() {
    	
    	// Show offline view, hide the fragment view
    	
    	offlineView.setVisibility(View.VISIBLE);
    	fragmentView.setVisibility(View.INVISIBLE);
    }
    
    public void hideOffline() {
    	
    	// Show the fragment view, hide the offline view
    	
    	offlineView.setVisibility(View.INVISIBLE);
    	fragmentView.setVisibility(View.VISIBLE);
    }
    
    //
	// Dialog helpers
    //
    
	public void showSignOutDialog() {
		SignOutDialog dialog = new SignOutDialog(this);
		dialog.show();		
	}
	
	public void showLoadProblemDialog() {
		LoadProblemDialog dialog = new LoadProblemDialog(this);
		dialog.show();		
	}
    
	// 
	// Showing settings
	//
	
	private void launchTorrinoSettings() {
	}
	
	private void launchUserSettings() {
		
		// Explicit intent naming the settings activity in this app.
		Intent intent = new Intent(this, UserSettingsActivity.class);
		startActivity(intent);
	}
}
