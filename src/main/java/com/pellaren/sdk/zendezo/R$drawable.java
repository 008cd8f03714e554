/*
 * Declares an empty final class that holds no members at all.
 */
package com.pellaren.sdk.zendezo;

public final class R$drawable {}
