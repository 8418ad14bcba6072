/*
 * Pages through tutorial images, with a caption for each page. onCreate maps each name in a string
 * array to a drawable id and skips names with no matching drawable. It then feeds the ids to a
 * ViewPager adapter, binds a circle indicator and loads a banner; captions come from a parallel
 * string array indexed by the pager's current item. Left and right buttons step the pager, right
 * wraps to the first page, and the menu button asks for confirmation before opening MainActivity
 * and showing the app's interstitial. When the name array is empty none of this setup runs, so
 * viewPager and bannerView stay null, which the lifecycle methods check.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends Activity implements ViewPager.OnPageChangeListener {
    private List<Integer> images;
    private String tutorialTips[];
    private AdView bannerView;
    private TextView topTextView;


    private ViewPager viewPager;
    /**
     * Starts at 0 and tracks the selected page through onPageSelected.
     */
    private int currentPage = 0;
    private AlertDialog mConfirmDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        images = new ArrayList<Integer>();

        topTextView = (TextView) findViewById(R.id.tutorialTopText);

        String[] imagesFromXml = getResources().getStringArray(
                R.array.TutorialImages);
        tutorialTips = getResources().getStringArray(R.array.TutorialSteps);

        if (imagesFromXml.length != 0) {
            for (String imageName : imagesFromXml) {
                // getIdentifier returns 0 when no drawable has that name, so images can be shorter
                // than the name array; for names "a", "x", "b" with no drawable "x", images holds
                // two ids.
                int id = getApplicationContext()
                        .getResources()
                        .getIdentifier(imageName, "drawable",
                                getApplicationContext().getPackageName());
                if (id != 0) {
                    images.add(id);
                }
            }

            viewPager = (ViewPager) findViewById(R.id.view_pager_tutorial);
            // Set before the adapter exists, using currentPage's initial 0.
            viewPager.setCurrentItem(currentPage);
            viewPager.addOnPageChangeListener(this);
            ImagePagerAdapter adapter = new ImagePagerAdapter(images,
                    getApplicationContext());
            viewPager.setAdapter(adapter);
            // The first caption is set here; later captions come from onPageSelected.
            topTextView.setText(tutorialTips[viewPager.getCurrentItem()]);

            // Bind the circle indicator to the view pager
            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.view_pager_tutorial_indicator);
            // The indicator draws one circle per adapter page and follows the pager's position.
            indicator.setViewPager(viewPager);
            indicator.setStrokeColor(Color.BLACK);
            indicator.setFillColor(Color.GRAY);
            indicator.setPageColor(Color.WHITE);
            indicator.setRadius(8);

            requestBanner();
        }
    }

    private void requestBanner() {
        bannerView = (AdView) findViewById(R.id.adViewTutorial);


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


    //    PAGE CHANGE LISTENER
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Reads the pager's current item rather than position; both give the newly selected page
        // here.
        topTextView.setText(tutorialTips[viewPager.getCurrentItem()]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Ids not listed are ignored.
     */
    public void TutorialOnClick(View v) {
        switch (v.getId()) {
            case R.id.TutorialGoToMenuButton:
                goToMenu();
                break;
            case R.id.TutorialLeftButton:
                setPreviousStep();
                break;
            case R.id.TutorialRightButton:
                setNextStep();
                break;
        }
    }

    private void goToMenu() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle(getResources().getString(R.string.tutorialAlertDialogTitle));
        build.setMessage(getResources().getString(R.string.tutorialAlertDialogMessage));
        build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent nextAct = new Intent(TutorialActivity.this, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task and drops activities above
                // it.
                nextAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextAct);
                // Works only when MyApplication is the app's Application class; otherwise this
                // cast throws.
                MyApplication mApplication = (MyApplication) getApplicationContext();
                // Called after startActivity, so a loaded interstitial appears over the menu; if
                // none is loaded, the user simply lands on the menu.
                mApplication.ShowInterstitial();
                finish();
            }
        });
        build.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Closes the dialog and leaves the tutorial where it was.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = build.create();
        alertDialog.show();
    }


    private void setPreviousStep() {


        // No wrap-around going back: from page 2 it moves to 1, and at page 0 it stays on 0.
        int tab = viewPager.getCurrentItem();
        if (tab > 0) {

            tab--;
            viewPager.setCurrentItem(tab);
        } else if (tab == 0) {
            viewPager.setCurrentItem(tab);
        }
    }

    private void setNextStep() {

        // With three images, page 1 goes to 2 and page 2 wraps to 0.
        int tab = viewPager.getCurrentItem();
        // Wrap around to the first step after the last one
        if (tab < images.size() - 1) {
            tab++;
            viewPager.setCurrentItem(tab);
        } else {
            tab = 0;
            viewPager.setCurrentItem(tab);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (viewPager != null) {
            // Re-registers the listener that onPause removed, so captions keep updating after
            // returning.
            viewPager.addOnPageChangeListener(this);
        }

        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // Drops every page-change listener on the pager, not only this activity's.
            viewPager.clearOnPageChangeListeners();
        }

        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
