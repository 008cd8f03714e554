package app.ads2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.config.ApiConstants
import cache.CacheValue
import cache.LoadOptions
import chain.RequestChain
import com.velbenia.app.cytelor.SplashAdNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import common.AppLog
import app.activation.EventReporter
import common.PrefsStore
import common.SplashAdGate
import config.ChannelSwitch
import app.download2.downloadApk
import app.download2.findDownloadedApk
import errors.DownloadException
import home.HistoryScrollCollector
import ids.UuidFactory
import info.PictureInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import memory.CacheKeyLock
import memory.ImageMemoryCache
import model.CheckUpdateModel
import request.CacheContext
import request.DecodedImage
import request.DepthLimitException
import request.LoadDepth
import request.LoadRequest
import size.ResizeSpec
import source.ImageSource
import app.update.UpdateManager
import util.LogLevel

class LaunchedEffectTasks {
    suspend fun runSplashAd(
        navStack: NavBackStack<NavKey>,
        isNetworkOk: State<Boolean>,
        sessionId: MutableState<String>,
        prompt: MutableState<String>,
        errorCode: MutableState<Int>,
    ) {
        if (!ApiConstants.isAdEnabled()) return
        if (!isNetworkOk.value) return

        // 开屏广告前置检查未通过
        if (!SplashAdGate.isAllowed()) {
            EventReporter.logFailureWithoutEventCode("9", "3", "", "1", "")
            return
        }

        if (SplashAdGate.isAvailable()) {
            sessionId.value = UuidFactory.newUuid().toString().replace("-", "")
            EventReporter.logFailureWithoutEventCode("0", errorCode = sessionId.value, lastErrorCode = "1", lastErrorMessage = prompt.value)

            // 渠道开关打开时进入开屏广告页
            if (ChannelSwitch.isEnabled("10000why_kp")) {
                navStack.add(SplashAdNavKey(sessionId.value, prompt.value))
            } else if (errorCode.value == 100000024) {
                q0Report("1", sessionId.value, prompt.value)
            } else {
                q0Report("0", sessionId.value, prompt.value)
            }
        } else {
            EventReporter.logFailureWithoutEventCode("9", "2", "", "1", "")
        }
    }

    private fun q0Report(step: String, session: String, promptValue: String) {
        EventReporter.logFailureWithoutEventCode("9", step, session, "1", promptValue)
    }

    suspend fun loadWithMemoryCache(
        lock: CacheKeyLock,
        context: CacheContext,
        options: LoadOptions,
        request: LoadRequest,
        chain: RequestChain,
    ): Result<DecodedImage> {
        val cacheKey = context.cacheKey
        val engine = context.engine

        // 先尝试从内存缓存读取
        var cachedImage: DecodedImage? = null
        if (context.request.memoryCachePolicy.readEnabled) {
            val memoryCache = engine.memoryCache()
            val cacheValue = memoryCache.lruCache.get(cacheKey.value)?.also { ImageMemoryCache.verify(it) }
            if (cacheValue != null) {
                val extras = cacheValue.extras
                val imageInfo = extras["imageInfo"] as? PictureInfo
                if (imageInfo != null) {
                    val resize = extras["resize"] as? ResizeSpec
                    if (resize != null) {
                        cachedImage = DecodedImage(
                            cacheValue.image,
                            imageInfo,
                            ImageSource.MEMORY_CACHE,
                            resize,
                            extras["transformeds"] as? List<*>,
                            extras["extras"] as? Map<*, *>,
                        )
                    }
                }
            }
        }
        if (cachedImage != null) return Result.success(cachedImage)

        if (options.limitDepth) {
            val depth = LoadDepth.NETWORK
            if (depth >= LoadDepth.MEMORY) {
                return Result.failure(DepthLimitException("Request depth limited to $depth. ${request.key}"))
            }
        }

        val result = chain.proceed(request)
        val data = result.getOrNull()
        if (data != null) {
            val currentRequest = context.request
            // 加载成功后写入内存缓存
            if (currentRequest.memoryCachePolicy.writeEnabled) {
                val image = data.image
                if (image.isCacheable()) {
                    val cacheValue = CacheValue(
                        image,
                        mapOf(
                            "imageInfo" to data.imageInfo,
                            "resize" to data.resize,
                            "transformeds" to data.transformeds,
                            "extras" to data.extras,
                        ),
                    )
                    val key = cacheKey.value
                    val memoryCache = engine.memoryCache()
                    ImageMemoryCache.verify(cacheValue)
                    // -1: 已存在相同 key；-2: 超过缓存上限
                    val saveState = when {
                        memoryCache.lruCache.get(key) != null -> -1
                        cacheValue.size > memoryCache.maxSize -> -2
                        else -> {
                            memoryCache.lruCache.put(key, cacheValue)
                            0
                        }
                    }
                    if (saveState != 0) {
                        val logger = engine.logger
                        val msg = "MemoryCacheInterceptor. Memory cache save failed. state is " + saveState +
                            ". " + image + ". " + currentRequest.key
                        if (logger.isLoggable(LogLevel.Warn)) {
                            logger.pipeline.log(LogLevel.Warn, msg, null)
                        }
                    }
                }
            }
        }
        return result
    }

