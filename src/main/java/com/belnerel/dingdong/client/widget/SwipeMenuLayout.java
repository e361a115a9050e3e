package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's row view with the row's menu buttons laid out to
 * its right. setOffset slides both left, so that many pixels of the menu show.
 */
class SwipeMenuLayout extends ViewGroup {

	private View mContentView;
	private final LinearLayout mMenuView;
	private final SwipeMenu mMenu;
	private int mMenuWidth;
	private int mOffset;
	int position;

	SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
		super(context);
		mMenu = menu;
		mMenuView = new LinearLayout(context);
		mMenuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(context);
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			if (item.getBackground() != null) {
				button.setBackgroundDrawable(item.getBackground());
			}
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuItemClicked(SwipeMenuLayout.this, index);
				}
			});
			mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
					LayoutParams.MATCH_PARENT));
			mMenuWidth += item.getWidth();
		}
		setContentView(contentView);
		addView(mMenuView);
	}

	View getContentView() {
		return mContentView;
	}

	void setContentView(View contentView) {
		if (contentView == mContentView) {
			return;
		}
		if (mContentView != null) {
			removeView(mContentView);
		}
		mContentView = contentView;
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		addView(contentView, 0);
	}

	SwipeMenu getMenu() {
		return mMenu;
	}

	int getMenuWidth() {
		return mMenuWidth;
	}

	int getOffset() {
		return mOffset;
	}

	boolean isOpen() {
		return mOffset > 0;
	}

	void setOffset(int offset) {
		offset = Math.max(0, Math.min(mMenuWidth, offset));
		if (offset != mOffset) {
			mOffset = offset;
			layoutChildren(getWidth(), getHeight());
			invalidate();
		}
	}

	void open() {
		setOffset(mMenuWidth);
	}

	void close() {
		setOffset(0);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		LayoutParams lp = mContentView.getLayoutParams();
		int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
		mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
		int height = mContentView.getMeasuredHeight();
		mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren(r - l, b - t);
	}

	private void layoutChildren(int width, int height) {
		mContentView.layout(-mOffset, 0, width - mOffset, height);
		mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuWidth, height);
	}
}
