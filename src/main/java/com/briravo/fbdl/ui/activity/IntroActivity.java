/*
 * Onboarding carousel built on the AppIntro library. init adds a welcome fragment followed by five
 * slides, each with a title, a description, an image and a colorPrimary background. It then turns
 * on the done button and vibration.
 */
package com.briravo.fbdl.ui.activity;

import android.os.Bundle;

import com.briravo.fbdl.R;
import com.briravo.fbdl.ui.fragment.WelcomeFragment;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.brivotra.mysdk.util.SystemUtils;

public class IntroActivity extends AppIntro {
    @Override
    public void init(Bundle savedInstanceState) {
        // Slides appear in the order they are added, so the welcome fragment comes before the five
        // step slides.
        addSlide(WelcomeFragment.newInstance(null, null));
        addSlide(AppIntroFragment.newInstance(getString(R.string.step_one_title),
                getString(R.string.step_one_des), R.drawable.screen_1,
                SystemUtils.getColor(this, R.color.colorPrimary)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.step_two_title),
                getString(R.string.step_two_des), R.drawable.screen_3,
                SystemUtils.getColor(this, R.color.colorPrimary)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.step_three_title),
                getString(R.string.step_three_des), R.drawable.screen_4,
                SystemUtils.getColor(this, R.color.colorPrimary)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.step_four_title),
                getString(R.string.step_four_des), R.drawable.screen_8,
                SystemUtils.getColor(this, R.color.colorPrimary)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.step_five_title),
                getString(R.string.step_five_des), R.drawable.screen_10,
                SystemUtils.getColor(this, R.color.colorPrimary)));

        showDoneButton(true);
        setVibrate(true);
        setVibrateIntensity(30);
    }

    @Override
    public void onSkipPressed() {
        startMain();
    }

    @Override
    public void onDonePressed() {
        startMain();
    }

    private void startMain() {
        // Despite its name, startMain starts no activity; it only finishes this one, so skip and
        // done both leave the intro the same way.
        finish();
    }

}
