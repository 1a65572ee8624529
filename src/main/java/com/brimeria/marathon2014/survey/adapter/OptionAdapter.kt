/*
 * Binds a list of OptionValue rows to a RecyclerView, showing each as a check box when checkBox is
 * true and as a radio button otherwise. Each option's isSelected flag is the only selection state.
 * A click flips it in optionList, notifies mListener, and calls notifyDataSetChanged so every row
 * rebinds its checked state from the list. Radio mode keeps at most one option selected by
 * remembering selectedPosition.
 */
package com.brimeria.marathon2014.survey.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.survey.response_data.beans.OptionValue

class OptionAdapter(
    var context: Context,
    var optionList: List<OptionValue>?,
    var checkBox: Boolean,
    private val mListener: OnItemClickListener
) :
    RecyclerView.Adapter<OptionAdapter.PollViewHolder>() {
    /**
     * Called on each click with the bound option and its position. score is passed as 0 by both
     * callers here, and isCheckBox tells which mode fired.
     */
    open interface OnItemClickListener {
        open fun onItemClickShowDetails(
            option: OptionValue,
            position: Int,
            score: Int,
            isCheckBox: Boolean
        )
    }

    /**
     * Index of the radio option now selected, or -1 when none is.
     */
    private var selectedPosition = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_option_poll, parent, false)
        return PollViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        // Holders are not recycled, so a view made VISIBLE here is not reused for another
        // position.
        holder.setIsRecyclable(false)
        var score: Int = 0
        if (checkBox){
            val checkOption: String? = optionList?.get(position)?.option

            holder.cbOptions.visibility = View.VISIBLE
            holder.cbOptions.text = checkOption
        }else {
            val radioOption: String? = optionList?.get(position)?.option

            holder.rbOptions.visibility = View.VISIBLE
            holder.rbOptions.text = radioOption
        }

        holder.cbOptions.setOnClickListener {
            optionList?.get(holder.adapterPosition)?.isSelected = !optionList?.get(holder.adapterPosition)?.isSelected!!

            for (i in optionList!!) {
                if (i.isSelected)
                 score =  if(score==0) i.id else 1
            }
            Log.d("TAG", "onBindViewHolder:$score ")
            mListener.onItemClickShowDetails(optionList?.get(position)!!, position,0,true)


            notifyDataSetChanged()
        }
        holder.cbOptions.isChecked = optionList?.get(holder.adapterPosition)?.isSelected == true


        // Radio click: clears the remembered option, then flips the clicked one. Clicking row 2
        // after row 0 clears 0 and sets 2, so selectedPosition becomes 2. Clicking row 2 again
        // clears it and then flips it back to true, so it stays selected.
        holder.rbOptions.setOnClickListener {

            if (selectedPosition > -1) {
                optionList?.get(selectedPosition)?.isSelected = false
            }
            optionList?.get(holder.adapterPosition)?.isSelected = !optionList?.get(holder.adapterPosition)?.isSelected!!
            selectedPosition = if (optionList?.any { it.isSelected } == true) holder.adapterPosition else -1
            mListener.onItemClickShowDetails(optionList?.get(position)!!, position,0,false)

            notifyDataSetChanged()
        }
        holder.rbOptions.isChecked = optionList?.get(holder.adapterPosition)?.isSelected == true


    }

    override fun getItemCount(): Int {
        // optionList must be non-null once the list is laid out; a null list throws here.
        return optionList!!.size

    }

    inner class PollViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rbOptions: RadioButton = v.findViewById(R.id.rb_options)
        val cbOptions: CheckBox = v.findViewById(R.id.cb_options)
        val llLinearPoll: LinearLayout = v.findViewById(R.id.ll_linear_poll)

    }
}
