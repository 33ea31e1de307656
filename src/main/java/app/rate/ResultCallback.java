package app.rate;

import h3.j0_2;

import java.io.IOException;

import z2.a0_2;

/**
 * Resumes with FALSE on IOException and with TRUE on any response regardless of status. Unlike
 * ResponseCallback, it schedules no change to stored items.
 */
public final class ResultCallback implements h3.k_2 {
    public final a0_2 scope;
    public final z2.k_2 continuation;

    @Override
    public final void a(h3.j_2 call, IOException e) {
        if (q2.a_2.J(scope)) {
            String.valueOf(e);
            z2.k_2 continuation = this.continuation;
            ((z2.l_2) continuation).z(Boolean.FALSE, null);
        }
    }

    @Override
    public final void b(h3.j_2 call, j0_2 response) {
        if (q2.a_2.J(scope)) {
            String.valueOf(response);
            z2.k_2 continuation = this.continuation;
            ((z2.l_2) continuation).z(Boolean.TRUE, null);
        }
    }

    public ResultCallback(a0_2 scope, z2.k_2 continuation) {
        this.scope = scope;
        this.continuation = continuation;
    }
}
