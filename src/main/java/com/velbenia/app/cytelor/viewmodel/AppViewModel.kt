package com.velbenia.app.cytelor.viewmodel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import com.pellaren.sdk.zendezo.api.BYADUnionSDK
import app.config.ApiConstants
import app.activation.ActivationManager
import app.activation.DataStoreHelper
import app.activation.EventReporter
import app.activation.LoadStates
import app.activation.ReportManager
import app.activation.Result
import app.ads2.OaidHolder
import app.admanager.AdCache
import app.home.model.QuestionSyncTask
import app.home.model.SpecimenUploadContinuation
import device.DeviceInfo
import model.AdInfo
import model.FocusItem
import model.QuestionItem
import model.SpecimenItem
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import lang.MapBuilders
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.user_enum_language_name
import model.AdExt
import model.AdpParams
import model.AppLanguage
import model.DeliverRequest
import model.DeliverResponse
import model.ExtParams
import app.network.ApiResponse
import app.network.ClientHolder
import org.koin.core.context.GlobalContext

class AppViewModel() : ViewModel() {

    private val apiService: ClientHolder = GlobalContext.get().get()

    private val _availableLanguages = MutableStateFlow(emptyList<AppLanguage>())
    val availableLanguages: StateFlow<List<AppLanguage>> = _availableLanguages.asStateFlow()

    var pendingRequests: Int = 0

    var lastError: Throwable? = null

    var isLoading: Boolean = false

    private val _adUnitList = MutableStateFlow(emptyList<Any>())
    val adUnitList: StateFlow<List<Any>> = _adUnitList.asStateFlow()

    private val _settingsItems = MutableStateFlow(LoadStates)
    val settingsItems: StateFlow<LoadStates> = _settingsItems.asStateFlow()

    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

    private val _actionCount = MutableStateFlow(0)
    val actionCount: StateFlow<Int> = _actionCount.asStateFlow()

    private val _supportedLocales = MutableStateFlow(emptyList<AppLanguage>())
    val supportedLocales: StateFlow<List<AppLanguage>> = _supportedLocales.asStateFlow()

    val defaultLocale: AppLanguage = AppLanguage("English-US", "en-US")

    // 初始当前语言设为 null，在 loadLanguage() 中赋值
    private val _currentLocale = MutableStateFlow<AppLanguage?>(null)

    val currentLocale: StateFlow<AppLanguage?> = _currentLocale.asStateFlow()

    /** Set anew when the UI must be built again in the app's language (AppLifecycleObserver, ON_RESUME). */
    val sessionStartTime = MutableStateFlow(0L)

    private val _privacyAccepted = MutableStateFlow(false)
    val privacyAccepted: StateFlow<Boolean> = _privacyAccepted.asStateFlow()

    var bannerHeight: Dp = 0.dp

    /** The window's size (px and dp), set by the activity; reports carry it. */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var width: Dp = 0.dp

    /** The app is in the background (ON_STOP); the next ON_START is skipped after a jump out of the app. */
    var inBackground: Boolean = false
    var skipNextStart: Boolean = false
    var adShowing: Boolean = false
    val isActive: Boolean get() = !inBackground

    /** The specimen list (SpecimenUploadContinuation): 0 loading, 1 loaded, 2 failed, and the load's [Result]. */
    val specimenList = MutableStateFlow(emptyList<SpecimenItem>())
    val specimenLoadStatus = MutableStateFlow(0)
    val specimenLoadState = MutableStateFlow<Result?>(null)

    /** The question list and the focus images (QuestionSyncTask), with the same states. */
    val questions = MutableStateFlow(emptyList<QuestionItem>())
    val focusImages = MutableStateFlow(emptyList<FocusItem>())
    val loadStatus = MutableStateFlow(0)
    val uiState = MutableStateFlow<Result?>(null)

    init {
        // 支持的语言：compose 资源所含的语言
        _supportedLocales.value = MapBuilders.languagesOf(Res.string.user_enum_language_name, defaultLocale)
        // 启动时读取隐私设置并增加启动次数
        GlobalScope.launch(Dispatchers.IO) {
            loadPrivacy()
            incrementLaunchCount()
        }
    }

    var retryAttempts: Int = 0

    var retryDelayMillis: Long = 1000L

    var isConfigReady: Boolean = true

    var isRefreshing: Boolean = false

    private val _showRatingPrompt = MutableStateFlow(emptyList<Any>())
    val showRatingPrompt: StateFlow<List<Any>> = _showRatingPrompt.asStateFlow()

    private val _launchTimeFlag = MutableStateFlow(LoadStates)
    val launchTimeFlag: StateFlow<LoadStates> = _launchTimeFlag.asStateFlow()

    private val _pageIndex = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = _pageIndex.asStateFlow()

    suspend fun loadPrivacy() {
        _privacyAccepted.value = DataStoreHelper.getDataStore().data.map { prefs ->
            prefs[booleanPreferencesKey("privacy")] ?: false
        }.first()
    }

    /**
     * 增加启动次数。
     */
    suspend fun incrementLaunchCount() {
        val currentCount = DataStoreHelper.readInt(DataStoreHelper.getDataStore(),  "launch_count")
        DataStoreHelper.putInt(DataStoreHelper.getDataStore(),"launch_count", currentCount + 1)
    }

    suspend fun setPrivacy(accepted: Boolean) {
        _privacyAccepted.value = accepted
        DataStoreHelper.getDataStore().edit {
            it[booleanPreferencesKey("privacy")] = accepted
        }
    }

