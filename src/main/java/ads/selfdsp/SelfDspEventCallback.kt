package ads.selfdsp

/** One of the self-DSP ad's callbacks handed to its tasks: a provider (a value it returns) or an event (its result unused). */
fun interface SelfDspEventCallback {
    fun invoke(): Any?
}
