package com.miverex.mandai.Activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Finishes an in-app update once its download is done (install status 11, DOWNLOADED).
 */
class SplashCompletionListener implements InstallStateUpdatedListener {
    final SplashScreenActivity activity;

    SplashCompletionListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            this.activity.appUpdateManager.completeUpdate();
        }
    }
}
