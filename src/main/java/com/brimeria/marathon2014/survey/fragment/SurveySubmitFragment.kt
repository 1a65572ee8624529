/*
 * Shows the survey question at the pager position passed in its arguments, tracks which options
 * the user picks, keeps a running score across questions and, on the last question, sends all
 * answers encrypted. onCreateView wires the views, creates the presenter, generates a random key
 * and IV, and loads the survey list; getData then picks the question and setData binds it to an
 * OptionAdapter whose click callback updates optionScore and the answer lists. The next button
 * checks that a visible option is ticked, appends the answer text to the activity-wide
 * SurveyActivity.arraylistData and adds optionScore into the "score" preference. On the last
 * question it instead arms ivNext2, which builds, encrypts and submits the request; the
 * presenter's success callback opens the completion screen.
 */
package com.brimeria.marathon2014.survey.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.common.fragments.AbstractFragment
import com.brimeria.marathon2014.common.response_data.shared_pref.EncryptionHelper
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes
import com.brimeria.marathon2014.common.response_data.utils.MyApp
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.survey.SurveyActivity
import com.brimeria.marathon2014.survey.SurveyCompletedActivity
import com.brimeria.marathon2014.survey.adapter.OptionAdapter
import com.brimeria.marathon2014.survey.response_data.beans.InsertPollRequestBody
import com.brimeria.marathon2014.survey.response_data.beans.OptionValue
import com.brimeria.marathon2014.survey.response_data.beans.SurveyData
import com.brimeria.marathon2014.survey.response_data.beans.SurveyResponse
import com.brimeria.marathon2014.survey.response_data.presenter.ISurveyPresenter
import com.brimeria.marathon2014.survey.response_data.presenter.SurveyPresenter
import com.brimeria.marathon2014.survey.response_data.view.ISurveyView

import kotlin.jvm.JvmStatic

