/*
 * Builds a profile and settings screen with a header showing the user's name, a VIP button, and a
 * RecyclerView of rows keyed by icon resource id. Header and VIP clicks are debounced and gated on
 * login, and row clicks dispatch on the icon id stored in each row. A main-looper handler, started
 * at the end of init, ticks every three seconds. Once a logged-in user taps the online-service
 * row, each tick asks MineRefresher for a count and shows it as the adapter badge. UserEvent posts
 * refresh the header name, views are looked up through a small id cache, and onDestroy clears the
 * handler queue.
 */
package application.of.hidden.editlogo.loginAndVip.ui

import android.annotation.SuppressLint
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

import application.of.hidden.editlogo.R.id
import application.of.hidden.editlogo.activity.AboutUsActivity
import application.of.hidden.editlogo.activity.PrivacyActivity
import application.of.hidden.editlogo.activity.UserInfoCollectActivity
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.adapter.LoginMineAdapter
import application.of.hidden.editlogo.loginAndVip.model.UserEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldanor.iee.R

import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountManager
import org.jetbrains.anko.startActivity
import unnamed.ClickTimeUtils
import unnamed.NoticeSettings
import unnamed.MineRefresher
import org.greenrobot.eventbus.Subscribe

class MineActivity : AdActivity() {
    /**
     * Assigned in init; the handler checks isInitialized before touching it.
     */
    private lateinit var mAdapter: LoginMineAdapter
    /**
     * Set to true only in the online-service branch and never reset here, so once set, every later
     * tick re-queries the count.
     */
    private var needUpdateFlag = false

