/*
 * A single-method interface, so callers can pass a lambda for it.
 */
package com.valsarix.slack.ui.fragment.callback;

import com.valsarix.slack.http.data.entity.RecommendVideo;

// 推荐页分享按钮
public interface ShareCallback {
    void onShare(RecommendVideo entity);
}
