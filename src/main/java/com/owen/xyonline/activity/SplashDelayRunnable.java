package com.owen.xyonline.activity;

class SplashDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    SplashDelayRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sleeps three seconds before hiding the keyboard, so this must not run on the UI
            // thread.
            Thread.sleep(3000);
            activity.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
