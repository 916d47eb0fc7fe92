/*
 * Runs a two-pass password setup: the first accepted entry is stored under "pass1" and the second
 * under "pass2". When the two entries match, the value is saved as "openpass", the screen opens
 * Launcher2Activity and finishes. Each entry comes from the inputEditViewLayout callback
 * registered in init, and the firstPass flag decides which pass an entry counts as. The confirm
 * row stays disabled until a matching second entry enables it, and its click compares the stored
 * pass1 and pass2 again before doing the same hand-off.
 */
package application.of.hidden.editlogo.activity.box.launch

import android.content.Intent
import android.util.Log
import android.view.View
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityLaunch1Binding
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import unnamed.ConfigStore
import unnamed.singleClick

class Launcher1Activity : BaseActivity() {
    /**
     * Inflated on first access, which createContentView triggers, so init can use the binding
     * afterwards.
     */
    private val bindingLazy = lazy {
        ActivityLaunch1Binding.inflate(layoutInflater)
    }

    private val viewBinding get() = bindingLazy.value

    override fun getLayoutId(): Int = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }

    /**
     * Set to false after the first valid entry and never set back, so after a mismatch every later
     * entry is compared with the same first password.
     */
    private var firstPass = true
    private fun onPasswordInput() {
        val password = viewBinding.inputEditViewLayout.text.toString()
        // Only the length is logged, not the password itself.
        Log.e("inputEditViewLayout", "input length ${password.length}")

        // 验证密码是否包含数字加减乘除
        if (!isValidPassword(password)) {
            // A rejected entry is cleared without touching firstPass, so it uses up neither pass.
            viewBinding.inputEditViewLayout.cleanData()
            showCompleteTip(viewBinding.inputEditViewLayout, "密码只能包含数字或加减乘除")
            return
        }
        if (firstPass) {
            firstPass = false
            ConfigStore.put("pass1", password)
            viewBinding.inputEditViewLayout.cleanData()
            showTip(viewBinding.inputEditViewLayout, "请再次输入密码")
        } else {
            // The second entry is stored even when it does not match, and the confirm row's click
            // reads it later.
            ConfigStore.put("pass2", password)
            val pass1 = ConfigStore.get<String>("pass1") // 第一次输入的结果
            if (pass1 == password) {
                viewBinding.tvSure.setBackgroundResource(R.mipmap.ic_launch_pass_sure)
                viewBinding.inputEditViewLayout.cleanData()
                viewBinding.inputEditViewLayout.visibility = View.INVISIBLE
                viewBinding.sureLl.isEnabled = true
                showTip(viewBinding.inputEditViewLayout, "密码设置完成")
                ConfigStore.put("openpass", pass1)
                val intent = Intent(context, Launcher2Activity::class.java)
                context.startActivity(intent)
                finish()
            } else {
                // On a mismatch the field is not cleared and firstPass stays false, so the next
                // entry is another attempt at the second pass.
                viewBinding.tvSure.setBackgroundResource(R.mipmap.ic_launch_pass_sure_nor)
                showCompleteTip(viewBinding.inputEditViewLayout, "两次输入密码不一致")

            }
        }

    }

    fun isValidPassword(password: String): Boolean {
        // Accepts digits, the four operators, space and dot, and needs at least one character:
        // "12+3" passes, while "12a" and "" fail.
        return Regex("^[0-9+\\-*/ .]+$").matches(password)
    }

    override fun init() {
        // Stays disabled until onPasswordInput enables it after a matching second entry.
        viewBinding.sureLl.isEnabled = false
        viewBinding.inputEditViewLayout.setOnInputPasswordEditListener {
            onPasswordInput()
        }
        viewBinding.sureLl.singleClick(200) {
            val pass1 = ConfigStore.get<String>("pass1") // 第一次输入的结果
            val pass2 = ConfigStore.get<String>("pass2") // 第二次输入的结果
            if (pass1 == pass2) {
                ConfigStore.put("openpass", pass1)
                val intent = Intent(context, Launcher2Activity::class.java)
                context.startActivity(intent)
                finish()
            }
        }
    }


}
