/*
 * Checks the splash activity's timing. The logo animates and nothing starts until two seconds
 * after resume. Then the tutorial starts with only FLAG_ACTIVITY_CLEAR_TOP, the animation is
 * cleared and the splash finishes. A second test leaves the splash early and expects the start to
 * wait for the next resume.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as Android does: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherShowsTheLogoThenStartsTheTutorialAfterTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create().start();
        // Times taken on both sides of resume bound when the two-second delay could have been
        // scheduled.
        long resuming = SystemClock.uptimeMillis();
        Activity splash = controller.resume().get();
        long resumed = SystemClock.uptimeMillis();

        // Stops 1 ms before the earliest possible deadline: with resuming 100 and resumed 105, it
        // idles 100+1999-105 = 1994 ms, reaching 2099, before 2100.
        ShadowLooper.idleMainLooper(resuming + 1999 - resumed, TimeUnit.MILLISECONDS);
        assertNotNull(splash.findViewById(R.id.splash_logo).getAnimation());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances to the latest possible deadline: continuing the example, 105+2000-2099 = 6 ms,
        // reaching 2105.
        ShadowLooper.idleMainLooper(resumed + 2000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertNull(splash.findViewById(R.id.splash_logo).getAnimation());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinTwoSecondsStartsNothingUntilItResumes() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        controller.pause().stop();
        // Three seconds is past the deadline, yet nothing starts while the splash is stopped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.restart().resume();
        // A full two seconds after the new resume is enough for the tutorial to start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }
}
