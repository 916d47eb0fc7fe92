/*
 * Singleton that gives out new AppsFactory and ListFactory instances, all built on one
 * AppsRepository created when the class loads, so every view model they make shares that
 * repository.
 */
package application.of.hidden.editlogo.entity.box;

public final class InjectionUtil {
    public static final InjectionUtil INSTANCE = new InjectionUtil();
    private static final AppsRepository appsRepository = new AppsRepository();

    private InjectionUtil() {
    }

    public final AppsFactory getAppsFactory() {
        return new AppsFactory(appsRepository);
    }

    public final ListFactory getListFactory() {
        return new ListFactory(appsRepository);
    }
}
