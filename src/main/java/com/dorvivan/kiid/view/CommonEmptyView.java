/*
 * A FrameLayout that adds only constructors to its parent, plus an enum with the single value
 * NO_DATA.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 空数据页
 */
public class CommonEmptyView extends FrameLayout {

    /**
     * 空数据的类别
     */
    public enum EmptyTypeEnum {
        NO_DATA
    }

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
