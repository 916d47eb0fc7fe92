/*
 * Picks, for a guest activity, the class name of a pre-declared proxy activity in the host
 * package, and builds the names of the other proxy components, provider authorities and process
 * names from the host package and a process id. The two activity methods run the same steps. They
 * read the top of the record's stack and decide whether a slot must be chosen. They pick a slot
 * from the launch mode and format a name. For landscape activities, they fall back to the portrait
 * name when the host does not declare the LS_ variant. The single-top branch advances a counter
 * kept on the stack, so each call can change what the next call returns.
 */
package com.zenvolix.lib.client.proxy

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import com.zenvolix.lib.FCore
import java.util.Locale
import unnamed.ActivityRecord
import unnamed.Logger

object FManifest {
    const val FREE_COUNT = 50

    /**
     * Reflects over every declared field of Intent and logs each int field named FLAG_ACTIVITY*
     * whose bits overlap flags; for example, flags holding FLAG_ACTIVITY_NEW_TASK logs "has
     * FLAG_ACTIVITY_NEW_TASK". It only logs and returns nothing.
     */
    fun checkFlags(flags: Int) {
        val fields = Intent::class.java.declaredFields
        for (field in fields) {
            if (field.name.startsWith("FLAG_ACTIVITY") && field.type == Int::class.java) {
                field.isAccessible = true
                // Passing null as the receiver reads the value of a static field, which these
                // Intent constants are.
                val value = field[null] as Int
                if ((value and flags) != 0) {
                    Logger.info("ActivityStack", "has " + field.name)
                }
            }
        }
    }

