/*
 * Shows the quick-link table as a list of tiles and lets the user pick up to three of them. The
 * adapter shares state with QuickLinksFragment: its index chooses a colour mode, its
 * moduleListOptionsSelected list holds the current picks, and its ivNext button appears only once
 * three tiles are picked outside index 1. Each bind draws a tile as selected when its icon matches
 * a picked entry. Each tap toggles that entry in the shared list and refuses a fourth pick with a
 * toast. Reaching three picks writes the choice flags to shared preferences, and outside index 1
 * it also writes the picked list.
 */
package com.brimeria.marathon2014.landing.adapters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.response_data.utils.LibrarySharedPreferenceManager
import com.brimeria.marathon2014.common.utils.LanguageUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.landing.QuickLinksList
import com.brimeria.marathon2014.landing.SelectedLandingOptions
import com.brimeria.marathon2014.landing.fragments.QuickLinksFragment

/**
 * moduleFragIds holds the rows shown. A picked row is added to the fragment's list as the same
 * object, so setting moduleDrawable on a row also changes that entry in the selection.
 */
class QuickLinksListAdapter(
    private var mContext: Context,
    private var quickLinksFragment: QuickLinksFragment,
    private var moduleFragIds: ArrayList<SelectedLandingOptions>
) :
    RecyclerView.Adapter<QuickLinksListAdapter.ViewHolder>() {

    private var quickLinksSkip: Boolean = false
    private var selectedLanguage: String=""

    /**
     * Looks up the four child views once per holder; the casts throw if an id is missing from
     * row_quicklinks_list_layout or names a view of another type.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvModule: TextView = view.findViewById(R.id.tv_module) as TextView
        val ivBackground: ImageView = view.findViewById(R.id.iv_background) as ImageView
        val ivBackgroundIcon: ImageView = view.findViewById(R.id.iv_background_icon) as ImageView
        val llQuickLinks: RelativeLayout = view.findViewById(R.id.llQuickLinks) as RelativeLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_quicklinks_list_layout,
                parent,
                false
            )
        val holder = ViewHolder(view)
        // The text colour is set once, when the holder is created, and is not changed on rebind.
        // Because each position has its own view type, a holder stays with its row, so the colour
        // matches the value of index at creation time.
        if (quickLinksFragment.index == 1) {
            holder.tvModule.setTextColor(Color.GRAY)
        } else {
            holder.tvModule.setTextColor(ContextCompat.getColor(mContext, R.color.landing_widgets_quicklinks))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (moduleFragIds.size > 0) {
                quickLinksSkip = SharedPreferenceManager.getSavedBooleanDataFromPref(mContext,
                    "LandingQuickLinksSkipped")
                selectedLanguage = LanguageUtils.getCurrentLanguage(this@QuickLinksListAdapter.mContext)
                // Stores the position on the label's tag so that the click listener can read it
                // back as posTag.
                holder.tvModule.tag = position
                // The Login row takes its text from resources instead of moduleNames, and the
                // "loginTextChange" flag chooses between the two strings; the comparison ignores
                // case.
                if (moduleFragIds[position].moduleNames.equals("login", true)) {
                    if (LibrarySharedPreferenceManager.getSavedBooleanDataFromPref(mContext, "loginTextChange")) {
                        holder.tvModule.text = mContext.getString(R.string.txt_confirm_form)
                    } else {
                        holder.tvModule.text = mContext.getString(R.string.login_text_harm)
                    }
                } else {
                    holder.tvModule.text = moduleFragIds[position].moduleNames
                }
                // The icon comes from the table by module id, not from the row's own
                // moduleDrawable. An unknown id throws here, and the catch below then leaves the
                // rest of the row unbound.
                val moduleImagenm =
                    QuickLinksList.getQuickLinksDrawable(moduleFragIds[position].moduleId).moduleDrawable
                holder.ivBackgroundIcon.setImageResource(moduleImagenm)
                val moduleListOptionsSelected = quickLinksFragment.moduleListOptionsSelected
                // Each table entry has its own drawable, so matching drawables amounts to matching
                // module ids. For example, with Map and FAQ picked, the Map row resolves
                // circle_shape_maps_unselected on both sides and is drawn as selected.
                val i: Boolean = moduleListOptionsSelected.any {
                    QuickLinksList.getQuickLinksDrawable(
                        it.moduleId
                    ).moduleDrawable.equals(moduleImagenm)
                }
                // Both index branches set the same background, so only the selected state changes
                // the tile's look; the content description gains a "selected" suffix for
                // accessibility services.
                if (i) {
                    holder.ivBackground.contentDescription = moduleFragIds[position].moduleNames + "selected"
                    if (quickLinksFragment.index == 1) {
                        holder.ivBackground.setBackgroundResource(R.drawable.circle_selected_dark)
                    } else {
                        holder.ivBackground.setBackgroundResource(R.drawable.circle_selected_dark)
                    }
                } else {
                    holder.ivBackground.contentDescription = moduleFragIds[position].moduleNames
                    if (quickLinksFragment.index == 1) {
                        holder.ivBackground.setBackgroundResource(R.drawable.circle_unselected_dark)
                    } else {
                        holder.ivBackground.setBackgroundResource(R.drawable.circle_unselected_dark)
                    }
                }
                holder.ivBackground.tag = moduleFragIds[position].moduleId
                // The listener runs later, when the tile is clicked, outside the try block above,
                // so an exception thrown inside it is not caught by that catch. It reads the
                // fragment's shared list anew on each click rather than relying on the state seen
                // at bind time.
                holder.ivBackground.setOnClickListener { it ->
                    val posTag = holder.tvModule.tag as Int
                    //Click logic for when 3 Quicklinks are selected

                    val size = quickLinksFragment.moduleListOptionsSelected.size
                    // Exactly three chosen; a chosen item is found by module id and removed by
                    // matching the same module id.
                    if (size == 3) {
                        // With three picks a tap can only remove one; true means this row's module
                        // is already among the picks.
                        val justSelected =
                            quickLinksFragment.moduleListOptionsSelected.any { moduleFragIds[position].moduleId == it.moduleId }
                        //Deselect if already Selected
                        if (justSelected) {
                            if (quickLinksFragment.index == 1) {
                                it.setBackgroundResource(R.drawable.circle_unselected_dark)
                            } else {
                                it.setBackgroundResource(R.drawable.circle_unselected_dark)
                            }
                            // Resets the row's moduleDrawable to the table value, so the entry
                            // carries the canonical icon if it is picked again later.
                            moduleFragIds[posTag].moduleDrawable =
                                QuickLinksList.getQuickLinksDrawable(moduleFragIds[posTag].moduleId).moduleDrawable

                            for (i1 in 0 until quickLinksFragment.moduleListOptionsSelected.size) {
                                val name = quickLinksFragment.moduleListOptionsSelected[i1].moduleNames
                                Log.d("TAG", "onBindViewHolder: name $name")
                                // Matches by module id, so the "Login" row is found whatever text
                                // it displays.
                                if (quickLinksFragment.moduleListOptionsSelected[i1].moduleId == moduleFragIds[posTag].moduleId) {
                                    Log.d("TAG", "onBindViewHolder: true")
                                    quickLinksFragment.moduleListOptionsSelected.removeAt(i1)
                                    holder.ivBackground.contentDescription = "${name}Deselected"
                                    // Redraws every row so that the other tiles' selected states
                                    // follow the shortened list.
                                    notifyDataSetChanged()
                                    Log.d(
                                        "TAG",
                                        "onBindViewHolder: quickLinksFragment.moduleListOptionsSelected " + quickLinksFragment.moduleListOptionsSelected.size
                                    )
                                    Log.d(
                                        "TAG",
                                        "onBindViewHolder: quickLinksFragment.moduleListOptionsSelected " + quickLinksFragment.moduleListOptionsSelected.size
                                    )
                                    // Removing one of three picks leaves two, so this check hides
                                    // the next button after every removal in this branch.
                                    if (quickLinksFragment.moduleListOptionsSelected.size < 3) {
                                        quickLinksFragment.ivNext.visibility = View.GONE
                                    }
                                    break
                                }
                            }
                        } else {
                            //Stop selecting more than 3 quicklinks
                            Toast.makeText(
                                mContext,

                                mContext.resources.getString(R.string.quick_links_deselect_item),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        holder.ivBackground.contentDescription = moduleFragIds[position].moduleNames + "selected"
                        // With fewer than three picks a tap toggles: a module that is absent is
                        // added, and one that is present is removed.
                        val selectedNow =
                            quickLinksFragment.moduleListOptionsSelected.any { moduleFragIds[position].moduleId == it.moduleId }
                        //Save selected Quicklinks info into a variable
                        //Save into Shared Preferences when 3 are selected
                        if (!selectedNow) {
                            moduleFragIds[posTag].moduleDrawable =
                                QuickLinksList.getQuickLinksDrawable(moduleFragIds[posTag].moduleId).moduleDrawable
                            // Adds the row object itself, so the fragment's list and moduleFragIds
                            // share this instance.
                            quickLinksFragment.moduleListOptionsSelected.add(moduleFragIds[posTag])
                            if (quickLinksFragment.index == 1) {
                                it.setBackgroundResource(R.drawable.circle_selected_dark)
                            } else {
                                it.setBackgroundResource(R.drawable.circle_selected_dark)
                            }
                        } else {
                            moduleFragIds[posTag].moduleDrawable =
                                QuickLinksList.getQuickLinksDrawable(moduleFragIds[posTag].moduleId).moduleDrawable
                            // remove matches by equals over all five fields, so it finds a stored
                            // entry whose fields equal this row's, not only this exact instance.
                            quickLinksFragment.moduleListOptionsSelected.remove(moduleFragIds[posTag])
                            if (quickLinksFragment.index == 1) {
                                it.setBackgroundResource(R.drawable.circle_unselected_dark)
                            } else {
                                it.setBackgroundResource(R.drawable.circle_unselected_dark)
                            }

                        }
                        // Example: with two picks, tapping an unpicked Map tile brings the size to
                        // 3, so with index 0 the next button appears. A tap on a fourth tile then
                        // goes to the size-3 branch and only shows the toast.
                        if (quickLinksFragment.moduleListOptionsSelected.size == 3 && quickLinksFragment.index != 1) {
                            quickLinksFragment.ivNext.setVisibility(View.VISIBLE)
                        } else {
                            quickLinksFragment.ivNext.setVisibility(View.GONE)
                        }
                        // Preferences are written only when a tap brings the picks to exactly
                        // three; later removals in either branch never clear the saved flags or
                        // list.
                        if (quickLinksFragment.moduleListOptionsSelected.size == 3) {
                            SharedPreferenceManager.saveBooleanDataInPref(
                                mContext.applicationContext as Context,
                                "LandingQuickLinksSkipped", false
                            )
                            SharedPreferenceManager.saveBooleanDataInPref(
                                mContext.applicationContext as Context,
                                "LandingQuickLinksSelected", true
                            )
                            // With index 1 the flags are saved but the picked list is not, just as
                            // the next button stays hidden in that mode.
                            if (quickLinksFragment.index != 1) {
                                SharedPreferenceManager.saveLandingOptionsDataInPref(
                                    mContext.applicationContext as Context,
                                    "LandingQuickLinksSelectedOptions",
                                    quickLinksFragment.moduleListOptionsSelected
                                )

                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure while binding, such as an unknown module id, is only logged, and the row
            // keeps whatever had been set before the failure.
            Log.d("TAG", "onAttach: " + e.message)
        }
    }

    /**
     * One row per entry in moduleFragIds; the shared selection list does not affect the count.
     */
    override fun getItemCount(): Int {
        return moduleFragIds.size
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and never moves it to another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
