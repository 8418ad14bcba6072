/*
 * Checks the tutorial pager and its controls. There is one page for each entry of TutorialImages,
 * and the top text always shows the TutorialSteps entry of the current page. The left and right
 * buttons move between pages, and the go-to-menu dialog either stays or opens the menu. assertPage
 * checks the pager position and the tip text together, so every step verifies both.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    private TutorialActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.view_pager_tutorial);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertPage(int page) {
        String[] steps = activity.getResources().getStringArray(R.array.TutorialSteps);
        assertEquals(page, pager.getCurrentItem());
        // Indexing steps by page requires TutorialSteps to have at least as many entries as there
        // are pages.
        assertEquals(steps[page], ((TextView) activity.findViewById(R.id.tutorialTopText)).getText().toString());
    }

    @Test
    public void eachImageOfTheArrayIsAPageAndTheTipFollowsThePage() {
        int images = activity.getResources().getStringArray(R.array.TutorialImages).length;
        assertEquals(images, pager.getAdapter().getCount());
        assertPage(0);
        // The page is set directly, without the buttons, so the tip must follow page changes from
        // any source.
        pager.setCurrentItem(images - 1);
        assertPage(images - 1);
    }

    @Test
    public void rightWrapsFromTheLastPageToTheFirstAndLeftStopsAtTheFirst() {
        // Left on the first page stays at 0 and does not wrap.
        click(R.id.TutorialLeftButton);
        assertPage(0);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            click(R.id.TutorialRightButton);
            assertPage(page);
        }
        click(R.id.TutorialLeftButton);
        // Needs at least two pages. With four pages the loop ends on 3, left goes to 2, then the
        // two rights reach 3 and wrap to 0.
        assertPage(pager.getAdapter().getCount() - 2);
        click(R.id.TutorialRightButton);
        click(R.id.TutorialRightButton);
        assertPage(0);
    }

    private AlertDialog pressInMenuDialog(int button) {
        click(R.id.TutorialGoToMenuButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tutorialAlertDialogMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling runs the button's posted work, such as dismissal or starting the menu, before the
        // checks.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void menuDialogNoStaysAndYesOpensTheMenu() {
        // No closes the dialog and keeps the tutorial open without starting anything.
        assertFalse(pressInMenuDialog(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pressInMenuDialog(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP, so no other flag may be set on the
        // menu intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
