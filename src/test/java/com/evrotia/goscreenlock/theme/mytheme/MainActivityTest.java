/*
 * Runs MainActivity under Robolectric by clicking its buttons and reading the intent each click
 * started from the activity's shadow. Apps are faked through the shadow package manager, so a test
 * can switch the locker app between absent and installed, or change an installed app's version
 * code. The dialog helpers open the set-theme dialog, assert which message it shows, press a
 * button and idle the main looper before reading the started intent.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = BuildConfig.APPLICATION_ID;
    private MainActivity activity;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packageManager = shadowOf(activity.getPackageManager());
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Takes the oldest started intent not yet read, or null when the click started nothing, so
        // each check sees only its own click's result.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // Gives the faked package application info under the same name as well as package info.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packageManager.installPackage(info);
    }

    private AlertDialog setThemeDialog(int message) {
        click(R.id.SetThemeButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private Intent press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button handlers can post work to the main looper, so it is idled before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void setThemeAppliesItInGoLockerOrOffersGoLocker() {
        AlertDialog dialog = setThemeDialog(R.string.dialog_go_locker_not_installed_message);
        // The negative button starts nothing and closes the dialog.
        assertNull(press(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        dialog = setThemeDialog(R.string.dialog_go_locker_not_installed_message);
        // With the locker app missing, the positive button opens that app's store page.
        assertEquals("market://details?id=com.evrotia.goscreenlock",
                press(dialog, DialogInterface.BUTTON_POSITIVE).getDataString());

        // Once version 1 is installed, the dialog switches to the installed message and the
        // positive button shows a toast and opens the app's MyThemes screen.
        install("com.evrotia.goscreenlock", 1);
        dialog = setThemeDialog(R.string.dialog_go_locker_installed_message);
        Intent goLocker = press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.go_applied), ShadowToast.getTextOfLatestToast());
        assertEquals("com.evrotia.goscreenlock/.theme.mythemes.MyThemes",
                goLocker.getComponent().flattenToShortString());
    }

    @Test
    public void rateOpensThisThemesStorePage() {
        Intent rate = click(R.id.RateThemeButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        Intent chooser = click(R.id.ShareThemeButton);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreThemesOpensTheDeveloperLink() {
        assertEquals(activity.getString(R.string.developer_link),
                click(R.id.MoreThemesButton).getDataString());
    }

    @Test
    public void likeUsOpensTheFacebookPageAsTheInstalledFacebookCan() {
        String id = activity.getString(R.string.homepage_id);
        String page = "https://www.facebook.com/" + id;
        // Without the social app installed, the plain web page is opened.
        assertEquals(page, click(R.id.LikeUsButton).getDataString());

        install("com.facebook.katana", 3002849);
        // Version 3002849 with no handler for the fb link still gets the web page.
        assertEquals(page, click(R.id.LikeUsButton).getDataString());
        Intent oldScheme = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/" + id));
        packageManager.addResolveInfoForIntent(oldScheme,
                ShadowResolveInfo.newResolveInfo("Facebook", "com.facebook.katana", "Facebook"));
        assertEquals("fb://facewebmodal/" + id, click(R.id.LikeUsButton).getDataString());

        install("com.facebook.katana", 3002850);
        // From version 3002850 the href form is used, wrapping the web page address.
        assertEquals("fb://facewebmodal/f?href=" + page, click(R.id.LikeUsButton).getDataString());
    }
}
