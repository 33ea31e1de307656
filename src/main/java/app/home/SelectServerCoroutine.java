/*
 * Runs as a two-argument suspend lambda for a HomeViewModel. invoke builds a fresh copy through
 * create that shares the same hosts list and view model, then runs invokeSuspend with Unit, which
 * finishes at once and returns Unit.
 */
package app.home;

import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import java.util.List;

import app.ads.AppPrefs;
import kotlin.ranges.RangesKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlin.random.Random;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/**
 * Picks a random server from hosts, publishes it through connectionServer and saves its host as
 * "last_host". The body never suspends.
 */
public final class SelectServerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List hosts;
    public final HomeViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List hosts = this.hosts;
        // getIndices yields 0 to size - 1, so three hosts give 0..2. An empty list gives an empty
        // range and random throws NoSuchElementException, so hosts must hold at least one server.
        IntRange indices = CollectionsKt.getIndices(hosts);
        Server server = (Server) hosts.get(RangesKt.random(indices, Random.Default));
        this.viewModel.connectionServer.setValue(server);
        AppPrefs.putStringPref("last_host", server.getHost());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy is bound to the given completion.
        return new SelectServerCoroutine(this.hosts, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope and completion are cast, so arguments of other types fail with ClassCastException.
        return ((SelectServerCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SelectServerCoroutine(List hosts, HomeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.hosts = hosts;
        this.viewModel = viewModel;
    }
}
