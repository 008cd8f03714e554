/*
 * Routes several unrelated callbacks through one three-argument function object: the integer kind
 * picks a branch, and each branch casts the three captured values and the three call arguments to
 * the types it needs. Kinds 0 and 1 hand their values to other functions. Kind 2 may start a
 * coroutine on the IO dispatcher. Kinds 3, 4 and every other value build Compose UI, and they run
 * it through invokeComposable with the scope, composer and change flags passed in as the call
 * arguments. The captured values must match the kind chosen at construction, because each branch
 * casts them without checking.
 */
package androidx.compose.material3.carousel

import activation.misClickOrClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import app.download2.ActionRowHelper
import app.specimen.chat.SpecimenChatHistory
import clickable.clickableModifier
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import app.ads2.BackStackAction
import image.NetworkImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ControlItem
import model.SpecimenItem
import org.jetbrains.compose.resources.painterResource
import app.resource.IconCatalog
import strings.StringResources
import ui.MicroscopeSliderItem
import webbridge.StreamCollector

/** Runs [content] with the composer and change flags handed to [CarouselLambda.invoke]. */
@Suppress("UNCHECKED_CAST")
private fun <S> invokeComposable(
    scope: S,
    composer: Composer,
    changed: Int,
    content: @Composable S.() -> Unit,
) {
  (content as (S, Composer, Int) -> Unit)(scope, composer, changed)
}

