/*
 * Lets the user change the unlock password by typing it twice into one input view. The first valid
 * entry is stored under "pass1", the input is cleared and a prompt asks for it again. The second
 * entry is stored under "pass2" and compared with "pass1" read back from ConfigStore. On a match
 * the value is written to "openpass" and the screen closes. The back button closes the screen
 * through a listener that ignores repeat taps on the same view within 200 ms.
 */
package application.of.hidden.editlogo.activity.hideset

import android.view.View
import android.widget.Checkable
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityResetpassBinding
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import unnamed.ConfigStore
import unnamed.getLastClickTime
import unnamed.setLastClickTime

class ReSetPassActivity : BaseActivity() {


    /**
     * Inflated on first use, so createContentView and init share the same binding instance.
     */
    private val bindingLazy = lazy {
        ActivityResetpassBinding.inflate(layoutInflater)
    }
    private val binding: ActivityResetpassBinding by bindingLazy
    /**
     * Set to false after the first valid entry and never set back to true, so after a mismatch
     * every later entry is compared with that first entry.
     */
    var firstInput = true

    // 处理输入密码的逻辑
    private fun handleInput() {
        val pass = binding.inputEditViewLayout.text.toString()

        // 验证密码是否符合条件（只包含数字、加减乘除运算符、空格或小数点）
        if (!isValidPassword(pass)) {
            // The rejected entry is cleared and firstInput is left unchanged, so an invalid try
            // does not count as either entry.
            binding.inputEditViewLayout.cleanData()
            showCompleteTip(binding.inputEditViewLayout, "密码只能包含数字或加减乘除")
            return  // 验证失败时直接退出函数
        }

        if (firstInput) {
            // 第一次输入
            firstInput = false
            ConfigStore.put("pass1", pass)
            binding.inputEditViewLayout.cleanData()
            showErrorTip(binding.inputEditViewLayout, "请再次输入密码")
        } else {
            // 第二次输入
            ConfigStore.put("pass2", pass)
            // The first entry is read back from ConfigStore rather than kept in a field.
            val pass1 = ConfigStore.get("pass1") as String?

            if (pass1 == pass) {
                showErrorTip(binding.inputEditViewLayout, "密码设置完成")

                ConfigStore.put("openpass", pass1)

                finish()  // 比较成功时关闭 Activity
            } else {
                // The input is not cleared here, and pass1 stays stored for the next comparison.
                showCompleteTip(binding.inputEditViewLayout, "两次输入密码不一致")
            }
        }
    }

    // 检查密码是否符合条件
    fun isValidPassword(pass: String): Boolean {
        // "12+3" and "1.5 / 2" match, "12a" does not, and the + quantifier also rejects an empty
        // string.
        val regex = Regex("^[0-9+\\-*/ .]+$")  // 只包含数字、加减乘除运算符、空格或小数点的正则表达式
        return regex.matches(pass)
    }

    override fun init() {
        // initTopBar
        binding.topBar.setTitle("修改密码")
        val backView = binding.topBar.addLeftBackImageButton()
        backView.setOnClickListener(FinishOnClickListener(backView,200,this))

        // initInputPassword
        binding.inputEditViewLayout.setOnInputPasswordEditListener { handleInput() }
    }
    class FinishOnClickListener(private val clickedView: View, private val milliTime: Long, private val activity: ReSetPassActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currTime = System.currentTimeMillis()

            // With milliTime 200, a tap 150 ms after the last recorded one is ignored and a tap
            // 250 ms after it closes the screen; Checkable views skip this check.
            if (currTime - clickedView.getLastClickTime() > milliTime || clickedView is Checkable) {
                clickedView.setLastClickTime(currTime)

                activity.finish()
            }
        }
    }
    override fun getLayoutId() = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return binding.root
    }
}
