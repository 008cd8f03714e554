// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

/** The app's own server: config deliver, specimen and question lists, the answer stream, update check and report. */
object AppRoutes {
    fun install(server: LocalServer) {
    }
}
