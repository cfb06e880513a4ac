/*
 * Gives typed, non-null access to the views of the player window layout. Either inflate overload
 * builds the hierarchy from R.layout.layout_player_window and passes its root to bind. bind
 * searches under that root for each required child ID in a fixed order, and calls the private
 * constructor only after every search succeeds, so a binding object never exists with a missing
 * view. The root itself is not searched for: it is cast to RelativeLayout and stored both as the
 * value of getRoot and as the rlRoot field. A missing child aborts binding with an exception
 * naming its resource ID.
 */
package com.project.gugu.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.project.gugu.music.R;
import com.project.gugu.music.ui.customview.FixedAspectRatioFrameLayout;
import com.project.gugu.music.ui.customview.IconButton;
import com.project.gugu.music.ui.customview.SquareImageView;
import com.rey.material.widget.Slider;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps the same view references for its whole lifetime.
 */
public final class LayoutPlayerWindowBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind passes the same RelativeLayout object here and
   * to rlRoot, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBackToApp;

  @NonNull
  public final ImageView btnClosePlayer;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnMinumumPlayer;

  @NonNull
  public final ImageView btnPowerSave;

  @NonNull
  public final ConstraintLayout clInfoPanel;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID. The other child
   * fields have narrower types, and a view of an unrelated class under their ID fails the cast in
   * bind instead of being reported as missing.
   */
  @NonNull
  public final View closingOverlay;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final TextView fullScreenTitle;

  @NonNull
  public final LinearLayout fullScreenTopLayout;

  @NonNull
  public final IconButton ibSaveTraffic;

  @NonNull
  public final CardView imgCardView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final AVLoadingIndicatorView ivBottomLoading;

  @NonNull
  public final ImageView ivBottomPlayPause;

  @NonNull
  public final SquareImageView ivCover;

  @NonNull
  public final AVLoadingIndicatorView ivFullLoading;

  @NonNull
  public final ImageView ivFullPlayLast;

  @NonNull
  public final ImageView ivFullPlayLike;

  @NonNull
  public final ImageView ivFullPlayMode;

  @NonNull
  public final ImageView ivFullPlayNext;

  @NonNull
  public final ImageView ivFullPlayPause;

  @NonNull
  public final ImageView ivFullScreenExit;

  @NonNull
  public final ImageView ivLockScreenLast;

  @NonNull
  public final ImageView ivLockScreenNext;

  @NonNull
  public final ImageView ivLockScreenPlayPause;

  @NonNull
  public final ImageView ivPlayerThumb;

  @NonNull
  public final ConstraintLayout llBottomBar;

  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final VideoView nativePlayer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlContentPanel;

  @NonNull
  public final RelativeLayout rlLockControlsLayout;

  @NonNull
  public final RelativeLayout rlLockedLayout;

  /**
   * Not a child: bind fills this with the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ConstraintLayout rlTopPanel;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvBottomArtist;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvLockScreenSubTitle;

  @NonNull
  public final TextView tvLockScreenTitle;

  @NonNull
  public final TextView tvLockScreenUnlocking;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final FixedAspectRatioFrameLayout videoPlayerHolder;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private LayoutPlayerWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBackToApp, @NonNull ImageView btnClosePlayer,
      @NonNull ImageView btnFullscreen, @NonNull ImageView btnMinumumPlayer,
      @NonNull ImageView btnPowerSave, @NonNull ConstraintLayout clInfoPanel,
      @NonNull View closingOverlay, @NonNull ConstraintLayout controllerLayout,
      @NonNull TextView fullScreenTitle, @NonNull LinearLayout fullScreenTopLayout,
      @NonNull IconButton ibSaveTraffic, @NonNull CardView imgCardView, @NonNull ImageView ivBlur,
      @NonNull AVLoadingIndicatorView ivBottomLoading, @NonNull ImageView ivBottomPlayPause,
      @NonNull SquareImageView ivCover, @NonNull AVLoadingIndicatorView ivFullLoading,
      @NonNull ImageView ivFullPlayLast, @NonNull ImageView ivFullPlayLike,
      @NonNull ImageView ivFullPlayMode, @NonNull ImageView ivFullPlayNext,
      @NonNull ImageView ivFullPlayPause, @NonNull ImageView ivFullScreenExit,
      @NonNull ImageView ivLockScreenLast, @NonNull ImageView ivLockScreenNext,
      @NonNull ImageView ivLockScreenPlayPause, @NonNull ImageView ivPlayerThumb,
      @NonNull ConstraintLayout llBottomBar, @NonNull LinearLayout llBottomPanel,
      @NonNull VideoView nativePlayer, @NonNull ViewPager pager, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlContentPanel, @NonNull RelativeLayout rlLockControlsLayout,
      @NonNull RelativeLayout rlLockedLayout, @NonNull RelativeLayout rlRoot,
      @NonNull ConstraintLayout rlTopPanel, @NonNull Slider slider, @NonNull TabLayout tab,
      @NonNull TextView tvBottomArtist, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvLockScreenSubTitle, @NonNull TextView tvLockScreenTitle,
      @NonNull TextView tvLockScreenUnlocking, @NonNull TextView videoCurrentTime,
      @NonNull TextView videoDuration, @NonNull FixedAspectRatioFrameLayout videoPlayerHolder,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.btnBackToApp = btnBackToApp;
    this.btnClosePlayer = btnClosePlayer;
    this.btnFullscreen = btnFullscreen;
    this.btnMinumumPlayer = btnMinumumPlayer;
    this.btnPowerSave = btnPowerSave;
    this.clInfoPanel = clInfoPanel;
    this.closingOverlay = closingOverlay;
    this.controllerLayout = controllerLayout;
    this.fullScreenTitle = fullScreenTitle;
    this.fullScreenTopLayout = fullScreenTopLayout;
    this.ibSaveTraffic = ibSaveTraffic;
    this.imgCardView = imgCardView;
    this.ivBlur = ivBlur;
    this.ivBottomLoading = ivBottomLoading;
    this.ivBottomPlayPause = ivBottomPlayPause;
    this.ivCover = ivCover;
    this.ivFullLoading = ivFullLoading;
    this.ivFullPlayLast = ivFullPlayLast;
    this.ivFullPlayLike = ivFullPlayLike;
    this.ivFullPlayMode = ivFullPlayMode;
    this.ivFullPlayNext = ivFullPlayNext;
    this.ivFullPlayPause = ivFullPlayPause;
    this.ivFullScreenExit = ivFullScreenExit;
    this.ivLockScreenLast = ivLockScreenLast;
    this.ivLockScreenNext = ivLockScreenNext;
    this.ivLockScreenPlayPause = ivLockScreenPlayPause;
    this.ivPlayerThumb = ivPlayerThumb;
    this.llBottomBar = llBottomBar;
    this.llBottomPanel = llBottomPanel;
    this.nativePlayer = nativePlayer;
    this.pager = pager;
    this.rlAudio = rlAudio;
    this.rlContentPanel = rlContentPanel;
    this.rlLockControlsLayout = rlLockControlsLayout;
    this.rlLockedLayout = rlLockedLayout;
    this.rlRoot = rlRoot;
    this.rlTopPanel = rlTopPanel;
    this.slider = slider;
    this.tab = tab;
    this.tvBottomArtist = tvBottomArtist;
    this.tvBottomTitle = tvBottomTitle;
    this.tvLockScreenSubTitle = tvLockScreenSubTitle;
    this.tvLockScreenTitle = tvLockScreenTitle;
    this.tvLockScreenUnlocking = tvLockScreenUnlocking;
    this.videoCurrentTime = videoCurrentTime;
    this.videoDuration = videoDuration;
    this.videoPlayerHolder = videoPlayerHolder;
    this.youtubePlayer = youtubePlayer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast; bind has
   * already cast the root to that type before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * layout params for the root, so layout_ attributes on the layout's root element are dropped.
   */
  @NonNull
  public static LayoutPlayerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is acceptable here only because attachToParent is false, so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can generate the root's layout params. It always
   * passes attachToRoot false, so the inflater returns the layout's own root rather than parent,
   * and attaching is then done by addView. If attachToParent is true, parent must be non-null,
   * otherwise addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static LayoutPlayerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The IDs that bind looks up must all exist under the root of this layout, or every inflation
    // fails.
    View root = inflater.inflate(R.layout.layout_player_window, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, the inflated root
      // stays added to parent.
      parent.addView(root);
    }
    // Returns whatever bind returns or throws. No binding is produced for a partly matching
    // layout.
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerWindowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported below.
    int id;
    missingId: {
      // Each step first stores the ID in id and only then looks it up, so when a lookup fails, the
      // break leaves id naming that view. Lookups run in this order: if iv_blur and slider were
      // both absent, the error would name iv_blur, the earlier one.
      id = R.id.btn_back_to_app;
      // findChildViewById is generic, so its result is cast to the local's declared type at this
      // assignment. A view found under this ID but of another class throws ClassCastException here
      // instead of reaching the missing-view message.
      ImageView btnBackToApp = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToApp == null) {
        break missingId;
      }

      id = R.id.btn_close_player;
      ImageView btnClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePlayer == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_minumum_player;
      ImageView btnMinumumPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnMinumumPlayer == null) {
        break missingId;
      }

      id = R.id.btn_power_save;
      ImageView btnPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerSave == null) {
        break missingId;
      }

      id = R.id.cl_info_panel;
      ConstraintLayout clInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (clInfoPanel == null) {
        break missingId;
      }

      id = R.id.closingOverlay;
      View closingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closingOverlay == null) {
        break missingId;
      }

      id = R.id.controller_layout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_title;
      TextView fullScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTitle == null) {
        break missingId;
      }

      id = R.id.full_screen_top_layout;
      LinearLayout fullScreenTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTopLayout == null) {
        break missingId;
      }

      id = R.id.ib_save_traffic;
      IconButton ibSaveTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ibSaveTraffic == null) {
        break missingId;
      }

      id = R.id.img_card_view;
      CardView imgCardView = ViewBindings.findChildViewById(rootView, id);
      if (imgCardView == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_bottom_loading;
      AVLoadingIndicatorView ivBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLoading == null) {
        break missingId;
      }

      id = R.id.iv_bottom_playPause;
      ImageView ivBottomPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SquareImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_full_loading;
      AVLoadingIndicatorView ivFullLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivFullLoading == null) {
        break missingId;
      }

      id = R.id.iv_full_play_last;
      ImageView ivFullPlayLast = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayLast == null) {
        break missingId;
      }

      id = R.id.iv_full_play_like;
      ImageView ivFullPlayLike = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayLike == null) {
        break missingId;
      }

      id = R.id.iv_full_play_mode;
      ImageView ivFullPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_full_play_next;
      ImageView ivFullPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_full_play_pause;
      ImageView ivFullPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_exit;
      ImageView ivFullScreenExit = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenExit == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_last;
      ImageView ivLockScreenLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLockScreenLast == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_next;
      ImageView ivLockScreenNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLockScreenNext == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_play_pause;
      ImageView ivLockScreenPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivLockScreenPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_player_thumb;
      ImageView ivPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerThumb == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      ConstraintLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_panel;
      LinearLayout llBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPanel == null) {
        break missingId;
      }

      id = R.id.native_player;
      VideoView nativePlayer = ViewBindings.findChildViewById(rootView, id);
      if (nativePlayer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_content_panel;
      RelativeLayout rlContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlContentPanel == null) {
        break missingId;
      }

      id = R.id.rl_lock_controls_layout;
      RelativeLayout rlLockControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLockControlsLayout == null) {
        break missingId;
      }

      id = R.id.rl_locked_layout;
      RelativeLayout rlLockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLockedLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. It gets no null check because bind receives it as
      // @NonNull, and a root that is not a RelativeLayout throws ClassCastException here. This
      // step does not assign id, so a later failure still reports its own ID.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_top_panel;
      ConstraintLayout rlTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlTopPanel == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_bottom_artist;
      TextView tvBottomArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomArtist == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen_subTitle;
      TextView tvLockScreenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockScreenSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen_title;
      TextView tvLockScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen_unlocking;
      TextView tvLockScreenUnlocking = ViewBindings.findChildViewById(rootView, id);
      if (tvLockScreenUnlocking == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_player_holder;
      FixedAspectRatioFrameLayout videoPlayerHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerHolder == null) {
        break missingId;
      }

      id = R.id.youtube_player;
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      // This is the last required child. Reaching the return below means every lookup in the block
      // found a view.
      if (youtubePlayer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. rlRoot is passed first as the rootView
      // argument and again later as the rlRoot field.
      return new LayoutPlayerWindowBinding(rlRoot, btnBackToApp, btnClosePlayer, btnFullscreen,
          btnMinumumPlayer, btnPowerSave, clInfoPanel, closingOverlay, controllerLayout,
          fullScreenTitle, fullScreenTopLayout, ibSaveTraffic, imgCardView, ivBlur, ivBottomLoading,
          ivBottomPlayPause, ivCover, ivFullLoading, ivFullPlayLast, ivFullPlayLike, ivFullPlayMode,
          ivFullPlayNext, ivFullPlayPause, ivFullScreenExit, ivLockScreenLast, ivLockScreenNext,
          ivLockScreenPlayPause, ivPlayerThumb, llBottomBar, llBottomPanel, nativePlayer, pager,
          rlAudio, rlContentPanel, rlLockControlsLayout, rlLockedLayout, rlRoot, rlTopPanel, slider,
          tab, tvBottomArtist, tvBottomTitle, tvLockScreenSubTitle, tvLockScreenTitle,
          tvLockScreenUnlocking, videoCurrentTime, videoDuration, videoPlayerHolder, youtubePlayer);
    }
    // Reached only through a break, so id holds the ID of the failed lookup. getResourceName turns
    // it into package:type/entry form; for example, a missing iv_cover yields a name ending in
    // id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to their
    // caller, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
