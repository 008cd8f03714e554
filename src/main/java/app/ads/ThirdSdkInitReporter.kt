/*
 * Tells SdkInitializer third-party init finished, erroring when no SDK is ready.
 */
package app.ads

class ThirdSdkInitReporter : () -> Unit {
    override fun invoke() {
        val error = if (AllianceRegistry.readySdks.isEmpty()) Exception("init third sdk failed") else null
        SdkInitializer.onThirdSdkInit(error)
    }
}
