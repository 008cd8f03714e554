/*
 * Represents one cached image ad and persists the whole list. read decodes the data file, parses
 * each JSON record, keeps only entries whose image exists with a matching MD5, and sorts them.
 * update sorts, keeps at most MAX_INFO_COUNT entries, writes them encrypted and deletes
 * unreferenced images. newAdInfo builds an entry for a new request, downloadMaterial fetches its
 * image, and update(ImageAdInfo) refreshes the link of an existing one.
 */
package com.zenrerio.pegasus.mobile.store;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenrerio.pegasus.mobile.sdk.foundation.LogUtils;

import compare.ModeComparator;

import files.CoroutineUtils;

import json.JsonDataReader;

import text.StringResources;

import verify.JsAction;

import net.jalvovia.HttpRequest;
import net.jalvovia.UploadFactory;

import crypto.ByteCodec;
import crypto.Crypto;
import crypto.Hasher;
import crypto.SecretKeyType;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个图片广告信息
 *
 */
@Keep
public class ImageAdInfo {
	private static final String DEFAULT_TYPE = AdType.None.value;
	private static final String FILE_NAME = "image_ad.dat";
	private static final String IMAGE_DIR_NAME = "images";
	/**
	 * Entries beyond the first ten after sorting are not written, and their images become eligible
	 * for deletion.
	 */
	private static final int MAX_INFO_COUNT = 10;

	/**
	 * Returns null for a record with a missing field, an unparsable URL or an absent or
	 * mismatching image, so one bad record is skipped instead of failing the read. update-time is
	 * required, while a missing type becomes "" and then None.
	 */
	@Nullable
	private static ImageAdInfo parse(JsonDataReader dataReader, File imageDir) {
		try {
			long updateTime = dataReader.json.getLong("update-time");
			String type = dataReader.json.optString("type", "");
			URL materialUrl = dataReader.getUrl("material-url");
			String checksum = dataReader.getString("checksum");
			URL link = dataReader.getUrl("link");
			File materialFile = new File(imageDir, checksum + ".dat");
			ImageAdInfo info = new ImageAdInfo(updateTime, type, materialUrl, checksum, materialFile, link);
			if (info.isMaterialFileValid()) {
				return info;
			}
		} catch (Throwable err) {
			// 数据无效时忽略该条目
		}
		return null;
	}

	/**
	 * 读取本地广告数据
	 *
	 * @param rootDir 读取ad文件的根目录
	 * @return 广告信息列表
	 */
	@NonNull
	public static List<ImageAdInfo> read(@NonNull File rootDir) {
		List<ImageAdInfo> resultList = new LinkedList<>();
		try {
			File adInfoFile = new File(rootDir, FILE_NAME);
			if (CoroutineUtils.fileExists(adInfoFile)) {
				byte[] dataBytes = CoroutineUtils.readBytes(adInfoFile);
				// Stored bytes pass through ByteCodec.decode before being read as a JSON array.
				dataBytes = ByteCodec.decode(dataBytes);
				JSONArray jsonArray = new JSONArray(new String(dataBytes));
				for (int index = 0; index < jsonArray.length(); ++index) {
					JSONObject jsonObject = jsonArray.getJSONObject(index);
					ImageAdInfo info = parse(new JsonDataReader(jsonObject), new File(rootDir, IMAGE_DIR_NAME));
					if (null != info) {
						resultList.add(info);
					}
				}
			}
		} catch (Throwable err) {
			// 读取失败时返回已解析的数据
		}
		// If parsing fails partway, records read before the failure are still sorted and returned.
		sortAdInfoList(resultList);
		return resultList;
	}

	/**
	 * 删除不属于当前广告列表的广告图片文件
	 *
	 * @param rootDir    根目录
	 * @param adInfoList 当前数据列表
	 */
	private static void clearImages(@NonNull File rootDir, @NonNull List<ImageAdInfo> adInfoList) {
		// Deletes every file in the image directory that is not the materialFile of a kept entry;
		// delete errors are ignored so cleanup never fails a save.
		File imageDir = new File(rootDir, IMAGE_DIR_NAME);
		for (File file : CoroutineUtils.listFiles(imageDir)) {
			List<ImageAdInfo> infoList = new LinkedList<>();
			for (ImageAdInfo info : adInfoList) {
				if (info.materialFile.equals(file)) {
					infoList.add(info);
				}
			}
			ImageAdInfo bestInfo = infoList.isEmpty() ? null : infoList.get(0);
			if (null == bestInfo) {
				try {
					CoroutineUtils.deleteFile(file);
				} catch (IOException _ignored) {
					// 删除失败时忽略
				}
			}
		}
	}

	private static void sortAdInfoList(@NonNull List<ImageAdInfo> adInfoList) {
		// This ordering decides which entries survive the ten-entry cap in update.
		Collections.sort(adInfoList, new ModeComparator(4));
	}

