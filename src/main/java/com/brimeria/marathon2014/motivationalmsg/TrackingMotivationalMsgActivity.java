/*
 * Shows a motivational message for one runner in an activity whose content is a CMS fragment
 * loaded from a URL. onCreate first offsets the main layout and wires the close button in
 * setupview. It then calls loadView, which reads the optional chipCode and firstName extras,
 * builds the query URL with the current language and marathon name, and swaps a CMSHandler
 * fragment into the rl_moti_msgs container. A screen view is sent to analytics on every resume,
 * but only when the device is online.
 */
package com.brimeria.marathon2014.motivationalmsg;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.brimeria.marathon2014.R;
import com.brimeria.marathon2014.cms_handler.CMSHandler;
import com.brimeria.marathon2014.common.activity.BaseActivity;
import com.brimeria.marathon2014.common.response_data.utils.GlobalCodes;
import com.brimeria.marathon2014.common.utils.AnalyticScreens;
import com.brimeria.marathon2014.common.utils.AnalyticsUtil;
import com.brimeria.marathon2014.common.utils.LanguageUtils;
import com.brimeria.marathon2014.common.utils.NetworkUtils;
import com.brimeria.marathon2014.common.utils.ViewUtils;

public class TrackingMotivationalMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_motivational_msg);
        setupview();
        loadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking is skipped when offline, so a resume without a connection records no screen
        // view.
        if(NetworkUtils.isOnline(this))
        {
            AnalyticsUtil.trackScreen(this, AnalyticScreens.AndroidMotivationalMessageScreen);
        }
    }

    private void setupview() {
        // Touches outside the window do not close it; the iv_close handler below calls finish() to
        // close it.
        setFinishOnTouchOutside(false);

        final RelativeLayout rl_main_layout = findViewById(R.id.rl_main_layout);

        final TypedValue tv1 = new TypedValue();
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv1.data,getResources().getDisplayMetrics());

        // Top offset in pixels: the action bar height plus 55 dp converted for this display,
        // truncated to int when passed to setMargins.
        float actionBATHeight = actionBarHeight+ViewUtils.convertDpToPixel(55,this);
        // push the content down by the computed top offset
        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rel_btn.setMargins(0, (int) actionBATHeight, 0,0);

        rl_main_layout.setLayoutParams(rel_btn);

        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener( v -> {
                finish();
                });
    }
    private void loadView() {
        // Both extras default to empty strings, so a missing extra still yields a well-formed
        // query with an empty value, e.g. "chipcode=&marathonName=...".
        String chipCode="";
        String firstName="";
        if(getIntent().getExtras() != null && getIntent().hasExtra("chipCode")){
            chipCode = getIntent().getExtras().getString("chipCode");
        }
        if(getIntent().getExtras() != null && getIntent().hasExtra("firstName")){
            firstName= getIntent().getExtras().getString("firstName");
        }
        String language = LanguageUtils.Companion.getCurrentLanguage(this);

        // Parameters are joined as they are, in this fixed order; e.g. chipCode A1 and firstName
        // Ann give
        // "...chipcode=A1&marathonName=...&lang=...&uid=1212&platform=android&runnerName=Ann".
        String url = GlobalCodes.getBASE_URL_MOTIVATIONAL_MSG()+"chipcode="+chipCode+"&marathonName="+ GlobalCodes.getMARATHON_NAME() +"&lang="+language+"&uid=1212&platform=android"+"&runnerName="+firstName;
        if (getSupportFragmentManager() != null) {
            // Only the URL changes per runner; the version and key passed to the builder are fixed
            // strings.
            Fragment fragment = new CMSHandler
                    .CMSBuilder()
                    .url(url)
                    .newVersion(String.valueOf(0))
                    .key("0")
                    .build();

            // replace removes any fragment already in rl_moti_msgs, so the container holds a
            // single message fragment after each onCreate.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rl_moti_msgs, fragment)
                    .commit();
        }
    }

}
