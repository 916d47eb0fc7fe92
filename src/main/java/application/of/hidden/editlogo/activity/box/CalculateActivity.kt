/*
 * Runs a four-column calculator keypad that also works as a passcode gate: every key press is
 * appended to keyHistory, and when that string equals the stored "openpass" value the activity
 * opens MainActivity and finishes. Otherwise keys edit the expression string, which text1 shows,
 * and updateDisplay evaluates it into text2. splitExpression is shared by the key handler,
 * calculatePercent and updateDisplay, and breaks the expression into numbers and operators so each
 * can inspect the last part. Long presses on AC and "=" open other screens when config flags
 * allow. setupKeypad must run before any key event, and init calls it first.
 */
package application.of.hidden.editlogo.activity.box

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager

import application.of.hidden.editlogo.activity.MainActivity
import application.of.hidden.editlogo.activity.hideset.NewResetPassActivity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityCalculateBinding
import application.of.hidden.editlogo.loginAndVip.ui.LoginIndexActivity
import application.of.hidden.editlogo.loginAndVip.ui.MineFragment

import com.app.hubert.guide.model.GuidePage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

import java.math.BigDecimal

import unnamed.ConfigStore
import unnamed.CustomerServiceManager
import com.chad.library.adapter.base.module.DraggableModule
import unnamed.ExpressionEvaluator
import com.app.hubert.guide.NewbieGuide
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import unnamed.AccountManager

class CalculateActivity : BaseActivity() {
    val viewBinding: ActivityCalculateBinding by lazy {
        ActivityCalculateBinding.inflate(layoutInflater)
    }
    /**
     * Holds the 20 keys in grid order, five rows of four, and is filled only by setupKeypad.
     */
    private val buttons = ArrayList<Item>()
    /**
     * The text typed so far, with operators among +, -, * and /; it is changed only by the key
     * handlers and calculatePercent.
     */
    private var expression: String = ""
    /**
     * Every key text pressed since start or the last AC, concatenated, and only AC resets it. A
     * passcode therefore matches only when typed right after opening or after AC: with openpass
     * "1234", pressing "7" and then "1234" gives "71234" and fails.
     */
    var keyHistory: String = ""
    lateinit var adapter: ButListAdapter

    fun setupKeypad() {
        // Read once when the keypad is set up; if it is null, the comparison with keyHistory never
        // succeeds, since keyHistory is a non-null String.
        val openPass: String? = ConfigStore.get("openpass")
        viewBinding.text2.setTextSize(30.0f)
        //初始化底部按钮
        buttons.add(Item("AC"))
        buttons.add(Item("←"))
        buttons.add(Item("%"))
        buttons.add(Item("/"))

        buttons.add(Item("7"))
        buttons.add(Item("8"))
        buttons.add(Item("9"))
        buttons.add(Item("*"))

        buttons.add(Item("4"))
        buttons.add(Item("5"))
        buttons.add(Item("6"))
        buttons.add(Item("-"))

        buttons.add(Item("1"))
        buttons.add(Item("2"))
        buttons.add(Item("3"))
        buttons.add(Item("+"))

        // The exit key sits bottom-left in the grid.
        buttons.add(Item("退出"))
        buttons.add(Item("0"))
        buttons.add(Item("."))
        buttons.add(Item("="))

        adapter = ButListAdapter()
        adapter.setNewInstance(buttons)

        // A span count of 4 lays the 20 keys out as the five rows listed above.
        viewBinding.buttonRecycler.layoutManager = GridLayoutManager(context, 4)
        viewBinding.buttonRecycler.adapter = adapter
        // Long presses never add to keyHistory or the expression, and returning true consumes the
        // press so it is not also handled as a click.
        adapter.setOnItemLongClickListener(OnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val text = item.text
            if (text == "AC") {
                // A long press on AC opens the password reset screen only when SWITCH_PASS_TAG is
                // stored as true; the default of false keeps it off.
                val switchPass = ConfigStore.getOrDefault("SWITCH_PASS_TAG", false)
                if(switchPass!!){
                    startActivity(Intent(context, NewResetPassActivity::class.java))
                }
            }else if (text == "=") {
                val switchKf = ConfigStore.getOrDefault("SWITCH_KF_TAG", false)
                if(switchKf!!){
                    // Logged-in users get the customer service chat and MineFragment is flagged to
                    // refresh; everyone else is sent to login instead.
                    if(AccountManager.getInstance().isLogin()){
                        CustomerServiceManager.getInstance().openChat()
                        MineFragment.setNeedsRefresh(true)
                    }else{
                        LoginIndexActivity.startLogin(context,false)
                    }
                }
            }
            true

        })

