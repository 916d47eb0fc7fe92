/*
 * Acts as a password gate. Each password-edit callback compares the field's text with the stored
 * "openpass" value. A match opens MainActivity and closes this screen, and a mismatch shows an
 * error toast. The confirm button closes every activity, through a listener that drops clicks
 * arriving too soon after the last one it accepted.
 */
package application.of.hidden.editlogo.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityPassOpenBinding
import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import unnamed.ClickTimeUtils
import unnamed.ConfigStore

class PassOpenActivity : BaseActivity() {

    /**
     * Nothing is inflated until viewBinding is first read, so the first access builds the layout
     * and later reads return the same binding.
     */
    private val viewBindingLazy = lazy {
        ActivityPassOpenBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = 0

    override fun init() {
        viewBinding.pass.setOnInputPasswordEditListener {
            checkPasswordAndOpen()
        }
        viewBinding.actionSure.setOnClickListener(
            DebounceClickListener(viewBinding.actionSure, 200L, {
                ActivityUtils.finishAllActivities()
            })
        )
    }

    private fun checkPasswordAndOpen() {
        val inputPassword = viewBinding.pass.text.toString()
        // When no "openpass" value is stored, the cast gives null, and the input string never
        // equals null, so every entry is rejected.
        if (inputPassword != ConfigStore.get("openpass") as String?) {
            val toast = Toast.makeText(
                this,
                "密码错误",
                Toast.LENGTH_SHORT
            )
            toast.show()
        } else {
            reJump()
        }
    }

    private fun reJump() {
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
        // Finishing here keeps the gate off the back stack, so pressing back in MainActivity does
        // not return to it.
        finish()
    }

    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }

    /**
     * Both the listeners set in init and the root returned by createContentView come from this
     * single lazily inflated binding.
     */
    val viewBinding: ActivityPassOpenBinding by viewBindingLazy

    // Ignores clicks that follow the previous accepted click within [interval] ms
    class DebounceClickListener(private val target: View,val interval: Long, val onClick: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // The last-click time is stored per target and updated only when a click is accepted.
            // With an interval of 200, a click 150 ms after the last accepted one is dropped, and
            // one 250 ms after is accepted. Checkable targets skip the time test, so every click
            // on them is accepted.
            if ((now - ClickTimeUtils.getLastClickTime(target)) > interval || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, now)
                onClick()
            }
        }
    }
}
