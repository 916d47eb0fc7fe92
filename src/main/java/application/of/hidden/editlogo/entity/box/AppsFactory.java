/*
 * Builds AppsViewModel instances for a ViewModelProvider, handing each one the AppsRepository
 * given at construction.
 */
package application.of.hidden.editlogo.entity.box;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AppsFactory extends ViewModelProvider.NewInstanceFactory {
    private final AppsRepository appsRepository;

    public AppsFactory(AppsRepository appsRepository) {
        super();
        Intrinsics.checkNotNullParameter(appsRepository, "appsRepository");
        this.appsRepository = appsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new AppsViewModel(this.appsRepository);
    }
}
