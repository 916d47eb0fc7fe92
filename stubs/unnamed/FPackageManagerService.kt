// Stand-in for the FCore engine's package manager service (unnamed.FPackageManagerService): answers
// from the packages the FCore stand-in keeps in the private space.
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.zenvolix.lib.FCore

class FPackageManagerService private constructor() {
    companion object {
        private val instance = FPackageManagerService()

        fun get(): FPackageManagerService = instance

        fun getPackageManager(): FPackageManagerService = instance
    }

    /** Installed for the app's user 0, where it keeps its clones. */
    fun isInstalled(packageName: String?): Boolean = isInstalled(packageName, 0)

    fun isInstalled(packageName: String?, userId: Int): Boolean =
        packageName != null && FCore.get().isInstalled(packageName, userId)

    fun getInstalledApplications(flags: Int, userId: Int): List<ApplicationInfo> =
        FCore.get().getInstalledApplications(userId)

    fun getApplicationInfo(packageName: String?, flags: Int, userId: Int): ApplicationInfo? =
        getInstalledApplications(flags, userId).firstOrNull { it.packageName == packageName }

    fun getPackageInfo(packageName: String?, flags: Int, userId: Int): PackageInfo? {
        val info = getApplicationInfo(packageName, flags, userId) ?: return null
        return FCore.get().packageManager.getPackageArchiveInfo(info.sourceDir ?: return null, flags)
    }

    /** Nothing runs in the space, so there is nothing to stop when the screen goes off. */
    fun onScreenOff() {
    }
}
