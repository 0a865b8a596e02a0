/*
 * Same callback shape as HomeOnItemClickListener: a tapped T, or a list of image strings.
 */
package com.prilelio.co_home.interfac;

import java.util.List;

public interface OnItemClickListener<T> {
    //点击条目
    void onItemClick(T t);
    //点击图片
    void onImageClick(List<String> mimages);
}
