/*
 * Handles a dialog button press in one of two ways chosen by the type code given at construction,
 * casting the payload to what that branch expects: type 0 takes a LatestFragment, any other type a
 * MainActivity.
 */
package app.analysis;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.google.android.gms.internal.ads.zp;

import androidx.core.app.ActivityCompat;
import listeners.RefreshListener;
import app.rewards.RewardManager;

import net.gallatia.lottery539.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object payload;

    public DialogClickListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                LatestFragment fragment = (LatestFragment) payload;
                // POST_NOTIFICATIONS exists only from API 33, so older devices skip the request;
                // request code 0 is what the activity's permission result callback receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                    ActivityCompat.requestPermissions(fragment.activity, permissions, 0);
                } else {
                    final int key = LatestFragment.DEFAULT_KEY;
                }
                dialog.dismiss();
                break;
            }
            default: {
                MainActivity activity = (MainActivity) payload;
                RewardManager rewardManager = activity.rewardManager;
                zp adObj = (zp) activity.rewardManager.adResult;
                // With no ad result held the press does nothing, and this branch does not call
                // dismiss itself.
                if (adObj != null) {
                    adObj.b(activity, new RefreshListener(24, rewardManager));
                }
                break;
            }
        }
    }
}
