/*
 * Shows a project name taken from the fragment's arguments. Create it through newInstance so the
 * name is kept in arguments, which Android restores when it recreates the fragment.
 */
package com.zenvevel.bim.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvevel.bim.R

/**
 * A process connection page of one project; shows the project it was made for.
 */
class ProcessFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bim_fragment_process, container, false)
        // Without arguments, as with the bare constructor, the label shows an empty string.
        view.findViewById<TextView>(R.id.tvPrjName).text = arguments?.getString("projectName") ?: ""
        return view
    }

    companion object {
        fun newInstance(projectName: String): ProcessFragment {
            return ProcessFragment().apply { arguments = Bundle().apply { putString("projectName", projectName) } }
        }
    }
}
