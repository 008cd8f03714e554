/*
 * Holds a lifecycle owner and an observer, and when the Compose disposable effect is disposed,
 * removes that observer from the owner's lifecycle.
 */
package com.velbenia.app.cytelor;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

import app.ads2.AppLifecycleObserver;

/**
 * 生命周期观察者销毁回调
 */
public final class AppKt$App$lambda$5$14$0$$inlined$onDispose$1 implements DisposableEffectResult {

    public final LifecycleOwner lifecycleOwner;
    public final AppLifecycleObserver observer;

    public AppKt$App$lambda$5$14$0$$inlined$onDispose$1(LifecycleOwner lifecycleOwner, AppLifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
