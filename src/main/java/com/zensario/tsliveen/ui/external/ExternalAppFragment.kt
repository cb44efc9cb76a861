/*
 * Acts as a pass-through destination. When it is created, it opens a configured link in whatever
 * external app handles it and reports a tracking event through MainActivity. It then immediately
 * navigates to the EvvaNor screen.
 */
package com.zensario.tsliveen.ui.external

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExternalAppFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val link = getString(R.string.external_app_link)
        // An empty link string skips both the intent and the tracking call, but the navigation
        // below still runs.
        if (link.isNotEmpty()) {
            // FLAG_ACTIVITY_NEW_TASK is added so the external app is launched in its own task.
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(link)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (activity as? MainActivity)?.sendBranchNewsTracking()
            activity?.startActivity(intent)
        }
        // Always fall back to the live screen once the external link has been handed off
        findNavController().navigate(MainGraphDirections.actionGlobalEvvaNorId())
    }

    companion object {
        const val THEATER_ID = "news"
    }
}
