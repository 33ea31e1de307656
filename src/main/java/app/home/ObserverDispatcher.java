package app.home;

import androidx.lifecycle.Observer;

import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import bus.MessageBus;
import app.bus.ObserverWrapper;
import app.bus.ValueWrapper;
import kotlin.jvm.functions.Function1;

/**
 * One observer type shared by several targets, with kind choosing how the target is used. Kinds 0
 * to 7 cast the target to Function1 and pass the value on unchanged. Any other kind expects an
 * ObserverWrapper target and ValueWrapper values; a mismatch throws ClassCastException.
 */
public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 adCallback = (Function1) this.target;
                adCallback.invoke(obj);
                return;
            }
            case 1: {
                Function1 adCallback2 = (Function1) this.target;
                adCallback2.invoke(obj);
                return;
            }
            case 2: {
                Function1 adCallback3 = (Function1) this.target;
                adCallback3.invoke(obj);
                return;
            }
            case 3: {
                Function1 adCallback4 = (Function1) this.target;
                adCallback4.invoke(obj);
                return;
            }
            case 4: {
                Function1 adCallback5 = (Function1) this.target;
                adCallback5.invoke(obj);
                return;
            }
            case 5: {
                Function1 adCallback6 = (Function1) this.target;
                adCallback6.invoke(obj);
                return;
            }
            case 6: {
                Function1 adCallback7 = (Function1) this.target;
                int i7 = ServerLocationActivity.defaultIndex;
                adCallback7.invoke(obj);
                return;
            }
            case 7: {
                Function1 adCallback8 = (Function1) this.target;
                int i8 = ServerLocationActivity.defaultIndex;
                adCallback8.invoke(obj);
                return;
            }
            default: {
                // Any kind outside 0 to 7 commits to this path, so a typo in the kind silently
                // turns a callback into a bus observer.
                ObserverWrapper observerWrapper = (ObserverWrapper) this.target;
                ValueWrapper valueWrapper = (ValueWrapper) obj;
                // Deliver only values newer than the observer has seen; inactive observers get them on the main thread
                if (valueWrapper.version > observerWrapper.lastVersion) {
                    if (observerWrapper.active) {
                        observerWrapper.notifyObserver(valueWrapper.value);
                        return;
                    }
                    MessageBus liveDataBus = MessageBus.instance;
                    // The task built from the observer and the wrapper is handed to the bus's
                    // main-thread executor. This call returns without waiting for it.
                    MessageBus.executors.mainThread.execute(new PostedTask(observerWrapper, valueWrapper, 10));
                    return;
                }
                // A value whose version is equal to or older than lastVersion is dropped here with
                // no delivery.
                return;
            }
        }
    }
}
