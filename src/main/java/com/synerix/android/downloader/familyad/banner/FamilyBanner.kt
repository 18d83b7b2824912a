/*
 * Shows a horizontally paging banner built on ViewPager2, with a row of radio-button dots and a
 * timed auto-advance. The adapter setter and setData push content into the pager and jump to
 * startItem. PageChangeListener maps each selected page to a dot and to an entry of items. When
 * paging goes idle, it jumps from the first or last page to the matching real page, so paging
 * appears endless. AutoScrollTask reposts itself on this view every loopDelay milliseconds;
 * attach, detach and touch handling cancel or restart it, and touch interception keeps parents
 * from taking horizontal swipes.
 */
package com.synerix.android.downloader.familyad.banner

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
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.viewpager2.widget.ViewPager2
import errors.ErrorHandler
import java.lang.ref.WeakReference
import kotlin.math.abs
import models.BannerItem
import lanrimex.twitter.videoindir.savegif.twdown.R

class FamilyBanner(context: Context, attr: AttributeSet?) : LinearLayout(context, attr, 0, 0) {

    private var items: List<BannerItem>? = null

    var adapter: BannerAdapter? = null
        set(value) {
            // A null adapter is ignored and the previous one stays in place.
            if (value == null) {
                return
            }
            field = value
            mViewPager2.adapter = value
            // Jumps without animation so the first visible page is the first real one rather than
            // the leading copy page.
            scrollToItem(startItem, false)
        }

    private val autoScroll: Boolean = true

    /**
     * Delay in milliseconds between auto-advances; changed only through setLoopTime.
     */
    private var loopDelay: Long = 2000

    /**
     * Page 1 is the first real page in the looping layout; page 0 is treated as a copy of the last
     * real page.
     */
    private val startItem: Int = 1

    private var indicatorVisible: Boolean = true

    private val infiniteLoop = true

    /**
     * Created before the init block runs, because property initializers and init execute in
     * declaration order and init registers this callback.
     */
    private val pageChangeCallback = PageChangeListener()

    private lateinit var mViewPager2: ViewPager2

    private lateinit var mIndicatorContainer: RadioGroup

    init {
        LayoutInflater.from(context).inflate(R.layout.family_layout_banner, this, true)
        mViewPager2 = findViewById<ViewPager2>(R.id.bannerPage).apply {
            // The pager does not save or restore its own current page; the adapter setter and
            // setData position it instead.
            isSaveEnabled = false
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
        }
        mIndicatorContainer = findViewById(R.id.indicatorContainer)
    }

    /**
     * Half the platform slop, so a horizontal swipe is claimed after a shorter move than the
     * system default.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    /**
     * Initialized after the init block, so code in init must not post it.
     */
    private val autoScrollTask = AutoScrollTask(this)

    // Converts a dp value to pixels, rounded to the nearest integer.
    private fun Context.dp(value: Float): Int =
        (resources.displayMetrics.density * value + 0.5f).toInt()

    fun setData(data: List<BannerItem>?) {
        // Does nothing, not even storing data, when no adapter is set yet.
        adapter?.apply {
            items = data
            updateData(data)
            scrollToItem(startItem, false)
            if (autoScroll) {
                with(this@FamilyBanner) {
                    // Removing first keeps at most one pending task, so repeated calls do not
                    // stack up faster advances.
                    removeCallbacks(autoScrollTask)
                    postDelayed(autoScrollTask, loopDelay)
                }
            }
            if (indicatorVisible) {
                items?.let { safeItems ->
                    mIndicatorContainer.removeAllViews()
                    val size = safeItems.size
                    // With one item or none, the container is left empty and no dots are shown.
                    if (size > 1) {
                        repeat(safeItems.size) { i ->
                            val radioBtn = RadioButton(context).apply {
                                buttonDrawable = null
                                setBackgroundResource(R.drawable.family_circler_green_selector)
                                layoutParams = RadioGroup.LayoutParams(context.dp(4f),context.dp(4f)).apply {
                                    // Every dot after the first gets an 8 dp left gap; for
                                    // example, three 4 dp dots start at 0, 12 and 24 dp.
                                    val leftMargin = if (i <= 0) {
                                        0
                                    } else {
                                        context.dp(8f)
                                    }
                                    setMargins(leftMargin, 0, 0, 0)
                                }
                            }
                            mIndicatorContainer.addView(radioBtn)
                        }
                        // Marks the first dot, matching the jump to startItem above.
                        mIndicatorContainer.check(mIndicatorContainer[0].id)
                    }
                } ?: let {
                    // A null list clears any dots left from earlier data.
                    mIndicatorContainer.removeAllViews()
                }
            }
        }
    }

    /**
     * The container shows only when showIndicator is true; indicatorVisible also controls whether
     * setData rebuilds the dots.
     */
    fun setBannerConfig(showIndicator: Boolean) {
        indicatorVisible = showIndicator
        // Existing dots are cleared at once and return only on the next setData with indicators
        // on.
        mIndicatorContainer.removeAllViews()
        mIndicatorContainer.visibility = if (showIndicator) View.VISIBLE else View.GONE
    }

