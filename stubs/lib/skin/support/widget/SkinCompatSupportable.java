// Stand-in for Android-skin-support (skin.support): a view or activity that re-applies its look
// when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
