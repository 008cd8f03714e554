package app.activation;

import androidx.compose.runtime.MutableLongState;

import app.ads2.AdSdkCoroutine;
import app.util.CoroutineUtils;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final ca.b0 scope;
    public final MutableLongState lastClick;
    public final AppViewModel viewModel;
    public final String source;
    public final String target;
    public final Function0 onSuccess;
    public final Function0 onError;

    public RefreshAction(ca.b0 coroutineScope, MutableLongState mutableLongState, AppViewModel appViewModel, String str, String str2, Function0 function0, Function0 function02) {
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
        long now = CoroutineUtils.nowMillis();
        MutableLongState mutableLongState = this.lastClick;
        // ignore repeated clicks within one second
        if (now - mutableLongState.getLongValue() > 1000L) {
            mutableLongState.setLongValue(now);
            AdSdkCoroutine block = new AdSdkCoroutine(this.viewModel, this.source, this.target, this.onSuccess, this.onError, null);
            ca.e0.D(this.scope, null, null, block, 3);
        }
        return Unit.INSTANCE;
    }
}
