// Stand-in for Google Mobile Ads' remote video controller (DrawAdCallback calls it h4.y1_2): present
// only for a video ad.
package h4;

public final class y1_2 {
}
