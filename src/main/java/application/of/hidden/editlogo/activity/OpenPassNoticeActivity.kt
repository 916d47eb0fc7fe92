/*
 * Shows the stored password, read from ConfigStore under "openpass" and drawn in red after a fixed
 * label. Its confirm button closes every activity and relaunches the app.
 */
package application.of.hidden.editlogo.activity

import android.graphics.Color
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.databinding.ActivityOpenPassNoticeBinding
import com.blankj.utilcode.util.SpanUtils
import unnamed.ConfigStore
import unnamed.singleClick

class OpenPassNoticeActivity : AdActivity() {
    private val viewBinding:ActivityOpenPassNoticeBinding by lazy {
        ActivityOpenPassNoticeBinding.inflate(layoutInflater)
    }
    override fun init() {
        val spanUtils = SpanUtils()
        spanUtils.append("您的密码是：")
            .append(ConfigStore.getString("openpass")).setForegroundColor(Color.RED)
        viewBinding.passTv.text = spanUtils.create()
        // Closes every screen and starts the app again, now behind the password.
        viewBinding.sureBut.singleClick {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            com.blankj.utilcode.util.AppUtils.relaunchApp()
        }
    }

    override fun getLayoutId() = 0

    /**
     * The view comes from the binding root, so getLayoutId returns 0.
     */
    override fun createContentView() = viewBinding.root
}
