package app.splash;

/** What a splash ad's view reports: its skip button was tapped, or its count-down ran out. */
public interface SplashAdEventListener {
    void onSkip();

    void onTimeOver();
}