    suspend fun watchHistoryScroll(
        listState: LazyListState,
        historyList: SnapshotStateList<*>,
        viewModel: HomeViewModel,
        scope: CoroutineScope,
        conversationId: String,
    ) {
        // 监听列表滚动位置
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect(HistoryScrollCollector(historyList, viewModel, scope, conversationId))
    }

    suspend fun checkUpdateSilently(
        viewModel: AppViewModel,
        scope: CoroutineScope,
        shouldCheck: MutableState<Boolean>,
        updateInfo: MutableState<String>,
        showDialog: MutableState<Boolean>,
    ) {
        if (!shouldCheck.value) return
        if (!ApiConstants.isAdEnabled()) {
            shouldCheck.value = false
            return
        }

        AppUpdater.checkForUpdate { info ->
            updateInfo.value = info
            showDialog.value = true
        }

        scope.launch { UpdateManager.loadUpdateInfo()?.let { UpdateManager.downloadApk(it) } }

        shouldCheck.value = false
    }

    suspend fun autoScrollBanner(
        pagerState: PagerState,
        scope: CoroutineScope,
        isEnabled: MutableState<Boolean>,
        isPaused: State<Boolean>,
        dataSource: State<List<*>>,
    ) {
        // 每 3 秒自动轮播一次
        if (!isEnabled.value || isPaused.value) return

        delay(3000L)
        while (isEnabled.value && !isPaused.value) {
            var targetPage = pagerState.currentPage + 1
            if (targetPage >= dataSource.value.size) targetPage = 1

            scope.launch { pagerState.animateScrollToPage(targetPage) }

            delay(3000L)
        }
    }

    suspend fun downloadAndInstall(
        info: CheckUpdateModel,
        onFinish: () -> Unit,
        progress: MutableIntState,
    ) {
        // 优先安装本地已下载的 APK，否则下载后安装
        val isForce = info.isForceUpdate
        try {
            val existingApkPath = findDownloadedApk(info.fileMd5)

            if (existingApkPath != null && existingApkPath.length != 0) {
                AppLog.logger.d("Found existing APK at: $existingApkPath")
                PrefsStore.putString(PrefsStore.dataStore(), "download_update_scene_id", EventReporter.channel)
                UpdateManager.installApk(existingApkPath)
                return
            }

            AppLog.logger.d("No local APK found, starting download.")
            val result = downloadApk(
                info.fileUrl,
                info.fileMd5,
                info.version,
                onAllReady = { progress.intValue = 0 },
                progressUpdate = { percent -> progress.intValue = percent },
                onFail = { },
            ).getOrThrow()

            progress.intValue = 100
            PrefsStore.putLong(PrefsStore.dataStore(), "download_apk_id", result.id)
            PrefsStore.putString(PrefsStore.dataStore(), "download_update_scene_id", EventReporter.channel)

            AppLog.logger.d("Download successful. Path: " + result.path + ", ID: " + result.id)
            EventReporter.logThrowable("7004", "1", null, if (isForce) "2" else "1", errMsg = EventReporter.channel)
            UpdateManager.installApk(result.path)
        } catch (e: Exception) {
            progress.intValue = -1
            if (e is DownloadException) {
                AppLog.logger.d("Download failed: $e")
            } else {
                AppLog.logger.d("An unexpected error occurred: $e")
            }
            EventReporter.logThrowable("7004", "0", null, if (isForce) "2" else "1", e.toString(), EventReporter.channel)
            EventReporter.sendEvent(
                "2008", "5", null, e.toString(), "",
                null, null, null, null, null, null, null, null, null,
                info.version,
            )
            EventReporter.logThrowable("7002", "5", null, if (isForce) "2" else "1", e.toString(), EventReporter.channel, info.version)
            onFinish()
        }
    }
}
