/*
 * A full-screen image pager that runs in one of two modes chosen by its Intent. A non-empty "list"
 * extra shows photos with the title bar hidden; otherwise a "pathlist" of paths is shown with a
 * counter title and a delete action. Each delete edits pathList in place, sets isDoDelete and
 * rebuilds the pager. When the screen is left by back or by the title's left controls, setBackData
 * returns the shortened list as RESULT_OK only if something was deleted.
 */
package com.sellero.rjwhparent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.ImageShowPagerAdapter;
import com.belnerel.dingdong.client.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 
 * ( 此类功能为浏览图片)
 */
public class ImageListBrowseActivity extends BaseActivity implements OnClickListener {

    private HackyViewPager pager;
    private ArrayList<String> pathList;
    /**
     * Stays false until a delete happens. setBackData sets a result only when it is true.
     */
    protected boolean isDoDelete=false;

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // 不调用super方法，不保存任何状态
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imagelistbrowse);
        ArrayList<String> list =(ArrayList<String>) getIntent().getSerializableExtra("list");
        pathList =(ArrayList<String>) getIntent().getSerializableExtra("pathlist");
		int position = getIntent().getIntExtra("position", 0);		
		// A non-empty "list" hides the title, so delete is offered only in path mode.
		initTitle(pathList, position,list!=null&&!list.isEmpty());
		initPager(list, pathList, position);
    }
    
    public void initTitle(final ArrayList<String> pathList, final int position,Boolean hideTitle) {
    	final RelativeLayout title=(RelativeLayout)findViewById(R.id.title);
    	if(hideTitle){
    		title.setVisibility(View.GONE);
    	}else{
    		title.setVisibility(View.VISIBLE);
    		if (pathList != null && !pathList.isEmpty()) {
    			setTitleText(this, (position + 1) + "/" + pathList.size(), "返回", "删除", true);
    		}
    		getLeftArrow(this).setOnClickListener(this);
    		getLeftTV(this).setOnClickListener(this);
    		getRightTV(this).setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				isDoDelete=true;
    				// Removes the entry at the position captured when initTitle last ran.
    				// onPageScrolled calls initTitle again with the current page, which replaces
    				// this listener with one that holds the new position.
    				pathList.remove(position);
    				// After a removal the pager reopens at the same index if the first item was
    				// deleted, otherwise one earlier. For example, deleting the third of three
    				// paths leaves two and reopens at index 1. Deleting the last remaining path
    				// returns the empty list and finishes.
    				if(pathList.size()>0){
    					if(position==0){
    						initPager(null, pathList, position);
    					}else{
    						initPager(null, pathList, position-1);
    					}
    				}else{
    					setBackData(pathList);
    				}    				
    			}
    		});
    	}    	
	}
    
    public void initPager(final ArrayList<String> photos, final ArrayList<String> paths, int position){
    	pager = (HackyViewPager) findViewById(R.id.pager);
        // A fresh adapter and page listener are installed on every call, including each rebuild
        // after a delete.
        pager.setAdapter(new ImageShowPagerAdapter(photos,paths, this));
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (photos != null && !photos.isEmpty()) {
					// The counter is the page index plus one over the list size; page 0 of 5
					// photos reads "1/5".
					setTitleText(ImageListBrowseActivity.this, (position + 1) + "/" + photos.size(), "返回", null, true);
	            } else if (paths != null && !paths.isEmpty()) {
	            	initTitle(paths, position,false);
	            }
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftTV:
		case R.id.leftArrowImg:
			setBackData(pathList);
			break;

		default:
			break;
		}
	}
	
	final void setBackData(ArrayList<String> data) {
		if (isDoDelete) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("pathList", data);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setBackData(pathList);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
