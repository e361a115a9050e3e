/*
 * Inflates the enlightenment education layout without attaching it to container, since the
 * fragment manager adds it, and returns it unchanged; no data or listeners are set up.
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
 *         类说明:启蒙教育
 * 
 */
public class EnlightenmentEducationFragment extends BaseFragment  {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_enlightenmenteducation, container , false);

		return rootView;
	}


}
