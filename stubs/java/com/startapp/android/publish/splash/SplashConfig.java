// Stand-in for the StartApp ads SDK: no ad is ever shown or delivered.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme {
        USER_DEFINED
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
