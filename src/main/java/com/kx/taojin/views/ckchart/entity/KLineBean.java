package com.kx.taojin.views.ckchart.entity;

/** A K-line update as handed to KLineListenerHolder.KLineListener. */
public class KLineBean {
}
