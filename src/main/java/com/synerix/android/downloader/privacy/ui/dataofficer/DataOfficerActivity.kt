/*
 * Shows a data officer notice: it binds the layout, wires the close view to finish, and fills the
 * title, description and detail from DataOfficerHolder's current info, then marks that info read.
 * When getInfo returns null, the views keep their layout defaults.
 */
package com.synerix.android.downloader.privacy.ui.dataofficer

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import databinding.DataOfficerBinding
import privacy.DataOfficerHolder
import lanrimex.twitter.videoindir.savegif.twdown.R

class DataOfficerActivity: AppCompatActivity() {
    private var binding: DataOfficerBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_data_officer
        )
        binding?.lifecycleOwner = this
        binding?.closeView?.setOnClickListener { finish() }
        val proxy = DataOfficerHolder.getInfo()
        if (proxy != null) {
            // The description string gets the count and then the title as its format arguments.
            binding?.descView?.text = resources.getString(R.string.data_officer_desc, proxy.getCount(), proxy.getTitle())
            binding?.titleView?.text = proxy.getTitle()
            proxy.markRead()
            binding?.divider?.visibility = View.GONE
            binding?.detailView?.text = proxy.getDetail()
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
