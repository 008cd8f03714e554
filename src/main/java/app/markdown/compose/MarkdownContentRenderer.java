/*
 * Restart body that calls h5.f_2.a again with exactly the arguments captured earlier. Each stored
 * value is handed over in the same order as the constructor, together with the current composer.
 * The three stored int fields are change masks; each is converted with
 * RecomposeScopeImplKt.updateChangedFlags before the call, and the first one also gets its lowest
 * bit set. The integer the composer passes as the second argument is ignored, so the masks always
 * come from the stored fields.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import n5.i;
import n5.k_2;
import n5.p;
import n5.s;
import n5.u;

import v5.g_2;

public final class MarkdownContentRenderer
implements Function2 {
    public final String content;
    public final n5.d colors;
    public final i typography;
    public final Modifier modifier;
    public final p dimensions;
    public final n5.e style;
    public final g_2 imageLoader;
    public final o8.c linkHandler;
    public final s listStyle;
    public final k_2 tableStyle;
    public final n5.f_2 codeStyle;
    public final n5.g_2 quoteStyle;
    public final i5.e highlighter;
    public final n5.a_2 headingStyle;
    public final u textStyle;
    public final boolean isInline;
    public final boolean isSelectable;
    public final Function3 headerRenderer;
    public final Function3 footerRenderer;
    public final Function5 codeRenderer;
    public final int flags;
    public final int flags1;
    public final int flags2;

    /**
     * footerRenderer is declared before codeRenderer, but both the constructor and the call take
     * header, code, footer. Any new parameter must follow the constructor and call order, not the
     * field order.
     */
    public MarkdownContentRenderer(String content, n5.d colors, i typography, Modifier modifier, p dimensions, n5.e style, g_2 imageLoader, o8.c linkHandler, s listStyle, k_2 tableStyle, n5.f_2 codeStyle, n5.g_2 quoteStyle, i5.e highlighter, n5.a_2 headingStyle, u textStyle, boolean isInline, boolean isSelectable, Function3 headerRenderer, Function5 codeRenderer, Function3 footerRenderer, int flags, int flags1, int flags2) {
        this.content = content;
        this.colors = colors;
        this.typography = typography;
        this.modifier = modifier;
        this.dimensions = dimensions;
        this.style = style;
        this.imageLoader = imageLoader;
        this.linkHandler = linkHandler;
        this.listStyle = listStyle;
        this.tableStyle = tableStyle;
        this.codeStyle = codeStyle;
        this.quoteStyle = quoteStyle;
        this.highlighter = highlighter;
        this.headingStyle = headingStyle;
        this.textStyle = textStyle;
        this.isInline = isInline;
        this.isSelectable = isSelectable;
        this.headerRenderer = headerRenderer;
        this.codeRenderer = codeRenderer;
        this.footerRenderer = footerRenderer;
        this.flags = flags;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // ORing in 1 sets bit 0 before conversion, so a stored flags of 4 becomes 5; flags1 and
        // flags2 are converted as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        h5.f_2.a(this.content, this.colors, this.typography, this.modifier, this.dimensions, this.style, this.imageLoader, this.linkHandler, this.listStyle, this.tableStyle, this.codeStyle, this.quoteStyle, this.highlighter, this.headingStyle, this.textStyle, this.isInline, this.isSelectable, this.headerRenderer, this.codeRenderer, this.footerRenderer, composer, changedFlags, changedFlags1, changedFlags2);
        return Unit.INSTANCE;
    }
}
