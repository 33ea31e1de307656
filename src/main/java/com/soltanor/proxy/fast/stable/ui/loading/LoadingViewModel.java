/*
 * Holds the loading progress as a Long in LiveData, starting at 0; LoadingActivity resets it to 0
 * whenever a poll starts.
 */
package com.soltanor.proxy.fast.stable.ui.loading;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {
    public MutableLiveData progressValue;

    public LoadingViewModel() {
        progressValue = new MutableLiveData(0L);
    }

}
