package app.cytelor.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.activation.misClickOrClickable
import app.resource.IconCatalog
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.SpecimenObservationViewModel
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.home_input_specimen_request_text
import cytelor.composeapp.generated.resources.image_state_loading
import cytelor.composeapp.generated.resources.microscope
import kotlinx.coroutines.CoroutineScope
import model.ControlItem
import model.SpecimenItem
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import types.ItemList
import kotlin.math.abs

/**
 * The specimen under the microscope: the objective lenses change the picture's magnification; the coarse and fine
 * focus knobs blur it away from focus, the stage knobs move it, the brightness knob lightens or darkens it.
 */
@Composable
fun SpecimenObservationPage(specimen: SpecimenItem) {
    val appViewModel: AppViewModel = koinViewModel()
    val viewModel: SpecimenObservationViewModel = koinViewModel()
    val backStack: NavBackStack<NavKey> = koinInject()
    val scope = rememberCoroutineScope()
    val language = appViewModel.currentLocale.collectAsState().value?.languageCode ?: appViewModel.defaultLocale.languageCode
    // The lenses this specimen can be seen with: 100x only where the specimen has a 100x picture.
    val lenses = remember(specimen) { mutableStateOf<List<Any>>(ItemList.entries.filter { it != ItemList.HUNDRED_X || specimen.hasCode100() }) }
    val zoom = remember { derivedStateOf { viewModel.magnification.value.scale } }
    val focus = remember { derivedStateOf { abs(viewModel.controlItems[0].value - 0.5f) * 40f + abs(viewModel.controlItems[1].value - 0.5f) * 16f } }
    val light = remember { derivedStateOf { viewModel.controlItems[4].value } }
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF3F2FA))) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                Image(
                    painter = painterResource(IconCatalog.getIcBack()),
                    contentDescription = "back",
                    modifier = Modifier.size(16.dp).align(Alignment.CenterStart).noRippleClickable { backStack.removeLastOrNull() },
                )
                Text(
                    text = stringResource(Res.string.microscope),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            SpecimenObservationContent2(
                rememberScrollState(), specimen, language, appViewModel, LocalDensity.current.density, "SpecimenObservationPage",
                scope, lenses, backStack, viewModel, 0, true, viewModel.magnification, zoom, focus, light,
            ).invoke(currentComposer, 0)
        }
    }
    NavigationEventHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isBackEnabled = true,
        onBackCancelled = {},
        onBackCompleted = { backStack.removeLastOrNull() },
    )
}

/** The specimen's name and description. */
@Composable
fun SpecimenInfoView(title: String, desc: String, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(text = title, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = desc, color = Color(0xFF535255), fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp))
    }
}

/** The round view through the eyepiece: the picture as the lens and knobs show it, and the lens indicators. */
@Composable
fun SpecimenObservationView(
    questions: List<Any>,
    sliderItems: ItemList,
    specimen: SpecimenItem,
    slideHeightSp: Float,
    zoom: Float,
    focus: Float,
    light: Float,
    displayScale: Float,
    entryId: String,
    scope: CoroutineScope,
    modifier: Modifier,
    vmChanged: (Any) -> Unit,
) {
    val viewModel: SpecimenObservationViewModel = koinViewModel()
    val loaded = remember(specimen) { mutableStateOf(false) }
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        SpecimenObservationContent(
            questions, sliderItems, scope, vmChanged, focus, zoom,
            viewModel.controlItems[2].value, viewModel.controlItems[3].value,
            specimen.xw.orEmpty(), loaded,
            if (loaded.value) "" else stringResource(Res.string.image_state_loading), light,
        ).invoke(this, currentComposer, 0)
    }
}

/** The indicators of the lenses under the view; the current one shows, a tap on another switches to it. */
@Composable
fun SpecimenItemPanel(items: List<Any>, lens: ItemList, scaleFactor: Float, scope: CoroutineScope, modifier: Modifier, onSelect: (Any) -> Unit) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        items.forEach { item ->
            Image(
                painter = painterResource((item as ItemList).indicator),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp * scaleFactor, item.height.dp * scaleFactor)
                    .graphicsLayer(GraphicsAlphaLambda(item, lens, 0))
                    .noRippleClickable { onSelect(item) },
            )
        }
    }
}

/** One button a lens: the one in use is marked; a lens the specimen has no picture for cannot be chosen. */
@Composable
fun ObjectiveLensSelectorView(questions: List<Any>, sliderItems: ItemList, scope: CoroutineScope, sliderChanged: (ItemList) -> Unit, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ItemList.entries.forEach { lens ->
            ObjectiveLensButton(stringResource(lens.label), lens == sliderItems, lens in questions, scope, { sliderChanged(lens) }, Modifier.weight(1f))
        }
    }
}

@Composable
fun ObjectiveLensButton(label: String, selected: Boolean, enabled: Boolean, scope: CoroutineScope, onClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .background(if (selected) Color(0xFF6375F4) else Color.White, RoundedCornerShape(10.dp))
            .misClickOrClickable("SpecimenObservationPage", label, onClick = { if (enabled) onClick() })
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(if (selected) IconCatalog.icObjectiveSelect.value else IconCatalog.icObjective.value),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = label,
            color = if (selected) Color.White else if (enabled) Color.Black else Color(0xFFC0C0C0),
            fontSize = 11.sp,
        )
    }
}

/** Opens the specimen's conversation to ask about it. */
@Composable
fun GoToQuestionButtonView(onClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .misClickOrClickable("SpecimenObservationPage", "go_to_question", onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(IconCatalog.icQuestion.value), contentDescription = null, modifier = Modifier.size(16.dp))
        Text(text = stringResource(Res.string.home_input_specimen_request_text), fontSize = 13.sp, modifier = Modifier.padding(start = 6.dp))
    }
}

/** The microscope's knobs, two a row: [toastRes] hears which one is touched, [onReset] its new value. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MicroscopeControlPanel(
    records: List<ControlItem>,
    sliderItems: ItemList,
    focus: Float,
    light: Float,
    index: Int,
    enabled: Boolean,
    toastRes: (Int) -> Unit,
    onReset: (Int, Float) -> Unit,
    modifier: Modifier,
) {
    FlowRow(modifier = modifier.fillMaxWidth(), maxItemsInEachRow = 2, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        MicroscopeSliders(records, { if (enabled) toastRes(it) }, onReset)
    }
}

@Composable
fun MicroscopeSliderItem(title: String, progress: Float, onIncrement: () -> Unit, onDecrement: (Float) -> Unit, modifier: Modifier) {
    Column(modifier = modifier.padding(bottom = 12.dp)) {
        Text(text = title, color = Color.Black, fontSize = 12.sp)
        MicroscopeSlider(progress, onIncrement, onDecrement, Modifier.fillMaxWidth().height(32.dp))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MicroscopeSlider(value: Float, onReset: () -> Unit, onValueChange: (Float) -> Unit, modifier: Modifier) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        onValueChangeFinished = onReset,
        thumb = { MicroscopeImage(20.dp).invoke(it) },
        track = { MicroscopeSliderBackground(8f, it.value).invoke(it, currentComposer, 0) },
    )
}
