/*
 * Resumable state for AppViewModel.updateUiState. Each resume records the passed value in result,
 * sets the top bit of label, and calls the static updateUiState with the view model and this
 * object, returning its result as is.
 */
package app.home.model;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import state.MutableUiState;

import coroutines.Continuation;

public final class AppViewModelContinuation2 extends Continuation {
    public final AppViewModel model;

    public Object result;

    public MutableUiState item;

    public int label;

    public AppViewModelContinuation2(AppViewModel appviewmodel, Continuation continuation) {
        super(continuation);
        model = appviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        return AppViewModel.updateUiState(model, this);
    }
}
