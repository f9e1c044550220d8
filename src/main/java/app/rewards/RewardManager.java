package app.rewards;

/**
 * The other name of the rewarded-ad owner adcontrol.AdController (MainActivity.rewardManager), under
 * which DialogClickListener holds it.
 */
public abstract class RewardManager {
}
