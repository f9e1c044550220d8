/*
 * Holds one shop row tied to a draw: an Integer id, the draw's number, date and day, and the
 * shop's name, address, city and province, all as strings. toString renders them as ShopData{...}.
 * That label differs from the class name, and shopAdd keeps its short name in the output.
 */
package lottery.data;

import text.ToStringHelper;

public final class ShopRecord {

    public Integer id;
    public String drawNo;
    public String drawDate;
    public String drawDay;
    public String shopName;
    public String shopAdd;
    public String shopCity;
    public String shopProvince;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShopData{id=");
        builder.append(this.id);
        builder.append(", drawNo='");
        builder.append(this.drawNo);
        builder.append("', drawDate='");
        builder.append(this.drawDate);
        builder.append("', drawDay='");
        builder.append(this.drawDay);
        builder.append("', shopName='");
        builder.append(this.shopName);
        builder.append("', shopAdd='");
        builder.append(this.shopAdd);
        builder.append("', shopCity='");
        builder.append(this.shopCity);
        builder.append("', shopProvince='");
        return ToStringHelper.finish(builder, this.shopProvince, "'}");
    }
}
