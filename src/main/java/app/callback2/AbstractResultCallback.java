/*
 * Base ResultCallback whose start and finish hooks do nothing, for subclasses to override.
 */
package app.callback2;

public abstract class AbstractResultCallback implements ResultCallback {
    public void onStart() {}

    public void onFinish() {}
}
