/*
 * Builds one child fragment per work area from the arguments set by newInstance. It adds them all
 * to one container in a single transaction and keeps only the chosen one visible. A row of equally
 * wide labels mirrors the list, and tapping a label swaps which child is shown and recolours the
 * labels. curItem, children and the label row share the same indexes, so they must stay in step.
 */
package com.zenvevel.log.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvevel.common.view.entity.Node
import com.zenvevel.log.R

/**
 * The body of a log tab: a row of the work areas and, below it, the chosen area's fragment
 * (type 1 daily progress, 2 week plan, 3 monthly plan). curItem is the chosen area's index.
 */
class LogFragment : Fragment() {

    companion object {
        fun newInstance(type: Int, areaList: MutableList<Node>): LogFragment = LogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                // Copied into an ArrayList because putSerializable takes a Serializable, so each
                // Node must be serializable as well.
                putSerializable("areaList", ArrayList(areaList))
            }
        }
    }

    var curItem: Int = 0
        private set

    val type: Int
        get() = arguments!!.getInt("type")

    private val children = mutableListOf<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.log_fragment_log, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments!!.getInt("type")
        val areaList = arguments!!.getSerializable("areaList") as List<Node>
        val areaLayout = view.findViewById<LinearLayout>(R.id.areaLayout)
        val transaction = childFragmentManager.beginTransaction()
        areaList.forEachIndexed { index, node ->
            val child = when (type) {
                1 -> ProgressFragment.newInstance(node)
                2 -> PlanFragment.newInstance(node, true)
                else -> PlanFragment.newInstance(node)
            }
            children.add(child)
            transaction.add(R.id.logContainer, child)
            // Every child is added, but only the one at curItem (0 at first) stays visible; with
            // three areas, children 1 and 2 start hidden.
            if (index != curItem) transaction.hide(child)
            // A width of 0 with weight 1 splits the row evenly among the labels.
            areaLayout.addView(TextView(context).apply {
                text = node.organ_name
                gravity = Gravity.CENTER
                setPadding(0, 20, 0, 20)
                setOnClickListener { choose(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // commitNow runs the adds at once, before mark recolours the labels and before any tap can
        // reach choose.
        transaction.commitNow()
        mark()
    }

    private fun choose(index: Int) {
        // Hides the old child before curItem moves on; tapping the current area hides and then
        // shows the same child, so it stays visible.
        childFragmentManager.beginTransaction().hide(children[curItem]).show(children[index]).commitNow()
        curItem = index
        mark()
    }

    private fun mark() {
        // Returns quietly once the view is gone; the cast holds because onViewCreated adds only
        // TextViews to this row.
        val areaLayout = view?.findViewById<LinearLayout>(R.id.areaLayout) ?: return
        for (i in 0 until areaLayout.childCount) {
            (areaLayout.getChildAt(i) as TextView).setTextColor(if (i == curItem) Color.parseColor("#1E88E5") else Color.parseColor("#333333"))
        }
    }
}
