/*
 * Reports a fixed seconds count to a countdown listener when run.
 */
package app.ads3

/**
 * 倒计时进度动作，把秒数通过 [listener] 回调返回。
 */
class CountDownProcessAction(
    val count: Int,
    val listener: CountDownListener
) : Function0<Unit> {
    override fun invoke() {
        listener.onCountDownProcess(count)
    }
}
