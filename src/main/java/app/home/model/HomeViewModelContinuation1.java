/*
 * Resumable state for HomeViewModel.insertRecord. Each resume saves the incoming value in result,
 * sets the top bit of label, and calls insertRecord again with this object.
 */
package app.home.model;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import app.specimen.chat.ConversationHistory;

import coroutines.Continuation;

public final class HomeViewModelContinuation1 extends Continuation {
    public final HomeViewModel model;

    public Object result;

    public String query;

    public ConversationHistory item;

    public int label;

    public HomeViewModelContinuation1(HomeViewModel homeviewmodel, Continuation continuation) {
        super(continuation);
        model = homeviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label = label | 0x80000000;
        // Only this continuation carries information here; every other argument is null or 0.
        return model.insertRecord(null, null, null, 0, null, this);
    }
}
