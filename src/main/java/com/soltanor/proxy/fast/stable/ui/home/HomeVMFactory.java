/*
 * Builds the home view model for a ViewModelProvider: a request for HomeViewModel or any of its
 * supertypes gets a new HomeViewModel, and any other class throws IllegalArgumentException.
 */
package com.soltanor.proxy.fast.stable.ui.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class HomeVMFactory implements ViewModelProvider.Factory {
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return new HomeViewModel();
        }
        throw new IllegalArgumentException("Unknow ViewModel class");
    }
}
