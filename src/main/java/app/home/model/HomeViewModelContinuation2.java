/*
 * Resumable state for HomeViewModel.loadMessages. Each resume stores the passed value in result,
 * sets bit 31 of label, and calls loadMessages again.
 */
package app.home.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import coroutines.Continuation;

public final class HomeViewModelContinuation2 extends Continuation {
    public final HomeViewModel model;

    public Object result;

    public SnapshotStateList items;

    public String query;

    public int label;

    public HomeViewModelContinuation2(HomeViewModel homeviewmodel, Continuation continuation) {
        super(continuation);
        model = homeviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        // The null first argument carries nothing; this object is the only argument with content.
        return model.loadMessages(null, this);
    }
}