/** Three-argument callback shared by several call sites; [kind] selects which one runs. */
class CarouselLambda(
    val kind: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Each branch uses unchecked `as` casts. Captured values or arguments of the wrong type throw
   * ClassCastException when invoked, not when the object is built. Any kind outside 0 to 4 falls
   * into the final consent-dialog branch.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? =
      when (kind) {
        // Passes the captured scope, shape and density, then the call arguments as Path, Size and
        // LayoutDirection, to CarouselItemScopeImpl.a. Whatever that call returns is returned from
        // invoke.
        0 ->
            CarouselItemScopeImpl.a(
                captured1 as CarouselItemScopeImpl,
                captured2 as Shape,
                captured3 as Density,
                arg1 as Path,
                arg2 as Size,
                arg3 as LayoutDirection,
            )
        // Ignores all three call arguments and always returns Unit.
        1 -> {
          val channel = captured2 as ea.n<*>
          val select = captured3 as la.d<*>
          // The check compares identities with `!==`, not `equals`. When captured1 is that exact
          // object, nothing is called.
          if (captured1 !== ea.p.l) {
            ia.b.a(channel.b_3, captured1, (select as na.c<*>).context)
          }
          Unit
        }
        2 -> {
          val scope = captured1 as CoroutineScope
          val viewModel = captured2 as HomeViewModel
          val item = captured3 as MutableState<*>
          val it = arg1 as SpecimenChatHistory
          val isChatVisible = arg2 as Boolean
          val isInputToolsEffectVisible = arg3 as Boolean
          // The collector is launched only when both flags are true. If either is false, the call
          // does nothing and returns Unit. The same scope both launches the job and is handed to
          // StreamCollector.
          if (isChatVisible && isInputToolsEffectVisible) {
            scope.launch(
                Dispatchers.IO,
                block = StreamCollector(viewModel, it, scope, item, null, 4),
            )
          }
          Unit
        }
        3 -> {
          val specimen = captured1 as SpecimenItem
          val navigateTo = captured2 as (SpecimenItem) -> Unit
          val categoryName = captured3 as String
          // The call arguments supply the ColumnScope receiver, the Composer and the change flags,
          // in that order. They are forwarded unchanged.
          invokeComposable(arg1 as ColumnScope, arg2 as Composer, arg3 as Int) {
            // The whole padded column is the tap target. A tap runs navigateTo(specimen) through
            // misClickOrClickable, which is tagged with this screen name and the specimen's sid as
            // a string.
            Column(
                modifier =
                    Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
                        .misClickOrClickable(
                            screenName = "KnowledgeSquarePage",
                            router = specimen.sid.toString(),
                            onClick = { navigateTo(specimen) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
              Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.SpaceBetween,
                  verticalAlignment = Alignment.Top) {
                    // Loads the image from specimen.language into a fixed 40 dp square, fitted
                    // without cropping.
                    NetworkImage(
                        specimen.language, Modifier.size(40.dp), null, ContentScale.Fit, null)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                      Image(
                          painter = painterResource(IconCatalog.icObjective.value),
                          contentDescription = "",
                          modifier = Modifier.size(18.dp))
                      Spacer(modifier = Modifier.width(10.dp))
                      Image(
                          painter = painterResource(IconCatalog.icKnowledgeSquareEnter.value),
                          contentDescription = "",
                          modifier = Modifier.height(12.dp))
                    }
                  }
              Spacer(modifier = Modifier.height(20.dp))
              // The title comes from specimen.localize with the captured category name, rather
              // than from StringResources.
              Text(
                  text = specimen.localize(categoryName),
                  color = Color.Black,
                  fontSize = 15.sp,
                  fontWeight = FontWeight.Bold,
              )
            }
          }
        }
        4 -> {
          val detailControls = captured1 as List<ControlItem>
          val onSliderPositionChange = captured2 as (Int) -> Unit
          val onSliderValueChange = captured3 as (Int, Float) -> Unit
          invokeComposable(arg1 as FlowRowScope, arg2 as Composer, arg3 as Int) {
            // The odd-tail rule, traced: with 5 controls, lastIndex is 4 and 5 % 2 is 1, so only
            // index 4 gets weight 0.5 and a 0.5 spacer after it. With 4 controls, every item gets
            // weight 1 and no spacer is added.
            detailControls.forEachIndexed { index, item ->
              // An odd last item takes half the row and a spacer fills the other half.
              val fillBothWidth =
                  index == detailControls.lastIndex && detailControls.size % 2 != 0
              // Increment calls onSliderPositionChange with only the index. Decrement calls
              // onSliderValueChange with the index and the Float the slider item passes. The zero
              // base width leaves sizing to the weight, and fill is false.
              MicroscopeSliderItem(
                  title = StringResources.localizedString(item.labelRes),
                  progress = item.value,
                  onIncrement = { onSliderPositionChange(index) },
                  onDecrement = { onSliderValueChange(index, it) },
                  modifier =
                      Modifier.width(0.dp).weight(if (fillBothWidth) 0.5f else 1f, false),
              )
              // The spacer is emitted right after the last item, so it shares that row and takes
              // up the other half.
              if (fillBothWidth) {
                Spacer(modifier = Modifier.weight(0.5f, false))
              }
            }
          }
        }
        else -> {
          // Builds the consent dialog body: an icon, an action row, three numbered paragraphs,
          // then agree and disagree controls. Only the two captured callbacks and the action row
          // react to input.
          val backStack = captured1 as NavBackStack<*>
          val onAgree = captured2 as () -> Unit
          val onDisagree = captured3 as () -> Unit
          invokeComposable(arg1 as ColumnScope, arg2 as Composer, arg3 as Int) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
              Spacer(Modifier.height(24.dp))
              // The icon width is a fraction of the column width, so it scales with the dialog;
              // its height follows the image's own proportions.
              Image(
                  painter = painterResource(IconCatalog.icSecurity.value),
                  contentDescription = null,
                  modifier = Modifier.fillMaxWidth(0.2437f))
              Spacer(Modifier.height(4.dp))
              Column(
                  modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start) {
                    // Both actions wrap the same back stack and differ only by the integer passed
                    // in, 11 or 12.
                    ActionRowHelper.ActionRow(
                        BackStackAction(backStack, 11), BackStackAction(backStack, 12))
                    Spacer(modifier = Modifier.height(4.dp))
                    // The three paragraphs are fixed literals and are not looked up through
                    // StringResources, so they do not change with the app language.
                    Text(
                        text =
                            "1.我们会基于您的授权来为您提供更好的服务，这些授权包括设备信息(为实现信息推送，保障账户和交易安全，获取包括IMEI、IMSI、MAC在内的设备标识符)、定位，您有权拒绝或取消这些授权;",
                        color = Color.Black,
                        fontSize = 13.sp,
                        lineHeight = 19.sp)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "2.我们会基于先进的技术和管理措施保护您个人信息的安全;",
                        color = Color.Black,
                        fontSize = 13.sp,
                        lineHeight = 19.sp)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "3.未经您的同意，我们不会将您的个人信息共享给第三方;",
                        color = Color.Black,
                        fontSize = 13.sp,
                        lineHeight = 19.sp)
                  }
              Spacer(Modifier.height(32.dp))
              Column(
                  modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                  horizontalAlignment = Alignment.CenterHorizontally,
                  verticalArrangement = Arrangement.Top,
              ) {
                // Modifier order matters here. The aspect ratio fixes the button height from its
                // width, and the background and click area cover that full box. wrapContentHeight
                // comes last, so the text measures at its own height and is centred vertically
                // inside the box.
                Text(
                    text = "同意",
                    modifier =
                        Modifier.fillMaxWidth()
                            .aspectRatio(5.4444447f)
                            .background(
                                color = Color(0xFF5AB331),
                                shape = RoundedCornerShape(6.dp),
                            )
                            .clickableModifier(onClick = { onAgree() }, prune = false)
                            .wrapContentHeight(),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(12.dp))
                // Unlike the agree button, this text has no background or size modifiers, so its
                // tap area is only the text itself.
                Text(
                    text = "不同意",
                    modifier = Modifier.clickableModifier(onClick = { onDisagree() }, prune = false),
                    color = Color(0xFF969696),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
              }
              Spacer(Modifier.height(16.dp))
            }
          }
        }
      }
}
