// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (its type and amount
// are not read by the app).
package com.google.android.gms.ads.rewarded;

/**
 * Has no getType or getAmount, which RewardItem has.
 */
public final class RewardItem {
}
