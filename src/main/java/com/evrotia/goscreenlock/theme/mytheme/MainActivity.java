/*
 * Hosts the theme's main menu. onCreate builds store and page links from the package name and
 * string resources, then loads a banner ad. A single onClick handler sends each button id to an
 * action that launches an external intent or shows a dialog, and it plays a short scale pulse on
 * the tapped view. The set-theme action checks whether the screen-locker package is installed,
 * then either opens that app's theme list or sends the user to its store page. onResume, onPause
 * and onDestroy pass lifecycle calls to the banner, so requestBanner must have assigned it in
 * onCreate first.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * The dialog most recently built by SetThemeButton; the Cancel listener dismisses it through
     * this field.
     */
    private AlertDialog dialog;
    private AdView bannerView;
    /**
     * Link targets filled in once by onCreate and read by the button actions; none of them change
     * afterwards.
     */
    private String marketMore;
    private String marketRate;
    private String applicationLink;
    private String facebookLink;
    private String facebook_id;


    /**
     * Looked up in onCreate but only initialized in onResume, so it gets its target URL again on
     * every resume.
     */
    private PlusOneButton mPlusOneButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

        marketMore = getResources().getString(R.string.developer_link);
        // The market scheme opens the store app directly on this package's page, while
        // applicationLink below is a web URL that suits plain-text sharing.
        marketRate = "market://details?id=" + getPackageName();
        applicationLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        facebookLink = getResources().getString(R.string.homepage);
        facebook_id = getResources().getString(R.string.homepage_id);

        // Must run here: onResume, onPause and onDestroy call bannerView without a null check.
        requestBanner();
    }

    private void SetThemeButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Both branches share the title, message and OK button pattern; only the OK action
        // differs.
        if (isPackageExists("com.evrotia.goscreenlock")) {
            builder.setTitle(getResources().getString(R.string.dialog_go_locker_installed));
            builder.setMessage(getResources().getString(R.string.dialog_go_locker_installed_message));
            builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.go_applied), Toast.LENGTH_LONG).show();
                    Intent actIntent = new Intent();
                    // An explicit component in the locker package, so the intent goes straight to
                    // that activity instead of being resolved.
                    actIntent.setClassName("com.evrotia.goscreenlock", "com.evrotia.goscreenlock.theme.mythemes.MyThemes");
                    startActivity(actIntent);
                }
            });
        } else {
            builder.setTitle(getResources().getString(R.string.dialog_go_locker_not_installed));
            builder.setMessage(getResources().getString(R.string.dialog_go_locker_not_installed_message));
            builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent installGoLocker = new Intent(android.content.Intent.ACTION_VIEW).setData(Uri
                            .parse("market://details?id=com.evrotia.goscreenlock"));
                    startActivity(installGoLocker);
                }
            });
        }

        // Added after the if/else, so Cancel behaves the same whichever branch was taken.
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the field, not the listener's parameter; it refers to the same dialog
                // because the field is assigned before show().
                MainActivity.this.dialog.dismiss();
            }
        });
        // Assigned before show() so the Cancel listener above can reach the dialog.
        dialog = builder.create();
        dialog.show();
    }

    private void RateThemeButton() {
        Intent rate = new Intent(android.content.Intent.ACTION_VIEW).setData(Uri
                .parse(marketRate));
        startActivity(rate);
    }

    private void ShareThemeButton() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, applicationLink);
        // The chooser asks the user to pick a target app each time, even if a default exists.
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    private void MoreThemesButton() {
        Intent more = new Intent(android.content.Intent.ACTION_VIEW).setData(Uri
                .parse(marketMore));
        startActivity(more);
    }

    private void LikeUsButton() {
        OpenFacebookPage();
    }

    /**
     * The only route into the private button actions; ids not listed fall through to default and
     * still get the pulse below.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.RateThemeButton:
                RateThemeButton();
                break;
            case R.id.ShareThemeButton:
                ShareThemeButton();
                break;
            case R.id.MoreThemesButton:
                MoreThemesButton();
                break;
            case R.id.LikeUsButton:
                LikeUsButton();
                break;
            case R.id.SetThemeButton:
                SetThemeButton();
                break;
            default:
                break;
        }

        // Grows the tapped view from 90% to full size around its centre (pivots 0.5, 0.5 relative
        // to itself) over 100 ms, for every click.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(100);
        v.startAnimation(animation);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Request code 0; the URL matches applicationLink.
        mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
        bannerView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerView.destroy();
    }

    private void requestBanner() {
        bannerView = (AdView) findViewById(R.id.adView);


        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()

                // Add a test device to receive test Ads
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("0DBF7914C36684B5E25A020FF2A0EC0B")
                .addTestDevice("3931CB94B693A35C090AD78EC5670A3C")
                .build();


        // Start loading ad in background
        bannerView.loadAd(adRequest);
    }


    protected void OpenFacebookPage() {
        // URL for a Facebook page.
        String facebookUrl = "https://www.facebook.com/" + facebook_id;

        // URI to open that page in Facebook.
        String facebookUrlScheme = "fb://facewebmodal/" + facebook_id;

        try {
            // Check if Facebook app is even installed.
            int versionCode = getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            // If installed check if it's a newer version that supports fb://facewebmodal/
            if (versionCode >= 3002850) {
                // Open regular URL inside inapp-browser
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // Open the page in Facebook app if the a version previous to facewebmodal.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrlScheme));
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sendIntent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Open regular URL in browser (no Facebook app installed).
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        }

    }

    /**
     * Scans every installed application and compares names exactly (case-sensitive); it returns
     * false on an empty list or when there is no match.
     */
    public boolean isPackageExists(String targetPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getApplicationContext().getPackageManager();
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

}
