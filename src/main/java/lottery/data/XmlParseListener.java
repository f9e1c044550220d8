/*
 * Callbacks XmlDataParser uses to recognize item tags, build items from tags and text, and save,
 * end or report errors.
 */
package lottery.data;

import org.xmlpull.v1.XmlPullParser;

public interface XmlParseListener {

    void onStartTag(String tagName, Object item, XmlPullParser parser);

    boolean isItemStart(String tagName);

    boolean isItemEnd(String tagName);

    void saveItem(Object item);

    void onText(Object item, String text, String tagName);

    Object createItem();

    void onItemEnd(Object item);

    void onError(Exception error);
}
