/*
 * Holds one odd/even combination row: an Integer id and five string fields. toString writes them
 * as OddEvenData{...}. It uses the snake_case labels stat_prop, stat_draws and actual_draws for
 * the three stat fields; the other labels match the field names.
 */
package lottery.data;

import text.ToStringHelper;

public final class OddEvenData {

    public Integer id;
    public String comb;
    public String statProp;
    public String statDraws;
    public String actualDraws;
    public String lastOccur;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OddEvenData{id=");
        builder.append(this.id);
        builder.append(", comb='");
        builder.append(this.comb);
        builder.append("', stat_prop='");
        builder.append(this.statProp);
        builder.append("', stat_draws='");
        builder.append(this.statDraws);
        builder.append("', actual_draws='");
        builder.append(this.actualDraws);
        builder.append("', lastOccur='");
        return ToStringHelper.finish(builder, this.lastOccur, "'}");
    }
}
