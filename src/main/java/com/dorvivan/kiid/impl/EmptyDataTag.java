package com.dorvivan.kiid.impl;

import com.dorvivan.kiid.view.CommonEmptyView;

/**
 * 获取管理空数据的类型和是否需要显示空数据页面
 */
public interface EmptyDataTag {
    /**
     * 获取空数据的类别
     * @return
     */
    CommonEmptyView.EmptyTypeEnum getEmptyTypeEnum();

    /**
     * 判断是否需要显示空数据页面
     * @return
     */
    boolean isShowEmptyView();
}
