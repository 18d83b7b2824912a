/*
 * Feedback form screen that reads its setup from intent extras: star count, submit URL, three
 * colors and the image upload options. The layout binds to a FeedbackViewModel, whose
 * selectedImages list drives a horizontal RecyclerView of picked images. Picking goes through
 * launchImageSelector, which starts ImageSelectorActivity with the current selection;
 * onActivityResult then replaces the selection and redraws the list. The back key, the up arrow
 * and a system back all end in onBackPressed, which posts false to FeedbackStatus.closing before
 * closing. Views are found once by id and memoized in viewCache.
 */
package com.synerix.android.lib.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synerix.lib.imgselector.ImageSelectorActivity
import o4.DeleteClickListener
import o4.FeedbackConfig
import o4.FeedbackStatus
import o4.FeedbackStyle
import o4.FeedbackViewModel
import o4.SpaceItemDecoration
import p4.ActivityFeedbackBinding
import p4.ViewImgItemBinding
import r3.SubmitClickListener
import lanrimex.twitter.videoindir.savegif.twdown.R
import y3.DataOfficerClickListener

open class FeedbackActivity : AppCompatActivity() {

    /**
     * Stays 0 unless image upload is enabled and the extra is given; at 0 the adapter never shows
     * an add slot.
     */
    private var maxImageCount: Int = 0
    /**
     * Lazy, so the ViewModelProvider is created on the first getViewModel call, after the activity
     * exists.
     */
    private val viewModel = lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private val REQUEST_SELECT_IMAGE = 101

    private var showCamera = false

    private lateinit var style: FeedbackStyle

