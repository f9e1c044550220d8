/*
 * Holds a screen-size label and adjusts counts by one step according to it. getInstance builds one
 * shared instance from the screenLayout string resource, and g hands the same label to the object
 * it is given. Static helpers size number balls to the display width and set HTML text on a
 * TextView. parseCodecConfig reads two bytes from its argument and returns a new instance whose
 * label is a codec string built from them.
 */
package app.analysis;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.fp0;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.v40;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;


// 大小工具類別
public final class BallScaler implements j40 {

    /**
     * Set on the first getInstance call and reused after that.
     */
    static public BallScaler defaultInstance;
    static public BallScaler altInstance;
    public String size;

    public BallScaler(String size) {
        this.size = size;
    }

    public BallScaler(String size, int variant) {
        this.size = size;
    }

    /**
     * Reads MyApp.instance on the first call, so the application object must already exist by
     * then.
     */
    static public BallScaler getInstance() {
        if(defaultInstance == null) {
            defaultInstance = new BallScaler(MyApp.instance.getString(R.string.screenLayout));
        }
        return defaultInstance;
    }

    public int adjustForSize(int original) {
        int newNum = original;

        // A null size throws a NullPointerException here. Any other string
        // leaves the value unchanged; "large" gives 5 to 4 and "small" gives 5 to 6.
        switch(size) {
            case "large":
                newNum -= 1;
                break;
            case "small":
                newNum += 1;
                break;
        }

        return newNum;
    }

    @Override
    public void g(Object viewInstance) {
        ((v40)viewInstance).K(size);
    }


    // 根據設定檔計算個別號碼寬度
    static public int computeItemWidth(int numOfBalls, boolean withSpecial) {

        MyApp parent = MyApp.instance;

        int dis = (int) parent.getResources().getDimension(R.dimen.BallSpacing);
        WindowManager windowManager = (WindowManager) parent.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int countOfBalls = withSpecial ? numOfBalls+1 : numOfBalls;
        return (width - (dis * countOfBalls)) / countOfBalls;
    }

    static public void setHtmlText(TextView view, String htmlText){
        // From API 24 the compact mode flag is passed; older releases only have the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            view.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * The high seven bits of the first byte read give the profile and the low bit gives the tier
     * flag, and the second byte shifted right by 3 gives the level. For example, 17 and 48 give
     * profile 8, tier 1 and level 6. That level becomes 38 once the tier is added, and the result
     * is "hev1.08.38". Any profile other than 4, 5, 7, 8 or 9 returns null.
     */
    public static BallScaler parseCodecConfig(fp0 csd) {
        csd.f(2);
        int firstByte = csd.o();
        int generalProfileIdc = firstByte >> 1;
        int generalTierFlag = firstByte & 1;

        int secondByte = csd.o();
        int generalProfileLevel = secondByte >> 3;

        String codecPrefix;
        if (generalProfileIdc == 4 || generalProfileIdc == 5 || generalProfileIdc == 7) {
            codecPrefix = "dvhe";
        } else if (generalProfileIdc == 8) {
            codecPrefix = "hev1";
        } else if (generalProfileIdc == 9) {
            codecPrefix = "avc3";
        } else {
            return null;
        }

        // The tier flag becomes bit 5 of the level, so tier 1 adds 32.
        generalProfileLevel |= generalTierFlag << 5;

        // Levels below 10 get a leading zero, so level 6 becomes ".06" and level 38 becomes ".38".
        return new BallScaler( codecPrefix + ".0" + generalProfileIdc + (generalProfileLevel >= 10 ? "." : ".0") + generalProfileLevel, 0);
    }
}
