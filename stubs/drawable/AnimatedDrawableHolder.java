// Stand-in for androidx AnimatedVectorDrawableCompat as the merged appcompat-resources code names it; it hands
// its work on to the real AnimatedVectorDrawableCompat (whose constructor is not public); compile-only, nothing runs it.
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class AnimatedDrawableHolder extends Drawable implements Animatable {
    public final AnimatedVectorDrawableCompat vector;

    public AnimatedDrawableHolder(AnimatedVectorDrawableCompat vector) {
        this.vector = vector;
    }

    @Override
    public void start() {
        vector.start();
    }

    @Override
    public void stop() {
        vector.stop();
    }

    @Override
    public boolean isRunning() {
        return vector.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        vector.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        vector.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vector.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return vector.getOpacity();
    }
}
