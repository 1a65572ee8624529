/*
 * Keeps a race-day checklist that lives in shared preferences as one Gson JSON array under the key
 * "RACEDAY_CHECK_LIST" and is shown in a RecyclerView through CheckListAdapter. mList is the
 * working copy: every add, edit, tick or delete changes it, writes the whole list back as JSON,
 * and usually rebuilds the adapter through setCheckListView. New items are typed into an inline
 * row (rlItemLayout, etAddItem, cbCheckBox) that addNewItems shows and the IME Done action saves.
 * Layout setup must run before any item is saved, because saving reads cbCheckBox. Analytics
 * events are sent only when NetworkUtils reports the device online.
 */
package com.brimeria.marathon2014.race_ready.checklist.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.ViewUtils
import com.brimeria.marathon2014.race_ready.checklist.adapter.CheckListAdapter
import com.brimeria.marathon2014.race_ready.checklist.model.CheckListModel
import com.brimeria.marathon2014.sos.activity.SOSMainActivity

class CheckListMainActivity :  BaseActivity(), View.OnClickListener {
    lateinit var cbCheckBox: CheckBox
    private lateinit var viewLine: View
    private lateinit var etAddItem: EditText
    private lateinit var ivToolbarGif: ImageView
    private lateinit var nestedScroll: NestedScrollView
    private lateinit var rlItemContainer: LinearLayout
    private lateinit var rlItemLayout: LinearLayout
    lateinit var rvChecklist: RecyclerView
    lateinit var mCheckListAdapter: CheckListAdapter
    /**
     * Working copy of the checklist, loaded by getListItems. After a delete it points at the
     * adapter's own item list.
     */
    var mList = ArrayList<CheckListModel>()
    var gson = Gson()


    /**
     * Last JSON written to preferences. It is kept in step with each save, but nothing in this
     * class reads it back.
     */
    var savedListString: String = ""
    /**
     * The order matters. setupLayoutView runs first so that cbCheckBox and the other views are
     * bound before getListItems can seed defaults, which reads cbCheckBox.isChecked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.hideKeyboard(this)
        setupLayoutView()
        gson = Gson()
        getListItems()
        setCheckListView(mList)
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext!!))  AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidRaceReadyCheckListMainScreen)

    }


    /**
     * Returns true for every menu item, so no item falls through to the base handling. The
     * keyboard is hidden whatever was tapped.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        ViewUtils.hideKeyboard(mContext as Activity)
        return true
    }

    /**
     * Pops a fragment if this activity has any on its back stack. Otherwise it closes the
     * activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_gif -> callSOSActivity()
            R.id.rl_item_container -> {
                 showItemDialog()
            }
        }
    }

    /**
     * Picks the layout from the current list size. With 6 items the "_view" layout is used; with 5
     * or fewer, the other one. addNewItems calls this again, so the content view can switch as the
     * list grows, and all view references are bound again each time.
     */
    private fun setupLayoutView() {

        if (mList.size>5)
        setContentView(R.layout.activity_raceday_checklist_view)
        else
        setContentView(R.layout.activity_raceday_checklist)

        // setupViews also loads the list and builds the adapter, so every layout change reloads
        // the items from preferences.
        setupViews()
        setupToolbar()

    }

    private fun setupViews() {
        ivToolbarGif = findViewById(R.id.iv_toolbar_gif)
        ivToolbarGif.visibility = View.VISIBLE
        rvChecklist = findViewById(R.id.rv_checklist)
        cbCheckBox = findViewById(R.id.cb_select)
        viewLine = findViewById(R.id.view_line)
        nestedScroll = findViewById(R.id.nestedscroll)
        etAddItem = findViewById(R.id.edt_additem)
        rlItemContainer = findViewById(R.id.rl_item_container)
        rlItemLayout = findViewById(R.id.rl_item)
        // Clicks on the add container and on the toolbar image both go to onClick.
        rlItemContainer.setOnClickListener(this)
        ivToolbarGif.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(mContext)
        ViewUtils.setKeyboardVisibility(false, mContext as Activity)
        rvChecklist.layoutManager = layoutManager
        rvChecklist.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        setEditTextListener()
        getListItems()
        setCheckListView(mList)
    }

