/*
 * Builds the scrolling specimen observation screen as a plain function of (Composer, Int). It
 * stacks specimen info, the observation view, the objective lens selector, a go-to-question button
 * and the control panel in one column. The lens selection lives in sliderState: the observation
 * view and the lens selector both read and write it, so a change from either one recomposes the
 * column for both. Zoom, focus and light are read from their State objects during each
 * composition. Every user action sends an EventReporter event tagged with entryId and the
 * specimen's sid. A separate FlowRow extension lays control sliders out two to a row.
 */
package app.cytelor.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.SpecimenObservationViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.navigation3.runtime.NavKey
import app.activation.EventReporter
import app.resource.StringKeys
import com.velbenia.app.cytelor.SpecimenConversationNavKey
import model.ControlItem
import org.jetbrains.compose.resources.stringResource
import types.ItemList
import model.SpecimenItem

/**
 * All fields are fixed at construction, so showing another specimen, entry or index needs a new
 * instance.
 */
class SpecimenObservationContent2(
	private val scrollState: ScrollState,
	private val specimen: SpecimenItem,
	private val localeId: String,
	@Suppress("UNUSED_PARAMETER") appViewModel: AppViewModel,
	private val displayScale: Float,
	private val entryId: String,
	private val scope: CoroutineScope,
	private val questions: MutableState<List<Any>>,
	private val backStack: NavBackStack<NavKey>,
	private val viewModel: SpecimenObservationViewModel,
	private val index: Int,
	private val enabled: Boolean,
	private val sliderState: MutableState<ItemList>,
	private val zoomValue: State<Number>,
	private val focusValue: State<Number>,
	private val lightValue: State<Number>
) : (Composer, Int) -> Unit {
	override fun invoke(c: Composer, changedInt: Int) {
		// A composable lambda compiles to this function type, so it can be called with the given composer.
		@Suppress("UNCHECKED_CAST")
		(content as (Composer, Int) -> Unit)(c, changedInt)
	}

	/**
	 * Reading the State values inside this lambda subscribes the composition to them, so a later
	 * write recomposes the column.
	 */
	private val content: @Composable () -> Unit = {
		Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            val t1 = specimen.localize(localeId)
            // The description falls back in order: the exact locale, then en-US, then en, then the
            // first map value, then an empty string. For example, localeId fr-FR with only an en
            // entry shows the en text.
            val t2 = specimen.sd[localeId] ?: specimen.sd["en-US"] ?: specimen.sd["en"] ?: if (specimen.sd.isNotEmpty()) specimen.sd.values.first() else ""
            
            // 标本信息区
            SpecimenInfoView(t1, t2, Modifier.padding(start = 17.dp, top = 21.dp, end = 15.dp, bottom = 0.dp))

            // 显微镜观察区域
            val questionList = questions.value
            // This composition reads sliderState.value several times and gets the same value each
            // time, because any write causes a new composition.
            val currentItems = sliderState.value
            val slideHeight = sliderState.value.height
            val zoom = zoomValue.value.toFloat()
            val focus = focusValue.value.toFloat()
            val light = lightValue.value.toFloat()
            
            SpecimenObservationView(
                questions = questionList,
                sliderItems = currentItems,
                specimen = specimen,
                slideHeightSp = slideHeight,
                zoom = zoom,
                focus = focus,
                light = light,
                displayScale = displayScale,
                entryId = entryId,
                scope = scope,
                modifier = Modifier
                    .padding(top = 17.dp)
                    .padding(start = 14.dp, end = 14.dp),
                vmChanged = remember(entryId, specimen, questions) { { newLens: Any ->
                    EventReporter.sendEvent("8004", entryId, "1", param = specimen.sid.toString())
                    // The observation view passes Any, so a value that is not an ItemList throws
                    // here. The remember keys rebuild this callback when entryId, specimen or the
                    // questions state object change.
                    sliderState.value = newLens as ItemList
                } }
            )

            // 物镜切换区
            val sliderItems = sliderState.value
            // Both this selector and the observation view write the same sliderState, so whichever
            // one changes last sets the lens.
            ObjectiveLensSelectorView(questions = questions.value, sliderItems = sliderItems, scope = scope, sliderChanged = remember(entryId, specimen) { { newLens: ItemList ->
                EventReporter.sendEvent("8004", entryId, "1", param = specimen.sid.toString())
                sliderState.value = newLens
            } }, modifier = Modifier.padding(start = 22.dp, top = 17.dp, end = 15.dp))

            // 问题跳转区
            GoToQuestionButtonView(onClick = remember(entryId, specimen, backStack) { {
                EventReporter.sendEvent("8008", entryId, "1", param = specimen.sid.toString())
                // Adding the conversation key to the back stack opens that screen for this
                // specimen.
                backStack.add(SpecimenConversationNavKey(specimen))
            } }, modifier = Modifier.padding(start = 22.dp, top = 14.dp, end = 15.dp))

            // 显微镜控制面板区
            MicroscopeControlPanel(
                records = viewModel.controlItems,
                sliderItems = sliderState.value,
                focus = focusValue.value.toFloat(),
                light = lightValue.value.toFloat(),
                index = index,
                enabled = enabled,
                toastRes = remember(viewModel, entryId, specimen) { { index: Int ->
                    val key = viewModel.controlItems[index].labelRes
                    // This index is the tapped control's position and hides the class's index
                    // field. Labels that match none of the key pairs send no event, and an index
                    // outside controlItems throws. The reset callback below swaps the argument
                    // order to call updateValue(value, index).
                    if (key == StringKeys.key8006() || key == StringKeys.key8006Alt()) {
                        EventReporter.sendEvent("8006", entryId, "1", param = specimen.sid.toString())
                    } else if (key == StringKeys.key8005.value || key == StringKeys.key8005Alt.value) {
                        EventReporter.sendEvent("8005", entryId, "1", param = specimen.sid.toString())
                    } else if (key == StringKeys.key8007.value) {
                        EventReporter.sendEvent("8007", entryId, "1", param = specimen.sid.toString())
                    }
                } },
                onReset = remember(viewModel) { { index: Int, value: Float -> viewModel.updateValue(value, index) } },
                modifier = Modifier.padding(start = 22.dp, top = 28.dp, end = 20.dp)
            )
        }
	}
}

/** The sliders of the microscope control panel, two a row (material3/carousel/CarouselLambda 4). */
@Composable
fun FlowRowScope.MicroscopeSliders(detailControls: List<ControlItem>, onSliderPositionChange: (Int) -> Unit, onSliderValueChange: (Int, Float) -> Unit) {
    // For example, with 3 controls the third one is last and the count is odd, so it gets weight
    // 0.5 plus a 0.5 spacer. With 4 controls every item gets weight 1.
    detailControls.forEachIndexed { index, item ->
        // An odd last item takes half the row and a spacer fills the other half.
        val fillBothWidth = index == detailControls.lastIndex && detailControls.size % 2 != 0
        // onIncrement reports only the index, while onDecrement reports the index and the new
        // value. Passing false to weight lets an item be narrower than its share.
        MicroscopeSliderItem(
            title = stringResource(item.labelRes),
            progress = item.value,
            onIncrement = { onSliderPositionChange(index) },
            onDecrement = { onSliderValueChange(index, it) },
            modifier = Modifier.weight(if (fillBothWidth) 0.5f else 1f, false),
        )
        if (fillBothWidth) {
            // The spacer takes the other half of the row, so the lone slider keeps the same width
            // as the paired ones.
            Spacer(modifier = Modifier.weight(0.5f, false))
        }
    }
}
