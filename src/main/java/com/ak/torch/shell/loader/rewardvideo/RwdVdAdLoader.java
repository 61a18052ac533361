package com.ak.torch.shell.loader.rewardvideo;

/**
 * 激励视频广告
 */
public interface RwdVdAdLoader {
}