        adapter.setOnItemClickListener { _, _, position->
            val item = adapter.getItem(position)
            // Appended before any other handling, so operator, AC and exit presses all count
            // toward the passcode match.
            keyHistory += item.text.toString()
            if(openPass==keyHistory){
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
                finish()
            }else{
                val text = item.text
                when (text) {
                    "退出" -> {
                        // finish only schedules the close, so the lines after it still update the
                        // views.
                        finish()
                        viewBinding.text1.text =expression
                        updateDisplay(true)
                    }
                    "AC" -> {
                        // 清空所有内容
                        expression = ""
                        // Set here because updateDisplay leaves text2 untouched when the
                        // expression is empty.
                        viewBinding.text2.text = "0"
                        keyHistory = ""
                        viewBinding.text1.text =expression
                        updateDisplay(true)
                    }
                    "←" -> {
                        // 退格删除一个字符
                        if (expression.length > 0) {
                            // When this empties the expression, text2 keeps whatever result it
                            // showed before.
                            expression = expression.substring(0, expression.length - 1)
                        }
                        viewBinding.text1.text =expression
                        updateDisplay(true)
                    }
                    "=" -> {
                        // Equals does not change the expression; it only redraws the result at the
                        // larger 50f size.
                        updateDisplay(false)

                    }
                    "%" -> {
                        // Replaces the last number with its hundredth, e.g. "50+20" becomes
                        // "50+0.2".
                        expression = calculatePercent(expression)
                        viewBinding.text1.text =expression
                        updateDisplay(true)
                    }
                    else -> {
                        var isMatchNumOrDot = false
                        if (expression.length>0){
                            // Capturing the operators keeps each one as its own part, so the last
                            // part is either the number being typed or a trailing operator.
                            val parts = splitExpression(expression,"([+\\-*/])")
                            val lastStr = parts.get(parts.size-1)
                            // When the key equals the last part, a repeated digit is appended
                            // ("3+5" then "5" gives "3+55"), while a repeated operator, such as a
                            // second "+" after "12+", is dropped.
                            if(text==lastStr){
                                val num = text.toDoubleOrNull()
                                isMatchNumOrDot = (num!=null)
                                if(isMatchNumOrDot){
                                    expression += text
                                }
                            }else{
                                val lastNum = lastStr.toDoubleOrNull()
                                val isLastNum = (lastNum!=null)
                                // Digits always append, whatever the last part is.
                                val textNum = text.toDoubleOrNull()
                                val istextNum = (textNum!=null)
                                if(istextNum){
                                    expression += text
                                }else if(text=="."){
                                    // A number takes one dot; after an operator the dot starts "0.".
                                    if(!isLastNum){
                                        // After an operator, e.g. "12+" then "." gives "12+0.".
                                        expression += "0."
                                    }else if(!lastStr.contains(".")){
                                        expression += text
                                    }
                                }else{
                                    // An operator after a number is appended; after another
                                    // operator it replaces that one, e.g. "12+" then "*" rebuilds
                                    // "12" from the earlier parts and gives "12*".
                                    if(isLastNum){
                                        expression += text
                                    }else{
                                        //把最后一个替换
                                        var newExpressionStr:String = ""
                                        if(parts.size>1){
                                            //取前面部分的组合
                                            for (part in parts.subList(0,parts.size-1)) {
                                                newExpressionStr += part
                                            }
                                        }
                                        expression = newExpressionStr + text
                                    }
                                }
                            }

                        }else{
                            // The first key goes in unchecked, so the expression may start with an
                            // operator or a bare dot.
                            expression += text //直接拼接
                        }
                        // Every editing path ends here, refreshing text1 and the live result at
                        // the smaller 30f size.
                        viewBinding.text1.text =expression
                        updateDisplay(true)
                    }
                }
            }


        }

    }

    /**
     * Builds the keypad, then shows the first-use guide over the display area.
     */
    override fun init() {
        setupKeypad()
        showGuide()
    }

    fun showGuide(){
        val firstSp = "guide1"
        NewbieGuide.with(this).setLabel(firstSp).addGuidePage(
            GuidePage.newInstance().addHighLight(viewBinding.textLayout)
                .setLayoutRes(R.layout.pop_guide1)
        ).show()
    }

    //计算百分比
    fun calculatePercent(input : String):String{
        // Returns the expression with its last number divided by 100, or an empty string for empty
        // input. A trailing operator is dropped by trimming one character and recursing, e.g.
        // "50+" becomes "50" and then "0.5".
        var newExpression :String = ""
        if(!(input.length>0)){
            return newExpression
        }
        val parts = splitExpression(input,"([+\\-*/])")
        for (part in parts) {Log.e("parts",part)}
        val lastPart = parts.get(parts.size-1)//最后一个判断是否数字
        val start = lastPart.toDoubleOrNull()

        if (start!=null){
            // Building the BigDecimal from the typed text avoids binary rounding. Dividing by 100
            // always terminates, so divide without a rounding mode gives an exact result, such as
            // 0.2 for "20".
            val bd = BigDecimal(lastPart)
            val percent = bd.divide(BigDecimal(100)).toString()
            // Rebuilds everything before the last number unchanged, operators included.
            if(parts.size>1){
                val subList = parts.subList(0, parts.size - 1)
                Log.e("subListsize",subList.size.toString()+"")
                //取前面部分的组合
                for (part in subList) {
                    Log.e("subList",part)
                    newExpression += part
                }
            }
            newExpression += percent
        }else{
            //说明最后一个不是数字，往前递归
            val nextExpression = input.substring(0,input.length-1)
            newExpression = calculatePercent(nextExpression)
        }
        return newExpression
    }

    // 不仅分割开数字和符号, 同时分割开符号
    fun splitExpression(input: String, regex: String): List<String> {
        // Splits around each regex match and keeps the matches, e.g. "12+3-" gives "12", "+", "3",
        // "-". Empty input gives an empty list, which is why callers check the length before
        // taking the last element.
        val core: MutableList<String> = ArrayList()
        val pattern = Regex(regex)
        var lastEnd = 0
        for (match in pattern.findAll(input)) {
            // 上一个操作符到当前操作符之间的数字
            if (match.range.first > lastEnd) {
                // Text between two operators is added only when it is non-empty, so "12+-3" yields
                // adjacent "+" and "-" parts.
                core.add(input.substring(lastEnd, match.range.first))
            }
            // 操作符
            core.add(match.value)
            // range.last is inclusive, so the next piece starts one past it.
            lastEnd = match.range.last + 1
        }
        // 最后一个操作符之后剩余的部分
        if (lastEnd < input.length) {
            core.add(input.substring(lastEnd))
        }
        return core
    }

    /**
     * Sets text2 to 30f while editing or 50f after "=", then shows "=" followed by
     * ExpressionEvaluator's result. With a trailing operator, only the parts before it are
     * evaluated, e.g. "12+3*" evaluates "12+3". An empty expression, or one that is only an
     * operator, leaves the text of text2 unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun updateDisplay(complete: Boolean) {
        if (complete) {
            viewBinding.text2.textSize = 30f
        } else {
            viewBinding.text2.textSize = 50f
        }

        if (expression.length > 0) {
            val parts = splitExpression(expression,"([+\\-*/])")
            val lastStr = parts.get(parts.size-1)//最后一个判断是否数字
            val start = lastStr.toDoubleOrNull()
            if (start!=null){
                viewBinding.text2.text =
                    "=" + ExpressionEvaluator.evaluate(expression)
            }else{
                //取前面部分的组合
                var newExpressionStr:String = ""
                if(parts.size>1){
                    parts.subList(0,parts.size-1).forEach {
                        newExpressionStr += it
                    }
                }
                if (newExpressionStr.length >0) {
                    viewBinding.text2.text =
                        "=" + ExpressionEvaluator.evaluate(
                            newExpressionStr
                        )
                }
            }
        }
    }

    override fun getLayoutId(): Int = 0

    /**
     * Supplies the binding root as the screen's content; viewBinding is inflated lazily on first
     * access.
     */
    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }
    data class Item(val text: String)

    /**
     * Binds each Item's text into tv_but of item_calculate; click and long-click handling is
     * attached in setupKeypad.
     */
    class ButListAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_calculate), DraggableModule{

        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(
                R.id.tv_but,
                item.text
            )
        }

    }


}
