/*
 * Supplies a Point to the dependency graph by passing the Context from its provider to
 * AppModule.getHalfScreenSize and rejecting a null result.
 */
package com.cyrabex.di.providers;

import android.content.Context;
import android.graphics.Point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DisplaySizeFactory implements Factory<Point>
{
  private final AppModule module;
  private final Provider<Context> context;

  public DisplaySizeFactory(AppModule module, Provider<Context> contextProvider)
  {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.context = contextProvider;
  }

  @Override
  public Point get()
  {
    return provideDisplaySize();
  }

  /**
   * Reads the context and calls the module on every get(), so no Point is kept here. A null return
   * throws NullPointerException.
   */
  public Point provideDisplaySize()
  {
    return Preconditions.checkNotNull(
      module.getHalfScreenSize(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Point> create(AppModule module, Provider<Context> context)
  {
    return new DisplaySizeFactory(module, context);
  }
}
