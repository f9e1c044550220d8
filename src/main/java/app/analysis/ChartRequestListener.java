/*
 * Glide request listener for the chart image, created in the chart fragment's loadChart. Neither
 * callback consumes the event, so success and failure are left to the request's own target and
 * error drawable. The fragment reference is kept but not read.
 */
package app.analysis;

public final class ChartRequestListener implements com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {

    public final HelpDialogFragment fragment;

    public ChartRequestListener(HelpDialogFragment f){
        fragment = f;
    }

    // Both return false, so Glide itself then shows the chart or the error icon.
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
            com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model,
            com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
