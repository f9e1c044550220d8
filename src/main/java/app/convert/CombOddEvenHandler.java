/*
 * Collects rows parsed from XML into items, and the variant picks the row type: variant 1 builds
 * CombinationRow objects and any other value builds OddEvenData. createItem makes an empty row,
 * onStartTag and onText fill it from the item tag's id attribute and from child element text, and
 * saveItem appends it to items. Every callback casts its row to the variant's type, so rows must
 * come from this handler's own createItem.
 */
package app.convert;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import lottery.data.CombinationRow;
import lottery.data.OddEvenData;
import lottery.data.XmlParseListener;

// Variant 1 reads <comb> rows, every other variant reads <oddeven> rows.
public final class CombOddEvenHandler implements XmlParseListener {
    /**
     * Rows saved so far, in the order saveItem received them; the reference never changes after
     * construction, so callers can read it once parsing ends.
     */
    public final ArrayList items;
    public final int variant;

    /**
     * All three branches create an empty list, so variant only affects the tag names and row type
     * chosen elsewhere; a value such as 0 or 5 behaves like 2.
     */
    public CombOddEvenHandler(int variant) {
        this.variant = variant;
        if (variant == 1) {
            this.items = new ArrayList();
        } else if (variant != 2) {
            this.items = new ArrayList();
        } else {
            this.items = new ArrayList();
        }
    }

    /**
     * Start and end use the same tag name, so one element bounds one row, for example <comb> ...
     * </comb> in variant 1.
     */
    @Override
    public final boolean isItemStart(String str) {
        switch (this.variant) {
            case 1:
                return "comb".equals(str);
            default:
                return "oddeven".equals(str);
        }
    }

    @Override
    public final boolean isItemEnd(String str) {
        switch (this.variant) {
            case 1:
                return "comb".equals(str);
            default:
                return "oddeven".equals(str);
        }
    }

    @Override
    public final void saveItem(Object obj) {
        // The cast throws ClassCastException if the object did not come from createItem of this
        // same variant.
        ArrayList arrayList = this.items;
        switch (this.variant) {
            case 1:
                arrayList.add((CombinationRow) obj);
                return;
            default:
                arrayList.add((OddEvenData) obj);
                return;
        }
    }

    @Override
    public final Object createItem() {
        switch (this.variant) {
            case 1:
                return new CombinationRow();
            default:
                return new OddEvenData();
        }
    }

    @Override
    public final void onStartTag(String str, Object obj, XmlPullParser xmlPullParser) {
        switch (this.variant) {
            case 1:
                CombinationRow combinationRow = (CombinationRow) obj;
                // Only the item element itself carries the id attribute; start tags of child
                // elements leave the row untouched.
                if ("comb".equals(str)) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "id");
                    if (attributeValue != null) {
                        try {
                            combinationRow.id = Integer.parseInt(attributeValue);
                            return;
                        } catch (NumberFormatException ignored) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                OddEvenData oddEvenRow = (OddEvenData) obj;
                if ("oddeven".equals(str)) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "id");
                    if (attributeValue != null) {
                        try {
                            oddEvenRow.id = Integer.parseInt(attributeValue);
                            return;
                        } catch (NumberFormatException ignored) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Copies a child element's text into the field named by its tag; text under any other tag is
     * dropped, and a repeated tag overwrites the earlier value.
     */
    @Override
    public final void onText(Object obj, String value, String tag) {
        switch (this.variant) {
            case 1:
                CombinationRow combinationRow = (CombinationRow) obj;
                if ("freq".equals(tag)) {
                    combinationRow.freq = value;
                    return;
                } else if ("pairs".equals(tag)) {
                    combinationRow.pairs = value;
                    return;
                } else if ("curDraw".equals(tag)) {
                    combinationRow.curDraw = value;
                    return;
                } else {
                    return;
                }
            default:
                OddEvenData oddEvenRow = (OddEvenData) obj;
                // Here comb is a child field of an oddeven row, not the item tag it is in variant
                // 1.
                if ("comb".equals(tag)) {
                    oddEvenRow.comb = value;
                    return;
                } else if ("stat_prop".equals(tag)) {
                    oddEvenRow.statProp = value;
                    return;
                } else if ("stat_draws".equals(tag)) {
                    oddEvenRow.statDraws = value;
                    return;
                } else if ("actual_draws".equals(tag)) {
                    oddEvenRow.actualDraws = value;
                    return;
                } else if ("lastoccur".equals(tag)) {
                    oddEvenRow.lastOccur = value;
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Does nothing with the finished row beyond the cast, which still throws ClassCastException
     * for a row of the other variant's type.
     */
    @Override
    public final void onItemEnd(Object obj) {
        switch (this.variant) {
            case 1:
                CombinationRow combinationRow = (CombinationRow) obj;
                return;
            default:
                OddEvenData oddEvenRow = (OddEvenData) obj;
                return;
        }
    }

    /**
     * Errors are only printed, not rethrown, and items keeps the rows saved before the failure.
     */
    @Override
    public final void onError(Exception exc) {
        switch (this.variant) {
            case 1:
                exc.printStackTrace();
                return;
            default:
                exc.printStackTrace();
                return;
        }
    }
}
