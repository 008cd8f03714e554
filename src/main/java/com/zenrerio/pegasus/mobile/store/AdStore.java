/*
 * Keeps a small on-disk cache of image ad records under the app cache directory and merges new ad
 * requests into it. save wraps the requests in a SaveRunnable for dispatcher, whose run calls
 * saveImpl. saveImpl reads the current list, refreshes or downloads one entry per request,
 * rewrites the store only if something changed, and posts the outcome to the main looper.
 * readImageAdList and saveImpl resolve the same directory through getRootDir.
 */
package com.zenrerio.pegasus.mobile.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenrerio.pegasus.mobile.sdk.foundation.LogUtils;

import files.CoroutineUtils;

import dispatch.Callback;

import transfer.TaskExecutor;

import text.StringResources;

import net.jalvovia.UploadFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Keep
public class AdStore {
	/**
	 * Subdirectory of Context.getCacheDir() that holds the data file and images; also the name
	 * given to Callback.create.
	 */
	private static final String ROOT_DIR = "zenrerio.pegasus";

	/**
	 * 广告数据存储回调
	 */
	@Keep
	public interface SaveCallback {
		/**
		 * 存储完成
		 * @param err 为null时存储成功，不为null时发生异常
		 */
		void onSaveComplete(@Nullable Throwable err);
	}

	/**
	 * 存储请求
	 */
	@Keep
	public static class Request {
		@NonNull
		public final String type;
		@NonNull
		public final String imageMaterialUrl;
		@NonNull
		public final String materialMD5Checksum;
		@NonNull
		public final String link;

		public Request(
			@NonNull String type,
			@NonNull String imageMaterialUrl,
			@NonNull String materialMD5Checksum,
			@NonNull String link
		) {
			this.type = type;
			this.imageMaterialUrl = imageMaterialUrl;
			this.materialMD5Checksum = materialMD5Checksum;
			this.link = link;
		}

		@Override
		@NonNull
		public String toString() {
			return "Request{" +
					"type='" + type + '\'' +
					", material='" + imageMaterialUrl + '\'' +
					", checksum='" + materialMD5Checksum + '\'' +
					", link='" + link + '\'' +
					'}';
		}
	}

	public final Callback dispatcher = Callback.create(ROOT_DIR);
	private final UploadFactory session = new TaskExecutor(new TaskExecutor());
	/**
	 * Bound to the main looper so SaveCallback.onSaveComplete runs on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@NonNull
	@WorkerThread
	public List<ImageAdInfo> readImageAdList(Context context) {
		synchronized (this) {
			try {
				// Entries whose image is missing or fails the MD5 check are already dropped by
				// ImageAdInfo.read.
				List<ImageAdInfo> adInfoList = ImageAdInfo.read(getRootDir(context));
				LogUtils.store.debug("read local ad material count: %d", adInfoList.size());
				for (ImageAdInfo info : adInfoList) {
					LogUtils.store.debug("** %s", info);
				}
				return adInfoList;
			} catch (Throwable err) {
				// 读取失败时返回空列表
			}
			// Any failure, including a root directory that cannot be created, yields an empty
			// mutable list, so saveImpl can still append to it.
			return new ArrayList<>();
		}
	}

	/**
	 * 存储广告数据
	 *
	 * @param context  context
	 * @param requests 广告数据请求集合
	 */
	public void save(final Context context, @NonNull List<Request> requests) {
		save(context, requests, null);
	}

	/**
	 * 存储广告数据
	 *
	 * @param context  context
	 * @param requests 广告数据请求集合
	 * @param callback 存储完成时的回调(在UI线程执行)
	 */
	public void save(final Context context, @NonNull List<Request> requests, @Nullable SaveCallback callback) {
		// Returns at once; reading, downloading, writing and the callback all happen later through
		// dispatcher.
		dispatcher.submit(new SaveRunnable(this, context, requests, callback));
	}

	private void notifySaveCallback(@Nullable final SaveCallback callback, @Nullable final Throwable err) {
		if (null != callback) {
			mainHandler.post(new SaveCallbackRunnable(callback, err));
		}
	}

	/**
	 * Requests match stored entries by type plus material URL. Example: with stored {splash, u1}
	 * and requests {splash, u1, new link} and {list, u2}, the first only refreshes the link, the
	 * second downloads u2 and is appended, and the file is written once. A malformed URL in any
	 * request aborts the batch and is reported to the callback.
	 */
	@WorkerThread
	final void saveImpl(Context context, @NonNull List<Request> requests, @Nullable SaveCallback callback) {
		try {
			List<ImageAdInfo> adInfoList = readImageAdList(context);
			boolean updated = false;
			for (Request request : requests) {
				LogUtils.store.debug("start request material: %s", request);
				ImageAdInfo newInfo = ImageAdInfo.newAdInfo(getRootDir(context), request.type, request.imageMaterialUrl, request.materialMD5Checksum, request.link);
				ImageAdInfo bestInfo = null;
				{
					List<ImageAdInfo> infoList = new LinkedList<>();
					for (ImageAdInfo info : adInfoList) {
						if (info.type.equals(newInfo.type) && info.materialUrl.equals(newInfo.materialUrl)) {
							infoList.add(info);
						}
					}
					if (!infoList.isEmpty()) {
						bestInfo = infoList.get(0);
					}

				}
				if (null != bestInfo) {
					if (bestInfo.update(newInfo)) {
						updated = true;
						LogUtils.store.debug("update material for request: %s", request);
					} else {
						LogUtils.store.debug("dont need update material for request: %s", request);
						continue;
					}
				} else {
					boolean downloadSuccess = newInfo.downloadMaterial(session);
					LogUtils.store.debug("download material %s for request: %s", downloadSuccess ? "success" : "fail", request);
					if (downloadSuccess) {
						adInfoList.add(newInfo);
						updated = true;
					} else {
						// A failed download skips this request without failing the batch.
						continue;
					}
				}
			}
			//更新缓存(更新完成)
			if (updated) {
				// Only runs when something was refreshed or added, so a batch of unchanged
				// requests leaves the data file and images untouched.
				ImageAdInfo.update(getRootDir(context), adInfoList);
			}
			// Also reached when nothing changed, so a pass with no updates still reports null.
			notifySaveCallback(callback, null);
		} catch (Throwable err) {
			LogUtils.store.error(StringResources.format("update material fail: %s", err));
			notifySaveCallback(callback, err);
		}
	}

	/**
	 * An IOException from creating the directory propagates to the caller.
	 */
	private File getRootDir(Context context) throws IOException {
		File root = new File(context.getCacheDir(), ROOT_DIR);
		CoroutineUtils.ensureDirectory(root);
		return root;
	}
}
