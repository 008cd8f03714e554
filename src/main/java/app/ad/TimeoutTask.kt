/*
 * When run, fails the owner's load with code 100000002, putting the timeout in the message.
 */
package app.ad

class TimeoutTask(
    val owner: BaseAd,
    val timeoutMs: Long,
) : Runnable {

    override fun run() {
        owner.loadFail(
            100000002,
            "加载超时:$timeoutMs",
        )
    }
}
