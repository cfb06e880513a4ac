/*
 * Gives typed, non-null access to the views of a list item layout. The inflate overloads inflate
 * it without letting the inflater attach it, add it to parent by hand when asked, and pass the
 * root to bind. bind looks up each child ID in a fixed order and builds a binding only when all
 * are found; the first missing one aborts binding with its resource name.
 */
package com.project.gugu.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.gugu.music.R;

public final class ListItemInmobiNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adChoices;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adRating;

  @NonNull
  public final AppCompatTextView adSponsored;

  @NonNull
  public final TextView adTitle;

  private ListItemInmobiNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adChoices, @NonNull TextView adDescription, @NonNull ImageView adIcon,
      @NonNull RatingBar adRating, @NonNull AppCompatTextView adSponsored,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adChoices = adChoices;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adRating = adRating;
    this.adSponsored = adSponsored;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInmobiNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root. If attachToParent is true, parent must be
   * non-null, and the root stays attached even if bind then throws.
   */
  @NonNull
  public static ListItemInmobiNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_inmobi_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInmobiNativeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported below.
    int id;
    missingId: {
      // IDs are checked in this order, so if adIcon and adTitle were both absent, the error would
      // name adIcon.
      id = R.id.adChoices;
      FrameLayout adChoices = ViewBindings.findChildViewById(rootView, id);
      if (adChoices == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adRating;
      RatingBar adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = R.id.adSponsored;
      AppCompatTextView adSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adSponsored == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup. A root of another class throws
      // ClassCastException here, and only after all six children were found.
      return new ListItemInmobiNativeBinding((ConstraintLayout) rootView, adChoices, adDescription,
          adIcon, adRating, adSponsored, adTitle);
    }
    // id still holds the ID whose lookup failed, and the message carries its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
