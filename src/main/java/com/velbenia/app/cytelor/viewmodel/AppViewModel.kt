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
import core.UrlPreloader
import device.DeviceInfo
import app.ads2.OaidHolder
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
import lang.MapBuilders
import model.AdExt
import model.AdpParams
import model.AppLanguage
import model.DeliverRequest
import model.DeliverResponse
import model.ExtParams
import app.network.ApiResponse
import app.network.ClientHolder
import org.koin.core.context.GlobalContext
import session.IdGenerator
import util.CoroutineUtils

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

    private val defaultLocale: AppLanguage = AppLanguage("English-US", "en-US")

    // 初始当前语言设为 null，在 loadLanguage() 中赋值
    private val _currentLocale = MutableStateFlow<AppLanguage?>(null)

    val currentLocale: StateFlow<AppLanguage?> = _currentLocale.asStateFlow()

    private val _sessionStartTime = MutableStateFlow(0L)
    val sessionStartTime: StateFlow<Long> = _sessionStartTime.asStateFlow()

    private val _privacyAccepted = MutableStateFlow(false)
    val privacyAccepted: StateFlow<Boolean> = _privacyAccepted.asStateFlow()

    var bannerHeight: Dp = 0.dp

    init {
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
        val currentCount = DataStoreHelper.observeBoolean(DataStoreHelper.getDataStore(),  "launch_count")
        DataStoreHelper.putInt(DataStoreHelper.getDataStore(),"launch_count", currentCount + 1)
    }

    suspend fun setPrivacy(accepted: Boolean) {
        _privacyAccepted.value = accepted
        DataStoreHelper.getDataStore().edit {
            it[booleanPreferencesKey("privacy")] = accepted
        }
    }

    suspend fun fetchConfig(): Result<ApiResponse<DeliverResponse<AdExt>>> {
        val timestamp = CoroutineUtils.currentTimeMillis()
        val sessionId = IdGenerator.newId().toString()

        val channel: String = ApiConstants.CHANNEL

        val languageCode = GlobalContext.get().getOrNull<AppViewModel>()?.currentLocale?.value?.languageCode ?: ""
        val params = DeliverRequest(
            sessionId = sessionId,
            guid = EventReporter.getGuid(),
            adp = AdpParams(channel),
            ext = ExtParams(
                DeviceInfo.androidVersion(),
                ApiConstants.APP_VERSION,
                OaidHolder.oaid,
                languageCode
            )
        )

        val url = ApiConstants.CONFIG_URL
        val result = apiService.postJson<DeliverResponse<AdExt>>(url, params)

        EventReporter.logException(
            errorCode = "2005",
            throwable = result.exceptionOrNull(),
            errorMsg = sessionId,
            duration = (CoroutineUtils.currentTimeMillis() - timestamp).toString(),
        )

        if (result.isSuccess) {
            val config = result.getOrThrow()
            val data = config.data
            val firstItem = data?.adList?.firstOrNull()
            if (firstItem != null) {
                val adUrl = firstItem.url
                val url = if (adUrl.length > 0) {
                    adUrl
                } else {
                    null
                }
                url?.let { UrlPreloader.preload(it) }

                if (data != null) {
                    ActivationManager.config = data
                    val policyId = ActivationManager.getSessionId()
                    BYADUnionSDK.getInstance().setPolicyId(policyId)

                    DataStoreHelper.putString(DataStoreHelper.getDataStore(), "last_config_data", config.rawJson)

                    // 保存最后更新配置的时间
                    DataStoreHelper.putLong(DataStoreHelper.getDataStore(), "last_update_config_time", CoroutineUtils.currentTimeMillis())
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
        val languageCode = DataStoreHelper.observeInt(DataStoreHelper.getDataStore(), "LAN_KEY")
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
        val launchCount = DataStoreHelper.observeBoolean(DataStoreHelper.getDataStore(), "launch_count")
        return launchCount < 2
    }

    fun incrementActionCount() {
        _actionCount.update { it + 1 }
    }
}
