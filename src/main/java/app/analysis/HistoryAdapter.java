/*
 * Renders a list of HistoryItem draws as rows, each showing the draw number, the draw date and
 * five number balls. Each ball is a background bitmap with its number painted on it. The finished
 * drawables are kept in a map keyed by the number string, so each distinct number is painted only
 * once per adapter. getView reuses recycled rows through a BallRowHolder tag and tints odd rows.
 * When date formatting is on, it also adds the weekday to any date that parses as yyyy-MM-dd. The
 * constructor applies the saved font style to the context theme before any row is built.
 */
package app.analysis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

import fonts.FontStyles;
import lottery.data.HistoryItem;

// 歷史記錄ListView的調整器類別
public final class HistoryAdapter extends ArrayAdapter {

    public final MyApp app;
    /**
     * A negative value makes drawBallImage use half of the bitmap's smaller side as the text size.
     */
    public final int textSize;
    public final int backgroundResId;
    public final int ballSize;
    /**
     * When true, getView parses each date and passes it with its short weekday name to dateFormat;
     * when false, the raw date string is shown.
     */
    public final boolean formatDates;
    public final String dateFormat;
    public final int altRowColor;

    /**
     * The items must be HistoryItem objects, because getView casts them. The layout id 0 given to
     * the superclass goes unused, since getView inflates history_row_list itself.
     */
    public HistoryAdapter(MyApp context, List items, int ballSize, int textSize, int backgroundResId, boolean formatDates) {
        super(context, 0, items);
        app = context;
        this.ballSize = ballSize;
        this.textSize = textSize;
        this.backgroundResId = backgroundResId;
        this.formatDates = formatDates;

        // 把目前設定的字型大小樣式套用到 Resources.Theme 上
        AppPreferences.getInstance();
        int fontStyle = FontStyles.getThemeStyle(AppPreferences.loadFontStyle());
        Resources.Theme theme1 = context.getTheme();
        // Passing true for force lets the font style override attributes the theme already sets;
        // the theme belongs to the passed MyApp context.
        theme1.applyStyle(fontStyle, true);
        dateFormat = app.getString(R.string.tvWeekDateFormat);

        altRowColor = app.getResources().getColor(R.color.pastAltRow);
    }

    /**
     * Keyed by the number string, so the same number drawn in different rows shares one drawable.
     * No code here removes entries.
     */
    public final HashMap drawableCache = new HashMap<String, BitmapDrawable>();

    public final void drawBallImage(ImageView imgView, String numberStr) {
        BitmapDrawable bmpDrawable = (BitmapDrawable) drawableCache.get(numberStr);

        if(bmpDrawable == null) {

            Resources resources = app.getResources();
            Bitmap bmpOrigin = BitmapFactory.decodeResource(resources, backgroundResId);
            // Bitmaps decoded from resources are immutable, and a Canvas can only draw on a
            // mutable copy.
            Bitmap bmp = bmpOrigin.copy(Bitmap.Config.ARGB_8888, true);
            int cx = bmp.getWidth(), cy = bmp.getHeight();

            Paint reusablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            reusablePaint.setColor(Color.BLACK);
            reusablePaint.setFakeBoldText(true);
            reusablePaint.setStyle(Paint.Style.FILL);
            reusablePaint.setTypeface(Typeface.DEFAULT_BOLD);
            reusablePaint.setTextAlign(Paint.Align.CENTER);

            // For example, a 120x100 background with a negative textSize gives a text size of 50.
            int size = textSize < 0 ? Math.min(cx, cy)/2 : textSize;
            reusablePaint.setTextSize(size);

            Canvas canvasTemp = new Canvas(bmp);
            float tempTxtWidth = cx / 2.0f;
            // The baseline is placed so the text's vertical middle sits at the bitmap's centre;
            // ascent is negative. With cy 100, an ascent of -40 and a descent of 10, the baseline
            // is 50 - (-15) = 65.
            float tempFontHeight = cy / 2.0f - ((reusablePaint.descent() + reusablePaint.ascent()) / 2f);

            canvasTemp.drawText(numberStr, tempTxtWidth, tempFontHeight, reusablePaint);
            bmpDrawable = new BitmapDrawable(resources, bmp);

            drawableCache.put(numberStr, bmpDrawable);
        }

        imgView.setImageDrawable(bmpDrawable);

        // Forces the view to a ballSize square, whatever the bitmap's own size, so every ball in a
        // row matches.
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.width = ballSize;
        layoutParams.height = ballSize;

        imgView.setAdjustViewBounds(true);
        imgView.setLayoutParams(layoutParams);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View v = view;
        Context context = app;

        BallRowHolder holder;

        // Holder pattern
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false gives the row layout params from the list
            // without adding it to the parent yet.
            v = inflater.inflate(R.layout.history_row_list, parent, false);

            holder = new BallRowHolder();

            holder.ball1 = v.findViewById(R.id.ivBall01);
            holder.ball2 = v.findViewById(R.id.ivBall02);
            holder.ball3 = v.findViewById(R.id.ivBall03);
            holder.ball4 = v.findViewById(R.id.ivBall04);
            holder.ball5 = v.findViewById(R.id.ivBall05);

            holder.dateView = v.findViewById(R.id.tvDrawDate);

            v.setTag(holder);

        } else {
            holder = (BallRowHolder) v.getTag();
        }

        // Both branches set a colour because recycled rows keep their old background; even rows
        // get 0, which is fully transparent.
        if(position % 2 == 1) {
            v.setBackgroundColor(altRowColor);
        } else {
            v.setBackgroundColor(0);
        }

        HistoryItem history = (HistoryItem) this.getItem(position);
        // A null item returns the row untouched, so a recycled row would still show its previous
        // contents.
        if(history != null) {

            String strDate = history.drawDate;

            if(formatDates) {

                Calendar calendar = null;
                String displayStr = null;

                try {
                    calendar = Calendar.getInstance();
                    SimpleDateFormat mDrawDateTxtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    Date mDate = mDrawDateTxtFormat.parse(strDate);

                    if (null != mDate) {
                        calendar.setTime(mDate);
                        // dateFormat gets the raw date string as its first argument and the short
                        // weekday name in the default locale as its second.
                        displayStr = String.format(dateFormat, strDate, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    }
                } catch (ParseException e) {
                    // 無法解析時保留原始日期字串
                }

                // displayStr stays null when parsing fails or returns null, and in that case the
                // raw date is kept.
                if(null != displayStr)
                    strDate = displayStr;
            }

            String strPeriod = history.drawNo;

            // The draw number goes on the first line of the text view, with the date on the line
            // below.
            strDate = strPeriod + "\n" + strDate;

            holder.dateView.setText(strDate);
            // Each call takes a cached drawable or paints and caches a new one.
            drawBallImage(holder.ball1, history.no1);

            drawBallImage(holder.ball2, history.no2);
            drawBallImage(holder.ball3, history.no3);
            drawBallImage(holder.ball4, history.no4);
            drawBallImage(holder.ball5, history.no5);

        }
        return v;
    }
}
