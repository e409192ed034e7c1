/*
 * Typed handle for the movie_activity_list view tree, holding 21 of its views, the root among
 * them, as final fields. Inflating builds the view and the binding together, while bind takes a
 * root that is already inflated. Both routes go through ViewDataBinding and this module's mapper,
 * which returns MovieActivityListBindingImpl to fill the fields. The overloads without a component
 * use DataBindingUtil's default component.
 */
package com.example.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MovieActivityListBinding extends ViewDataBinding {
  /**
   * The cinema background and its eight cloth images are separate views, each found by its own id.
   */
  @NonNull
  public final ImageView bgCinema;

  @NonNull
  public final ImageView bgCinemaCloth;

  @NonNull
  public final ImageView bgCinemaCloth2;

  @NonNull
  public final ImageView bgCinemaCloth3;

  @NonNull
  public final ImageView bgCinemaCloth4;

  @NonNull
  public final ImageView bgCinemaCloth5;

  @NonNull
  public final ImageView bgCinemaCloth6;

  @NonNull
  public final ImageView bgCinemaCloth7;

  @NonNull
  public final ImageView bgCinemaCloth8;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView movieBg;

  @NonNull
  public final RecyclerView movieCategories;

  @NonNull
  public final ImageFilterView movieCover;

  @NonNull
  public final CardView movieLayout;

  @NonNull
  public final ImageView moviePlayOrPause;

  /**
   * This is the same view as the binding root, because the implementation takes it from slot 0.
   */
  @NonNull
  public final ConstraintLayout movieRoot;

  @NonNull
  public final RecyclerView movies;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the fields' alphabetical order, not slot order. Many share the ImageView
   * type, so a swapped argument still compiles but fills a field with the wrong view.
   */
  protected MovieActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgCinema, ImageView bgCinemaCloth, ImageView bgCinemaCloth2,
      ImageView bgCinemaCloth3, ImageView bgCinemaCloth4, ImageView bgCinemaCloth5,
      ImageView bgCinemaCloth6, ImageView bgCinemaCloth7, ImageView bgCinemaCloth8,
      ImageView btnBack, LinearLayoutCompat emptyLayout, TextView emptyText, ImageView movieBg,
      RecyclerView movieCategories, ImageFilterView movieCover, CardView movieLayout,
      ImageView moviePlayOrPause, ConstraintLayout movieRoot, RecyclerView movies,
      PlayerView playerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCinema = bgCinema;
    this.bgCinemaCloth = bgCinemaCloth;
    this.bgCinemaCloth2 = bgCinemaCloth2;
    this.bgCinemaCloth3 = bgCinemaCloth3;
    this.bgCinemaCloth4 = bgCinemaCloth4;
    this.bgCinemaCloth5 = bgCinemaCloth5;
    this.bgCinemaCloth6 = bgCinemaCloth6;
    this.bgCinemaCloth7 = bgCinemaCloth7;
    this.bgCinemaCloth8 = bgCinemaCloth8;
    this.btnBack = btnBack;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.movieBg = movieBg;
    this.movieCategories = movieCategories;
    this.movieCover = movieCover;
    this.movieLayout = movieLayout;
    this.moviePlayOrPause = moviePlayOrPause;
    this.movieRoot = movieRoot;
    this.movies = movies;
    this.playerView = playerView;
    this.title = title;
  }

  @NonNull
  public static MovieActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MovieActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<MovieActivityListBinding>inflateInternal(inflater, com.example.movie.R.layout.movie_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static MovieActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MovieActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view comes back detached, and the root's layout parameters are not
    // applied.
    return ViewDataBinding.<MovieActivityListBinding>inflateInternal(inflater, com.example.movie.R.layout.movie_activity_list, null, false, component);
  }

  public static MovieActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MovieActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the mapper checks only the tag: it must be
    // layout/movie_activity_list_0, or the call throws before the cast.
    return (MovieActivityListBinding)bind(component, view, com.example.movie.R.layout.movie_activity_list);
  }
}
