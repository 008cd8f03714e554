/*
 * Holds the resumable state of AppViewModel.requestResult. On each resume it stores the incoming
 * value, marks label, and calls requestResult again with itself, wrapping any result that is not
 * the suspended marker in ResultUtils.
 */
package app.home.model;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import app.activation.CipherStreamDecoder;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import io.ktor.client.statement.HttpResponse;

import core.ResultUtils;

public final class AppViewModelContinuation1 extends Continuation {
    public final AppViewModel model;

    public Object result;

    public int label;

    public String stateString1;

    public String stateString2;

    public int stateInt1;

    public long stateLong1;

    public int stateInt2;

    public Object stateObject1;

    public Object stateObject2;

    public Object stateObject3;

    public int stateInt3;

    public int stateInt4;

    public Object stateObject4;

    public long stateLong2;

    public CipherStreamDecoder request;

    public int stateInt5;

    public int stateInt6;

    public HttpResponse response;

    public long stateLong3;

    public AppViewModelContinuation1(AppViewModel appviewmodel, Continuation continuation) {
        super(continuation);
        model = appviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORing in 0x80000000 sets only the sign bit and keeps the low 31 bits, so a label of 2
        // becomes 0x80000002.
        label = label | 0x80000000;
        // The suspended marker goes back untouched so the caller keeps waiting; any other value,
        // null included, is wrapped in a new ResultUtils.
        if ((obj = model.requestResult(this)) == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;
        else
            return new ResultUtils(obj);
    }
}
