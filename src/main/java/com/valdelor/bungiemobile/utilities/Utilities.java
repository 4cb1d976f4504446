/*
 * App-wide helpers: a device type and theme file name cached by initialize, profile theme paths, a
 * validation-error dialog, news and localized site URLs, device and credential-type names, and
 * HTML parsing. Call initialize before getDeviceType, isPhone, isTablet or getProfileThemePath.
 * Until then the device type is null, so both checks return false, and a theme name is formatted
 * with the text "null" in place of the file name.
 */
package com.valdelor.bungiemobile.utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.core.utilities.OsUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Utilities {
    private static final String                         TAG                 = Utilities.class.getSimpleName();
    private static BnetClientDeviceType                 s_deviceType;
    private static String                               s_themeFilename;

    private static final boolean IS_HC_OR_LATER = false;

    private static final AtomicInteger s_nextGeneratedId = new AtomicInteger(1);

    public static void initialize(Context context) {
        s_deviceType = BnetClientDeviceType.Unknown;
        // The isTablet boolean resource picks tablet or phone, so the Unknown value set above
        // never remains after initialize.
        boolean useTabletLayout = context.getResources().getBoolean(R.bool.isTablet);
        if (useTabletLayout) {
            s_deviceType = BnetClientDeviceType.AndroidTablet;
        } else {
            s_deviceType = BnetClientDeviceType.AndroidPhone;
        }

        s_themeFilename = context.getString(R.string.ThemeFilename);

        Logger.d(TAG, "s_deviceType = " + s_deviceType.toString());
    }

    public static BnetClientDeviceType getDeviceType() { return s_deviceType; }
    public static boolean isPhone() { return s_deviceType == BnetClientDeviceType.AndroidPhone; }
    public static boolean isTablet() { return s_deviceType == BnetClientDeviceType.AndroidTablet; }

    /**
     * For example, /img/UserThemes/foo.png is returned as is, ocean becomes /img/UserThemes/ocean/
     * plus the cached file name, and null gives null. An empty string skips the first branch and
     * gives /img/UserThemes// plus the file name.
     */
    public static String getProfileThemePath(String profileTheme) {
        // if it starts with '/' it is something like /img/UserThemes/foo.png
        if (!TextUtils.isEmpty(profileTheme) && profileTheme.charAt(0) == '/') {
            return profileTheme;
        }

        // otherwise it is just the name of the user theme
        if (profileTheme != null) {
            return String.format("/img/UserThemes/%s/%s", profileTheme, s_themeFilename);
        }
        return null;
    }

    /**
     * Shows a dialog box with the given list of strings that contain the errors for the invalid field input
     * @param context the context to create the AlertDialog.Builder with
     * @param strTitleId the integer id of the string resource to use as the title
     */
    public static void showFailedValidationDialog(Context context, int strTitleId, List<String> errors) {
        // Joins every error with newlines, then removes the trailing newline. An empty list gives
        // an empty message.
        StringBuilder firstTwoErrors = new StringBuilder();
        for (String s : errors) {
            firstTwoErrors.append(s);
            firstTwoErrors.append("\n");
        }
        if (firstTwoErrors.length() > 0) {
            firstTwoErrors.deleteCharAt(firstTwoErrors.length() - 1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(strTitleId));

        builder.setMessage(firstTwoErrors);

        builder.setPositiveButton(R.string.ok, null);

        // The dialog cannot be cancelled, so it closes only through the OK button, which has no
        // listener.
        builder.setCancelable(false);
        final AlertDialog d = builder.create();
        d.show();
    }

    public static Uri createNewsUri(String uri) {
        return createNewsUri(Uri.parse(uri));
    }

    /**
     * Keeps the existing path and query and appends simpleFormat=1, even when that parameter is
     * already present.
     */
    public static Uri createNewsUri(Uri parsed) {
        Uri.Builder builder = parsed.buildUpon();
        builder.appendQueryParameter("simpleFormat", "1");
        return builder.build();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The prefix test is case-sensitive. For example, manufacturer acme and model X1 give Acme
        // X1, while a model that already starts with the manufacturer text is returned alone with
        // its first letter upper-cased.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Xuid, Windows and Wlid share one title string and Psnid has its own. Every other type
     * returns null, and a null type throws from the switch.
     */
    public static String getLocalizedCredentialTypeName(Context context, BnetTorrinoCredentialType credentialType) {
        String credentialTypeString = null;
        switch (credentialType) {
            case Xuid:
            case Windows:
            case Wlid:
                credentialTypeString = context.getString(R.string.FRIENDS_friends_title_microsoft);
                break;
            case Psnid:
                credentialTypeString = context.getString(R.string.FRIENDS_friends_title_sony);
                break;
        }
        return credentialTypeString;
    }

    public static boolean isValidTorrinoUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("torrino://");
    }

    public static String getUrl(int urlResId, Context context) {

        Uri.Builder builder = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon();
        // The string resource is formatted with the locale string as its argument and appended as
        // an already-encoded path, so any slashes in it become path separators.
        builder.appendEncodedPath(context.getString(urlResId, TorrinoNetSettings.getLocaleString()));
        return builder.build().toString();
    }

    public static Spanned fromHtml(String html) {
        Spanned result;

        // On API 24 and later, FROM_HTML_MODE_LEGACY gives the same result the one-argument form
        // gives on older versions.
        if (OsUtils.has24Nougat()) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}
