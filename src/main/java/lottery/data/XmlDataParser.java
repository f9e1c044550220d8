/*
 * Streams XML through a pull parser and hands each event to an XmlParseListener, which decides
 * what counts as an item and builds it. A start tag the listener marks as an item start creates a
 * new item. Every start tag is then reported along with the current item. Non-empty text inside an
 * item goes to onText. An end tag marked as an item end saves the item, ends it and clears it.
 * Parse and I/O errors are printed and passed to onError.
 */
package lottery.data;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlDataParser {

    public final XmlParseListener listener;

    public XmlDataParser(XmlParseListener xmlParseListener) {
        this.listener = xmlParseListener;
    }

    public final void parse(InputStream inputStream) {
        XmlParseListener xmlParseListener = this.listener;
        try {
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            XmlPullParser newPullParser = newInstance.newPullParser();
            // A null encoding makes the pull parser work out the encoding from the stream itself.
            newPullParser.setInput(inputStream, null);
            // tagName is the most recent start tag, not the innermost open one: in
            // <a><b>x</b>y</a>, the text y is reported with tagName b.
            String tagName = null;
            Object item = null;
            int eventType = newPullParser.getEventType();
            while (true) {
                // An item still open at the end of the document is neither saved nor ended.
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    return;
                }
                if (eventType != XmlPullParser.START_TAG) {
                    if (eventType != XmlPullParser.END_TAG) {
                        // Text outside an item, and text that is only whitespace, is dropped.
                        if (eventType == XmlPullParser.TEXT && item != null) {
                            String trim = newPullParser.getText().trim();
                            if (!trim.isEmpty()) {
                                xmlParseListener.onText(item, trim, tagName);
                            }
                        }
                    } else {
                        // An item end with no open item is ignored.
                        if (xmlParseListener.isItemEnd(newPullParser.getName()) && item != null) {
                            xmlParseListener.saveItem(item);
                            xmlParseListener.onItemEnd(item);
                            item = null;
                        }
                    }
                } else {
                    String name = newPullParser.getName();
                    if (xmlParseListener.isItemStart(name)) {
                        // A nested item start replaces the open item without saving it.
                        item = xmlParseListener.createItem();
                    }
                    xmlParseListener.onStartTag(name, item, newPullParser);
                    tagName = name;
                }
                eventType = newPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            xmlParseListener.onError(e);
        }
    }
}
