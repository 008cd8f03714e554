package app.resource

import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.about_us_email
import cytelor.composeapp.generated.resources.about_us_version
import cytelor.composeapp.generated.resources.ai_generated_tip
import cytelor.composeapp.generated.resources.analyzing
import cytelor.composeapp.generated.resources.answer_go_see_microscope
import cytelor.composeapp.generated.resources.brightness_adjustment
import cytelor.composeapp.generated.resources.check_update
import cytelor.composeapp.generated.resources.coarse_focusing_helix
import cytelor.composeapp.generated.resources.copy
import cytelor.composeapp.generated.resources.empty_reply
import cytelor.composeapp.generated.resources.fine_focus_knob
import cytelor.composeapp.generated.resources.force_update_tip
import cytelor.composeapp.generated.resources.generating
import cytelor.composeapp.generated.resources.knowledge_square
import cytelor.composeapp.generated.resources.knowledge_square_title
import cytelor.composeapp.generated.resources.mine
import cytelor.composeapp.generated.resources.mine_about_us
import cytelor.composeapp.generated.resources.privacy_policy
import cytelor.composeapp.generated.resources.reask
import cytelor.composeapp.generated.resources.refresh_done
import cytelor.composeapp.generated.resources.refresh_failed
import cytelor.composeapp.generated.resources.refresh_pull
import cytelor.composeapp.generated.resources.refresh_refreshing
import cytelor.composeapp.generated.resources.refresh_release
import cytelor.composeapp.generated.resources.specimen_observation_objective_10x
import cytelor.composeapp.generated.resources.specimen_observation_objective_40x
import cytelor.composeapp.generated.resources.specimen_observation_objective_4x
import cytelor.composeapp.generated.resources.specimen_observation_objective_magnification
import cytelor.composeapp.generated.resources.stage_forward_and_backward
import cytelor.composeapp.generated.resources.stage_moves_left_and_right
import cytelor.composeapp.generated.resources.thinking
import cytelor.composeapp.generated.resources.title_suffix
import cytelor.composeapp.generated.resources.update_tip
import cytelor.composeapp.generated.resources.user_agreement
import cytelor.composeapp.generated.resources.user_enum_language_name
import cytelor.composeapp.generated.resources.user_enum_switch_language
import cytelor.composeapp.generated.resources.user_name
import org.jetbrains.compose.resources.StringResource

/** The names the pages give the app's strings, each one of the compose resources' [Res] strings. */
object StringKeys {
    // Mine tab, About us, language and terms pages
    val aboutUs = lazy { Res.string.mine_about_us }
    val aboutUsTitle = lazy { Res.string.mine_about_us }
    val aboutUsContentText = lazy { Res.string.about_us_version }
    val aboutUsBottomText = lazy { Res.string.about_us_email }
    val privacyPolicy = lazy { Res.string.privacy_policy }
    val privacyClauseTitle = lazy { Res.string.privacy_policy }
    val userTipTitle = lazy { Res.string.user_agreement }
    val switchLanguage = lazy { Res.string.user_enum_switch_language }
    val switchLanguageTitle = lazy { Res.string.user_enum_switch_language }
    val switchLanguageDes = lazy { Res.string.user_enum_language_name }
    val footerText = lazy { Res.string.check_update }
    val mineTitle = lazy { Res.string.mine }
    val username = lazy { Res.string.user_name }

    // Conversation page, chat items and answers
    val title = lazy { Res.string.knowledge_square }
    val subtitle = lazy { Res.string.knowledge_square_title }
    val menuPrimaryLabel = lazy { Res.string.copy }
    val menuSecondaryLabel = lazy { Res.string.reask }
    val homeFooterText = lazy { Res.string.ai_generated_tip }
    val emptyReplyText = lazy { Res.string.empty_reply }
    val unlockLabel: StringResource get() = Res.string.answer_go_see_microscope
    val titleKey: StringResource get() = Res.string.title_suffix
    val generatingTitle: StringResource get() = Res.string.analyzing
    val generatingHint: StringResource get() = Res.string.thinking
    val generatingDesc: StringResource get() = Res.string.generating

    // Pull to refresh, update tips
    val tipsText = lazy { Res.string.refresh_pull }
    val releaseTipsText = lazy { Res.string.refresh_release }
    val refreshingText = lazy { Res.string.refresh_refreshing }
    val doneText = lazy { Res.string.refresh_done }
    val warningText = lazy { Res.string.refresh_failed }
    val updateTip = lazy { Res.string.update_tip }
    val forceUpdateTip = lazy { Res.string.force_update_tip }

    // Observation controls (events 8005 focus, 8006 stage, 8007 light) and objectives
    val firstObservationLabel: StringResource get() = Res.string.coarse_focusing_helix
    val secondObservationLabel: StringResource get() = Res.string.fine_focus_knob
    @JvmStatic fun thirdObservationLabel() = Res.string.stage_moves_left_and_right
    val fourthObservationLabel: StringResource get() = Res.string.stage_forward_and_backward
    @JvmStatic fun fifthObservationLabel() = Res.string.brightness_adjustment
    val key8005 = lazy { Res.string.coarse_focusing_helix }
    val key8005Alt = lazy { Res.string.fine_focus_knob }
    @JvmStatic fun key8006() = Res.string.stage_moves_left_and_right
    @JvmStatic fun key8006Alt() = Res.string.stage_forward_and_backward
    val key8007 = lazy { Res.string.brightness_adjustment }
    @JvmStatic fun firstKey() = Res.string.specimen_observation_objective_4x
    @JvmStatic fun secondKey() = Res.string.specimen_observation_objective_10x
    @JvmStatic fun thirdKey() = Res.string.specimen_observation_objective_40x
    @JvmStatic fun fourthKey() = Res.string.specimen_observation_objective_magnification
}
