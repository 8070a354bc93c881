// Stand-in for ElasticViews (com.github.skydoves:elasticviews, not served): a clickable frame,
// without the elastic animation.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ElasticLayout extends FrameLayout {
    public ElasticLayout(Context context) {
        super(context);
    }

    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
