/*
 * Holds Function0 suppliers for an install-referrer client, three view-model factories, a servers
 * adapter, the Room database and a reflective handle on InetAddress's parseNumericAddress. Each
 * supplier builds a new object every time it is invoked, so any caching is up to whoever calls it.
 */
package app.proxy.support;

import androidx.room.Room;

import com.android.installreferrer.api.InstallReferrerClient;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeVMFactory;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingVMFactory;
import com.soltanor.proxy.fast.stable.ui.servers.ServerVMFactory;
import com.soltanor.proxy.fast.stable.ui.servers.ServersAdapter;

import java.lang.reflect.Method;
import java.net.InetAddress;

import kotlin.jvm.functions.Function0;

/** The app's lazy initializers (each read through a lazy by its owner). */
public final class LazyInitializers {
    /**
     * RocketApp.instance is read when the supplier runs, not when the class loads, so it must be
     * invoked after the application instance is set.
     */
    public static final Function0<InstallReferrerClient> INSTALL_REFERRER_CLIENT =
            () -> InstallReferrerClient.newBuilder(RocketApp.instance).build();
    public static final Function0<LoadingVMFactory> LOADING_VM_FACTORY = LoadingVMFactory::new;
    public static final Function0<HomeVMFactory> HOME_VM_FACTORY = HomeVMFactory::new;
    public static final Function0<ServerVMFactory> SERVER_VM_FACTORY = ServerVMFactory::new;
    public static final Function0<ServersAdapter> SERVERS_ADAPTER = () -> new ServersAdapter(null);
    /** The app's database (RocketDataBase's lazy). */
    public static final Function0<RocketDataBase> ROCKET_DATABASE =
            () -> Room.databaseBuilder(RocketApp.instance, RocketDataBase.class, "rocket_data.db").build();

    /** The VPN module's utils' lazy (AppUtils.parseNumericAddress): InetAddress's hidden parseNumericAddress, made accessible. */
    public static final Function0<Method> PARSE_NUMERIC_ADDRESS = () -> {
        try {
            // getDeclaredMethod finds the method even though it is not public, and setAccessible
            // lets it be invoked.
            Method method = InetAddress.class.getDeclaredMethod("parseNumericAddress", String.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            // Wrapping in an unchecked exception lets the lambda fit Function0, which cannot throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    };

    /**
     * The private constructor means the class is never instantiated; only its static fields are
     * used.
     */
    private LazyInitializers() {
    }
}
