/*
 * Holds one combination row: an Integer id and three strings. toString renders them as
 * CombData{id=..., freq='...', pairs='...', curDraw='...'}, with a label that differs from the
 * class name.
 */
package lottery.data;

import text.ToStringHelper;

public final class CombinationRow {

    public Integer id;
    public String freq;
    public String pairs;
    public String curDraw;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CombData{id=");
        builder.append(this.id);
        builder.append(", freq='");
        builder.append(this.freq);
        builder.append("', pairs='");
        builder.append(this.pairs);
        builder.append("', curDraw='");
        return ToStringHelper.finish(builder, this.curDraw, "'}");
    }
}
