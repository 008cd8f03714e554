package app.activation;

import androidx.compose.runtime.MutableLongState;

import app.ads2.AdSdkCoroutine;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableLongState lastClick;
    public final AppViewModel viewModel;
    public final String source;
    public final String target;
    public final Function0 onSuccess;
    public final Function0 onError;

    public RefreshAction(CoroutineScope coroutineScope, MutableLongState mutableLongState, AppViewModel appViewModel, String str, String str2, Function0 function0, Function0 function02) {
        this.scope = coroutineScope;
        this.lastClick = mutableLongState;
        this.viewModel = appViewModel;
        this.source = str;
        this.target = str2;
        this.onSuccess = function0;
        this.onError = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long now = System.currentTimeMillis();
        MutableLongState mutableLongState = this.lastClick;
        // ignore repeated clicks within one second
        if (now - mutableLongState.getLongValue() > 1000L) {
            mutableLongState.setLongValue(now);
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) ->
                    new AdSdkCoroutine().checkReward(this.viewModel, this.source, this.target, this.onSuccess, this.onError, continuation);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
