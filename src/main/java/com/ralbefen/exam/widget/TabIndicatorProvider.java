/*
 * Declares a per-position tab width lookup for implementers to supply.
 */
package com.ralbefen.exam.widget;

public abstract interface TabIndicatorProvider
{
  public abstract int getTabWidth(int paramInt);
}
