package com.owen.xyonline.activity;

class SplashDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    SplashDelayRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sleeps three seconds before leaving the splash, so this must not run on the UI
            // thread.
            Thread.sleep(3000);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.startNextActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
