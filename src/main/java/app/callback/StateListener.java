/*
 * Notified of a state change, or of a toggle carrying the new shown flag.
 */
package app.callback;

/**
 * 状态监听回调接口
 */
public interface StateListener {

    public void onStateChanged();

    public void onToggle(boolean show);
}
