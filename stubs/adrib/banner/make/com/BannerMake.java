/*
 * Stand-in for the banner-ad SDK (an ad service, not part of this project). It fetches and shows
 * no ads: bannerGet gives a blank grey box of a banner's size, and the timer calls do nothing.
 */
package adrib.banner.make.com;

import adrib.banner.listener.BannerListener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BannerMake {

	private final Context m_Context;

	public BannerMake(Context context, String bannerId, String bannerKey) {
		m_Context = context;
	}

	public void setListener(BannerListener listener) {
	}

	public View bannerGet() {
		View banner = new View(m_Context);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
		return banner;
	}

	public void timeReStart() {
	}

	public void bannerStop() {
	}

	public void bannerDestroy() {
	}
}
