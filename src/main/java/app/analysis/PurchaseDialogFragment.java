/*
 * Builds a screen that lists shops loaded from a fixed XML address, with pull-to-refresh and an ad
 * banner. onCreate takes the application and its preferences and stamps a refresh time under key
 * 4. onCreateView binds the four required views, and onViewCreated attaches the refresh listener,
 * starts the banner and calls loadShops. loadShops either shows the progress bar and runs a
 * DeferredAction for the XML URL on a new thread, or shows an error dialog when the network flag
 * is off. onResume loads again only when the stored refresh time says a refresh is due.
 */
package app.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import ads.AdMobBanner;
import app.messages.MessageHandler;
import app.tasks.DeferredAction;
import bindings.ShopBinding;
import listeners.RefreshListener;
import state.AppState;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public class PurchaseDialogFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Tied to the main looper; onDestroy uses it to drop any pending post of loadThread.
     */
    public final MessageHandler handler 			= new MessageHandler(this,Looper.getMainLooper(), 8);
    public Thread loadThread;

    public MyApp app;
    /**
     * Shared refresh-time store; key 4 is stamped in onCreate and checked in onResume.
     */
    public AppPreferences sessionState;
    public SharedPreferences prefs;

    public RelativeLayout rootLayout;

    public FragmentActivity activity;
    public ShopBinding binding;
    public AdMobBanner adView;

	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    View view = inflater.inflate(R.layout.fragment_shop, container, false);
	    // id tracks the view being looked up, so the exception names the first missing one, e.g.
	    // R.id.lvShopList when the list is absent.
	    int id = R.id.ad_view_container;
	    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
	    if (adContainer != null) {
	        id = R.id.lvShopList;
	        ListView shopList = (ListView) ViewBindings.findChildViewById(view, R.id.lvShopList);
	        if (shopList != null) {
	            id = R.id.progressBar;
	            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
	            if (progressBar != null) {
	                id = R.id.refreshLayout;
	                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
	                if (refreshLayout != null) {
	                    binding = new ShopBinding((RelativeLayout) view, adContainer, shopList, progressBar, refreshLayout);
	                    rootLayout = (RelativeLayout) binding.root;
	                    return rootLayout;
	                }
	            }
	        }
	    }
	    String resourceName = view.getResources().getResourceName(id);
	    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

		// Pulling down reloads through a RefreshListener built with this fragment.
		if(binding != null) {
			((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new RefreshListener(22,this));
		}

		// The banner needs the activity set in onAttach. An old banner is destroyed first so only
		// one is held, and its loading is posted to the ad container to run on a later UI-thread
		// pass.
		if(binding != null && activity != null) {

			if(adView!=null)
				adView.destroy();

			adView = new AdMobBanner(activity);
			// The ad unit id is read from preferences under the shop_id key, falling back to the
			// AdMob_latest_ID resource.
			String AdMob_ID = prefs.getString(getString(R.string.shop_id), getString(R.string.AdMob_latest_ID));
			adView.setAdUnitId(AdMob_ID);
			((FrameLayout) binding.adContainer).post(new BannerLoadTask(21, this));
		}

		loadShops();
	}
	    
    public final void loadShops() {

		// While a load thread is alive, repeated refreshes return here instead of starting
		// parallel downloads.
		if(loadThread != null && loadThread.isAlive()) return;

		if(AppState.networkAvailable) {

			if (binding != null) 	((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

			// The progress bar is shown first; the download itself runs on a new thread through
			// DeferredAction.
			loadThread = new Thread(new DeferredAction(this,20, "https://apps.lottery539.example/android/539/xml/shops_20.xml"));
			loadThread.start();

		}else try {

			// Offline, a non-cancelable dialog on the attached activity reports the missing
			// connection; any exception while building or showing it is caught.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.msgError)
					.setMessage(getString(R.string.msgNoInternet))
					.setIcon(R.drawable.ic_error_icon)
					.setCancelable(false)
					.setNegativeButton("OK", new DialogDismissListener(6));

			AlertDialog alert = builder.create();
			alert.show();

		} catch (Exception e) {
			e.getMessage();
		}
	}	
	
	@Override
    public final void onDestroy() {	
	
    	// Drops any queued post of the thread object from the handler; a still-running thread is
    	// then interrupted and forgotten.
    	handler.removeCallbacks(loadThread);
		if(loadThread != null && loadThread.isAlive()) {		
			loadThread.interrupt();
			loadThread = null;
		}
	
        if(adView != null){
        	adView.destroy();
        	adView = null;
        }	
		
		if(rootLayout != null)	rootLayout = null;
        super.onDestroy();
    }
    
	@Override
	public final void onDestroyView(){

		if(adView != null) adView.removeAllViews();
		// Clears the ad container and nulls binding, so later binding checks skip all view work.
		if(binding!= null){
			((FrameLayout) binding.adContainer).removeAllViews();
			binding = null;
		}

    	super.onDestroyView();		
	}	   
    
	@SuppressWarnings("deprecation")
	@Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);    

		activity = getActivity();
    }    
	
	@Override
    public final void onDetach()
    {    
		activity=null;    
		
        super.onDetach();
    }	
	
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = MyApp.instance;
        // app comes from MyApp.instance and prefs comes from app. Both must be set before
        // onViewCreated reads the ad unit id.
        prefs = app.prefs;
        
        sessionState = AppPreferences.getInstance();
        sessionState.saveRefreshTime(4);
    }

	@Override
	public final void onPause() {

		if(adView!= null)  adView.pause();
		super.onPause();
	}

    @Override
    public final void onResume(){

		super.onResume();

		// Swiping on the shared pager is re-enabled every time this screen resumes.
		if(AppState.viewPager != null) AppState.viewPager.setUserInputEnabled(true);

		// Reloads only when isRefreshDue reports key 4 as due. The time is stamped again first, so
		// the next check measures from this reload.
		if(sessionState.isRefreshDue(4)){

			sessionState.saveRefreshTime(4);

			loadShops();
		}

		if(adView!= null) adView.resume();


	}

}
