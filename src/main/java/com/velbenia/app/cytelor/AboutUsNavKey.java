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
public final class AboutUsNavKey implements NavKey {

    public static final AboutUsNavKey INSTANCE = new AboutUsNavKey();
    public static final Object $cachedSerializer$delegate = c.s(h.PUBLICATION, new ProviderFactory(22));

    private AboutUsNavKey() {
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof AboutUsNavKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -361844430;
    }

    public final cb.c serializer() {
        return (cb.c) ((g_2) AboutUsNavKey.$cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "AboutUsNavKey";
    }
}
