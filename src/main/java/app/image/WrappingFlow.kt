/*
 * A Flow whose collect behaviour depends on idx and on the untyped source it holds. Mode 0
 * collects another flow through a FilteringCollector in mode 0. Mode 1 emits each Iterable element
 * in order, and mode 2 emits the source once. The block constructor sets mode 3, which runs the
 * block against a SafeCollector bound to the caller's coroutine context.
 */
package app.image

import ha.SafeCollector
import java.io.Serializable
import kotlin.coroutines.coroutineContext

class WrappingFlow : ga.Flow<Any?> {
    @JvmField
    val idx: Int

    @JvmField
    val source: Any?

    constructor(source: Any?, idx: Int) {
        this.idx = idx
        this.source = source
    }

    constructor(block: suspend ga.FlowCollector<Any?>.() -> Unit) {
        idx = 3
        source = block
    }

    override suspend fun collect(collector: ga.FlowCollector<Any?>) {
        when (idx) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sourceFlow = source as ga.w<Any?>
                sourceFlow.collect(FilteringCollector(collector, 0))
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = source as Iterable<Any?>
                for (item in scope) {
                    collector.emit(item)
                }
            }

            2 -> {
                val id = source as Serializable
                collector.emit(id)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend ga.FlowCollector<Any?>.() -> Unit
                val ctx = coroutineContext
                val flow = SafeCollector(collector, ctx)
                try {
                    block(flow)
                } finally {
                    // Runs even when the block throws or is cancelled, so release happens on every
                    // exit.
                    flow.releaseIntercepted()
                }
            }
        }
    }
}
