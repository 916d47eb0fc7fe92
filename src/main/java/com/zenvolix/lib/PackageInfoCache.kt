/*
 * Caches PackageInfo lookups by unpacking the opaque query passed to recompute on each cache miss.
 * The mirror type used for the query depends on BuildCompat.isT(). Packages that
 * FPackageManagerService reports as installed are answered by its package manager. Every other
 * query is forwarded to the wrapped mPms through the IPackageManager mirror for the same platform
 * branch. Both branches return directly from the if expression.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryTContext

import top.niunaijun.blackreflection.BlackReflection

import unnamed.FPackageManagerService

/**
 * Holds up to 32 entries; its property name is the same one ApplicationInfoCache uses.
 */
internal class PackageInfoCache(private val mPms: IInterface) :
    PropertyInvalidatedCache<Any, Any>(
        32,
        "cache_key.package_info"
    ) {
    /**
     * Called on a cache miss; the returned PackageInfo, or null, becomes the cached value for the
     * query.
     */
    override fun recompute(query: Any?): Any? {
        if (BuildCompat.isT()) {
            val queryT = BlackReflection.create(
                PackageManagerPackageInfoQueryTContext::class.java,
                query,
                false
            )
            // Decides between the package service and the real package manager for this lookup.
            return if (FPackageManagerService.Companion.get().isInstalled(queryT.packageName())) {
                FPackageManagerService.Companion.getPackageManager().getPackageInfo(
                    queryT.packageName(),
                    queryT.flags().toInt(),
                    queryT.userId().toInt()
                )
            } else {
                // Mirrors mPms with the T signature, whose getPackageInfo takes the flags as a
                // Long.
                val iPackageManagerTContext =
                    BlackReflection.create(IPackageManagerTContext::class.java, mPms, false)
                iPackageManagerTContext.getPackageInfo(
                    queryT.packageName(),
                    queryT.flags().toLong(),
                    queryT.userId().toInt()
                )
            }
        } else {
            val queryContext = BlackReflection.create(
                PackageManagerPackageInfoQueryContext::class.java, query, false
            )
            // The pre-T route follows the same installed-or-forward rule as the T branch.
            return if (FPackageManagerService.Companion.get().isInstalled(queryContext.packageName())) {
                // The flags value is passed here without conversion, while the forwarded call
                // below converts it with toInt().
                FPackageManagerService.Companion.getPackageManager().getPackageInfo(
                    queryContext.packageName(),
                    queryContext.flags(),
                    queryContext.userId().toInt()
                )
            } else {
                // Wraps mPms with the pre-T mirror for packages that FPackageManagerService does
                // not report as installed.
                val iPackageManagerContext =
                    BlackReflection.create(IPackageManagerContext::class.java, mPms, false)
                iPackageManagerContext.getPackageInfo(
                    queryContext.packageName(), queryContext.flags().toInt(),
                    queryContext.userId().toInt()
                )
            }
        }
    }
}
