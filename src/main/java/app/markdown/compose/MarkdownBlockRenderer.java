/*
 * Composable body that renders one markdown block by choosing a renderer from the block's runtime
 * type. A v goes to paragraphRenderer and a w goes to listRenderer. An x goes to
 * codeBlockRenderer, which also receives the block itself and the highlighter. Each branch sits in
 * its own replace group with its own key, so a change of block type swaps the emitted content
 * instead of reusing it. Any other block type throws.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import n5.v;
import n5.w;
import n5.x;
import n5.y;

public final class MarkdownBlockRenderer
implements Function2 {
    public final y block;
    public final Function3 paragraphRenderer;
    public final Modifier modifier;
    public final Function3 listRenderer;
    public final Function5 codeBlockRenderer;
    public final i5.e highlighter;

    public MarkdownBlockRenderer(y block, Function3 paragraphRenderer, Modifier modifier, Function3 listRenderer, Function5 codeBlockRenderer, i5.e highlighter) {
        this.block = block;
        this.paragraphRenderer = paragraphRenderer;
        this.modifier = modifier;
        this.listRenderer = listRenderer;
        this.codeBlockRenderer = codeBlockRenderer;
        this.highlighter = highlighter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int changed = ((Number)object2).intValue();
        // The low two bits of changed drive skipping. With changed = 2, the first argument is
        // false, so the composer may skip when it is allowed to. With changed = 0, the first
        // argument is true, so the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-312968381, changed, -1, "com.mikepenz.markdown.compose.Markdown.<anonymous> (Markdown.kt:315)");
            }
            y block = this.block;
            if (block instanceof v) {
                composer.startReplaceGroup(-114901646);
                this.paragraphRenderer.invoke((Object)this.modifier, (Object)composer, (Object)0);
                composer.endReplaceGroup();
            } else if (block instanceof w) {
                composer.startReplaceGroup(-114900108);
                this.listRenderer.invoke((Object)this.modifier, (Object)composer, (Object)0);
                composer.endReplaceGroup();
            } else if (block instanceof x) {
                composer.startReplaceGroup(-114898489);
                i5.e highlighter = this.highlighter;
                Modifier modifier = this.modifier;
                this.codeBlockRenderer.invoke((Object)this.block, (Object)highlighter, (Object)modifier, (Object)composer, (Object)0);
                composer.endReplaceGroup();
            } else {
                // The group is opened and closed before the throw so that the composer's group
                // nesting stays balanced.
                composer.startReplaceGroup(-114902912);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past this group's existing content and leaves what was
            // emitted last time in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
