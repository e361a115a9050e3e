/*
 * Callback that receives progress counts, current out of total, for an image URI and its view.
 */
package com.nostra13.universalimageloader.core.listener;

import android.view.View;

public interface ProgressListener {
    public void  onProgressUpdate(String imageUri, View view, int current,
                                  int total);
}
