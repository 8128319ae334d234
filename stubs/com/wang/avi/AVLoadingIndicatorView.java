// Stand-in for com.wang.avi's AVLoadingIndicatorView, which no registry reached here serves. It
// draws no animation: the layout gives it a plain background, and show() makes it visible.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
