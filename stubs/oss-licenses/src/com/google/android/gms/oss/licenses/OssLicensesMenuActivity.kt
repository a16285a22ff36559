// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served here): a screen
// titled as the app asks, listing the licences of the libraries the app is built with, read from
// the raw resource third_party_licenses (one "library: licence" line each): the libraries' names,
// a tapped one showing its licence.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.cysanix.isg.predictor.R

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val licences = resources.openRawResource(R.raw.third_party_licenses)
            .bufferedReader().use { it.readLines() }
            .filter { it.isNotBlank() }
            .map { it.split(": ", limit = 2) }
        setContentView(ListView(this).apply {
            id = android.R.id.list
            adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, licences.map { it.first() })
            setOnItemClickListener { _, _, position, _ ->
                AlertDialog.Builder(this@OssLicensesMenuActivity).setTitle(licences[position].first()).setMessage(licences[position].last()).show()
            }
        })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
