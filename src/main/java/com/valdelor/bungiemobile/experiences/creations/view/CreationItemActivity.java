/*
 * Opens a single creation by ID, taken either from the itemId query parameter of an ACTION_VIEW
 * link or from the EXTRA_POST_ID extra set by startIntent, and passes it to CreationItemFragment.
 * It needs no sign-in, offers refresh, hides search and adds nothing to the up intent.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.utilities.ToastUtils;

/**
 * Creation item activity
 */
public class CreationItemActivity extends TorrinoActivity {
    
	/**
	 * Prefixing the key with the class name keeps it distinct from extras of other activities.
	 */
	public static final String EXTRA_POST_ID = CreationItemActivity.class.getName() + ".POST_ID";

	public static Intent startIntent(String id, Context context) {
		final Intent i = new Intent(context, CreationItemActivity.class);
		i.putExtra(EXTRA_POST_ID, id);
		return i;
	}

    public static void startActivity(String id, Context context) {
        context.startActivity(startIntent(id, context));
    }

	private String m_itemId;

    @Override
    protected void parseExtras(Bundle extras) {

        final Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri uri = intent.getData();
            if (uri != null) {
                m_itemId = uri.getQueryParameter("itemId");
            }

            // A link without a usable itemId shows a toast and finishes instead of opening an
            // empty item.
            if (TextUtils.isEmpty(m_itemId)) {
                ToastUtils.show(this, R.string.CREATIONS_ITEM_no_item_id, Toast.LENGTH_SHORT);
                finish();
            }
        } else {
            m_itemId = extras.getString(EXTRA_POST_ID);
        }
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
    	return CreationItemFragment.newInstance(m_itemId);
    }

    @Override
    protected boolean refreshAvailable() {
        return true;
    }

    @Override
    protected void addDataToParentIntent(Intent upIntent) {
    }

    @Override
    protected boolean showSearch() { return false; }
}
