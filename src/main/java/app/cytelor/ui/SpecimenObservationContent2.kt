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
import lens.ItemList
import model.SpecimenItem
import w8.S0

class SpecimenObservationContent2(
	private val scrollState: ScrollState,
	private val specimen: SpecimenItem,
	private val localeId: String,
	@Suppress("UNUSED_PARAMETER") appViewModel: AppViewModel,
	private val displayScale: Float,
	private val entryId: String,
	private val scope: CoroutineScope,
	private val questions: MutableState<List<Any>>,
	private val backStack: NavBackStack<*>,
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

	private val content: @Composable () -> Unit = {
		Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            val t1 = specimen.localize(localeId)
            val t2 = specimen.descriptions[localeId] ?: specimen.descriptions["en-US"] ?: specimen.descriptions["en"] ?: if (specimen.descriptions.isNotEmpty()) specimen.descriptions.values.S0()[0] as String else ""
            
            // 标本信息区
            SpecimenInfoView(t1, t2, Modifier.padding(start = 17.dp, top = 21.dp, end = 15.dp, bottom = 0.dp))

            // 显微镜观察区域
            val questionList = questions.value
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
                vmChanged = remember(entryId, specimen, questions) {
                    androidx.compose.foundation.lazy.layout.j_2(entryId, specimen, questions, sliderState, 11)
                }
            )

            // 物镜切换区
            val sliderItems = sliderState.value
            ObjectiveLensSelectorView(questions = questions.value, sliderItems = sliderItems, scope = scope, sliderChanged = remember(entryId, specimen) { { newLens: Lens ->
                EventReporter.report("8004", "1", entryId, specimen.id.toString(), 48, null)
                sliderState.value = newLens
            } }, modifier = Modifier.padding(start = 22.dp, top = 17.dp, end = 15.dp))

            // 问题跳转区
            GoToQuestionButtonView(onClick = remember(entryId, specimen, backStack) { androidx.compose.foundation.lazy.j_2(17, entryId, specimen, backStack) }, modifier = Modifier.padding(start = 22.dp, top = 14.dp, end = 15.dp))

            // 显微镜控制面板区
            MicroscopeControlPanel(
                records = viewModel.records,
                sliderItems = sliderState.value,
                focus = focusValue.value.toFloat(),
                light = lightValue.value.toFloat(),
                index = index,
                enabled = enabled,
                toastRes = remember(viewModel, entryId, specimen) { { index: Int ->
                    val key = viewModel.controlItems[index].key
                    if (key == StringKeys.key8006() || key == StringKeys.key8006Alt()) {
                        EventReporter.report("8006", "1", entryId, specimen.id.toString(), 48, null)
                    } else if (key == StringKeys.key8005.value || key == StringKeys.key8005Alt.value) {
                        EventReporter.report("8005", "1", entryId, specimen.id.toString(), 48, null)
                    } else if (key == StringKeys.key8007.value) {
                        EventReporter.report("8007", "1", entryId, specimen.id.toString(), 48, null)
                    }
                } },
                onReset = remember(viewModel) { androidx.compose.runtime.snapshots.e(viewModel, 9) },
                modifier = Modifier.padding(start = 22.dp, top = 28.dp, end = 20.dp)
            )
        }
	}
}

/** The sliders of the microscope control panel, two a row (material3/carousel/CarouselLambda 4). */
@Composable
fun FlowRowScope.MicroscopeSliders(detailControls: List<ControlItem>, onSliderPositionChange: (Int) -> Unit, onSliderValueChange: (Int, Float) -> Unit) {
    detailControls.forEachIndexed { index, item ->
        // An odd last item takes half the row and a spacer fills the other half.
        val fillBothWidth = index == detailControls.lastIndex && detailControls.size % 2 != 0
        MicroscopeSliderItem(
            title = StringResources.localizedString(item.labelRes),
            progress = item.value,
            onIncrement = { onSliderPositionChange(index) },
            onDecrement = { onSliderValueChange(index, it) },
            modifier = Modifier.width(0.dp).weight(if (fillBothWidth) 0.5f else 1f, false),
        )
        if (fillBothWidth) {
            Spacer(modifier = Modifier.weight(0.5f, false))
        }
    }
}
