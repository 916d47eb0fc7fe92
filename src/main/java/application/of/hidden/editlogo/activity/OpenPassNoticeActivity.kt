package application.of.hidden.editlogo.activity

import android.graphics.Color
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.databinding.ActivityOpenPassNoticeBinding
import com.blankj.utilcode.util.SpanUtils
import unnamed.ConfigStore
import unnamed.noDuplicationClick

/**
 * Shows the stored "openpass" value to the user and closes on confirm.
 */
class OpenPassNoticeActivity : AdActivity() {
    private val viewBinding:ActivityOpenPassNoticeBinding by lazy {
        ActivityOpenPassNoticeBinding.inflate(layoutInflater)
    }
    override fun init() {
        val spanUtils = SpanUtils()
        // Prefix stays default colour; only the stored value is drawn red.
        spanUtils.a("您的密码是：")
            .a(ConfigStore.getString("openpass")).f(Color.RED)
        viewBinding.passTv.text = spanUtils.d()
        // Both utility calls are named by single letters; their effect is not shown here.
        viewBinding.sureBut.noDuplicationClick {
            com.blankj.utilcode.util.a.a()
            com.blankj.utilcode.util.b.a()
        }
    }

    override fun getLayoutId() = 0

    override fun createContentView() = viewBinding.root
}