    private var stars = DEFAULT_STARS
    /**
     * Holds only views that were found: a missing id is not cached and is looked up again on each
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Replaces the override with the base resources' configuration but keeps its uiMode, so only
     * the day/night mode is overridden.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the selector changes the selection; a cancelled pick
        // leaves it as it was.
        if (requestCode == REQUEST_SELECT_IMAGE && Activity.RESULT_OK == resultCode) {
            val images = data?.getStringArrayListExtra("select_result")
            if (images != null) {
                getViewModel().run {
                    // Clear then addAll replaces the selection instead of appending; setting value
                    // again notifies observers even though the list instance is the same.
                    selectedPaths.clear()
                    selectedPaths.addAll(images)
                    selectedImages.value = selectedPaths
                }
            }
            (findCachedView(R.id.imgRv) as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // The false is posted before the activity closes, so observers hear of it even when the
        // screen goes away.
        FeedbackStatus.closing.postValue(false)
        super.onBackPressed()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityFeedbackBinding>(
            this,
            R.layout.activity_feedback
        ).apply {
            // Giving the binding a lifecycle owner lets its LiveData expressions update the views.
            viewModel = this@FeedbackActivity.getViewModel()
            lifecycleOwner = this@FeedbackActivity
        }
        stars = intent.getIntExtra("stars", DEFAULT_STARS)
        FeedbackConfig.run {
            // Stored in the shared FeedbackConfig; it becomes null when the extra is missing.
            submitUrl = intent.getStringExtra("feedback_submit_url")
        }
        // Each color falls back to the app's resource color when the caller passes none.
        val primaryColor = intent.getIntExtra(
                "primary_color",
                ContextCompat.getColor(this, R.color.colorPrimary)
        )
        val accentColor = intent.getIntExtra(
                "accent_color",
                ContextCompat.getColor(this, R.color.colorAccent)
        )
        val textPrimaryColor = intent.getIntExtra(
                "text_primary_color",
                ContextCompat.getColor(this, R.color.textColorPrimary)
        )
        // The constructor takes primary, text and accent colors in that order; the submit button
        // later reads textColor and backgroundColor from it.
        style = FeedbackStyle(primaryColor, textPrimaryColor, accentColor)

        supportActionBar?.run {
            title = getString(R.string.suggestion_feedback)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val uploadImage = intent.getBooleanExtra("key_upload_image", false)
        getViewModel().run {
            this.uploadImage.value = uploadImage
        }
        // The image options are read only when upload is enabled; otherwise maxImageCount stays 0
        // and showCamera stays false.
        if (uploadImage) {
            intent?.run {
                maxImageCount = getIntExtra("key_img_max_count", 0)
                (findCachedView(R.id.imgNumTv) as TextView).text =
                        String.format(resources.getString(R.string.fb_maximum_pictures), maxImageCount)
                showCamera = getBooleanExtra("key_img_show_camera", false)
            }
        }

        (findCachedView(R.id.btnSubmit) as TextView).setOnClickListener(SubmitClickListener(this, 2))

        (findCachedView(R.id.btnSubmit) as TextView).setTextColor(style.textColor)
        (findCachedView(R.id.btnSubmit) as TextView).setBackgroundColor(style.backgroundColor)

        (findCachedView(R.id.imgRv) as RecyclerView).layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findCachedView(R.id.imgRv) as RecyclerView).addItemDecoration(SpaceItemDecoration(
                (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        ))
        (findCachedView(R.id.imgRv) as RecyclerView).adapter = ImageAdapter(getViewModel())
    }

    /**
     * A back key press on ACTION_DOWN goes through onBackPressed and is consumed; every other key
     * gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 0 launches the selector only if every permission was granted; an empty
        // result, as when the request is interrupted, shows the error toast.
        if (requestCode == 0) {
            if ((grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {
                launchImageSelector()
            } else {
                Toast.makeText(
                        this,
                        R.string.fb_error_no_permission,
                        Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Passes the camera flag, the maximum count, mode 1 and the current selection as
     * "default_list" to the selector.
     */
    fun launchImageSelector() {
        // If building the intent throws, the method returns without starting anything or telling
        // the user.
        val intent = try {
            Intent(this, ImageSelectorActivity::class.java)
        } catch (e: Exception) {
            return
        }
        intent.putExtra("show_camera", showCamera)
        intent.putExtra("max_select_count", maxImageCount)
        intent.putExtra("select_count_mode", 1)
        intent.putStringArrayListExtra("default_list", getViewModel().selectedImages.value)
        try {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "you have to include imgselector module", Toast.LENGTH_LONG)
                    .show()
        }
    }

    fun getViewModel(): FeedbackViewModel {
        return viewModel.value
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        }
    }

    /**
     * Lays out the add slot first, followed by the selected images; the slot shows only while
     * fewer than maxImageCount images are picked.
     */
    inner class ImageAdapter(val model: FeedbackViewModel) : RecyclerView.Adapter<ImageViewHolder>() {
        /**
         * Adds one slot for the add button while below the limit: with max 3, two images give 3
         * items and three images give 3.
         */
        override fun getItemCount(): Int {
            return (model.selectedImages.value?.size ?: 0)
                .let { if (it < maxImageCount) it + 1 else it }
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val size = model.selectedImages.value?.size ?: 0
            val canAdd = size < maxImageCount

            holder.binding.apply {
                // While more images can be picked, the first slot is the add button
                if (canAdd && position == 0) {
                    deleteView.visibility = View.GONE
                    imageView.setImageResource(R.drawable.feedback_add_pics)
                    imageView.setOnClickListener(DataOfficerClickListener(this@FeedbackActivity, 1))
                } else {
                    // Shifts past the add slot: with max 3 and two images, positions 1 and 2 show
                    // images 0 and 1; at the limit, position p shows image p.
                    val _position = if (size < maxImageCount) {
                        position - 1
                    } else {
                        position
                    }

                    deleteView.visibility = View.VISIBLE
                    photo = model.selectedImages.value?.get(_position) ?: ""
                    // Applies the photo binding at once, so a reused holder does not briefly show
                    // the previous image.
                    executePendingBindings()
                    // Clears any add-slot listener left on a recycled holder.
                    imageView.setOnClickListener(null)
                    deleteView.setOnClickListener(DeleteClickListener(this@ImageAdapter, _position))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(
                DataBindingUtil.inflate<ViewImgItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_img_item,
                    parent,
                    false
                )
            )
        }
    }

    class ImageViewHolder(val binding: ViewImgItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Used when the "stars" extra is missing.
         */
        const val DEFAULT_STARS = 0
    }
}
