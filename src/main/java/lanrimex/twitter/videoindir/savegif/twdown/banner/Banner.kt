/*
 * Shows a ViewPager2 carousel with an optional row of dot indicators and timed auto-scroll.
 * setAdapter must come before setData, which otherwise returns at once; setData fills the adapter,
 * rebuilds the dots and starts the timer. Pages form a loop with an extra page on each side: page
 * 0 stands for the last real item and page realCount+1 for the first. PageChangeListener jumps
 * silently from an end page to its twin when scrolling stops. Touch handling pauses the timer
 * while a finger is down and keeps the parent from taking horizontal drags.
 */
package lanrimex.twitter.videoindir.savegif.twdown.banner

import adapters.BannerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import kotlin.math.abs
import logging.Logger
import lanrimex.twitter.videoindir.savegif.twdown.R

class Banner(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private lateinit var indicatorContainer: RadioGroup

    // 是否显示指示器
    private var indicatorEnabled = true

    // 循环轮播，第一个条目之前是最后一个条目，最后一个条目之后是第一个
    private val infiniteLoop = true

    // 是否启用自动轮播
    private val autoScroll = true

    // 轮播间隔，默认为 2000 毫秒
    private var loopInterval: Long = 2000
    /**
     * Page 1 is the first real item, since page 0 stands for the last one.
     */
    private val initialPage = 1
    private var downX = 0f
    private var downY = 0f
    private var touchSlop: Int = 0
    private var dragging = false
    private lateinit var viewPager:  ViewPager2
    private var adapter: BannerAdapter? = null
    private var banners: List<BannerAdBean>? = null

    val itemCount
        get () = adapter?.itemCount ?: 0

    val realCount
        get () = adapter?.realCount ?: 0

    var currentItem: Int
        get () = viewPager.currentItem
        set (value) {
            scrollToPage(value, true)
        }
    /**
     * Any exception from setCurrentItem is printed and otherwise ignored.
     */
    private fun scrollToPage(position: Int, smooth: Boolean) {
        try {
            viewPager.setCurrentItem(position, smooth)
        }catch ( e : Exception){
            e.printStackTrace();
        }
    }

    private val pageChangeListener:ViewPager2.OnPageChangeCallback = PageChangeListener()





    // 构造函数
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_banner, this, true)
        // 依据布局找到 View

         viewPager = findViewById(R.id.bannerPage)
        // With saving off, ViewPager2 does not restore its page after recreation; setAdapter and
        // setData set the page instead.
        viewPager.isSaveEnabled = false

        viewPager.offscreenPageLimit = 1 // 预加载
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        indicatorContainer = findViewById(R.id.indicatorContainer)
        // Half the system slop makes horizontal drags count sooner.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    }

    companion object {
        // 包装 ViewPager 的 position
        private fun wrapPosition(
            infiniteLoop: Boolean,
            position: Int,
            count: Int,
        ): Int =
            if (!infiniteLoop) {
                position
            } else if (position == 0) {
                count - 1
            } else if (position == count + 1) {
                0
            } else {
                position - 1
            }
    }

    private fun startAutoScroll() {
        if (autoScroll) {
            // Removing first keeps at most one pending task, so repeated calls only restart the
            // delay.
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, loopInterval)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager.isUserInputEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            // A touch pauses auto-scroll until up, cancel or outside restarts it.
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoScrollTask)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
            -> startAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoScrollTask)
    }

    // 自动轮播 Task
    private val autoScrollTask = AutoScrollTask(this)

    class AutoScrollTask(
        banner: Banner,
    ) : Runnable {
        // Holds the banner weakly; once the banner is gone, run does nothing and the chain of
        // posts ends.
        private val bannerRef: WeakReference<Banner> = WeakReference(banner)

        override fun run() {
            bannerRef.get()?.run {
                val count = itemCount
                if (count == 0) {
                    // With no items nothing is reposted, so auto-scroll stops until
                    // startAutoScroll runs again.
                    return
                }
                // Wraps by itemCount: with 5 pages, page 4 goes to 0; setting currentItem scrolls
                // smoothly.
                currentItem = (currentItem + 1) % count
                postDelayed(autoScrollTask, loopInterval)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager.isUserInputEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // The banner claims the gesture on down; the move check below may hand it back.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val absMoveX = abs(moveX - downX)
                val absMoveY = abs(moveY - downY)
                // Example with slop 8: dx 20 and dy 5 keep the gesture here, while dx 5 and dy 20
                // let the parent scroll vertically.
                dragging = absMoveX > touchSlop && absMoveX > absMoveY
                parent.requestDisallowInterceptTouchEvent(dragging)
            }
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setAdapter(adapter: BannerAdapter?) {
        // A null adapter is ignored and the previous one stays.
        if (adapter == null) {
            return
        }
        this.adapter = adapter
        this.viewPager.adapter = adapter
        scrollToPage(initialPage,false)
    }
    fun setBannerConfig(indicator: Boolean) {
        indicatorEnabled = indicator
        // 清空所有的圆点指示器
        indicatorContainer.removeAllViews()
        indicatorContainer.setVisibility(if (indicator) View.VISIBLE else View.GONE)
    }

    fun setData(banners: List<BannerAdBean>?) {
        val adapter = adapter ?: return
        this.banners = banners

        adapter.data.let {
            // The adapter's list is replaced in place; null leaves it empty.
            it.clear();
            banners?.let(it::addAll)
        }
        adapter.notifyDataSetChanged()
        scrollToPage(initialPage, false)
        startAutoScroll()
        if (indicatorEnabled) {
            val bannerCopy = banners
            if (bannerCopy == null) {
                indicatorContainer.removeAllViews()
                return
            } else {
                indicatorContainer.removeAllViews()
                // A single banner gets no dots, and onPageSelected then finds no dot to check.
                if (bannerCopy.size > 1) {
                    repeat(bannerCopy.size) {
                        val radioButton = RadioButton(context)
                        radioButton.buttonDrawable = null
                        radioButton.setBackgroundResource(R.drawable.circler_green_selector)
                        // Dots are 8dp square with an 8dp gap before all but the first; adding 0.5
                        // rounds, e.g. density 2 gives 16.5 and so 16 px.
                        val params = RadioGroup.LayoutParams(
                            (8 * context.resources.displayMetrics.density + 0.5f).toInt(),
                            (8 * context.resources.displayMetrics.density + 0.5f).toInt()
                        )
                        if (it > 0) {
                            params.setMargins(
                                (8 * context.resources.displayMetrics.density + 0.5f).toInt(),
                                0,
                                0,
                                0
                            )
                        } else {
                            params.setMargins(0, 0, 0, 0)
                        }
                        radioButton.layoutParams = params
                        indicatorContainer.addView(radioButton)
                    }
                    indicatorContainer.check(indicatorContainer[0].id)
                }
            }
        }
        return
    }

    fun setLoopTime(loopTime: Long) {
        Logger.log { "setLoopTime: time: $loopTime" }
        // The pending task keeps its old delay; the new interval applies from the next post.
        loopInterval = loopTime
    }

    /**
     * 监听页码变化，更新指示器
     */
    internal inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Stays -1 until a page is selected while scrolling, which keeps the idle handler from
         * jumping.
         */
        private var lastPosition = -1
        private var dragging: Boolean = false

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    dragging = false
                    if (lastPosition != -1 && infiniteLoop) {
                        // Example with realCount 3 and itemCount 5: resting on page 0 jumps to
                        // page 3, and resting on page 4 jumps to page 1, each showing the same
                        // item.
                        if (lastPosition == 0) {
                            scrollToPage(realCount, false)
                        } else if (lastPosition == itemCount - 1) {
                            scrollToPage(1, false)
                        }
                    }
                }
                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING,
                -> dragging = true
            }
        }

        override fun onPageSelected(position: Int) {
            // Selections reported while the pager is neither dragging nor settling are skipped and
            // do not update lastPosition.
            if (!dragging) {
                return
            }

            lastPosition = position
            val realPos = wrapPosition(infiniteLoop, position, realCount)
            // Checks the index against the dots that exist, since there may be none.
            if (realPos > -1 && realPos < indicatorContainer.childCount) {
                try {
                    indicatorContainer.check(indicatorContainer[realPos].id)
                }catch (e : Exception){
                    e.printStackTrace()
                }


            }
        }
    }
}
