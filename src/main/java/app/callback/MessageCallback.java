/*
 * Receives message text while something is pending, then a separate dismissal signal.
 */
package app.callback;

/**
 * 消息及其他等待回调
 */
public interface MessageCallback {

    void onMessage(String message);

    void onDismiss();
}