class SurveySubmitFragment : AbstractFragment(),
    ISurveyView {
    /**
     * Pager position of this question, copied from the survey_pos argument in getData; it drives
     * the Answered counter and is compared with the last list index to choose between advancing
     * and submitting.
     */
    private var i: Int? = null
    private lateinit var ivPrev: ImageView
    private lateinit var tvQuestion: TextView
    private lateinit var tvAnswer: TextView

    private lateinit var rvOptions: RecyclerView
    private lateinit var tvDidYouKnow: TextView
    private lateinit var llDidYouKnow: LinearLayout


    private var surveyData: SurveyData? = null
    private var surveyList: List<SurveyData>? = null
    private var mPresenter: ISurveyPresenter? = null
    private lateinit var ivNext: Button
    private lateinit var ivNext1: Button
    private lateinit var ivNext2: Button
    /**
     * Set to the adapter position of the most recently clicked option.
     */
    var seventhScore : Int? = null

    /**
     * Mirrors surveyData.isCheckBox, set in setData; the next button uses it to decide whether to
     * inspect checkboxes or radio buttons.
     */
    var isCB = false
    private var optionAdapter: OptionAdapter? = null


    companion object {

        /**
         * Stores the position under "survey_pos", the key getData reads back.
         */
        @JvmStatic
        fun newInstance(pos: Int) =
            SurveySubmitFragment().apply {
                arguments = Bundle().apply {
                    putInt("survey_pos", pos)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



    }
    /**
     * Key and IV are random strings created in setupEncryption on each onCreateView and later used
     * in resultScreen to encrypt the request.
     */
    private var encodedKey: String? = null

    private var encodedIv: String? = null
    private var symm_key_encodeed: String? = null
    /**
     * Score of the current selection: for checkboxes the lowest selected id, for radio buttons the
     * adapter's score or the option id when that score is 0; after the next button it holds the
     * new running total.
     */
    private var optionScore: Int = 0
    /**
     * Produces a 32-character key and a 16-character IV, which encryptAESWithIV later takes as key
     * and IV.
     */
    fun setupEncryption(mContext: Context) {
        encodedKey = EncryptionHelper.getInstance(mContext).randomString(32)
        encodedIv = EncryptionHelper.getInstance(mContext).randomString(16)

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_survey_submit, container, false)

        setupView(view)
        setupMVP()
        // Must run before the submit button can be tapped, since resultScreen reads encodedKey and
        // encodedIv; mContext!! throws if the context is not yet set.
        setupEncryption(mContext!!)
        try {


            // If loading throws, the exception is only logged and surveyList stays null, so
            // getData resolves surveyData to null.
            surveyList = Util.getSurveyList(mContext!!)
        }catch (e: Exception){
            Log.d("TAG", "onCreateView:")
        }




        // getData must run before setData, which reads surveyData and i.
        getData()
        setData()


        return view
    }




    private fun setupMVP() {
        mPresenter = SurveyPresenter(this)
    }


    private fun setData() {
        tvQuestion.text = surveyData?.question
        tvDidYouKnow.text = surveyData?.didYouKnow
        // The counter shows how many were answered before this question, e.g. position 2 gives
        // "Answered - 2/7"; the next button later raises it to i+1.
        var s="Answered - <font color='#FF6A00'>" + i + "</font>/7"
        tvAnswer.text = Html.fromHtml(s)
        isCB = surveyData?.isCheckBox == true

        /**
         * Here, we will create a logic to get data from option and pass it to adapter
         */
        optionAdapter = OptionAdapter(mContext!!,surveyData?.optionList,surveyData?.isCheckBox!!,object :OptionAdapter.OnItemClickListener{
            // Called on each option click; updates the selection bookkeeping that the next button
            // and resultScreen consume.
            override fun onItemClickShowDetails(
                option: OptionValue,
                position: Int,
                score: Int,
                isCheckBox: Boolean
            ) {

                // Posted so notifyDataSetChanged runs after the current click handling finishes,
                // letting the list redraw the new selection state.
                rvOptions.post { optionAdapter!!.notifyDataSetChanged() }

                // Any exception in the bookkeeping below is caught and dropped, leaving the
                // previous score and lists as they were.
                try {


                    // Checkbox mode keeps arraylist (selected ids) and arraylistAnswer (their
                    // texts) in step, adding on select and removing on deselect.
                    if(isCheckBox==true ) {

                        if (option.isSelected) {

                            arraylist.add(option.id)
                            arraylistAnswer.add(option.option)
                        }
                        else {
                            if(!arraylist.isEmpty()) {
                                // On a list of Int, Kotlin's remove takes the element, so the id
                                // value is removed rather than the entry at that index.
                                arraylist.remove(option.id)
                            }
                            if(!arraylistAnswer.isEmpty()) {
                                arraylistAnswer.remove(option.option)
                            }

                        }
                        if(!arraylist.isEmpty()) {
                            // Sorting then copying into a LinkedHashSet keeps ascending order and
                            // drops duplicates, e.g. ids [5, 2, 5] become {2, 5} and the score is
                            // 2.
                            arraylist.sort()


                            val setlist1 = LinkedHashSet(arraylist)


                            // the lowest selected id is used as the score
                            optionScore = setlist1.first()
                            Log.d("arraylist",Gson().toJson(setlist1)+"-----Score"+optionScore)
                        }
                        else{
                            // With every box unticked the score falls back to 0.
                            optionScore = 0
                        }

                    }
                    else {

                        // Radio mode allows one answer, so earlier picks are discarded; e.g. score
                        // 0 with id 3 gives 3, while score 4 gives 4.
                        arraylist.clear()
                        arraylistAnswer.clear()

                        arraylistAnswer.add(option.option)
                        optionScore =  if(score == 0)option.id else score

                        Log.d("onItemClickShowDetails", optionScore.toString())

                    }
                    seventhScore = position
                    Log.d("TAG", "onItemClickShowDetails${"$"}:" + seventhScore+ " ")


                }
                catch (e: Exception){
                }

            }


        })
        rvOptions?.adapter = optionAdapter

    }


    /**
     * pos is null when no arguments were set, leaving i and surveyData null.
     */
    private fun getData() {
        val pos = arguments?.getInt("survey_pos")
        i = pos
        surveyData = if (pos != null) surveyList?.get(pos) else null
        Log.d("TAG", "getData:" + surveyData)


        // Starting at the first question resets the stored total to 0, so a new run does not add
        // onto a previous run's score.
        if (pos != null) {
            if(pos == 0){
                SharedPreferenceManager.saveIntDataFromPref(mContext!!,"score" ,0)
            }
        }
    }
    private var checkvalue = false
    var arraylist= ArrayList<Int>()
    var arraylistAnswer= ArrayList<String>()

    var arraylistAnswer2= ArrayList<String>()
    private fun setupView(view: View) {

        tvQuestion = view.findViewById(R.id.tv_question)
        tvAnswer = view.findViewById(R.id.tv_answer)
        ivNext = view.findViewById(R.id.iv_next)
        ivNext1 = view.findViewById(R.id.iv_next1)
        ivNext2 = view.findViewById(R.id.iv_next2)
        ivPrev = view.findViewById(R.id.iv_prev)

        tvDidYouKnow = view.findViewById(R.id.tv_did_you_know)
        llDidYouKnow = view.findViewById(R.id.ll_did_you_know)
        rvOptions=view.findViewById(R.id.rv_question)
        rvOptions.layoutManager = LinearLayoutManager(
            mContext
        )


        // Validates the current answer, records it and either advances the running total or
        // switches to the submit button.
        ivNext.setOnClickListener {

  try {
            // proceed only if one of the visible options is checked
            var hasChecked = false
            if (isCB == true) {

                // Checkbox answers are joined with ";". Radio answers use the list's bracketed
                // form, and those brackets are stripped in resultScreen.
                // Only attached children are scanned, so the check sees just the options currently
                // laid out.
                for(i in 0 until rvOptions.childCount) {

                        val holder = rvOptions.getChildViewHolder(rvOptions.getChildAt(i)) as OptionAdapter.PollViewHolder
                        if (holder.cbOptions.isChecked) {
                            hasChecked = true
                            break
                    }
                }
                // Multiple picks are joined, e.g. ["A", "B"] is recorded as "A;B".
                if (hasChecked) SurveyActivity.arraylistData.add(arraylistAnswer.joinToString(";"))
            } else{
                for(i in 0 until rvOptions.childCount){
                    val holder = rvOptions.getChildViewHolder(rvOptions.getChildAt(i)) as OptionAdapter.PollViewHolder
                    if(holder.rbOptions.isChecked){
                        hasChecked=true
                        break
                    }
                }
                if (hasChecked) SurveyActivity.arraylistData.add(arraylistAnswer.toString())

            }
            if(hasChecked){

                            // Every question except the last adds its score to the stored total
                            // here; the last question's score is instead added at submit time in
                            // resultScreen.
                            if ((i != surveyList?.size?.minus(1))) {


                                // Both branches store optionScore plus the saved total (a total of
                                // 0 adds nothing), e.g. saved 5 and optionScore 3 store 8, and
                                // optionScore itself becomes 8.
                                var totalscore = SharedPreferenceManager.getSavedIntDataFromPref(
                                    mContext!!,
                                    "score"
                                )

                                if (totalscore != 0) {
                                    optionScore = optionScore+ totalscore
                                    SharedPreferenceManager.saveIntDataFromPref(
                                        mContext!!,
                                        "score",
                                        optionScore
                                    )
                                }
                                else {

                                    SharedPreferenceManager.saveIntDataFromPref(
                                        mContext!!,
                                        "score",
                                        optionScore
                                    )

                                }
                                Log.d("TAG", "setupViewoptionScore:" + optionScore + " ")



                                // Locking the options and hiding the next button below stop the
                                // answer from being changed or its score being added to the total
                                // a second time.
                                for(i in 0 until rvOptions.childCount) {
                                    val holder = rvOptions.getChildViewHolder(rvOptions.getChildAt(i)) as OptionAdapter.PollViewHolder
                                    holder.cbOptions.setClickable(false)
                                    holder.rbOptions.setClickable(false)
                                    holder.llLinearPoll.setClickable(false)
                                }


                                // ivNext1 is the button that moves the pager to the next question.
                                ivNext1?.visibility = View.VISIBLE




                                // The tip section appears only when the question has tip text.
                                if(surveyData?.didYouKnow == ""){
                                    llDidYouKnow?.visibility = View.GONE
                                }
                                else{
                                    llDidYouKnow?.visibility = View.VISIBLE
                                }


                                ivNext.visibility = View.GONE
                               // e.g. i = 2 now shows "Answered - 3/7".
                               var s="Answered - <font color='#FF6A00'>" + (i?.plus(1)) + "</font>/7"

                                tvAnswer.text = Html.fromHtml(s)



                                Log.d("Answer", "setupView: "+s)
                            }


                               else {
                                // Only the submit listener is attached here; nothing is sent until
                                // ivNext2 is tapped.
                                ivNext.visibility = View.GONE
                                ivNext2.visibility = View.VISIBLE

                                resultScreen()

                            }



                }   else {
                    // Without a ticked option, non-last questions show a prompt, while the last
                    // question does nothing.
                    if(i!= surveyList?.size?.minus(1)) {

                        Toast.makeText(mContext, "Select any option to proceed", Toast.LENGTH_LONG)
                            .show()

                    }

  }

        }   catch (e: Exception){
      Log.d("TAG", "setupViewCatch: ")
            }
        }





        ivNext1.setOnClickListener {
            tvAnswer.visibility = View.VISIBLE
            // Advances the host activity's pager by one page; tracking happens only when online.
            var pos = (activity as SurveyActivity).viewPager.currentItem
            if (NetworkUtils.isOnline(mContext!!)) {
                AnalyticsUtil.trackEvent(mContext, AnalyticEvents.AndroidSurveyNextClick)
            }


            (activity as SurveyActivity).viewPager.setCurrentItem(pos + 1)


        }

        // Moves the host pager back one page.
        ivPrev.setOnClickListener {
            var pos = (activity as SurveyActivity).viewPager.currentItem
            Log.d("TAG", "setupView1:pos:" + i + " ")

            (activity as SurveyActivity).viewPager.setCurrentItem(pos - 1)

        }
    }

    /**
     * Strips list punctuation from the collected answers, e.g. ["[Yes.]", "X.;Y"] turns into
     * "[[Yes.], X.;Y]", then "Yes. X;Y" and finally "Yes: X;Y"; commas inside answer text are
     * removed too.
     */
    private fun resultScreen() {

        ivNext2.setOnClickListener {
            var s: String? =SurveyActivity.arraylistData.toString()
            s=s?.replace("[", "" )
            s=s?.replace("]", "")
            s=s?.replace(",", "")
            s=s?.replace(".;", ";" )
            s=s?.replace(".", ":")
           // Adds the last question's optionScore, which was never written to the preference, to
           // the stored total.
           var final_Score =   SharedPreferenceManager.getSavedIntDataFromPref(mContext!!, "score") + optionScore

            // A total of 0 sends nothing and the tap has no visible effect.
            if(final_Score!=0) {
                val bodyRequest = InsertPollRequestBody(
                    GlobalCodes.MARATHON_NAME,
                    Settings.Secure.getString(MyApp.context?.getContentResolver(), Settings.Secure.ANDROID_ID),
                    final_Score.toString(),
                    s
                )

                Log.e("InsertPollRequestBody", Gson().toJson(bodyRequest))

                var requestData = Gson().toJson(bodyRequest)

                // The JSON is AES-encrypted with the random key and IV, the key is RSA-encrypted
                // with the stored public key, and the presenter receives the ciphertext, the
                // wrapped key and the IV.
                val encrypteddata = EncryptionHelper.getInstance(mContext!!)
                    .encryptAESWithIV(requestData, encodedKey, encodedIv)

                val publicKey = SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(
                    mContext!!,
                    Util.newKey("public_key")
                )


                symm_key_encodeed = EncryptionHelper.getInstance(mContext!!).encryptRSA(
                    encodedKey,
                    publicKey
                )
                mPresenter?.insertScore(encrypteddata, symm_key_encodeed, encodedIv)
            }
        }
    }

    /**
     * Only status code "0" leads to the finish screen; any other code leaves the user on this page
     * with nothing shown.
     */
    override fun surveyScoreSuccess(surveyResponse: SurveyResponse) {
        // The shared answer list is cleared on success; on error it is kept so a retry sends the same answers.
        SurveyActivity.arraylistData.clear()
        if(surveyResponse.status.code == "0")
            movetoFinishScreen(surveyResponse)
    }

    /**
     * Forwards the response's score, messages and links as extras, then finishes mContext so the
     * survey screens close behind the completion screen.
     */
    private fun movetoFinishScreen(response: SurveyResponse) {
        val intent = Intent(mContext!!,SurveyCompletedActivity::class.java)
        intent.putExtra("score_pass", response.pollSustainability.score)
        intent.putExtra("messag1_pass", response.pollSustainability.message1)
        intent.putExtra("message2_pass", response.pollSustainability.message2)
        intent.putExtra("message3_pass", response.pollSustainability.message3)
        intent.putExtra("link_donate", response.pollSustainability.donateLink)
        intent.putExtra("readmore_link", response.pollSustainability.readMoreLink)

        mContext?.startActivity(intent)
        mContext?.finish()

    }

    /**
     * Re-enables the next button and shows the server or network message.
     */
    override fun surveyError(message: String) {

        ivNext.setClickable(true)
        ivNext.setEnabled(true)
        Toast.makeText(mContext!!,message, Toast.LENGTH_LONG).show()
    }

    /**
     * Status responses need no handling on this screen.
     */
    override fun surveyStatusSuccess(surveyResponse: SurveyResponse) {
    }


}
