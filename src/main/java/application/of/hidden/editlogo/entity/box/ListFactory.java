/*
 * ViewModel factory that ignores the requested class and always builds a ListViewModel around the
 * repository it was constructed with.
 */
package application.of.hidden.editlogo.entity.box;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ListFactory extends ViewModelProvider.NewInstanceFactory {
    private final AppsRepository appsRepository;

    public ListFactory(AppsRepository appsRepository) {
        Intrinsics.checkNotNullParameter(appsRepository, "appsRepository");
        this.appsRepository = appsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The cast is unchecked, so asking for another ViewModel type fails only where the caller
        // uses the result as that type.
        return (T) new ListViewModel(this.appsRepository);
    }
}
