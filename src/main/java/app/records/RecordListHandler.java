/*
 * Collects rows from an XML feed through the XmlParseListener callbacks. The row tag from rowTag
 * decides where a row starts and ends. createItem builds the row object for the variant,
 * onStartTag and onText fill it, and saveItem appends it to results. The casts in the callbacks
 * need the object to come from createItem on the same instance.
 */
package app.records;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import lottery.data.HistoryItem;
import lottery.data.ShopRecord;
import lottery.data.XmlParseListener;

// Variant 3 reads <history> rows, every other variant reads <shop> rows.
public final class RecordListHandler implements XmlParseListener {
    /**
     * Rows in document order, one per closed row element.
     */
    public final ArrayList results = new ArrayList();
    /**
     * Only 3 is special; any other value, including 0 or a negative one, gives shop rows.
     */
    public final int variant;

    public RecordListHandler(int variant) {
        this.variant = variant;
    }

    /**
     * Start, end and the id read all go through this one method, so they always agree on the row
     * element.
     */
    private String rowTag() {
        return this.variant == 3 ? "history" : "shop";
    }

    @Override
    public final boolean isItemStart(String str) {
        return rowTag().equals(str);
    }

    @Override
    public final boolean isItemEnd(String str) {
        return rowTag().equals(str);
    }

    @Override
    public final void saveItem(Object obj) {
        // No null or duplicate check: every object handed in is appended.
        this.results.add(obj);
    }

    @Override
    public final Object createItem() {
        // onStartTag and onText cast the object back to this same type, so it must come from here.
        return this.variant == 3 ? new HistoryItem() : new ShopRecord();
    }

    @Override
    public final void onStartTag(String str, Object obj, XmlPullParser xmlPullParser) {
        // Only the row element's own "id" attribute is read; a missing or bad id leaves it null.
        if (!rowTag().equals(str)) {
            return;
        }
        Integer id = null;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric string. For
            // example, "12" gives 12, while " 12" with a leading space is caught and gives null.
            id = Integer.valueOf(xmlPullParser.getAttributeValue(null, "id"));
        } catch (NumberFormatException ignored) {
        }
        if (this.variant == 3) {
            ((HistoryItem) obj).id = id;
        } else {
            ((ShopRecord) obj).id = id;
        }
    }

    @Override
    public final void onText(Object obj, String value, String tag) {
        // Child tags are named like the fields; unknown tags are skipped.
        if (this.variant == 3) {
            HistoryItem item = (HistoryItem) obj;
            // A switch on a String throws NullPointerException for a null tag, so callers must
            // pass a tag name.
            switch (tag) {
                // Values are stored as the raw text, so a number such as "05" keeps its leading
                // zero.
                case "drawNo" -> item.drawNo = value;
                case "drawDate" -> item.drawDate = value;
                case "no1" -> item.no1 = value;
                case "no2" -> item.no2 = value;
                case "no3" -> item.no3 = value;
                case "no4" -> item.no4 = value;
                case "no5" -> item.no5 = value;
                default -> {
                }
            }
        } else {
            ShopRecord shop = (ShopRecord) obj;
            switch (tag) {
                case "drawNo" -> shop.drawNo = value;
                case "drawDate" -> shop.drawDate = value;
                case "drawDay" -> shop.drawDay = value;
                case "shopName" -> shop.shopName = value;
                case "shopAdd" -> shop.shopAdd = value;
                case "shopCity" -> shop.shopCity = value;
                case "shopProvince" -> shop.shopProvince = value;
                default -> {
                }
            }
        }
    }

    @Override
    public final void onItemEnd(Object obj) {
    }

    @Override
    public final void onError(Exception exc) {
        // Errors are only printed; rows already collected stay in results.
        exc.printStackTrace();
    }
}
