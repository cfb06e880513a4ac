/*
 * Returns the ViewModel of the given class scoped to the activity, creating it with its
 * no-argument constructor on the first request and reusing it after that.
 */
package com.project.gugu.music.mvvm.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory {
    public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> modelClass) {
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
