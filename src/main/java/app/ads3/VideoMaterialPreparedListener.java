/*
 * Callback that receives the widget size, plus a flag saying whether the item changed, once video
 * material is prepared.
 */
package app.ads3;

import com.pellaren.sdk.zendezo.widgets.WidgetSize;

public interface VideoMaterialPreparedListener {
    void onVideoMaterialPrepared(WidgetSize widgetSize, boolean itemChanged);
}
