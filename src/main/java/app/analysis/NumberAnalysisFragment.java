/*
 * Shows a number-analysis screen made of three number tables, a subtitle, a swipe-to-refresh
 * layout and a banner ad container. onViewCreated reads colors, dimensions, ball drawable ids and
 * the ball size, sets up the banner, and then calls fetchData. fetchData either starts a
 * background thread that loads XML data, or shows a no-internet dialog. addNumberCell builds one
 * table cell: a ball image with the number painted on it, plus a label. Ball bitmaps are cached
 * per number string. The lifecycle callbacks release the banner, interrupt the loader thread and
 * drop the binding.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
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

import ads.AdMobBanner;
import bindings.LayoutBinding;
import androidx.core.content.ContextCompat;
import data.LotteryRepository;
import bindings.SubtitleBinding;
import app.messages.MessageHandler;
import androidx.core.content.res.ResourcesCompat;
import fonts.FontStyles;
import state.AppState;
import app.tasks.DeferredAction;
import views.ViewFinder;

import java.util.HashMap;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class NumberAnalysisFragment extends Fragment {
    /**
     * Used as the zero for the counters and as the start index of loops.
     */
    public static final int ZERO_VALUE = 0;

    public LayoutBinding binding;
    /**
     * Set to true in onViewCreated only when the saved font style name is "xLarge" or "Large";
     * otherwise it stays false.
     */
    public boolean isLargeScreen = false;
    public int textColor, redColor, blueColor;

    /**
     * textSize is the ball font size in pixels, and createBallDrawable falls back to half the
     * bitmap's smaller side when it is negative. ballSize is both the width and the height of each
     * ball image.
     */
    public int textSize, ballSize;
    public int rowMargin, allMargin;
    /**
     * Drawable resource ids from the repository for looks "A" and "B"; createBallDrawable paints
     * black text only on look indexA.
     */
    public int indexA, indexB;

    public MyApp app;
    public SharedPreferences prefs;

    public Drawable ballBackground;
    /**
     * Three counters that fetchData resets to zero each time it runs past its busy check.
     */
    public final Integer[] counts = {ZERO_VALUE, ZERO_VALUE, ZERO_VALUE};
    /**
     * Holds 39 zero-padded labels in three rows of 13: 01–13, 14–26 and 27–39.
     */
    public final String[][] numberGroups = {
            {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13"},
            {"14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26"},
            {"27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39"}
    };
    /**
     * Maps a number string to its painted BitmapDrawable, so a repeated number reuses the first
     * drawable instead of decoding and drawing the ball again.
     */
    public final HashMap drawableCache = new HashMap();

    public AdMobBanner adView;
    public LayoutInflater inflater;
    public ViewGroup container;
    public RelativeLayout rootLayout;
    public FragmentActivity activity;

    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 4);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_analysis_number, container, false);

        // Required child views are looked up in turn; the first missing one is reported by its id.
        int missingId = R.id.ad_view_container;
        FrameLayout adContainer = (FrameLayout) ViewFinder.findChild(view, R.id.ad_view_container);
        if (adContainer != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.range1Table;
                TableLayout range1 = (TableLayout) ViewFinder.findChild(view, R.id.range1Table);
                if (range1 != null) {
                    missingId = R.id.range2Table;
                    TableLayout range2 = (TableLayout) ViewFinder.findChild(view, R.id.range2Table);
                    if (range2 != null) {
                        missingId = R.id.range3Table;
                        TableLayout range3 = (TableLayout) ViewFinder.findChild(view, R.id.range3Table);
                        if (range3 != null) {
                            missingId = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChild(view,
                                    R.id.refreshLayout);
                            if (refreshLayout != null) {
                                missingId = R.id.subtitle_layout;
                                View subtitleView = ViewFinder.findChild(view, R.id.subtitle_layout);
                                if (subtitleView != null) {
                                    // The subtitle_layout view itself is cast to TextView and
                                    // passed to SubtitleBinding in two argument positions.
                                    TextView subtitleText = (TextView) subtitleView;
                                    SubtitleBinding subtitle = new SubtitleBinding(subtitleText, 17, subtitleText);
                                    // The inflated root is cast to RelativeLayout, so a layout
                                    // with a different root type would throw ClassCastException
                                    // here.
                                    binding = new LayoutBinding((RelativeLayout) view, adContainer, progressBar,
                                            range1, range2, range3, refreshLayout, subtitle, 9);
                                    RelativeLayout rootLayout;
                                    // Both branches assign binding.root, so rootLayout is always
                                    // the inflated root.
                                    switch (9) {
                                        case 9:
                                            rootLayout = (RelativeLayout) binding.root;
                                            break;
                                        default:
                                            rootLayout = (RelativeLayout) binding.root;
                                            break;
                                    }
                                    this.rootLayout = rootLayout;

                                    // Kept so addNumberCell can later inflate its labels with the
                                    // same inflater and parent.
                                    this.container = container;
                                    this.inflater = inflater;

                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set before each lookup, so it names the first view not found. For example,
        // if range2Table is absent, the message reports range2Table.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
            if (binding != null) {
                ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(() -> fetchData());

                TextView title = (TextView) ((SubtitleBinding) binding.subtitle).titleView;
                title.setText(getString(R.string.NumberAnalysisTitle));
            }

        // The font style is read up to twice; either matching name sets the same flag.
        if (FontStyles.nameOf(AppPreferences.getInstance().loadFontStyle()).equals("xLarge")) {
            isLargeScreen = true;
        } else if (FontStyles.nameOf(AppPreferences.getInstance().loadFontStyle()).equals("Large")) {
            isLargeScreen = true;
        }

        // app is set in onCreate, which runs before onViewCreated, so it is available here as the
        // color context.
        textColor = ContextCompat.getColor(app, R.color.textColor);
        redColor = ContextCompat.getColor(app, R.color.redTextColor);
        blueColor = ContextCompat.getColor(app, R.color.blueTextColor);

        textSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
        allMargin = (int) getResources().getDimension(R.dimen.AllMargin);

        Resources resources = getResources();
        int drawableId = R.drawable.round_border_filled;
        ballBackground = ResourcesCompat.getDrawable(resources, drawableId, null);

        LotteryRepository repository = LotteryRepository.getInstance();
        indexA = repository.getBallResource("A");
        indexB = repository.getBallResource("B");

        BallScaler viewHelper = BallScaler.getInstance();
        // The integer scale factor is adjusted first, and the width computed from it becomes
        // ballSize.
        int adjSize = viewHelper.adjustForSize(getResources().getInteger(R.integer.BallScaleFactor_HotCool));
        ballSize = viewHelper.computeItemWidth(adjSize, true);

        // The banner is created only while both the view binding and the activity exist. Any
        // earlier banner is destroyed first, so a recreated view does not keep the old one alive.
        if (binding != null && activity != null) {
            FrameLayout adContainer = (FrameLayout) binding.adContainer;

            if (adView != null) adView.destroy();
            adView = new AdMobBanner(activity);
            String idKey = getString(R.string.analysis_id);
            String defaultValue = getString(R.string.AdMob_latest_ID);
            // The ad unit id comes from preferences, with the string resource as the fallback.
            String adUnitId = prefs.getString(idKey, defaultValue);
            adView.setAdUnitId(adUnitId);
            // Loading is posted to the container's queue, so it runs on the UI thread after
            // onViewCreated returns instead of inside it.
            adContainer.post(new BannerLoadTask(16, this));
        }

        // A fetch runs on every view creation as well as on each swipe refresh.
        fetchData();
    }

    public final void fetchData() {
        // While the previous loader thread is alive, the call returns before resetting counts, so
        // a refresh during a fetch is ignored.
        if (loaderThread != null && loaderThread.isAlive()) return;

        for (int i = ZERO_VALUE; i < counts.length; i++) {
            counts[i] = ZERO_VALUE;
        }

        if (AppState.networkAvailable) {
            if (binding != null) ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

            String urlStr = "https://apps.example/android/539/xml/hotcool_100.xml";
            // DeferredAction receives this fragment, 16 and the URL, and runs on a new thread
            // whose reference is kept for the busy check and for onDestroy.
            loaderThread = new Thread(new DeferredAction(this, 16, urlStr));
            loaderThread.start();

        } else {
            // The progress bar is hidden, and the dialog can be closed only with its OK button,
            // because it is not cancelable.
            if (binding != null) ((ProgressBar) binding.progressBar).setVisibility(View.INVISIBLE);
            // Any exception from building or showing the dialog is caught and discarded, so it
            // does not propagate out of fetchData.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.msgError);
                builder.setMessage(getString(R.string.msgNoInternet));
                builder.setIcon(R.drawable.ic_error_icon);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogDismissListener(1));
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ex){
                ex.getMessage();
            }
        }
    }

    /**
     * Builds a vertical cell (a wrapper holding the ball image, then a label) and appends it to
     * tableRow. The Boolean flags are unboxed, so a null flag throws NullPointerException.
     */
    public final void addNumberCell(TableRow tableRow, String number, String title, Boolean hasBackgroundRed, Boolean hasBackgroundBlue, Boolean hasBackground) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout wrapperLayout = new LinearLayout(activity);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is rowMargin and the other sides are 1 pixel.
        params.setMargins(1, rowMargin, 1, 1);
        wrapperLayout.setLayoutParams(params);
        wrapperLayout.setGravity(Gravity.CENTER);

        // Square image params: ballSize by ballSize, with allMargin on the sides and rowMargin
        // above and below.
        LinearLayout.LayoutParams appearLayoutParams = new LinearLayout.LayoutParams(ballSize, ballSize);
        appearLayoutParams.gravity = Gravity.CENTER;
        appearLayoutParams.setMargins(allMargin, rowMargin, allMargin, rowMargin);

        ImageView imageView = new ImageView(activity);
        // The cache key is the number text alone, which works because every ball here is drawn
        // with look indexA.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawableCache.get(number);

        if (bitmapDrawable == null) {
            bitmapDrawable = createBallDrawable(number, indexA);
            drawableCache.put(number, bitmapDrawable);
        }

        imageView.setImageDrawable(bitmapDrawable);
        imageView.setLayoutParams(appearLayoutParams);
        imageView.setAdjustViewBounds(true);

        if (hasBackground) {
            // The same ballBackground instance is set on every wrapper that asks for a background.
            wrapperLayout.setBackground(ballBackground);
        }

        wrapperLayout.addView(imageView);
        linearLayout.addView(wrapperLayout);

        // The label is inflated with container as its parent for layout params but is not attached
        // to it.
        TextView textView = (TextView) inflater.inflate(R.layout.label_medium, container, false);
        textView.setText(title);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        if (hasBackgroundRed) {
            textView.setBackgroundColor(redColor);
            textView.setTextColor(Color.WHITE);
        }

        // The blue check runs after the red one, so if both flags are true the label ends up blue
        // with white text.
        if (hasBackgroundBlue) {
            textView.setBackgroundColor(blueColor);
            textView.setTextColor(Color.WHITE);
        }

        linearLayout.addView(textView);
        tableRow.addView(linearLayout);
    }

    /**
     * Decodes the ball resource and copies it to a mutable ARGB_8888 bitmap, because a Canvas
     * needs a mutable bitmap. It then draws str centred on it, in black for look indexA and white
     * for any other look.
     */
    public final BitmapDrawable createBallDrawable(String str, int ballLook) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ballLook);
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();

        paint.setColor((ballLook == indexA) ? Color.BLACK : Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2F);

        int w = bitmap.getWidth();;
        int h = bitmap.getHeight();

        // Example: a 120×100 bitmap with a negative textSize gets a text size of min(120,100)/2 =
        // 50.
        paint.setTextSize(textSize < 0 ? Math.min(w, h) / 2 : textSize);

        Canvas canvas = new Canvas(bitmap);
        Rect bounds = new Rect();
        // On a new Canvas the clip bounds equal the bitmap size; bounds is then reused to hold the
        // text bounds.
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        // The alignment is switched to LEFT, overriding the CENTER set earlier, because x below is
        // computed from the measured text bounds.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(str, ZERO_VALUE, str.length(), bounds);

        // Example: canvas 100×100, text bounds left=2, width=40, height=30, bottom=0 gives x =
        // 50−20−2 = 28 and baseline y = 50+15−0 = 65.
        float x = cWidth / 2F - bounds.width() / 2F - bounds.left;
        float y = cHeight / 2F + bounds.height() / 2F - bounds.bottom;

        canvas.drawText(str, x, y, paint);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Refers to the latest fetch thread, and is null if no fetch has started.
     */
    public Thread loaderThread;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is cached here and cleared in onDetach; it serves as the context for views,
        // dialogs and the banner.
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app comes from the static MyApp.instance, and prefs comes from it.
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // The thread is interrupted and its reference cleared only when it is still alive; a
        // finished thread's reference is kept.
        if (loaderThread != null) {
            handler.removeCallbacks(loaderThread);
            if (loaderThread.isAlive()) {
                loaderThread.interrupt();
                loaderThread = null;
            }
        }

        if (rootLayout != null) {
            rootLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Both the banner's and the container's child views are removed. binding is then nulled,
        // so the later binding guards skip the view work.
        if (adView != null)
            adView.removeAllViews();

        if (binding != null) {
            ((FrameLayout) binding.adContainer).removeAllViews();
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        // The banner is paused and resumed together with the fragment.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
