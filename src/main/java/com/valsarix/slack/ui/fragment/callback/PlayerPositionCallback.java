/*
 * Implemented by HomeCommonFragment, which plays the video at the reported position.
 */
package com.valsarix.slack.ui.fragment.callback;

public interface PlayerPositionCallback {
    void onPlayCallback(int position, boolean bottom);
}
