/*
 * Shows a loading GIF and the app name from the intent, then launches the package in "pkgName"
 * through AppsViewModel on a background thread. Non-VIP users see an ad first, and the launch
 * starts 1500 ms after the ad closes. VIP users launch at once. finishOnPause is set just before
 * the launch, so the screen closes on its next pause.
 */
package application.of.hidden.editlogo.activity

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import application.of.hidden.editlogo.ViewBindingEx.inflate
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.databinding.ActivityAdloadingLaunchBinding
import application.of.hidden.editlogo.entity.box.AppsViewModel
import application.of.hidden.editlogo.entity.box.InjectionUtil

import com.bumptech.glide.Glide
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

import kotlin.concurrent.thread

import unnamed.AccountManager
import org.jetbrains.anko.startActivity
import unnamed.AdManager

class AdLoadingActivity : AdActivity() {

  /**
   * Stays false until a launch is about to start, so any earlier pause leaves the screen open.
   */
  var finishOnPause = false

  private lateinit var viewModel: AppsViewModel

  private val viewBinding: ActivityAdloadingLaunchBinding by inflate()

  public override fun init() {
    viewModel = ViewModelProvider(this, InjectionUtil.INSTANCE.getAppsFactory())[AppsViewModel::class.java]
    Glide.with(context).asGif().load(R.mipmap.loading_gif).into(viewBinding.loadImage)
    val pkgName = intent.getStringExtra("pkgName")
    val name = intent.getStringExtra("name")
    viewBinding.launchName.text = "[$name]正在载入中，请稍后......"
    if (!AccountManager.getInstance().isVip()) {
      AdManager.getInstance().showAd(object : AdManager.AdCallback {
        override fun adClose() {
          finishOnPause = true
          // With no "pkgName" extra nothing is launched, although the flag is already set.
          pkgName?.also {
            thread {
              // Sleeps on the worker thread, so the 1500 ms delay does not block the UI.
              Thread.sleep(1500)
              viewModel.launchApk(it, 0)
            }
          }
        }
      })
    } else {
      finishOnPause = true
      pkgName?.also {
        thread {
          viewModel.launchApk(it, 0)
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    if (finishOnPause) {
      finish()
    }
  }

  public override fun getLayoutId(): Int = 0

  public override fun createContentView(): QMUIWindowInsetLayout {
    return viewBinding.root
  }

  companion object Launcher {
    /**
     * init reads both extras back under these same keys.
     */
    fun launch(context: Context, pkgName: String, name: String) {
      context.startActivity<AdLoadingActivity>("pkgName" to pkgName, "name" to name)
    }
  }
}
