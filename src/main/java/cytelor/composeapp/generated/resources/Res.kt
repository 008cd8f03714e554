// The compose resources' generated accessors (the Compose Multiplatform Gradle plugin's output, not in the first commit):
// `Res` over the project's own decompiled entries in app/resource/, and the names the pages use that no entry holds.
@file:OptIn(InternalResourceApi::class)

package cytelor.composeapp.generated.resources

import app.resource.DrawableFactory
import app.resource.PlaceholderFactory
import app.resource.ResourceEntryProvider
import app.resource.StringResourceSupplier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.Qualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getResourceUri

object Res {
    object string

    object drawable

    /** The URI of a file under this module's composeResources folder. */
    fun getUri(path: String): String = getResourceUri("$DIR$path")
}

private const val DIR = "composeResources/cytelor.composeapp.generated.resources/"

private fun string(entry: Function0<*>) = lazy { entry() as StringResource }

private fun drawable(entry: Function0<*>) = lazy { entry() as DrawableResource }

val Res.string.about_us_email: StringResource by string(ResourceEntryProvider(15))
val Res.string.about_us_version: StringResource by string(ResourceEntryProvider(7))
val Res.string.ai_drawer_history_empty: StringResource by string(ResourceEntryProvider(19))
val Res.string.ai_new_chat: StringResource by string(StringResourceSupplier(7))
val Res.string.already_latest_version: StringResource by string(StringResourceSupplier(19))
val Res.string.analyzing: StringResource by string(StringResourceSupplier(22))
val Res.string.answer_go_see_microscope: StringResource by string(StringResourceSupplier(23))
val Res.string.answering_text: StringResource by string(ResourceEntryProvider(26))
val Res.string.app_update_immediately_text: StringResource by string(StringResourceSupplier(10))
val Res.string.app_update_loading: StringResource by string(StringResourceSupplier(21))
val Res.string.app_update_loading_fail: StringResource by string(StringResourceSupplier(24))
val Res.string.app_update_no_text: StringResource by string(StringResourceSupplier(25))
val Res.string.app_update_text: StringResource by string(ResourceEntryProvider(5))
val Res.string.app_update_version_placeholder_hint: StringResource by string(ResourceEntryProvider(6))
val Res.string.app_update_yes_text: StringResource by string(ResourceEntryProvider(8))
val Res.string.brightness_adjustment: StringResource by string(ResourceEntryProvider(9))
val Res.string.cancel: StringResource by string(ResourceEntryProvider(10))
val Res.string.check_update: StringResource by string(ResourceEntryProvider(11))
val Res.string.coarse_focusing_helix: StringResource by string(ResourceEntryProvider(12))
val Res.string.copy: StringResource by string(ResourceEntryProvider(13))
val Res.string.fine_focus_knob: StringResource by string(ResourceEntryProvider(14))
val Res.string.focus_value: StringResource by string(ResourceEntryProvider(16))
val Res.string.generating: StringResource by string(ResourceEntryProvider(17))
val Res.string.generating_text: StringResource by string(ResourceEntryProvider(18))
val Res.string.home_default_display_welcome_text: StringResource by string(ResourceEntryProvider(20))
val Res.string.home_input_specimen_request_text: StringResource by string(ResourceEntryProvider(21))
val Res.string.image_state_loading: StringResource by string(ResourceEntryProvider(22))
val Res.string.knowledge_square: StringResource by string(ResourceEntryProvider(23))
val Res.string.knowledge_square_title: StringResource by string(ResourceEntryProvider(24))
val Res.string.magnification: StringResource by string(ResourceEntryProvider(25))
val Res.string.microscope: StringResource by string(ResourceEntryProvider(27))
val Res.string.mine: StringResource by string(ResourceEntryProvider(28))
val Res.string.mine_about_us: StringResource by string(ResourceEntryProvider(29))
val Res.string.specimen_observation_objective_10x: StringResource by string(StringResourceSupplier(0))
val Res.string.specimen_observation_objective_10x_Int: StringResource by string(StringResourceSupplier(1))
val Res.string.specimen_observation_objective_40x: StringResource by string(StringResourceSupplier(2))
val Res.string.specimen_observation_objective_40x_Int: StringResource by string(StringResourceSupplier(3))
val Res.string.specimen_observation_objective_4x: StringResource by string(StringResourceSupplier(4))
val Res.string.specimen_observation_objective_4x_Int: StringResource by string(StringResourceSupplier(5))
val Res.string.specimen_observation_objective_magnification: StringResource by string(StringResourceSupplier(6))
val Res.string.specimen_selection: StringResource by string(StringResourceSupplier(8))
val Res.string.stage_coordinates: StringResource by string(StringResourceSupplier(9))
val Res.string.stage_forward_and_backward: StringResource by string(StringResourceSupplier(11))
val Res.string.stage_moves_left_and_right: StringResource by string(StringResourceSupplier(12))
val Res.string.thinking: StringResource by string(StringResourceSupplier(13))
val Res.string.toast_after_watching_video_to_continue_operation: StringResource by string(StringResourceSupplier(14))
val Res.string.toast_copy_success: StringResource by string(StringResourceSupplier(15))
val Res.string.unclock_desc: StringResource by string(StringResourceSupplier(16))
val Res.string.user_enum_language_name: StringResource by string(StringResourceSupplier(17))
val Res.string.user_enum_switch_language: StringResource by string(StringResourceSupplier(18))
val Res.string.user_name: StringResource by string(StringResourceSupplier(20))

