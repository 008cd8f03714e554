package app.activation

/**
 * Mis-clicks: a click on a page's element that opens a reward ad instead (AdSdkCoroutine.checkReward). Each element
 * gives way once per page visit; the count of those rewards is kept (`reword_count`, which the activation depth reads).
 */
object MisClickManager {
    /** The element keys of each page that already gave way to a reward ad. */
    val viewedKeys = mutableMapOf<String, MutableSet<String>>()

    /** The tag of the page shown now. */
    var currentTag: String = ""

    /** The request id of the reward ad the last mis-click asked for, until it is shown or dropped. */
    var requestId: String = ""
        private set

    suspend fun getMisClickCount(): Int = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "reword_count")

    /** A mis-click on [viewKey] of [page] opened a reward ad: the element gives way no more, the count grows. */
    suspend fun recordMisClick(page: String, viewKey: String, count: Int, requestId: String, tag: String) {
        viewedKeys.getOrPut(page) { mutableSetOf() } += viewKey
        this.requestId = requestId
        currentTag = tag
        DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "reword_count", count + 1)
    }

    /** The reward ad was not ready: the request is dropped. */
    fun clearState() {
        requestId = ""
    }

    /** Leaving a page: its elements may give way again on the next visit. */
    @JvmStatic
    fun clear() {
        viewedKeys.clear()
        clearState()
    }

    /** A tab change keeps the home page's record and forgets the others'. */
    fun clearExceptMainPage() {
        viewedKeys.keys.retainAll { it == "HomePage" }
    }
}
