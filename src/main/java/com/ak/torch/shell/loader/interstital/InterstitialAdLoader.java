package com.ak.torch.shell.loader.interstital;

/**
 * 插屏类广告
 */
public interface InterstitialAdLoader {
}