    // Polls every DELAY_TICK ms and pushes the latest count into the adapter once requested
    @SuppressLint("HandlerLeak")
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Both conditions must hold, so ticks before the online-service row is tapped do
            // nothing but reschedule.
            if (needUpdateFlag && this@MineActivity::mAdapter.isInitialized) {
                MineRefresher.getInstance().queryCount { count: Int -> mAdapter.setBadgeCount(count) }
            }
            // Re-posts itself unconditionally, so after the first post in init() the loop keeps
            // running every 3000 ms until onDestroy removes it.
            sendEmptyMessageDelayed(WHAT_COUNT_REFRESH, DELAY_TICK)
        }
    }

    /**
     * The handler loop is started last, after mAdapter is assigned, so the first tick three
     * seconds later finds the adapter ready.
     */
    override fun init() {
        refreshName()
        val viewUserInfo = findCachedView(id.viewUserInfo) as ConstraintLayout
        viewUserInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignore repeated clicks within 200 ms
                val currentTime = System.currentTimeMillis()
                // Debounce example: a last click at 1000 ms and a new click at 1150 ms give 150,
                // which is not over 200, so the click is ignored; a click at 1250 ms gives 250, so
                // it runs and the stored time is updated. Checkable views skip the interval check.
                if (currentTime - ClickTimeUtils.getLastClickTime(viewUserInfo) > 200 || viewUserInfo is Checkable) {
                    ClickTimeUtils.setLastClickTime(viewUserInfo, currentTime)
                    openUserInfo()
                }
            }
        })
        val vip = findCachedView(id.ivVip) as TextView
        vip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - ClickTimeUtils.getLastClickTime(vip) > 200 || vip is Checkable) {
                    ClickTimeUtils.setLastClickTime(vip, currentTime)
                    openVip()
                }
            }
        })
        // Each icon id is both a row's content and its click key, and list order is display order.
        val list = arrayListOf(
            R.mipmap.login_mine_personal,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_online_server,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_policy_sdk_list,
            R.mipmap.icon_set_policy_user_info,
            R.mipmap.icon_set_user_agreement,
        )
        // The notice row is appended only when opNoticeState is true, and its icon mirrors the
        // current recommend setting.
        if (NoticeSettings.opNoticeState()) {
            if (NoticeSettings.isRecommendEnabled()) {
                list.add(R.mipmap.icon_set_notice_open)
            } else {
                list.add(R.mipmap.icon_set_notice_close)
            }
        }
        mAdapter = LoginMineAdapter(list)
        // A null item from getItem falls through without action.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val res = mAdapter.getItem(position)
            if (res != null) {
                when (res) {
                    R.mipmap.login_mine_personal -> {
                        openUserInfo()
                    }

                    R.mipmap.icon_set_about_us -> {
                        this@MineActivity.startActivity<AboutUsActivity>()
                    }

                    // A logged-in user gets the count cleared and polling enabled; anyone else is
                    // sent to login with a false flag.
                    R.mipmap.icon_set_online_server -> {
                        if (AccountManager.getInstance().isLogin()) {
                            MineRefresher.getInstance().clearCount()
                            needUpdateFlag = true
                        } else {
                            LoginIndexActivity.startLogin(mContext, false)
                        }
                    }

                    R.mipmap.icon_set_privacy_policy -> {
                        // Every policy row uses the same PrivacyActivity.start and differs only in
                        // the integer passed.
                        PrivacyActivity.start(mContext, 0)
                    }

                    R.mipmap.icon_set_policy_sdk_list -> {
                        PrivacyActivity.start(mContext, 3)
                    }

                    R.mipmap.icon_set_policy_user_info -> {
                        UserInfoCollectActivity.companion.start(mContext)
                    }

                    R.mipmap.icon_set_user_agreement -> {
                        PrivacyActivity.start(mContext, 1)
                    }

                    // The toggle reads the stored setting rather than the icon, swaps the icon at
                    // the same position, saves the flipped value, and shows a toast. Change
                    // animations are turned off below, so the in-place swap does not cross-fade.
                    R.mipmap.icon_set_notice_open, R.mipmap.icon_set_notice_close -> {
                        val isOpen = NoticeSettings.isRecommendEnabled()
                        if (isOpen) {
                            mAdapter.setData(position, R.mipmap.icon_set_notice_close)
                            NoticeSettings.setRecommendEnabled(false)
                            val toast = Toast.makeText(this@MineActivity, "个性化推荐已关闭", Toast.LENGTH_SHORT)
                            toast.show()
                        } else {
                            mAdapter.setData(position, R.mipmap.icon_set_notice_open)
                            NoticeSettings.setRecommendEnabled(true)
                            val toast = Toast.makeText(this@MineActivity, "个性化推荐已开启", Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }
            }
        }
        (findCachedView(id.recycler_mine) as RecyclerView).layoutManager =
            LinearLayoutManager(
                this
            )
        (((findCachedView(id.recycler_mine) as RecyclerView).itemAnimator) as SimpleItemAnimator).supportsChangeAnimations =
            false
        (findCachedView(id.recycler_mine) as RecyclerView).adapter = mAdapter
        handler.sendEmptyMessageDelayed(WHAT_COUNT_REFRESH, DELAY_TICK)
    }

    override fun onDestroy() {
        // Passing null drops every pending message; without this the self-reposting loop would
        // keep running after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.login_mine
    }

    override fun createContentView(): View? {
        TODO("Not yet implemented")
    }

    /**
     * Same login gate as openVip, except openVip passes true to startLogin and this passes false.
     */
    private fun openUserInfo() {
        if (AccountManager.getInstance().isLogin()) {
            startActivity<UserActivity>()
        } else {
            LoginIndexActivity.startLogin(this, false)
        }
    }

    private fun openVip() {
        if (AccountManager.getInstance().isLogin()) {
            VipCenterActivity.start(mContext)
        } else {
            LoginIndexActivity.startLogin(this, true)
        }
    }

    /**
     * Runs on the main thread, so refreshName can write to the header view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshName()
    }

    private fun refreshName() {
        if (AccountManager.getInstance().isLogin()) {
            val user = AccountManager.getInstance().user
            // A loginType of "1" shows the username and any other type shows the nickname; when
            // logged out, a fixed login/register label is shown.
            if ("1" == user.loginType) {
                (findCachedView(id.tvPersonal) as TextView).text = user.username
            } else {
                (findCachedView(id.tvPersonal) as TextView).text = user.nickName
            }
        } else {
            (findCachedView(id.tvPersonal) as TextView).text = "登录/注册"
        }
    }

    companion object {
        /**
         * 3 × 1000 = 3000 ms between ticks.
         */
        private const val DELAY_TICK = (3 * 1000).toLong()
        /**
         * The same message code is posted from init and from the handler itself.
         */
        private const val WHAT_COUNT_REFRESH = 0x102
    }

    /**
     * Only non-null lookups are cached, so an id that is missing from the layout is searched again
     * on every call.
     */
    private val viewCache: MutableMap<Int?, View?> = HashMap()

    /**
     * Returns null when the id is absent; callers cast with as, which throws on null.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) viewCache.put(viewId, view)
        }
        return view
    }
}
