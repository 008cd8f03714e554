package app.home.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import scope.CoroutineScope;

import continuation.Completion;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import core.Unit;

import results.CoroutineUtils;

import intrinsics.CoroutineSingletons;

import coroutines.BaseSuspendLambda;

/**
 * Suspend lambda that adds newItems into a SnapshotStateList. The two modes differ in both
 * condition and return value.
 */
public final class ItemsAppendAction extends BaseSuspendLambda
        implements kotlin.jvm.functions.Function2 {

    public final SnapshotStateList items;

    public final ArrayList newItems;

    // 0: add the new items only when the list is empty; otherwise always add them
    public final int mode;

    public ItemsAppendAction(SnapshotStateList snapshotstatelist, ArrayList arraylist, Completion completion, int mode) {
        super(2, completion);
        this.mode = mode;
        items = snapshotstatelist;
        newItems = arraylist;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        // The copy keeps the same lists. Any non-zero mode becomes 1, which behaves the same as
        // every other non-zero value.
        switch (this.mode) {
            case 0:
                return new ItemsAppendAction(items, newItems, completion, 0);
            default:
                return new ItemsAppendAction(items, newItems, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int i = this.mode;
        CoroutineScope coroutinescope = (CoroutineScope) obj;
        obj1 = (Completion) obj1;
        switch (i) {
            case 0:
                // Mode 0 discards the result of invokeSuspend and always returns Unit.
                obj = (ItemsAppendAction) create(coroutinescope, ((Completion) (obj1)));
                obj1 = Unit.INSTANCE;
                ((ItemsAppendAction) obj).invokeSuspend(((Object) (obj1)));
                return ((Object) (obj1));
            default:
                obj = (ItemsAppendAction) create(coroutinescope, ((Completion) (obj1)));
                break;
        }
        // Other modes return the result of invokeSuspend, which is the Boolean from addAll.
        return ((ItemsAppendAction) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                ArrayList arraylist = newItems;
                SnapshotStateList snapshotstatelist = items;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwIfFailed(obj);
                // Because nothing is added to a non-empty list, running mode 0 twice never
                // duplicates entries.
                if (snapshotstatelist.isEmpty()) {
                    snapshotstatelist.addAll(arraylist);
                }
                return Unit.INSTANCE;
            default:
                ArrayList arraylist1 = newItems;
                SnapshotStateList snapshotstatelist1 = items;
                CoroutineSingletons suspended1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwIfFailed(obj);
                // By the List contract, addAll returns false when nothing changed. So an empty
                // newItems yields false.
                return Boolean.valueOf(snapshotstatelist1.addAll(arraylist1));
        }
    }
}
