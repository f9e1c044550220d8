/*
 * Collects rows parsed from XML into items: variant 1 builds LatestData draw rows and any other
 * variant builds StatData rows. createItem makes an empty row, onStartTag reads the id attribute
 * of a Number element in the non-1 variants, onText copies child element text into the row's
 * string fields, and saveItem appends the row to items. findFactory walks the same items list
 * looking for a ConverterEntry whose type accepts a given class.
 */
package app.convert;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import lottery.data.LatestData;
import lottery.data.StatData;
import lottery.data.XmlParseListener;

// Variant 1 reads <draw> rows, every other variant reads <Number> rows.
public final class DrawNumberHandler implements XmlParseListener {
    /**
     * Written by saveItem, which appends rows, and read by findFactory; the reference itself is
     * final.
     */
    public final ArrayList items;
    public final int variant;

    /**
     * Every branch creates an empty list, so only tag names and row type depend on variant, and
     * any value other than 1 acts like 2.
     */
    public DrawNumberHandler(int variant) {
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
     * Start and end match the same name, so one <draw> or <Number> element bounds one row.
     */
    @Override
    public final boolean isItemStart(String str) {
        switch (this.variant) {
            case 1:
                return "draw".equals(str);
            default:
                return "Number".equals(str);
        }
    }

    @Override
    public final boolean isItemEnd(String str) {
        switch (this.variant) {
            case 1:
                return "draw".equals(str);
            default:
                return "Number".equals(str);
        }
    }

    @Override
    public final void saveItem(Object obj) {
        // The cast throws ClassCastException if the object was not made by this variant's
        // createItem.
        ArrayList arrayList = this.items;
        switch (this.variant) {
            case 1:
                arrayList.add((LatestData) obj);
                return;
            default:
                arrayList.add((StatData) obj);
                return;
        }
    }

    @Override
    public final Object createItem() {
        switch (this.variant) {
            case 1:
                return new LatestData();
            default:
                return new StatData();
        }
    }

    @Override
    public final void onStartTag(String str, Object obj, XmlPullParser xmlPullParser) {
        switch (this.variant) {
            case 1:
                // Draw rows take nothing from start tags; all their data arrives through onText.
                LatestData drawRow = (LatestData) obj;
                return;
            default:
                StatData numberRow = (StatData) obj;
                // Only the Number element's own id attribute is read; start tags of its children
                // are ignored.
                if ("Number".equals(str)) {
                    String attributeValue = xmlPullParser.getAttributeValue(null, "id");
                    if (attributeValue != null) {
                        try {
                            numberRow.id = Integer.parseInt(attributeValue);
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
     * Maps child element text to fields by exact, case-sensitive tag name; an unlisted tag is
     * dropped, and a tag seen twice in one row keeps the later text.
     */
    @Override
    public final void onText(Object obj, String value, String tag) {
        switch (this.variant) {
            case 1:
                LatestData drawRow = (LatestData) obj;
                // Values are stored as the raw text, so <no1>07</no1> sets no1 to "07" with no
                // numeric parsing.
                if ("drawno".equals(tag)) {
                    drawRow.drawNo = value;
                    return;
                } else if ("date".equals(tag)) {
                    drawRow.drawDate = value;
                    return;
                } else if ("no1".equals(tag)) {
                    drawRow.no1 = value;
                    return;
                } else if ("no2".equals(tag)) {
                    drawRow.no2 = value;
                    return;
                } else if ("no3".equals(tag)) {
                    drawRow.no3 = value;
                    return;
                } else if ("no4".equals(tag)) {
                    drawRow.no4 = value;
                    return;
                } else if ("no5".equals(tag)) {
                    drawRow.no5 = value;
                    return;
                } else if ("sno1".equals(tag)) {
                    drawRow.sno1 = value;
                    return;
                } else if ("sno2".equals(tag)) {
                    drawRow.sno2 = value;
                    return;
                } else if ("sno3".equals(tag)) {
                    drawRow.sno3 = value;
                    return;
                } else if ("sno4".equals(tag)) {
                    drawRow.sno4 = value;
                    return;
                } else if ("sno5".equals(tag)) {
                    drawRow.sno5 = value;
                    return;
                } else if ("winner1".equals(tag)) {
                    drawRow.winner1 = value;
                    return;
                } else if ("winner2".equals(tag)) {
                    drawRow.winner2 = value;
                    return;
                } else if ("winner3".equals(tag)) {
                    drawRow.winner3 = value;
                    return;
                } else if ("winner4".equals(tag)) {
                    drawRow.winner4 = value;
                    return;
                } else if ("prize1".equals(tag)) {
                    drawRow.prize1 = value;
                    return;
                } else if ("prize2".equals(tag)) {
                    drawRow.prize2 = value;
                    return;
                } else if ("prize3".equals(tag)) {
                    drawRow.prize3 = value;
                    return;
                } else if ("prize4".equals(tag)) {
                    drawRow.prize4 = value;
                    return;
                } else {
                    return;
                }
            default:
                StatData numberRow = (StatData) obj;
                // The no tag fills ballNo; the other tags fill the fields whose names they match.
                if ("no".equals(tag)) {
                    numberRow.ballNo = value;
                    return;
                } else if ("open".equals(tag)) {
                    numberRow.open = value;
                    return;
                } else if ("unopen".equals(tag)) {
                    numberRow.unopen = value;
                    return;
                } else if ("hotopen".equals(tag)) {
                    numberRow.hotOpen = value;
                    return;
                } else if ("hotunopen".equals(tag)) {
                    numberRow.hotUnopen = value;
                    return;
                } else if ("coolopen".equals(tag)) {
                    numberRow.coolOpen = value;
                    return;
                } else if ("coolunopen".equals(tag)) {
                    numberRow.coolUnopen = value;
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Only casts the finished row, which throws ClassCastException if it is not this variant's
     * type; nothing else happens at item end.
     */
    @Override
    public final void onItemEnd(Object obj) {
        switch (this.variant) {
            case 1:
                LatestData drawRow = (LatestData) obj;
                return;
            default:
                StatData numberRow = (StatData) obj;
                return;
        }
    }

    /**
     * Exceptions are printed and swallowed, leaving items with whatever rows were saved earlier.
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

    // Returns the factory of the first entry whose type is assignable from the given class.
    public final synchronized Encoder findFactory(Class cls) {
        // Size is read once, so the loop covers the entries present when the call starts.
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            ConverterEntry converterEntry = (ConverterEntry) this.items.get(i);
            // isAssignableFrom matches when the entry type equals cls or is a supertype of it, so
            // an entry for Object matches every class and, placed first, shadows any later, more
            // specific entry.
            if (converterEntry.type.isAssignableFrom(cls)) {
                return converterEntry.factory;
            }
        }
        // Null means no entry matched, which includes an empty items list.
        return null;
    }
}
