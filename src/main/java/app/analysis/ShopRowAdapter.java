/*
 * Adapts a list of ShopRecord entries for a list view, with a fixed header row in front of the
 * data. Position 0 draws the column titles in white on the subtitle color, and position n draws
 * record n-1 with alternating backgrounds. The constructor applies the saved font style to the
 * context's theme and caches the format string and colors that getView reuses for each row.
 */
package app.analysis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import fonts.FontStyles;
import lottery.data.ShopRecord;
import net.gallatia.lottery539.R;

public final class ShopRowAdapter extends ArrayAdapter<ShopRecord> {
    public final Context context;
    public final String headerFormat;
    public final int altRowColor;
    public final int textColor;

    public ShopRowAdapter(Context context, List<ShopRecord> listRecords) {
        super(context, 0, listRecords);

        Resources.Theme theme = context.getTheme();
        int styleRequested = AppPreferences.getInstance().loadFontStyle();
        // applyStyle with force true overrides attributes already set on the theme, so rows
        // inflated from this context pick up the chosen font style.
        theme.applyStyle(FontStyles.getThemeStyle(styleRequested), true);

        this.context = context;
        // getView fills this format with the draw date first and the draw number second.
        this.headerFormat = context.getString(R.string.HistoryDateDrawNo);
        this.altRowColor = context.getResources().getColor(R.color.altRowColor);
        this.textColor = context.getResources().getColor(R.color.textColor);
    }

    @Override
    public int getCount() {
        // One extra slot for the header row; an empty list still yields a count of 1, which shows
        // just the headings.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        // A recycled row keeps its old contents, so each branch below sets text, text color and
        // background again.
        if (convertView == null) {
            row = LayoutInflater.from(context).inflate(R.layout.shop_row_list, parent, false);
        } else {
            row = convertView;
        }

        TextView tvDrawDate = row.findViewById(R.id.tvDrawDate);
        TextView tvShopName = row.findViewById(R.id.tvShopName);
        TextView tvShopAddress = row.findViewById(R.id.tvAddress);

        if (position == 0) {
            tvDrawDate.setText(context.getString(R.string.ShopDrawDateNo));
            tvDrawDate.setTextColor(Color.WHITE);
            tvShopName.setText(context.getString(R.string.ShopName));
            tvShopName.setTextColor(Color.WHITE);
            tvShopAddress.setText(context.getString(R.string.ShopAdd));
            tvShopAddress.setTextColor(Color.WHITE);

            row.setBackgroundColor(context.getResources().getColor(R.color.SubTitleBackgroundColor));
        } else {
            // Example: position 2, which shows record 1, gets altRowColor, while positions 1 and 3
            // are transparent, so the stripes start on the second data row.
            if (position % 2 == 0) {
                row.setBackgroundColor(altRowColor);
            } else {
                row.setBackgroundColor(Color.TRANSPARENT);
            }

            // Shifted by one because position 0 is the header.
            ShopRecord record = getItem(position - 1);
            if (record != null) {
                tvDrawDate.setText(String.format(this.headerFormat, record.drawDate, record.drawNo));
                tvDrawDate.setTextColor(textColor);
                tvShopName.setText(record.shopName);
                tvShopName.setTextColor(textColor);
                tvShopAddress.setText(record.shopAdd);
                tvShopAddress.setTextColor(textColor);
            }
        }

        return row;
    }
}
