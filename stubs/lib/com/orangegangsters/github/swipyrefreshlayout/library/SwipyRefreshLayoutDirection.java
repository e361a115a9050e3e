package com.orangegangsters.github.swipyrefreshlayout.library;

/**
 * Replacement for SwipyRefreshLayout's SwipyRefreshLayoutDirection (OrangeGangsters' pull-to-refresh
 * library); written for this app, not the library code.
 * The edge a refresh is pulled from, or the edges a layout accepts.
 */
public enum SwipyRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}
