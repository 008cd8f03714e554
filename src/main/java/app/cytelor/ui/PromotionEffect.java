/*
 * Suspend block that submits the pending promotion question when conditions allow. It captures the
 * UI states, focus and keyboard handles, both view models and the callbacks that
 * HomePageKt.submitQuestion needs, and create copies all of them into a new instance with a new
 * completion. The body first checks that promotionState holds a QuestionItem, then asks
 * HomePageKt.canProceed with the scope and the selected, dismiss and loading states, and submits
 * only after that.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;
import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import app.config.ApiConstants;
import app.home.model.ItemKind;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.QuestionItem;

public final class PromotionEffect extends c9.i implements Function2 {
    public final MutableState promotionState;
    public final ca.b0 scope;
    public final State selectedState;
    public final MutableState dismissState;
    public final MutableState loadingState;
    public final String conversationId;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final MutableState inputState;
    public final String userMessage;
    public final HomeViewModel homeViewModel;
    public final Function1 onPromotionSent;
    public final String sourceTag;
    public final MutableState sendingState;
    public final MutableState retryState;
    public final AppViewModel appViewModel;
    /**
     * Despite its name this is a MutableState, passed to submitQuestion between appViewModel and
     * loadingState.
     */
    public final MutableState pagerState;
    public final Function1 onDismiss;

    public PromotionEffect(MutableState promotionState, ca.b0 scope, State selectedState, MutableState dismissState,
            MutableState loadingState, String conversationId, SoftwareKeyboardController keyboardController,
            FocusManager focusManager, MutableState inputState, String userMessage, HomeViewModel homeViewModel,
            Function1 onPromotionSent, String sourceTag, MutableState sendingState, MutableState retryState,
            AppViewModel appViewModel, MutableState pagerState, Function1 onDismiss, a9.d completion) {
        super(2, completion);
        this.promotionState = promotionState;
        this.scope = scope;
        this.selectedState = selectedState;
        this.dismissState = dismissState;
        this.loadingState = loadingState;
        this.conversationId = conversationId;
        this.keyboardController = keyboardController;
        this.focusManager = focusManager;
        this.inputState = inputState;
        this.userMessage = userMessage;
        this.homeViewModel = homeViewModel;
        this.onPromotionSent = onPromotionSent;
        this.sourceTag = sourceTag;
        this.sendingState = sendingState;
        this.retryState = retryState;
        this.appViewModel = appViewModel;
        this.pagerState = pagerState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final a9.d create(Object value, a9.d completion) {
        return new PromotionEffect(promotionState, scope, selectedState, dismissState, loadingState, conversationId,
                keyboardController, focusManager, inputState, userMessage, homeViewModel, onPromotionSent, sourceTag,
                sendingState, retryState, appViewModel, pagerState, onDismiss, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The body's result is not returned; this invoke always yields v8.z.a.
        PromotionEffect effect = (PromotionEffect) create((ca.b0) receiver, (a9.d) completion);
        v8.z unit = v8.z.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
        d3.e.S(result);
        State promotion = promotionState;
        // Returns without doing anything when no QuestionItem is pending or canProceed returns
        // false; no state is changed in that case.
        if ((QuestionItem) promotion.getValue() != null) {
            if (HomePageKt.canProceed(scope, selectedState, dismissState, loadingState)) {
                // The value is read again after canProceed, with its own null check, so the
                // submission uses whatever the state holds at that point.
                QuestionItem item = (QuestionItem) promotion.getValue();
                if (item != null) {
                    // The question text is localized for conversationId before it is submitted as
                    // the message text.
                    String text = item.localize(conversationId);
                    String defaultChannel = ApiConstants.concreteUrl;
                    String channel = ApiConstants.concreteUrl;
                    ItemKind kind = ItemKind.PROMOTION;
                    String qid = item.qid;
                    // Besides the captured values, the submission passes the localized text, 1,
                    // ApiConstants.concreteUrl as the channel, ItemKind.PROMOTION, null, the
                    // question's qid, an empty string and 0. loadingState is passed both to
                    // canProceed and here.
                    HomePageKt.submitQuestion(scope, keyboardController, focusManager, inputState, userMessage,
                            homeViewModel, onPromotionSent, sourceTag, sendingState, retryState, appViewModel,
                            pagerState, loadingState, onDismiss, text, 1, channel, kind, null, qid, "", 0);
                }
            }
        }
        return v8.z.a;
    }
}
