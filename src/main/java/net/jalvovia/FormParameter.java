/*
 * Name/value pair whose name must pass a non-empty check and whose value is never null; the name
 * is fixed, while the value can still be reassigned.
 */
package net.jalvovia;

import androidx.compose.runtime.s;

import util.StringResources;

/**
 * a name/value parameter
 */
public final class FormParameter {
    public final String name;
    public String value;

    public FormParameter(String name, String value) {
        // A name that fails the check throws IllegalArgumentException before any field is set.
        if (StringResources.isEmpty(name)) throw new IllegalArgumentException("empty or null string");

        this.name = name;
        this.value = value == null? "" : value;
    }

    @Override
    public final String toString() {
        return s.q(new StringBuilder("Parameter{name='").append(name).append("', value='"), value, "'}");
    }
}
