/*
 * Hosts an image grid fragment for picking images and returns the chosen paths to the caller. It
 * reads the limit, select_count_mode, camera flag and a starting list from the launching intent.
 * It forwards them to the fragment, then receives selection changes back through the fragment's
 * callback methods, which all edit the shared selectedPaths list. The finishing paths here (single
 * pick, camera capture, done item) put that list under select_result with RESULT_OK, except the
 * done item with nothing selected, which sets RESULT_CANCELED.
 */
package com.synerix.lib.imgselector

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import imagegrid.ImageGridFragment
import java.io.File
import lanrimex.twitter.videoindir.savegif.twdown.R

class ImageSelectorActivity : AppCompatActivity(), ImageGridFragment.Callback {
    // 默认最大选择数量
    private val defaultMaxCount: Int = 9

    // 存储已选中图片路径的列表
    private var selectedPaths: ArrayList<String> = arrayListOf()

    // 最大可选择数量，初始值为默认最大值
    private var maxSelectCount = defaultMaxCount

    // 选项菜单，用于更新完成按钮状态
    private var optionsMenu: Menu? = null

    // 完成选择并返回结果
    override fun finishWithPath(str: String?) {
        val intent = Intent()
        // str must be non-null; the picked path is appended to any paths already selected, so a
        // caller that launched with default_list gets those paths back as well.
        selectedPaths.add(str!!)
        intent.putStringArrayListExtra("select_result", selectedPaths)
        setResult(RESULT_OK, intent)
        finish()
    }

    // 取消选中图片
    override fun onImageDeselected(str: String?) {
        // Removing a path that is not in the list changes nothing, but the done button is still
        // refreshed.
        if (selectedPaths.contains(str)) {
            selectedPaths.remove(str)
        }
        updateDoneButton(selectedPaths) // 更新完成按钮状态
    }

    // 拍摄照片后返回结果
    override fun onCameraCaptured(file: File?) {
        if (file != null) {
            // Asks the media scanner to index the new file; a null file leaves the activity open
            // and the selection unchanged.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            val intent = Intent()
            selectedPaths.add(file.absolutePath)
            intent.putStringArrayListExtra("select_result", selectedPaths)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    // 选中图片
    override fun onImageSelected(str: String?) {
        // The contains check keeps duplicates out, so the count on the done button counts distinct
        // paths; str must be non-null when it is new.
        if (!selectedPaths.contains(str)) {
            selectedPaths.add(str!!)
        }
        updateDoneButton(selectedPaths) // 更新完成按钮状态
    }

    // 活动创建方法
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_img_select) // 设置布局

        // 获取传递过来的参数
        maxSelectCount = intent.getIntExtra("max_select_count", defaultMaxCount)
        // Mode 1 is the only value that loads default_list and shows the done item; any other
        // value hides it.
        val intExtra = intent.getIntExtra("select_count_mode", 1)
        val booleanExtra = intent.getBooleanExtra("show_camera", true)
        val stringArrayListExtra: ArrayList<String>? = if (intExtra == 1 && intent.hasExtra("default_list")) {
            intent.getStringArrayListExtra("default_list") as ArrayList<String>
        } else {
            null
        }

        // Without a default list, the empty list from the field initializer stays in use.
        if (stringArrayListExtra != null) {
            selectedPaths = stringArrayListExtra
        }

        // 更新菜单项状态
        val item = optionsMenu?.findItem(R.id.imgSelect)
        // optionsMenu may still be null at this point, so item is null and these calls do nothing;
        // onCreateOptionsMenu applies the same state once the menu exists.
        if (intExtra == 1) {
            updateDoneButton(selectedPaths)
            item?.setVisible(true) // 显示完成按钮
        } else {
            item?.setVisible(false) // 隐藏完成按钮
        }

        // 将参数传递给Fragment
        val bundle2 = Bundle().apply {
            putInt("max_select_count", maxSelectCount)
            putInt("select_count_mode", intExtra)
            putBoolean("show_camera", booleanExtra)
            putStringArrayList("default_list", selectedPaths)
        }

        // 创建并显示Fragment
        val instantiate: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, ImageGridFragment::class.java.name)
        instantiate.arguments = bundle2
        // On recreation the fragment manager restores the earlier fragment, so the new instance is
        // only added on a first launch.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().add(R.id.image_grid, instantiate, null).commitAllowingStateLoss()
        }

        // 设置ActionBar标题并启用返回箭头
        supportActionBar?.setTitle(getString(R.string.atlas_multi_image_select))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // 创建选项菜单
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        menuInflater.inflate(R.menu.img_select, menu)
        menu.findItem(R.id.imgSelect)?.setVisible(intent.getIntExtra("select_count_mode", 1) == 1)
        updateDoneButton(selectedPaths)
        return true
    }

    // 处理选项菜单项选择
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.imgSelect -> {
                // With an empty list the done item cancels instead of returning an empty result.
                if (selectedPaths.size > 0) {
                    val intent = Intent()
                    intent.putStringArrayListExtra("select_result", selectedPaths)
                    setResult(RESULT_OK, intent)
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()
            }

            android.R.id.home -> {
                onBackPressed() // 返回上一级
            }
        }
        // The handled item still falls through to the superclass afterwards.
        return super.onOptionsItemSelected(item)
    }

    // 更新完成按钮状态和文本
    fun updateDoneButton(list: ArrayList<String>?) {
        val item = optionsMenu?.findItem(R.id.imgSelect)
        // size stays 0 for a null or empty list, so the title then shows zero against the limit;
        // three paths with the default limit pass 3 and 9 into atlas_action_button_string.
        var size = 0
        if (list == null || list.size <= 0) {
            item?.setTitle(R.string.atlas_action_done)
            item?.setEnabled(false) // 禁用完成按钮
        } else {
            size = list.size
            item?.setEnabled(true) // 启用完成按钮
        }
        // 设置按钮文本
        item?.setTitle(getString(R.string.atlas_action_button_string, getString(R.string.atlas_action_done), size, maxSelectCount))
    }
}
