/*
 * Screen for choosing an alternative launcher icon. init wires the top-bar back button and the
 * reset and apply views to their listeners. It then fills iconItems with ten entries, each mapping
 * StartActivity to a different CalculateStart activity, and shows them in a four-column grid
 * through IconListAdapter. Tapping a cell makes it the single selection. The listeners in this
 * package read iconItems and viewBinding to act on that choice and persist it.
 */
package application.of.hidden.editlogo.activity.hideset

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import application.of.hidden.editlogo.activity.StartActivity
import application.of.hidden.editlogo.activity.box.start.CalculateStart10Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart1Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart2Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart3Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart4Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart5Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart6Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart7Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart8Activity
import application.of.hidden.editlogo.activity.box.start.CalculateStart9Activity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityReseticonBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import com.chad.library.adapter.base.module.DraggableModule

class ChangeIconActivity : BaseActivity() {

    /**
     * Lazy, so createContentView and init share one binding instance; the listeners also reach
     * sureRl through it.
     */
    val viewBinding: ActivityReseticonBinding by lazy {
        ActivityReseticonBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = 0

    /**
     * Assigned in init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: IconListAdapter

    /**
     * This list is handed to the adapter, and each Item's mutable select flag is the selection
     * state that ApplyIconClickListener reads.
     */
    val iconItems = arrayListOf<Item>()

    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }

    override fun init() {
        viewBinding.topBar.setTitle("更换图标")
        val backview = viewBinding.topBar.addLeftBackImageButton()
        // Each clickable view gets its own listener with a 200 ms debounce window keyed on that
        // same view.
        backview.setOnClickListener(BackClickListener(backview, 200, this))

        val reseticonview = viewBinding.imIconNor
        reseticonview.setOnClickListener(ResetIconClickListener(reseticonview, 200, this))

        val applyview = viewBinding.sureRl
        applyview.setOnClickListener(ApplyIconClickListener(applyview, 200, this))
        adapter = IconListAdapter()
        // With four columns, the ten items fill rows of 4, 4 and 2.
        val layoutManager = GridLayoutManager(context, 4)
        viewBinding.launchRecy.layoutManager = layoutManager
        viewBinding.launchRecy.adapter = adapter
        // Every entry uses StartActivity as from_class; only to_class and the icon resource differ
        // between entries.
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart1Activity::class.java.name,
                R.mipmap.ic_launch_cal1,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart2Activity::class.java.name,
                R.mipmap.ic_launch_cal2,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart3Activity::class.java.name,
                R.mipmap.ic_launch_cal3,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart4Activity::class.java.name,
                R.mipmap.ic_launch_cal4,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart5Activity::class.java.name,
                R.mipmap.ic_launch_cal5,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart6Activity::class.java.name,
                R.mipmap.ic_launch_cal6,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart7Activity::class.java.name,
                R.mipmap.ic_launch_cal7,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart8Activity::class.java.name,
                R.mipmap.ic_launch_cal8,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart9Activity::class.java.name,
                R.mipmap.ic_launch_cal9,
                false)
        )
        iconItems.add(
            Item(
                "\u8ba1\u7b97\u5668",
                StartActivity::class.java.name,
                CalculateStart10Activity::class.java.name,
                R.mipmap.ic_launch_cal10,
                false)
        )
        // The list is fully built before it is handed over, so the adapter starts with all ten
        // items at once.
        adapter.setNewInstance(iconItems)
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        // Only one icon style can be selected at a time
        iconItems.forEach {
            it.select = false
        }
        // The !! asserts that the tapped position maps to an item; a null here would throw a
        // NullPointerException.
        item!!.select = true
        // A full refresh is used because the previously selected position isn't tracked, and both
        // the old cell and the new cell must rebind.
        this.adapter.notifyDataSetChanged()
    }

    /**
     * from_class and to_class are the component names passed to ApkUtils.switchAppIcon, and res is
     * the mipmap shown in the grid.
     */
    data class Item(
            val name: String, val from_class: String, val to_class: String, val res: Int, var select: Boolean
    )

    class IconListAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_launch_select, null),
            DraggableModule {

        /**
         * Cells are recycled, so both branches set the tag visibility explicitly, and setGone with
         * true hides the tag when the item is not selected.
         */
        override fun convert(helper: BaseViewHolder, item: Item) {
            helper.setText(R.id.tv_app_name, item.name)
            helper.setImageResource(R.id.im_icon, item.res)
            if (item.select) {
                helper.setVisible(R.id.im_select_tag, true)
            } else {
                helper.setGone(R.id.im_select_tag, true)
            }
        }
    }
}
