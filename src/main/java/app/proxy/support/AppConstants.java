package app.proxy.support;

import com.android.installreferrer.api.InstallReferrerClient;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeVMFactory;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingVMFactory;
import com.soltanor.proxy.fast.stable.ui.servers.ServerVMFactory;
import com.soltanor.proxy.fast.stable.ui.servers.ServersAdapter;

import java.lang.reflect.Method;
import java.net.InetAddress;

import kotlin.jvm.functions.Function0;

/** The app's lazy initializers (each read through a lazy by its owner). */
public final class AppConstants {
    public static final Function0<InstallReferrerClient> INSTALL_REFERRER_CLIENT =
            () -> InstallReferrerClient.newBuilder(RocketApp.instance).build();
    public static final Function0<LoadingVMFactory> serviceProvider = LoadingVMFactory::new;
    public static final Function0<HomeVMFactory> HANDLE_FACTORY = HomeVMFactory::new;
    /** The server list screen's view-model factory. */
    public static final Function0<ServerVMFactory> MAIN_SCOPE_INITIALIZER = ServerVMFactory::new;
    public static final Function0<ServersAdapter> ADAPTER_INITIALIZER = () -> new ServersAdapter(null);

    /** The VPN module's utils' lazy (AppUtils.parseNumericAddress): InetAddress's hidden parseNumericAddress, made accessible. */
    public static final Function0<Method> PARSE_NUMERIC_ADDRESS = () -> {
        try {
            Method method = InetAddress.class.getDeclaredMethod("parseNumericAddress", String.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    };

    private AppConstants() {
    }
}
