/*
 * Draws an 80dp-tall pull-to-refresh header whose icon and tip text are chosen from the given
 * RefreshState. Two animations drive the icon's rotation. An endless 0°→360° spin, one turn per
 * 500 ms, is used only while REFRESHING. A 500 ms transition between 0° and 180° is used for every
 * other state. On each composition the transition's integer target is set to 1 for TIPS_RELEASE
 * and to 0 otherwise, so the down arrow flips up once the pull reaches the release point and turns
 * back when it leaves it.
 */
package app.download2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import app.resource.StringKeys

// 顶部刷新组件
@Composable
public fun CustomRefreshHeader(flag: RefreshState){
    // 构建控件估计帧
    val infiniteTransition = rememberInfiniteTransition("CustomRefreshHeader")
    // 箭头旋转动画
    val angle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 500, easing = LinearEasing)),
        label = "CustomRefreshHeader"
    )
    // 控制标识
    val scope = remember{ MutableTransitionState(0) }
    // 箭头下拉回弹动画
    val enumTransition = rememberTransition(scope, "arrowTransition")
    // Arrow angle for every non-refreshing state. A change of scope.targetState animates from the
    // current value over 500 ms, so reversing mid-flip continues from the arrow's present angle
    // rather than jumping.
    val state2 = enumTransition.animateFloat(
        transitionSpec = { tween(durationMillis = 500) },
        label = "arrowDegrees"
    ) {
        // Only 0 and 1 are ever assigned to the target, so else means 1, giving 180°.
        when(it){
            0 -> 0.0f
            else -> 180.0f
        }
    }
    // The target is written during composition, so each recomposition with a new flag retargets
    // the flip. Writing the same value again leaves a running animation alone.
    Box(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        contentAlignment = Alignment.TopStart
    ){
        // 改变控制参数
        scope.targetState =
            if (flag == RefreshState.TIPS_RELEASE)
                // 1 selects the 180° target in state2. TIPS_FALL, RELEASING and all later states
                // send it back to 0.
                1
            else
                0
        // 构建水平布局
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // 绘制箭头图标
            Icon(
                imageVector = when(flag){
                    // These states share the down arrow, rotated by state2, so it points up only
                    // after the TIPS_RELEASE flip completes.
                    RefreshState.TIPS_FALL, RefreshState.RELEASING, RefreshState.TIPS_RELEASE ->
                        Icons.Default.KeyboardArrowDown
                    // The refresh icon ignores state2 and spins with angle instead.
                    RefreshState.REFRESHING ->
                        Icons.Default.Refresh
                    // state2 targets 0 here, so this icon stands upright once any earlier flip has
                    // settled.
                    RefreshState.REFRESH_DONE ->
                        Icons.Default.Done
                    RefreshState.REFRESH_FAILED ->
                        Icons.Default.Warning
                }, contentDescription = null,
                modifier = Modifier
                    .rotate(if (flag == RefreshState.REFRESHING){
                        // The infinite transition runs from first composition, so the spin starts
                        // at whatever phase the loop is in, not necessarily 0°.
                        angle.value
                    }else{
                        // Values between 0 and 180 appear while a flip is in progress.
                        state2.value
                    })
                    .size(16.dp)
            )
            // 绘制提示文本
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The when is exhaustive over RefreshState, so every state maps to one string key.
                Text(
                    text =
                    when(flag){
                        // RELEASING reuses the pull tip shown for TIPS_FALL, matching its shared
                        // arrow icon.
                        RefreshState.TIPS_FALL, RefreshState.RELEASING ->
                            stringResource(StringKeys.tipsText.value)
                        RefreshState.TIPS_RELEASE ->
                            stringResource(StringKeys.releaseTipsText.value)
                        RefreshState.REFRESHING ->
                            stringResource(StringKeys.refreshingText.value)
                        RefreshState.REFRESH_DONE ->
                            stringResource(StringKeys.doneText.value)
                        RefreshState.REFRESH_FAILED ->
                            stringResource(StringKeys.warningText.value)
                    },
                    fontSize = 12.sp
                )
            }
        }
    }
}
