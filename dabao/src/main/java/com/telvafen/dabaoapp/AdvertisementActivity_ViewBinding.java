/*
 * Connects AdvertisementActivity's two views from the inflated layout to its fields and routes
 * their clicks to target.onClick through ButterKnife's debouncing listener. unbind reverses this
 * and may be called only once.
 */
package com.telvafen.dabaoapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  public AdvertisementActivity target;

  public View advertisementIvView;

  public View scapeTvView;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.advertisement_iv, "field 'advertisement_iv' and method 'onClick'");
    target.advertisement_iv = Utils.castView(view, R.id.advertisement_iv, "field 'advertisement_iv'", ImageView.class);
    advertisementIvView = view;
    // DebouncingOnClickListener drops further clicks from any such listener posted before the next
    // frame, which stops a double tap from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scape_tv, "field 'scape_tv' and method 'onClick'");
    target.scape_tv = Utils.castView(view, R.id.scape_tv, "field 'scape_tv'", TextView.class);
    scapeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertisement_iv = null;
    target.scape_tv = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity.
    advertisementIvView.setOnClickListener(null);
    advertisementIvView = null;
    scapeTvView.setOnClickListener(null);
    scapeTvView = null;
  }
}
