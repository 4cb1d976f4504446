package com.valdelor.bungiemobile.experiences.settings.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;

public class SettingsBroadcastReceiver extends BroadcastReceiver
{
	private static final Uri DATA_UPDATE_DATABASES = Uri.parse("bungiesettings://UPDATE_DATABASES");

	/**
	 * Register this receiver.
	 *
	 * @return The newly registered BroadcastReceiver
	 */
	public static SettingsBroadcastReceiver registerReceiver(Context context) {
		// An intent must carry both this action and a data URI with the bungiesettings scheme to
		// match. An intent without such a URI is not delivered. The caller owns the returned
		// receiver and must unregister it with the same context.
		final IntentFilter broadcastIntentFilter = new IntentFilter();
		broadcastIntentFilter.addAction("com.valdelor.bungiemobile.SETTINGS_ACTION");
		broadcastIntentFilter.addDataScheme("bungiesettings");

		final SettingsBroadcastReceiver received = new SettingsBroadcastReceiver();
		// From Android 13 on, a dynamically registered receiver must say whether other apps may
		// reach it. EXPORTED lets broadcasts from outside the app arrive.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(received, broadcastIntentFilter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(received, broadcastIntentFilter);
		}

		return received;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.valdelor.bungiemobile.SETTINGS_ACTION".equals(intent.getAction())) {
			final Uri uri = intent.getData();
			// The whole URI must be equal. A different host, or any added path or query, fails
			// Uri.equals, and nothing happens.
			if(DATA_UPDATE_DATABASES.equals(uri)) {
				// The toast is queued before the update call starts.
				Toast.makeText(context, R.string.SETTINGS_DATA_toast_updating_databases, Toast.LENGTH_SHORT).show();
				BnetApp.get(context).assetManager().forceUpdate2(context);
			}
		}
	}
}
