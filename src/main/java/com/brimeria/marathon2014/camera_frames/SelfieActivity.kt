/*
 * Shows a selfie whose content URI arrives in the "imageUri" intent extra, lets the user lay a
 * decorative frame over it, and saves or shares the framed card. onCreate binds the views, and
 * onStart uses them, so setupView must run first. onStart reads the EXIF orientation to choose a
 * portrait or landscape image view, then loads the photo with Glide into both views and into a
 * blurred background. Swiping up on the hint shows the horizontal frame list, shrinks the crop
 * area by margins taken from the list's height, and shows a preview. Tapping the crop area undoes
 * all of this.
 */
package com.brimeria.marathon2014.camera_frames

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brimeria.marathon2014.R
import com.brimeria.marathon2014.camera_frames.adapter.SelfieFramesAdapter
import com.brimeria.marathon2014.camera_frames.util.BlurTransformation
import com.brimeria.marathon2014.camera_frames.util.SwipeDetector
import com.brimeria.marathon2014.common.activity.BaseActivity
import com.brimeria.marathon2014.common.utils.AnalyticEvents
import com.brimeria.marathon2014.common.utils.AnalyticScreens
import com.brimeria.marathon2014.common.utils.AnalyticsUtil
import com.brimeria.marathon2014.common.utils.NetworkUtils
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager
import com.brimeria.marathon2014.common.utils.Util
import com.brimeria.marathon2014.common.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Handles only clicks on the crop container, and only while the frame list is open, because that
 * is the only time slideUp registers this activity as its listener.
 */
