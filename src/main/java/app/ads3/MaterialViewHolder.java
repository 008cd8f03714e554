/*
 * Abstract material lifecycle base that keeps the media view and layout parameters given at
 * construction, leaving lifecycle behavior to subclasses.
 */
package app.ads3;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.MediaView;



public abstract class MaterialViewHolder implements MaterialLifecycle {
    public final MediaView mediaView;
    public final ViewGroup.LayoutParams layoutParams;

    public MaterialViewHolder(MediaView mediaView, ViewGroup.LayoutParams layoutParams) {
        this.mediaView = mediaView;
        this.layoutParams = layoutParams;
    }
}
