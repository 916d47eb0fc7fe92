/*
 * Lists installed apps in alphabetical index groups and returns the app the user picks as the
 * "source" extra of an OK result. init wires up the grouped adapter, the side-bar index and a
 * ListViewModel whose appsLiveData feeds initAppList. initAppList groups the apps with buildGroup
 * on a worker thread and swaps them into groupedApps on the UI thread. Tapping an app that is not
 * yet added stores it in selectedApp and shows an ad, and onAdDismissed then passes its package
 * name to finishWithResult.
 */
package application.of.hidden.editlogo.activity.box

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.adapter.CmGroupEntity
import application.of.hidden.editlogo.adapter.CmGroupedListAdapter
import application.of.hidden.editlogo.databinding.ActivityAppListBinding
import application.of.hidden.editlogo.entity.box.InjectionUtil
import application.of.hidden.editlogo.entity.box.InstalledAppBean
import application.of.hidden.editlogo.entity.box.ListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import java.util.Locale
import kotlin.concurrent.thread
import net.sourceforge.pinyin4j.PinyinHelper
import com.chad.library.adapter.base.module.DraggableModule

class AppListActivity : AdActivity() {

    val viewBinding by lazy {
        ActivityAppListBinding.inflate(
            layoutInflater
        )
    }

    lateinit var adapter: CmGroupedListAdapter<CmGroupEntity<InstalledAppBean>, InstalledAppBean>

    private var installedApps: MutableList<InstalledAppBean> = mutableListOf()

    /**
     * Shared by reference with adapter, so it may only be changed on the UI thread and followed by
     * a notify. Its groups follow the order of indexItems, which the side-bar scroll math relies
     * on.
     */
    val groupedApps = ArrayList<CmGroupEntity<InstalledAppBean>>()

    /**
     * Holds the tapped app between showing the ad and its dismissal; null means a dismissal
     * returns nothing.
     */
    private var selectedApp: InstalledAppBean? = null

