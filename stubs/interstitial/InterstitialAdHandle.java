// Stand-in for Google Mobile Ads' InterstitialAd under the name AdLoadCallbackImpl calls it
// (interstitial.InterstitialAdHandle); the same ad as interstitial.InterstitialAd.
package interstitial;

public abstract class InterstitialAdHandle extends InterstitialAd {
}
