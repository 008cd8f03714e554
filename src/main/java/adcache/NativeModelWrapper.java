/*
 * Adapts one id's DownloadTaskInfo, ItemInfo and ItemHolder to the DownloadItem interface. Task
 * getters cast model to DownloadTaskModel and read a field, so model must be a non-null
 * DownloadTaskModel before they are called. Item getters delegate to adInfo, and holder getters to
 * downloadOptions. NativeModelStore.createWrapper supplies defaults for a missing item or holder,
 * but can leave model null.
 */
package adcache;

import downloadinfo.DownloadTaskInfo;
import downloadinfo.ItemHolder;
import downloadinfo.ItemInfo;

import downloadmodel.DownloadItem;

import downloadtask.DownloadTaskModel;

import java.util.List;

import org.json.JSONObject;

public final class NativeModelWrapper implements DownloadItem {
    public ItemInfo adInfo;
    public ItemHolder downloadOptions;
    public long id;
    public DownloadTaskInfo model;

    /**
     * Leaves every field at its default, so the caller must set them, as createWrapper does.
     */
    public NativeModelWrapper() {
    }

    public NativeModelWrapper(long id, DownloadTaskInfo model, ItemInfo adInfo, ItemHolder downloadOptions) {
        this.id = id;
        this.model = model;
        this.adInfo = adInfo;
        this.downloadOptions = downloadOptions;
    }

    @Override
    public final String getLogExtra() {
        return ((DownloadTaskModel) this.model).logExtra;
    }

    // Returns true when the id is zero or a part is missing.
    public final boolean isReady() {
        long id = this.id;
        if (id != 0) {
            DownloadTaskInfo model = this.model;
            if (model != null && this.adInfo != null && this.downloadOptions != null) {
                // With every part present and a non-zero id, this is true only for an ad with a
                // negative id. Example: id -5 with isAd true gives true, while id 5, or any
                // non-ad, gives false.
                return ((DownloadTaskModel) model).isAd && id <= 0;
            }
        }
        return true;
    }

    @Override
    public final boolean isAd() {
        return ((DownloadTaskModel) this.model).isAd;
    }

    @Override
    public final JSONObject getExtra() {
        return ((DownloadTaskModel) this.model).extra;
    }

    @Override
    public final String getTag() {
        return this.adInfo.getTag();
    }

    @Override
    public final JSONObject getSettings() {
        return ((DownloadTaskModel) this.model).settings;
    }

    @Override
    public final long getModelId() {
        return ((DownloadTaskModel) this.model).id;
    }

    @Override
    public final String getDownloadUrl() {
        return ((DownloadTaskModel) this.model).downloadUrl;
    }

    @Override
    public final int getFunnelType() {
        // Holder mode 2 overrides the task: it returns 2 whatever the task's funnel type is.
        if (this.downloadOptions.getMode() == 2) {
            return 2;
        }
        return ((DownloadTaskModel) this.model).funnelType;
    }

    @Override
    public final boolean isItemEnabled() {
        return this.adInfo.isEnabled();
    }

    @Override
    public final ItemInfo getItemInfo() {
        return this.adInfo;
    }

    @Override
    public final int getType() {
        // Always 0 for this adapter.
        return 0;
    }

    @Override
    public final JSONObject getItemParams() {
        return this.adInfo.getParams();
    }

    @Override
    public final JSONObject getItemExtra() {
        return this.adInfo.getExtraJson();
    }

    @Override
    public final String getOpenUrl() {
        DownloadTaskInfo taskInfo = this.model;
        // Null when the task has no deep link.
        if (((DownloadTaskModel) taskInfo).deepLink != null) {
            return ((DownloadTaskModel) taskInfo).deepLink.openUrl;
        }
        return null;
    }

    @Override
    public final boolean isHolderEnabled() {
        return this.downloadOptions.isEnabled();
    }

    @Override
    public final Object getItemPayload() {
        return this.adInfo.getPayload();
    }

    @Override
    public final DownloadTaskInfo getTaskInfo() {
        return this.model;
    }

    @Override
    public final int getScene() {
        return this.adInfo.getScene();
    }

    @Override
    public final String getRefer() {
        return this.adInfo.getRefer();
    }

    @Override
    public final List getTrackUrls() {
        return ((DownloadTaskModel) this.model).trackUrls;
    }

    @Override
    public final long getExtValue() {
        return ((DownloadTaskModel) this.model).extValue;
    }

    @Override
    public final String getName() {
        return ((DownloadTaskModel) this.model).name;
    }

    @Override
    public final ItemHolder getItemHolder() {
        return this.downloadOptions;
    }
}