    private fun scrollToItem(position: Int, smoothScroll: Boolean) {
        try {
            mViewPager2.setCurrentItem(position, smoothScroll)
        } catch (exception: Exception) {
            // When no handler is set, the exception is dropped.
            ErrorHandler.handler?.invoke(exception)
        }
    }

    fun setLoopTime(loopDelay: Long) {
        // Only later posts use the new delay; a task already posted keeps the old one.
        this.loopDelay = loopDelay
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScroll) {
            with(this@FamilyBanner) {
                removeCallbacks(autoScrollTask)
                postDelayed(autoScrollTask, loopDelay)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops advancing while the view is off screen; onAttachedToWindow restarts it.
        removeCallbacks(autoScrollTask)
    }

    private var downX = 0f
    private var downY = 0f
    private var swiping = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With user input off, no negotiation with the parent happens.
        if (!mViewPager2.isUserInputEnabled) return super.onInterceptTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Keep the parent from intercepting events.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Let the parent intercept unless this is a horizontal swipe.
                val curX = event.x
                val curY = event.y
                val xDiff = abs(curX - downX)
                val yDiff = abs(curY - downY)
                // Example: with touchSlop 8, a move of 20 px across and 5 px down counts as a
                // swipe; a move of 6 px across does not, and the parent may then take the gesture.
                swiping = xDiff > touchSlop && xDiff > yDiff
                parent.requestDisallowInterceptTouchEvent(swiping)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Let the parent intercept events again.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                // Let the parent intercept events again.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                // Do nothing.
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!mViewPager2.isUserInputEnabled) return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                with(this@FamilyBanner) {
                    // A finger down pauses auto-advance so the page does not change under the
                    // user.
                    removeCallbacks(autoScrollTask)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // Lifting, cancelling or touching outside restarts the full loopDelay countdown.
                if (autoScroll) {
                    with(this@FamilyBanner) {
                        removeCallbacks(autoScrollTask)
                        postDelayed(autoScrollTask, loopDelay)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private class AutoScrollTask(banner: FamilyBanner) : Runnable {

        /**
         * Held weakly so a pending post does not keep a removed banner in memory.
         */
        private val bannerReference = WeakReference(banner)

        override fun run() {
            bannerReference.get()?.apply {
                val count = getItemCount()
                // With an empty adapter the task stops rescheduling; it restarts only through
                // setData, attach or a touch release.
                if (count != 0) {
                    // Wraps around: with 5 pages and current page 4, the next page is 0, reached
                    // with a smooth scroll through the setter.
                    currentItem = (currentItem + 1) % count
                    postDelayed(autoScrollTask, loopDelay)
                }
            }
        }
    }


    var currentItem: Int
        get() = mViewPager2.currentItem
        set(value) {
            scrollToItem(value, true)
        }

    /**
     * Total pages the pager shows, including any copy pages.
     */
    fun getItemCount(): Int {
        return adapter?.itemCount ?: 0
    }

    /**
     * Count of entries in the adapter's items list; 0 when there is no adapter or no list.
     */
    fun getRealCount(): Int {
        return adapter?.items?.size ?: 0
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        /**
         * True from a DRAGGING or SETTLING state until the next IDLE; selections outside that
         * window are ignored.
         */
        var dragging = false
        var lastPosition = NO_POSITION

        // Once scrolling settles on a boundary copy page, jump to the matching real page without animation.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING -> dragging = true
                ViewPager2.SCROLL_STATE_IDLE -> {
                    this@FamilyBanner.apply {
                        dragging = false
                        // Example with 3 real items and 5 pages: idle on page 0 jumps to page 3,
                        // and idle on page 4 jumps to page 1.
                        if (lastPosition != NO_POSITION) {
                            if (infiniteLoop) {
                                if (lastPosition == 0) {
                                    scrollToItem(getRealCount(), false)
                                } else if (lastPosition == getItemCount() - 1) {
                                    scrollToItem(startItem, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Only selections made while dragging is true update lastPosition, the dots and the
            // listener.
            if (!dragging) {
                return
            }
            this.lastPosition = position
            var i = START_INDEX
            this@FamilyBanner.apply {
                var pagerCount = getRealCount()
                if (!infiniteLoop) {
                    i = position
                } else {
                    when (position) {
                        0 -> i = pagerCount - 1
                        // The prefix increment makes this branch match position realCount + 1, the
                        // trailing copy page; with 3 real items, page 4 maps to dot 0, page 0 to
                        // dot 2, and page 2 to dot 1.
                        ++pagerCount -> i = 0
                        else -> i = position - 1
                    }
                }
                // Skips indexes with no dot, such as when indicators are off or there is a single
                // item.
                if (i > -1 && i < mIndicatorContainer.childCount) {
                    try {
                        mIndicatorContainer.check(mIndicatorContainer[i].id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reads the list passed to setData, so a missing entry skips the listener.
                items?.getOrNull(i)?.let { item ->
                    onShowListener?.invoke(item)
                }
            }
        }
    }

    /**
     * Called with the item whose page was just selected during a drag or settle.
     */
    var onShowListener: ((BannerItem) -> Unit)? = null

    companion object {
        /**
         * Dot index used until a position is mapped.
         */
        const val START_INDEX = 0
    }
}
