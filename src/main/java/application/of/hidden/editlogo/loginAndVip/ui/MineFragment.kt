package application.of.hidden.editlogo.loginAndVip.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import application.of.hidden.editlogo.R as AppR
import application.of.hidden.editlogo.activity.AboutUsActivity
import application.of.hidden.editlogo.activity.PrivacyActivity
import application.of.hidden.editlogo.activity.UserInfoCollectActivity
import application.of.hidden.editlogo.adapter.LoginMineAdapter
import application.of.hidden.editlogo.base.BaseFragment
import application.of.hidden.editlogo.loginAndVip.model.User
import application.of.hidden.editlogo.loginAndVip.model.UserEvent
import application.of.hidden.editlogo.loginAndVip.model.VipConfigModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import unnamed.AccountManager
import unnamed.ClickTimeUtils
import unnamed.Constants
import rxhttp.RxHttp
import unnamed.LoginManager
import unnamed.MineRefresher
import unnamed.NoticeSettings
import com.rxjava.rxlife.RxLife
import unnamed.VipConfigCache

class MineFragment : BaseFragment() {

    private lateinit var adapter: LoginMineAdapter

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 需要时刷新列表计数，每3秒轮询一次
            if (sNeedsRefresh && this@MineFragment::adapter.isInitialized) {
                MineRefresher.getInstance().queryCount { unreadCount: Int ->
                    adapter.setBadgeCount(unreadCount)
                }
            }
            // Re-arms itself on every message, so once started the 3-second poll keeps running
            // whether or not a refresh is needed, until the view is destroyed.
            sendEmptyMessageDelayed(0x102, 3000)
        }
    }

    private fun cacheVipConfig(bean: VipConfigModel) {
        // Only a response with code 200 is cached; any other response leaves the previous cached
        // config in place.
        if (bean.code == 200) {
            VipConfigCache.save(bean)
        }
    }

    private fun handleMenuClick(adp: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // Items are mipmap resource ids, and each branch below matches on that id rather than on
        // the position.
        val res = adapter.getItem(pos) as Int?
        if (res == R.mipmap.login_mine_personal) {
            openUserPage()
        } else if (res == R.mipmap.icon_set_about_us) {
            requireActivity().startActivity<AboutUsActivity>()
        } else if (res == R.mipmap.icon_set_online_server) {
            if (AccountManager.getInstance().isLogin()) {
                MineRefresher.getInstance().clearCount()
                // Turns on badge polling after a logged-in user opens this entry; the count is
                // cleared first so the badge starts from zero.
                MineFragment.sNeedsRefresh = true
            } else {
                LoginIndexActivity.startLogin(mContext, false)
            }
        } else if (res == R.mipmap.icon_set_privacy_policy) {
            PrivacyActivity.start(
                activity,
                0
            )
        } else if (res == R.mipmap.icon_set_policy_sdk_list) {
            PrivacyActivity.start(
                mContext,
                3
            )
        } else if (res == R.mipmap.icon_set_policy_user_info) {
            UserInfoCollectActivity.companion.start(mContext)
        } else if (res == R.mipmap.icon_set_user_agreement) {
            PrivacyActivity.start(
                activity,
                1
            )
        } else if (res == R.mipmap.icon_set_notice_open || res == R.mipmap.icon_set_notice_close) {
            // The stored flag, not the tapped icon, decides the new state; the row icon is swapped
            // to the opposite state before the setting is saved.
            if (NoticeSettings.isRecommendEnabled()) {
                adapter.setData(pos, R.mipmap.icon_set_notice_close)
                NoticeSettings.setRecommendEnabled(false)
                Toast.makeText(
                    requireActivity(),
                    "个性化推荐已关闭",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                adapter.setData(pos, R.mipmap.icon_set_notice_open)
                NoticeSettings.setRecommendEnabled(true)
                Toast.makeText(
                    requireActivity(),
                    "个性化推荐已开启",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun loadVipPrice() {
        if (AccountManager.getInstance().isLogin()) {
            RxHttp.postForm("api/queryVipPriceByKey")
                .add("key", Constants.APP_ID)
                .add("userId", AccountManager.getInstance().getUserId())
                .add("isNewOld", 1)
                .add("bullet", "welcome_page")
                .asClass(
                    VipConfigModel::class.java
                )
                .to(RxLife.toMain(this))
                // A failed request, like a non-200 one, leaves the cached config as it is.
                .subscribe({ t: VipConfigModel -> this.cacheVipConfig(t) }, { })
        }
    }

    fun openUserPage() {
        if (AccountManager.getInstance().isLogin()) {
            requireActivity().startActivity<UserActivity>()
        } else {
            LoginIndexActivity.startLogin(context, false)
        }
    }

    fun openVipCenter() {
        if (AccountManager.getInstance().isLogin()) {
            VipCenterActivity.start(mContext)
        } else {
            // The second argument is true only on the VIP path, unlike the other login launches.
            LoginIndexActivity.startLogin(context, true)
        }
    }

    /**
     * Used for both the logged-out state and a logged-in user who is not a VIP.
     */
    private fun showVipPromo() {

        requireView().findViewById<TextView>(AppR.id.ivVip).text =
            "开通会员"
        requireView().findViewById<TextView>(AppR.id.tvVipTitle).text = "开通会员"
        requireView().findViewById<TextView>(AppR.id.tvVipDesc).text = "尊享超多专项特权"
    }

    private fun refreshUserInfo() {
        if (AccountManager.getInstance().isLogin()) {
            val user: User = AccountManager.getInstance().getUser()

            requireView().findViewById<QMUIRadiusImageView2>(AppR.id.ivHead).setImageResource(R.mipmap.icon_launcher)

            // loginType "1" shows the username; any other value, including null, shows the
            // nickname.
            if ("1" == user.loginType) {
                requireView().findViewById<TextView>(AppR.id.tvPersonal).text = user.username
            } else {
                requireView().findViewById<TextView>(AppR.id.tvPersonal).text = user.nickName
            }

            if (AccountManager.getInstance().isVip()) {
                requireView().findViewById<TextView>(AppR.id.tvDesc).text = AccountManager.getInstance().getVipName()
                requireView().findViewById<TextView>(AppR.id.tvVipTitle).text = AccountManager.getInstance().getVipName()
                requireView().findViewById<TextView>(AppR.id.tvVipDesc).text = AccountManager.getInstance().getVipDesc()
                requireView().findViewById<TextView>(AppR.id.ivVip).text = "会员中心"
            } else {
                showVipPromo()
                requireView().findViewById<TextView>(AppR.id.tvDesc).text = "开通会员，尊享特权"
            }
            // The price request is sent only for a logged-in user; loadVipPrice checks login
            // again, so it is a no-op otherwise.
            loadVipPrice()
        } else {
            requireView().findViewById<QMUIRadiusImageView2>(AppR.id.ivHead).setImageResource(R.mipmap.login_default_head)
            val tvPersonal = requireView().findViewById<TextView>(AppR.id.tvPersonal)
            tvPersonal.text = "点我登录"
            requireView().findViewById<TextView>(AppR.id.tvDesc).text = "点击登录，享受更多服务"
            showVipPromo()

            // 延迟500ms执行初始化
            tvPersonal.postDelayed({
                this.runDeferredInit()
            }, 500)

        }
    }

    override fun onFirstShow() {
        // Registers for events before the first refresh, so a UserEvent posted later updates the
        // header through doEventMessage.
        registerEventBus()
        refreshUserInfo()
        requireView().findViewById<ConstraintLayout>(AppR.id.viewUserInfo)
            .setOnClickListener(object : View.OnClickListener {
                var viewUserInfo = requireView().findViewById<ConstraintLayout>(AppR.id.viewUserInfo)

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    // A tap counts only if more than 200 ms have passed since the last accepted
                    // tap on this view, e.g. taps at 1000 and 1150 ms open one page. A Checkable
                    // view would bypass the interval.
                    if (now - ClickTimeUtils.getLastClickTime(viewUserInfo) > 200 || viewUserInfo is Checkable) {
                        ClickTimeUtils.setLastClickTime(
                            viewUserInfo,
                            now
                        )
                        this@MineFragment.openUserPage()
                    }
                }
            })
        requireView().findViewById<ConstraintLayout>(AppR.id.viewVip)
            .setOnClickListener(object : View.OnClickListener {
                var viewVip = requireView().findViewById<ConstraintLayout>(AppR.id.viewVip)

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    // Same 200 ms interval as the user-info row, tracked separately for the VIP
                    // view.
                    if (now - ClickTimeUtils.getLastClickTime(viewVip) > 200 || viewVip is Checkable) {
                        ClickTimeUtils.setLastClickTime(
                            viewVip,
                            now
                        )
                        this@MineFragment.openVipCenter()
                    }
                }
            })
        var list = arrayListOf(
            R.mipmap.login_mine_personal,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_online_server,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_policy_sdk_list,
            R.mipmap.icon_set_policy_user_info,
            R.mipmap.icon_set_user_agreement
        )
        // The notice toggle row is appended last and only when opNoticeState() is true, so its
        // position follows the seven fixed rows.
        if (NoticeSettings.opNoticeState()) {
            if (NoticeSettings.isRecommendEnabled()) {
                list.add(R.mipmap.icon_set_notice_open)
            } else {
                list.add(R.mipmap.icon_set_notice_close)
            }
        }

        adapter = LoginMineAdapter(list)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adp: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                handleMenuClick(adp, view, pos)
            }
        })
        val recyclerMine = requireView().findViewById<RecyclerView>(AppR.id.recycler_mine)
        recyclerMine.layoutManager = LinearLayoutManager(context)
        (recyclerMine.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerMine.adapter = adapter
        // Starts the polling loop only after the adapter exists; the first count query happens
        // 3000 ms from here at the earliest.
        handler.sendEmptyMessageDelayed(0x102, 3000)


    }

    override fun getLayoutId(): Int {
        return R.layout.login_mine
    }

    override fun createContentView(): View? {
        TODO("Not yet implemented")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onFirstShow starts the poll again when the view is shown anew.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The refresh flag is shared across all instances, so setting it from anywhere affects the
     * polling of every MineFragment.
     */
    companion object {
        private var sNeedsRefresh = false

        fun isNeedsRefresh(): Boolean {
            return sNeedsRefresh
        }

        fun setNeedsRefresh(needsRefresh: Boolean) {
            sNeedsRefresh = needsRefresh
        }
    }

    private fun runDeferredInit() {
        LoginManager.getInstance().prefetchNumber()
    }

    /**
     * Runs on the main thread because refreshUserInfo writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserInfo()

    }


}
