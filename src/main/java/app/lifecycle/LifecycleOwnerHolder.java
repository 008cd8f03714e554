/*
 * Keeps a LifecycleOwner in a final field whose declared type is Object.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerHolder {
    public final Object owner;

    public LifecycleOwnerHolder(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }
}
