// Stand-in for com.google.android.gms.ads.AdSize (MyApp calls it a4.f_2): a banner size in dp.
// i = BANNER (320x50), k = INVALID (0x0); d marks an anchored adaptive size.
package a4;

public final class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 k = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
