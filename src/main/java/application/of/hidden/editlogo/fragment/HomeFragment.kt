/*
 * Builds the home screen that lists fixed entries followed by installed apps in a four-column
 * grid, and routes taps to login, feedback, guide, settings or an ad-gated app launch. Apps are
 * added in two ways. The app-list picker returns a source that goes straight to
 * `viewModel.install`. The APK picker stores a URI and waits for a fragment ad to be dismissed
 * before installing it. `appsLiveData` refills `installedApps`, and `refreshHomeItems` rebuilds
 * `homeItems`, the list the adapter shows. A `HomeRefreshEvent` triggers the same rebuild, and the
 * EventBus registration made on first show is undone in `onDestroyView`.
 */
package application.of.hidden.editlogo.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.activity.APKGuideActivity
import application.of.hidden.editlogo.activity.AdLoadingActivity
import application.of.hidden.editlogo.activity.FankuiActivity
import application.of.hidden.editlogo.activity.OpenHideSetWay
import application.of.hidden.editlogo.activity.box.AppListActivity
import application.of.hidden.editlogo.activity.box.SoftSensorEventListener
import application.of.hidden.editlogo.activity.hideset.GuideActivity
import application.of.hidden.editlogo.activity.hideset.HideSettingActivity
import application.of.hidden.editlogo.ad.AdFragment
import application.of.hidden.editlogo.databinding.FragmentHomeBinding
import application.of.hidden.editlogo.entity.box.ApkUtils
import application.of.hidden.editlogo.entity.box.AppInfo
import application.of.hidden.editlogo.entity.box.AppsViewModel
import application.of.hidden.editlogo.entity.box.InjectionUtil
import application.of.hidden.editlogo.entity.box.ListViewModel
import application.of.hidden.editlogo.loginAndVip.ui.LoginIndexActivity
import application.of.hidden.editlogo.loginAndVip.ui.VipPayActivity
import application.of.hidden.editlogo.view.DeleteNotice
import application.of.hidden.editlogo.view.OpenAppNotice
import application.of.hidden.editlogo.view.VipExpireNotice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvolix.lib.FCore
import com.weldanor.iee.R
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import unnamed.AccountManager
import unnamed.AppUtils
import unnamed.ClickTimeUtils
import unnamed.ConfigStore
import com.chad.library.adapter.base.module.DraggableModule
import org.greenrobot.eventbus.EventBus
import unnamed.HomeRefreshEvent
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import unnamed.PermissionRequester
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe

/**
 * Everything is wired in `onFirstShow` rather than at construction, so `adapter` and `viewModel`
 * must not be touched before that runs.
 */
class HomeFragment : AdFragment() {

    override fun getLayoutId() = 0
    lateinit var adapter: AppListAdapter
    lateinit var viewModel: AppsViewModel
    /**
     * Calls the binding's static `inflate(LayoutInflater)` through reflection with a null
     * receiver. Being lazy, the first access does the inflation, and `createContentView` returns
     * its root as the fragment's view.
     */
    val binding: FragmentHomeBinding by lazy {
        FragmentHomeBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentHomeBinding
    }
    /**
     * Carries the picked APK URI string from the picker callback to `onFragmentAdDismissed`, which
     * installs it and then clears it.
     */
    private var pendingApkPath: String? = null

    /**
     * Holds the fixed entries first and then every entry of `installedApps`. This same list object
     * is handed to the adapter, so removing from it changes what is shown.
     */
    val homeItems = mutableListOf<AppInfo>()
    /**
     * A mirror of the latest `appsLiveData` emission, kept so the grid can be rebuilt without
     * reloading.
     */
    val installedApps = mutableListOf<AppInfo>()

