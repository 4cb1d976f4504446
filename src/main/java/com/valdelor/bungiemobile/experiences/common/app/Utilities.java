package com.valdelor.bungiemobile.experiences.common.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The older screens' helpers (the current app's com.valdelor.bungiemobile.utilities.Utilities
 * answers getDeviceType with the current platform client's type).
 */
public final class Utilities {
    /**
     * The smallest width, in dp, from which the device takes the tablet layouts.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private static BnetClientDeviceType s_deviceType = BnetClientDeviceType.Unknown;
    private static String s_themeFilename;

    private Utilities() {
    }

    static void initialize(Context context) {
        boolean tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
        s_deviceType = tablet ? BnetClientDeviceType.AndroidTablet : BnetClientDeviceType.AndroidPhone;
        s_themeFilename = context.getString(R.string.ThemeFilename);
    }

    public static BnetClientDeviceType getDeviceType() { return s_deviceType; }
    public static boolean isPhone() { return s_deviceType == BnetClientDeviceType.AndroidPhone; }
    public static boolean isTablet() { return s_deviceType == BnetClientDeviceType.AndroidTablet; }

    public static File getBestCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * The app's version code, 0 if the package cannot be read.
     */
    public static int getVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void toast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A theme's picture: a path ("/img/...") as it is, else /img/UserThemes/<name>/<theme file>.
     */
    public static String getProfileThemePath(String profileTheme) {
        if (profileTheme != null && profileTheme.startsWith("/")) {
            return profileTheme;
        }
        return profileTheme != null ? String.format("/img/UserThemes/%s/%s", profileTheme, s_themeFilename) : null;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The account's Destiny account of the given membership type, or null.
     */
    public static BnetDestinyAccountBrief getAccount(BnetTorrinoAccount torrinoAccount, BnetTorrinoMembershipType membershipType) {
        if (torrinoAccount != null && torrinoAccount.destinyAccounts != null && membershipType != null) {
            for (BnetDestinyAccountBrief account : torrinoAccount.destinyAccounts) {
                if (account.userInfo != null && account.userInfo.membershipType == membershipType) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * A dialog titled by the string resource, listing the errors one per line; only OK closes it.
     */
    public static void showFailedValidationDialog(Context context, int titleId, List<String> errors) {
        StringBuilder message = new StringBuilder();
        for (String error : errors) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(error);
        }
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show();
    }

    /**
     * A news page's address, asking for the page's simple format.
     */
    public static Uri createNewsUri(String uri) {
        return Uri.parse(uri).buildUpon().appendQueryParameter("simpleFormat", "1").build();
    }

    /**
     * The path of a group theme's image, from the theme's folder name.
     */
    public static String getGroupThemePath(String themeFolder) {
        return "/img/Themes/" + themeFolder + "/header.jpg";
    }

    /**
     * The value of the first query parameter whose name matches, ignoring case; null when none does.
     */
    public static String getQueryParameterIgnoreCase(Uri uri, String name) {
        for (String parameter : uri.getQueryParameterNames()) {
            if (parameter.equalsIgnoreCase(name)) {
                return uri.getQueryParameter(parameter);
            }
        }
        return null;
    }

    /**
     * The other users of a conversation (all but the current user), by display name, in the
     * string formatId gives (one %1$s), to be shown in the text view.
     */
    public static String makeConversationRecipientString(Collection<BnetGeneralUser> users, String currentUserId, TextView textView, int formatId, Context context) {
        List<String> names = new ArrayList<>();
        for (BnetGeneralUser user : users) {
            if (user.displayName != null && !TextUtils.equals(user.membershipId, currentUserId)) {
                names.add(user.displayName);
            }
        }
        return context.getString(formatId, TextUtils.join(", ", names));
    }

    /**
     * The platform's name as the friends screens show it; null for a platform they don't list.
     */
    public static String getLocalizedCredentialTypeName(Context context, BnetTorrinoCredentialType credentialType) {
        switch (credentialType) {
            case Xuid:
            case Windows:
            case Wlid:
                return context.getString(R.string.FRIENDS_friends_title_microsoft);
            case Psnid:
                return context.getString(R.string.FRIENDS_friends_title_sony);
            case Facebook:
                return context.getString(R.string.FRIENDS_friends_title_facebook);
        }
        return null;
    }
}
