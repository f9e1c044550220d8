/*
 * Shows the draw-history list, with a draw-order spinner, pull-to-refresh and a banner ad.
 * onCreate reads the feed, sort and advanced-feature settings, and onCreateView binds the required
 * views or throws. onViewCreated wires the spinner, refresh listener and banner, then calls
 * loadHistory. loadHistory builds a feed path from inDrawOrder and the static advancedHidden flag
 * and fetches it on a background thread, or shows an error dialog when offline. onResume rechecks
 * whether the advanced features have expired and whether a timed refresh is due, and the other
 * lifecycle methods pause, resume and release the banner and the fetch thread.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdMobBanner;
import data.LotteryRepository;
import app.databinding.ViewBindingHolder;
import views.ViewFinder;
import listeners.RefreshListener;
import app.messages.MessageHandler;
import state.AppState;
import app.tasks.DeferredAction;
import bindings.SubtitleBinding;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class HistoryFragment extends androidx.fragment.app.Fragment {

    public final String tag = HistoryFragment.class.getName();
    /**
     * Background fetch thread; loadHistory will not start another while this one is alive, and
     * onDestroy removes it from the handler and interrupts it.
     */
    public Thread loadThread;
    /**
     * Built on the main looper in the constructor, so its messages are handled on the UI thread;
     * the 6 is passed straight through to MessageHandler.
     */
    public final MessageHandler handler;
    public ViewBindingHolder binding;
    public RelativeLayout rootLayout;
    public MyApp app;
    public androidx.fragment.app.FragmentActivity activity;
    public SharedPreferences prefs;
    public AdMobBanner adView;
    public int ballFontSize;
    public int ballBitmap;
    public int accentColor;
    /**
     * Copy of the "InDrawOrder" preference; it picks the draw-order feed in loadHistory and the
     * spinner's first selection.
     */
    public boolean inDrawOrder = false;
    public boolean advancedHistory = false;
    /**
     * Static, so it is shared by every instance of this fragment; while true, loadHistory puts
     * bonusAmount into the feed path instead of "100".
     */
    public static boolean advancedHidden;
    /**
     * Static; this class sets it only to 1, when the view opens in draw order.
     */
    public static int selectedSpinnerPosition = -1;
    public boolean sortedAscending = true;
    public boolean showWeekday = false;
    /**
     * The "advBonus" preference, default "200", used in the feed path while advancedHidden is
     * true.
     */
    public String bonusAmount;
    public AppPreferences adManager;
    /**
     * Hours from "advTimeoutHr", default 24, passed to the expiry check for the advanced features.
     */
    public long adTimeoutHours;

    public HistoryFragment() {
        this.handler = new MessageHandler(this, Looper.getMainLooper(), 6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        int missingId = R.id.ad_view_container;
        // Each required child is looked up in turn, and missingId is moved on before each lookup,
        // so the first null falls through to the throw naming that view; for example, a layout
        // without the spinner ends with missingId equal to R.id.spinnerDrawOrder.
        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.ad_view_container);
        if (adContainer != null) {
            missingId = R.id.lvHistoryList;
            ListView historyList = (ListView) ViewFinder.findChildViewById(view, R.id.lvHistoryList);
            if (historyList != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(view,
                            R.id.refreshLayout);
                    if (refreshLayout != null) {
                        missingId = R.id.spinnerDrawOrder;
                        Spinner drawOrderSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.spinnerDrawOrder);
                        if (drawOrderSpinner != null) {
                            missingId = R.id.subtitle_layout;
                            View subtitleView = ViewFinder.findChildViewById(view, R.id.subtitle_layout);
                            if (subtitleView != null) {
                                TextView subtitleText = (TextView) subtitleView;
                                // The subtitle layout is itself a TextView, passed as both the
                                // root and the text of the binding, with code 17.
                                SubtitleBinding subtitle = new SubtitleBinding(subtitleText, 17, subtitleText);
                                missingId = R.id.tableDrawOrder;
                                LinearLayout drawOrderTable = (LinearLayout) ViewFinder.findChildViewById(view,
                                        R.id.tableDrawOrder);
                                if (drawOrderTable != null) {
                                    binding = new ViewBindingHolder((RelativeLayout) view, adContainer, historyList,
                                            progressBar, refreshLayout, drawOrderSpinner, subtitle, drawOrderTable, 10);
                                    rootLayout = (RelativeLayout) binding.root;
                                    // enable the options menu
                                    if (!hasOptionsMenu()) {
                                        setHasOptionsMenu(true);
                                    }
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message point at
        // the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Dispose ads, release references
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (loadThread != null) {
            // Removing the thread from the handler drops any pending post of it, and the interrupt
            // asks a running fetch to stop before the fragment goes away.
            handler.removeCallbacks(loadThread);
            if (loadThread.isAlive()) {
                loadThread.interrupt();
                loadThread = null;
            }
        }
        if (rootLayout != null) {
            rootLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (adView != null) {
            // Only the banner's children are removed here; the banner object stays until
            // onDestroy, or until onViewCreated replaces it for a new view.
            adView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        // After detach the fragment holds no activity; loadHistory's dialog and the spinner
        // adapter both read this field.
        activity = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // The banner follows the fragment's pause and resume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reread on every resume, so a change made on another screen takes effect here.
        advancedHistory = prefs.getBoolean("advHistory", false);
        boolean accepted = AppPreferences.getInstance().isAdvancedFeaturesAccepted();
        // With advanced history on and accepted, an expired acceptance is revoked, the flag
        // cleared, history reloaded with "100" and the menu item shown; if still valid and not yet
        // hidden, the flag is set, history reloaded with bonusAmount and the item hidden.
        if (advancedHistory && accepted) {
            AppPreferences.getInstance().isAdvancedFeaturesExpired(adTimeoutHours);
            if (AppPreferences.getInstance().isAdvancedFeaturesExpired(adTimeoutHours)) {
                AppPreferences.getInstance().setAdvancedFeaturesAccepted(false);
                advancedHidden = false;
                loadHistory();
                // The shared options menu may not exist yet; when it does, the lookup expects it
                // to contain action_advanced.
                if (AppState.optionsMenu != null) {
                    MenuItem item = AppState.optionsMenu.findItem(R.id.action_advanced);
                    item.setVisible(true);
                }
            } else if (!advancedHidden) {
                advancedHidden = true;
                loadHistory();
                if (AppState.optionsMenu != null) {
                    MenuItem item = AppState.optionsMenu.findItem(R.id.action_advanced);
                    item.setVisible(false);
                }
            }
        }
        // Slot 1 is stamped in onCreate, so this reload runs only once isRefreshDue reports the
        // slot due again, and the stamp is renewed before the reload.
        if (adManager.isRefreshDue(1)) {
            adManager.saveRefreshTime(1);
            loadHistory();
        }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (binding != null) {
            ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new RefreshListener(21, this));
            accentColor = LotteryRepository.getInstance().getBallResource("A");
            // Position 0 is sequence order and position 1 is draw order; SpinnerSelectionListener
            // with code 3 is attached after the first selection is set.
            String[] drawOptions = new String[2];
            drawOptions[0] = getString(R.string.lblSequenceOrder);
            drawOptions[1] = getString(R.string.lblDrawOrder);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, drawOptions);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            ((Spinner) binding.drawOrderSpinner).setAdapter(adapter);

            if (inDrawOrder) {
                // Only the draw-order case records its position in the static field.
                selectedSpinnerPosition = 1;
                ((Spinner) binding.drawOrderSpinner).setSelection(1);
            } else
                ((Spinner) binding.drawOrderSpinner).setSelection(0, false);
            ((Spinner) binding.drawOrderSpinner).setOnItemSelectedListener(new SpinnerSelectionListener(3, this));
        }

        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        int historyScaleFactor = getResources().getInteger(R.integer.BallScaleFactor_History);
        // Item width comes from the history scale factor after BallScaler.adjustForSize transforms
        // it; true is passed through to computeItemWidth.
        ballBitmap = BallScaler.computeItemWidth(BallScaler.getInstance().adjustForSize(historyScaleFactor), true);

        if (binding != null && activity != null) {
            // A banner left from an earlier view is destroyed before a new one replaces it.
            if (adView != null) {
                adView.destroy();
            }

            adView = new AdMobBanner(activity);

            // The ad unit id is stored under the key named by R.string.history_id, falling back to
            // the AdMob_latest_ID string.
            String historyAdId = prefs.getString(getString(R.string.history_id), getString(R.string.AdMob_latest_ID));
            adView.setAdUnitId(historyAdId);

            ((FrameLayout) binding.adViewContainer).post(new BannerLoadTask(18, this));
        }
        loadHistory();
    }

    public final void loadHistory() {
        // A call while a fetch is running returns at once, leaving the progress bar and thread as
        // they are.
        if (loadThread != null && loadThread.isAlive())
            return;

        // The path is base, then amount, then ".xml": with advancedHidden false the amount is
        // "100"; with it true and the default preference it is "200", so the sequence-order path
        // ends in "history200.xml".
        String path = inDrawOrder ? "https://feeds.example/android/539/xml/history_draworder_" : "https://feeds.example/android/539/xml/history";
        String sAmount = advancedHidden ? bonusAmount : "100";
        String sPath = path + sAmount + ".xml";

        // Online, the progress bar is shown and DeferredAction with code 18 fetches the path off
        // the UI thread; offline, a non-cancelable dialog with a single OK button is shown
        // instead.
        if (AppState.networkAvailable) {
            if (binding != null)
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            loadThread = new Thread(new DeferredAction(this, 18, sPath));
            loadThread.start();
        } else {
            // The builder uses activity, which is null after detach; any exception while building
            // or showing the dialog is caught, so loadHistory does not throw from this branch.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.msgError);
                builder.setMessage(getString(R.string.msgNoInternet));
                builder.setIcon(R.drawable.ic_error_icon);
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogDismissListener(3));
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ex) {
                String error = ex.getMessage();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the Context for the spinner adapter and the dialogs.
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApp.instance;
        prefs = app.prefs;
        adManager = AppPreferences.getInstance();
        // Stamping slot 1 now means the first onResume does not add a second load on top of the
        // one onViewCreated starts.
        adManager.saveRefreshTime(1);
        inDrawOrder = prefs.getBoolean("InDrawOrder", false);
        // obtain settings for history sorter
        Context context = app;
        // The sorter settings come from the file named after the package with "_preferences"
        // appended, not from prefs.
        SharedPreferences sorterPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        sortedAscending = sorterPrefs.getBoolean("SORTED_BY_ASCENDING", true);
        showWeekday = sorterPrefs.getBoolean("SHOW_WEEKDAY", false);
        bonusAmount = prefs.getString("advBonus", "200");
        advancedHistory = prefs.getBoolean("advHistory", false);
        adTimeoutHours = prefs.getLong("advTimeoutHr", 24L);
        // This only sets advancedHidden while acceptance is still valid, never clears it; onResume
        // clears it on expiry.
        if (AppPreferences.getInstance().isAdvancedFeaturesAccepted() && !AppPreferences.getInstance().isAdvancedFeaturesExpired(adTimeoutHours))
            advancedHidden = true;
    }
}