val Res.drawable.bg_circle_home_selected: DrawableResource by drawable(DrawableFactory(1))
val Res.drawable.bg_circle_home_unselected: DrawableResource by drawable(DrawableFactory(13))
val Res.drawable.bg_circle_specimen_unselected: DrawableResource by drawable(DrawableFactory(25))
val Res.drawable.bg_project: DrawableResource by drawable(PlaceholderFactory(7))
val Res.drawable.bg_project_en: DrawableResource by drawable(PlaceholderFactory(19))
val Res.drawable.bg_project_zh: DrawableResource by drawable(PlaceholderFactory(27))
val Res.drawable.bg_specimen_selector_next_page: DrawableResource by drawable(PlaceholderFactory(28))
val Res.drawable.bg_specimen_selector_previous_page: DrawableResource by drawable(PlaceholderFactory(29))
val Res.drawable.bg_specimen_selector_title: DrawableResource by drawable(ResourceEntryProvider(0))
val Res.drawable.chat_lock_mask: DrawableResource by drawable(DrawableFactory(10))
val Res.drawable.chat_send: DrawableResource by drawable(DrawableFactory(21))
val Res.drawable.compose_multiplatform: DrawableResource by drawable(PlaceholderFactory(2))
val Res.drawable.ic_100x_bottom_indicator_text: DrawableResource by drawable(PlaceholderFactory(13))
val Res.drawable.ic_10x_bottom_indicator_text: DrawableResource by drawable(PlaceholderFactory(24))
val Res.drawable.ic_40x_bottom_indicator_text: DrawableResource by drawable(ResourceEntryProvider(1))
val Res.drawable.ic_about_logo: DrawableResource by drawable(ResourceEntryProvider(2))
val Res.drawable.ic_answer_robot: DrawableResource by drawable(ResourceEntryProvider(3))
val Res.drawable.ic_avatar: DrawableResource by drawable(ResourceEntryProvider(4))
val Res.drawable.ic_back: DrawableResource by drawable(DrawableFactory(0))
val Res.drawable.ic_bg_gobal: DrawableResource by drawable(DrawableFactory(2))
val Res.drawable.ic_bg_specimen_selector: DrawableResource by drawable(DrawableFactory(3))
val Res.drawable.ic_bt_home_decration_one: DrawableResource by drawable(DrawableFactory(4))
val Res.drawable.ic_bt_home_decration_two: DrawableResource by drawable(DrawableFactory(5))
val Res.drawable.ic_bt_knowledge_square_selected: DrawableResource by drawable(DrawableFactory(6))
val Res.drawable.ic_bt_knowledge_square_unselected: DrawableResource by drawable(DrawableFactory(7))
val Res.drawable.ic_bt_mine_selected: DrawableResource by drawable(DrawableFactory(8))
val Res.drawable.ic_bt_mine_unselected: DrawableResource by drawable(DrawableFactory(9))
val Res.drawable.ic_bt_send: DrawableResource by drawable(DrawableFactory(11))
val Res.drawable.ic_close_specimen_selector: DrawableResource by drawable(DrawableFactory(12))
val Res.drawable.ic_copy: DrawableResource by drawable(DrawableFactory(14))
val Res.drawable.ic_drawer_empty: DrawableResource by drawable(DrawableFactory(15))
val Res.drawable.ic_enter: DrawableResource by drawable(DrawableFactory(16))
val Res.drawable.ic_go_see_microscope: DrawableResource by drawable(DrawableFactory(17))
val Res.drawable.ic_indicator_up_or_down: DrawableResource by drawable(DrawableFactory(18))
val Res.drawable.ic_knowledge_square: DrawableResource by drawable(DrawableFactory(19))
val Res.drawable.ic_knowledge_square_enter: DrawableResource by drawable(DrawableFactory(20))
val Res.drawable.ic_launcher: DrawableResource by drawable(DrawableFactory(22))
val Res.drawable.ic_new_chat: DrawableResource by drawable(DrawableFactory(23))
val Res.drawable.ic_new_conversatio: DrawableResource by drawable(DrawableFactory(24))
val Res.drawable.ic_none_specimen: DrawableResource by drawable(DrawableFactory(26))
val Res.drawable.ic_novel_recommend: DrawableResource by drawable(DrawableFactory(27))
val Res.drawable.ic_objective: DrawableResource by drawable(DrawableFactory(28))
val Res.drawable.ic_objective_select: DrawableResource by drawable(DrawableFactory(29))
val Res.drawable.ic_placeholder_microscope: DrawableResource by drawable(PlaceholderFactory(0))
val Res.drawable.ic_placeholder_observation_specimen: DrawableResource by drawable(PlaceholderFactory(1))
val Res.drawable.ic_purple_copy: DrawableResource by drawable(PlaceholderFactory(3))
val Res.drawable.ic_purple_reask: DrawableResource by drawable(PlaceholderFactory(4))
val Res.drawable.ic_question: DrawableResource by drawable(PlaceholderFactory(5))
val Res.drawable.ic_question_dividing_line: DrawableResource by drawable(PlaceholderFactory(6))
val Res.drawable.ic_question_waiting_answer: DrawableResource by drawable(PlaceholderFactory(8))
val Res.drawable.ic_scroll_to_bottom: DrawableResource by drawable(PlaceholderFactory(9))
val Res.drawable.ic_search_specimen_question: DrawableResource by drawable(PlaceholderFactory(10))
val Res.drawable.ic_security: DrawableResource by drawable(PlaceholderFactory(11))
val Res.drawable.ic_slide_menu: DrawableResource by drawable(PlaceholderFactory(12))
val Res.drawable.ic_slider_thumb: DrawableResource by drawable(PlaceholderFactory(14))
val Res.drawable.ic_slider_track_active: DrawableResource by drawable(PlaceholderFactory(15))
val Res.drawable.ic_slider_track_inactive: DrawableResource by drawable(PlaceholderFactory(16))
val Res.drawable.ic_sparkle_recommend: DrawableResource by drawable(PlaceholderFactory(17))
val Res.drawable.ic_splash_bottom: DrawableResource by drawable(PlaceholderFactory(18))
val Res.drawable.ic_splash_bottom_cn: DrawableResource by drawable(PlaceholderFactory(20))
val Res.drawable.ic_splash_logo: DrawableResource by drawable(PlaceholderFactory(21))
val Res.drawable.icon_copy: DrawableResource by drawable(PlaceholderFactory(22))
val Res.drawable.icon_modify: DrawableResource by drawable(PlaceholderFactory(23))
val Res.drawable.promotion_count_down_bg: DrawableResource by drawable(PlaceholderFactory(25))
val Res.drawable.promotion_dialog_bg: DrawableResource by drawable(PlaceholderFactory(26))

