/*
 * Shares image files with other apps. shareImage copies a screenshot into the public Downloads
 * folder with copyFile, then opens a share chooser on a content URI for the copy, and returns a
 * ShareImageStatus for the first step that fails. shareImageWithProviderIntent builds a send
 * intent for the file where it already is, but does not launch it. It takes the MIME type from the
 * file extension and returns null when it has no type or no content URI.
 */
package com.valdelor.bungiemobile.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.core.utilities.CacheUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public abstract class ShareUtilities {
    private static final String TAG = ShareUtilities.class.getSimpleName();

    public enum ShareImageStatus {
        Success,
        ErrorNoContext,
        ErrorNoContentResolver,
        ErrorNoImage,
        ErrorNoImageUri,
        ErrorImageWriteFailure,
        ErrorInvalidCopyParameters,
        ErrorNoImageFileName
    }

    /**
     * Copies the image into the public Downloads folder and opens a share chooser with a content URI
     * to that copy. The first check that fails decides the returned status.
     */
    public static ShareImageStatus shareImage(File imageFile, Context context) {
        if (context.getContentResolver() == null ) {
            Logger.d(TAG, "cannot share screenshot, null content resolver");
            return ShareImageStatus.ErrorNoContentResolver;
        }

        // The last segment of a file Uri is the bare file name, so a path ending in cache/shot.png
        // gives shot.png. The copy in Downloads reuses that name.
        Uri imageFileUri = Uri.fromFile(imageFile);

        String imageFileName = imageFileUri.getLastPathSegment();
        if (imageFileName == null || imageFileName.length() <= 0) {
            Logger.d(TAG, "cannot share screenshot, no image file name");
            return ShareImageStatus.ErrorNoImageFileName;
        }

        Logger.d(TAG, "share screenshot, image file path = " + imageFileUri.toString());
        Logger.d(TAG, "share screenshot, image file name = " + imageFileName);

        // The copy keeps the source name, so copyFile overwrites any Downloads file with that name
        // when it opens its output stream.
        File publicDownloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File publicImageFile = new File(publicDownloadFolder, imageFileName);
        // The content URI is built before the checks below, using the app's provider authority. It
        // is used only after the copy succeeds.
        Uri publicImageFileUri = CacheUtilities.uriForFile(context, "com.valdelor.bungiemobile", publicImageFile);

        if ( imageFile.exists() == false ||
                imageFile.isFile() == false ||
                publicDownloadFolder.exists() == false ) {
            Logger.d(TAG, "cannot share screenshot, invalid copy parameters");
            return ShareImageStatus.ErrorInvalidCopyParameters;
        }

        // copyFile handles IOException itself. Any other exception is caught here and leaves
        // didCopy false, which gives ErrorImageWriteFailure.
        boolean didCopy = false;
        try {
            didCopy = copyFile(imageFile, publicImageFile);
        } catch (Exception ex) {
            TorrinoLog.exception(ex);
        }
        if (!didCopy) {
            Logger.d(TAG, "cannot share screenshot, image write failure");
            return ShareImageStatus.ErrorImageWriteFailure;
        }

        Intent shareIntent = new Intent();
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.GEARVIEWER_screenshot_share_message));
        shareIntent.setAction(Intent.ACTION_SEND);
        // The type is always image/png here, whatever the file's extension.
        shareIntent.setType("image/png");

        // The read grant lets the app chosen in the chooser open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, publicImageFileUri);
        context.startActivity(Intent.createChooser(shareIntent, context.getText(R.string.GEARVIEWER_screenshot_share_chooser_title)));
        Logger.d(TAG, "share screenshot success");
        return ShareImageStatus.Success;
    }

    /**
     * Copies the whole source with one transferFrom call that starts at offset 0. It returns false
     * only when an IOException happens while opening or transferring. A failure while closing is
     * logged and still returns true. Each close is guarded on its own, so if one close fails the
     * other channel is still closed.
     */
    private static boolean copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();

            outChannel.transferFrom(inChannel, 0, inChannel.size());

        } catch (IOException ex) {
            TorrinoLog.exception(ex);
            return false;
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException ex) {
                    TorrinoLog.exception(ex);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException ex) {
                    TorrinoLog.exception(ex);
                }
            }
        }
        return true;
    }

    /**
     * Takes the text after the last dot of the absolute path and lower-cases it, so /x/shot.PNG
     * gives image/png. A path that ends in a dot gives an empty extension and returns null.
     */
    private static String mimeTypeForImageFile(File imageFile) {
        String mimeExtension = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf(".")).replace(".", "");
        if (mimeExtension.length() <= 0) {
            return null;
        }
        return "image/" + mimeExtension.toLowerCase();
    }

    public static Intent shareImageWithProviderIntent(Context context, File imageFile) {
        String mimeType = ShareUtilities.mimeTypeForImageFile(imageFile);
        if (mimeType == null || mimeType.length() <= 0) {
            return null;
        }
        return shareFileWithProviderIntent(context, imageFile, mimeType);
    }

    /**
     * Returns null when CacheUtilities gives no content URI for the file.
     */
    private static Intent shareFileWithProviderIntent(Context context, File file, String mimeType) {
        Uri contentUri = CacheUtilities.uriForFile(context, "com.valdelor.bungiemobile", file);
        if (contentUri == null) {
            return null;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        return shareIntent;
    }
}
