/*
 * Holds one app's display name, icon, package name, source directory and install flag.
 */
package application.of.hidden.editlogo.entity.box

import android.graphics.drawable.Drawable

data class InstalledAppBean(
    var name: String,
    val icon:Drawable,
    val packageName: String,
    val sourceDir: String,
    val isInstall: Boolean)