    /**
     * Serves as both the side-bar labels and the group order. "#" collects names whose first
     * character gives no key in this list.
     */
    val indexItems = arrayListOf(
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
        "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )



    override fun onAdDismissed() {
        super.onAdDismissed()
        // Cleared afterwards so a later ad dismissal cannot finish with a stale pick.
        selectedApp?.let {
            finishWithResult(it.packageName)
        }
        selectedApp = null
    }

    override fun createContentView(): QMUIWindowInsetLayout {
        return viewBinding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun init() {
        viewBinding.topBar.setTitle("添加应用")

        val back = viewBinding.topBar.addLeftBackImageButton()
        // Uses a 200 ms debounce, and the listener finishes this activity.
        back.setOnClickListener(DebouncedClickListener(back, 200, this))

        adapter = object :
            CmGroupedListAdapter<CmGroupEntity<InstalledAppBean>, InstalledAppBean>(
                context, groupedApps, R.layout.item_home_header, R.layout.item_app_list
            ) {
            override fun bindChildItem(
                holder: BaseViewHolder,
                item: InstalledAppBean,
                groupPosition: Int,
                childPosition: Int
            ) {
                holder.setImageDrawable(R.id.im_icon, item.icon)
                holder.setText(R.id.tv_name, item.name)

                // isInstall marks apps that are already added; they get a pale label and are
                // ignored on tap.
                if (item.isInstall) {
                    holder.setTextColor(R.id.tv_size, "#ADDECA".toColorInt())
                    holder.setText(R.id.tv_size, "已添加")
                } else {
                    holder.setTextColor(R.id.tv_size, "#60BC96".toColorInt())
                    holder.setText(R.id.tv_size, "添加")
                }
            }

            override fun bindHeaderItem(
                holder: BaseViewHolder,
                data: CmGroupEntity<InstalledAppBean>,
                groupPosition: Int
            ) {
                holder.setText(R.id.title, data.headerTitle)
            }

        }

        // Already-added apps clear the selection so nothing is returned; others wait for the ad to
        // be dismissed before the result is sent.
        adapter.setOnChildClickListener { groupedAdapter, holder, groupPosition, childPosition ->
            val item = groupedApps[groupPosition].children[childPosition]
            selectedApp = item
            if (item.isInstall) {
                selectedApp = null
            } else {
                showAdForTag("appfuncUseCount")
            }
        }



        viewBinding.appRecycler.layoutManager = LinearLayoutManager(context)
        viewBinding.appRecycler.adapter = adapter
        viewBinding.sideBar.setOnSelectIndexItemListener {
            // Counts adapter positions as one header row plus every child per group. With "#"
            // holding 2 apps and "A" holding 3, picking "B" scrolls to 1+2+1+3 = 6, the B header.
            // A letter with no group ends the loop without scrolling.
            var countPosition = 0
            groupedApps.forEach { group ->
                if (group.headerTitle == it) {
                    val manager: LinearLayoutManager =
                        viewBinding.appRecycler.layoutManager as LinearLayoutManager
                    Log.e("countPosition", "countPosition:${countPosition}")
                    manager.scrollToPositionWithOffset(countPosition, 0)
                    return@setOnSelectIndexItemListener
                } else {
                    countPosition += 1 + group.children.size
                }
            }

        }
        viewBinding.sideBar.setIndexItems(*indexItems.toTypedArray())


        val listViewModel =
            ViewModelProvider(this, InjectionUtil.INSTANCE.listFactory).get(ListViewModel::class.java)
        listViewModel.appsLiveData.observe(this) { initAppList(it) }
        listViewModel.getInstallAppList(0)

        showEmptyTip()


    }

    private fun initAppList(apps: MutableList<InstalledAppBean>) {
        Log.e("appsLiveData", "" + apps.size)
        dismissTipDialog()


        // Grouping runs off the main thread; the shown list is replaced and refreshed on the UI
        // thread.
        thread {
            val groups = ArrayList<CmGroupEntity<InstalledAppBean>>()
            // Calls buildGroup once per index letter, so the app list is scanned 27 times. Letters
            // with no apps get no header.
            for (letter in indexItems) {
                val entity = buildGroup(apps, letter, indexItems)
                if (entity.children.size > 0) {
                    groups.add(entity)
                }

            }
            runOnUiThread {
                // Cleared before refilling, so a repeat emission does not duplicate groups.
                groupedApps.clear()
                groupedApps.addAll(groups)
                adapter.notifyDataSetChanged()
            }

        }
    }


    /**
     * Returns the group for one letter: its header is letter and its children are the matching
     * apps from mInstalledList, in list order. An app with an empty name lands in no group.
     */
    fun buildGroup(
        mInstalledList: MutableList<InstalledAppBean>,
        letter: String,
        items: ArrayList<String>
    ): CmGroupEntity<InstalledAppBean> {
        val cmGroupEntity = CmGroupEntity<InstalledAppBean>()


        val listData: MutableList<InstalledAppBean> = ArrayList<InstalledAppBean>()
        for (app in mInstalledList) {
            val name = app.name
            if (!TextUtils.isEmpty(name)) {
                // Only the first character of the name decides the group; a Latin letter is its own
                // key.
                val pinyinArray: Array<String>? = PinyinHelper.toHanyuPinyinStringArray(name[0])
                    ?: if (name[0] in 'a'..'z' || name[0] in 'A'..'Z') arrayOf(name[0].toString()) else null
                //如果pinyinArray为空，则此字符既非汉字也非字母，归入#
                if (pinyinArray == null) {
                    if (letter == "#") {
                        listData.add(app)
                    }
                    continue
                }
                //输出拼音首字母
                val key = pinyinArray[0].substring(0, 1).uppercase(Locale.getDefault())
                //判断key值属不属于除了以字母开头之外的(如：$,¥)
                if (letter == "#") {
                    if (!items.contains(key)) {
                        listData.add(app)
                    }
                    continue
                }
                if (letter == key) {
                    listData.add(app)
                }

            }

        }
        cmGroupEntity.headerTitle = letter
        cmGroupEntity.children = listData

        return cmGroupEntity;
    }


    /**
     * The string of a picked Uri becomes the result; a cancelled pick gives null and does nothing.
     */
    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            onFilePicked(uri)
        }


    private fun onFilePicked(uri: Uri?) {
        uri?.let {
            val filePath = it.toString()
            finishWithResult(filePath)
        }
    }

    /**
     * Stores source in the activity's own launching intent and returns it as the result. The soft
     * keyboard is hidden first; peekDecorView may be null when there is no decor yet, hence the
     * check.
     */
    fun finishWithResult(source: String) {
        intent.putExtra("source", source)
        setResult(RESULT_OK, intent)

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        finish()
    }

    /**
     * Standalone list adapter that binds the same row layout, showing a red "已复制" or a black "未复制"
     * label depending on isInstall.
     */
    class AppListAdapter :
        BaseQuickAdapter<InstalledAppBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_app_list),
        DraggableModule {
        override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: InstalledAppBean) {
            holder.setImageDrawable(R.id.im_icon, item.icon)
            holder.setText(R.id.tv_name, item.name)

            if (item.isInstall) {
                holder.setTextColor(R.id.tv_size, Color.RED)
                holder.setText(R.id.tv_size, "已复制")
            } else {
                holder.setTextColor(R.id.tv_size, Color.BLACK)
                holder.setText(R.id.tv_size, "未复制")
            }
        }

    }

}
