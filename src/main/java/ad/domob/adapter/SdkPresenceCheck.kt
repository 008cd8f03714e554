package ad.domob.adapter

/**
 * Reports whether the Domob SDK classes are present at runtime.
 */
internal class SdkPresenceCheck : () -> Boolean {

    /**
     * A missing class or any error while loading it counts as absent.
     */
    override fun invoke(): Boolean {
        return runCatching {
            Class.forName("com.domob.sdk.platform.DMAdSdk")
        }.getOrNull() != null
    }

    companion object {

        /**
         * One shared instance serves as the lazy initializer.
         */
        val instance = SdkPresenceCheck()
    }
}
