/*
 * Stand-in for the com.lpen.vplayer media controller (the outside player library is not served
 * here): Android's own play/pause/seek controller, for IjkVideoView.
 */
package com.lpen.vplayer;

import android.content.Context;
import android.widget.MediaController;

public class AndroidMediaController extends MediaController {

    public AndroidMediaController(Context context) {
        super(context);
    }
}
