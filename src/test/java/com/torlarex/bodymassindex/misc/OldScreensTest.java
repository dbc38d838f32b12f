/*
 * Exercises the older home, about-us and profile screens. Home is checked after a recreate for a
 * single home fragment, and its drawer rows are checked to start their screens after a delay. Back
 * on home brings up a rate prompt, whose "never" choice is stored in shared preferences and read
 * by a later home. The profile form is filled through its edit texts and spinners and saved
 * through the accept menu item. It is then read back from its preferences file by a new form and
 * by home's drawer header, and the picture test returns a real PNG as the picked image.
 */
package com.torlarex.bodymassindex.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.bodymassindex.HomeActivity;
import com.torlarex.bodymassindex.HomeFragment;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.about.AboutUsActivity;
import com.torlarex.bodymassindex.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The older version's screens: home with its drawer, about us and the profile form. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Test
    public void oldHomeDrawerOpensScreensAndBackAsksForRating() {
        // After a rotation the restored home fragment stays the only one in its container.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        // Counting fragments of this type catches a second copy added on top of the one the
        // fragment manager restored after recreate.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
        // With no profile saved, the drawer header shows the placeholder text.
        assertEquals("< Add profile >", text(a, R.id.tv_left_navigation_profile_name));
        a.findViewById(R.id.rv_about_us).performClick();
        // Drawer rows start their screens only after a delay, so the looper's clock is moved on
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.rv_rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("market://details?id=com.torlarex.bodymassindex", shadowOf(a).getNextStartedActivity().getDataString());
        // The profile menu item starts the form without any looper wait.
        shadowOf(a).clickMenuItem(R.id.main_profile_navigate);
        assertEquals(ProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back first asks for a rating. The negative button finishes home and stores rate_never as
        // true in the BmiRateAgain preferences.
        a.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertTrue(a.getSharedPreferences("BmiRateAgain", Context.MODE_PRIVATE).getBoolean("rate_never", false));
        // Once "never" is stored, back just leaves.
        HomeActivity b = Robolectric.buildActivity(HomeActivity.class).setup().get();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void aboutUsShowsVersion() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 3.0.39", text(a, R.id.tv_version));
        assertEquals("About", ((Toolbar) a.findViewById(R.id.tool_bar)).getTitle().toString());
    }

    @Test
    public void profileFormSavesToPreferencesAndLoadsAgain() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        type(a, R.id.et_first_name, "Ann");
        type(a, R.id.et_last_name, "Lee");
        type(a, R.id.et_age, "30");
        type(a, R.id.et_weight, "154");
        ((android.widget.Spinner) a.findViewById(R.id.spinner_weight)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.et_height_cm, "175.8");
        shadowOf(a).clickMenuItem(R.id.profile_action_accept);
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        SharedPreferences p = a.getSharedPreferences("bmiProfileData", Context.MODE_PRIVATE);
        // The weight is stored under the pounds key as a formatted double, so 154 becomes "154.0",
        // and no kilogram key is written.
        assertEquals("154.0", p.getString("weightKeyPounds", null));
        assertFalse(p.contains("weightKeyKiloGrams"));
        // Height in cm is kept as a whole number: 175.8 is stored as "175", cut down rather than
        // rounded.
        assertEquals("175", p.getString("heightKeyCm", null));
        assertEquals(30, p.getInt("ageKey", 0));

        // A new form loads its fields from the same preferences, and home's drawer header joins
        // the first and last name.
        ProfileActivity b = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Lee", text(b, R.id.et_last_name));
        assertEquals("154.0", text(b, R.id.et_weight));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Ann Lee", text(home, R.id.tv_left_navigation_profile_name));
    }

    @Test
    public void profileFormRefusesMissingFields() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        type(a, R.id.et_first_name, "Ann");
        type(a, R.id.et_age, "30");
        // With last name, weight and height still empty, accept neither finishes the form nor
        // writes the first name to preferences.
        shadowOf(a).clickMenuItem(R.id.profile_action_accept);
        assertFalse(a.isFinishing());
        assertFalse(a.getSharedPreferences("bmiProfileData", Context.MODE_PRIVATE).contains("firstNameKey"));
        // Feet and inches both 0 count as no height.
        type(a, R.id.et_last_name, "Lee");
        type(a, R.id.et_weight, "70");
        ((android.widget.Spinner) a.findViewById(R.id.spinner_height)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.ll_imperial_edit_text_container).isShown());
        shadowOf(a).clickMenuItem(R.id.profile_action_accept);
        assertFalse(a.isFinishing());
    }

    /**
     * Native graphics mode makes the bitmap really compress to PNG and lets decodeFile read the
     * stored thumbnail back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureIsChosenAndKept() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Tapping the picture starts a GET_CONTENT picker once the delay has passed.
        a.findViewById(R.id.iv_profile_picture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(a.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 200 PNG in the cache folder acts as the picked image, and its file URI is
            // returned as the picker's data.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored path is not the picked file but a copy: it lies under the files folder, its
        // name starts with thumb_, and it decodes as a bitmap.
        String kept = a.getSharedPreferences("bmiCommonPrefsData", Context.MODE_PRIVATE).getString("strFilePathKey", null);
        assertNotNull(kept);
        assertTrue(new File(kept).getName().startsWith("thumb_"));
        assertTrue(kept.startsWith(a.getFilesDir().getPath()));
        assertNotNull(BitmapFactory.decodeFile(kept));
    }

    /**
     * Only setText is called, so no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
