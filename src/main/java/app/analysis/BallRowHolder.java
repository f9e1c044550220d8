/*
 * Caches one history row's five ball images and its date text, stored as the row view's tag.
 */
package app.analysis;

import android.widget.ImageView;
import android.widget.TextView;

// 列表記錄view暫存器實體
public final class BallRowHolder {
    public ImageView ball1, ball2, ball3, ball4, ball5;
    public TextView dateView;
}
