package events;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.bus.ObserverWrapper;
import app.bus.ValueWrapper;
import app.home.ObserverDispatcher;

/** One key of the bus: a posted value with a version that grows with each post. */
public final class EventChannel {
    public final MutableLiveData<ValueWrapper> liveData = new MutableLiveData<>();
    private int version;

    /** The observer hears the latest value and every later one while the owner is active. */
    public void observe(LifecycleOwner owner, ObserverWrapper observer) {
        liveData.observe(owner, new ObserverDispatcher(observer, 8));
    }

    public synchronized void post(Object value) {
        ValueWrapper wrapper = new ValueWrapper(++version, value);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(wrapper);
        } else {
            liveData.postValue(wrapper);
        }
    }
}
