/*
 * Maps a small integer id to a Compose Multiplatform DrawableResource, building it only when
 * invoke is called. IconCatalog wraps each instance in a Kotlin Lazy, so invoke runs on the first
 * getValue of that Lazy and the result is reused afterwards. Each branch pairs a key of the form
 * "drawable:" plus a name with a single ResourceItem whose path points into the generated
 * composeResources folder.
 */
package app.resource;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * A raw Function0, so an instance can be passed straight to LazyKt.lazy; the id is its only state
 * and is fixed at construction.
 */
public final class DrawableFactory implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own case, and every other value, including
     * 29 and negatives, takes the default branch.
     */
    public final int id;

    public DrawableFactory(int id) {
        this.id = id;
    }

    /**
     * Allocates a new DrawableResource on every call, so callers that want one shared instance
     * rely on the Lazy wrapper rather than on this method.
     */
    @Override
    public final Object invoke() {
        // In every branch the key equals the file name without its extension, the qualifier set is
        // empty and both trailing numbers are -1L; only the name and extension differ, e.g. id 1
        // gives key drawable:bg_circle_home_selected and a .webp path.
        switch (this.id) {
            case 0:
                // Id 0 backs IconCatalog.icBack and so its getIcBack getter.
                return new DrawableResource("drawable:ic_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_back.png", -1L, -1L)));
            case 1:
                // Id 1 is the selected half of a pair whose unselected half is id 13; IconCatalog
                // stores it as bgCircleHomeSelected.
                return new DrawableResource("drawable:bg_circle_home_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_circle_home_selected.webp", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_bg_gobal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bg_gobal.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_bg_specimen_selector", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bg_specimen_selector.png", -1L, -1L)));
            case 4:
                // The path carries the real file extension, here .webp while neighbouring ids use
                // .png, so re-encoding the asset means editing this path as well.
                return new DrawableResource("drawable:ic_bt_home_decration_one", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_home_decration_one.webp", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_bt_home_decration_two", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_home_decration_two.webp", -1L, -1L)));
            case 6:
                // Ids 6 and 7, like 8 and 9, are selected and unselected variants kept as separate
                // resources with their own paths.
                return new DrawableResource("drawable:ic_bt_knowledge_square_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_knowledge_square_selected.webp", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_bt_knowledge_square_unselected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_knowledge_square_unselected.webp", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_bt_mine_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_mine_selected.webp", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_bt_mine_unselected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_mine_unselected.webp", -1L, -1L)));
            case 10:
                // Id 10 sits between the ic_bt entries but carries a chat_ name; ids follow this
                // switch order, not name order.
                return new DrawableResource("drawable:chat_lock_mask", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/chat_lock_mask.webp", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_bt_send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_bt_send.png", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_close_specimen_selector", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_close_specimen_selector.png", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:bg_circle_home_unselected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_circle_home_unselected.webp", -1L, -1L)));
            case 14:
                // Id 14 is passed only to a Lazy in IconCatalog's static block that no field
                // holds.
                return new DrawableResource("drawable:ic_copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_copy.png", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_drawer_empty", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_drawer_empty.png", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_enter.png", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:ic_go_see_microscope", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_go_see_microscope.webp", -1L, -1L)));
            case 18:
                // Id 18, like ids 14 and 22, is created only through that unkept Lazy in
                // IconCatalog's static block.
                return new DrawableResource("drawable:ic_indicator_up_or_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_indicator_up_or_down.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_knowledge_square", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_knowledge_square.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_knowledge_square_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_knowledge_square_enter.png", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:chat_send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/chat_send.png", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:ic_launcher", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_launcher.png", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ic_new_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_new_chat.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_new_conversatio", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_new_conversatio.png", -1L, -1L)));
            case 25:
                // Id 25 sits apart from the home circle pair at ids 1 and 13; IconCatalog stores
                // it as bgCircleSpecimenUnselected.
                return new DrawableResource("drawable:bg_circle_specimen_unselected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/bg_circle_specimen_unselected.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_none_specimen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_none_specimen.png", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_novel_recommend", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_novel_recommend.png", -1L, -1L)));
            case 28:
                // Id 28 backs icObjective, and its selected counterpart is the default branch
                // below.
                return new DrawableResource("drawable:ic_objective", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_objective.png", -1L, -1L)));
            default:
                // Reached by id 29, which IconCatalog uses for icObjectiveSelect, and by any id
                // outside 0 to 28, so a mistyped id yields this image instead of an error.
                return new DrawableResource("drawable:ic_objective_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/drawable/ic_objective_select.png", -1L, -1L)));
        }
    }
}
