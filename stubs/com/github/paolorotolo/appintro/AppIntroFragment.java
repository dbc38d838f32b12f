/*
 * Stand-in for the AppIntro library's slide fragment (the version the app calls is not served):
 * shows one slide's title, image and description on its background colour.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle args = new Bundle();
        args.putCharSequence("title", page.getTitle());
        args.putCharSequence("description", page.getDescription());
        args.putInt("drawable", page.getImageDrawable());
        args.putInt("bg_color", page.getBgColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Unlike AppIntro, which inflates its own slide layout and takes per-slide text colours
        // and typefaces, the slide here is built in code, with title and description always white.
        LinearLayout slide = new LinearLayout(getContext());
        slide.setOrientation(LinearLayout.VERTICAL);
        slide.setGravity(Gravity.CENTER);
        slide.setPadding(48, 48, 48, 48);
        slide.setBackgroundColor(args.getInt("bg_color"));

        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence("title"));
        title.setTextSize(28);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        slide.addView(title);

        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("drawable"));
        image.setPadding(0, 48, 0, 48);
        slide.addView(image);

        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence("description"));
        description.setTextSize(16);
        description.setTextColor(Color.WHITE);
        description.setGravity(Gravity.CENTER);
        slide.addView(description);
        return slide;
    }
}
