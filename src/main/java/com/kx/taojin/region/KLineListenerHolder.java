/*
 * Eagerly created singleton that holds one KLineListener, which takes KLineBean updates and reset
 * calls; getListener returns whatever is held, possibly null.
 */
package com.kx.taojin.region;

import com.kx.taojin.views.ckchart.entity.KLineBean;

public class KLineListenerHolder {
  private static KLineListenerHolder instance = new KLineListenerHolder();
  private KLineListener listener;

  public static KLineListenerHolder getInstance() {
    return instance;
  }

  private KLineListenerHolder() {

  }


  public KLineListener getListener() {
    return listener;
  }


  public interface KLineListener {
    void onKLineUpdate(KLineBean bean);

    void onReset();
  }

}