    suspend fun fetchConfig(): kotlin.Result<ApiResponse<DeliverResponse<AdInfo<AdExt>>>> {
        val timestamp = System.currentTimeMillis()
        val sessionId = UUID.randomUUID().toString()

        val channel: String = ApiConstants.CHANNEL

        val languageCode = GlobalContext.get().getOrNull<AppViewModel>()?.currentLocale?.value?.languageCode ?: ""
        val params = DeliverRequest(
            sessionId = sessionId,
            guid = EventReporter.getGuid(),
            adp = AdpParams(channel),
            ext = ExtParams(
                android.os.Build.VERSION.RELEASE,
                ApiConstants.APP_VERSION,
                OaidHolder.oaidValue,
                languageCode
            )
        )

        val url = ApiConstants.CONFIG_URL
        val result = apiService.postJson<DeliverResponse<AdInfo<AdExt>>>(url, params)

        EventReporter.logException(
            "2005",
            result.exceptionOrNull(),
            sessionId,
            (System.currentTimeMillis() - timestamp).toString(),
        )

        if (result.isSuccess) {
            val config = result.getOrThrow()
            val data = config.data
            val firstItem = data?.adList?.firstOrNull()
            if (firstItem != null) {
                val adUrl = firstItem.monitorUrlTemplate
                val url = if (adUrl.length > 0) {
                    adUrl
                } else {
                    null
                }
                url?.let { ReportManager.enqueueGet(it) }

                if (data != null) {
                    ActivationManager.config = data
                    val policyId = ActivationManager.getSessionId()
                    BYADUnionSDK.getInstance().setPolicyId(policyId)

                    DataStoreHelper.putString(DataStoreHelper.getDataStore(), "last_config_data", config.json)

                    // 保存最后更新配置的时间
                    DataStoreHelper.putLong(DataStoreHelper.getDataStore(), "last_update_config_time", System.currentTimeMillis())
                }
            }
        }

        // 请求失败时延迟时间加倍后重新获取配置
        result.onFailure {
            retryDelayMillis *= 2
            delay(retryDelayMillis)
            fetchConfig()
        }
        return result
    }



    suspend fun loadLanguage() {
        val languageCode = DataStoreHelper.readString(DataStoreHelper.getDataStore(), "LAN_KEY")
        if (languageCode.length == 0) {
            val lang = java.util.Locale.getDefault().language
            val currentLocaleGet = MapBuilders.matchLanguage(lang, _supportedLocales.value, defaultLocale)
            _currentLocale.value = currentLocaleGet
            val defaultCode = currentLocaleGet.languageCode
            GlobalScope.launch(Dispatchers.IO) {
                DataStoreHelper.putString(DataStoreHelper.getDataStore(), "LAN_KEY", defaultCode)
            }
        } else {
            val currentLocaleGet = MapBuilders.matchLanguage(languageCode, _supportedLocales.value, defaultLocale)
            _currentLocale.value = currentLocaleGet
        }
    }

    /**
     * 获取启动次数以判断是否首次启动 APP。
     * 若启动次数小于 2 则认为是首次启动。
     */
    suspend fun isFirstLaunch(): Boolean {
        val launchCount = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "launch_count")
        return launchCount < 2
    }

    fun incrementActionCount() {
        _actionCount.update { it + 1 }
    }

    /** Shows [language] and keeps it (`LAN_KEY`) for the next start. */
    fun setLanguage(language: AppLanguage) {
        _currentLocale.value = language
        GlobalScope.launch(Dispatchers.IO) {
            DataStoreHelper.putString(DataStoreHelper.getDataStore(), "LAN_KEY", language.languageCode)
        }
    }

    /** Loads the question and the specimen lists; [useCache] first shows the lists the last load stored. */
    suspend fun refresh(useCache: Boolean = false) = coroutineScope {
        launch { QuestionSyncTask(this@AppViewModel, useCache).execute(this) }
        launch { SpecimenUploadContinuation(this@AppViewModel, useCache).invoke(this) }
    }

    /** Loads the specimen list again (the grid's pull); the load's job. */
    fun loadMore() = GlobalScope.launch(Dispatchers.IO) { SpecimenUploadContinuation(this@AppViewModel, false).invoke(this) }

    /** Loads again the lists whose last load failed. */
    fun retry() {
        GlobalScope.launch(Dispatchers.IO) {
            if (loadStatus.value == 2) launch { QuestionSyncTask(this@AppViewModel, false).execute(this) }
            if (specimenLoadStatus.value == 2) launch { SpecimenUploadContinuation(this@AppViewModel, false).invoke(this) }
        }
    }

    /** The app went to the background: the splash ad of its next start (AppLifecycleObserver, ON_START) is loaded. */
    suspend fun markSessionEnded(adsAllowed: Boolean, stateCode: Int, chanceId: String) {
        if (adsAllowed && AdCache.isAllowed() && ActivationManager.shouldShowSplash()) {
            val requestId = UUID.randomUUID().toString().replace("-", "")
            AdCache.loadSplashAd(ActivationManager.getWindowLimit(), stateCode, chanceId, requestId, {}, {})
        }
    }

    /** The splash ad is on screen. */
    fun onSplashAdShow(chanceId: String, requestId: String) {
        adShowing = true
    }

    /** A click on the splash ad leaves for its landing page: the return from it is no hot start. */
    fun clickJump(token: String, clickId: String, readyFallback: (String) -> Unit, done: (String) -> Unit) {
        skipNextStart = true
        if (token.isEmpty()) readyFallback(clickId) else done(clickId)
    }

    /** The splash ad closed: the page goes back. */
    fun tokenBack(token: String, eventId: String, fallback: (String) -> Unit, done: (String) -> Unit) {
        adShowing = false
        if (token.isEmpty()) fallback(eventId) else done(eventId)
    }
}
