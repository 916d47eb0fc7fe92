// Stand-in for the FCore engine's service proxies in com.zenvolix.lib.system.proxy: each is a
// HookManager with no hooks of its own, so every call goes through to the real service.
package com.zenvolix.lib.system.proxy

import unnamed.HookManager

class FIAccountManager : HookManager()
class FIActivityManager : HookManager()
class FIAppOpsService : HookManager()
class FIAutoFillManager : HookManager()
class FIBluetoothManager : HookManager()
class FIConnectivityManager : HookManager()
class FIContentService : HookManager()
class FIDevicePolicyManager : HookManager()
class FIInputMethodManager : HookManager()
class FIJobScheduler : HookManager()
class FILocationManager : HookManager()
class FINotificationManager : HookManager()
class FIPackageInstaller : HookManager()
class FIPackageManager : HookManager()
class FIShortcutService : HookManager()
class FIStorageManager : HookManager()
class FIVivoPermission : HookManager()
class FIWifiManager : HookManager()
class FIWindowManager : HookManager()

/** The VPN manager's method hooks; it holds none here. */
class FVpnCommon
