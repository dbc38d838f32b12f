/*
 * Shows a four-slide full-screen introduction built with the AppIntro library, and SplashActivity
 * opens it only on the app's first launch. Each slide takes its own title, message, drawable and
 * background colour from resources and appears in the order it is added. Skip and Done both open
 * HomeActivity in a new task that clears the old one, so Back from the home screen cannot return
 * here.
 */
package com.torlarex.bodymassindex.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.home.HomeActivity;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class IntroActivity extends AppIntro {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole intro.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SliderPage pageOne = new SliderPage();
        pageOne.setTitle(getResources().getString(R.string.intro_title_page_1));
        // Each description is padded with one space on each side of the resource text.
        pageOne.setDescription(" "+getResources().getString(R.string.intro_message_page_1)+" ");
        pageOne.setImageDrawable(R.drawable.flat_intro_image_1);
        pageOne.setBgColor(ContextCompat.getColor(this, R.color.intro_bg_color_1));
        addSlide(AppIntroFragment.newInstance(pageOne));

        SliderPage pageTwo = new SliderPage();
        pageTwo.setTitle(getResources().getString(R.string.intro_title_page_2));
        pageTwo.setDescription(" "+getResources().getString(R.string.intro_message_page_2)+" ");
        pageTwo.setImageDrawable(R.drawable.flat_intro_image_2);
        pageTwo.setBgColor(ContextCompat.getColor(this, R.color.intro_bg_color_2));
        addSlide(AppIntroFragment.newInstance(pageTwo));

        SliderPage pageThree = new SliderPage();
        pageThree.setTitle(getResources().getString(R.string.intro_title_page_3));
        pageThree.setDescription(" "+getResources().getString(R.string.intro_message_page_3)+" ");
        pageThree.setImageDrawable(R.drawable.flat_intro_image_3);
        pageThree.setBgColor(ContextCompat.getColor(this, R.color.intro_bg_color_3));
        addSlide(AppIntroFragment.newInstance(pageThree));

        SliderPage pageFour = new SliderPage();
        pageFour.setTitle(getResources().getString(R.string.intro_title_page_4));
        pageFour.setDescription(" "+getResources().getString(R.string.intro_message_page_4)+" ");
        pageFour.setImageDrawable(R.drawable.flat_intro_image_4);
        pageFour.setBgColor(ContextCompat.getColor(this, R.color.intro_bg_color_4));
        addSlide(AppIntroFragment.newInstance(pageFour));
        // Shows the Skip button, whose press is handled in onSkipPressed.
        showSkipButton(true);


    }

    /**
     * Runs the library's skip handling first, then leaves for HomeActivity.
     */
    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Intent startIntent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops this activity and anything below it from the
        // back stack.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
    }

    /**
     * Done on the last slide takes the same exit as skipping.
     */
    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        Intent startIntent = new Intent(this, HomeActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startIntent);
    }

    /**
     * Only delegates to the library; slide changes need no extra handling here.
     */
    @Override
    public final void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);

    }

}
