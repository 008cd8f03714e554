/*
 * Resumable state for AppViewModel.syncData. Each resume stores the incoming value in result, sets
 * bit 31 of label, and calls model.syncData with this object, returning its result unchanged.
 */
package app.home.model;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import coroutines.Continuation;

public final class AppViewModelContinuation4 extends Continuation {
    public final AppViewModel model;

    public Object result;

    public int label;

    public AppViewModelContinuation4(AppViewModel appviewmodel, Continuation continuation) {
        super(continuation);
        model = appviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        return model.syncData(this);
    }
}
