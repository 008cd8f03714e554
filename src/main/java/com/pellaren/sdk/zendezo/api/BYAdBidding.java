package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

/**
 * <p>
 * 表示一个广告是否参与竞价，若参与之后有哪些竞价数据，可以通过本 BYAdBidding 获取到
 *
 */
@Keep
public interface BYAdBidding {

    /**
     * 广告请求竞价排名
     *
     * @return 预测的广告ecpm， 默认为0，单位为cpm
     */
    int getPredictEcpm();

    /**
     * 获取竞价后的ecpm
     *
     * @return 0：竞价失败，其他数字表示请求竞价成功，单位为分
     */
    int getBiddingEcpm();
}
