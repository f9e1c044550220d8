/*
 * Shows a table of number-pair combinations, with a banner ad above it. Each table row holds a
 * frequency label and a grid of ball-image pairs. onCreateView binds the required child views and
 * throws if one is missing. onViewCreated loads sizes, colours and border drawables, builds the
 * banner and calls fetchCombinations. fetchCombinations either shows a no-internet dialog or
 * starts a background thread running a DeferredAction. addCombinationRow appends one row, drawing
 * each number onto a ball bitmap that is cached by its label. The lifecycle callbacks pause,
 * resume and destroy the banner and interrupt a running refresh thread.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;

import app.messages.MessageHandler;
import app.tasks.DeferredAction;

import ads.AdMobBanner;
import listeners.RefreshListener;
import androidx.core.content.res.ResourcesCompat;
import databinding.AnalysisCombinationBinding;
import bindings.SubtitleBinding;
import data.LotteryRepository;
import state.AppState;
import views.ViewFinder;
import androidx.core.content.ContextCompat;
import lottery.data.CombinationRow;

import net.gallatia.lottery539.MyApp;

public class AnalysisCombinationFragment extends Fragment {
    public static final int UNSET_FLAG = 0;

    public int analysisGreyColor;
    public FragmentActivity hostActivity;
    public SharedPreferences prefs;
    public Drawable filledBorder;
    public Drawable greyBorder;
    /**
     * Resource id of the blank ball bitmap that numbers are drawn onto; it is set at the end of
     * onViewCreated.
     */
    public int ballImageRes;
    /**
     * A negative value makes addCombinationRow derive the font size from the bitmap size instead.
     */
    public int ballFontSize;
    public AnalysisCombinationBinding binding;
    public MyApp app;
    public int textColor;
    public AdMobBanner adView;
    /**
     * Side length in pixels of each square ball image, computed by BallScaler in onViewCreated.
     */
    public int ballSize;
    public int altRowColor;
    /**
     * Holds the loading thread; fetchCombinations starts no new one while this one is alive.
     */
    public Thread refreshThread;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread; onDestroy removes
     * the refresh thread from it.
     */
    public final MessageHandler uiHandler = new MessageHandler(this, Looper.getMainLooper(), 3);
    public int rowMargin;
    public int midRowMargin;
    public LayoutInflater inflater;
    public ViewGroup container;

    /**
     * Maps a drawn label string to its rendered BitmapDrawable, so each distinct number is drawn
     * once per fragment instance.
     */
    public final HashMap bitmapCache = new HashMap<>();
    public RelativeLayout rootLayout;

    /**
     * Uses the inflater and container saved in onCreateView, so it must not run before that. Width
     * 0 plus weight gives the label a share of the row; with 0.25 here and 0.75 for the
     * combination grid, the label takes a quarter.
     */
    public final TextView createLabel(String text, float weight) {
        TextView label = (TextView) inflater.inflate(net.gallatia.lottery539.R.layout.label_medium, container, false);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(textColor);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
        params.setMargins(1, rowMargin, 1, rowMargin);
        params.gravity = Gravity.CENTER;
        label.setLayoutParams(params);
        return label;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(net.gallatia.lottery539.R.layout.fragment_analysis_combination, container, false);
        // id reported when a required child view is missing
        int missingId = net.gallatia.lottery539.R.id.ad_view_container;
        // missingId is updated before each lookup, so the exception names the first absent view;
        // for example, a missing progressBar yields its resource name.
        FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, net.gallatia.lottery539.R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = net.gallatia.lottery539.R.id.combinationTable;
            TableLayout combinationTable = (TableLayout) ViewFinder.findChildViewById(rootView, net.gallatia.lottery539.R.id.combinationTable);
            if (combinationTable != null) {
                missingId = net.gallatia.lottery539.R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, net.gallatia.lottery539.R.id.progressBar);
                if (progressBar != null) {
                    missingId = net.gallatia.lottery539.R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView,
                            net.gallatia.lottery539.R.id.refreshLayout);
                    if (refreshLayout != null) {
                        missingId = net.gallatia.lottery539.R.id.subtitle_layout;
                        View subtitleView = ViewFinder.findChildViewById(rootView, net.gallatia.lottery539.R.id.subtitle_layout);
                        if (subtitleView != null) {
                            TextView subtitleText = (TextView) subtitleView;
                            // The subtitle_layout view must itself be a TextView, or this cast
                            // throws.
                            SubtitleBinding subtitleBinding = new SubtitleBinding(subtitleText, 17, subtitleText);
                            RelativeLayout root = (RelativeLayout) rootView;
                            this.binding = new AnalysisCombinationBinding(root, adViewContainer, combinationTable, progressBar,
                                    refreshLayout, subtitleBinding, 0);
                            this.rootLayout = root;
                            // Kept for createLabel, which inflates labels with the same parent and
                            // without attaching them.
                            this.container = container;
                            this.inflater = inflater;
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Pending posts of the thread are removed first; the thread is interrupted and the field
        // cleared only if it is still running.
        if (refreshThread != null) {
            uiHandler.removeCallbacks(refreshThread);
            if (refreshThread.isAlive()) {
                refreshThread.interrupt();
                refreshThread = null;
            }
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped here, and addCombinationRow dereferences binding without a check,
        // so rows may only be added while the view exists.
        if (adView != null) {
            adView.removeAllViews();
        }

        AnalysisCombinationBinding binding = this.binding;
        if (binding != null) {
            binding.adViewContainer.removeAllViews();
            this.binding = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // hostActivity serves as the context for new views and dialogs, so it must not be used
        // after detach.
        hostActivity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * row.pairs holds '#'-separated combinations of the form "a|b". row.curDraw holds
     * '#'-separated flags, where "0" means a grey border and anything else a filled one. The flag
     * list must be at least as long as the pair list, or indexing throws.
     */
    public final void addCombinationRow(CombinationRow row, int backgroundColor) {
        TableRow tableRow = new TableRow(hostActivity);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        tableRow.setBackgroundColor(backgroundColor);
        tableRow.setPadding(1, rowMargin, 0, rowMargin);
        tableRow.setLayoutParams(params);

        tableRow.addView(createLabel(row.freq, .25f));

        String dbStr = row.pairs;
        String dbNumFlag = row.curDraw;

        String[] dbArray = dbStr.split("#");
        String[] dbNumFlagArray = dbNumFlag.split("#");

        TableLayout combTable = new TableLayout(hostActivity);
        TableRow.LayoutParams combParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, .75f);
        combParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        combTable.setLayoutParams(combParams);

        TableRow combRow = new TableRow(hostActivity);
        int counter = 0;
        // Example: pairs "01|05#03|07#02|09#04|11" with flags "0#1#0#0" gives four cells with only
        // the second filled. The first three go in one TableRow, and the fourth starts a new one.
        for (String number : dbArray) {
            // three combinations per row
            if (counter % 3 == 0 && counter != 0) {
                combTable.addView(combRow);
                combRow = new TableRow(hostActivity);
            }

            boolean isMatch = !dbNumFlagArray[counter].equals("0");
            // A limit of 2 splits only at the first '|', so "a|b|c" gives "a" and "b|c". Text
            // without '|' gives one part, which leaves an empty bordered cell.
            String[] numberParts = number.split("\\|", 2);

            LinearLayout cell = new LinearLayout(hostActivity);
            TableRow.LayoutParams rowParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(1, 1, 1, 1);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            cell.setLayoutParams(rowParams);
            cell.setBackground(isMatch ? filledBorder : greyBorder);
            cell.setPadding(midRowMargin, 1, midRowMargin, 1);

            if (numberParts.length == 2) {
                for (String part : numberParts) {
                    ImageView img = new ImageView(hostActivity);
                    BitmapDrawable drawable = (BitmapDrawable) bitmapCache.get(part);
                    if (drawable == null) {
                        // Decoded bitmaps may be immutable, and a Canvas needs a mutable one, so
                        // an ARGB_8888 copy is drawn on.
                        Bitmap mutable = BitmapFactory.decodeResource(getResources(), ballImageRes).copy(Bitmap.Config.ARGB_8888, true);
                        Paint paint = new Paint();
                        paint.setColor(Color.BLACK);
                        paint.setAntiAlias(true);
                        paint.setFakeBoldText(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setStrokeWidth(2);

                        int width = mutable.getWidth(), height = mutable.getHeight();
                        // For example, a 120x100 ball with a negative ballFontSize gets size
                        // min(120,100)/2 = 50.
                        int fontSize = ballFontSize < 0 ? Math.min(width, height) / 2 : ballFontSize;
                        paint.setTextSize(fontSize);

                        Canvas canvas = new Canvas(mutable);
                        // ascent is negative, so subtracting half of (descent+ascent) centres the
                        // glyphs vertically. With height 100, ascent -30 and descent 8, the
                        // baseline is 50 + 11 = 61.
                        float y = height / 2f - (paint.descent() + paint.ascent()) / 2f;
                        canvas.drawText(part, width / 2f, y, paint);

                        drawable = new BitmapDrawable(getResources(), mutable);
                        bitmapCache.put(part, drawable);
                    }
                    img.setImageDrawable(drawable);

                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ballSize, ballSize);
                    imgParams.setMargins(1, rowMargin, 1, rowMargin);
                    imgParams.gravity = Gravity.CENTER_VERTICAL;
                    img.setLayoutParams(imgParams);
                    img.setAdjustViewBounds(true);
                    cell.addView(img);
                }
            }
            combRow.addView(cell);
            counter++;
        }
        // The last, possibly partial TableRow is added after the loop. An empty pairs string still
        // splits into one element and yields one cell.
        combTable.addView(combRow);
        tableRow.addView(combTable);
        binding.combinationTable.addView(tableRow);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(new RefreshListener(17, this));
        }
        rowMargin = (int) getResources().getDimension(net.gallatia.lottery539.R.dimen.rowMargin);
        midRowMargin = (int) getResources().getDimension(net.gallatia.lottery539.R.dimen.midRowMargin);

        textColor = ContextCompat.getColor(app, net.gallatia.lottery539.R.color.textColor);
        altRowColor = ContextCompat.getColor(app, net.gallatia.lottery539.R.color.altRowColor);
        analysisGreyColor = ContextCompat.getColor(app, net.gallatia.lottery539.R.color.analysisGrey);

        filledBorder = ResourcesCompat.getDrawable(getResources(), net.gallatia.lottery539.R.drawable.round_border_filled, null);
        greyBorder = ResourcesCompat.getDrawable(getResources(), net.gallatia.lottery539.R.drawable.grey_border, null);

        int scaleFactor = getResources().getInteger(net.gallatia.lottery539.R.integer.BallScaleFactor_History);

        BallScaler scaler = BallScaler.getInstance();
        ballSize = BallScaler.computeItemWidth(scaler.adjustForSize(scaleFactor), true);

        ballFontSize = (int) getResources().getDimension(net.gallatia.lottery539.R.dimen.BallFontSize);

        // The banner is built only while the view is bound and an activity is attached. Any
        // earlier banner is destroyed first, so only one stays live.
        if (binding != null && hostActivity != null) {
            if (adView != null) {
                adView.destroy();
            }

            adView = new AdMobBanner(hostActivity);
            // The ad unit id comes from preferences under the analysis_id key and falls back to
            // the AdMob_latest_ID string.
            String adUnitId = prefs.getString(getString(net.gallatia.lottery539.R.string.analysis_id), getString(net.gallatia.lottery539.R.string.AdMob_latest_ID));
            adView.setAdUnitId(adUnitId);

            // Posting queues the load on the container, so it runs later on the UI thread.
            binding.adViewContainer.post(new BannerLoadTask(15, this));
        }

        // Set before fetchCombinations starts the loading thread.
        ballImageRes = LotteryRepository.getInstance().getBallResource("A");

        fetchCombinations();
    }

    public final void fetchCombinations() {
        // This guard keeps repeated swipe refreshes from starting parallel loads while one is
        // still running.
        if (!(refreshThread != null && refreshThread.isAlive())) {
            if (!AppState.networkAvailable) {
                if (binding != null) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
                // The dialog cannot be cancelled and is closed only by its OK button. Failures
                // while showing it, such as a null hostActivity, are logged instead of thrown.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setTitle(net.gallatia.lottery539.R.string.msgError);//顶部标题
                    builder.setMessage(getString(net.gallatia.lottery539.R.string.msgNoInternet));
                    builder.setIcon(net.gallatia.lottery539.R.drawable.ic_error_icon);//左边的图标
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new DialogDismissListener(0));
                    builder.create().show();
                } catch (Exception e) {
                    Log.e("AnalysisCombinationFragment", "Show Dialog: " + e.getMessage());
                }
            } else {
                if (binding != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }

                String strURL = "https://data.numbers.example/android/539/xml/comb2.xml";
                Runnable networkTask = new DeferredAction(this, 15, strURL);
                // The thread is stored so that later fetches can detect it and onDestroy can
                // interrupt it.
                refreshThread = new Thread(networkTask);
                refreshThread.start();
            }
        }
    }

}
