/*
 * Extends the library FeedbackActivity so that submit is enabled only once there is input: either
 * text in the content field or more than INITIAL_COUNT items in the image list's adapter. Text
 * edits reach updateSubmitState through afterTextChanged, and adapter changes reach it through an
 * observer registered in onCreate.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synerix.android.lib.feedback.FeedbackActivity
import lanrimex.twitter.videoindir.savegif.twdown.R

class CustomFeedbackActivity : FeedbackActivity(), TextWatcher {

    private var submitButton: TextView? = null
    private var contentInput: EditText? = null
    private var imageList: RecyclerView? = null

    /**
     * The views are looked up after super.onCreate, which is where the parent sets the layout. The
     * observer is registered only if the parent has already set an adapter by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        submitButton = findViewById(R.id.btnSubmit)
        contentInput = findViewById(R.id.etFeedbackContent)
        imageList = findViewById(R.id.imgRv)

        contentInput?.addTextChangedListener(this)
        // Submit starts disabled until the first text change or adapter change re-evaluates it.
        submitButton?.isEnabled = false
        submitButton?.setBackgroundResource(R.drawable.button_submit)
        imageList?.adapter?.apply {
            registerAdapterDataObserver(adapterDataObserver)
        }
        findViewById<TextView>(R.id.imgNumTv).setText(R.string.optional)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        updateSubmitState()
    }

    /**
     * Only onChanged is overridden, so only a full notifyDataSetChanged re-evaluates the button.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver = object :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateSubmitState()
        }
    }

    /**
     * Example: with 1 adapter item and empty text the button is disabled. With 2 items, or any
     * text, it is enabled.
     */
    private fun updateSubmitState() {
        submitButton?.apply {
            val hasImage = imageList?.adapter?.let { adapter ->
                adapter.itemCount > INITIAL_COUNT
            } ?: false
            isEnabled = hasImage || !contentInput?.text.isNullOrEmpty()
        }
    }

    companion object {
        private const val INITIAL_COUNT = 1
    }
}
