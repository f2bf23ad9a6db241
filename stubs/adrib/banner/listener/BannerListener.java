/*
 * Stand-in for the banner-ad SDK's listener (the SDK itself is an ad service and is not part of
 * this project). It declares only the callback that PhotoViewer implements.
 */
package adrib.banner.listener;

public interface BannerListener {
	void AllEmpty();
}
