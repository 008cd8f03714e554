/*
 * Receives failures either as a Throwable or as a plain message string.
 */
package app.callback;

/**
 * 异常信息监听
 */
public interface ErrorListener {

    void onError(Throwable e);

    void onMessage(String message);
}
