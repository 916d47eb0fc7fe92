/*
 * Shows a three-page guide in a ViewPager with a row of indicator dots. init creates one
 * GuideFragment per page, passes its index as "position", and keeps a parallel list of
 * ApkGuideModel flags that PointAdapter draws. Page changes move the selected dot and swap the
 * next button's look on the last page. Skip stores "isGuideApk" and closes the screen.
 */
package application.of.hidden.editlogo.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import application.of.hidden.editlogo.ViewBindingEx.inflate
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.adapter.FragmentAdapter
import application.of.hidden.editlogo.databinding.ActivityApkGuideBinding
import application.of.hidden.editlogo.entity.ApkGuideModel
import application.of.hidden.editlogo.fragment.GuideFragment
import application.of.hidden.editlogo.loginAndVip.ui.VipPayActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldanor.iee.R

import unnamed.AccountManager
import unnamed.ConfigStore
import unnamed.singleClick

class APKGuideActivity : AdActivity() {

  lateinit var pointAdapter: PointAdapter

  /**
   * This binding is lazy, so init, the listeners and createContentView all share one instance.
   */
  private val viewBinding: ActivityApkGuideBinding by inflate()

  override fun finish() {
    super.finish()
    // Plays the slide-down exit animation, which pairs with the enter animation set in onCreate.
    overridePendingTransition(R.anim.down_silent, R.anim.down_out)
  }

  override fun init() {
    // Makes the window fill the screen by editing its layout params and assigning them back.
    window.attributes.apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.MATCH_PARENT
    }.let {
      window.attributes = it
    }
    pointAdapter = PointAdapter()
    val fragmentList: ArrayList<Fragment> = ArrayList()
    val pointList: ArrayList<ApkGuideModel> = ArrayList()
    // Pages and dots are built in step, so index i names the same page in both lists. The count of
    // 3 must match the last-page checks against index 2.
    for (index: Int in 0 until 3) {
      fragmentList.add(GuideFragment().apply {
        arguments = Bundle().apply {
          putInt("position", index)
        }
      })
      pointList.add(ApkGuideModel())
    }
    // The listener is added later and only reacts to page changes, so the starting page's dot is
    // marked here.
    pointList[0].select = true
    viewBinding.guidePager.adapter = FragmentAdapter(supportFragmentManager, fragmentList)
    viewBinding.pointRecycler.adapter = pointAdapter
    pointAdapter.setNewInstance(pointList)
    viewBinding.guidePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      @SuppressLint("SetTextI18n")
      override fun onPageSelected(position: Int) {
        // Clears every flag first so that exactly one dot is selected when this handler returns.
        for (index: Int in pointList.indices) {
          pointList[index].select = false
        }
        // Pages and points share an index, so the selected page number also picks its point.
        pointAdapter.getItem(position).select = true
        pointAdapter.notifyDataSetChanged()
        // Page 2 clears the label and shows the VIP icon. Every other page restores the next label
        // and arrow.
        if (position == 2) {
          viewBinding.nextText.text = ""
          viewBinding.nextImage.setImageResource(R.mipmap.ic_guide_to_vip)
        } else {
          viewBinding.nextText.text = "下一步"
          viewBinding.nextImage.setImageResource(R.mipmap.ic_guide_next)
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
    viewBinding.jumpImage.singleClick {
      ConfigStore.put("isGuideApk", true)
      finish()
    }
    // Before the last page, this moves forward one page, which runs onPageSelected.
    viewBinding.nextLayout.singleClick {
      if (viewBinding.guidePager.currentItem == 2) {
        if (AccountManager.getInstance().isVip()) {
          VipPayActivity.launch(this@APKGuideActivity)
        } else {
          showInterstitialAd()
        }
      } else {
        viewBinding.guidePager.currentItem = viewBinding.guidePager.currentItem + 1
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.down_in, R.anim.down_silent)
  }

  /**
   * Returns 0 because createContentView supplies the layout from the binding.
   */
  public override fun getLayoutId(): Int = 0

  public override fun createContentView(): ConstraintLayout {
    return viewBinding.root
  }

  /**
   * Draws each ApkGuideModel as one dot and picks the image from its select flag.
   */
  class PointAdapter : BaseQuickAdapter<ApkGuideModel, BaseViewHolder>(R.layout.item_point) {
    override fun convert(holder: BaseViewHolder, item: ApkGuideModel) {
      if (item.select) {
        holder.setImageResource(R.id.point_im, R.mipmap.ic_guide_point_select)
      } else {
        holder.setImageResource(R.id.point_im, R.mipmap.ic_guide_point_unselect)
      }
    }
  }
}
