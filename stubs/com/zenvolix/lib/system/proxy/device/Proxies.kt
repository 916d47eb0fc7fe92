// Stand-in for the FCore engine's telephony proxies in com.zenvolix.lib.system.proxy.device: each is
// a HookManager with no hooks of its own, so every call goes through to the real service.
package com.zenvolix.lib.system.proxy.device

import unnamed.HookManager

class FITelephony : HookManager()
class FTelephonyManager : HookManager()
