// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

/** The ad SDK's server: init, getAds, dspAd, report. */
object SdkRoutes {
    fun install(server: LocalServer) {
    }
}
