/*
 * Builds the loading view model for a ViewModelProvider: a request for LoadingViewModel or any of
 * its supertypes gets a new LoadingViewModel, and any other class throws IllegalArgumentException.
 */
package com.soltanor.proxy.fast.stable.ui.loading;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingVMFactory implements ViewModelProvider.Factory {
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(LoadingViewModel.class)) {
            return new LoadingViewModel();
        }
        throw new IllegalArgumentException("Unknow ViewModel class");
    }
}
