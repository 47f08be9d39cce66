/*
 * Keeps the tab list and the selected index, and draws each tab as a centred TextView with its
 * drawable above the text. A tap asks the listener first and, unless it returns false, moves the
 * selection and rebinds every row.
 */
package com.valsarix.slack.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The bottom navigation: one item per tab, the selected one shown in its selected state. */
class NavigationAdapter(private val context: Context) : RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {

    private val items = ArrayList<MenuItem>()
    /**
     * Starts at 0, so the first item added shows selected; setSelectedPosition makes no range
     * check.
     */
    private var selectedPosition = 0
    private var listener: OnNavigationListener? = null

    fun addItem(item: MenuItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind, because both the old and the new selected rows change.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, 16, 0, 16)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = items[position].text
        view.setCompoundDrawablesWithIntrinsicBounds(null, items[position].drawable, null, null)
        view.isSelected = position == selectedPosition
        view.setOnClickListener {
            // Read at click time, since the row's position may have shifted after it was bound.
            val pos = holder.bindingAdapterPosition
            // A null listener yields null, which is not false, so the tap selects; only an
            // explicit false return keeps the old selection.
            if (listener?.onNavigationItemSelected(pos) != false) {
                setSelectedPosition(pos)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class MenuItem(val text: String, val drawable: Drawable?)

    interface OnNavigationListener {
        fun onNavigationItemSelected(position: Int): Boolean
    }
}
