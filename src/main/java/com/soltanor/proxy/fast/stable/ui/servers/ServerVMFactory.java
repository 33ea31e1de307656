package com.soltanor.proxy.fast.stable.ui.servers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import q2.a_2;

/**
 * Builds only ServerViewModel. modelClass must be ServerViewModel or a supertype of it, otherwise
 * IllegalArgumentException is thrown.
 */
public final class ServerVMFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class modelClass) {
        a_2.o(modelClass, "modelClass");
        if (!modelClass.isAssignableFrom(ServerViewModel.class)) {
            throw new IllegalArgumentException("Unknow ViewModel class");
        }

        return new ServerViewModel();
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return f_2.b(this, modelClass, extras);
    }
}
