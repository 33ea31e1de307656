/*
 * Wraps one of three deferred calls as a Runnable: the constructor stores two operands and a
 * selector, and run casts the operands to the types that selector expects and makes a single call
 * on them.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Runs one of several deferred calls, picked by i.
public final class DeferredComponentCall implements Runnable {
    public final int i;
    public final Object k;
    public final Object j;

    public DeferredComponentCall(Object first, Object second, int kind) {
        this.i = kind;
        this.k = first;
        this.j = second;
    }

    @Override
    public final void run() {
        // Selector 0 sets the second operand as the first's provider, 1 adds it to the first, and
        // any other value hands the second, as an Event, to the handler stored as the first
        // operand's map-entry key.
        switch (i) {
            case 0:
                ((OptionalProvider) this.k).set((Provider) this.j);
                return;
            case 1:
                ((LazySet) this.k).add((Provider) this.j);
                return;
            default:
                ((EventHandler) ((Map.Entry) this.k).getKey()).handle((Event) this.j);
                return;
        }
    }
}
