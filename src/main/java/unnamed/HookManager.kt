/*
 * Maps service names to hook manager classes and keeps one manager per pair of real and client
 * binders, each holding hooks keyed by method name. The companion's static init fills hookClasses
 * from the ServiceName and ServiceAliases annotations of its listed classes.
 * ProxyFactory.createManager looks a name up there and stores a new instance in managers. Each
 * instance's init scans nested classes for ProxyMethod and ProxyMethods to fill methodHooks, which
 * dispatch checks before falling back to invokeOriginal and the callback.
 */
package unnamed

import android.os.IBinder
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.FIAccountManager
import com.zenvolix.lib.system.proxy.FIActivityManager
import com.zenvolix.lib.system.proxy.FIAppOpsService
import com.zenvolix.lib.system.proxy.FIAutoFillManager
import com.zenvolix.lib.system.proxy.FIBluetoothManager
import com.zenvolix.lib.system.proxy.FIConnectivityManager
import com.zenvolix.lib.system.proxy.FIContentService
import com.zenvolix.lib.system.proxy.FIDevicePolicyManager
import com.zenvolix.lib.system.proxy.FIInputMethodManager
import com.zenvolix.lib.system.proxy.FIJobScheduler
import com.zenvolix.lib.system.proxy.FILocationManager
import com.zenvolix.lib.system.proxy.FINotificationManager
import com.zenvolix.lib.system.proxy.FIPackageInstaller
import com.zenvolix.lib.system.proxy.FIPackageManager
import com.zenvolix.lib.system.proxy.FIShortcutService
import com.zenvolix.lib.system.proxy.FIStorageManager
import com.zenvolix.lib.system.proxy.FIVivoPermission
import com.zenvolix.lib.system.proxy.FIWifiManager
import com.zenvolix.lib.system.proxy.FIWindowManager
import com.zenvolix.lib.system.proxy.device.FITelephony
import com.zenvolix.lib.system.proxy.device.FTelephonyManager
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.proxy.hook.ProxyMethods
import java.lang.reflect.Method

abstract class HookManager {

    /**
     * 存储我们的代理方法
     */
    @JvmField
    val methodHooks: MutableMap<String, MethodHook> = HashMap()

    companion object {
        @JvmField
        val factory = ProxyFactory()

        @JvmField
        val managers: MutableMap<Pair<IBinder, IBinder>, HookManager> = ArrayMap()
        @JvmField
        val hookClasses: MutableMap<String, Class<*>> = ArrayMap()

        // A class with neither annotation stays unmapped, and a later class or alias that repeats
        // a key replaces the earlier entry.
        init {
            val classes: MutableList<Class<*>> = ArrayList<Class<*>>().apply {
                add(FIPackageManager::class.java)
                add(FIActivityManager::class.java)
                add(FIActivityTaskManager::class.java)
                add(FIAlarmManager::class.java)
                add(FIAppOpsService::class.java)
                add(FIAutoFillManager::class.java)
                add(FINotificationManager::class.java)
                add(FIStorageManager::class.java)
                add(FIWindowManager::class.java)
                add(FIAccountManager::class.java)
                add(FIContentService::class.java)
                add(FIPackageInstaller::class.java)
                add(FIConnectivityManager::class.java)
                add(FIVpnManager::class.java)
                add(FIDevicePolicyManager::class.java)
                add(FTelephonyManager::class.java)
                add(FILocationManager::class.java)
                add(FITelephony::class.java)
                add(FIWifiManager::class.java)
                add(FIShortcutService::class.java)
                add(FIBluetoothManager::class.java)
                add(FIMediaSessionManager::class.java)
                add(FIJobScheduler::class.java)
                add(FIVivoPermission::class.java)
                add(FIInputMethodManager::class.java)
            }
            classes.forEach {
                val checkServiceName = it.getAnnotation(ServiceName::class.java)
                if (checkServiceName != null)
                    hookClasses[checkServiceName.value] = it

                val checkServiceAliases = it.getAnnotation(ServiceAliases::class.java)
                if (checkServiceAliases != null)
                    checkServiceAliases.value.forEach { alias ->
                        hookClasses[alias] = it
                    }
            }
            hookClasses.forEach {
                Log.d("FIManager", "${it.key} => ${it.value}")
            }
        }

        // Built on first access; Kotlin's default lazy synchronizes that first build.
        @JvmField
        val lazyManager: Lazy<DefaultProxyManager> = lazy { DefaultProxyManager() }
    }

    class ProxyFactory {
        fun createManager(realBinder: IBinder, clientBinder: IBinder, name: String?) {
            try {
                // A name with no registered class returns without creating a manager; a failing
                // newInstance or cast is printed and swallowed, leaving managers unchanged.
                val hookManager = hookClasses[name] ?: return
                // A second call with the same two binders replaces the earlier manager.
                managers[Pair(realBinder, clientBinder)] =
                    hookManager.newInstance() as HookManager
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    init {
        // Nested classes of the concrete subclass are scanned first, then those of each
        // ProxyClasses entry, so for a shared method name the latter's hook wins.
        this.javaClass.declaredClasses.forEach { registerHooks(it) }

        val annotation = this.javaClass.getAnnotation(ProxyClasses::class.java)
        annotation?.let {
            it.value.forEach {
                it.java.declaredClasses.forEach { registerHooks(it) }
            }
        }
    }

    /**
     * Each name from ProxyMethod and from ProxyMethods gets its own fresh instance of clazz; a
     * class with neither annotation, or with an empty ProxyMethod value, adds nothing.
     */
    fun registerHooks(clazz: Class<*>) {
        val proxyName = clazz.getAnnotation(ProxyMethod::class.java)?.value
        if (!proxyName.isNullOrEmpty()) {
            try {
                // newInstance throws for a class without a no-argument constructor, such as an
                // inner class that needs an outer instance; the error is printed and the name
                // stays unhooked.
                val hook = clazz.newInstance() as MethodHook
                methodHooks[proxyName] = hook
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        clazz.getAnnotation(ProxyMethods::class.java)?.value?.forEach {
            try {
                val hook = clazz.newInstance() as MethodHook
                methodHooks[it] = hook
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    open fun dispatch(
        userSpace: FInvocationHandler.UserSpace,
        method: Method,
        args: Array<out Any?>?,
        callBack: InvocationCallback
    ): Any? {
        // For example, a call to any method named getX finds the hook registered under getX, while
        // a name with no entry goes straight to the callback's result.
        val hook = methodHooks[method.name]
        return if (hook == null) invokeOriginal(userSpace, method, args, callBack)
        else hook.hook(userSpace, method, args, callBack)
    }

    /**
     *  代理管理类使用此方法去调用原始方法
     * @param userSpace 用户空间
     * @param method 反射方法
     * @param args 反射参数
     * @param callBack 回調
     * @return 执行结果
     */
    open fun invokeOriginal(
        userSpace: FInvocationHandler.UserSpace,
        method: Method,
        args: Array<out Any?>?,
        callBack: InvocationCallback
    ): Any? = callBack.getResult(userSpace, method, args)

    /**
     * Uses the same name lookup as dispatch, so it is true exactly when dispatch would route to a
     * hook.
     */
    open fun hasHook(method: Method): Boolean = methodHooks[method.name] != null

}
