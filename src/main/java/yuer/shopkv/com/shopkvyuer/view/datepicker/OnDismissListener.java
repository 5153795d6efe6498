package yuer.shopkv.com.shopkvyuer.view.datepicker;

/**
 * Told when a TimePickerView goes away without a date being chosen (cancel button, back key, or
 * a tap outside); o is the picker.
 */
public interface OnDismissListener {
	void onDismiss(Object o);
}
