/*
 * Supplies the activity's ViewModelStore as a no-argument Kotlin function, so a caller that takes
 * a store producer can fetch the store when it needs it.
 */
package app.loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider extends Lambda implements Function0 {

    public final int variant;
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        // Both branches call getStore, so the variant number never changes the result.
        switch (this.variant) {
            case 0:
                return getStore();
            default:
                return getStore();
        }
    }

    public final ViewModelStore getStore() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // If the activity returns null, this fails with a null-check error naming viewModelStore
        // instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ActivityStoreProvider(ComponentActivity componentActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = componentActivity;
    }
}
