/*
 * Builds one list_row view per position, putting the name and the picture id found at that
 * position in the two lists handed to the constructor. The adapter keeps those lists as they were
 * passed in. Row count comes from names alone, so pictures must hold at least as many entries as
 * names, or getView throws IndexOutOfBoundsException. Item ids are simply the row positions.
 */
package com.dorberia.healthyjuice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per juice name, with its picture. The lists hand in rendered HTML (Spanned) through
 * raw lists, so the names are read as CharSequence.
 */
public class ListviewAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<? extends CharSequence> names;
	private final List<Integer> pictures;

	public ListviewAdapter(Activity activity, List<? extends CharSequence> names,
			List<Integer> pictures) {
		this.activity = activity;
		this.names = names;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// Only names sets the count, so a pictures list one shorter fails on the last row, not
		// here.
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused and both of its views are overwritten below, so no text or
		// picture of the earlier juice is left behind.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		((TextView) row.findViewById(R.id.row_name)).setText(names.get(position));
		((ImageView) row.findViewById(R.id.row_image)).setImageResource(pictures.get(position));
		return row;
	}
}
