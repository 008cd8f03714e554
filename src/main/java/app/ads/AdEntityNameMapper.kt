/*
 * Maps an ad entity to its runtime class's simple name.
 */
package app.ads

import com.pellaren.sdk.zendezo.api.BYAdEntity

object AdEntityNameMapper : Function1<BYAdEntity, String> {
    override fun invoke(entity: BYAdEntity): String {
        return entity::class.java.simpleName
    }
}
