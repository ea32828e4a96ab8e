package ads;

/**
 * Banner 广告
 */
public interface BannerAd {
    void show(BannerListener listener);

    /**
     * In Banner_csj, hide keeps the loaded ad, so a later show can reuse it.
     */
    void hide();

    void destroy();

    /**
     * called when the banner closes
     */
    interface BannerListener {
        void onBannerClose();
    }
}
