// Stand-in for the FCore engine's service proxies in package unnamed: each is a HookManager with no
// hooks of its own, so every call goes through to the real service.
package unnamed

class FIActivityTaskManager : HookManager()
class FIAlarmManager : HookManager()
class FIMediaSessionManager : HookManager()
