/*
 * A binder proxy that can replace the binder calling identity before passing a transaction to the
 * base class. It does so only when the device runs Android S or later, AttributionSource
 * reflection is available, and the core reports a virtual uid. In that case it pairs the caller
 * uid with the pid recorded for that uid.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import top.niunaijun.blackreflection.utils.ClassUtil

class VirtualBinderProxy : BinderProxyBase {
    /**
     * This is evaluated once, on first use, and the result is reused for every later transaction.
     */
    private val attributionSourceReady: Boolean by lazy {
        BuildCompat.isS() && ClassUtil.classReady(AttributionSourceContext::class.java) != null
    }

    /**
     * When not given, both descriptor arguments default to the binder's interface descriptor.
     */
    constructor(
        iBinder: IBinder,
        fInterface: String? = iBinder.interfaceDescriptor,
        fClass: String? = iBinder.interfaceDescriptor,
        customInvocation: FInvocationHandler
    ) : super(iBinder, fInterface, fClass, customInvocation)

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (attributionSourceReady && FCore.get().isVirtualUid) {
            val uid = callingUid()
            val pid = VirtualUidHolder.getRecord(uid).pid
            // binder identity token: caller uid in the high 32 bits, record pid in the low 32 bits
            val token = (uid.toLong() shl 32) or pid.toLong()
            Binder.restoreCallingIdentity(token)
        }
        // Whether or not the identity was changed, the transaction is always passed on to the base
        // class.
        return super.onTransact(code, data, reply, flags)
    }

}
