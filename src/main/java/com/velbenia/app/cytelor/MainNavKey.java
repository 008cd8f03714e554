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
public final class MainNavKey implements NavKey {

    public static final MainNavKey INSTANCE = new MainNavKey();
    public static final Object $cachedSerializer$delegate = c.s(h.PUBLICATION, new ProviderFactory(23));

    private MainNavKey() {
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof MainNavKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -866842326;
    }

    public final cb.c serializer() {
        return (cb.c) ((g_2) MainNavKey.$cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "MainNavKey";
    }
}
