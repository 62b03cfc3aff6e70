/*
 * Declares the contract a chart view offers to the rest of the charts package: scale and viewport
 * control with optional animation, animation start, finish and cancel, toggles for touch, zoom,
 * scroll, point touch, selection, parent scrolling and automatic viewports, and access to the
 * renderer, scaler, calculator, gesture handler and chart model. Most settings are paired with a
 * getter or an is-method, so callers can read back what they set. Only the interface is defined
 * here; every behaviour, including what the animate flags and the duration mean, comes from the
 * implementing class.
 */
package com.melvitix.jnbankphone.plug.charts.view;

import com.melvitix.jnbankphone.plug.charts.ChartCalculator;
import com.melvitix.jnbankphone.plug.charts.ViewportObserver;
import com.melvitix.jnbankphone.plug.charts.gesture.GestureHandler;
import com.melvitix.jnbankphone.plug.charts.gesture.ScrollDirection;
import com.melvitix.jnbankphone.plug.charts.gesture.ZoomMode;
import com.melvitix.jnbankphone.plug.charts.listener.ChartCallback;
import com.melvitix.jnbankphone.plug.charts.model.ChartModel;
import com.melvitix.jnbankphone.plug.charts.model.SelectedPoint;
import com.melvitix.jnbankphone.plug.charts.model.Viewport;
import com.melvitix.jnbankphone.plug.charts.render.ChartRenderer;
import com.melvitix.jnbankphone.plug.charts.render.ChartScaler;

public abstract interface ChartView
{
  public abstract void setScale(float scale);

  public abstract void zoomTo(float x, float y, float scale, boolean animate);

  public abstract void scrollTo(float x, float y, boolean animate);

  public abstract void startAnimation(long duration);

  /**
   * Takes the same ChartCallback type as setViewportCallback, so one callback object could be
   * registered through either or both setters.
   */
  public abstract void setDataCallback(ChartCallback callback);

  public abstract void setZoomMode(ZoomMode mode);

  public abstract void setViewportObserver(ViewportObserver observer);

  /**
   * Paired with getMaxViewport, while setViewport and getViewport handle the current viewport
   * separately.
   */
  public abstract void setMaxViewport(Viewport viewport);

  public abstract void setViewport(Viewport viewport, boolean animate);

  public abstract void selectPoint(SelectedPoint point);

  public abstract void setTouchEnabled(boolean enabled);

  /**
   * Only the boolean can be read back through isParentScrollEnabled; the direction passed here has
   * no getter in this interface.
   */
  public abstract void setParentScrollEnabled(boolean enabled, ScrollDirection direction);

  public abstract void finishAnimation();

  public abstract void setMaxScale(float maxScale);

  public abstract void setViewportCallback(ChartCallback callback);

  public abstract void setZoomEnabled(boolean enabled);

  /**
   * Overload of startAnimation(long) that takes no duration, so the implementation supplies its
   * own.
   */
  public abstract void startAnimation();

  public abstract void setScrollEnabled(boolean enabled);

  public abstract void cancelAnimation();

  public abstract void setPointTouchEnabled(boolean enabled);

  public abstract ChartRenderer getRenderer();

  public abstract void setAutoViewportEnabled(boolean enabled);

  public abstract ChartScaler getScaler();

  public abstract void setSelectionEnabled(boolean enabled);

  public abstract ChartCalculator getCalculator();

  public abstract GestureHandler getGestureHandler();

  public abstract boolean isTouchEnabled();

  public abstract boolean isZoomEnabled();

  public abstract boolean isScrollEnabled();

  public abstract boolean isPointTouchEnabled();

  public abstract ZoomMode getZoomMode();

  public abstract float getMaxScale();

  public abstract float getScale();

  public abstract Viewport getMaxViewport();

  public abstract Viewport getViewport();

  public abstract void resetViewports();

  public abstract boolean isAutoViewportEnabled();

  public abstract boolean isSelectionEnabled();

  public abstract SelectedPoint getSelectedPoint();

  public abstract boolean isParentScrollEnabled();

  public abstract ChartModel getChartModel();

  public abstract void notifyTouch();
}
