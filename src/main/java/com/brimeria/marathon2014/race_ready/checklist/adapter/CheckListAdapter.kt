/*
 * Binds a list of checklist items to swipeable rows, each showing an editable title, a checkbox
 * and a delete action that a swipe reveals. The adapter itself never changes mItemObj. Deletes,
 * checkbox changes and finished edits are reported to the OnItemClickListener with the row's
 * current adapter position, and the caller must update the list and notify the adapter. After each
 * checkbox change the number of checked items is stored in shared preferences.
 */
package com.brimeria.marathon2014.race_ready.checklist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.race_ready.checklist.model.CheckListModel

class CheckListAdapter(private val mContext: Context, var mItemObj: ArrayList<CheckListModel>, private val mListener: OnItemClickListener) :
    RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * Remembers each row's open or closed swipe state under a string key, so recycled rows are
     * restored and rows can be closed by key.
     */
    private val mViewBinderHelper = ViewBinderHelper()

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val view: View =
            mInflater.inflate(R.layout.row_raceday_checklist, parent, false)
        return  CheckListViewHolder (view)
    }

    override fun getItemCount(): Int {
        return mItemObj.size
    }

    override fun onBindViewHolder(holder: CheckListViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The key is the adapter position as a string, the same form hideSwipe uses, so closing
        // position 3 closes key "3". Open-only-one makes opening one row close any other.
        mViewBinderHelper.bind(holder.swipeRevealLayout, holder.adapterPosition.toString())
        mViewBinderHelper.setOpenOnlyOne(true)
        try {
            if (mItemObj.isEmpty()) {
                return
            }
            val item = mItemObj[position]
            holder.tvTitle.text = item.name
            holder.cbSelect.tag = position
            holder.tvDelete.tag = position
            holder.cbSelect.setOnCheckedChangeListener(null)
            holder.cbSelect.isChecked = item.checked
            holder.tvDelete.setOnClickListener {
                // Reads the position at click time rather than the bound one, so a row shifted by
                // an earlier deletion reports its current item.
                val selectedItem = mItemObj[holder.adapterPosition]
                mListener.onItemClickDeleteItem(selectedItem, holder.adapterPosition)
            }
            // The old listener is cleared before isChecked is set and replaced on every bind, so a
            // recycled row does not fire the old item's listener; later calls read
            // holder.adapterPosition because position can go stale after deletions.
            holder.cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    holder.cbSelect.isChecked = true
                    mListener.onItemCheckBoxClickListener(true, holder.getAdapterPosition(), holder.tvTitle.text.toString())

                } else {
                    holder.cbSelect.isChecked = false

                    mListener.onItemCheckBoxClickListener(false, holder.getAdapterPosition(), holder.tvTitle.text.toString())
                }
                // Counts from the items' checked flags. The adapter never writes those flags, so
                // this change is included only if the listener updated the model during the call
                // above. With 4 items all flagged, count is 4, it equals the size, and
                // onCheckBoxClickListener(4) fires.
                var count = 0
                for (i in 0 until mItemObj.size) {
                    if (mItemObj[i].checked) {
                        count++
                    }
                }
                SharedPreferenceManager.savedIntDataFromPref(mContext, "check_count", count)
                if(count==mItemObj.size){
                    mListener.onCheckBoxClickListener(count)
                }
            }

            holder.tvTitle.setOnEditorActionListener { v, actionId, event ->
                var handled = false
                // Only the Done action is handled and consumed by returning true; other actions
                // return false and get default handling. An empty title shows a toast and sends no
                // edit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.i("CheckList", "Item Update" + holder.tvTitle)
                    Log.i(
                        "CheckList",
                        "Item Check" + holder.cbSelect.isChecked
                    )
                    if (holder.tvTitle.text.toString().length == 0) {
                        Toast.makeText(
                            mContext, "Items can not be empty",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else
                        mListener.onItemEditClickListener(
                            holder.tvTitle.text.toString(),
                            holder.adapterPosition,
                            holder.cbSelect.isChecked
                        )
                    handled = true
                }

                handled
            }

        } catch (e: java.lang.Exception) {
            Log.d("TAG", "onAttach: " + e.message)
        }
    }
    /**
     * Closes the swipe layout of the row bound at that position, using the same string key as
     * onBindViewHolder.
     */
    fun hideSwipe(position:Int){
        mViewBinderHelper.closeLayout(position.toString())
    }
    inner class CheckListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvTitle: TextView = v.findViewById(R.id.tv_title)
        var cbSelect: CheckBox = v.findViewById(R.id.cb_select)
        var swipeRevealLayout: SwipeRevealLayout = v.findViewById(R.id.swipe_reveal_layout)
        var tvDelete: TextView = v.findViewById(R.id.tv_delete)
    }

    /**
     * Receives the user actions on a row; each position passed is the holder's adapter position at
     * the moment of the action.
     */
    interface OnItemClickListener {
        fun onItemClickDeleteItem(checkListModel: CheckListModel, position: Int)
        fun onCheckBoxClickListener(itemCheckCount: Int)
        fun onItemCheckBoxClickListener(isSelected: Boolean, itemPos: Int, editTextValue: String)
        fun onItemEditClickListener(editTextValue: String, itemPos: Int, isChecked: Boolean)
    }
}
