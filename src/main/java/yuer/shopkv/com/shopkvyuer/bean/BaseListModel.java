/*
 * Holds a starting record and a record count as two int paging values, alongside whatever
 * BaseSerial carries; both stay zero until set.
 */
package yuer.shopkv.com.shopkvyuer.bean;

public class BaseListModel extends BaseSerial {

    private static final long serialVersionUID = 4777722768883133372L;
    private int recordFrom;
    private int recordSize;

    public int getRecordFrom() {
        return recordFrom;
    }

    public void setRecordFrom(int recordFrom) {
        this.recordFrom = recordFrom;
    }

    public int getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }

}
