/*
 * Resumable state for HomeViewModel.loadOlderMessages. Each resume stores the incoming value in
 * result, sets the top bit of label, and calls loadOlderMessages again, returning whatever that
 * call returns.
 */
package app.home.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import conversation.ConversationItem;

import coroutines.Continuation;

public final class HomeViewModelContinuation4 extends Continuation {
    public final HomeViewModel model;

    public Object result;

    public int label;

    public SnapshotStateList items;

    public String query;

    public int page;

    public int size;

    public int total;

    public ConversationItem item;

    public HomeViewModelContinuation4(HomeViewModel homeviewmodel, Continuation continuation) {
        super(continuation);
        model = homeviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        // The first argument is always null here, so any input the call needs must come from this
        // object.
        return model.loadOlderMessages(null, this);
    }
}
