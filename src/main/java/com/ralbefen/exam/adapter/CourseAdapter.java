/*
 * Feeds a list of ItemInfo rows, grouped into sections by each item's label, to a list that can
 * pin the current section header. The constructor calls buildSections, which records the title and
 * start position of each run of equal consecutive labels; getSectionForPosition,
 * getPositionForSection, getView and the pinned-header methods all read those two lists. onScroll
 * passes the first visible position to a HeadListView so it can update its pinned header.
 */
package com.ralbefen.exam.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.ItemInfo;
import com.ralbefen.exam.widget.HeadListView;
import com.ralbefen.exam.widget.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		SectionIndexer, PinnedHeaderAdapter {

	private ArrayList items;
	LayoutInflater inflater = null;
	Activity activity;
	private List sectionTitles;
	private List sectionPositions;

	public CourseAdapter(Activity activity, ArrayList allitems) {
		this.activity = activity;
		this.items = allitems;
		inflater = LayoutInflater.from(this.activity);
		buildSections();
	}

	/**
	 * Labels A, A, B, B, B, C give titles [A, B, C] and start positions [0, 2, 5]; only adjacent
	 * items are compared, so a label that reappears later opens a new section. items must be
	 * non-null, and every label after the first must be non-null because equals is called on it.
	 */
	private void buildSections() {

		sectionTitles = new ArrayList();
		sectionPositions = new ArrayList();

		for (int i = 0; i < items.size(); i++) {

			if (i == 0) {

				sectionTitles.add(((ItemInfo) items.get(i)).getLabel());
				sectionPositions.add(i);
			} else {

				if (i == items.size()) {

				} else {
					if (!((ItemInfo) items.get(i)).getLabel()
							.equals(((ItemInfo) items.get(i - 1)).getLabel())) {

						sectionTitles.add(((ItemInfo) items.get(i))
								.getLabel());
						sectionPositions.add(i);
					}
				}
			}
		}

	}

	public ItemInfo getCourse(int position) {

		return (items == null || items.size() == 0) ? null
				: (ItemInfo) items.get(position);

	}
	public boolean sectionsVisible = true;	
	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {

		// Expects a position in range, since an out-of-range position gives section -1, which is
		// then used as an array index.
		int section = getSectionForPosition(position);
		String title = (String) getSections()[section];

		((TextView) v.findViewById(R.id.section_text)).setText(title);
		((TextView) v.findViewById(R.id.section_day)).setText("");
	}

	@Override
	public int getPinnedHeaderState(int position) {

		if (position < 0 || position >= getCount()) {

			// header hidden
			return 0;
		}
		int section = getSectionForPosition(position);

		// With starts [0, 2, 5], position 4 is the last row before section 2 starts at 5, so state
		// 2 is returned; past the last section getPositionForSection gives -1 and the header stays
		// visible.
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1
				&& position == nextSectionPosition - 1) {

			// header pushed up by the next section
			return 2;
		}

		// header visible
		return 1;
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return getCourse(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getPositionForSection(int section) {

		return (section >= 0 && section < sectionPositions.size()) ? (Integer) sectionPositions
				.get(section) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {

		if (position < 0 || position >= getCount()) {

			return -1;
		}

		// sectionPositions is ascending by construction, as the binary search requires. With
		// starts [0, 2, 5], position 3 is not found, so binarySearch returns -(2)-1 = -3, and
		// -(-3)-2 gives section 1.
		int index = Arrays.binarySearch(sectionPositions.toArray(),
				position);

		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {

		return sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_course_item, null);
			holder = new CourseViewHolder();
			holder.courseLayout = (LinearLayout) convertView
					.findViewById(R.id.course_layout);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);			

			holder.sectionLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_list_section);
			holder.sectionLayout.setVisibility(View.GONE);

			holder.sectionText = (TextView) convertView
					.findViewById(R.id.section_text);
			holder.sectionDay = (TextView) convertView
					.findViewById(R.id.section_day);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}

		ItemInfo c = getCourse(position);
		holder.titleView.setText(c.getDescription());
		int sectionnum = this.getSectionForPosition(position);

		int positionc = this.getPositionForSection(sectionnum);		
		// The section bar appears only on the first row of a section with a non-empty label;
		// recycled rows keep their earlier visibility, so each branch sets it explicitly.
		if (positionc == position) {
			if (c.getLabel() != null && !c.getLabel().equals("")) {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.sectionText.setText((CharSequence) (sectionTitles
						.get(sectionnum)));
				holder.sectionDay.setText("");
			} else {
				holder.sectionLayout.setVisibility(View.GONE);
			}

		} else {
			holder.sectionLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Other list types get no pinned-header update.
		if (view instanceof HeadListView) {
			((HeadListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
