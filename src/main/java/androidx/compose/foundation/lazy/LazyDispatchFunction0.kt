/*
 * Zero-argument callback that routes by caseIndex to one of twenty-three branches, each built from
 * up to three captured objects. Cases 0 to 11 and 20 forward to lazy list, pager, bring-into-view,
 * slot-writing, test, lifecycle, database and certificate-pinning code. The rest are screen logic:
 * tap counting, image prefetching, drawer opening, event reporting, navigation and an update
 * check. Cases 14, 15 and 21 compute a value; 12, 13, 16 to 19 and the final branch return unit.
 * The two secondary constructors fix cases 14 and 21 and reorder the captured objects.
 */
package androidx.compose.foundation.lazy

import android.graphics.Rect
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.ActionsKt
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.TestContext
import androidx.compose.ui.test.android.WindowCapture_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.room.BaseRoomConnectionManager
import ca.b0
import ca.e0
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.SpecimenConversationNavKey
import app.action.DrawerStateTask
import app.ads2.SplashLaunchRoutine
import app.activation.EventReporter
import app.activation.ImagePrefetcher
import app.stage.LaunchStage
import model.SpecimenItem
import model.FocusItem
import model.QuestionItem
import model.CheckUpdateModel
import app.download2.DownloadSceneUpdater
import app.cytelor.ui.TaskLambda
import util.CoroutineUtils
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import v8.z