    /**
     * GetContent yields null when the user backs out, and that case shows the failure tip.
     * Otherwise the URI is stored and an ad keyed "apkfuncUseCount" is shown; installation waits
     * for the ad's dismissal.
     */
    private val apkPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) {
                requireActivity().runOnUiThread { showLoadingTip(binding.addRlLayout, "添加失败") }
            } else {
                val path = uri.toString()
                pendingApkPath = path
                // A URI whose string is blank gets the same failure tip, although `pendingApkPath`
                // has already been set by then.
                if (path.trim().isEmpty()) {
                    requireActivity().runOnUiThread { showLoadingTip(binding.addRlLayout, "添加失败") }
                } else {
                    showFragmentAd("apkfuncUseCount")
                }
            }
        }

    /**
     * Makes sure `previewInstalledList` runs at most once, whether the permission was already held
     * on first show or was granted later through `requestAppList`.
     */
    private var permissionGranted = false
    fun isPermissionGranted(): Boolean = permissionGranted
    fun setPermissionGranted(value: Boolean) { permissionGranted = value }

    /**
     * Only `RESULT_OK` with data counts. The tip is shown and the use is recorded even when the
     * "source" extra is missing, but install runs only for a non-null source.
     */
    private val appListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.e("registerForActivityResult", "" + result)
                result.data?.let { data ->
                    val source = data.getStringExtra("source")
                    showEmptyTip()
                    AppUtils.recordUse("appfuncUseCount")
                    if (source != null) {
                        viewModel.install(source, 0)
                    }
                }
            }
        }

    /**
     * Order matters here. `adapter` must exist before the first `refreshHomeItems`. `viewModel`
     * must be assigned before its observers are attached. `getInstalledApps` is called only after
     * both observers are in place, so its results are not missed.
     */
    override fun onFirstShow() {
        registerEventBus()
        // Opens the APK guide on every first show for as long as the "isGuideApk" flag reads
        // false.
        if (!ConfigStore.getOrDefault("isGuideApk", false)) {
            startActivity(Intent(mContext, APKGuideActivity::class.java))
        }

        checkVipStatus()

        binding.tipText.setSelected(true)
        val listFactory = InjectionUtil.INSTANCE.listFactory
        val listViewModel = ViewModelProvider(this, listFactory).get(ListViewModel::class.java)
        // If the permission is already held, the preview starts now, and the flag stops
        // `requestAppList` from starting it again.
        if (XXPermissions.isGranted(mActivity, "com.android.permission.GET_INSTALLED_APPS")) {
            setPermissionGranted(true)
            listViewModel.previewInstalledList()
        }

        // 指南
        binding.toGuideImage.setOnClickListener(GuideClickListener(binding.toGuideImage, 200L, this))
        // Restores the persisted sensor switch. A saved true re-registers the sensor listener
        // before the switch is drawn.
        val snakeOpen = ConfigStore.getOrDefault("SWITCH_SNAKE_TAG", false)
        if (snakeOpen) {
            val sensorHolder = SoftSensorEventListener.instance
            sensorHolder.registerSensor()
        }
        // The checked state is set before the listener is attached, so restoring it neither
        // registers the sensor a second time nor writes the preference back.
        binding.switchButton.setChecked(snakeOpen)
        binding.switchButton.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                val sensorHolder = SoftSensorEventListener.instance
                sensorHolder.registerSensor()
            } else {
                val sensorHolder = SoftSensorEventListener.instance
                sensorHolder.unregisterSensor()
            }
            ConfigStore.put("SWITCH_SNAKE_TAG", isChecked)
        }
        // 首页列表
        adapter = AppListAdapter()
        binding.homeRecycler.layoutManager = GridLayoutManager(mContext, 4)
        binding.homeRecycler.adapter = adapter
        refreshHomeItems()

        // Type "1" marks an installed app, and "2", "3" and "4" are the fixed entries built in
        // `refreshHomeItems`. Opening an app and opening feedback both require login, while the
        // guide and settings do not.
        adapter.setOnItemClickListener { a, _, pos ->
            val appInfo = a.getItem(pos) as AppInfo
            when (appInfo.type) {
                "1" -> {
                    if (AccountManager.getInstance().isLogin()) {
                        // The confirmation cannot be dismissed by touching outside it. Only its
                        // action callback launches `AdLoadingActivity` with the app's package and
                        // name.
                        val popupBuilder = XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        val noticeView = OpenAppNotice(mContext)
                        popupBuilder.asCustom(noticeView.addOnCallBack(object : OpenAppNotice.OnCallBack {
                            override fun action() {
                                AdLoadingActivity.launch(
                                    mContext,
                                    appInfo.packageName,
                                    appInfo.name
                                )
                            }
                        })).show()
                    } else {
                        LoginIndexActivity.startLogin(context, false)
                    }
                }

                "2" -> {
                    startActivity(Intent(mContext, GuideActivity::class.java))
                }

                "3" -> {
                    startActivity(Intent(mContext, HideSettingActivity::class.java))
                }

                "4" -> {
                    if (AccountManager.getInstance().isLogin()) {
                        startActivity(Intent(mContext, FankuiActivity::class.java))
                    } else {
                        LoginIndexActivity.startLogin(context, false)
                    }
                }
            }
        }


        // Only installed-app entries offer deletion. Returning true for every item consumes the
        // long press, so a plain click never follows it.
        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(a: BaseQuickAdapter<*, *>, view: View, pos: Int): Boolean {
                val info = a.getItem(pos) as AppInfo
                if (info.type == "1") {
                    val popupBuilder = XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    val deleteNotice = DeleteNotice(mContext)
                    popupBuilder.asCustom(deleteNotice.addOnCallBack(UninstallCallback(info, this@HomeFragment))).show()
                }
                return true
            }
        })

        // The VIP entry is hidden once the reward count exceeds 2 or the checker is disabled.
        if (App.getRewardVip() > 2 || !AppUtils.checker.isEnabled()) {
            binding.toVipImage.visibility = View.GONE
        }
        val appsFactory = InjectionUtil.INSTANCE.appsFactory
        viewModel = ViewModelProvider(this, appsFactory).get(AppsViewModel::class.java)
        // `refreshHomeItems` always adds the type "4" entry, so `homeItems` is non-empty after
        // each emission and the title becomes visible.
        viewModel.appsLiveData.observe(this) { list ->
            Log.e("appsLiveData2", "" + list.size)
            installedApps.clear()
            installedApps.addAll(list)
            refreshHomeItems()
            if (homeItems.size > 0) {
                binding.listTitle.visibility = View.VISIBLE
            }
        }
        // The loading dialog is closed first. A non-empty result reloads the app list, and the
        // result text is shown as a tip in every case.
        viewModel.resultLiveData.observe(this) { result ->
            Log.e("resultLiveData", "" + result)
            dismissTipDialog()
            if (!TextUtils.isEmpty(result)) {
                viewModel.getInstalledApps(0)
            }
            showLoadingTip(binding.addRlLayout, result)
        }

        viewModel.getInstalledApps(0)


        // Both add entries share a 200 ms debounce and a login gate. They differ only in which
        // picker `requestAppList` opens.
        binding.addAppLayout.setOnClickListener(LoginGatedListClickListener(binding.addAppLayout, 200L, this, listViewModel))

        binding.addApkLayout.setOnClickListener(LoginGatedApkClickListener(binding.addApkLayout, 200L, this, listViewModel))

        binding.homeSetImage.setOnClickListener(HideSettingClickListener(binding.homeSetImage, 200L, this))

        // While `SWITCH_SET_TAG` is on, `refreshHomeItems` leaves the settings entry out of the
        // grid. A long press on the add entry whose name matches "Open_Hide_Set_Way" is then a way
        // into settings. Returning false leaves the press unconsumed.
        binding.addApkLayout.setOnLongClickListener { view: View ->
            val type = ConfigStore.get("Open_Hide_Set_Way") as String?
            val show = ConfigStore.getOrDefault("SWITCH_SET_TAG", false)
            if (show && type == OpenHideSetWay.APK.name) {
                startActivity(Intent(mContext, HideSettingActivity::class.java))
                true
            } else {
                false
            }
        }

        binding.addAppLayout.setOnLongClickListener { view: View ->
            val type = ConfigStore.get("Open_Hide_Set_Way") as String?
            val show = ConfigStore.getOrDefault("SWITCH_SET_TAG", false)

            if (show && type == OpenHideSetWay.APP.name) {
                startActivity(Intent(mContext, HideSettingActivity::class.java))
                true
            } else {
                false
            }
        }
    }

    /**
     * Runs after any fragment ad closes. Clearing the path on every call means a later, unrelated
     * ad dismissal cannot install the same APK again.
     */
    override fun onFragmentAdDismissed() {
        super.onFragmentAdDismissed()
        if (pendingApkPath != null) {
            showEmptyTip()
            AppUtils.recordUse("apkfuncUseCount")
            viewModel.install(pendingApkPath!!, 0)
        }
        pendingApkPath = null
    }

    override fun createContentView(): QMUIWindowInsetLayout = binding.root

    /**
     * Type "1" entries show the drawable loaded from the installed app. All other entries need a
     * non-null `res`, which `refreshHomeItems` always sets for them.
     */
    class AppListAdapter :
        BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_home_app),
        DraggableModule {
        override fun convert(holder: BaseViewHolder, item: AppInfo) {
            holder.setText(R.id.tv_app_name, item.name)
            if (item.type != "1") {
                holder.setImageResource(R.id.im_icon, item.res!!)
            } else {
                holder.setImageDrawable(R.id.im_icon, item.icon)
            }
        }
    }

    /**
     * Acts only for a logged-in user. The deadline "yyyy-MM-dd" parses to midnight at the start of
     * that day in the default time zone. If that instant has passed, or the user is not VIP at
     * all, a stored `from_class`/`to_class` pair is passed to `switchAppIcon` in reverse order,
     * the keys are blanked and the store is reset. At noon on the day before the deadline, the
     * parsed time is 12 hours ahead, which is under the 24-hour window, so the expiry popup is
     * shown instead.
     */
    private fun checkVipStatus() {
        val userInfo = AccountManager.getInstance().getUser()
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                userInfo.vipDeadline?.let {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val parseTimeStamp = format.parse(it).time
                    if (parseTimeStamp < System.currentTimeMillis()) {
                        val from_class = (ConfigStore.get("from_class") as String?)
                        val to_class = (ConfigStore.get("to_class") as String?)
                        if (!TextUtils.isEmpty(from_class) && !TextUtils.isEmpty(to_class)) {
                            // Both keys were just checked for non-emptiness, so the `!!` casts
                            // cannot fail here.
                            ApkUtils.switchAppIcon(to_class!!, from_class!!)
                            ConfigStore.put("from_class", "")
                            ConfigStore.put("to_class", "")
                        }
                        ConfigStore.reset()
                    } else if (parseTimeStamp < System.currentTimeMillis() + (1000L * 60 * 60 * 24)) {
                        XPopup.Builder(mContext).asCustom(
                            VipExpireNotice(mContext).addOnCallBack(object :
                                VipExpireNotice.OnCallBack {
                                override fun sure() {
                                    VipPayActivity.launch(mContext)
                                }

                            })
                        ).show()
                    }
                }
            } else {
                val from_class = (ConfigStore.get("from_class") as String?)
                val to_class = (ConfigStore.get("to_class") as String?)
                if (!TextUtils.isEmpty(from_class) && !TextUtils.isEmpty(to_class)) {
                    ApkUtils.switchAppIcon(to_class!!, from_class!!)
                    ConfigStore.put("from_class", "")
                    ConfigStore.put("to_class", "")
                }
                ConfigStore.reset()
            }
        }
    }

    /**
     * Proceeds only when more than `wait` ms have passed since the last click recorded for
     * `target`. A Checkable target is never throttled. With a wait of 200 and a last click at
     * 1000, a click at 1150 is ignored (150 is not over 200), while a click at 1201 passes and
     * records 1201.
     */
    class GuideClickListener(
        private val target: View,
        private val wait: Long,
        private val fragment: HomeFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(target) > wait || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, now)
                fragment.startActivity(Intent(fragment.mContext, GuideActivity::class.java))
            }
        }
    }

    /**
     * Uses the same debounce rule as `GuideClickListener`. A logged-in user gets the installed-app
     * picker, and anyone else is sent to login.
     */
    class LoginGatedListClickListener(
        private val target: View,
        private val wait: Long,
        private val fragment: HomeFragment,
        private val listViewModel: ListViewModel,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(target) > wait || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, now)
                if (AccountManager.getInstance().isLogin()) {
                    fragment.requestAppList(listViewModel, showAppList = true)
                } else {
                    LoginIndexActivity.startLogin(fragment.context, false)
                }
            }
        }
    }

    /**
     * Uses the same debounce and login gate as `LoginGatedListClickListener`, but opens the APK
     * file picker instead.
     */
    class LoginGatedApkClickListener(
        private val target: View,
        private val wait: Long,
        private val fragment: HomeFragment,
        private val listViewModel: ListViewModel,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(target) > wait || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, now)
                if (AccountManager.getInstance().isLogin()) {
                    fragment.requestAppList(listViewModel, showAppList = false)
                } else {
                    LoginIndexActivity.startLogin(fragment.context, false)
                }
            }
        }
    }

    /**
     * Uses the same debounce rule, with no login check, before opening hide settings.
     */
    class HideSettingClickListener(
        private val target: View,
        private val wait: Long,
        private val fragment: HomeFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(target) > wait || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, now)
                fragment.startActivity(Intent(fragment.mContext, HideSettingActivity::class.java))
            }
        }
    }

    /**
     * Uninstalls the package for user 0 through `FCore`. It then drops the entry from both lists,
     * so the next `refreshHomeItems` does not bring it back, and redraws the grid.
     */
    class UninstallCallback(
        private val info: AppInfo,
        private val fragment: HomeFragment,
    ) : DeleteNotice.OnCallBack {
        override fun action() {
            FCore.get().uninstallPackageAsUser(info.packageName, 0)
            fragment.homeItems.remove(info)
            fragment.installedApps.remove(info)
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the list from scratch. With both switches off, `homeItems` holds three fixed
     * entries followed by n apps. With `SWITCH_SET_TAG` on, the settings entry is left out, giving
     * two fixed entries plus n apps.
     */
    private fun refreshHomeItems() {
        homeItems.clear()
        if (!ConfigStore.getOrDefault("SWITCH_WANFA_TAG", false)) {
            homeItems.add(AppInfo().apply { res = R.mipmap.ic_home_wf; name = "玩法说明"; type = "2" })
        }
        if (!ConfigStore.getOrDefault("SWITCH_SET_TAG", false)) {
            homeItems.add(AppInfo().apply { res = R.mipmap.ic_home_set2; name = "设置"; type = "3" })
        }
        homeItems.add(AppInfo().apply { res = R.mipmap.ic_home_fk; name = "反馈中心"; type = "4" })
        homeItems.addAll(installedApps)
        // The adapter's list is `homeItems` itself, so later in-place removals in
        // `UninstallCallback` take effect once it is notified.
        adapter.setNewInstance(homeItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * The picker is launched only from `onGranted`, so a refusal leaves both pickers closed. The
     * first grant also starts the installed-list preview. The MIME type limits the file picker to
     * Android package archives.
     */
    fun requestAppList(listViewModel: ListViewModel, showAppList: Boolean) {
        PermissionRequester.request(
            this, "用于加载您的本地应用列表，实现应用的选择。以及应用使用，实现应用的基本功能。",
            object : PermissionRequester.Callback {
                override fun onGranted() {
                    if (!isPermissionGranted()) {
                        setPermissionGranted(true)
                        listViewModel.previewInstalledList()
                    }
                    if (showAppList) {
                        appListLauncher.launch(Intent(mContext, AppListActivity::class.java))
                    } else {
                        apkPickerLauncher.launch("application/vnd.android.package-archive")
                    }
                }
            },
            "com.android.permission.GET_INSTALLED_APPS"
        )
    }

    /**
     * Rebuilds the grid from the cached `installedApps` on the main thread without querying apps
     * again. This lets toggled switches add or remove fixed entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeRefreshEvent) {
        refreshHomeItems()
    }

    /**
     * Pairs with `registerEventBus` in `onFirstShow`, so no events reach a fragment whose view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
