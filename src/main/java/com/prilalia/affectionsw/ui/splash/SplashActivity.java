/*
 * Runs the splash screen and opens MainActivity only once three flags are set. viewReady is set by
 * onReady after device registration, dataReady by SplashAdListener, and countdownFinished by
 * SplashCountDownTimer. initViews hides the system bars, starts the countdown and asks the
 * presenter for the index; the index callback then calls initData, which requests the ad and
 * registers the device. Each flag setter calls navigateToMain, so whichever flag arrives last
 * performs the navigation.
 */
package com.prilalia.affectionsw.ui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.ui.base.BaseActivity;
import com.prilalia.affectionsw.ui.main.MainActivity;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashView> implements SplashView {

    /**
     * Package-private so that SplashAdListener and SplashCountDownTimer can set these flags.
     */
    boolean countdownFinished;
    boolean dataReady;
    private boolean viewReady;
    boolean navigated;
    private CountDownTimer countDownTimer;
    TextView countdownText;

    @Override
    public void onReady() {
        viewReady = true;
        navigateToMain();
    }

    @Override
    public void initData() {
        AdDisplay.showFallbackInterstitial(new SplashAdListener(this));
        // The ANDROID_ID string identifies the device in the registration request.
        @SuppressWarnings("deprecation") String deviceNumber = Settings.System.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        getPresenter().registerDevice(deviceNumber);
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
        }
        countdownText = (TextView) findViewById(R.id.countdown);
        // Runs 10050 ms in total with a tick every 2000 ms, so the label counts down in steps of
        // two seconds, for example 10s, 8s, 6s.
        countDownTimer = new SplashCountDownTimer(this, 10050, 2000);
        countDownTimer.start();
        getPresenter().loadIndex();
    }

    /**
     * Opens the main screen once the user id, the ad and the countdown are all done.
     */
    public void navigateToMain() {
        if (viewReady && dataReady && countdownFinished) {
            // Set before leaving so that SplashAdListener skips any further navigation attempts.
            navigated = true;
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the countdown ends must not open the main screen later.
        countDownTimer.cancel();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

}