class LazyDispatchFunction0(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {

    /**
     * Builds case 14. The LazyListState goes into second and the ImagePrefetcher into first, which
     * is where case 14 reads them.
     */
    constructor(
        second: LazyListState,
        first: ImagePrefetcher,
        third: List<FocusItem>,
    ) : this(14, first, second, third)

    /**
     * Builds case 21 with the page-source State in first, the PagerState in second and the list in
     * third.
     */
    constructor(
        second: PagerState,
        third: List<*>,
        first: State<List<Any>>,
    ) : this(21, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Used only by the final branch, as the status when updateModel.h is false.
        val defaultStatus = "1"
        // Returned by every side-effect case: 12, 13, 16 to 19 and the final branch.
        val unit = z.a
        // Indexes 0 to 21 are matched exactly. Any other index, including 22 and negatives,
        // reaches the update-check branch.
        return when (caseIndex) {
            // Cases 0 to 11 only cast the three fields and return the target's result. A field of
            // the wrong type fails with ClassCastException when the function is invoked.
            0 -> LazyListItemProviderKt.b(
                first as State<LazyLayoutItemContentFactory>,
                second as LazyListState,
                third as LazyItemScopeImpl,
            )
            1 -> {
                return LazyLayoutPagerKt.e(
                    first as State<LazyLayoutBeyondBoundsInfo>,
                    second as State<List<Int>>,
                    third as (() -> PagerLazyLayoutItemProvider),
                )
            }

            2 -> BringIntoViewResponderNode.a(
                first as BringIntoViewResponderNode,
                second as LayoutCoordinates,
                third as (() -> androidx.compose.ui.geometry.Rect?),
            )

            3 -> OperationKt.a(
                first as Anchor,
                second as SlotWriter,
                third as OperationErrorContext,
            )

            4 -> {
                return AwaiterQueue.a(
                    first as AwaiterQueue.Awaiter,
                    second as AwaiterQueue,
                    third as Ref.IntRef,
                )
            }

            5 -> {
                return ActionsKt.n(
                    first as SemanticsNode,
                    second as SemanticsPropertyKey<*>,
                    third as (Any?) -> Boolean
                )
            }

            6 -> {
                return ActionsKt.k(
                    first as SemanticsNode,
                    second as Ref.FloatRef,
                    third as Ref.FloatRef,
                )
            }

            7 -> {
                return AndroidComposeUiTestEnvironment.AndroidComposeUiTestImpl.b(
                    first as ComponentActivity,
                    second as AndroidComposeUiTestEnvironment,
                    third as Function2<Any?, Any?, Any?>,
                )
            }

            8 -> {
                return WindowCapture_androidKt.d(
                    first as Window,
                    second as TestContext,
                    third as Rect,
                )
            }

            9 -> {
                return DropUnlessLifecycleKt.a(
                    first as LifecycleOwner,
                    second as Lifecycle.State,
                    third as (() -> Unit),
                )
            }

            10 -> {
                return BaseRoomConnectionManager.DriverWrapper.a(
                    first as BaseRoomConnectionManager,
                    second as BaseRoomConnectionManager.DriverWrapper,
                    third as String,
                )
            }

            11 -> {
                return CertificatePinner.a(
                    first as CertificatePinner,
                    second as List<X509Certificate>,
                    third as String,
                )
            }

            12 -> {
                // The fields hold the action, the reading from the previous tap and the running
                // count, in that order.
                val function = first as () -> Unit
                val state = second as MutableState<Long>
                val state1 = third as MutableState<Int>

                // Counts taps less than a second apart; the fifth one runs the action.
                val now = CoroutineUtils.E()
                // Example: stored reading 4000, next reading 4600. The gap of 600 is under 1000,
                // so the count goes from 2 to 3; a gap of 1000 or more restarts it at 1.
                if (now - state.value < 1000L) state1.value = state1.value + 1 else state1.value = 1
                state.value = now
                // Resetting to 0 before invoking means the next close tap counts as 1, so five
                // more taps are needed to run the action again.
                if (state1.value == 5) {
                    state1.value = 0
                    function.invoke()
                }
                unit
            }

            13 -> {
                val flag = first as Ref.BooleanRef
                val state = second as MutableState<String>
                val state1 = third as MutableState<String>

                // Sets the shared flag before reporting, then passes both state values to
                // EventReporter.m in the fourth and sixth positions, alongside fixed kind and
                // status strings.
                flag.element = true
                val value = state.value
                val value1 = state1.value
                val kind = "4"
                val impressionId = ""
                val time = ""
                val status = "0"
                EventReporter.m(kind, impressionId, time, value, status, value1)
                unit
            }

            14 -> {
                val state = second as LazyListState
                val prefetcher = first as ImagePrefetcher
                val list = third as List<FocusItem>
                // Keeps the items that are at least half visible; the others are dropped from the prefetcher.
                state.layoutInfo.visibleItemsInfo.filter {
                    // Visible height is the item's bottom clipped to the viewport height minus its
                    // top clipped to 0. Example: offset -30, size 100, viewport 500 gives 70 - 0 =
                    // 70, ratio 0.7, kept. Offset 460 gives 500 - 460 = 40, ratio 0.4, so the item
                    // is removed from prefetcher.completed and dropped.
                    val min = Math.min(it.offset + it.size, state.layoutInfo.viewportSize.height) - Math.max(it.offset, 0)
                    if (min / it.size.toFloat() < 0.5f) {
                        prefetcher.completed.remove(list[it.index].a)
                    }
                    min / it.size.toFloat() >= 0.5f
                }.map {
                    list[it.index].a
                }
            }

            15 -> {
                val prefetcher = first as ImagePrefetcher
                val list = second as List<QuestionItem>
                val state = third as MutableState<Int>

                // Clears the prefetcher's completed collection before reading the entry at
                // state.value, which must be a valid index into list.
                prefetcher.completed.clear()
                list[state.value].a
            }

            16 -> {
                val scope = first as b0
                val state = second as MutableState<Boolean>
                val state1 = third as DrawerState

                // Sets the flag first, then passes a DrawerStateTask for the drawer state to e0.D
                // along with scope.
                state.value = true
                e0.D(scope, null, null, DrawerStateTask(state1, null, 4), 3)
                unit
            }

            17 -> {
                val label = first as String
                val specimen = second as SpecimenItem
                val stack = third as NavBackStack<NavKey>

                val kind = "1"
                val time = ""
                // Reports two events, the second carrying the label and the specimen's a value as
                // text. It then appends a conversation key for this specimen to the back stack.
                EventReporter.o(kind, time)
                EventReporter.p("8008", "1", label, specimen.a.toString(), 48, null)
                stack.add(SpecimenConversationNavKey(specimen))
                unit
            }

            18 -> {
                val stack = first as NavBackStack<NavKey>
                val state = second as MutableState<String>
                val state1 = third as MutableState<String>

                val kind = "6"
                val impressionId = null
                val time = state.value
                val currentUserAnswerOption = "0"
                val answerResult_PgLc = state1.value
                EventReporter.r(kind, impressionId, time, currentUserAnswerOption, 6, answerResult_PgLc)
                // Replaces the entry at index 0 with MainNavKey instead of appending. Entries
                // after it stay, and an empty stack would fail the set.
                stack.set(0, MainNavKey)
                unit
            }

            19 -> {
                val state = first as MutableState<Boolean>
                val state1 = second as MutableState<String>
                val state2 = third as MutableState<String>
                // Sets the flag and sends a report shaped like case 18's, but with kind "2" and no
                // navigation.
                state.value = true
                val kind = "2"
                val impressionId = null
                val time = state1.value
                val currentUserAnswerOption = "0"
                val answerResult_PgLc = state2.value
                EventReporter.r(kind, impressionId, time, currentUserAnswerOption, 6, answerResult_PgLc)
                unit
            }

            20 -> {
                val pinner = first as CertificatePinner
                val handshake = second as Handshake
                val address = third as Address
                val cleaner = pinner.certificateChainCleaner
                // The !! makes a pinner without a chain cleaner fail with NullPointerException.
                // Otherwise the cleaner receives the handshake's peer certificates and the address
                // host, and its result is returned.
                cleaner!!.a(handshake.peerCertificates, address.url.host)
            }

            21 -> {
                val state = second as PagerState
                val list = third as List<*>
                // Example with five pages and a five-item list: page 0 gives 4, page 4 gives 0 and
                // page 2 gives 1. The first-page result uses list.size, while the last-page check
                // uses state1.value.size.
                val state1 = first as State<List<Any>>
                // The first page maps to the last index, the last page to 0, any other page to the one before it.
                if (state.currentPage == 0) list.size - 1 else if (state.currentPage == state1.value.size - 1) 0 else state.currentPage - 1
            }

            else -> {
                val updateModel = first as CheckUpdateModel
                val scope = second as b0
                val state = third as MutableIntState
                // Runs only when the int state is -1 or 100. Any other value returns unit with
                // nothing reported or started.
                if (state.intValue == -1 || state.intValue == 100) {
                    val kind = "7003"
                    val time = "1"
                    val impressionId = null
                    // Status is "2" when updateModel.h is true, otherwise defaultStatus.
                    val status = if (updateModel.h) "2" else defaultStatus
                    val currentUserAnswerOption = null
                    val answerResult_PgLc = EventReporter.g
                    val questionId = null
                    EventReporter.s(kind, time, impressionId, status, currentUserAnswerOption, answerResult_PgLc, questionId, 180)

                    val stages = LaunchStage.values()
                    val task = TaskLambda(8, scope, updateModel)
                    // Passes a SplashLaunchRoutine, which gets the TaskLambda and the int state,
                    // to e0.D with scope. A DownloadSceneUpdater follows the same way.
                    e0.D(scope, null, null, SplashLaunchRoutine(updateModel, task, state, null), 3)
                    e0.D(scope, null, null, DownloadSceneUpdater(updateModel, null, 1), 3)
                }
                unit
            }
        }
    }
}
