/*
 * Runs the random-draw screen. It binds the layout, loads a banner and, when the "draw" preference
 * is set, a native ad, and shows five distinct lottery numbers from 1 to 39 as ball images.
 * Checking the toggle starts looping frame animations of random balls on each ball view.
 * Unchecking it, or resetBalls from swipe-to-refresh, stops them and draws a new sorted set. Ball
 * images are rendered by getBallDrawable onto the ball resource chosen in onViewCreated and cached
 * per number string. Nulling binding in onDestroyView makes resetBalls and DrawAdCallback skip
 * their work once the view is gone.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import ads.AdMobBanner;
import bindings.RandomBinding;
import bindings.SubtitleBinding;
import data.LotteryRepository;
import app.messages.NativeAdLoadTask;
import app.nativead.NativeAdHandle;
import state.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class RandomFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    /**
     * Holds the ImageViews that createBallAnimation gave an animated background; animateBalls
     * clears each one's image and background when stopping. Entries are appended on every call and
     * never removed.
     */
    public final ArrayList ballViews = new ArrayList();
    /**
     * Holds the AnimationDrawables that animateBalls starts or stops together;
     * collectBallAnimations appends five per call.
     */
    public final ArrayList ballAnimations = new ArrayList();
    /**
     * True while the toggle-driven animation runs; resetBalls reads it to uncheck the toggle
     * first.
     */
    public boolean animating = false;
    public LayoutInflater layoutInflater;
    public ViewGroup container;
    public MyApp app;
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public AdMobBanner adView;
    /**
     * The current native ad, replaced and destroyed by DrawAdCallback and destroyed in onDestroy.
     */
    public NativeAdHandle nativeAd;
    public FragmentActivity hostActivity;
    /**
     * Null before onCreateView and after onDestroyView; the null checks in this class and in
     * DrawAdCallback rely on that.
     */
    public RandomBinding binding;
    /**
     * Maps zero-padded number strings to rendered BitmapDrawables. Entries are never evicted, so
     * each stays drawn on the ball resource that was in use when it was first made.
     */
    public final HashMap bitmapCache = new HashMap<>();
    /**
     * These three are set in onViewCreated before resetBalls runs. getBallDrawable decodes
     * ballDrawableRes and uses fontSize, where a negative fontSize means half the bitmap's shorter
     * side.
     */
    public int ballDrawableRes;
    public int ballSize;
    public int fontSize;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        var view = inflater.inflate(R.layout.fragment_random, container, false);
        // Each lookup sets id to its own view first (textView2 and tvNotices on failure), so when
        // a lookup returns null the nested checks fall through to the exception naming that view.
        // For example, if imDrawBall3 is absent, id holds R.id.imDrawBall3.
        var id = R.id.ad_view_container;
        var adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (adContainer != null) {
            id = R.id.btnToggle;
            var toggle = (ToggleButton) ViewBindings.findChildViewById(view, R.id.btnToggle);
            if (toggle != null) {
                id = R.id.imDrawBall1;
                var ball1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imDrawBall1);
                if (ball1 != null) {
                    id = R.id.imDrawBall2;
                    var ball2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imDrawBall2);
                    if (ball2 != null) {
                        id = R.id.imDrawBall3;
                        var ball3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imDrawBall3);
                        if (ball3 != null) {
                            id = R.id.imDrawBall4;
                            var ball4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imDrawBall4);
                            if (ball4 != null) {
                                id = R.id.imDrawBall5;
                                var ball5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imDrawBall5);
                                if (ball5 != null) {
                                    id = R.id.nativeAd_view_container;
                                    var nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nativeAd_view_container);
                                    if (nativeAdContainer != null) {
                                        id = R.id.refreshLayout;
                                        var refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                                        if (refreshLayout != null) {
                                            id = R.id.scrollView1;
                                            var scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView1);
                                            if (scrollView != null) {
                                                id = R.id.subtitle_layout;
                                                View subtitleView = ViewBindings.findChildViewById(view, R.id.subtitle_layout);
                                                if (subtitleView != null) {
                                                    var subtitleText = (TextView) subtitleView;
                                                    // The subtitle layout is used directly as a TextView
                                                    // and passed as both the root and the title view.
                                                    var subtitleBinding = new SubtitleBinding(subtitleText, 17, subtitleText);
                                                    var textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                    if (textView2 != null) {
                                                        var notices = (TextView) ViewBindings.findChildViewById(view, R.id.tvNotices);
                                                        if (notices != null) {
                                                            var root = (RelativeLayout) view;
                                                            this.binding = new RandomBinding(root, adContainer, toggle,
                                                                    ball1, ball2, ball3, ball4, ball5,
                                                                    nativeAdContainer, refreshLayout, scrollView,
                                                                    subtitleBinding, textView2, notices);
                                                            this.rootLayout = root;
                                                            // The container and inflater are kept for
                                                            // DrawAdCallback, which inflates the native ad
                                                            // template against this parent.
                                                            this.container = container;
                                                            this.layoutInflater = inflater;
                                                            return root;
                                                        }
                                                        id = R.id.tvNotices;
                                                    } else {
                                                        id = R.id.textView2;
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
        var resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Releases the banner and the native ad, which outlive view recreation; onDestroyView only
        // empties their containers.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (rootLayout != null) rootLayout = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detaches the ad views and drops the binding, so callbacks that arrive later see null and
        // return.
        if (adView != null) adView.removeAllViews();
        if (binding != null) {
            binding.adContainer.removeAllViews();
            binding.nativeAdContainer.removeAllViews();
            this.binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        // hostActivity gates banner creation in onViewCreated and is cleared again in onDetach.
        this.hostActivity = getActivity();
    }

    @Override
    public final void onDetach() {
        this.hostActivity = null;
        super.onDetach();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs comes from the application object and supplies the ad unit IDs and the disclaimer
        // text.
        this.app = MyApp.instance;
        this.prefs = app.prefs;
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables swipe input on the shared pager each time this page resumes.
        var vp = AppState.viewPager;
        if (vp != null) vp.setUserInputEnabled(true);
        if (adView != null) adView.resume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BallScaler vh;
        vh = BallScaler.getInstance();
        if (this.binding != null) {
            // Setup listeners
            binding.refreshLayout.setOnRefreshListener(new DrawAdCallback(this));
            // The toggle starts unchecked, so the first check starts the animation. Its listener
            // runs animateBalls with the shared ballAnimations list.
            binding.toggle.setChecked(false);
            binding.toggle.setOnCheckedChangeListener((cb, isChecked) -> {
                animateBalls(isChecked, ballAnimations);
            });
            // Show Subtitle
            binding.subtitle.titleView.setText(getString(R.string.msg_drawTitle));
            // Set disclaimer text
            var disclaimer = prefs.getString(getString(R.string.randomDisclaimerPref),
                    getString(R.string.msgDrawDisclaimer));
            // The disclaimer is read from prefs under the randomDisclaimerPref key and falls back
            // to msgDrawDisclaimer.
            BallScaler.setHtmlText(binding.notices, disclaimer);
        }
        // Ball size and font size
        ballSize = vh.adjustForSize(getResources().getInteger(R.integer.BallScaleFactor_Draw));
        // ballSize is first scaled from the BallScaleFactor_Draw integer, then passed through
        // computeItemWidth. The result sizes each ball view in animateBalls.
        ballSize = BallScaler.computeItemWidth(ballSize, true);
        this.fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        // This must be set before resetBalls at the end of this method, since getBallDrawable
        // decodes this resource for every uncached number.
        ballDrawableRes = LotteryRepository.getInstance().getBallResource("A");

        if (binding != null && hostActivity != null) {
            var prefsId = prefs;
            var rid = getString(R.string.random_id);
            var appId = getString(R.string.AdMob_latest_ID);
            // The banner unit ID is read from prefs under random_id and defaults to
            // AdMob_latest_ID.
            var unitId = prefsId.getString(rid, appId);
            // Create a new banner ad view
            if (adView != null) adView.destroy();
            // Any previous banner was destroyed first, so only one AdMobBanner is held when the
            // view is recreated.
            this.adView = new AdMobBanner(hostActivity);
            this.adView.setAdUnitId(unitId);
            // Loading is posted to the container's message queue, so it runs on the main thread
            // after this method returns.
            binding.adContainer.post(new BannerLoadTask(20, this));
            // The native ad loads only when the "draw" preference is true; its unit ID defaults to
            // AdMob_native_latest_ID.
            if (app.prefs.getBoolean("draw", false)) {
                prefsId = prefs;
                rid = getString(R.string.nativeRandom_id);
                appId = getString(R.string.AdMob_native_latest_ID);
                String unitId1 = prefsId.getString(rid, appId);
                binding.nativeAdContainer.post(new NativeAdLoadTask(this, 17, unitId1));
            }
        }

        // Draws the first set of numbers; this does nothing if binding is null.
        resetBalls();
    }

    /**
     * When show is true, this appends five new animations through collectBallAnimations and starts
     * every drawable in the list. When it is false, it stops them, clears the ball views and draws
     * five sorted numbers into ball1 through ball5.
     */
    public final void animateBalls(boolean show, ArrayList drawables) {
        if (show) {
            collectBallAnimations(drawables);
            for (Object o : drawables) {
                ((AnimationDrawable) o).start();
            }
            animating = true;
        } else {
            int n = 0;
            animating = false;
            for (Object o : drawables) {
                var a = (AnimationDrawable) o;
                a.stop();
            }
            // Clearing both the image and the background removes the animation and the previous
            // number before the new images are set.
            for (Object o : this.ballViews) {
                ImageView view = (ImageView) o;
                view.setImageDrawable(null);
                view.setImageResource(0);
                view.setBackground(null);
            }
            // 產生亂數
            final var random = new Random();
            final var balls = new ArrayList<Integer>();
            // Adds each to the list
            for (int i = 0; i < 5; i++) {
                Integer number;
                // Rejection sampling: nextInt(39)+1 gives 1 to 39 and any repeat is drawn again,
                // so the five numbers are distinct. For example, draws of 12, 5, 12 retry the
                // third draw.
                do {
                    number = random.nextInt(39) + 1;
                } while (balls.contains(number));
                balls.add(number);
            }
            // sort the numbers by ascending
            Collections.sort(balls);
            // All five views share one LayoutParams: a ballSize square with a BallSpacing left
            // margin.
            final var spacing = (int) getResources().getDimension(R.dimen.BallSpacing);
            final var lp = new TableRow.LayoutParams(ballSize, ballSize);
            lp.setMargins(spacing, 0, 0, 0);
            for (Integer ball : balls) {
                ImageView ballView;
                // n counts from 0, so the first ball uses the default case, then ball2 to ball5.
                switch (n) {
                    case 1:
                        ballView = binding.ball2;
                        break;
                    case 2:
                        ballView = binding.ball3;
                        break;
                    case 3:
                        ballView = binding.ball4;
                        break;
                    case 4:
                        ballView = binding.ball5;
                        break;
                    default:
                        ballView = binding.ball1;
                        break;
                }
                // Sets the ImageView size with the image size
                ballView.setAdjustViewBounds(true);
                ballView.setLayoutParams(lp);
                var szBall = Integer.toString(ball);
                // Left-pads to two digits, which also forms the cache key. For 7,
                // "007".substring(1) gives "07"; for 23, "0023".substring(2) gives "23".
                var paddedNumber = ("00" + ball.toString()).substring(szBall.length());
                var draw = getBallDrawable(paddedNumber);
                // Sets the draw image to the ImageView
                ballView.setImageDrawable(draw);
                n++;
            }
        }
    }

    /**
     * Builds one animation per ball view in fixed order, ball1 to ball5, and appends them; the
     * list is not cleared first.
     */
    public final void collectBallAnimations(ArrayList drawables) {
        drawables.add(createBallAnimation(R.id.imDrawBall1));
        drawables.add(createBallAnimation(R.id.imDrawBall2));
        drawables.add(createBallAnimation(R.id.imDrawBall3));
        drawables.add(createBallAnimation(R.id.imDrawBall4));
        drawables.add(createBallAnimation(R.id.imDrawBall5));
    }

    // 停止動畫並重新產生號碼
    public final void resetBalls() {
        // Returns when the view is gone, since every step below touches binding views.
        if (binding == null) return;
        if (animating) {
            // Unchecking fires the toggle's listener, which also runs animateBalls(false,
            // ballAnimations); animating is cleared here as well.
            binding.toggle.setChecked(false);
            animating = false;
        }
        var drawables = this.ballAnimations;
        // The new animations are created only to be stopped: animateBalls(false) then clears every
        // ball view and draws a fresh set.
        collectBallAnimations(drawables);
        animateBalls(false, drawables);
    }

    public final AnimationDrawable createBallAnimation(int id) {
        var anim = new AnimationDrawable();
        // 找出對應的視圖
        var view = (ImageView) rootLayout.findViewById(id);
        view.setImageDrawable(null);
        view.setImageResource(0);
        // Random number frames for the rolling background
        for (int n = 0; n < 3; n++) {
            // rand ranges from 0 to 38 and is padded like the final numbers, so 5 becomes "05".
            // Three such frames of 100 ms each make the rolling effect.
            int rand = (new Random()).nextInt(39) + 1 - 1;
            var ball2 = ("00" + String.valueOf(rand)).substring(Integer.toString(rand).length());
            anim.addFrame(getBallDrawable(ball2), 100);
        }
        view.setBackground(anim);
        // The view is registered so that animateBalls can clear it when stopping.
        this.ballViews.add(view);
        // Reads back the drawable just installed as the view's background, which is the one
        // animateBalls will start.
        anim = (AnimationDrawable) view.getBackground();
        // 重複播出
        anim.setOneShot(false);
        return anim;
    }

    /**
     * 取得球體的Drawable
     *
     * @param number 顯示號碼
     * @return 回傳Bitmap對應的BitmapDrawable
     */
    public final BitmapDrawable getBallDrawable(String number) {
        // Returns the cached drawable when this number was rendered before. Otherwise it draws the
        // number on a fresh copy of the ball bitmap and caches the result.
        BitmapDrawable result = (BitmapDrawable) bitmapCache.get(number);
        if (result == null) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), ballDrawableRes);
            // decodeResource may return an immutable bitmap; the mutable ARGB_8888 copy is what
            // the Canvas draws into.
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            Rect textRect = new Rect();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(50);
            // A negative fontSize falls back to half the bitmap's shorter side, so a 120×100
            // bitmap gives a text size of 50.
            paint.setTextSize(fontSize < 0 ? Math.min(bmp.getWidth(), bmp.getHeight()) / 2 : fontSize);
            Canvas canvas = new Canvas(bmp);
            canvas.getClipBounds(textRect);
            int cHeight = textRect.height();
            int cWidth = textRect.width();
            // Alignment is switched to LEFT before measuring because x below is computed as the
            // left edge of the text.
            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(number, 0, number.length(), textRect);
            // Centers the measured text. With a 100×100 canvas and bounds left 2, width 40, height
            // 30, bottom 0: x = 50 - 20 - 2 = 28, and the baseline y = 50 + 15 - 0 = 65.
            float x = cWidth / 2f - textRect.width() / 2f - textRect.left;
            float y = cHeight / 2f + textRect.height() / 2f - textRect.bottom;
            canvas.drawText(number, x, y, paint);
            result = new BitmapDrawable(getResources(), bmp);
            // The key is the exact string passed in, so "07" and "7" would be separate entries.
            bitmapCache.put(number, result);
        }
        return result;
    }
}
