/*
 * Holds per-ball statistics: an Integer id, the ball number, and open and unopen values in plain,
 * hot and cool variants, all as strings. toString prints them as StatData{...}. The hot and cool
 * labels are all lowercase, such as hotopen and coolunopen, rather than the camel case of the
 * field names.
 */
package lottery.data;

import text.ToStringHelper;

public final class StatData {

    public Integer id;
    public String ballNo;
    public String open;
    public String unopen;
    public String hotOpen;
    public String hotUnopen;
    public String coolOpen;
    public String coolUnopen;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StatData{id=");
        builder.append(this.id);
        builder.append(", ballNo='");
        builder.append(this.ballNo);
        builder.append("', open='");
        builder.append(this.open);
        builder.append("', unopen='");
        builder.append(this.unopen);
        builder.append("', hotopen='");
        builder.append(this.hotOpen);
        builder.append("', hotunopen='");
        builder.append(this.hotUnopen);
        builder.append("', coolopen='");
        builder.append(this.coolOpen);
        builder.append("', coolunopen='");
        return ToStringHelper.finish(builder, this.coolUnopen, "'}");
    }
}