    /**
     * 生成想要启动的容器component
     */
    fun getProxyActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        processId: Int,
        activityRecord: ActivityRecord
    ): String {
        // Slot 0 is kept whenever no slot search happens, that is when the stack is empty or its
        // top is already this activity.
        var location = 0
        var launchModeStr = ""
        val stack = activityRecord.stack()
        val topActivityRecord = stack.topRecord()

        // 横屏使用LS_前缀的容器
        val isLandscape = activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // 栈顶已经是自己
        val isSameFirst = topActivityRecord?.let {
            // If either component is null, the top is treated as a different activity, so a slot
            // search still runs.
            val componentA = activityRecord.intent().component
            val componentB = it.component()
            if (componentA != null && componentB != null) {
                componentA.packageName == componentB.packageName
                        && componentA.className == componentB.className
            } else {
                false
            }
        } ?: false
        // 栈顶为空或已经是自己时使用0号位置
        val findLocation = topActivityRecord != null && !isSameFirst

        when (activityInfo.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> {
                if (findLocation) {
                    // With FLAG_ACTIVITY_SINGLE_TOP, slots 0 to 3 are probed in order, and the
                    // first slot for which isStandardTopAt reports this activity is reused.
                    if ((intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        var findSameTarget = false
                        for (i in 0..3) {
                            if (stack.isStandardTopAt(activityInfo, i)) {
                                findSameTarget = true
                                location = i
                                break
                            }
                        }
                        // If no slot matched and the top record has the same launch mode, the
                        // stack chooses the slot. If the top's mode differs, location stays 0.
                        if (!findSameTarget && topActivityRecord?.info()?.launchMode == activityInfo.launchMode) {
                            location = stack.standardLocation()
                        }
                    } else {
                        // 常规模式
                        location = stack.standardLocation()
                    }
                }
                launchModeStr = if (isLandscape) "LS_Standard" else "Standard"
            }
            ActivityInfo.LAUNCH_SINGLE_TOP -> {
                if (findLocation) {
                    var findSameTarget = false
                    for (i in 0..3) {
                        if (stack.isSingleTopAt(activityInfo, i)) {
                            findSameTarget = true
                            location = i
                            break
                        }
                    }
                    if (!findSameTarget && topActivityRecord?.info()?.launchMode == activityInfo.launchMode) {
                        // Cycles the shared counter 1, 2, 3, 0. For example, counter 1 becomes 2
                        // and gives slot 2, while counter 3 resets to 0 and gives slot 0. Because
                        // the counter lives on the stack, repeated launches move through the
                        // slots.
                        if (stack.counter == 3) {
                            stack.counter = 0
                            location = 0
                        } else {
                            stack.counter++
                            location = stack.counter
                        }
                    }
                }
                launchModeStr = if (isLandscape) "LS_SingleTop" else "SingleTop"
            }
            ActivityInfo.LAUNCH_SINGLE_TASK -> {
                if (findLocation) {
                    // If the stack already holds a matching single-task intent, that intent's
                    // class name is returned as is. This skips both formatting and the landscape
                    // check, and the !! throws if that intent has no component.
                    val findSingleTask = stack.findSingleTaskIntent(activityRecord.intent())
                    if (findSingleTask == null) {
                        location = stack.singleTaskLocation()
                    } else {
                        return findSingleTask.component!!.className
                    }
                }
                launchModeStr = if (isLandscape) "LS_SingleTask" else "SingleTask"
            }
            ActivityInfo.LAUNCH_SINGLE_INSTANCE -> {
                // -1 marks a name with no slot suffix; it is the one format branch below that
                // drops the _%d part.
                location = -1
                launchModeStr = if (isLandscape) "LS_SingleInstance" else "SingleInstance"
            }
            else -> {
                // Other launch modes reuse the Standard container names but never get a slot,
                // unlike LAUNCH_MULTIPLE.
                location = -1
                launchModeStr = if (isLandscape) "LS_Standard" else "Standard"
            }
        }

        // P-1 是singleInstance
        return if (location == -1) {
            // For example, processId 2 with SingleInstance gives
            // "...ProxyActivity$SingleInstanceP2". The fixed locale keeps the digits in the plain
            // form the declared class names use.
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyActivity\$${launchModeStr}P%d",
                processId
            )
        } else {
            // For example, processId 2, slot 1 and SingleTop give
            // "...ProxyActivity$SingleTopP2_1".
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyActivity\$${launchModeStr}P%d_%d",
                processId,
                location
            )
        }.let {
            // A landscape name is kept only if the host's PackageManager resolves it as a
            // component of FCore.hostPkg.
            if (isLandscape) {
                val proxyIntent = Intent().apply {
                    component = ComponentName(FCore.hostPkg, it)
                }
                val resolvedActivity = FCore.get().packageManager.resolveActivity(
                    proxyIntent,
                    0
                )
                if (resolvedActivity == null) {
                    // If it does not resolve, removing "LS_" gives the matching portrait
                    // container, so launches still get a declared class.
                    return@let it.replace("LS_", "")
                }
            }
            it
        }
    }

    /**
     * Follows getProxyActivity step for step and differs only in the ProxyTransparentActivity
     * class prefix, so a change to one needs the same change in the other.
     */
    fun getProxyTransparentActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        processId: Int,
        activityRecord: ActivityRecord
    ): String {
        var location = 0
        var launchModeStr = ""
        val stack = activityRecord.stack()
        val topActivityRecord = stack.topRecord()

        // 横屏使用LS_前缀的容器
        val isLandscape = activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // 栈顶已经是自己
        val isSameFirst = topActivityRecord?.let {
            val componentA = activityRecord.intent().component
            val componentB = it.component()
            if (componentA != null && componentB != null) {
                componentA.packageName == componentB.packageName
                        && componentA.className == componentB.className
            } else {
                false
            }
        } ?: false
        // 栈顶为空或已经是自己时使用0号位置
        val findLocation = topActivityRecord != null && !isSameFirst
        when (activityInfo.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> {
                if (findLocation) {
                    if ((intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        var findSameTarget = false
                        for (i in 0..3) {
                            if (stack.isStandardTopAt(activityInfo, i)) {
                                findSameTarget = true
                                location = i
                                break
                            }
                        }
                        if (!findSameTarget && topActivityRecord?.info()?.launchMode == activityInfo.launchMode) {
                            location = stack.standardLocation()
                        }
                    } else {
                        // 常规模式
                        location = stack.standardLocation()
                    }
                }
                launchModeStr = if (isLandscape) "LS_Standard" else "Standard"
            }
            ActivityInfo.LAUNCH_SINGLE_TOP -> {
                if (findLocation) {
                    var findSameTarget = false
                    for (i in 0..3) {
                        if (stack.isSingleTopAt(activityInfo, i)) {
                            findSameTarget = true
                            location = i
                            break
                        }
                    }
                    if (!findSameTarget && topActivityRecord?.info()?.launchMode == activityInfo.launchMode) {
                        // This is the same stack.counter that getProxyActivity advances, so
                        // single-top launches through either method share one rotation.
                        if (stack.counter == 3) {
                            stack.counter = 0
                            location = 0
                        } else {
                            stack.counter++
                            location = stack.counter
                        }
                    }
                }
                launchModeStr = if (isLandscape) "LS_SingleTop" else "SingleTop"
            }
            ActivityInfo.LAUNCH_SINGLE_TASK -> {
                if (findLocation) {
                    val findSingleTask = stack.findSingleTaskIntent(activityRecord.intent())
                    if (findSingleTask == null) {
                        location = stack.singleTaskLocation()
                    } else {
                        // As in the opaque variant, a found single-task intent short-circuits
                        // everything, so the returned name may belong to either proxy family.
                        return findSingleTask.component!!.className
                    }
                }
                launchModeStr = if (isLandscape) "LS_SingleTask" else "SingleTask"
            }
            ActivityInfo.LAUNCH_SINGLE_INSTANCE -> {
                location = -1
                launchModeStr = if (isLandscape) "LS_SingleInstance" else "SingleInstance"
            }
            else -> {
                location = -1
                launchModeStr = if (isLandscape) "LS_Standard" else "Standard"
            }
        }

        return if (location == -1) {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$${launchModeStr}P%d",
                processId
            )
        } else {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$${launchModeStr}P%d_%d",
                processId,
                location
            )
        }.let {
            if (isLandscape) {
                val proxyIntent = Intent().apply {
                    component = ComponentName(FCore.hostPkg, it)
                }
                // 拿不到说明没注册，用标准的
                val resolvedActivity = FCore.get().packageManager.resolveActivity(
                    proxyIntent,
                    0
                )
                if (resolvedActivity == null) {
                    return@let it.replace("LS_", "")
                }
            }
            it
        }
    }

    /**
     * One pending container per process; for example, processId 3 gives
     * "...ProxyPendingActivity$P3".
     */
    fun getProxyPendingActivity(processId: Int): String {
        return String.format(
            Locale.CHINA,
            "com.zenvolix.lib.client.proxy.ProxyPendingActivity\$P%d",
            processId
        )
    }

    fun getProxyPendingService(): String {
        // No format arguments are passed, so this returns the literal name unchanged.
        return String.format(Locale.CHINA,
            "com.zenvolix.lib.client.proxy.ProxyPendingService"
        )
    }

    fun getProxyJobService(): String {
        return "com.zenvolix.lib.client.proxy.ProxyJobService"
    }

    fun getProxyReceiver(): String {
        // Built from FCore.hostPkg, so the receiver name follows the host package.
        return FCore.hostPkg + ".stub_receiver"
    }

    /**
     * For example, host "a.b" and processId 1 give the authority "a.b.proxy_content_provider_1",
     * one per process.
     */
    fun getProxyAuthorities(processId: Int): String {
        return String.format(
            Locale.CHINA,
            "%s.proxy_content_provider_%d",
            FCore.hostPkg,
            processId
        )
    }

    /**
     * A substring test, so any name containing both pieces matches, wherever they appear in it.
     */
    fun isProxyPendingActivity(activityName: String): Boolean {
        return activityName.contains("com.zenvolix.lib.client.proxy.") &&
                activityName.contains("ProxyPendingActivity")
    }

    /**
     * True either for an exact match with the system provider URI or for any string containing the
     * per-process authority fragment built by getProxyAuthorities.
     */
    fun isProxy(uri: String): Boolean {
        return getSystemProvider() == uri ||
                uri.contains("proxy_content_provider_")
    }

    /**
     * Matches every name in the proxy package that contains "Activity", including the pending and
     * transparent containers.
     */
    fun isProxyActivity(activityName: String): Boolean {
        return activityName.contains("com.zenvolix.lib.client.proxy.") &&
                activityName.contains("Activity")
    }

    /**
     * For example, host "a.b" and processId 1 give the process name "a.b:sc1".
     */
    fun getProcessName(processId: Int): String {
        return FCore.hostPkg + ":sc" + processId
    }

    fun getProxyFileProvider(): String {
        return FCore.hostPkg + ".fv.FileProvider"
    }

    /**
     * Reads hostPackageName from the FCore instance, while the methods above use FCore.hostPkg.
     */
    fun getSystemProviderAuth(): String {
        return FCore.get().hostPackageName + ".SystemManagerProvider"
    }

    fun getSystemProvider(): String {
        return "content://${FCore.get().hostPackageName}.SystemManagerProvider"
    }
}
