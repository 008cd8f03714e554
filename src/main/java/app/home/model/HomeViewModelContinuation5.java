/*
 * Resumable state for HomeViewModel.deleteMessage. Each resume records the passed value, sets the
 * top bit of label, and calls deleteMessage again with this object.
 */
package app.home.model;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import coroutines.Continuation;

public final class HomeViewModelContinuation5 extends Continuation {
    public final HomeViewModel model;

    public Object result;

    public int label;

    public SnapshotStateList items;

    public String query;

    public String category;

    public boolean refresh;

    public int index;

    public HomeViewModelContinuation5(HomeViewModel homeviewmodel, Continuation continuation) {
        super(continuation);
        model = homeviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        // The two nulls and the false are fixed placeholders; this continuation is the only
        // argument that varies.
        return model.deleteMessage(null, null, false, this);
    }
}
