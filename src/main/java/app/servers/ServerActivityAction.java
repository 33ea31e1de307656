/*
 * No-argument callback bound to the server location activity, whose kind picks the action. Kind 0
 * finishes the activity, and any other kind returns the view-model factory taken from the
 * activity's vmFactory holder.
 */
package app.servers;

import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerVMFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServerActivityAction extends Lambda implements Function0 {
	public final int kind;
	public final ServerLocationActivity activity;

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.activity.finish();
				return Unit.INSTANCE;
			default:
				return (ServerVMFactory)this.activity.vmFactory.getValue();
		}
	}

	public ServerActivityAction(ServerLocationActivity activity, int kind) {
		super(0);
		this.kind = kind;
		this.activity = activity;
	}


}
