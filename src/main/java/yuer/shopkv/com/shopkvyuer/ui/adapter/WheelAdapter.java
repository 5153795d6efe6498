/*
 * Item source for a wheel picker: count, lookup by index, reverse lookup.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

public interface WheelAdapter<T> {

	/**
	 * 得到项目数目
	 */
	int getItemsCount();

	T getItem(int index);

	int indexOf(T o);
}
