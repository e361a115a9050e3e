package com.app.adapter;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Replaces the list adapter base of the app's base library com.app (not available as a jar).
 * Holds the rows in mList; subclasses build each row in getExView. When the last row is asked for,
 * onReachBottom is called, so a subclass can load the next page. appendToList and clear refresh
 * the list through an AdapterRefreshHandler, so they may be called from any thread.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Subclasses read mList directly, and getList hands out this same list, so changes made
	 * through it show after the next refresh.
	 */
	protected List<T> mList = new ArrayList<T>();

	private final AdapterRefreshHandler refreshHandler;

	public BaseListAdapter() {
		super();
		refreshHandler = new AdapterRefreshHandler(this);
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent);

	protected abstract void onReachBottom();

	public List<T> getList() {
		return mList;
	}

	/** Adds the rows at the end (a null list adds nothing) and refreshes the list. */
	public void appendToList(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		// The refresh message is sent even when list is null.
		refreshHandler.sendEmptyMessage(0);
	}

	/** Removes every row and refreshes the list. */
	public void clear() {
		mList.clear();
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/** The row at position, or null for a position outside mList (e.g. an extra add tile). */
	@Override
	public Object getItem(int position) {
		if (position < 0 || position >= mList.size()) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so a row's id changes whenever rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Runs each time the last row is bound, including rebinds while scrolling, so
		// onReachBottom can fire more than once per page. With an empty list nothing matches,
		// since getCount() - 1 is -1.
		if (position == getCount() - 1) {
			onReachBottom();
		}
		return getExView(position, convertView, parent);
	}
}
