/*
 * Shows a pulsing logo for two seconds, then opens the tutorial and finishes itself. onResume
 * starts the pulse and posts the delayed switch through the handler field. onPause removes every
 * pending callback, so leaving early cancels the switch, and the next onResume starts a fresh
 * two-second timer.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class SplashScreen extends Activity {

    private Intent nextAct;
    private ImageView imageView;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startactivity);
        nextAct = new Intent(SplashScreen.this, TutorialActivity.class);
        // CLEAR_TOP removes any activities above an existing TutorialActivity instance in the
        // task.
        nextAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        imageView = (ImageView) findViewById(R.id.splash_logo);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Scales from 100% to 105% about the centre in 500 ms, then reverses, without end; one
        // full cycle takes 1 s, so two run before the 2000 ms switch.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.05f, 1f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(500);
        imageView.startAnimation(anim);


        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        imageView.clearAnimation();
                        startActivity(nextAct);
                        // Finishing removes the splash from the back stack, so Back from the
                        // tutorial does not return here.
                        finish();
                    }

                }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes all callbacks and messages on this handler, including the pending
        // switch.
        handler.removeCallbacksAndMessages(null);
    }
}
