/*
 * Drops the pending ad entity; AdEntityHolder posts this action three seconds after launching a
 * page.
 */
package app.ads3

object ResetAdStateAction : Function0<Unit> {
    override fun invoke() {
        AdEntityHolder.clearPendingAd()
    }
}
