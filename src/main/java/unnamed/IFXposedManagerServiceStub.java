/*
 * Decodes binder transaction codes 1 to 5 and serves each by casting itself to
 * XposedManagerService, so any other subclass fails with ClassCastException on those codes. Config
 * writes happen under service.lock: they change xposedConfig and then persist it with saveConfig
 * inside the same lock. The module listing caches parsed modules in service.installedModules under
 * that map's own monitor. Each handled code checks the descriptor first and writes the
 * no-exception header before any result.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.pm.InstalledModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder stub of IFXposedManagerService; the transactions are served by the
 * {@link XposedManagerService} subclass.
 */
public abstract class IFXposedManagerServiceStub extends Binder implements IInterface {

    public IFXposedManagerServiceStub() {
        attachInterface(this, "com.zenvolix.lib.system.server.pm.IFXposedManagerService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                return true;
            }
            case 1: { // isEnabled
                // enforceInterface throws SecurityException when the caller's descriptor differs,
                // so a mismatched client is rejected before any argument is read.
                data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                boolean result = ((XposedManagerService) this).isEnabled();
                reply.writeNoException();
                // Booleans travel as the int 1 or 0, matching the nonzero-is-true decoding used
                // for incoming flags.
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case 2: { // setEnable
                data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                // Any nonzero int counts as true.
                boolean enable = data.readInt() != 0;
                XposedManagerService service = (XposedManagerService) this;
                // Holding the lock across the change and the save keeps another writer from
                // interleaving between the in-memory update and the persisted copy.
                synchronized (service.lock) {
                    service.xposedConfig.setEnable(enable);
                    service.saveConfig();
                }
                reply.writeNoException();
                return true;
            }
            case 3: { // isModuleEnabled
                data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                String pkg = data.readString();
                boolean enabled = ((XposedManagerService) this).isModuleEnabled(pkg);
                reply.writeNoException();
                reply.writeInt(enabled ? 1 : 0);
                return true;
            }
            case 4: { // setModuleEnabled
                data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                String pkg = data.readString();
                boolean enable = data.readInt() != 0;
                XposedManagerService service = (XposedManagerService) this;
                synchronized (service.lock) {
                    // -4 is FUserHandle.USER_XPOSED
                    if (service.pms.isInstalled(pkg, -4)) {
                        // Packages not installed in the -4 user space are left unchanged, yet the
                        // reply still reports success. For an installed package this overwrites
                        // any earlier state.
                        service.xposedConfig.getModuleState().put(pkg, enable);
                        service.saveConfig();
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 5: { // getInstalledModules
                data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
                XposedManagerService service = (XposedManagerService) this;
                // -4 is FUserHandle.USER_XPOSED
                List<ApplicationInfo> applications = service.pms.getInstalledApplications(PackageManager.GET_META_DATA, -4);
                List<InstalledModule> modules;
                synchronized (service.installedModules) {
                    Map<String, InstalledModule> installed = service.installedModules;
                    for (ApplicationInfo info : applications) {
                        // Packages already in the map are skipped, so a package is parsed only
                        // while it has no entry.
                        if (installed.containsKey(info.packageName)) {
                            continue;
                        }
                        // A null result means the package is not a module; nothing is cached for
                        // it, so it is parsed again on every call.
                        InstalledModule module = XposedModuleParser.INSTANCE.parse(info);
                        if (module != null) {
                            installed.put(info.packageName, module);
                        }
                    }
                    // The list is a snapshot of the map's values, but the module objects are
                    // shared with the cache. setEnable therefore refreshes the cached entries from
                    // the current config on each call.
                    modules = new ArrayList<>(installed.values());
                    for (InstalledModule module : modules) {
                        module.setEnable(service.isModuleEnabled(module.getPackageName()));
                    }
                }
                reply.writeNoException();
                reply.writeTypedList(modules);
                return true;
            }
        }
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
