package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The confirm dialog's default action (it captures nothing): confirming only closes the dialog. */
public final class DialogActions {
    public static final Function0<Unit> DEFAULT_CALLBACK = () -> Unit.INSTANCE;

    private DialogActions() {
    }
}
