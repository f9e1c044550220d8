/*
 * Builds one tab's chart screen: a table and text fields, a zoomable chart image fetched over the
 * network, a pull-to-refresh gesture and an ad banner. onCreate takes the application, its
 * preferences and the tab id from the arguments, and onCreateView binds the layout's required
 * views. onViewCreated measures the screen width, wires the listeners, reads colours and sizes,
 * starts the banner and calls loadChart. loadChart does one of two things: it starts a background
 * DeferredAction for the tab's XML URL plus a Glide load of the localized chart image, or,
 * offline, it shows an error dialog. StatRefreshListener and ZoomClickListener call back into
 * loadChart and updateZoomButtons through the public binding, so they rely on binding being set
 * between onCreateView and onDestroyView.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ortiz.touchview.TouchImageView;

import java.util.Arrays;
import java.util.HashMap;

import ads.AdMobBanner;
import app.messages.MessageHandler;
import app.tasks.DeferredAction;
import data.LotteryRepository;
import databinding.StatBinding;
import state.AppState;

import net.gallatia.lottery539.CustomScrollView;
import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class HelpDialogFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Tied to the main looper, so what it handles runs on the UI thread; onDestroy also uses it to
     * drop any pending post of loadThread.
     */
    public final MessageHandler handler 			= new MessageHandler(this,Looper.getMainLooper(), 9);
    /**
     * Background load started by loadChart; while it is alive, a second call to loadChart returns
     * at once.
     */
    public Thread loadThread;

    public MyApp app;
    public SharedPreferences prefs;

    public RelativeLayout rootLayout;
    public StatBinding binding;
    public AdMobBanner adView;
    public FragmentActivity activity;

    /**
     * This field and the colour, drawable and size fields below it are filled from resources in
     * onViewCreated.
     */
    public int rowMargin;

    public int redColor;
    public int blueColor;

    public Drawable background;
    public BallScaler ballScaler;
    public int ballSize;
    public int fontSize;

    /**
     * Usable window width in pixels, also used for both sides of the chart image's target size.
     */
    public int screenWidth;

    /**
     * Read from the "tab" argument in onCreate and spliced into both the XML and chart image URLs;
     * it stays null when there are no arguments.
     */
    public String tabId;
    public int analysisType;

    public ViewGroup container;
    public LayoutInflater inflater;

    public final HashMap cache = new HashMap();
    /**
     * Set once the first chart image request is made.
     */
    public boolean imageLoaded = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.fragment_stat, container, false);
			RelativeLayout statLayout = (RelativeLayout) view;
			// Each required child is looked up in turn, and id records the one being sought. If,
			// say, the progress bar is absent, the exception names R.id.progressBar rather than
			// the first view checked.
			int id = R.id.ad_view_container;
			FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
			if (adContainer != null) {
				id = R.id.chartScrollView;
				CustomScrollView chartScrollView = (CustomScrollView) ViewBindings.findChildViewById(view, R.id.chartScrollView);
				if (chartScrollView != null) {
					id = R.id.imgStatChart;
					TouchImageView chartImage = (TouchImageView) ViewBindings.findChildViewById(view, R.id.imgStatChart);
					if (chartImage != null) {
						id = R.id.progressBar;
						ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
						if (progressBar != null) {
							id = R.id.refreshLayout;
							SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
							if (refreshLayout != null) {
								id = R.id.statTable;
								TableLayout statTable = (TableLayout) ViewBindings.findChildViewById(view, R.id.statTable);
								if (statTable != null) {
									id = R.id.tvAvgOpen;
									TextView avgOpenText = (TextView) ViewBindings.findChildViewById(view, R.id.tvAvgOpen);
									if (avgOpenText != null) {
										id = R.id.tvAvgUnOpen;
										TextView avgUnOpenText = (TextView) ViewBindings.findChildViewById(view, R.id.tvAvgUnOpen);
										if (avgUnOpenText != null) {
											id = R.id.zoom_in_icon;
											ImageButton zoomInButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.zoom_in_icon);
											if (zoomInButton != null) {
												id = R.id.zoom_out_icon;
												ImageButton zoomOutButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.zoom_out_icon);
												if (zoomOutButton != null) {
													// The root layout fills both the root and the main
													// layout slots of the binding.
													binding = new StatBinding(statLayout, statLayout, adContainer, chartScrollView,
															chartImage, progressBar, refreshLayout, statTable, avgOpenText,
															avgUnOpenText, zoomInButton, zoomOutButton);
													rootLayout = (RelativeLayout) binding.root;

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
					}
				}
			}
			// Reached only when one of the lookups above returned null.
			String resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
		
	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

		// The window service comes from app, which is set in onCreate. On API 30 and later the
		// bounds include the system bars, so the left and right insets are subtracted; e.g. bounds
		// 1080 wide with insets 0 and 0 give 1080. Older devices use the display metrics width
		// directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

			WindowMetrics m = ((WindowManager)app.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
			Insets insets = m.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
			screenWidth = m.getBounds().width() - insets.left - insets.right;

		}else {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager)app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
			screenWidth = displaymetrics.widthPixels;
		}

		if(binding != null) {
			((TableLayout) binding.statTable).setStretchAllColumns(true);
			((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new StatRefreshListener(this));
		}

		if(binding!= null) {

			((CustomScrollView) binding.chartScrollView).setTouchImageView((TouchImageView) binding.chartImage);

			((CustomScrollView) binding.chartScrollView).viewPager = AppState.statPager;
			((CustomScrollView) binding.chartScrollView).secondaryViewPager = AppState.viewPager;

			((ImageButton) binding.zoomInButton).setOnClickListener(new ZoomClickListener(this,0));
			((ImageButton) binding.zoomOutButton).setOnClickListener(new ZoomClickListener(this,1));

			((TouchImageView) binding.chartImage).setOnTouchImageViewListener(new StatRefreshListener(this));
		}

        rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);

        redColor = ContextCompat.getColor(app,R.color.AnalysisRed);
        blueColor = ContextCompat.getColor(app,R.color.AnalysisBlue);

		background = ResourcesCompat.getDrawable(getResources(), R.drawable.round_border_filled, null);

        // Calculate ball size scaling
        int BallScaleFactor = getResources().getInteger(R.integer.BallScaleFactor_Stat);
		ballScaler = BallScaler.getInstance();
        // The integer factor from resources is adjusted by the shared BallScaler before being
        // turned into an item width.
        ballSize = ballScaler.computeItemWidth(ballScaler.adjustForSize(BallScaleFactor),false);

		fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);

        analysisType = LotteryRepository.getInstance().getBallResource("A");

		// The banner needs the activity set in onAttach. Any banner left from an earlier view is
		// destroyed first so only one is held, and its loading is posted to the container to run
		// on a later UI-thread pass.
		if(binding != null && activity != null) {

			if(adView!=null)
				adView.destroy();

			adView = new AdMobBanner(activity);
			// The ad unit id is read from preferences under the analysis_id key, falling back to
			// the AdMob_latest_ID string resource.
			String AdMob_ID = prefs.getString(getString(R.string.analysis_id), getString(R.string.AdMob_latest_ID));
			adView.setAdUnitId(AdMob_ID);
			((FrameLayout) binding.container).post(new BannerLoadTask(22, this));
		}

		// This runs for every new view, so returning to the fragment fetches again unless a
		// previous load thread is still running.
		loadChart();
	}

	public final void loadChart(){

		// Prevents overlapping downloads when refresh is pulled again before the last thread
		// finishes.
		if(loadThread != null && loadThread.isAlive()) return;

		if(AppState.networkAvailable) {

			String url = "https://apps.lottery539.example/android/539/xml/hotcool_" + tabId + ".xml";
			String[] CurrentLocale = new String[]{"en","tw","cn"};
			String image_url;

			// The language preference defaults to "tw". Only en, tw and cn map to their own chart,
			// so "cn" selects the _cn image and any other value, such as "fr", falls back to _en.
			String current_lang = app.prefs.getString("lang", "tw");
			if(Arrays.asList(CurrentLocale).contains(current_lang))
				image_url = "https://apps.lottery539.example/android/539/xml/new_chart" + tabId + "_" + current_lang + ".png";
			else
				image_url = "https://apps.lottery539.example/android/539/xml/new_chart" + tabId + "_en.png";

				// Shown before the thread starts, so the spinner covers the whole load.
				if(binding!=null)((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

			// The XML download runs on its own thread through DeferredAction; the chart image
			// below loads through Glide separately from it.
			loadThread = new Thread(new DeferredAction(this,21,url));
			loadThread.start();

			// The chart image is skipped when there is no view to show it
			if(binding==null)return;
			// The Glide request follows this fragment's lifecycle. It caches both the source and
			// the transformed image on disk, fits the image into a square of screen width, and
			// shows the error icon on failure.
			Glide.with(this).load(image_url)
					.error(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_error_icon, null))
					.listener(new ChartRequestListener(this))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.fitCenter()
					.override(screenWidth,screenWidth)
					.into((TouchImageView) binding.chartImage);

			// Set once the request is queued, not when the image arrives.
			imageLoaded = true;

		}else try {

			// Offline, a non-cancelable dialog built on the attached activity reports the missing
			// connection; any exception while building or showing it is caught.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.msgError)
					.setMessage(getString(R.string.msgNoInternet))
					.setIcon(R.drawable.ic_error_icon)
					.setCancelable(false)
					.setNegativeButton("OK", new DialogDismissListener(7));

			AlertDialog alert = builder.create();
			alert.show();

		} catch (Exception e) {
			e.getMessage();
		}

	}

    @Override
    public final void onDestroy() {        
   
        if(adView != null){
            adView.destroy();
            adView = null;
        }     
		
    	if(loadThread != null){
			// removeCallbacks takes a Runnable, which a Thread is, so this drops any queued post
			// of that exact object before a still-running thread is interrupted.
			handler.removeCallbacks(loadThread);
			if(loadThread.isAlive()) {
				loadThread.interrupt();
				loadThread = null;
			}
    	}

		if(rootLayout != null)	rootLayout = null;
		super.onDestroy();
    }

	@Override
	public final void onDestroyView(){

    	if(adView != null )adView.removeAllViews();
		// Releases the chart image's drawable and background and clears the ad container, then
		// nulls binding. After that, binding-guarded steps such as updateZoomButtons and
		// loadChart's view work are skipped.
		if(binding!= null) {
			((FrameLayout) binding.container).removeAllViews();
			((TouchImageView) binding.chartImage).setImageDrawable(null);
			((TouchImageView) binding.chartImage).setImageResource(0);
			((TouchImageView) binding.chartImage).setBackground(null);
			binding = null;
		}

        super.onDestroyView();
	}   
    
    @SuppressWarnings("deprecation")
	@Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);    		
		
		// Keeps the host activity for the banner and the offline dialog; it is cleared in
		// onDetach.
		activity = getActivity();
    }    
	
	@Override
    public final void onDetach()
    {    
		activity=null;
		
        super.onDetach();	
			
    }	
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        // app and prefs are set here, and onViewCreated and loadChart use both, so they depend on
        // onCreate having run first.
        app = MyApp.instance;

        Bundle arguments = getArguments();
        if(arguments != null){
            tabId = arguments.getString("tab");
        }

        prefs = app.prefs;
    }

	@Override
	public final void onPause() {

		// Leaving the screen resets any zoom to 1x, restores the zoom-in button and re-enables
		// swiping on the shared pager; e.g. a chart left at 3x is back at 1x on return.
		if (((TouchImageView) binding.chartImage).getCurrentZoom() != 1.0F) {
			((TouchImageView) binding.chartImage).setZoom(1.0F);
			updateZoomButtons(true);
			AppState.viewPager.setUserInputEnabled(true);
		}

		if(adView!= null) adView.pause();
		super.onPause();
	}

    @Override
    public final void onResume(){
    	
        super.onResume();

		if(adView!= null) adView.resume();

	}

	/**
	 * true shows only zoom-in and false shows only zoom-out, so one button is visible at a time;
	 * with no view bound it does nothing.
	 */
	public final void updateZoomButtons(boolean isVisible){

		if(binding!= null) {

			if (isVisible) {
				((ImageButton) binding.zoomInButton).setVisibility(View.VISIBLE);
				((ImageButton) binding.zoomOutButton).setVisibility(View.GONE);
			} else {
				((ImageButton) binding.zoomInButton).setVisibility(View.GONE);
				((ImageButton) binding.zoomOutButton).setVisibility(View.VISIBLE);
			}
		}
	}

}
