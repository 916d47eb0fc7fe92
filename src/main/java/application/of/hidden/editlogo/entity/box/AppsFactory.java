package application.of.hidden.editlogo.entity.box;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.mw;

/**
 * Always builds an AppsViewModel sharing one repository, whatever modelClass asks for; the
 * unchecked cast fails at the caller if the types differ.
 */
public final class AppsFactory extends ViewModelProvider.NewInstanceFactory {
    private final AppsRepository appsRepository;

    public AppsFactory(AppsRepository appsRepository) {
        super();
        mw.f(appsRepository, "appsRepository");
        this.appsRepository = appsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        mw.f(modelClass, "modelClass");
        return (T) new AppsViewModel(this.appsRepository);
    }
}
