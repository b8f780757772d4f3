/*
 * Callback pair reporting whether an ExpertOrderCenterBeingBean order was accepted or rejected;
 * implementers handle both outcomes.
 */
package com.kx.taojin.listener;

import com.kx.taojin.entity.ExpertOrderCenterBeingBean;

public interface OrderCenterCallback {
    void onOrderAccepted(ExpertOrderCenterBeingBean entity);

    void onOrderRejected(ExpertOrderCenterBeingBean entity);
}
