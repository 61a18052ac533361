package com.ak.torch.shell.loader.banner;

/**
 * 横幅类广告
 */
public interface BannerAdLoader {
}
