/*
 * Inflates the community layout without attaching it, leaving that to the fragment manager, and
 * returns it as the fragment's view; nothing else is set up.
 */
package com.belnerel.dingdong.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellero.rjwhparent.R;

/**
 * 
 * 
 *         类说明:社区
 * 
 */
public class CommunityFragment extends BaseFragment  {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_community, container, false);

		return rootView;
	}


}
