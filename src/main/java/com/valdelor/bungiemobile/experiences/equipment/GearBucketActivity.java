/*
 * Hosts one GearBucketFragment for a single inventory bucket of one character. Callers launch it
 * through start, which packs the character id, bucket hash, bucket name and current-player flag
 * into the intent. parseExtras reads them back into fields, and createContentFragment builds the
 * fragment from those fields, so it relies on parseExtras having filled them. Without a character
 * id the activity finishes instead of creating content. When navigating up, the character id is
 * copied into the parent intent.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragment;
import com.valdelor.bungiemobile.experiences.equipment.root.EquipmentActionHandler;
import com.valdelor.bungiemobile.experiences.itemdetail.ItemDetailActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class GearBucketActivity extends TorrinoActivity implements RootActionProvider {
    // Extra keys
    private static final String EXTRA_CHARACTER_ID = ItemDetailActivity.class.getPackage() + ".CHARACTER_ID";
    private static final String EXTRA_BUCKET_HASH = ItemDetailActivity.class.getPackage() + ".BUCKET_HASH";
    private static final String EXTRA_BUCKET_NAME = ItemDetailActivity.class.getPackage() + ".BUCKET_NAME";
    private static final String EXTRA_IS_CURRENT_PLAYER = ItemDetailActivity.class.getPackage() + ".IS_CURRENT_PLAYER";

    // Tags for fragment transactions
    public static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";

    private DestinyCharacterId m_characterId;
    private long m_bucketHash;
    private String m_bucketName;
    private boolean m_isCurrentPlayer;

    @Override
    @Nullable
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // The result stays null when the character id is missing, and finish() closes the activity
        // because the fragment cannot be built without that id.
        GearBucketFragment fragment = null;
        if (m_characterId != null) {
            // Create the fragment
            fragment = GearBucketFragment.newInstance(m_characterId, m_bucketHash, m_bucketName, m_isCurrentPlayer);
        }
        else {
            // We don't have mandatory arguments, bail
            finish();
        }
        return fragment;
    }

    /**
     * A null context makes this a no-op, and no activity is started.
     */
    public static void start(@Nullable final Context context, final DestinyCharacterId characterId, final Long bucketHash, final String bucketName, final boolean isCurrentPlayer) {
        if (context != null) {
            Intent intent = new Intent(context, GearBucketActivity.class);
            intent.putExtra(EXTRA_CHARACTER_ID, characterId);
            intent.putExtra(EXTRA_BUCKET_HASH, bucketHash);
            intent.putExtra(EXTRA_BUCKET_NAME, bucketName);
            intent.putExtra(EXTRA_IS_CURRENT_PLAYER, isCurrentPlayer);
            context.startActivity(intent);
        }
    }

    @Override
    protected void parseExtras(final Bundle extras) {
        // Parse the required arguments from the launching intent
        m_characterId = extras.getParcelable(EXTRA_CHARACTER_ID);
        // Missing values fall back to defaults: bucket hash -1, an empty bucket name and a
        // current-player flag of false. Only the character id is checked later, in
        // createContentFragment.
        m_bucketHash = extras.getLong(EXTRA_BUCKET_HASH, -1);
        m_bucketName = extras.getString(EXTRA_BUCKET_NAME, "");
        m_isCurrentPlayer = extras.getBoolean(EXTRA_IS_CURRENT_PLAYER, false);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.frame_layout;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public RootActionHandler getRootActionHandler(final NavigationItem navigationItem) {
        // Only the Legend navigation item is supported. Any other item throws
        // IllegalArgumentException, so callers must not ask for handlers for other items.
        if (navigationItem != NavigationItem.Legend) {
            throw new IllegalArgumentException("Does not implement ActionHandler for: " + navigationItem);
        }
        return new EquipmentActionHandler(this);
    }

    @Override
    protected void addDataToParentIntent(final Intent parentIntent) {
        // Passes the character id under LegendActivity's key so the parent screen can be rebuilt
        // for the same character.
        parentIntent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_characterId);
    }
}
