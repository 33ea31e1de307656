package app.ads;

/**
 * The first-run guide's click callback (set with GuideView.setOnclickListener); the home screen's
 * HomeGuideCallback is the one it carries.
 */
public interface GuideClickCallback {
}
