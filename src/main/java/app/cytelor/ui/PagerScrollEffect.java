/*
 * Suspend block with two unrelated bodies, chosen by constructor. The
 * State/PagerState/HomeViewModel constructor sets kind 0, which reads a page index from the State
 * and, when one is present, hands a PageScrollEffect for that page to ca.e0.D on the captured
 * scope. The l3.v constructor sets kind 1, which runs loader.j.b(request, options).q() and wraps
 * either its value or a caught throwable in v8.m. Both kinds share the fields, so the field names
 * only fit kind 0.
 */
package app.cytelor.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function2;

public final class PagerScrollEffect extends c9.i implements Function2 {
    public final int kind;
    /**
     * Not final because create stores the incoming receiver here for kind 1; for kind 0 it holds
     * the page State.
     */
    public Object pagerState;
    public final Object scope;
    public final Object pagerState2;
    public final Object homeViewModel;

    public PagerScrollEffect(State pageState, ca.b0 scope, PagerState pagerState, HomeViewModel homeViewModel, a9.d completion) {
        super(2, completion);
        this.kind = 0;
        this.pagerState = pageState;
        this.scope = scope;
        this.pagerState2 = pagerState;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final a9.d create(Object value, a9.d completion) {
        switch (kind) {
            case 0:
                return new PagerScrollEffect((State) this.pagerState, (ca.b0) scope, (PagerState) pagerState2, (HomeViewModel) homeViewModel, completion);
            default:
                {
                    // Kind 1 copies are built through the four-argument constructor, which leaves
                    // pagerState unset, so the receiver is written afterwards.
                    PagerScrollEffect effect = new PagerScrollEffect((l3.v) scope, (y3.c0_2) pagerState2, (t3.l) homeViewModel, completion);
                    effect.pagerState = value;
                    return effect;
                }
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completionObject) {
        int kind = this.kind;
        ca.b0 coroutineScope = (ca.b0) receiver;
        a9.d completion = (a9.d) completionObject;
        switch (kind) {
            case 0:
                {
                    // Kind 0 discards the body's return value and reports v8.z.a, while kind 1
                    // returns whatever invokeSuspend produced.
                    PagerScrollEffect effect = (PagerScrollEffect) create(coroutineScope, completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((PagerScrollEffect) create(coroutineScope, completion)).invokeSuspend(v8.z.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Object homeViewModel = this.homeViewModel;
        Object pagerState2 = this.pagerState2;
        Object scope = this.scope;
        switch (kind) {
            case 0:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    // A null page leaves the pager untouched. For example, a State holding 2 hands
                    // PageScrollEffect the page index 2.
                    Number page = (Integer) ((State) this.pagerState).getValue();
                    if (page != null) {
                        ca.b0 coroutineScope = (ca.b0) scope;
                        PagerState pager = (PagerState) pagerState2;
                        HomeViewModel model = (HomeViewModel) homeViewModel;
                        int index = page.intValue();
                        ca.e0.D(coroutineScope, null, null, new PageScrollEffect(pager, index, model, null), 3);
                    }
                    return v8.z.a;
                }
            default:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    ca.b0 coroutineScope = (ca.b0) this.pagerState;
                    l3.v loader = (l3.v) scope;
                    y3.c0_2 request = (y3.c0_2) pagerState2;
                    t3.l options = (t3.l) homeViewModel;
                    Object value;
                    // Any throwable, not only exceptions, is caught and passed to d3.e.p. This
                    // body therefore returns a v8.m on both success and failure instead of
                    // throwing.
                    try {
                        value = loader.j.b(request, options).q();
                    } catch (Throwable e) {
                        value = d3.e.p(e);
                    }
                    return new v8.m(value);
                }
        }
    }

    public PagerScrollEffect(l3.v loader, y3.c0_2 request, t3.l options, a9.d completion) {
        super(2, completion);
        this.kind = 1;
        this.scope = loader;
        this.pagerState2 = request;
        this.homeViewModel = options;
    }
}
