/*
 * Sets the first password from two text fields on one screen. The save button checks its input in
 * a fixed order: empty fields, then characters outside digits, + - * /, space and dot, then a
 * mismatch, and each failure shows its own toast. On success it stores the value under "openpass",
 * finishes every activity and opens OpenPassNoticeActivity. Both buttons share a 200 ms throttle
 * based on each view's last recorded click time.
 */
package application.of.hidden.editlogo.activity.hideset

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import application.of.hidden.editlogo.activity.OpenPassNoticeActivity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivitySetpassBinding
import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import org.jetbrains.anko.startActivity
import unnamed.ConfigStore
import unnamed.getLastClickTime
import unnamed.setLastClickTime

class SetPassActivity : BaseActivity() {

    private val bindingLazy = lazy {
        ActivitySetpassBinding.inflate(layoutInflater)
    }
    private val binding: ActivitySetpassBinding by bindingLazy

    override fun init() {
        // initTopBar
        binding.topBar.setTitle("设置密码")
        val backView = binding.topBar.addLeftBackImageButton()
        backView.setOnClickListener(FinishOnClickListener(backView,200,this))
        binding.action.setOnClickListener(SavePassClickListener(binding.action,200,this))
    }



    class FinishOnClickListener(private val clickedView: View, private val milliTime: Long, private val activity: SetPassActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currTime = System.currentTimeMillis()

            // A tap counts only if more than milliTime ms have passed since the last recorded tap
            // on clickedView, or if the view is Checkable.
            if (currTime - clickedView.getLastClickTime() > milliTime || clickedView is Checkable) {
                clickedView.setLastClickTime(currTime)

                activity.finish()
            }
        }
    }

    // 检查密码是否符合条件
    fun isValidPassword(pass: String): Boolean {
        // Uses the same character rule as the change-password screen, so passwords set here can be
        // entered there.
        val regex = Regex("^[0-9+\\-*/ .]+$")  // 只包含数字、加减乘除运算符、空格或小数点的正则表达式
        return regex.matches(pass)
    }


    /**
     * A nested class rather than an inner one, so it receives the activity explicitly; Kotlin
     * still lets it read the activity's private binding.
     */
    class SavePassClickListener(private val clickedView: View, private val milliTime: Long, private val activity: SetPassActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currTime = System.currentTimeMillis()

            // With milliTime 200, a second tap 150 ms after an accepted one is dropped, and one
            // 250 ms after it runs the save logic again.
            if (currTime - clickedView.getLastClickTime() > milliTime || clickedView is Checkable) {
                clickedView.setLastClickTime(currTime)

                val pass1 = activity.binding.pass1.text.toString()
                val pass2 = activity.binding.pass2.text.toString()

                // Emptiness is checked first, so an empty field gets its own message instead of
                // failing the character rule.
                if (!TextUtils.isEmpty(pass1) && !TextUtils.isEmpty(pass2)) {
                    if (activity.isValidPassword(pass1) && activity.isValidPassword(pass2)) {
                        // The comparison is on the raw strings, so "1+1" and "2" count as
                        // different.
                        if (pass1 == pass2) {
                            // 两次密码一致，保存密码并跳转
                            ConfigStore.put("openpass", pass1)
                            // Clearing the whole activity stack first means Back from the notice
                            // screen does not return here or to the screens before it.
                            ActivityUtils.finishAllActivities()
                            activity.startActivity<OpenPassNoticeActivity>()
                        } else {
                            // 两次密码输入不一致
                            Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // 密码不符合条件
                        Toast.makeText(activity, "密码只能包含数字或加减乘除", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // 密码不能为空
                    Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }




    override fun getLayoutId() = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return binding.root
    }


}
