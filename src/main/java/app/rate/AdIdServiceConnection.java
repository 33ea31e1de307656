/*
 * Passes the binder from the service-connection callback to a waiting thread through a blocking
 * queue that holds one element.
 */
package app.rate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdIdServiceConnection implements ServiceConnection {

    /* Set once the binder has been taken from the queue. */
    public boolean consumed;

    /**
     * Capacity one: a second connect before the first binder is taken blocks the callback inside
     * put.
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.binders.put(iBinder);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
