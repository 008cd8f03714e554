/*
 * Packs the arguments for one of two callbacks into a single two-argument function object, chosen
 * by mode and unpacked again in invoke. Mode 0 holds a NavHostController, layout values and five
 * optional functions, and passes them to NavHostKt.u together with the Composer and Int given at
 * call time. Mode 1 holds a HomeViewModel and conversation values. Each mode-1 call takes a text
 * and a completion string: it stores the text and starts a background task, and on completion it
 * syncs the record and sends a message. The fields are typed loosely, so each one means something
 * different per mode, and invoke casts them back according to mode.
 */
package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import tasks.HomeViewModelTask

/**
 * Function object with two modes: mode 0 recomposes the nav host,
 * mode 1 handles a text result together with a "true"/other completion flag.
 */
class NavHostComposable private constructor(
    val mode: Int,
    val owner: Any,
    val firstText: String?,
    val modifierOrCallback: Any?,
    val alignmentOrRef: Any?,
    val secondText: String?,
    val firstFunctionOrText: Any?,
    val secondFunctionOrText: Any?,
    val thirdFunctionOrRef: Any?,
    val fourthFunctionOrNumber: Any?,
    val fifthFunctionOrRef: Any?,
    val firstFlag: Int,
    val secondFlag: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Stores its arguments in the same order it declares them, so each slot name lines up with its
     * mode-0 meaning.
     */
    constructor(
        controller: NavHostController,
        firstText: String?,
        modifier: Modifier,
        alignment: Alignment,
        secondText: String?,
        firstFunction: Function1<*, *>?,
        secondFunction: Function1<*, *>?,
        thirdFunction: Function1<*, *>?,
        fourthFunction: Function1<*, *>?,
        fifthFunction: Function1<*, *>?,
        firstFlag: Int,
        secondFlag: Int,
    ) : this(
        0, controller, firstText, modifier, alignment, secondText, firstFunction, secondFunction,
        thirdFunction, fourthFunction, fifthFunction, firstFlag, secondFlag,
    )

    /**
     * Stores its arguments in a different order than it declares them: lastQuestionNpcMsg goes to
     * firstText, the controller to modifierOrCallback, lastQuestionSpeakerName to secondText, and
     * the two Ints to firstFlag and secondFlag. The casts in invoke's else branch depend on this
     * mapping, so the two must change together.
     */
    constructor(
        homeViewModel: HomeViewModel,
        answerDisplayBeforeUpdateLastController: androidx.compose.runtime.snapshots.b,
        lastQuestionNpcMsg: String?,
        lastQuestionSpeakerName: String?,
        otherQuestionInfo: Ref.ObjectRef<*>,
        likeOrDislikeReason: String?,
        npcMsgModifyType: Int,
        npcMsgModifyInfoRetry: Int,
        wholeProcessId: String?,
        descInfoFromes: Ref.ObjectRef<*>,
        illusionMode: Int?,
        memoriaFormData: Ref.ObjectRef<*>,
    ) : this(
        1, homeViewModel, lastQuestionNpcMsg, answerDisplayBeforeUpdateLastController, otherQuestionInfo,
        lastQuestionSpeakerName, likeOrDislikeReason, wholeProcessId, descInfoFromes, illusionMode,
        memoriaFormData, npcMsgModifyType, npcMsgModifyInfoRetry,
    )

    /**
     * Any mode other than 0 takes the mode-1 path. If the call-time arguments do not match the
     * mode the object was built with, the casts throw.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (mode) {
            0 -> NavHostKt.u(
                owner as NavHostController,
                firstText,
                modifierOrCallback as Modifier,
                alignmentOrRef as Alignment,
                secondText,
                firstFunctionOrText as Function1<*, *>?,
                secondFunctionOrText as Function1<*, *>?,
                thirdFunctionOrRef as Function1<*, *>?,
                fourthFunctionOrNumber as Function1<*, *>?,
                fifthFunctionOrRef as Function1<*, *>?,
                firstFlag,
                secondFlag,
                o as Composer,
                o1 as Int,
            )
            else -> {
                val homeViewModel = owner as HomeViewModel
                val answerDisplayBeforeUpdateLastController =
                    modifierOrCallback as androidx.compose.runtime.snapshots.b
                // The three Ref.ObjectRef holders themselves are kept, not their elements, so
                // element values are read when the callback fires and reflect whatever the
                // capturing code stored last.
                val otherQuestionInfo = alignmentOrRef as Ref.ObjectRef<*>
                val likeOrDislikeReason = firstFunctionOrText as String?
                val wholeProcessId = secondFunctionOrText as String?
                val descInfoFromes = thirdFunctionOrRef as Ref.ObjectRef<*>
                val illusionMode = fourthFunctionOrNumber as Int?
                val memoriaFormData = fifthFunctionOrRef as Ref.ObjectRef<*>
                val text = o as String?
                val done = o1 as String?
                val lastQuestionNpcMsg = firstText
                // A null or empty text skips only this block. The completion check below still
                // runs, so a single call can both record text and finish.
                if (!text.isNullOrEmpty()) {
                    homeViewModel.lastInput.value = text
                    // lastInput is set first, then the controller gets the text, and only then is
                    // the task launched on Dispatchers.IO. That task can still be running after
                    // invoke returns.
                    answerDisplayBeforeUpdateLastController.invoke(text)
                    @Suppress("UNCHECKED_CAST")
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = HomeViewModelTask(homeViewModel, text, lastQuestionNpcMsg, null, 7)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                // Only the exact string "true" completes. Null, "false" or "TRUE" leave the record
                // untouched.
                if (done == "true") {
                    val question = otherQuestionInfo.element as String?
                    val lastQuestionSpeakerName = secondText
                    HomeViewModel.syncRecord(homeViewModel, lastQuestionNpcMsg, lastQuestionSpeakerName, question, 2)
                    // The question is read from the holder again after syncRecord instead of
                    // reusing the earlier value, so sendMessage gets the element as it stands at
                    // this point.
                    val q = otherQuestionInfo.element as String?
                    val sc = descInfoFromes.element as String?
                    val f = memoriaFormData.element as String?
                    homeViewModel.sendMessage(
                        lastQuestionNpcMsg, likeOrDislikeReason, firstFlag, q, lastQuestionSpeakerName, false, 2,
                        secondFlag, wholeProcessId, sc, illusionMode, f,
                    )
                    // This runs only after sendMessage returns, and it is keyed by the same
                    // lastQuestionNpcMsg passed to syncRecord and sendMessage.
                    homeViewModel.pendingFlags.put(lastQuestionNpcMsg, false)
                }
                // Mode 1 returns Unit whichever of the two blocks ran.
                Unit
            }
        }
    }
}
