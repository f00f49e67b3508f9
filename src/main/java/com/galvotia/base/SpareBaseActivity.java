package com.galvotia.base;

/**
 * The base of the screens that style their own window and status bar (live playback, personal
 * home, appointment details): a BaseActivity.
 */
public abstract class SpareBaseActivity extends BaseActivity {
}
