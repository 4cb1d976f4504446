/*
 * Opens the detail screen for one record book. getIntent packs a character id as a Parcelable
 * extra and the record book as a Serializable extra. On creation, createContentFragment reads both
 * back and hosts a RecordBookDetailFragment built from them. If either extra is missing or has
 * another type, it returns no fragment. The screen asks for neither sign-in nor a refresh control.
 */
package com.valdelor.bungiemobile.experiences.books.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;

import java.io.Serializable;

public class RecordBookDetailActivity extends TorrinoActivity {
    /**
     * Prefix for both extra keys below; it is the result of Package.toString(), not the bare
     * package name, so both sides must go through these constants rather than literal strings.
     */
    public static final String CLASS_PACKAGE = RecordBookDetailActivity.class.getPackage().toString();

    public static final String EXTRA_DESTINY_CHARACTER_ID = CLASS_PACKAGE + ".DESTINY_CHARACTER_ID";
    public static final String EXTRA_RECORD_BOOK =  CLASS_PACKAGE + ".RECORD_BOOK";

    /**
     * The character id goes through the Parcelable overload and the book through the Serializable
     * one; createContentFragment reads them back with getParcelable and getSerializable, so these
     * types must stay in step.
     */
    public static Intent getIntent(Context context, DestinyCharacterId characterId, BnetDestinyRecordBook recordBook) {
        final Intent intent = new Intent(context, RecordBookDetailActivity.class);
        intent.putExtra(RecordBookDetailActivity.EXTRA_DESTINY_CHARACTER_ID, characterId);
        intent.putExtra(RecordBookDetailActivity.EXTRA_RECORD_BOOK, recordBook);
        return intent;
    }

    /**
     * Left empty because the extras are read in createContentFragment instead.
     */
    @Override
    protected void parseExtras(Bundle bundle) {
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        DestinyCharacterId characterId = null;
        BnetDestinyRecordBook recordBook = null;

        // With no extras bundle, both values stay null and no fragment is created below.
        if (null != extras) {
            Parcelable characterIdExtra = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
            // A value stored under the key with some other type is ignored, leaving characterId
            // null.
            if (null != characterIdExtra && characterIdExtra instanceof DestinyCharacterId) {
                characterId = (DestinyCharacterId)characterIdExtra;
            }
            Serializable recordBookExtra = extras.getSerializable(EXTRA_RECORD_BOOK);
            if (null != recordBookExtra && recordBookExtra instanceof BnetDestinyRecordBook) {
                recordBook = (BnetDestinyRecordBook)recordBookExtra;
            }
        }

        Fragment fragment = null;
        // Both values are needed; if either is missing, null is returned to the base activity.
        if (null != recordBook && null != characterId) {
            fragment = RecordBookDetailFragment.newInstance(characterId, recordBook);
        }

        return fragment;
    }

    /**
     * Viewing a record book does not require a signed-in session.
     */
    @Override
    protected boolean requiresAuth() {
        return false;
    }

    /**
     * No refresh action is offered on this screen.
     */
    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