    private fun callSOSActivity() {
        val intent = Intent(this, SOSMainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Reads the stored JSON and parses it into an ArrayList with a TypeToken, because Gson cannot
     * get the generic element type from ArrayList::class alone. If nothing is stored, the list
     * starts empty and four default items are added. Each default is saved at once, so the next
     * launch takes the parse branch.
     */
    private fun getListItems() {
        var savedStringDataFromPref = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(mContext!!,
                "RACEDAY_CHECK_LIST")
        if (!savedStringDataFromPref.isNullOrEmpty()) {
            val type = object : TypeToken<ArrayList<CheckListModel>>() {

            }.type
            mList = gson.fromJson<ArrayList<CheckListModel>>(savedStringDataFromPref, type!!)
        } else {
            // Seed the list with default items on first launch
            mList = ArrayList()
            // Each call appends one item and rewrites the full JSON. After these four calls the
            // stored array holds 4 items in this order.
            saveItmsonButton("Shoes")
            saveItmsonButton("Water Bottle")
            saveItmsonButton("BIB")
            saveItmsonButton("Phone")

        }



    }


    /**
     * Opens the add row. Despite the name, no dialog is created here.
     */
    internal fun showItemDialog() {
         addNewItems()
         if (NetworkUtils.isOnline(mContext!!))  AnalyticsUtil.trackEvent(mContext as Activity,
                 AnalyticEvents.AndroidRaceReadyCheckListAddButtonclick)
    }

    /**
     * Appends one item and persists the whole list. Its checked state copies the inline
     * cbCheckBox. The add row is then hidden and the adapter is rebuilt through
     * setVisibilityEditText.
     */
    private fun saveItmsonButton(value: String) {
        val model = CheckListModel()
        model.name = value
        if (cbCheckBox.isChecked)
        model.checked=true
        else
            model.checked=false

        mList.add(model)
        val json = gson.toJson(mList)
        savedListString = json
        SharedPreferenceManager.saveStringDataInPref(mContext!!,
                "RACEDAY_CHECK_LIST", savedListString)
        ViewUtils.setKeyboardVisibility(false, mContext as Activity)
        setVisibilityEditText()
        if (NetworkUtils.isOnline(mContext!!)) AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidRaceReadyCheckListSaveItem)

    }

    /**
     * Saves a typed item only when the keyboard sends IME_ACTION_DONE. Other actions return false
     * so the system handles them.
     */
    private fun setEditTextListener() {
        etAddItem.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                // The text is trimmed before the check. So the single space that addNewItems puts
                // in the field counts as empty and shows the toast instead of saving.
                if (etAddItem.text.trim().isEmpty()) {
                    Toast.makeText(mContext, "Items can not be empty", Toast.LENGTH_SHORT).show()

                } else {
                    val model = CheckListModel()
                    model.name = etAddItem.text.toString().trim()

                    if (cbCheckBox.isChecked)
                    model.checked=true
                    else
                        model.checked=false

                    mList.add(model)
                    val json = gson.toJson(mList)
                    savedListString = json
                    SharedPreferenceManager.saveStringDataInPref(mContext!!,
                            "RACEDAY_CHECK_LIST", savedListString)
                    ViewUtils.setKeyboardVisibility(false, mContext as Activity)
                    setVisibilityEditText()
                    if (NetworkUtils.isOnline(mContext!!)) AnalyticsUtil.trackEvent(mContext as Activity, AnalyticEvents.AndroidRaceReadyCheckListSaveItem)
                }
                // The action is marked as consumed on both branches, so an empty entry does not
                // pass Done on to other handlers.
                return@setOnEditorActionListener true
            }
            false
        }

    }


    /**
     * Makes a new adapter on each call and attaches it. The cast requires the caller to pass an
     * ArrayList; every caller here passes mList.
     */
    internal fun setCheckListView(newMList: List<CheckListModel>) {
         mCheckListAdapter = CheckListAdapter(mContext, newMList as ArrayList<CheckListModel>, object : CheckListAdapter.OnItemClickListener {

            // Opens the add row when every item is ticked. For example, with 4 items and
            // itemCheckCount 4 the row opens; with 3 of 4 it does not. An empty list never
            // triggers it.
            override fun onCheckBoxClickListener(itemCheckCount: Int) {
                if (!newMList.isEmpty() && itemCheckCount == newMList.size)

                    showItemDialog()
            }

            // Replaces the entry at itemPos with a new model built from the adapter's values, then
            // saves. Only an empty list skips the replace; the save happens either way.
            override fun onItemCheckBoxClickListener(isSelected: Boolean, itemPos: Int, editTextValue: String) {
                val model = CheckListModel()

                model.checked = isSelected
                model.name = editTextValue
                if (!mList.isEmpty()) {
                    mList[itemPos] = model
                }
                val json = gson.toJson(mList)
                savedListString = json
                SharedPreferenceManager.saveStringDataInPref(mContext!!,
                        "RACEDAY_CHECK_LIST", savedListString)
            }

            // Replaces the edited entry, then saves and rebuilds the adapter so the row shows the
            // new text. If the index is out of range, the exception is logged and skipped, and the
            // unchanged list is still saved.
            override fun onItemEditClickListener(editTextValue: String, itemPos: Int, isChecked: Boolean) {

                val model = CheckListModel()

                model.name = editTextValue

                model.checked = isChecked
                Log.i("CheckListEDIt","CheckBox pos:${cbCheckBox.isChecked}")


                try{
                    mList[itemPos] = model
                    ViewUtils.setKeyboardVisibility(false, mContext as Activity)
                }catch (e:Exception){
                    Log.d("TAG","onAttach: ${e.message}")
                }



                val json = gson.toJson(mList)
                savedListString = json
                SharedPreferenceManager.saveStringDataInPref(mContext!!,
                        "RACEDAY_CHECK_LIST", savedListString)
                setCheckListView(mList)
                 if (NetworkUtils.isOnline(mContext!!)) AnalyticsUtil.trackEvent(mContext as Activity?,
                         AnalyticEvents.AndroidRaceReadyCheckListUpdateItem)
            }

            // Removes the row from the adapter's own list, then points mList at that same list so
            // the two cannot drift apart before saving.
            override fun onItemClickDeleteItem(checkListModel: CheckListModel, position: Int) {
                mCheckListAdapter.mItemObj.removeAt(position)
                mCheckListAdapter.notifyItemRemoved(position)
                mCheckListAdapter.notifyItemRangeChanged(position, mCheckListAdapter.mItemObj.size)
                mCheckListAdapter.notifyDataSetChanged()
                mList = mCheckListAdapter.mItemObj
                val json = gson.toJson(mList)
                savedListString = json

                SharedPreferenceManager.saveStringDataInPref(mContext!!,
                        "RACEDAY_CHECK_LIST", savedListString)
                ViewUtils.setKeyboardVisibility(false, mContext as Activity)


                rvChecklist.smoothScrollToPosition(position)
                mCheckListAdapter.hideSwipe(position)
                // When the last item is deleted, the adapter is rebuilt around the now-empty list.
                if (mCheckListAdapter.mItemObj.isEmpty()) {
                    mCheckListAdapter.notifyDataSetChanged()

                    setCheckListView(mList)
                }
                   if (NetworkUtils.isOnline(mContext!!)) AnalyticsUtil.trackEvent(mContext as Activity?,
                        AnalyticEvents.AndroidRaceReadyCheckListDeleteItem)

            }


        })
        rvChecklist.adapter = mCheckListAdapter
        mCheckListAdapter.notifyDataSetChanged()
        ViewUtils.setKeyboardVisibility(false, mContext as Activity)

    }

    /**
     * Hides the inline add row and its divider once at least one item exists. Then it always
     * rebuilds the adapter so newly added items appear.
     */
    private fun setVisibilityEditText() {
        if (mList.isNotEmpty()) {
            rlItemLayout.visibility = View.GONE
            viewLine.visibility = View.GONE
        }
        setCheckListView(mList)
        mCheckListAdapter.notifyDataSetChanged()
    }

    /**
     * Inflates the layout again so the right layout for the current size is used, then shows the
     * add row with a blank-looking field and an unticked box, and raises the keyboard.
     */
    private fun addNewItems() {
        setupLayoutView()
        rlItemLayout.visibility = View.VISIBLE
        viewLine.visibility = View.VISIBLE
        // A single space, not an empty string. The trim in the Done handler still treats it as no
        // input.
        etAddItem.setText(" ")
        cbCheckBox.isChecked = false
        etAddItem.requestFocus()
        ViewUtils.setKeyboardVisibility(true, mContext as Activity)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val topLayout = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // With the navigation drawer on, the title is set without a back arrow and the toolbar
            // gets the common background. Otherwise a variant that also takes the top layout adds
            // a back arrow.
            if (GlobalCodes.NAVIGATION_DRAWER_ENABLED) {
                ViewUtils.customizeActionBar(
                        applicationContext, resources.getString(R.string.heading_race_day_checklist),
                        actionBar)
                toolbar.setBackgroundResource(R.color.common_toolbar_background)
            } else {
                ViewUtils.customizeActionBarWithBackArrow(
                        applicationContext,
                        resources.getString(R.string.heading_race_day_checklist), actionBar, topLayout, true)
            }
        }

        // The Up button is enabled in both branches. onOptionsItemSelected handles its home id by
        // calling onBackPressed.
        if (actionBar != null) {
            actionBar.setDefaultDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
         }

        // SRC_ATOP replaces the visible pixels of an icon with this color and keeps their
        // transparency, so icon shapes stay the same but take one color.
        val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(mContext!!, R.color.common_hamburger),
                PorterDuff.Mode.SRC_ATOP
        )

        // Iterate over all the children in the toolbar
        run {
            var i = 0
            val j = toolbar.childCount
            // Tints every ImageButton child of the toolbar, which includes the navigation icon set
            // up above. Other child views are left as they are.
            while (i < j) {
                val child = toolbar.getChildAt(i)
                if (child is ImageButton) {
                    // Set the color filter
                    child.colorFilter = colorFilter
                }
                i++
            }
        }

                 }
}
