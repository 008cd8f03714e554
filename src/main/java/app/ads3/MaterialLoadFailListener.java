/*
 * Callback that receives the throwable when showing ad material fails.
 */
package app.ads3;

public interface MaterialLoadFailListener {
    void onShowMaterialFail(Throwable throwable);
}
