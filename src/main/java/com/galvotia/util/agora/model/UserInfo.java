/*
 * Pairs a uid with the SurfaceView its video renders into, as a plain mutable holder.
 */
package com.galvotia.util.agora.model;

import android.view.SurfaceView;

/**
 * One video user of a live room: the uid and its render view.
 */
public class UserInfo {
    public SurfaceView view;
    public int uid;
}
