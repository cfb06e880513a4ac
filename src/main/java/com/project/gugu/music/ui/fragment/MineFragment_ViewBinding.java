/*
 * Connects a MineFragment's view fields and click handling to the views under a layout root,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by
 * resource id, casts some of them and assigns them into the target's fields, and attaches a
 * debouncing click listener to nine views that all forward to target.onClick. The views that get
 * listeners are also kept in fields here so that unbind can detach those listeners later. unbind
 * works only once: it clears the target's bound fields, removes every listener and drops the held
 * views, and a second call throws IllegalStateException.
 */
package com.project.gugu.music.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.gugu.music.R;
import com.project.gugu.music.ui.customview.SideItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Receives the bound views; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each held View is the view found for one clickable id below, kept only so unbind can remove
   * its click listener.
   */
  private View view7f09017b;

  private View view7f0902ac;

  private View view7f0902b1;

  private View view7f0902ae;

  private View view7f0902ad;

  private View view7f0902af;

  private View view7f0902b3;

  private View view7f0902b2;

  private View view7f0902ab;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error when the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view7f09017b = view;
    // The debouncing listener keeps a quick burst of taps from running onClick repeatedly before
    // the main thread catches up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, so that method has to tell the views apart
        // by the id of p0.
        target.onClick(p0);
      }
    });
    // These two text views get no click handling, so no reference to them is kept here for unbind.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserEmail = Utils.findRequiredViewAsType(source, R.id.text_user_email, "field 'textUserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.side_check_version, "field 'sideCheckVersion' and method 'onClick'");
    target.sideCheckVersion = Utils.castView(view, R.id.side_check_version, "field 'sideCheckVersion'", SideItemView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_guide, "field 'sideGuide' and method 'onClick'");
    target.sideGuide = Utils.castView(view, R.id.side_guide, "field 'sideGuide'", SideItemView.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_exit, "field 'sideExit' and method 'onClick'");
    target.sideExit = Utils.castView(view, R.id.side_exit, "field 'sideExit'", SideItemView.class);
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_dl_remaining, "field 'sideDlRemaining' and method 'onClick'");
    target.sideDlRemaining = Utils.castView(view, R.id.side_dl_remaining, "field 'sideDlRemaining'", SideItemView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four ids bind only the click method and no target field, so the local
    // reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.side_feedback, "method 'onClick'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_timer, "method 'onClick'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_setting, "method 'onClick'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_about, "method 'onClick'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and set to null before any cleanup, so a repeated call
    // reaches the null check and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from still pointing at views of the released
    // layout.
    target.imgHead = null;
    target.textUserName = null;
    target.textUserEmail = null;
    target.sideCheckVersion = null;
    target.sideGuide = null;
    target.sideExit = null;
    target.sideDlRemaining = null;

    // The anonymous listeners capture target, so each one is detached from its view before the
    // reference to that view is dropped.
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
  }
}
