/*
 * Covers the launch chain under Robolectric: splash, intro pager and start screen, each built as a
 * fresh activity and checked through the intent it starts. The first splash stores a
 * shared-preference flag, so a second splash in the same test goes to the start screen instead of
 * the intro. The start screen copies the saved user's unit choice into the static StartActivity
 * flag, which the After method resets so later tests begin in metric again.
 */
package com.torlarex.bodymassindex.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.intro.IntroActivity;
import com.torlarex.bodymassindex.intro.SplashActivity;
import com.torlarex.bodymassindex.start.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String HOME = "com.torlarex.bodymassindex.home.HomeActivity";

    @Test
    public void firstLaunchShowsIntroOnceThenStartScreen() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intro = shadowOf(first).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // Mode 0 is MODE_PRIVATE; the flag is written during the first splash's setup.
        assertTrue(first.getSharedPreferences("startPrefsFile", 0).getBoolean("is_welcome_page_showed", false));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introPagesFourSlidesAndSkipOrDoneOpenHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = findPager(intro.getWindow().getDecorView());
        // The adapter holds four intro pages.
        assertEquals(4, pager.getAdapter().getCount());

        clickButton(intro, "Skip");
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HOME, home.getComponent().getClassName());
        // An exact comparison, so the home intent must carry these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // Index 3 is the last of the four pages, where Done is offered; the idle lets the page
        // change and the button update finish.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        clickButton(intro, "Done");
        assertEquals(HOME, shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScreenShowsVersionReadsUnitsAndOpensHome() {
        UserRecord user = new UserRecord();
        user.setName("Ann");
        // Saving 0 should make the start screen set the static flag to false.
        user.setMetricPrefs(0);
        user.save();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("Version 3.0.39", ((TextView) start.findViewById(com.torlarex.bodymassindex.R.id.tv_version)).getText().toString());
        assertFalse(StartActivity.metricPrefs);

        // Advancing the clock two seconds runs the start screen's delayed launch of home, after
        // which it finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HOME, shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @After
    public void resetUnitFlag() {
        StartActivity.metricPrefs = true;
    }

    /**
     * Depth-first search returning the first ViewPager in the tree, or null.
     */
    private static ViewPager findPager(android.view.View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickButton(IntroActivity intro, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        intro.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            // Only a visible Button counts, so matching text elsewhere or a hidden button is
            // skipped; if none is found the helper throws an AssertionError naming the text.
            if (view instanceof Button && view.getVisibility() == android.view.View.VISIBLE) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no visible button " + text);
    }
}