/** The string files of every locale, in the order of the offsets and sizes given to [added]. */
private val files = listOf<Pair<Set<Qualifier>, String>>(
    setOf(LanguageQualifier("ar"), RegionQualifier("AE")) to "values-ar-rAE/string.commonMain.cvr",
    setOf(LanguageQualifier("ar"), RegionQualifier("EG")) to "values-ar-rEG/string.commonMain.cvr",
    setOf(LanguageQualifier("ar"), RegionQualifier("SA")) to "values-ar-rSA/strings.commonMain.cvr",
    setOf(LanguageQualifier("de")) to "values-de/string.commonMain.cvr",
    setOf(LanguageQualifier("en"), RegionQualifier("GB")) to "values-en-rGB/strings.commonMain.cvr",
    setOf(LanguageQualifier("es"), RegionQualifier("MX")) to "values-es-rMX/strings.commonMain.cvr",
    setOf(LanguageQualifier("es")) to "values-es/strings.commonMain.cvr",
    setOf(LanguageQualifier("fr")) to "values-fr/strings.commonMain.cvr",
    setOf(LanguageQualifier("id")) to "values-id/strings.commonMain.cvr",
    setOf(LanguageQualifier("it")) to "values-it/string.commonMain.cvr",
    setOf(LanguageQualifier("ja")) to "values-ja/strings.commonMain.cvr",
    setOf(LanguageQualifier("ko")) to "values-ko/strings.commonMain.cvr",
    setOf(LanguageQualifier("pt")) to "values-pt/strings.commonMain.cvr",
    setOf(LanguageQualifier("th")) to "values-th/strings.commonMain.cvr",
    setOf(LanguageQualifier("vi")) to "values-vi/strings.commonMain.cvr",
    setOf(LanguageQualifier("zh"), RegionQualifier("TW")) to "values-zh-rTW/strings.commonMain.cvr",
    setOf(LanguageQualifier("zh")) to "values-zh/strings.commonMain.cvr",
    emptySet<Qualifier>() to "values/strings.commonMain.cvr",
)

