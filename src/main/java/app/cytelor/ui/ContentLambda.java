/*
 * Composable content lambda that draws CustomRefreshHeader for the refresh state held by a
 * SwipeRefreshState. Compose calls invoke with a composer and a changed bitmask. The kind set at
 * construction only picks which trace key and label are reported, since both branches draw the
 * same header.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import app.download2.CustomRefreshHeaderKt;
import app.download2.SwipeRefreshState;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final SwipeRefreshState scope;

    public ContentLambda(SwipeRefreshState scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        switch (kind) {
            case 0:
                // Skipping is allowed only when the low two bits of changed equal 2. For changed
                // 2, 2&3 = 2, so false is passed and the composer may jump to the group end. For
                // changed 3, the result is 3, so the header is drawn.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace start and end are paired and guarded by the same check, so no trace
                    // events are recorded when no trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1536339530, changed, -1,
                                "com.velbenia.app.cytelor.ui.ConversationChatView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:875)");
                    }
                    CustomRefreshHeaderKt.CustomRefreshHeader(scope.getRefreshState(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v8.z.a;
            // Any kind other than 0 takes this branch, which differs from kind 0 only in its trace
            // key and label.
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1819733283, changed, -1,
                                "com.velbenia.app.cytelor.ui.KnowledgeSquareGridView.<anonymous> (KnowledgeSquarePage.kt:173)");
                    }
                    CustomRefreshHeaderKt.CustomRefreshHeader(scope.getRefreshState(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v8.z.a;
        }
    }
}
