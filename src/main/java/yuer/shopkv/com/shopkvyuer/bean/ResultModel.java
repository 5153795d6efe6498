/*
 * Adds no fields of its own and only fixes the serialVersionUID on top of BaseSerial.
 */
package yuer.shopkv.com.shopkvyuer.bean;

public class ResultModel extends BaseSerial {

    private static final long serialVersionUID = -143103213739389205L;

}
