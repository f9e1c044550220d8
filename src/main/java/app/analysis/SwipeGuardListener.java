/*
 * Decides, for each touch on an inner pager's RecyclerView, whether the outer AppState.viewPager
 * may take the swipe. No event is ever consumed: every path returns false and only toggles the
 * outer pager's user input. DOWN records the start point and locks the outer pager, and UP clears
 * it and unlocks. A mostly horizontal MOVE unlocks the outer pager only when the inner pager sits
 * at the edge it is being swiped past. Type 0 reads AppState.analysisTab, and every other type
 * reads AppState.drawRange.
 */
package app.analysis;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import state.AppState;

// Hands horizontal swipes to the outer pager only when the inner one is at its first or last page.
public final class SwipeGuardListener implements RecyclerView.OnItemTouchListener {
    /**
     * Type 0 guards the three analysis pages; any other value guards the four draw-range pages.
     */
    public final int type;
    /**
     * Start point of the current gesture, set on DOWN and reset to 0 on UP.
     */
    public int downX;
    public int downY;

    public SwipeGuardListener(int type) {
        this.type = type;
        this.downX = 0;
        this.downY = 0;
    }

    /**
     * Nothing is ever intercepted, so no events are delivered here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) { }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        int position = -1;
        switch (this.type) {
            case 0:
                // When no outer pager is registered, every event passes through untouched.
                if (AppState.viewPager != null) {
                    int action = event.getAction();
                    // An action other than DOWN, UP and MOVE leaves the outer pager's state unchanged.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            // Lifting the finger always hands control back to the outer pager.
                            this.downX = this.downY = 0;
                            AppState.viewPager.setUserInputEnabled(true);
                            return false;
                        }
                        if (action != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        // A finger moving left means a swipe toward the next page.
                        boolean swipeLeft = event.getX() < this.downX;
                        if (AppState.viewPager == null) {
                            return false;
                        }
                        // Only a move whose horizontal distance is at least its vertical one is
                        // checked for an edge. For example, down at (100,100) and now at (40,110)
                        // gives dx 60 and dy 10, so it counts as a left swipe. A mostly vertical
                        // move skips to the lock below.
                        if (!(Math.abs(this.downY - event.getY()) - Math.abs(this.downX - event.getX()) > 0.0f)) {
                            if (swipeLeft) {
                                // A left swipe maps Combinations to 0, Number to 1 and OddEven to
                                // 2. The hashCode check only narrows the choice and equals
                                // decides, so an unmatched name stays -1.
                                String str = AppState.analysisTab;
                                int hash = str.hashCode();
                                if (hash != -1950496919) {
                                    if (hash != 55786185) {
                                        if (hash == 1518498724 && str.equals("Combinations")) {
                                            position = 0;
                                        }
                                    } else if (str.equals("OddEven")) {
                                        position = 2;
                                    }
                                } else if (str.equals("Number")) {
                                    position = 1;
                                }
                                // Any result other than 0 or 1, meaning OddEven (the last page) or
                                // an unknown tab, unlocks the outer pager so it can take the
                                // swipe.
                                if (position != 0 && position != 1) {
                                    AppState.viewPager.setUserInputEnabled(true);
                                    return false;
                                }
                            } else {
                                // A right swipe uses a rotated map (Number 0, OddEven 1,
                                // Combinations 2), so only Combinations, the first page, or an
                                // unknown tab unlocks the outer pager.
                                String str = AppState.analysisTab;
                                int hash = str.hashCode();
                                if (hash != -1950496919) {
                                    if (hash != 55786185) {
                                        if (hash == 1518498724 && str.equals("Combinations")) {
                                            position = 2;
                                        }
                                    } else if (str.equals("OddEven")) {
                                        position = 1;
                                    }
                                } else if (str.equals("Number")) {
                                    position = 0;
                                }
                                if (position != 0 && position != 1) {
                                    AppState.viewPager.setUserInputEnabled(true);
                                    return false;
                                }
                            }
                        }
                    } else {
                        // DOWN stores the start point and falls through to lock the outer pager
                        // until a move shows an edge swipe.
                        this.downX = (int) event.getX();
                        this.downY = (int) event.getY();
                    }
                    // Reached on DOWN, on a vertical move or on a move between inner pages: the
                    // outer pager stays locked and the inner pager handles the gesture.
                    AppState.viewPager.setUserInputEnabled(false);
                }
                return false;

            default:
                if (AppState.viewPager != null) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            this.downX = this.downY = 0;
                            AppState.viewPager.setUserInputEnabled(true);
                            return false;
                        }
                        if (action != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        boolean swipeLeft = event.getX() < this.downX;
                        if (AppState.viewPager == null) {
                            return false;
                        }
                        if (!(Math.abs(this.downY - event.getY()) - Math.abs(this.downX - event.getX()) > 0.0f)) {
                            if (swipeLeft) {
                                // The same edge test runs over four ranges. A left swipe maps "10"
                                // to 0 up to "100" to 3, and only 3 ("100", the last page) or -1
                                // unlocks the outer pager.
                                String str = AppState.drawRange;
                                int hash = str.hashCode();
                                if (hash != 1567) {
                                    if (hash != 1598) {
                                        if (hash != 1660) {
                                            if (hash == 48625 && str.equals("100")) {
                                                position = 3;
                                            }
                                        } else if (str.equals("40")) {
                                            position = 2;
                                        }
                                    } else if (str.equals("20")) {
                                        position = 1;
                                    }
                                } else if (str.equals("10")) {
                                    position = 0;
                                }
                                if (position != 0 && position != 1 && position != 2) {
                                    AppState.viewPager.setUserInputEnabled(true);
                                    return false;
                                }
                            } else {
                                // A right swipe reverses the map ("100" is 0 up to "10" is 3), so
                                // only the first page "10" or an unknown range unlocks the outer
                                // pager.
                                String str = AppState.drawRange;
                                int hash = str.hashCode();
                                if (hash != 1567) {
                                    if (hash != 1598) {
                                        if (hash != 1660) {
                                            if (hash == 48625 && str.equals("100")) {
                                                position = 0;
                                            }
                                        } else if (str.equals("40")) {
                                            position = 1;
                                        }
                                    } else if (str.equals("20")) {
                                        position = 2;
                                    }
                                } else if (str.equals("10")) {
                                    position = 3;
                                }
                                if (position != 0 && position != 1 && position != 2) {
                                    AppState.viewPager.setUserInputEnabled(true);
                                    return false;
                                }
                            }
                        }
                    } else {
                        this.downX = (int) event.getX();
                        this.downY = (int) event.getY();
                    }
                    AppState.viewPager.setUserInputEnabled(false);
                }
                return false;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) { }
}
