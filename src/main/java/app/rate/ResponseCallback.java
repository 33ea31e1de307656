package app.rate;

import h3.j0_2;

import java.io.IOException;
import java.util.List;

import z2.a0_2;
import z2.l0_2;

/**
 * On IOException, RetryOnFailureJob bumps times and the continuation resumes with FALSE. Any
 * response resumes with TRUE, even a non-200 one; only a non-200 also schedules the bump.
 */
public final class ResponseCallback implements h3.k_2 {
    public final a0_2 scope;
    public final z2.k_2 continuation;
    public final List items;

    @Override
    public final void a(h3.j_2 call, IOException e) {
        if (q2.a_2.J(scope)) {
            o2.a_2.t(q2.a_2.b(l0_2.c.plus(o2.a_2.b())), null, new RetryOnFailureJob(items, null), 3);
            z2.k_2 continuation = this.continuation;
            ((z2.l_2) continuation).z(Boolean.FALSE, null);
        }
    }

    @Override
    public final void b(h3.j_2 call, j0_2 response) {
        if (q2.a_2.J(scope)) {
            String.valueOf(response);
            if (response.m != 200) {
                o2.a_2.t(q2.a_2.b(l0_2.c.plus(o2.a_2.b())), null, new RetryOnErrorResponseJob(items, null), 3);
            }
            z2.k_2 continuation = this.continuation;
            ((z2.l_2) continuation).z(Boolean.TRUE, null);
        }
    }

    public ResponseCallback(a0_2 scope, z2.k_2 continuation, List items) {
        this.scope = scope;
        this.continuation = continuation;
        this.items = items;
    }
}
