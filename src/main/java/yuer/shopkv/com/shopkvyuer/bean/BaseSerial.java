/*
 * Response base bean: Gson fills code and message from the JSON keys Code and Message, and
 * subclasses such as User inherit both.
 */
package yuer.shopkv.com.shopkvyuer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseSerial implements Serializable {

    private static final long serialVersionUID = 875412261139322268L;

    @SerializedName("Code")
    private int code;

    @SerializedName("Message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
