/*
 * Lists private download tasks in a one- or two-column grid and supports multi-select deletion or
 * moving of items to public storage. onCreate loads the tasks from DownloadRepository on the IO
 * dispatcher, hands them to the adapter on Main and updates the empty state. It also redraws the
 * list whenever the repository's tasks LiveData changes. A screen-off broadcast only sets a flag.
 * The next onStart reads it, opens PatternLockActivity to set or verify a pattern depending on
 * whether a hash is stored, and finishes this screen. The receiver and download listener
 * registered in onCreate are released in onDestroy.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import adapter.DownloadAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import core.CoreActivity
import databinding.ActivityPrivateDownloadsBinding
import decoration.GridItemDecoration
import download.DownloadDispatcher
import download.DownloadListener
import holder.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DownloadTask
import repository.DownloadRepository
import lanrimex.twitter.videoindir.savegif.twdown.App
import lanrimex.twitter.videoindir.savegif.twdown.R
import util.LogUtils
import widget.ConfirmDialog
import widget.PrivateOptionPopup

class PrivateDownloadsActivity : CoreActivity(), View.OnClickListener {

    /**
     * Set by screenOffReceiver and consumed, then cleared, in onStart.
     */
    private var screenOffReceived: Boolean = false
    private lateinit var binding: ActivityPrivateDownloadsBinding

    private val adapterListener = object : DownloadAdapter.OnItemClickListener {
        // Taps toggle selection only while the multi-select bar is visible, and the count is
        // recomputed from the whole list each time.
        override fun onItemClick(view: View, pos: Int) {
            val adapter = getAdapter()
            if (binding.multiSelectBar.visibility == View.VISIBLE) {
                val item = adapter.items[pos]
                item.selected = !item.selected
                adapter.notifyItemChanged(pos)
                val cnt = getSelectedItems().size
                binding.selectedCount.text = "$cnt ${getString(R.string.selected)}"
            }
        }

        override fun onLongClick(v: View, pos: Int) {
            // A long press enters multi-select only once, and later long presses are ignored.
            if (binding.multiSelectBar.visibility != View.VISIBLE) {
                setMultiSelectMode(true)
                getAdapter().setMultiSelect(true)
            }
        }
    }

    /**
     * Registered with DownloadDispatcher for this activity's lifetime, and none of its callbacks
     * does anything.
     */
    private val downloadListener = object : DownloadListener() {
        override fun onStart(task: DownloadTask) {
        }

        override fun onError(task: DownloadTask, cause: String) {
        }

        override fun onSuccess(task: DownloadTask) {
        }

        override fun onProgress(
            task: DownloadTask,
            progress: Int,
            speed: Long
        ) {
        }
    }

    private val downloadAdapter by lazy {
        // The "view_as_grid" preference gives 2 columns when true and 1 otherwise. It is read
        // once, on first access to the adapter.
        val columns = if (App.appContext!!.getSharedPreferences("TwDown", MODE_PRIVATE)
                .getBoolean("view_as_grid", false)) 2 else 1
        val lm = GridLayoutManager(this, columns)
        DownloadAdapter(lm)
    }
    private val popupMenu by lazy {
        val view =
            LayoutInflater.from(this).inflate(R.layout.more_private_option_layout, null, false)
        val popupWindow = PrivateOptionPopup(view)
        // The popup's multi-select entry dismisses the popup and enters the same mode as a long
        // press.
        popupWindow.contentView.findViewById<TextView>(R.id.tvMultiSelect)?.setOnClickListener {
            popupWindow.dismiss()
            setMultiSelectMode(true)
            getAdapter().setMultiSelect(true)
        }
        popupWindow
    }

    fun getAdapter(): DownloadAdapter {
        return downloadAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_private_downloads)
        binding.recyclerView.layoutManager = getAdapter().layoutManager
        // Uses one span per item, so every cell has the same width.
        getAdapter().layoutManager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        val dividerItemDecoration = GridItemDecoration(0)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = getAdapter()
        getAdapter().listener = adapterListener
        // Loads on a background thread and touches views only inside the Main block.
        GlobalScope.launch(Dispatchers.IO) {
            val privateTasks = DownloadRepository.loadPrivateTasks()
            withContext(Dispatchers.Main) {
                getAdapter().setItems(privateTasks)
                updateEmptyState(privateTasks.size)
            }
        }
        binding.ivBack.setOnClickListener(this)
        binding.ivCancelMultiSelect.setOnClickListener(this)
        binding.ivMoreOptions.setOnClickListener(this)
        binding.ivSelectAll.setOnClickListener(this)
        binding.ivDeleteAll.setOnClickListener(this)
        binding.ivMoveToPublic.setOnClickListener(this)
        DownloadRepository.tasks.observe(this) { getAdapter().notifyDataSetChanged() }
        ActivityHolder.activity = this
        val intentFilter =
            IntentFilter(Intent.ACTION_SCREEN_OFF)
        // Paired with unregisterReceiver in onDestroy, and an unregistered receiver there would
        // throw.
        registerReceiver(screenOffReceiver, intentFilter)
        FirebaseAnalytics.getInstance(this).logEvent("view_private_show", null)
        LogUtils.log("EventAgent logEvent[view_private_show], bundle=null")
        DownloadDispatcher.addListener(downloadListener)
    }

    override fun onDestroy() {
        DownloadDispatcher.removeListener(downloadListener)
        unregisterReceiver(screenOffReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (screenOffReceived) {
            screenOffReceived = false
            // No stored hash leads to action mode 6 (set a pattern), while an existing hash leads
            // to the verify mode.
            val intent = Intent(this, PatternLockActivity::class.java);
            val hash = getSharedPreferences("TwDown", MODE_PRIVATE).getString("key_privacy_hash_code", "")
            if (hash.isNullOrEmpty()) {
                intent.putExtra("action_mode", 6)
            } else {
                intent.putExtra("action_mode", 536870913)
            }
            startActivity(intent)
            // Finishes so that the private list is only reachable again through
            // PatternLockActivity.
            finish()
        }
    }

    private val screenOffReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent
        ) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                screenOffReceived = true
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivMoreOptions -> {
                // The same button toggles the popup open and closed.
                if (popupMenu.isShowing) {
                    popupMenu.dismiss()
                } else {
                    popupMenu.showAsDropDown(binding.anchor)
                }
            }
            R.id.ivCancelMultiSelect -> {
                setMultiSelectMode(false)
                getAdapter().setMultiSelect(false)
            }
            R.id.ivSelectAll -> {
                getAdapter().selectAll()
                FirebaseAnalytics.getInstance(this).logEvent("action_file_batch_select", null)
                LogUtils.log("EventAgent logEvent[action_file_batch_select], bundle=null")
            }
            R.id.ivDeleteAll -> {
                // Deletes the selected tasks only after confirmation and then leaves multi-select.
                // With nothing selected an empty list is passed.
                ConfirmDialog(this).apply {
                    setTitleText(resources.getString(R.string.delete))
                    setMessageText(resources.getString(R.string.sure_to_delete_files))
                    onConfirm = {
                        DownloadDispatcher.deleteTasks(getSelectedItems())
                        setMultiSelectMode(false)
                        getAdapter().setMultiSelect(false)
                    }
                }.show()
            }
            R.id.ivMoveToPublic -> {
                // Confirmation moves the selected tasks to public storage, and the screen then
                // leaves multi-select.
                ConfirmDialog(this).apply {
                    setTitleText(resources.getString(R.string.unlock))
                    setMessageText(resources.getString(R.string.files_will_be_moved_to_public))
                    onConfirm = {
                        DownloadDispatcher.moveToPublic(getSelectedItems())
                        setMultiSelectMode(false)
                        getAdapter().setMultiSelect(false)
                    }
                }.show()
            }
        }
    }

    /**
     * Returns a fresh list of the adapter items flagged selected, which is empty when none are.
     */
    fun getSelectedItems(): ArrayList<DownloadTask> {
        val items: ArrayList<DownloadTask> = ArrayList()
        for (item in getAdapter().items) {
            if (item.selected) {
                items.add(item)
            }
        }
        return items
    }

    /**
     * Entering the mode resets the counter text to 0 but does not clear item flags.
     */
    fun setMultiSelectMode(isMultiSelect: Boolean) {
        if (isMultiSelect) {
            binding.multiSelectBar.visibility = View.VISIBLE
            binding.normalBar.visibility = View.GONE
            binding.selectedCount.text = "0 ${
                getString(R.string.selected)
            }"
        } else {
            binding.multiSelectBar.visibility = View.GONE
            binding.normalBar.visibility = View.VISIBLE
        }
    }

    /**
     * A size of 0 swaps the list for the empty view and text.
     */
    fun updateEmptyState(size: Int) {
        if (size == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
        // The multi-select entry of the popup only makes sense when there are files
        val multiSelectView = popupMenu.multiSelectView.value as View?
        multiSelectView?.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }

}
