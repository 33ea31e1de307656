/*
 * Zero-argument callback that opens the result screen through the fragment's result launcher. It
 * tags the screen "TYPE_CONN" or "TYPE_DISCO" according to the connect flag given at construction.
 */
package app.home;

import android.content.Intent;

import com.github.shadowsocks.Core;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultNavigator extends Lambda implements Function0 {
    public final boolean connect;
    public final HomeFragment fragment;

    public ResultNavigator(boolean connect, HomeFragment fragment) {
        super(0);
        this.connect = connect;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // For a disconnect, the service is stopped before the result screen is launched; a connect
        // leaves the service as it is.
        if (!this.connect) {
            Core.INSTANCE.stopService();
        }
        this.fragment.resultLauncher.launch(new Intent(this.fragment.requireContext(), ResultActivity.class).putExtra("TYPE_FUNCTION", this.connect ? "TYPE_CONN" : "TYPE_DISCO"));
        return Unit.INSTANCE;
    }
}