	/**
	 * 保存广告数据
	 *
	 * @param rootDir    存储根目录
	 * @param adInfoList 广告数据列表
	 */
	public static void update(@NonNull File rootDir, @NonNull List<ImageAdInfo> adInfoList) throws IOException, JSONException {
		//排序
		sortAdInfoList(adInfoList);
		//删除多余的数据
		if (adInfoList.size() > MAX_INFO_COUNT) {
			// Only this local reference is narrowed, so the truncated list is what gets written
			// and what clearImages checks against.
			adInfoList = adInfoList.subList(0, MAX_INFO_COUNT);
		}
		//更新信息文件
		JSONArray jsonArray = new JSONArray();
		for (ImageAdInfo info : adInfoList) {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("update-time", info.updateTime);
			jsonObject.put("type", info.type.value);
			jsonObject.put("material-url", info.materialUrl.toString());
			jsonObject.put("checksum", info.materialMD5Checksum);
			jsonObject.put("link", info.link);
			jsonArray.put(jsonObject);
		}
		File adInfoFile = new File(rootDir, FILE_NAME);
		String dataStr = jsonArray.toString();
		// A failure between this delete and the write leaves no data file, and the next read
		// returns an empty list.
		CoroutineUtils.deleteFile(adInfoFile);
		CoroutineUtils.writeBytes(adInfoFile, Crypto.encrypt(SecretKeyType.Kratos, dataStr.getBytes()));
		//移除无用的图片文件
		clearImages(rootDir, adInfoList);
		LogUtils.store.debug("update material cache file success, count: %d", adInfoList.size());
	}

	/**
	 * Not final: update(ImageAdInfo) resets it when the link changes.
	 */
	private long updateTime;
	@NonNull
	public final AdType type;
	@NonNull
	public final URL materialUrl;
	@NonNull
	public final String materialMD5Checksum;
	@NonNull
	public final File materialFile;
	@NonNull
	private URL link;

	private ImageAdInfo(
			long updateTime,
			@NonNull String type,
			@NonNull URL materialUrl,
			@NonNull String materialMD5Checksum,
			@NonNull File materialFile,
			@NonNull URL link
	) {
		this.updateTime = updateTime;
		// Blank and unknown type strings both become AdType.None, so type is never null.
		this.type = AdType.parse(StringResources.isBlank(type) ? DEFAULT_TYPE : type);
		this.materialUrl = materialUrl;
		this.materialMD5Checksum = materialMD5Checksum;
		this.materialFile = materialFile;
		this.link = link;
	}

	/**
	 * 创建文件信息，根据当前相关信息生成对应的文件访问路径；<br>
	 *
	 * @param rootDir             存储根目录
	 * @param type                广告类型
	 * @param materialUrl         图片地址
	 * @param materialMD5Checksum 图片MD5摘要
	 * @param link                图片链接
	 * @return ad信息
	 * @throws MalformedURLException url格式不正确
	 */
	public static ImageAdInfo newAdInfo(
			File rootDir,
			@NonNull String type,
			@NonNull String materialUrl,
			@NonNull String materialMD5Checksum,
			@NonNull String link
	) throws MalformedURLException {
		long updateTime = System.currentTimeMillis();
		URL materialUrl0 = new URL(materialUrl);
		// Path depends only on the checksum: checksum "abc" gives rootDir/images/abc.dat, the same
		// path parse rebuilds on read.
		File materialFile = new File(new File(rootDir, IMAGE_DIR_NAME), materialMD5Checksum + ".dat");
		URL link0 = new URL(link);
		return new ImageAdInfo(updateTime, type, materialUrl0, materialMD5Checksum, materialFile, link0);
	}

	@WorkerThread
	public boolean downloadMaterial(UploadFactory session) {
		try {
			// A valid file already on disk skips the network and counts as success.
			if (isMaterialFileValid()) {
				return true;
			} else {
				// Returns true once createUpload returns without throwing; the file is not
				// rechecked here.
				session.createUpload(new HttpRequest(materialUrl), materialFile, new JsAction(materialMD5Checksum));
				return true;
			}
		} catch (Throwable err) {
			return false;
		}
	}

	private boolean isMaterialFileValid() {
		try {
			if (CoroutineUtils.fileExists(materialFile)) {
				// Hashes the whole file in memory and compares hex digests ignoring case.
				String checksum = StringResources.toHex(Hasher.digest(CoroutineUtils.readBytes(materialFile), "MD5"));
				return checksum.equalsIgnoreCase(materialMD5Checksum);
			}
		} catch (Throwable err) {
			// 校验失败视为无效
		}
		return false;
	}

	@NonNull
	public URL getLink() {
		return link;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	@Override
	@NonNull
	public String toString() {
		return "ImageAdInfo{" +
				"updateTime=" + updateTime +
				", type=" + type +
				", materialUrl=" + materialUrl +
				", link=" + link +
				'}';
	}

	/**
	 * 更新数据, 返回是否更新完毕；<br>
	 *
	 * @param info 新数据
	 * @return true:更新完毕；false:不需要更新(例如：数据相同)
	 */
	public boolean update(@NonNull ImageAdInfo info) {
		// Only the link is compared, since saveImpl picks this entry by type and material URL; a
		// different link replaces it and stamps a new update time.
		if (link.equals(info.link)) {
			return false;
		} else {
			link = info.link;
			updateTime = System.currentTimeMillis();
			return true;
		}
	}
}
