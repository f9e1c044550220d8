/*
 * Holds the latest draw's result with every value kept as a string. The fields are the draw number
 * and date, no1 to no5, sno1 to sno5, and four winner and four prize fields. Unlike the other row
 * classes, it has no id. toString renders all twenty fields in declaration order as
 * LatestData{...}, with each value in single quotes.
 */
package lottery.data;

import text.ToStringHelper;

public final class LatestData {

    public String drawNo;
    public String drawDate;
    public String no1;
    public String no2;
    public String no3;
    public String no4;
    public String no5;
    /**
     * There are five sno fields, the same count as no1 to no5, and toString prints them straight
     * after no5.
     */
    public String sno1;
    public String sno2;
    public String sno3;
    public String sno4;
    public String sno5;
    public String winner1;
    public String winner2;
    public String winner3;
    public String winner4;
    public String prize1;
    public String prize2;
    public String prize3;
    public String prize4;

    @Override
    public final String toString() {
        // The output starts with a quoted drawNo instead of an unquoted id, since there is no
        // Integer field here.
        StringBuilder builder = new StringBuilder("LatestData{drawNo='");
        builder.append(this.drawNo);
        builder.append("', drawDate='");
        builder.append(this.drawDate);
        builder.append("', no1='");
        builder.append(this.no1);
        builder.append("', no2='");
        builder.append(this.no2);
        builder.append("', no3='");
        builder.append(this.no3);
        builder.append("', no4='");
        builder.append(this.no4);
        builder.append("', no5='");
        builder.append(this.no5);
        builder.append("', sno1='");
        builder.append(this.sno1);
        builder.append("', sno2='");
        builder.append(this.sno2);
        builder.append("', sno3='");
        builder.append(this.sno3);
        builder.append("', sno4='");
        builder.append(this.sno4);
        builder.append("', sno5='");
        builder.append(this.sno5);
        builder.append("', winner1='");
        builder.append(this.winner1);
        builder.append("', winner2='");
        builder.append(this.winner2);
        builder.append("', winner3='");
        builder.append(this.winner3);
        builder.append("', winner4='");
        builder.append(this.winner4);
        builder.append("', prize1='");
        builder.append(this.prize1);
        builder.append("', prize2='");
        builder.append(this.prize2);
        builder.append("', prize3='");
        builder.append(this.prize3);
        builder.append("', prize4='");
        return ToStringHelper.finish(builder, this.prize4, "'}");
    }
}
