/*
 * Resumable state for HomeViewModel.refreshConversations. Each resume stores the incoming value in
 * result, sets bit 31 of label, and calls refreshConversations with this object, returning its
 * result unchanged.
 */
package app.home.model;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import coroutines.Continuation;

public final class HomeViewModelContinuation3 extends Continuation {
    public final HomeViewModel model;

    public Object result;

    public int label;

    public HomeViewModelContinuation3(HomeViewModel homeviewmodel, Continuation continuation) {
        super(continuation);
        model = homeviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        return model.refreshConversations(this);
    }
}