/** A string written after the decompiled entries of each file: its offset and size there, file by file. */
private fun added(key: String, vararg at: Long) = lazy {
    StringResource("string:$key", key, files.mapIndexed { i, (qualifiers, file) ->
        ResourceItem(qualifiers, DIR + file, at[2 * i], at[2 * i + 1])
    }.toSet())
}

/** A picture the pages name that no entry holds (a blank placeholder). */
private fun image(name: String) = lazy {
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "${DIR}drawable/$name.png", -1, -1)))
}

val Res.string.ai_generated_tip: StringResource by added(
    "ai_generated_tip", 6110, 140, 6206, 140, 6210, 140, 5094, 84, 4762, 84, 5050, 88, 5094, 88, 5354, 88, 4922, 88, 5102, 88, 5486, 124, 5242, 88, 5098, 88, 8510, 184, 5622, 96, 4394, 68, 4270, 68, 4754, 84,
)
val Res.string.drawer_empty_desc: StringResource by added(
    "drawer_empty_desc", 6251, 73, 6347, 73, 6351, 73, 5179, 61, 4847, 61, 5139, 61, 5183, 61, 5443, 61, 5011, 69, 5191, 61, 5611, 81, 5331, 73, 5187, 69, 8695, 109, 5719, 81, 4463, 65, 4339, 65, 4839, 61,
)
val Res.string.drawer_empty_title: StringResource by added(
    "drawer_empty_title", 6325, 74, 6421, 74, 6425, 74, 5241, 50, 4909, 42, 5201, 50, 5245, 50, 5505, 54, 5081, 50, 5253, 54, 5693, 74, 5405, 66, 5257, 54, 8805, 70, 5801, 58, 4529, 42, 4405, 42, 4901, 42,
)
val Res.string.drawer_title: StringResource by added(
    "drawer_title", 6400, 56, 6496, 56, 6500, 56, 5292, 32, 4952, 36, 5252, 32, 5296, 32, 5560, 36, 5132, 40, 5308, 36, 5768, 44, 5472, 40, 5312, 36, 8876, 60, 5860, 56, 4572, 36, 4448, 36, 4944, 36,
)
val Res.string.empty_data_tip: StringResource by added(
    "empty_data_tip", 6457, 58, 6553, 58, 6557, 58, 5325, 46, 4989, 38, 5285, 46, 5329, 46, 5597, 42, 5173, 42, 5345, 38, 5813, 58, 5513, 58, 5349, 34, 8937, 78, 5917, 50, 4609, 38, 4485, 38, 4981, 38,
)
val Res.string.empty_reply: StringResource by added(
    "empty_reply", 6516, 127, 6612, 127, 6616, 127, 5372, 75, 5028, 79, 5332, 75, 5376, 75, 5640, 83, 5216, 71, 5384, 63, 5872, 115, 5572, 87, 5384, 75, 9016, 163, 5968, 87, 4648, 67, 4524, 67, 5020, 79,
)
val Res.string.force_update_tip: StringResource by added(
    "force_update_tip", 6644, 124, 6740, 124, 6744, 124, 5448, 72, 5108, 84, 5408, 84, 5452, 84, 5724, 64, 5288, 80, 5448, 84, 5988, 112, 5660, 96, 5460, 84, 9180, 184, 6056, 104, 4716, 72, 4592, 72, 5100, 84,
)
val Res.string.loading: StringResource by added(
    "loading", 6769, 51, 6865, 51, 6869, 51, 5521, 35, 5193, 31, 5493, 31, 5537, 31, 5789, 35, 5369, 27, 5533, 35, 6101, 39, 5757, 35, 5545, 35, 9365, 55, 6161, 35, 4789, 31, 4665, 31, 5185, 31,
)
val Res.string.new_chat: StringResource by added(
    "new_chat", 6821, 48, 6917, 48, 6921, 48, 5557, 32, 5225, 28, 5525, 32, 5569, 32, 5825, 32, 5397, 32, 5569, 32, 6141, 44, 5793, 32, 5581, 36, 9421, 44, 6197, 44, 4821, 28, 4697, 28, 5217, 28,
)
val Res.string.no_data_yet: StringResource by added(
    "no_data_yet", 6870, 55, 6966, 55, 6970, 55, 5590, 43, 5254, 35, 5558, 43, 5602, 43, 5858, 39, 5430, 39, 5602, 35, 6186, 55, 5826, 55, 5618, 31, 9466, 75, 6242, 47, 4850, 35, 4726, 35, 5246, 35,
)
val Res.string.privacy_policy: StringResource by added(
    "privacy_policy", 6926, 58, 7022, 58, 7026, 58, 5634, 50, 5290, 42, 5602, 54, 5646, 54, 5898, 62, 5470, 46, 5638, 58, 6242, 62, 5882, 58, 5650, 54, 9542, 106, 6290, 54, 4886, 42, 4762, 38, 5282, 42,
)
val Res.string.reask: StringResource by added(
    "reask", 6985, 45, 7081, 45, 7085, 45, 5685, 33, 5333, 25, 5657, 37, 5701, 37, 5961, 29, 5517, 29, 5697, 33, 6305, 37, 5941, 33, 5705, 37, 9649, 57, 6345, 29, 4929, 29, 4801, 29, 5325, 25,
)
val Res.string.refresh_done: StringResource by added(
    "refresh_done", 7031, 48, 7127, 48, 7131, 48, 5719, 36, 5359, 32, 5695, 36, 5739, 36, 5991, 36, 5547, 40, 5731, 36, 6343, 44, 5975, 48, 5743, 36, 9707, 60, 6375, 40, 4959, 44, 4831, 36, 5351, 32,
)
val Res.string.refresh_failed: StringResource by added(
    "refresh_failed", 7080, 50, 7176, 50, 7180, 50, 5756, 62, 5392, 42, 5732, 50, 5776, 50, 6028, 58, 5588, 46, 5768, 58, 6388, 58, 6024, 50, 5780, 46, 9768, 82, 6416, 54, 5004, 46, 4868, 38, 5384, 42,
)
val Res.string.refresh_pull: StringResource by added(
    "refresh_pull", 7131, 52, 7227, 52, 7231, 52, 5819, 52, 5435, 48, 5783, 52, 5827, 52, 6087, 48, 5635, 52, 5827, 52, 6447, 48, 6075, 52, 5827, 48, 9851, 84, 6471, 60, 5051, 44, 4907, 36, 5427, 48,
)
val Res.string.refresh_refreshing: StringResource by added(
    "refresh_refreshing", 7184, 62, 7280, 62, 7284, 62, 5872, 54, 5484, 46, 5836, 46, 5880, 46, 6136, 50, 5688, 46, 5880, 50, 6496, 42, 6128, 54, 5876, 46, 9936, 74, 6532, 54, 5096, 50, 4944, 42, 5476, 46,
)
val Res.string.refresh_release: StringResource by added(
    "refresh_release", 7247, 55, 7343, 55, 7347, 55, 5927, 59, 5531, 47, 5883, 55, 5927, 55, 6187, 59, 5735, 55, 5931, 55, 6539, 43, 6183, 55, 5923, 51, 10011, 87, 6587, 59, 5147, 55, 4987, 47, 5523, 47,
)
val Res.string.title_suffix: StringResource by added(
    "title_suffix", 7303, 48, 7399, 48, 7403, 48, 5987, 48, 5579, 48, 5939, 40, 5983, 40, 6247, 40, 5791, 48, 5987, 40, 6583, 44, 6239, 44, 5975, 44, 10099, 92, 6647, 52, 5203, 44, 5035, 40, 5571, 48,
)
val Res.string.update_tip: StringResource by added(
    "update_tip", 7352, 58, 7448, 58, 7452, 58, 6036, 62, 5628, 54, 5980, 50, 6024, 50, 6288, 66, 5840, 46, 6028, 62, 6628, 70, 6284, 54, 6020, 62, 10192, 74, 6700, 54, 5248, 42, 5076, 42, 5620, 54,
)
val Res.string.user_agreement: StringResource by added(
    "user_agreement", 7411, 66, 7507, 66, 7511, 66, 6099, 50, 5683, 42, 6031, 46, 6075, 46, 6355, 54, 5887, 50, 6091, 42, 6699, 38, 6339, 38, 6083, 42, 10267, 74, 6755, 62, 5291, 42, 5119, 38, 5675, 42,
)

val Res.drawable.bg_circle_add: DrawableResource by image("bg_circle_add")
val Res.drawable.img_drawer_empty: DrawableResource by image("img_drawer_empty")
val Res.drawable.knowledge_square_icon: DrawableResource by image("knowledge_square_icon")
val Res.drawable.splash_cn: DrawableResource by image("splash_cn")
val Res.drawable.splash_en: DrawableResource by image("splash_en")
