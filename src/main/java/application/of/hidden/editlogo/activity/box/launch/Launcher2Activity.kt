/*
 * Lets the user pick one of four calculator-style launcher icons once the password is set, and
 * then applies that choice. The items list feeds IconListAdapter in a four-column grid, and
 * onItemClick keeps at most one item selected. The sureRl action switches the icon through
 * ApkUtils.switchAppIcon and saves the choice in ConfigStore. On confirm it schedules a relaunch
 * one second later through AlarmManager, runs the cleanup and ends the process. The sureLl action
 * only marks a restart and shows a dialog whose button relaunches through dismissDialogListener.
 */
package application.of.hidden.editlogo.activity.box.launch

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.activity.StartActivity
import application.of.hidden.editlogo.activity.box.start.CalculateStart1Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart2Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart3Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart4Activity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityLaunch2Binding
import application.of.hidden.editlogo.entity.box.ApkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.system.exitProcess
import unnamed.ConfigStore
import com.chad.library.adapter.base.module.DraggableModule
import unnamed.ExitCleanup
import unnamed.singleClick

class Launcher2Activity : BaseActivity() {
    private val bindingLazy = lazy {
        ActivityLaunch2Binding.inflate(layoutInflater)
    }

    private val viewBinding get() = bindingLazy.value

    override fun getLayoutId(): Int = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }


    override fun init() {
        // This path leaves the icon as it is: it marks a restart and shows the dialog.
        viewBinding.sureLl.singleClick(200) {
            App.markRestart()
            QMUIDialog.MessageDialogBuilder(this@Launcher2Activity)
                .setTitle("请重启应用才能生效")
                .setMessage("设置成功")
                .addAction("确定", dismissDialogListener)
                .show()

        }
        viewBinding.sureRl.singleClick(200) {
            // The loop keeps the last selected item; onItemClick ensures there is at most one.
            var selectItem: Item? = null
            for (item in items) {
                if (item.select) {
                    selectItem = item
                }
            }
            if (selectItem!=null){
                ApkUtils.switchAppIcon(selectItem.from_class, selectItem.to_class)
                // These saved keys record that the icon was changed and which class pair was used.
                ConfigStore.put("changeicon", true)
                ConfigStore.put("from_class", selectItem.from_class)
                ConfigStore.put("to_class", selectItem.to_class)
                App.markRestart()
                QMUIDialog.MessageDialogBuilder(this@Launcher2Activity)
                    .setTitle("请重启应用才能生效")
                    .setMessage("设置成功")
                    .addAction("确定") { qmuiDialog, _ ->
                        //利用系统定时闹钟来重启APP
                        val launchIntent: Intent? =
                            packageManager.getLaunchIntentForPackage(packageName)
                        // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE
                        // stops later changes to its intent.
                        val mPendingIntent = PendingIntent.getActivity(
                            this@Launcher2Activity, 0, launchIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val mAlarmManager =
                            getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // RTC is wall-clock time and does not wake the device; the launch is set
                        // for 1000 ms from now.
                        mAlarmManager[AlarmManager.RTC, System.currentTimeMillis() + 1000] =
                            mPendingIntent
                        // Cleanup has to run first, because exitProcess ends the process without
                        // the usual activity lifecycle callbacks.
                        ExitCleanup.run()
                        exitProcess(0)
                    }
                    .show()
            }else{
                showTip(viewBinding.sureRl,"请选择应用样式")
            }
        }
        // Shows the password that Launcher1Activity saved under "openpass".
        viewBinding.tcPassNotice.text =
            "密码设置成功，您的密码为${
                ConfigStore.get<Any>(
                    "openpass"
                )
            }。请设置软件图标样式。"
        // The adapter must be assigned here, before any click, because onItemClick reads the
        // lateinit field.
        adapter = IconListAdapter()
        val gridLayoutManager = GridLayoutManager(context, 4)
        viewBinding.launchRecy.layoutManager = gridLayoutManager
        viewBinding.launchRecy.adapter = adapter
        // All four entries share the name and from_class and differ only in the target class and
        // icon; each starts unselected.
        items.add(
            Item(
                "计算器",
                StartActivity::class.java.name,
                CalculateStart1Activity::class.java.name,
                R.mipmap.ic_launch_cal1,
                false

            )
        )


        items.add(
            Item(
                "计算器",
                StartActivity::class.java.name,
                CalculateStart2Activity::class.java.name,
                R.mipmap.ic_launch_cal2,
                false

            )
        )
        items.add(
            Item(
                "计算器",
                StartActivity::class.java.name,
                CalculateStart3Activity::class.java.name,
                R.mipmap.ic_launch_cal3,
                false

            )
        )
        items.add(
            Item(
                "计算器",
                StartActivity::class.java.name,
                CalculateStart4Activity::class.java.name,
                R.mipmap.ic_launch_cal4,
                false

            )
        )



        adapter.setNewInstance(items)
        // The listener's parameters are nullable, so they are unwrapped before being passed on.
        adapter.setOnItemClickListener { adapter1, view, position ->
            onItemClick(
                adapter1!!,
                view!!,
                position
            )
        }
    }

    private fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clears every flag and then selects the tapped one; for example, tapping position 2 while
        // 0 is selected leaves only item 2 selected. A full refresh then re-runs convert, so both
        // colours update.
        val item = adapter.getItem(position)
        for (it in items) {
            it.select = false
        }
        item.select = true
        adapter.notifyDataSetChanged()
    }

    /**
     * Pairs the launcher class to switch from with the one to switch to, plus the icon resource
     * and a selection flag that can change.
     */
    class Item(
        val name: String,
        val from_class: String,
        val to_class: String,
        val res: Int,
        var select: Boolean
    ) {
        override fun toString(): String {
            return "Item(name=$name, from_class=$from_class, to_class=$to_class, res=$res, select=$select)"
        }
        // 添加 equals 和 hashCode 方法以实现数据类的功能
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            return name == other.name &&
                    from_class == other.from_class &&
                    to_class == other.to_class &&
                    res == other.res &&
                    select == other.select
        }

        override fun hashCode(): Int {
            // Folds each field in with a factor of 31, counting the flag as 1 or 0, so the hash
            // matches equals.
            var result = name.hashCode()
            result = 31 * result + from_class.hashCode()
            result = 31 * result + to_class.hashCode()
            result = 31 * result + res
            result = 31 * result + if (select) 1 else 0
            return result
        }
    }

    /**
     * Assigned in init; using it before then throws.
     */
    lateinit var adapter: IconListAdapter
    val items: ArrayList<Item> = ArrayList()

    class IconListAdapter :
        BaseQuickAdapter<Item, BaseViewHolder>(
            R.layout.item_launch_select
        ), DraggableModule {
        // Draws the name and icon, with blue text for the selected item and grey text for the
        // others.
        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.tv_app_name, item.name)
            holder.setImageResource(R.id.im_icon, item.res)

            if (item.select) {
                holder.setTextColor(R.id.tv_app_name, Color.parseColor("#299BF1"))
            } else {
                holder.setTextColor(R.id.tv_app_name, Color.parseColor("#999999"))
            }
        }
    }

}
