/*
 * Gets and sets the Android Context an object works with.
 */
package app.host;

import android.content.Context;

public interface ContextSource {
    Context getContext();
    void setContext(Context context);
}
