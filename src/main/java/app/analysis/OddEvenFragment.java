/*
 * Shows the odd/even draw analysis page: a subtitle, a pull-to-refresh table, a progress bar and
 * an AdMob banner. onCreateView binds the views into an AnalysisCombinationBinding. onViewCreated
 * resolves colours, sizes, header strings and ball drawable ids, sets up the banner and calls
 * loadData. loadData starts one background DeferredAction thread when the network is up, or shows
 * an error dialog otherwise. addRow, addBallView and createLabel build table rows from the
 * resolved values.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks.DeferredAction;
import app.messages.MessageHandler;
import ads.AdMobBanner;
import listeners.RefreshListener;
import databinding.AnalysisCombinationBinding;
import bindings.SubtitleBinding;
import data.LotteryRepository;
import state.AppState;
import views.ViewFinder;
import androidx.core.content.ContextCompat;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class OddEvenFragment extends Fragment {
    /**
     * These strings are static, so every instance shares them, and they are refreshed whenever any
     * instance creates its view.
     */
    public static String headerProp, headerFreq, headerActualFreq, headerLastOccur, oddLabel, evenLabel;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread; onDestroy removes
     * the load thread's pending callbacks from it.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 5);
    public AdMobBanner adView;
    public LayoutInflater inflater;
    public SharedPreferences prefs;
    public ViewGroup container;
    public AnalysisCombinationBinding binding;
    public Thread loadThread;
    public RelativeLayout rootLayout;
    public MyApp app;
    /**
     * All of these are set in onViewCreated before loadData runs; ballTypeA and ballTypeB are
     * drawable resource ids from LotteryRepository.
     */
    public int rowMargin, textColor, ballTypeA, ballTypeB, ballSize, fontSize, curBallColor, analysisGrey;
    /**
     * Each is built on first use and then reused for every ball of its type.
     */
    public BitmapDrawable ballDrawableA, ballDrawableB;
    public FragmentActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept for building views and dialogs, and is cleared in onDetach.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analysis_oddeven, container, false);
        // i always holds the id being looked up, so the exception names the first missing view.
        int i = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.ad_view_container);
        if (adViewContainer != null) {
            i = R.id.oddevenTable;
            TableLayout oddevenTable = (TableLayout) ViewFinder.findChildViewById(rootView, R.id.oddevenTable);
            if (oddevenTable != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    i = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        i = R.id.subtitle_layout;
                        View subtitleLayout = ViewFinder.findChildViewById(rootView, R.id.subtitle_layout);
                        if (subtitleLayout != null) {
                            TextView textView = (TextView) subtitleLayout;
                            SubtitleBinding subtitleBinding = new SubtitleBinding(textView, 17, textView);
                            RelativeLayout root = (RelativeLayout) rootView;
                            binding = new AnalysisCombinationBinding(root, adViewContainer, oddevenTable, progressBar, refreshLayout, subtitleBinding, 1);
                            rootLayout = root;
                            this.container = container;
                            // inflater and container are kept for createLabel, which inflates the
                            // table labels later.
                            this.inflater = inflater;
                            return rootLayout;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (binding != null) {
            RefreshListener refreshListener = new RefreshListener(19, this);
            binding.refreshLayout.setOnRefreshListener(refreshListener);
            ((TextView) binding.subtitle.view).setText(getString(R.string.OddEvenTitle));
        }
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
        textColor = ContextCompat.getColor(app, R.color.textColor);
        curBallColor = ContextCompat.getColor(app, R.color.curBallColor);
        analysisGrey = ContextCompat.getColor(app, R.color.analysisGrey);
        headerProp = getString(R.string.lblOddEvenDrawProp);
        headerFreq = getString(R.string.lblOddEvenDrawFreq);
        headerActualFreq = getString(R.string.lblOddEvenDrawActualFreq);
        headerLastOccur = getString(R.string.lblOddEvenLastOccur);
        oddLabel = getString(R.string.oddShortForm);
        evenLabel = getString(R.string.evenShortForm);
        // BallScaler adjusts the resource scale factor and converts it into the pixel width used
        // for each ball view.
        int scale = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        ballSize = BallScaler.computeItemWidth(BallScaler.getInstance().adjustForSize(scale), true);
        fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        LotteryRepository repo = LotteryRepository.getInstance();
        ballTypeA = repo.getBallResource("A");
        ballTypeB = repo.getBallResource("B");
        // A banner needs both the bound container and the activity. Any earlier banner is
        // destroyed before the new one replaces it, so a recreated view does not keep two alive.
        if (binding != null && context != null) {
            if (adView != null)
                adView.destroy();
            adView = new AdMobBanner(context);
            // The ad unit id is read from preferences under the analysis_id key, falling back to
            // the AdMob_latest_ID string.
            String adId = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
            adView.setAdUnitId(adId);
            // Posting puts the banner task on the container's message queue, so it runs after the
            // current setup finishes.
            binding.adViewContainer.post(new BannerLoadTask(17, this));
        }
        loadData();
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed together with the fragment.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (loadThread != null) {
            // Pending callbacks for the thread are cleared first; a thread that is still running
            // is then interrupted and dropped.
            handler.removeCallbacks(loadThread);
            if (loadThread.isAlive()) {
                loadThread.interrupt();
                loadThread = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Emptying the container detaches the banner view before the binding is released; the
            // banner object itself lives until onDestroy.
            binding.adViewContainer.removeAllViews();
            binding = null;
        }
        if (rootLayout != null)
            rootLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    /**
     * Adds one row in which the property label spans three columns and the value two. A value of
     * "-1" shows the OddEvenNeverDraw text, while something like "7" is shown as it is.
     */
    public final void addRow(TableLayout table, String property, String value) {
        TableRow row = new TableRow(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height, weight 1.
        row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0f));
        row.addView(createLabel(property, 3));
        String displayVal = value.equals("-1") ? getString(R.string.OddEvenNeverDraw) : value;
        row.addView(createLabel(displayVal, 2));
        table.addView(row);
    }

    /**
     * The number is drawn into the cached image only on the first call for each type; later calls
     * reuse that image unchanged.
     */
    public final void addBallView(TableRow row, int type, String number) {
        ImageView ballView = new ImageView(context);
        BitmapDrawable drawable;
        if (type == ballTypeB) {
            if (ballDrawableB == null)
                ballDrawableB = createBallDrawable(number, type);
            drawable = ballDrawableB;
        } else {
            if (ballDrawableA == null)
                ballDrawableA = createBallDrawable(number, type);
            drawable = ballDrawableA;
        }
        ballView.setImageDrawable(drawable);
        TableRow.LayoutParams params = new TableRow.LayoutParams(ballSize, ballSize);
        params.setMargins(0, rowMargin, 0, rowMargin);
        // 16 is Gravity.CENTER_VERTICAL, which centres the square ball within its row.
        params.gravity = 16;
        ballView.setLayoutParams(params);
        ballView.setAdjustViewBounds(true);
        row.addView(ballView);
    }

    // Draws the text centred onto a mutable copy of the ball bitmap.
    public final BitmapDrawable createBallDrawable(String number, int type) {
        // Canvas needs a mutable bitmap, so the decoded resource is copied as a mutable ARGB_8888
        // bitmap before drawing.
        Bitmap baseBitmap = BitmapFactory.decodeResource(this.getResources(), type);
        Bitmap modifiableBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // Type A balls get black text (-16777216 is opaque black) and all others get white (-1).
        paint.setColor(type == ballTypeA ? -16777216 : -1);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2.0f);
        int width = modifiableBitmap.getWidth(), height = modifiableBitmap.getHeight();
        // A negative configured font size falls back to half the shorter side, e.g. an 80 by 90
        // bitmap gives 40.
        paint.setTextSize(fontSize < 0 ? (float) (Math.min(width, height) / 2) : (float) fontSize);

        Canvas canvas = new Canvas(modifiableBitmap);
        Rect bounds = new Rect();
        // The clip bounds give the whole canvas size; the same Rect is then reused to hold the
        // text bounds.
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        // Alignment goes back to LEFT because x below already centres the text from its bounds;
        // CENTER would shift it a second time.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(number, 0, number.length(), bounds);
        // Example: a 100 by 100 canvas with text bounds left 2, width 30, height 40 and bottom 0
        // gives x = 50 - 15 - 2 = 33 and y = 50 + 20 - 0 = 70.
        float x = cWidth / 2.0f - bounds.width() / 2.0f - bounds.left;
        float y = cHeight / 2.0f + bounds.height() / 2.0f - bounds.bottom;
        canvas.drawText(number, x, y, paint);
        return new BitmapDrawable(this.getResources(), modifiableBitmap);
    }

    public final TextView createLabel(String text, int columnSpan) {
        // The label is inflated against the saved container to get layout params, but it is not
        // attached; the caller adds it to a row.
        TextView label = (TextView) inflater.inflate(R.layout.label_small, container, false);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(textColor);
        label.setTypeface(Typeface.DEFAULT);
        TableRow.LayoutParams params = new TableRow.LayoutParams(-2, -2, 1.0f);
        params.setMargins(1, rowMargin, 1, rowMargin);
        // A span of 0 or less keeps the default single column.
        if (columnSpan > 0)
            params.span = columnSpan;
        label.setLayoutParams(params);
        return label;
    }

    public final void loadData() {
        // Only one load runs at a time; a call made while the thread is alive is ignored.
        if (loadThread != null && loadThread.isAlive())
            return;
        if (AppState.networkAvailable) {
            if (binding != null)
                binding.progressBar.setVisibility(View.VISIBLE);
            String url = "https://data.example/android/539/xml/oddeven_100.xml";
            loadThread = new Thread(new DeferredAction(this, 17, url));
            loadThread.start();
        } else {
            // Building the dialog can fail when the fragment has no activity, so the error is
            // logged instead of thrown; the spinner is hidden in either case.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.msgError);
                builder.setMessage(getString(R.string.msgNoInternet));
                builder.setIcon(R.drawable.ic_error_icon);
                // The dialog is not cancelable, so only the OK button, handled by
                // DialogDismissListener, closes it.
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogDismissListener(2));
                builder.create().show();
            } catch (Exception e) {
                Log.e("OddEvenFragment", "Show Dialog: " + e.getMessage());
            }
            if (binding != null)
                binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
