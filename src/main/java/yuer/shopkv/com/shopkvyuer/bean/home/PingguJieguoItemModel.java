/*
 * One dimension and score pair in PingguJieguoViewModel's list. It is Serializable because that
 * model serializes the list, and a non-serializable element would make that throw
 * NotSerializableException.
 */
package yuer.shopkv.com.shopkvyuer.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PingguJieguoItemModel implements Serializable {

    private static final long serialVersionUID = 467903975017844149L;

    @SerializedName("Dimension")
    private int dimension;

    @SerializedName("Score")
    private int score;

    public int getDimension() {
        return dimension;
    }

    public int getScore() {
        return score;
    }
}
