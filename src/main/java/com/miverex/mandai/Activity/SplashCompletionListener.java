/*
 * Play Core calls onStateUpdate on each change of the update's install state; every status other
 * than DOWNLOADED is ignored, so pending and downloading states do nothing.
 */
package com.miverex.mandai.Activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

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
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // completeUpdate installs the downloaded update and restarts the app.
            this.activity.appUpdateManager.completeUpdate();
        }
    }
}
