package com.valsarix.slack.ui.player.callback;

public interface RecoverThumbCallback {
    /**
     * The row at currentPosition has started playing; every other row goes back to its thumbnail.
     */
    void onRecoverThumb(int currentPosition);
}
