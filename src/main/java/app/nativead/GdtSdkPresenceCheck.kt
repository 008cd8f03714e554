package app.nativead

/** Reports whether the GDT SDK classes are present at runtime. */
class GdtSdkPresenceCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return runCatching {
            Class.forName("com.qq.e.comm.managers.GDTAdSdk")
        }.getOrNull() != null
    }
}
