package types

import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_100x_bottom_indicator_text
import cytelor.composeapp.generated.resources.ic_10x_bottom_indicator_text
import cytelor.composeapp.generated.resources.ic_40x_bottom_indicator_text
import cytelor.composeapp.generated.resources.specimen_observation_objective_10x
import cytelor.composeapp.generated.resources.specimen_observation_objective_40x
import cytelor.composeapp.generated.resources.specimen_observation_objective_4x
import cytelor.composeapp.generated.resources.specimen_observation_objective_magnification
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

/**
 * The objective lenses of the observation page: magnification ([id], as the specimen's `sm` names it), the button's
 * label, the indicator under the view, how much larger the picture shows and the indicator's height.
 */
enum class ItemList(val id: Int, val label: StringResource, val indicator: DrawableResource, val scale: Float, val height: Float) {
    FOUR_X(4, Res.string.specimen_observation_objective_4x, Res.drawable.ic_10x_bottom_indicator_text, 1f, 12f),
    TEN_X(10, Res.string.specimen_observation_objective_10x, Res.drawable.ic_10x_bottom_indicator_text, 1.6f, 14f),
    FORTY_X(40, Res.string.specimen_observation_objective_40x, Res.drawable.ic_40x_bottom_indicator_text, 2.5f, 16f),
    HUNDRED_X(100, Res.string.specimen_observation_objective_magnification, Res.drawable.ic_100x_bottom_indicator_text, 4f, 18f),
}
