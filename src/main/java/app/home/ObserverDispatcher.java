/*
 * LiveData observer that forwards each change to a stored target; an integer kind chosen at
 * construction decides how the target is used. Kinds 0 to 7 all cast the target to Function1 and
 * pass the value straight through, so they behave the same. Any other kind treats the target as an
 * ObserverWrapper and the value as a ValueWrapper, and delivers only values whose version is newer
 * than the wrapper's lastVersion.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import bus.MessageBus;
import app.bus.ObserverWrapper;
import app.bus.ValueWrapper;
import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    /**
     * Held as Object, so its real type must match kind: Function1 for kinds 0 to 7,
     * ObserverWrapper otherwise. A mismatch throws ClassCastException on the first change.
     */
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 3: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 5: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = (Function1) this.target;
                callback.invoke(value);
                return;
            }
            default: {
                ObserverWrapper observerWrapper = (ObserverWrapper) this.target;
                ValueWrapper valueWrapper = (ValueWrapper) value;
                // Deliver only values newer than the observer has seen; inactive observers get them on the main thread
                if (valueWrapper.version > observerWrapper.lastVersion) {
                    if (observerWrapper.active) {
                        observerWrapper.notifyObserver(valueWrapper.value);
                        return;
                    }
                    MessageBus.executors.mainThread.execute(new PostedTask(observerWrapper, valueWrapper, 10));
                    return;
                }
                return;
            }
        }
    }
}
