/*
 * Converts between price text, floats and whole-cent integers and formats prices for display.
 * Amounts are held as hundredths: getFloat(Float) and parseDouble multiply by 100, and getPrice
 * divides by 100. The getPrice variants round half up to two or zero decimals, then add a leading
 * zero where DecimalFormat leaves none and trim trailing zeros. Empty or non-numeric input yields
 * 0 or null rather than an exception.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DoubleUtil {
    public static int getFloat(Float price) {
        try {
            if (price != null) {
                // Multiplies by 100 and truncates toward zero, e.g. 2.5f gives 250; null gives 0.
                return (int) (price.floatValue() * 100.0f);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Float getFloat(String price) {
        try {
            if (!(price == null || price.equals(""))) {
                // Null, empty or unparsable text gives null rather than 0.
                return Float.valueOf(Float.parseFloat(price));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPrice2(Double doublePrice) {
        if (doublePrice == null) {
            doublePrice = 0.0d;
        }
        String newprice;
        // The #.00 pattern drops a zero integer part, so 0.5 formats as .50 and the next step
        // turns it into 0.50.
        DecimalFormat df = new DecimalFormat("#.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        newprice = df.format(doublePrice);  //保留两位小数
        if( newprice.startsWith("." ) ){
            newprice = "0"+newprice;
        }

        if( newprice.startsWith("-." ) ){
            newprice = newprice.replace("-",  "-0");
        }

        // Trims zeros: 5 becomes 5.00 and then 5, and 3.1 becomes 3.10 and then 3.1; only one
        // trailing zero can remain once .00 is removed, so one cut is enough.
        if( newprice.endsWith(".00" ) ){
            newprice = newprice.replace(".00","");
        }

        if(newprice.contains(".") && newprice.endsWith("0")){   //保留一位小数
            int index = newprice.length()-1;
            newprice = newprice.substring(0, index);
        }
        return newprice;
    }

    public static String getPrice(Double doublePrice) {
        if (doublePrice == null) {
            doublePrice = 0.0d;
        }
        String newprice;
        DecimalFormat df = new DecimalFormat("#.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Input is in hundredths, e.g. 1250 becomes 12.50 and then 12.5, and -50 becomes -.50,
        // then -0.50, then -0.5.
        newprice = df.format(doublePrice.doubleValue() / 100.0d);
        if( newprice.startsWith(".") ){
            newprice = "0"+newprice;
        }

        if( newprice.startsWith("-." ) ){
            newprice = newprice.replace("-",  "-0");
        }

        if (newprice.endsWith(".00")) {
            newprice = newprice.replace(".00", "");
        }

        if (newprice.contains(".") && newprice.endsWith("0")) {   //保留一位小数
            int index = newprice.length() - 1;
            newprice = newprice.substring(0, index);
        }
        return newprice;
    }

    public static String getPrice(Long longPrice) {
        if (longPrice == null) {
            longPrice = 0l;
        }
        // Long hundredths go through the Double overload, e.g. 1999 becomes 19.99.
        return getPrice(Double.valueOf((double) longPrice.longValue()));
    }

    public static String getPrice3(Double doublePrice) {
        if (doublePrice == null) {
            doublePrice = 0.0d;
        }
        // No fraction digits, so the value rounds half up to a whole number, e.g. 2.5 gives 3.
        DecimalFormat df = new DecimalFormat("#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String newprice = df.format(doublePrice.doubleValue());
        if( newprice.startsWith(".") ){
            newprice = "0"+newprice;
        }

        if( newprice.startsWith("-." ) ){
            newprice = newprice.replace("-",  "-0");
        }
        if (newprice.endsWith(".00")) {
            newprice = newprice.replace(".00", "");
        }
        if (newprice.contains(".") && newprice.endsWith("0")) { //保留一位小数
            int index = newprice.length() - 1;
            newprice = newprice.substring(0, index);
        }
        return newprice;
    }

    public static long parseDouble(String text) {
        try {
            // Normalises partial input before parsing: .5 becomes 0.5, 5. becomes 5.0, a lone dot
            // becomes 0.0, and empty text becomes 0.
            if(text.startsWith(".")){
                text = "0"+text;
            }
            if(text.startsWith("-.")){
                text = text.replace("-",  "-0");
            }
            if (text.endsWith(".")) {
                text = text + "0";
            }
            if ((text.equals("")) || (text.equals("."))) {
                text = "0";
            }
            // valueOf keeps the decimal text form, so 12.345 moves to 1234.5 and longValue
            // truncates it to 1234; non-numeric text returns 0.
            return BigDecimal.valueOf(Double.parseDouble(text)).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return 0l;
        }
    }

    public static int getInt(String str) {
        try {
            if (!(str == null || str.equals(""))) {
                // Null, empty or non-integer text gives 0.
                return Integer.parseInt(str);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }

    }
}
