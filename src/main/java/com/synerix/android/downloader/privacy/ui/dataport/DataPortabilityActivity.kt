/*
 * Shows the data-portability screen: it inflates the bound layout, gives the back button a
 * PortabilityClickListener, and copies the email and description from DataOfficerHolder.info into
 * their views, but only when that info is set.
 */
package com.synerix.android.downloader.privacy.ui.dataport

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import t3.DataOfficerHolder
import lanrimex.twitter.videoindir.savegif.twdown.R
import w3.DataPortabilityBinding
import z3.PortabilityClickListener

class DataPortabilityActivity : AppCompatActivity() {

    private var binding: DataPortabilityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_portability)
        binding?.lifecycleOwner = this
        binding?.backButton?.setOnClickListener(PortabilityClickListener(this, 0))
        DataOfficerHolder.info?.apply {
            binding?.apply {
                // An empty email hides its view instead of leaving a blank line. When info is
                // null, neither view is touched and both keep their layout defaults.
                if (email.isNotEmpty()) {
                    emailView.visibility = View.VISIBLE
                    emailView.text = email
                } else
                    emailView.visibility = View.GONE
                descriptionView.text = description
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
