/*
 * Drives FlowTagLayout's tap handling with a three-tag adapter and keeps the last selection list
 * that OnTagSelectListener reports. The adapter's isSelectedPosition marks tag 0 as selected from
 * the start. In mode 2, taps add tags to the selection and remove them from it. After switching to
 * mode 1, a tap leaves only the tapped tag.
 */
package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnInitSelectedPosition;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnTagSelectListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

	/**
	 * Holds the last list passed to onItemSelect; it is a field because the anonymous listener has
	 * to assign it, and a local would have to be effectively final.
	 */
	private List<Integer> selected;

	@Test
	public void tapsToggleTagsAndReportTheSelection() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlowTagLayout tags = new FlowTagLayout(activity, null);
		tags.setTagCheckedMode(2);
		tags.setAdapter(new TagsAdapter(activity));
		tags.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				selected = selectedList;
			}
		});
		// "暂无" starts selected, as the adapter says.
		assertTrue(tags.getChildAt(0).isSelected());

		tags.getChildAt(2).performClick();
		// Tag 0 was already on, so tapping tag 2 in mode 2 adds to the selection rather than
		// replacing it; tapping tag 0 again then removes it, leaving only 2.
		assertEquals(Arrays.asList(0, 2), selected);
		tags.getChildAt(0).performClick();
		assertEquals(Arrays.asList(2), selected);

		// Single mode keeps one tag.
		tags.setTagCheckedMode(1);
		tags.getChildAt(1).performClick();
		assertEquals(Arrays.asList(1), selected);
	}

	private static class TagsAdapter extends BaseAdapter implements OnInitSelectedPosition {
		private final Activity activity;
		private final String[] names = {"暂无", "青霉素", "头孢"};

		TagsAdapter(Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			return names[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txt = new TextView(activity);
			txt.setText(names[position]);
			return txt;
		}

		/**
		 * FlowTagLayout reads this through OnInitSelectedPosition when the adapter is set, which
		 * is why child 0 is already selected before any tap.
		 */
		@Override
		public boolean isSelectedPosition(int position) {
			return position == 0;
		}
	}
}