class SelfieActivity : BaseActivity(), View.OnClickListener {
    /**
     * Container rendered to a bitmap for saving and sharing. Its margins are changed by
     * resizeSelfieImage and restoreSelfieImage, and it is clickable only between slideUp and
     * slideDown.
     */
    private lateinit var clCrop: RelativeLayout
    lateinit var ivFrame: ImageView
    private lateinit var ivSelfieView: ImageView
    private lateinit var ivSelfieViewLandscape: ImageView
    private lateinit var ivSelfieBlur: ImageView
    private lateinit var rvFrames: RecyclerView
    private lateinit var llSwipeUp: LinearLayout
    private lateinit var ivSelfiePreview: ImageView
    private var selfieShareUri: Uri? = null
    private var imageUri: String? = null
    private var booleanPermission: Boolean = false
    /**
     * Written only by checkOrientation, which always assigns a non-null result. It stays false
     * when reading EXIF fails, so the portrait view is the fallback.
     */
    private var isLandscape: Boolean? =false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfie)

        setupToolbarAndBackground()
        setupView()

    }
    /**
     * Runs every time the activity becomes visible. checkOrientation must run before
     * setImageOrientation, which reads isLandscape. On repeat visits setSelfie skips views that
     * already hold a drawable, so the image is not loaded again.
     */
    override fun onStart() {
        super.onStart()
        if (intent != null && intent.hasExtra("imageUri")) {
            imageUri = intent.getStringExtra("imageUri")
            checkOrientation(imageUri)
            setSelfie(imageUri)
            setImageOrientation()
        }
    }

    private fun setImageOrientation() {
       if(isLandscape==true) {
           ivSelfieViewLandscape.visibility=View.VISIBLE
           ivSelfieView.visibility=View.GONE
       }else{
           ivSelfieViewLandscape.visibility=View.GONE
           ivSelfieView.visibility=View.VISIBLE
       }
    }

    /**
     * Reads the orientation tag through the content resolver. Only NORMAL and ROTATE_180 count as
     * landscape; for example, a photo tagged ROTATE_90 gives false and is shown in the portrait
     * view. A null stream leaves orientation null, so both comparisons fail and the result is
     * false. A parse or IO exception skips the assignment and keeps the previous value.
     */
    private fun checkOrientation(imageUri: String?) {
        var ei:ExifInterface?
        try {
            var stream =mContext.contentResolver.openInputStream(Uri.parse(imageUri))
            ei = if (stream != null) ExifInterface(stream) else null
            var orientation=ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED)
            isLandscape=(orientation==ExifInterface.ORIENTATION_ROTATE_180||orientation==ExifInterface.ORIENTATION_NORMAL)

        }catch (e:Exception){
            e.stackTrace
        }

    }

    /**
     * This listener is set on the crop container only by slideUp, so a tap here always closes an
     * open frame list.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cl_crop->{
                slideDown()
            }
        }
    }

    /**
     * Stores the same "selfieActivty" preference flag as the toolbar home button before closing,
     * so both ways out leave the same stored state.
     */
    override fun onBackPressed() {
        SharedPreferenceManager.saveBooleanDataInPref(mContext, "selfieActivty", true)
        finish()
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.selfie_menu,menu)
        return true
    }

    /**
     * Share always hands the crop container to ViewUtils, and the analytics event is sent only
     * when online. For download, versions above Q save with no storage permission check and send
     * no download event. Older versions need WRITE_EXTERNAL_STORAGE. When it is missing, nothing
     * is saved and the user must tap again after granting it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                ViewUtils.saveAndShareImage(this,clCrop,resources.getString(R.string.selfie_card_share_msg))
                if (NetworkUtils.isOnline(mContext)) {
                    AnalyticsUtil.trackEvent(this@SelfieActivity, AnalyticEvents.AndroidSelfieSlideShareButton)
                }
                if (selfieShareUri != null) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "image/*"
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, selfieShareUri)
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.common_choose_an_app)))
                }
            }
            R.id.menu_download -> {
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q){
                    saveCard()
                }else{
                    // hasMediaPermission() already asks for the permission when it is missing
                    val hasPermission = hasMediaPermission()
                    if (hasPermission) {
                        saveCard()
                        if (NetworkUtils.isOnline(mContext)) {
                            AnalyticsUtil.trackEvent(this@SelfieActivity, AnalyticEvents.AndroidSelfieDownloadButton)
                        }
                    }
                }
            }
            android.R.id.home -> {
                SharedPreferenceManager.saveBooleanDataInPref(mContext, "selfieActivty", true)
                finish()
            }
            else -> return super.onContextItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackScreen(this@SelfieActivity, AnalyticScreens.AndroidSelfieScreen)
        }
    }

    /**
     * Renders the crop container, with selfie and frame overlay together, to a bitmap and adds it
     * to the gallery. The name follows IMG_yyyyMMdd_HHmmss_ with a trailing underscore, in the
     * device locale. Any failure is only logged, so the user gets no error message.
     */
    private fun saveCard() {



        try {
            val bitmap = ViewUtils.getBitmapFromView(clCrop)
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            val imageFileName = "IMG_$timeStamp" + "_"
            Util.addImageToGallery(mContext, imageFileName,bitmap){
            }
        } catch (e: Exception) {
            Log.d("TAG", "onAttach: ${e.message}")
        }

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it either shows a dialog
     * whose OK button opens this app's system settings page, or it asks directly with request code
     * 1. Either way it returns false at once, without waiting for the user's answer.
     */
    private fun hasMediaPermission(): Boolean {
        val hasPermission = checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(true)
                builder.setMessage(R.string.social_need_storage_permission)
                builder.setPositiveButton(R.string.common_ok) { _, _ ->
                    val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                    startActivity(i)
                }
                builder.setNegativeButton(R.string.common_cancel) { _, _ -> }
                builder.show()
            }else{
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1)
            }

            return false
        }
        return true
    }


    /**
     * booleanPermission is never reset. Once a check finds the permission granted, later calls
     * return true without asking again. While the permission is missing, each call asks for it and
     * returns false.
     */
    private fun permissionCheck(): Boolean {
        if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // executed if permission not granted
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        } else {
            // executed if permission is granted
            booleanPermission = true
        }
        return booleanPermission
    }

    /**
     * Hands the toolbar, its container and the root layout to ViewUtils, which applies the heading
     * and background; the support action bar is set first so actionBar is not null.
     */
    private fun setupToolbarAndBackground() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val clToolbar = findViewById<ConstraintLayout>(R.id.cl_toolbar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        val rlBg = findViewById<RelativeLayout>(R.id.rl_selfie_main)
        ViewUtils.setToolbarAndBackground(resources.getString(R.string.heading_selfie), actionBar, this, toolbar, clToolbar, rlBg, true)
    }

    /**
     * Binds every lateinit view used later, so it must run before onStart and before any swipe or
     * menu action. It also starts the bounce animation on the swipe hint after 1000 ms, using a
     * Handler on the main thread's looper.
     */
    private fun setupView() {
        clCrop=findViewById(R.id.cl_crop)
        ivSelfieBlur=findViewById(R.id.iv_selfie_blur)
        ivSelfieView=findViewById(R.id.iv_selfie_view)
        ivSelfieViewLandscape=findViewById(R.id.iv_selfie_view_landscape)
        ivFrame=findViewById(R.id.iv_selfie_frame)
        rvFrames=findViewById(R.id.rv_frames)
        llSwipeUp=findViewById(R.id.ll_swipe_up)
        ivSelfiePreview=findViewById(R.id.iv_selfie_preview)

        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val tvSwipeUp: TextView = findViewById(R.id.tv_swipe_up)
        Handler().postDelayed({ tvSwipeUp.startAnimation(animation) }, 1000)


        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvFrames.layoutManager = linearLayoutManager

        // The local copy lets the anonymous listener below capture the context directly.
        val mContext=this.mContext
        // The adapter reports a drawable resource id. Glide loads it into ivFrame, replacing
        // whatever frame was shown before, so only one overlay is visible at a time.
        val adapter =  SelfieFramesAdapter(mContext,object : SelfieFramesAdapter.OnSelfieFrameClickListener {
            override fun onSeflieFrameClick(image: Int) {
                Glide.with(mContext)
                    .load(image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivFrame)
            }
        })
        rvFrames.adapter=adapter

        // Only a bottom-to-top swipe on the hint opens the frame list; swipes in any other
        // direction are ignored.
        SwipeDetector(llSwipeUp).setOnSwipeListener(object:SwipeDetector.OnSwipeEvent{
            override fun onSwipeEventDetected(v: View?, swipeType: SwipeDetector.SwipeTypeEnum?) {
               if(swipeType==SwipeDetector.SwipeTypeEnum.BOTTOM_TO_TOP) {
                   slideUp()
               }
            }
        })



    }

    /**
     * Loads the same URI three times: portrait, landscape and blurred background. Each view is
     * loaded only while it is empty. A failed load leaves the error drawable in place, so a later
     * onStart does not retry it. The placeholder and the error image are the same default gallery
     * image.
     */
    private fun setSelfie(imageUri: String?) {
       if(ivSelfieView.drawable==null){
           Glide.with(this)
               .load(Uri.parse(imageUri))
               .apply(
                   RequestOptions()
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .placeholder(R.drawable.gallery_default_image)
                       .error(R.drawable.gallery_default_image)
               )
               .into(ivSelfieView)
       }
        if(ivSelfieViewLandscape.drawable==null){
            Glide.with(this)
                .load(Uri.parse(imageUri))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(ivSelfieViewLandscape)
        }
        if(ivSelfieBlur.drawable==null) {
            Glide.with(this)
                .load(Uri.parse(imageUri))
                .transform(BlurTransformation(mContext))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.gallery_default_image)
                        .error(R.drawable.gallery_default_image)
                )
                .into(ivSelfieBlur)
        }

    }


    /**
     * Makes the frame list visible before resizeSelfieImage so that the deferred layout listener
     * sees the list's real height. The preview is taken from the portrait selfie view and is shown
     * only when a bitmap comes back. The swipe hint is then hidden until slideDown.
     */
    private fun slideUp(){
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(this@SelfieActivity, AnalyticEvents.AndroidSelfieFramesSlideUp)
        }
            rvFrames.visibility=View.VISIBLE
            resizeSelfieImage()
            val bitmap = ViewUtils.getBitmapFromView(ivSelfieView)
            if (bitmap != null) {
            Glide.with(mContext)
                .load(bitmap)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(ivSelfiePreview)
                ivSelfiePreview.visibility=View.VISIBLE
            }
        clCrop.setOnClickListener(this)
         llSwipeUp.visibility=View.GONE
    }

    /**
     * Reverses slideUp. It hides the list and preview, sets the margins back to zero, and removes
     * the click listener, so taps on the crop area do nothing until the next swipe up.
     */
    private fun slideDown(){
        if (NetworkUtils.isOnline(mContext)) {
            AnalyticsUtil.trackEvent(this@SelfieActivity,AnalyticEvents.AndroidSelfieFramesSlideDown)
        }
            rvFrames.visibility=View.GONE
            ivSelfiePreview.visibility=View.GONE
            restoreSelfieImage()
        clCrop.setOnClickListener(null)
        llSwipeUp.visibility=View.VISIBLE

    }
    /**
     * Waits for the next layout pass because the list's height is not known until it has been
     * measured. The listener removes itself on its first call, so it runs only once per slideUp.
     * Example: a 300 px list plus 40 dp that comes to 120 px gives a margin of 420, so left and
     * right get 210 each and bottom gets 420.
     */
    private fun resizeSelfieImage(){
        rvFrames.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = rvFrames.height
                    rvFrames.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val margin =height+Util.dpToPx(40);
                    if (margin>0) {
                        val layoutParams = clCrop.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = margin/2
                        layoutParams.rightMargin = margin/2
                        layoutParams.bottomMargin =margin
                        clCrop.layoutParams = layoutParams
                    }
                }
            })
    }

    /**
     * Sets all three margins to zero rather than to any earlier value. Assigning the params again
     * triggers a new layout.
     */
    private fun restoreSelfieImage(){
        val layoutParams = clCrop.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin =0
        clCrop.layoutParams = layoutParams
    }


}
