// A small stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView (MagicIndicator library), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (a View) that shows whether it is the selected one.
 */
public interface IPagerTitleView {

    /**
     * The library's interface also declares onLeave and onEnter, which report scroll progress
     * between titles; this stub has only the two selection calls.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
