/*
 * Reacts to screen-off broadcasts in different ways depending on which process receives them. In
 * the server process, the package service's onScreenOff runs while the verify flag is forced on,
 * and the earlier flag value is restored afterwards. In the host process, every running activity
 * is finished through a reflective call to finish with an int argument.
 */
package com.zenvolix.lib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.ActivityThreadCompat
import unnamed.CoreHelper
import unnamed.FConfigManager
import unnamed.FPackageManagerService
import unnamed.Reflector

class FCoreScreenOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent ends handling at once.
        intent ?: return
        if (Intent.ACTION_SCREEN_OFF == intent.action) {
            if (FCore.isServer()) {
                CoreHelper.log("FCore", "ACTION_SCREEN_OFF by server.")
                // The previous value is saved so that the flag can be put back after onScreenOff.
                val lastVerify = FConfigManager.isVerify()
                // Switch the flag on only for the screen-off handling, then restore it
                FConfigManager.setVerify(true)
                val pms = FPackageManagerService.Companion.get()
                pms.onScreenOff()
                FConfigManager.setVerify(lastVerify)
            } else if (FCore.isHost()) {
                // Any reflection error is swallowed, and it also stops the loop for the activities
                // not yet reached.
                runCatching {
                    CoreHelper.log("FCore", "ACTION_SCREEN_OFF by host.")
                    val activities =
                        ActivityThreadCompat.Companion.currentActivityThread().mActivities() ?: return@runCatching
                    for (record in activities.values) {
                        val activity = CoreHelper.activityRecord(record).activity()
                        // Records with no attached activity are skipped.
                        if (activity == null) {
                            continue
                        }
                        // Invoke the hidden finish(int) on every running activity
                        val reflector = Reflector.on(activity.javaClass)
                        // Binds the reflector to this activity instance, so the call acts on it.
                        reflector.caller = reflector.checkCaller(activity)
                        reflector.method("finish", Integer.TYPE)
                            .call(1)
                    }
                }
            }
        }
    }
}
