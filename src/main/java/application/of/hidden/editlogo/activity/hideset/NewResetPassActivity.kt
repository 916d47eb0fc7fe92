/*
 * Replaces the stored "openpass" password after checking the old one. A confirm tap runs its
 * checks in a fixed order and stops at the first failure with a toast. The checks are: old
 * password entered, old password equal to the stored value, both new fields filled, new fields
 * equal, allowed characters per isNumericPassword, and a length of exactly 4 for both old and new.
 * On success, the new value is saved, ActivityUtils finishes the app's activities, and
 * OpenPassNoticeActivity is started.
 */
package application.of.hidden.editlogo.activity.hideset

import android.text.TextUtils
import android.widget.Checkable
import android.widget.Toast

import application.of.hidden.editlogo.activity.OpenPassNoticeActivity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityNewResetPassBinding

import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

import org.jetbrains.anko.startActivity
import unnamed.ClickTimeUtils
import unnamed.ConfigStore

class NewResetPassActivity : BaseActivity() {
    private val viewBindingLazy = lazy {
        ActivityNewResetPassBinding.inflate(layoutInflater)
    }
    private val viewBinding by viewBindingLazy

    override fun getLayoutId() = 0

    override fun createContentView(): QMUIWindowInsetLayout = viewBinding.root

    /**
     * Accepts one or more digits, plus, minus, asterisk, slash, space or dot, anchored at both
     * ends; for example, "12+3" passes while "12a4" or an empty string fails.
     */
    fun isNumericPassword(password: String): Boolean {
        return password.matches(Regex("^[0-9+\\-*/ .]+$"))
    }

    override fun init() {
        viewBinding.topBar.setTitle("修改密码")

        val backButton = viewBinding.topBar.addLeftBackImageButton()

        backButton.setOnClickListener {
            val now = System.currentTimeMillis()
            // taps within 200 ms of the previous one are ignored, except on checkable views
            if (now - ClickTimeUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                ClickTimeUtils.setLastClickTime(backButton, now)
                finish()
            }
        }

        viewBinding.actionSure.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(viewBinding.actionSure) > 200L || viewBinding.actionSure is Checkable) {
                ClickTimeUtils.setLastClickTime(viewBinding.actionSure, now)
                val oldPass = viewBinding.pass.text.toString()
                val p1 = viewBinding.pass1.text.toString()
                val p2 = viewBinding.pass2.text.toString()
                if (TextUtils.isEmpty(oldPass)) {
                    Toast.makeText(this, "请输入原始密码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // A missing stored password reads as null, which never equals the non-empty
                // oldPass, so that case is reported as a wrong old password.
                val savedPass = ConfigStore.get("openpass") as String?

                if (savedPass != oldPass) {
                    Toast.makeText(this, "原始密码错误", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (p1 != p2) {
                    Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (!isNumericPassword(p1)) {
                    Toast.makeText(this, "密码只能包含数字或加减乘除", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Length is checked last; p2 needs no separate check because it already equals p1
                // at this point.
                if (oldPass.length != 4 || p1.length != 4) {
                    Toast.makeText(this, "密码长度不对", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }


                // The new value is stored before the activity stack is cleared;
                // OpenPassNoticeActivity is then started from this context after the activities,
                // this one included, have been asked to finish.
                ConfigStore.put("openpass", p1)

                ActivityUtils.finishAllActivities()
                startActivity<OpenPassNoticeActivity>()
            }

        }
    }
}
