/*
 * Builds ServerViewModel for a ViewModelProvider. The check passes when the requested class is
 * ServerViewModel or one of its supertypes, such as ViewModel; any other class throws
 * IllegalArgumentException.
 */
package com.soltanor.proxy.fast.stable.ui.servers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class ServerVMFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (!modelClass.isAssignableFrom(ServerViewModel.class)) {
            throw new IllegalArgumentException("Unknow ViewModel class");
        }

        return new ServerViewModel();
    }
}
