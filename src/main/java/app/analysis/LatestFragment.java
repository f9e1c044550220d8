/*
 * Shows the latest draw results in a fragment. onCreateView looks up and checks every required
 * view, wraps some of them in a LatestBinding, and posts banner and optional native ad loads to
 * their containers. onViewCreated reads the colours, margins and sizes that the row and ball
 * helpers need, then calls fetchLatestResults, which runs a DeferredAction on a background thread.
 * setBallImage, renderBallDrawable, addPrizeRow and createCell build ball images and prize table
 * rows from the fields set by onCreateView and onViewCreated, so they need both to have run first.
 * onResume refetches when the saved refresh time under key 0 is due, and onDestroyView and
 * onDestroy release the binding, caches, ads and thread.
 */
package app.analysis;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdBannerHandle;
import app.ads.AdMobBanner;
import app.binding.LatestBinding;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.messages.MessageHandler;
import app.messages.NativeAdLoadTask;
import app.nativead.NativeAdHandle;
import state.AppState;
import app.tasks.DeferredAction;
import views.ViewFinder;

import java.util.HashMap;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class LatestFragment extends Fragment {
    public static final int DEFAULT_KEY = 0;
    public AdMobBanner adBanner;
    public LatestBinding binding;
    /**
     * The running fetch thread. fetchLatestResults starts a new one only when this is null or no
     * longer alive, and onDestroy interrupts it.
     */
    public Thread dataThread;
    /**
     * Drawable resource id compared against the number argument in setBallImage and
     * renderBallDrawable. A match picks the dark cache and black digits, and anything else picks
     * the light cache and white digits.
     */
    public int darkBallId;
    /**
     * Ball text size in pixels from the BallFontSize dimension. A negative value makes
     * renderBallDrawable fall back to half the bitmap's shorter side.
     */
    public int fontSize;
    public LayoutInflater inflater;
    public MyApp app;
    public String notificationPerm;
    public NativeAdHandle nativeAdHandle;
    public RelativeLayout rootLayout;
    /**
     * Top and bottom padding in pixels given to every table cell built by createCell.
     */
    public int rowMargin;
    public SharedPreferences prefs;
    public AppPreferences sm;
    public ViewGroup container;
    public BallScaler th;
    public FragmentActivity activity;
    public int textColor;
    public int altRowColor;
    /**
     * Width and height in pixels applied to each ball ImageView in setBallImage.
     */
    public int ballSize;
    /**
     * Both caches are keyed only by the ball text. Two different non-dark resource ids with the
     * same text therefore share one entry in lightBallMap.
     */
    public HashMap<String, BitmapDrawable> darkBallMap = new HashMap<>();
    public HashMap<String, BitmapDrawable> lightBallMap = new HashMap<>();
    /**
     * Handler on the main looper that carries a reference to this fragment and the code 7.
     * onDestroy removes any callbacks posted with the data thread as the runnable.
     */
    public final MessageHandler mainHandler = new MessageHandler(this, Looper.getMainLooper(), 7);

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        MyApp app = MyApp.instance;
        this.app = app;
        SharedPreferences sharedPreferences = app.prefs;
        this.prefs = sharedPreferences;
        this.sm = AppPreferences.getInstance();
        // Saves a refresh time under key 0 as the fragment is created; onResume() later compares against
        // this to decide whether a refetch is due, and the first load happens in onViewCreated().
        AppPreferences.saveRefreshTime(0);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        int id = R.id.ad_view_container;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(view, R.id.ad_view_container);
        if (frameLayout != null) {
            id = R.id.ivBall01;
            ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.ivBall01);
            if (imageView != null) {
                id = R.id.ivBall02;
                ImageView imageView2 = (ImageView) ViewFinder.findView(view, R.id.ivBall02);
                if (imageView2 != null) {
                    id = R.id.ivBall03;
                    ImageView imageView3 = (ImageView) ViewFinder.findView(view, R.id.ivBall03);
                    if (imageView3 != null) {
                        id = R.id.ivBall04;
                        ImageView imageView4 = (ImageView) ViewFinder.findView(view, R.id.ivBall04);
                        if (imageView4 != null) {
                            id = R.id.ivBall05;
                            ImageView imageView5 = (ImageView) ViewFinder.findView(view, R.id.ivBall05);
                            if (imageView5 != null) {
                                id = R.id.ivBallS01;
                                ImageView imageView6 = (ImageView) ViewFinder.findView(view, R.id.ivBallS01);
                                if (imageView6 != null) {
                                    id = R.id.ivBallS02;
                                    ImageView imageView7 = (ImageView) ViewFinder.findView(view, R.id.ivBallS02);
                                    if (imageView7 != null) {
                                        id = R.id.ivBallS03;
                                        ImageView imageView8 = (ImageView) ViewFinder.findView(view, R.id.ivBallS03);
                                        if (imageView8 != null) {
                                            id = R.id.ivBallS04;
                                            ImageView imageView9 = (ImageView) ViewFinder.findView(view, R.id.ivBallS04);
                                            if (imageView9 != null) {
                                                id = R.id.ivBallS05;
                                                ImageView imageView10 = (ImageView) ViewFinder.findView(view, R.id.ivBallS05);
                                                if (imageView10 != null) {
                                                    id = R.id.lblDrawDate1;
                                                    TextView textView = (TextView) ViewFinder.findView(view, R.id.lblDrawDate1);
                                                    if (textView != null) {
                                                        id = R.id.lblDrawNo;
                                                        TextView textView2 = (TextView) ViewFinder.findView(view, R.id.lblDrawNo);
                                                        if (textView2 != null) {
                                                            id = R.id.nativeAd_view_container;
                                                            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findView(view, R.id.nativeAd_view_container);
                                                            if (frameLayout2 != null) {
                                                                id = R.id.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, R.id.progressBar);
                                                                if (progressBar != null) {
                                                                    id = R.id.refreshLayout;
                                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findView(view, R.id.refreshLayout);
                                                                    if (swipeRefreshLayout != null) {
                                                                        id = R.id.scrollView1;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findView(view, R.id.scrollView1);
                                                                        if (nestedScrollView != null) {
                                                                            id = R.id.textView2;
                                                                            TextView textView3 = (TextView) ViewFinder.findView(view, R.id.textView2);
                                                                            if (textView3 != null) {
                                                                                id = R.id.textView3;
                                                                                TextView textView4 = (TextView) ViewFinder.findView(view, R.id.textView3);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.textView4;
                                                                                    TextView textView5 = (TextView) ViewFinder.findView(view, R.id.textView4);
                                                                                    if (textView5 != null) {
                                                                                        id = R.id.tlPrizeTable;
                                                                                        TableLayout tableLayout = (TableLayout) ViewFinder.findView(view, R.id.tlPrizeTable);
                                                                                        if (tableLayout != null) {
                                                                                            id = R.id.tvDrawDate;
                                                                                            TextView textView6 = (TextView) ViewFinder.findView(view, R.id.tvDrawDate);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.tvDrawNo;
                                                                                                TextView textView7 = (TextView) ViewFinder.findView(view, R.id.tvDrawNo);
                                                                                                if (textView7 != null) {
                                                                                                    id = R.id.tvNotices;
                                                                                                    TextView textView8 = (TextView) ViewFinder.findView(view, R.id.tvNotices);
                                                                                                    if (textView8 != null) {
                                                                                                        LatestBinding binding = new LatestBinding((RelativeLayout) view, frameLayout, frameLayout2, progressBar, swipeRefreshLayout, tableLayout, textView6, textView7, textView8);
                                                                                                        this.binding = binding;
                                                                                                        this.rootLayout = (RelativeLayout) view;
                                                                                                        this.container = container;
                                                                                                        this.inflater = inflater;
                                                                                                        // The ads are set up only while the fragment is
                                                                                                        // attached. The banner unit id comes from
                                                                                                        // preferences, with a string resource as the
                                                                                                        // default.
                                                                                                        if (this.activity != null) {
                                                                                                            AdMobBanner adMobBanner = new AdMobBanner(this.activity);
                                                                                                            this.adBanner = adMobBanner;
                                                                                                            String adId = this.prefs.getString(getString(R.string.latest_id), getString(R.string.AdMob_latest_ID));
                                                                                                            adMobBanner.setAdUnitId(adId);
                                                                                                            // Posting defers the banner load to a later pass of
                                                                                                            // the main loop, after this method has returned the
                                                                                                            // inflated view.
                                                                                                            this.binding.adViewContainer.post(new BannerLoadTask(19, this));
                                                                                                            // The native ad loads only when the "latest"
                                                                                                            // preference is true; otherwise nativeAdHandle stays
                                                                                                            // null and onDestroy() skips it.
                                                                                                            if (this.app.prefs.getBoolean("latest", false)) {
                                                                                                                String nativeAdId = this.prefs.getString(getString(R.string.nativeLatest_id), getString(R.string.AdMob_native_latest_ID));
                                                                                                                this.binding.nativeAdViewContainer.post(new NativeAdLoadTask(this, 16, nativeAdId));
                                                                                                            }
                                                                                                        }
                                                                                                        // The root is also stored in rootLayout, because
                                                                                                        // setBallImage looks ball views up from it.
                                                                                                        return this.rootLayout;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.th = BallScaler.getInstance();
        LatestBinding latestBinding = this.binding;
        if (latestBinding != null) {
            NativeAdListener listener = new NativeAdListener(this);
            latestBinding.refreshLayout.setOnRefreshListener(listener);
            updateDisclaimer();
        }
        this.textColor = ContextCompat.getColor(this.app, R.color.textColor);
        this.altRowColor = ContextCompat.getColor(this.app, R.color.altRowColor);
        this.rowMargin = (int) getResources().getDimension(R.dimen.midRowMargin);
        this.notificationPerm = String.format(getString(R.string.notification_permission_prompt), getString(R.string.app_name));
        // The integer resource passes through adjustForSize and BallScaler.computeItemWidth to
        // produce ballSize.
        int rawPref = getResources().getInteger(R.integer.BallScaleFactor_Latest);
        int size = this.th.adjustForSize(rawPref);
        this.ballSize = BallScaler.computeItemWidth(size, true);
        this.fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        // Called after the colours, margins and sizes are assigned, so rows and balls built from
        // the fetched data use the final values.
        fetchLatestResults();
        // Below API 24 the flag stays true, so no prompt or request follows. From API 24 a null
        // NotificationManager counts as disabled.
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            enabled = manager != null && manager.areNotificationsEnabled();
        }
        // Explain first when a rationale should be shown, otherwise request the permission directly
        if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.POST_NOTIFICATIONS")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.notification_prompt_title);
                builder.setMessage(this.notificationPerm);
                builder.setIcon(R.drawable.ic_notification);
                builder.setCancelable(true);
                builder.setNegativeButton(getString(R.string.prompt_no), new DialogDismissListener(5));
                builder.setPositiveButton(getString(R.string.prompt_yes), new DialogClickListener(0, this));
                builder.create().show();
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The runtime request only happens on API 33 and above, where POST_NOTIFICATIONS
            // exists, and it uses request code 0.
            String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
            ActivityCompat.requestPermissions(this.activity, permissions, 0);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        AdBannerHandle adBannerHandle = this.adBanner;
        if (adBannerHandle != null) {
            adBannerHandle.pause();
        }
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // Re-enables swiping on the shared pager and applies a disclaimer change flagged
        // elsewhere, clearing the flag so it is applied once. It refetches when the refresh time
        // under key 0 is due, and resumes the banner last.
        super.onResume();
        ViewPager2 viewPager2 = AppState.viewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(true);
        }
        if (AppState.disclaimerChanged) {
            updateDisclaimer();
            AppState.disclaimerChanged = false;
        }
        if (AppPreferences.isRefreshDue(0)) {
            AppPreferences pref2 = this.sm;
            pref2.getClass();
            // The new time is saved before fetching, so the next due check measures from this
            // resume even when the fetch is skipped or fails.
            AppPreferences.saveRefreshTime(0);
            fetchLatestResults();
        }
        AdBannerHandle adBannerHandle = this.adBanner;
        if (adBannerHandle != null) {
            adBannerHandle.resume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        Thread thread = this.dataThread;
        this.mainHandler.removeCallbacks(thread);
        Thread thread2 = this.dataThread;
        if (thread2 != null && thread2.isAlive()) {
            // Interrupting only signals the thread, and dataThread is nulled only on this branch;
            // a finished thread stays referenced until the next fetch replaces it.
            this.dataThread.interrupt();
            this.dataThread = null;
        }
        NativeAdHandle nativeAdHandle = this.nativeAdHandle;
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
            this.nativeAdHandle = null;
        }
        AdBannerHandle adBannerHandle = this.adBanner;
        if (adBannerHandle != null) {
            adBannerHandle.destroy();
            this.adBanner = null;
        }
        if (this.rootLayout != null) {
            this.rootLayout = null;
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The banner is emptied and the binding dropped here, so code that reads binding after
        // this point must handle null, as onViewCreated() and fetchLatestResults() do.
        ViewGroup viewGroup = this.adBanner;
        // The banner is a ViewGroup, so its child views are removed first and the container then
        // drops the banner itself.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        LatestBinding latestBinding = this.binding;
        if (latestBinding != null) {
            latestBinding.adViewContainer.removeAllViews();
            this.binding = null;
        }
        HashMap<String, BitmapDrawable> hashMap = this.darkBallMap;
        if (hashMap != null) {
            hashMap.clear();
        }
        HashMap<String, BitmapDrawable> hashMap2 = this.lightBallMap;
        if (hashMap2 != null) {
            hashMap2.clear();
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    /**
     * Inflates a label without attaching it, then sizes it for a TableRow. Width 0 with a weight
     * lets the row divide its width by weight, -2 is WRAP_CONTENT for the height, and gravity 16
     * is Gravity.CENTER_VERTICAL. The text goes through BallScaler.setHtmlText rather than
     * setText.
     */
    public final TextView createCell(float weight, int color, String text) {
        TextView cell = (TextView) this.inflater.inflate(R.layout.label_medium, this.container, false);
        if (this.th == null) {
            this.th = BallScaler.getInstance();
        }
        BallScaler.setHtmlText(cell, text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(color);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, -2, weight);
        params.gravity = 16;
        cell.setLayoutParams(params);
        int margin = this.rowMargin;
        cell.setPadding(0, margin, 0, margin);
        return cell;
    }

    /**
     * target is the id of an ImageView under rootLayout, number is a drawable resource id and ball
     * is the text drawn on it. The view's layout params are cast to LinearLayout.LayoutParams, so
     * the ball view must sit in a LinearLayout. rootLayout must still be set.
     */
    public final void setBallImage(int target, int number, String ball) {
        BitmapDrawable ballDrawable;
        if (number == this.darkBallId) {
            ballDrawable = this.darkBallMap.get(ball);
            if (ballDrawable == null) {
                // Rendering happens only on a cache miss, so each number and style pair is decoded
                // and drawn once for the life of the view; onDestroyView() empties the maps.
                ballDrawable = renderBallDrawable(ball, number);
                this.darkBallMap.put(ball, ballDrawable);
            }
        } else {
            BitmapDrawable lightBall = this.lightBallMap.get(ball);
            if (lightBall == null) {
                lightBall = renderBallDrawable(ball, number);
                this.lightBallMap.put(ball, lightBall);
            }
            ballDrawable = lightBall;
        }
        ImageView ballView = (ImageView) this.rootLayout.findViewById(target);
        ballView.setImageDrawable(ballDrawable);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ballView.getLayoutParams();
        params.width = this.ballSize;
        params.height = this.ballSize;
        ballView.setLayoutParams(params);
    }

    /**
     * Decodes the ball drawable and copies it to a mutable ARGB_8888 bitmap, because a Canvas can
     * draw only into a mutable bitmap. It then centres the text on it: colour -16777216 is opaque
     * black for the dark ball, and -1 is opaque white for every other ball.
     */
    public final BitmapDrawable renderBallDrawable(String ball, int number) {
        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, number).copy(Bitmap.Config.ARGB_8888, true);
        Paint textPaint = new Paint();
        textPaint.setColor(number == this.darkBallId ? -16777216 : -1);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = this.fontSize;
        if (size < 0) {
            size = Math.min(width, height) / 2;
        }
        textPaint.setTextSize(size);
        Canvas newCanvas = new Canvas(bitmap);
        Rect textBounds = new Rect();
        // The canvas clip bounds equal the bitmap size, so width1 and height1 are the bitmap's
        // dimensions used for centring.
        newCanvas.getClipBounds(textBounds);
        int height1 = textBounds.height();
        int width1 = textBounds.width();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.getTextBounds(ball, 0, ball.length(), textBounds);
        // Centres the measured glyph box on the bitmap. With a 100 by 100 bitmap and text bounds
        // left 2, width 40, top -30, bottom 0, startX is 50 - 20 = 30 and drawing at 30 - 2 = 28
        // puts the glyphs at 30 to 70. startY is 50 + 15 - 0 = 65, a baseline that puts the glyphs
        // at 35 to 65, centred on 50.
        float startX = (width1 / 2.0f) - (textBounds.width() / 2.0f);
        float startY = (height1 / 2.0f) + (textBounds.height() / 2.0f) - textBounds.bottom;
        newCanvas.drawText(ball, startX - textBounds.left, startY, textPaint);
        // Wrapping with the fragment's Resources gives the drawable the screen density for
        // scaling.
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Does nothing while a fetch thread is alive, so repeated pulls or resumes do not stack
     * requests. With the network flag set, it shows the progress bar and starts a thread running
     * DeferredAction with code 19 and the feed address. Without the network flag, it shows a
     * non-cancelable no-internet dialog instead.
     */
    public final void fetchLatestResults() {
        Thread thread = this.dataThread;
        if (thread == null || !thread.isAlive()) {
            if (AppState.networkAvailable) {
                LatestBinding latestBinding = this.binding;
                if (latestBinding != null) {
                    latestBinding.progressBar.setVisibility(View.VISIBLE);
                }
                Thread thread2 = new Thread(new DeferredAction(this, 19, "https://data.example/android/539/xml/latest.xml"));
                // Stored before start so a call arriving while the fetch runs sees a live thread
                // and returns early.
                this.dataThread = thread2;
                thread2.start();
                return;
            }
            // Any failure while showing the no-internet dialog is swallowed, leaving the screen
            // unchanged.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.msgError);
                builder.setMessage(getString(R.string.msgNoInternet));
                builder.setIcon(R.drawable.ic_error_icon);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogDismissListener(4));
                builder.create().show();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Appends a row whose label column has weight 0.3. When mergeColumns is positive, first fills
     * one 0.7 cell and second is not used; otherwise first and second get 0.35 each, so the
     * weights total 1.0 either way. The row needs activity as its context, and -1 and -2 are
     * MATCH_PARENT and WRAP_CONTENT.
     */
    public final void addPrizeRow(String label, String first, String second, TableLayout table, int backgroundColor, int mergeColumns) {
        TableRow row = new TableRow(this.activity);
        row.setBackgroundColor(backgroundColor);
        row.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
        row.setBackgroundColor(backgroundColor);
        row.addView(createCell(0.3f, this.textColor, label));
        int color = this.textColor;
        TextView cell;
        if (mergeColumns > 0) {
            cell = createCell(0.7f, color, first);
        } else {
            row.addView(createCell(0.35f, color, first));
            cell = createCell(0.35f, this.textColor, second);
        }
        row.addView(cell);
        table.addView(row);
    }

    /**
     * Runs from onViewCreated and, when the global change flag is set, from onResume. A newly
     * stored disclaimer format therefore appears on the next resume without recreating the view.
     */
    public final void updateDisclaimer() {
        // The stored format string needs a placeholder that accepts getAgentString(); a stored
        // value with a mismatched specifier makes String.format throw. This method also needs
        // binding to be non-null.
        String disclaimerFormat = this.prefs.getString(getString(R.string.disclaimerPref), getString(R.string.msgDisclaimer));
        BallScaler viewHelper = this.th;
        TextView tvDisclaimer = this.binding.tvNotices;
        // The format is filled with the app's getAgentString value before being shown in the
        // notices view.
        String defaultMessage = String.format(disclaimerFormat, this.app.getAgentString());
        viewHelper.getClass();
        BallScaler.setHtmlText(tvDisclaimer, defaultMessage);
    }
}
