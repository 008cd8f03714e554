/*
 * Empty holder class for drawable resource identifiers; it declares no members.
 */
package com.velbenia.app.cytelor;

public final class R$drawable {
}
