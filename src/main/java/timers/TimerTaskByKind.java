package timers;

import android.content.Context;

import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingViewModel;
import com.soltanor.proxy.fast.stable.ui.widget.LoadingView;

import java.util.TimerTask;

import app.proxy.support.Function1ByKind;
import app.rate.AdIdFetcher;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The app's TimerTask by kind (kind picks the job): 1 retries the log report, 2 is the splash's
 * 200 ms tick, 3 redraws the loading ring.
 */
public final class TimerTaskByKind extends TimerTask {
    public final Object owner;
    public final int kind;

    public TimerTaskByKind(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The report is built again from the advertising id, as at start-up.
                Context context = (Context) this.owner;
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new AdIdFetcher(context, new Ref.ObjectRef(), new Function1ByKind(context, 5), null));
                return;
            case 2: {
                // The splash's progress in ms since polling began.
                LoadingViewModel viewModel = ((LoadingActivity) this.owner).getViewModel();
                Long progress = (Long) viewModel.progressValue.getValue();
                viewModel.progressValue.postValue(progress + 200L);
                return;
            }
            default:
                ((LoadingView) this.owner).postInvalidate();
                return;
        }
    }
}
