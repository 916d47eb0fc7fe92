/*
 * Shows a usage guide screen: a top bar with a throttled back button, a row of four tabs, and one
 * text view that shows the guide text for the selected tab. Tab titles and page texts are two
 * parallel lists, so the tab at position i shows pages[i]. The text view is filled with the first
 * page during init, before any tab event arrives.
 */
package application.of.hidden.editlogo.activity.hideset

import android.widget.Checkable

import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.databinding.ActivityGuideBinding
import application.of.hidden.editlogo.entity.TabEntity

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

import unnamed.ClickTimeUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class GuideActivity : BaseActivity() {

    /**
     * Lazy, so one inflated binding is both returned from createContentView and used in init,
     * whichever runs first.
     */
    private val binding: ActivityGuideBinding by lazy {
        ActivityGuideBinding.inflate(layoutInflater)
    }

    /**
     * Order must match the pages list in init; four titles give tab positions 0 to 3.
     */
    private var tabTitles = arrayListOf("双开玩法", "隐藏玩法", "其他玩法", "会员问题")

    override fun getLayoutId(): Int = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return binding.root
    }

    override fun init() {

        binding.topBar.setTitle("使用教程")
        val backButton = binding.topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within 200 ms
            if (currentTimeMillis - ClickTimeUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                // The time is stored before finish so that a quick second tap compares against
                // this click.
                ClickTimeUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        // setTabData takes CustomTabEntity items, so each title is wrapped in a TabEntity.
        val list = ArrayList<CustomTabEntity>()
        tabTitles.forEach {
            list.add(TabEntity(it))
        }
        binding.tabType.setTabData(list)
        // Four pages, index-aligned with tabTitles; a title added without a matching page would
        // make pages[position] throw IndexOutOfBoundsException.
        val pages = arrayListOf(
            "如何实现应用双开\n\n" +
                    "1.首页点击添加APP按钮，进入应用列表页;\n\n" +
                    "2.点击您需要双开的APP，点击后跳转到首页，出现成功的弹窗即添加成功;\n\n" +
                    "3.首页-软件点击已添加成功的APP图标，即可快速打开并登录新账号(如果适用)，享受与平常无异的使用体验。",

            "如何实现应用隐藏\n\n" +
                    "1.下载需要隐藏的应用的APK包到手机;\n\n" +
                    "2.首页点击添加APK按钮，进入文件管理页;\n\n" +
                    "3.在文件管理中找到这个APK包，点击后会跳转到首页，出现成功的弹窗即添加成功;\n\n" +
                    "4.首页-软件点击已添加成功的APP图标，即可快速打开并登录新账号(如果适用)，享受与平常无异的使用体验。",

            "1.设置密码\n规则说明:密码限定为四位数，且必须为纯数字。设置后，下次打开隐藏软件助手时，需在计算机页面输入此密码。重要提示:请务必牢记您设置的密码，以确保安全访问。\n\n" +
                    "2.修改密码\n操作路径:通过首页的\"设置”按钮进入设置中心，采用短信验证码方式验证身份后，即可修改密码。忘记密码处理:若遗忘密码，可在计算器页面长按\"AC\"按钮直接跳转至密码重置页面。\n\n" +
                    "3.计算器功能\n基本功能:内置计算器与常规计算器无异，支持日常数学计算。特殊用途:可通过计算器界面输入设定的密码，错误输入无反应，正确输入后则进入软件隐藏首页。\n\n" +
                    "4.图标更换\n操作指南:点击首页\"设置\"按钮，进入设置中心，选择\"更改图标\"选项，从提供的图标库中选择最适宜的图标进行展示;如果您设置了密码，点击选择的计算器图标，输入正确的密码才可进入APP。这样当手机被偷查时，可以保护您的隐私不被窥探。\n\n" +
                    "5.隐藏首页设置按钮\n目的:防止误操作未退出应用时被他人直接访问设置，提高安全性。隐藏方式:支持三种隐藏方式一-长按首页图标、长按添加APP图标、长按添加APK图标。隐藏后，首页不显示设置入口，但长按指定区域可正常打开设置中心。\n\n" +
                    "6.摇一摇快速退出 \n应急操作:在紧急情况下，快速摇动手机即可直接关闭隐藏软件助手，保护隐私安全",

            "1.开会员有什么作用\n开通会员后，可以使用应用双开、应用隐藏、密码防护、图标伪装、摇一摇关闭等功能对您的隐私进行保护。\n\n" +
                    "2.会员图标变化\n会员服务到期后，原本隐藏的会员专属图标将自动恢复为普通计算机图标，以标识会员状态的变更。\n\n" +
                    "3.隐藏软件访问方式\n激活会员服务期间，进入隐藏软件将直接跳转至软件助手内部，享受无缝切换体验。\n\n" +
                    "4.隐藏内容展示\n会员服务一旦过期，所有之前设置为隐藏的内容将恢复为正常展示状态，确保信息的透明度。\n\n" +
                    "5.APP访问权限与数据安全\n尽管会员过期可能导致无法正常打开APP的某些高级功能，但用户的账号信息及软件内的数据内容将保持完好无损，确保数据安全无忧。\n\n" +
                    "6.会员续费与长期保障\n用户可随时选择续费会员服务，以恢复全部会员特权。建议留意会员过期时间，或考虑一次性购买永久会员，彻底避免会员过期带来的不便，持续保障您的数据和软件安全。我们致力于为用户提供最稳定、最安全的隐私保护服务。\n\n" +
                    "7.会员购买须知 \n会员权益为虚拟产品，该产品及服务不支持退款，请充分了解后购买，购买即代表该商品符合您的要求，由此带来的损失由您自行承担。"
        )
        binding.infoTv.text = pages[0]
        binding.tabType.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The tab position is used directly as the index into pages.
                binding.infoTv.text = pages[position]
            }

            // Reselecting a tab leaves the current text as it is.
            override fun onTabReselect(position: Int) {}
        })
    }

}
