/*
 * Keeps notification channel state per package and user, and maps channel and group ids onto the
 * one system NotificationManager. createChannel tags the channel id with "@f-<userId>" and the
 * group with "@f-group-<userId>" before registering with the system. It then strips the channel
 * tag from the local object and records the channel under the caller's package and user.
 * removePackageChannels re-applies the tags to delete those channels and groups, cancels recorded
 * notification ids and drops the state entry. The packageStates map is locked by synchronizing on
 * itself.
 */
package unnamed

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Build
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelContext
import top.niunaijun.blackreflection.BlackReflection

class NotificationChannelManager : ISystemService {
    companion object {
        @JvmField
        val instance: NotificationChannelManager = NotificationChannelManager()
    }

    @JvmField
    val packageStates: MutableMap<String, PackageChannelState> = HashMap()

    @JvmField
    val notificationManager: NotificationManager =
        FCore.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun getOrCreateState(
        packageName: String,
        userId: Int
    ): PackageChannelState {
        // The key joins package and user, so com.app with user 2 gives "com.app-2". getOrPut
        // creates an empty state for a key not seen before.
        val key = "$packageName-$userId"
        return synchronized(packageStates) {
            packageStates.getOrPut(key) { PackageChannelState() }
        }
    }

    override fun systemReady() {
        SystemServiceHolder.get()
    }

    override fun systemStarted() {}

    /**
     * The tagging does not repeat. "chat" with user 3 becomes "chat@f-3", and passing "chat@f-3"
     * again returns it unchanged. Null stays null.
     */
    fun appendChannelUserSuffix(
        channelId: String?,
        userId: Int
    ): String? {
        if (channelId != null && !channelId.contains("@f-")) {
            return channelId + "@f-" + userId
        }
        return channelId
    }

    /**
     * This writes the id field through reflection. "chat@f-3" becomes "chat", and an untagged id
     * is written back as it was.
     */
    fun stripChannelUserSuffix(channel: NotificationChannel) {
        val channelContext: NotificationChannelContext =
            BlackReflection.create(NotificationChannelContext::class.java, channel, false)
        var channelId: String = channelContext.mId()
        if (channelId.contains("@f-")) {
            channelId = channelId.split("@f-").toTypedArray()[0]
        }
        channelContext._set_mId(channelId)
    }

    fun appendGroupUserSuffix(
        groupId: String?,
        userId: Int
    ): String? {
        if (groupId != null && !groupId.contains("@f-group-")) {
            return groupId + "@f-group-" + userId
        }
        return groupId
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel(
        notificationChannel: NotificationChannel,
        userId: Int
    ) {
        val pid = Binder.getCallingPid()
        // A call whose binder caller pid has no known process record returns without registering
        // anything.
        val record = ProcessManager.get().findProcessByPid(pid) ?: return
        val channelContext: NotificationChannelContext =
            BlackReflection.create(NotificationChannelContext::class.java, notificationChannel, false)
        val channelId: String = channelContext.mId()
        channelContext._set_mId(appendChannelUserSuffix(channelId, userId))
        notificationChannel.group =
            appendGroupUserSuffix(notificationChannel.group, userId)
        notificationManager.createNotificationChannel(notificationChannel)
        // The system keeps the tagged id, while the local object gets back the id the app chose;
        // the state map is keyed by that untagged id.
        stripChannelUserSuffix(notificationChannel)
        val state: PackageChannelState = getOrCreateState(record.packageName, userId)
        synchronized(state.channels) {
            state.channels[notificationChannel.id] = notificationChannel
        }
    }

    @SuppressLint("NewApi")
    fun removePackageChannels(
        packageName: String,
        userId: Int
    ) {
        // Because getOrCreateState is used, an unknown package briefly gets an empty entry, which
        // is removed at the end.
        val state: PackageChannelState = getOrCreateState(packageName, userId)
        // Groups and channels are deleted only on Oreo and later. Stored ids are untagged, so the
        // tags are added again to match what the system holds.
        if (BuildCompat.isOreo()) {
            for (group in state.groups.values) {
                if (group == null) continue
                val compatId = appendGroupUserSuffix(group.id, userId)
                notificationManager.deleteNotificationChannelGroup(compatId)
            }
            for (channel in state.channels.values) {
                val compatId = appendChannelUserSuffix(channel!!.id, userId)
                notificationManager.deleteNotificationChannel(compatId)
            }
        }
        for (notifyId in state.notificationIds) {
            notificationManager.cancel(notifyId!!)
        }
        synchronized(packageStates) {
            val key = "$packageName-$userId"
            packageStates.remove(key)
        }
    }
}
