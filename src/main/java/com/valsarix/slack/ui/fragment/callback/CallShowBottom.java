/*
 * Declares showAll, which takes a visibility flag and a film flag.
 */
package com.valsarix.slack.ui.fragment.callback;

// 首页动态切换底部线性的可视是否
public interface CallShowBottom {

    void showAll(boolean vis, boolean isFilm);
}
