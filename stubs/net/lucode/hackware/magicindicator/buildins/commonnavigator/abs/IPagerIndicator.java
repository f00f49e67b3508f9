// A small stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator (MagicIndicator library), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * The mark of a CommonNavigator (a View laid over its titles) that follows the selected title.
 */
public interface IPagerIndicator {

    /** titles holds the title views, in the indicator's own coordinates. */
    void onPageSelected(ViewGroup titles, int index);
}
