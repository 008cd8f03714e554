// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

/** Event and crash reports. */
object ReportRoutes {
    fun install(server: LocalServer) {
    }
}
