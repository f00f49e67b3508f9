// A small stand-in for net.lucode.hackware.magicindicator.FragmentContainerHelper (MagicIndicator library), written from the app's callers.
package net.lucode.hackware.magicindicator;

/**
 * Moves an indicator's selection by hand, for screens that switch content without a ViewPager.
 */
public class FragmentContainerHelper {

    private final MagicIndicator mIndicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    /** Marks the title at index as selected and moves the line under it. */
    public void handlePageSelected(int index) {
        // The selection jumps at once; the library animates the change.
        mIndicator.onPageSelected(index);
    }
}
