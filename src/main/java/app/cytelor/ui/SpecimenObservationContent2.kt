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
            ObjectiveLensSelectorView(questions = questions.value, sliderItems = sliderItems, scope = scope, sliderChanged = remember(entryId, specimen) { androidx.compose.foundation.o(20, entryId, specimen, sliderState) }, modifier = Modifier.padding(start = 22.dp, top = 17.dp, end = 15.dp))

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
                toastRes = remember(viewModel, entryId, specimen) { androidx.compose.foundation.o(19, entryId, viewModel, specimen) },
                onReset = remember(viewModel) { androidx.compose.runtime.snapshots.e(viewModel, 9) },
                modifier = Modifier.padding(start = 22.dp, top = 28.dp, end = 20.dp)
            )
        }
	}
}
