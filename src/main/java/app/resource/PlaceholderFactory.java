/*
 * Builds a DrawableResource for an integer id, in the same shape as DrawableFactory but over a
 * separate set of image files, with ids 0 to 28 listed and everything else falling to the
 * previous-page background. IconCatalog wraps instances in Kotlin Lazy, so each id's resource is
 * made once per Lazy on first access. Paths mix png, webp, jpg, gif and xml files, and one key
 * does not match its file name.
 */
package app.resource;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * A raw Function0 whose only state is the id; the same id in DrawableFactory names a different
 * image.
 */
public final class PlaceholderFactory implements Function0 {
    /**
     * Chooses the branch; IconCatalog passes 0 to 29, with 29 landing on the default.
     */
    public final int id;

    public PlaceholderFactory(int id) {
        this.id = id;
    }

    /**
     * Returns a freshly allocated resource per call, each with an empty qualifier set and -1L for
     * both trailing values, so two calls give distinct objects.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new DrawableResource("drawable:ic_placeholder_microscope", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_placeholder_microscope.webp", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_placeholder_observation_specimen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_placeholder_observation_specimen.webp", -1L, -1L)));
            case 2:
                // Id 2 is the one entry whose key, drawable:compose_multiplatform, differs from
                // its file name compose-multiplatform.xml, underscore against hyphen, so here the
                // path cannot be derived from the key by adding a prefix and extension; it is also
                // the only .xml path in either factory.
                return new DrawableResource("drawable:compose_multiplatform", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/compose-multiplatform.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_purple_copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_purple_copy.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_purple_reask", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_purple_reask.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_question", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_question.png", -1L, -1L)));
            // Ids 6, 8, 9, 10, 18, 20, 25 and 26, along with id 2, are created only in the
            // discarded Lazy calls of IconCatalog's static block.
            case 6:
                return new DrawableResource("drawable:ic_question_dividing_line", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_question_dividing_line.png", -1L, -1L)));
            case 7:
                // Id 7 backs IconCatalog.bgProject and its getBgProject getter; the en and zh
                // variants are ids 19 and 27.
                return new DrawableResource("drawable:bg_project", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_project.png", -1L, -1L)));
            case 8:
                // Id 8 is the only .gif path in either factory.
                return new DrawableResource("drawable:ic_question_waiting_answer", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_question_waiting_answer.gif", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_scroll_to_bottom", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_scroll_to_bottom.webp", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_search_specimen_question", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_search_specimen_question.png", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_security", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_security.webp", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_slide_menu", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_slide_menu.png", -1L, -1L)));
            case 13:
                // Ids 13 and 24 are the two bottom indicator texts; 24 sits near the end because
                // ids follow this switch order, not name order.
                return new DrawableResource("drawable:ic_100x_bottom_indicator_text", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_100x_bottom_indicator_text.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_slider_thumb", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_slider_thumb.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_slider_track_active", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_slider_track_active.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_slider_track_inactive", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_slider_track_inactive.png", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:ic_sparkle_recommend", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_sparkle_recommend.png", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:ic_splash_bottom", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_splash_bottom.png", -1L, -1L)));
            case 19:
                // Ids 19 and 27 are the only .jpg paths; IconCatalog keeps them as bgProjectEn and
                // bgProjectZh.
                return new DrawableResource("drawable:bg_project_en", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_project_en.jpg", -1L, -1L)));
            case 20:
                // Id 20 is the _cn counterpart of id 18; both are created only in IconCatalog's
                // unkept Lazy calls.
                return new DrawableResource("drawable:ic_splash_bottom_cn", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_splash_bottom_cn.png", -1L, -1L)));
            case 21:
                // Id 21 backs icSplashLogo.
                return new DrawableResource("drawable:ic_splash_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_splash_logo.webp", -1L, -1L)));
            case 22:
                // Ids 22 and 23 back iconCopy and iconModify, distinct from DrawableFactory's
                // ic_copy at id 14 and from ic_purple_copy at id 3 here.
                return new DrawableResource("drawable:icon_copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/icon_copy.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:icon_modify", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/icon_modify.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_10x_bottom_indicator_text", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_10x_bottom_indicator_text.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:promotion_count_down_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/promotion_count_down_bg.webp", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:promotion_dialog_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/promotion_dialog_bg.webp", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:bg_project_zh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_project_zh.jpg", -1L, -1L)));
            case 28:
                // Id 28 is the next-page background; the previous-page one is reachable only
                // through the default branch.
                return new DrawableResource("drawable:bg_specimen_selector_next_page", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_specimen_selector_next_page.png", -1L, -1L)));
            default:
                // Taken by id 29 and by any id outside 0 to 28, so an out-of-range id silently
                // returns the previous-page background rather than failing.
                return new DrawableResource("drawable:bg_specimen_selector_previous_page", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_specimen_selector_previous_page.png", -1L, -1L)));
        }
    }
}
