/*
 * Serves two jobs, chosen by kind, which is fixed by the constructor used. Kind 0 is a
 * LazyListScope builder: it emits one entry per element of the captured list, keyed through
 * MappingFunction and drawn by a KnowledgeLambda that shares the query, callback and three states.
 * Kind 1 handles a specimen click: it writes the three states and then launches FetchDetailTask
 * for that item on the default dispatcher. The fields scope and model change type with kind, so
 * each branch casts them itself.
 */
package app.cytelor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import model.SpecimenItem
import app.transform.MappingFunction
import app.handler.FetchDetailTask
import coroutines.CoroutineBuilders
import coroutines.TaskScope
import dispatchers.DispatcherDefaults

class LazyColumnLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    /**
     * Holds the item list for kind 0 and a TaskScope for kind 1. model likewise holds the
     * two-argument callback or a HomeViewModel.
     */
    @JvmField val scope: Any?
    @JvmField val first: MutableState<Any?>
    @JvmField val second: MutableState<Any?>
    @JvmField val third: MutableState<Any?>
    @JvmField val model: Any?
    @JvmField val query: String

    constructor(
        items: List<Any?>,
        query: String,
        function: (Any?, Any?) -> Any?,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>
    ) {
        kind = 0
        scope = items
        this.query = query
        model = function
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        scope: TaskScope,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        third: MutableState<Any?>,
        model: HomeViewModel,
        query: String
    ) {
        kind = 1
        this.scope = scope
        this.first = first
        this.second = second
        this.third = third
        this.model = model
        this.query = query
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scope as List<*>
                val function = model as (Any?, Any?) -> Any?

                val scope1 = (p1 as LazyListScope)
                // MappingFunction sits in the key position of items, so entries are keyed from the
                // same list they are counted from.
                scope1.items(
                    scope.size,
                    MappingFunction(scope, 1),
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        238925055, // key
                        true, // tracked

                        KnowledgeLambda(scope, query, function, first, second, third)
                    )
                )
                return Unit
            }
            else -> {
                val scope = scope as TaskScope
                val model = model as HomeViewModel
                val item = p1 as SpecimenItem

                // All three states are written before the fetch task is launched: first is
                // cleared, second takes the clicked item and third becomes false.
                first.value = null

                second.value = item

                third.value = false
                CoroutineBuilders.launch(scope, DispatcherDefaults.dispatcher, null, FetchDetailTask(model, query, item, null, 3), 2)
                return Unit
            }
        }
    }
}
