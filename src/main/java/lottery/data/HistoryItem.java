/*
 * Holds one past draw: an Integer id, plus the draw number, date and five number fields, all as
 * strings. toString lists the fields in declaration order inside HistoryData{...}. It quotes each
 * string but not the id.
 */
package lottery.data;

import text.ToStringHelper;

public final class HistoryItem {

    public Integer id;
    public String drawNo;
    public String drawDate;
    public String no1;
    public String no2;
    public String no3;
    public String no4;
    public String no5;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HistoryData{id=");
        builder.append(this.id);
        builder.append(", drawNo='");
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
        return ToStringHelper.finish(builder, this.no5, "'}");
    }
}
