/*
 * Callback contract for countdown progress updates and a final completion signal.
 */
package app.ads3;

public interface CountDownListener {
    void onCountDownProcess(int progress);
    void onCountDownFinish();
}
