package com.velbenia.app.cytelor;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation3.runtime.NavKey;

import serialization.j_2;

import ce.c;

import app.services.ProviderFactory;

import v8.g_2;
import v8.h;

@j_2
@StabilityInferred(parameters = 1)
public final class SwitchLanguageNavKey implements NavKey {

    public static final SwitchLanguageNavKey INSTANCE = new SwitchLanguageNavKey();
    public static final Object $cachedSerializer$delegate = c.s(h.PUBLICATION, new ProviderFactory(26));

    private SwitchLanguageNavKey() {
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof SwitchLanguageNavKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -656181859;
    }

    public final cb.c serializer() {
        return (cb.c) ((g_2) SwitchLanguageNavKey.$cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "SwitchLanguageNavKey";
    }
}
