package data;

import net.gallatia.lottery539.R;

/**
 * Hands out the ball images of the screens: "A" the normal ball, "B" the special ball.
 */
public final class LotteryRepository {

    private static final LotteryRepository INSTANCE = new LotteryRepository();

    private LotteryRepository() {
    }

    public static LotteryRepository getInstance() {
        return INSTANCE;
    }

    /** The drawable id of the ball bitmap for the given type. */
    public int getBallResource(String type) {
        // Only an exact "B" gives the special ball. null, "b" or any other string gives the normal
        // one.
        return "B".equals(type) ? R.drawable.ball_special : R.drawable.ball_normal;
    }
}
