/*
 * Hosts the record book offer screen. startActivity packs the membership type and record book into
 * intent extras, parseExtras reads them back, and createContentFragment hands them to a
 * BookOfferFragment. Two static helpers open a store URL and the help section on behalf of that
 * fragment. The screen reports no refresh support and no sign-in requirement.
 */
package com.valdelor.bungiemobile.experiences.books.offers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.RecordBookDetailActivity;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;

/**
 * An Activity that displays the offer received for a record book.
 */
public class BookOfferActivity extends TorrinoActivity {
    /**
     * Extra keys are prefixed with the string form of RecordBookDetailActivity's package, not this
     * class's own package.
     */
    public static final String CLASS_PACKAGE = RecordBookDetailActivity.class.getPackage().toString();
    public static final String EXTRA_MEMBERSHIP_TYPE = CLASS_PACKAGE + ".MEMBERSHIP_TYPE";
    public static final String EXTRA_RECORD_BOOK = CLASS_PACKAGE + ".RECORD_BOOK";

    private BnetTorrinoMembershipType m_membershipType;
    private BnetDestinyRecordBook m_recordBook;

    public static void startActivity(Context context, final DestinyMembershipId membershipId, final BnetDestinyRecordBook recordBook) {
        Intent intent = new Intent(context, BookOfferActivity.class);
        // Only the membership type is taken from the id. The record book travels as a Serializable
        // extra, matching the getSerializable read in parseExtras.
        intent.putExtra(EXTRA_MEMBERSHIP_TYPE, membershipId.m_membershipType);
        intent.putExtra(EXTRA_RECORD_BOOK, recordBook);
        context.startActivity(intent);
    }

    public static void goToStoreUrl(Context context, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL is parsed as given, and the system picks the app that handles ACTION_VIEW for
        // it.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void viewHelpArticles(Context context) {
        Intent intent = RootNavigation.startIntent(context, NavigationItem.Help);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_membershipType = (BnetTorrinoMembershipType) extras.getSerializable(EXTRA_MEMBERSHIP_TYPE);
        m_recordBook = (BnetDestinyRecordBook) extras.getSerializable(EXTRA_RECORD_BOOK);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        BookOfferFragment fragment = null;
        // If either extra was missing or null, no fragment is created and null is returned.
        if (m_membershipType != null && m_recordBook != null) {
            fragment = BookOfferFragment.newInstance(m_membershipType, m_recordBook);
        }
        return fragment;
    }
}
