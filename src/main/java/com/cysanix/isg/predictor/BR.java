package com.cysanix.isg.predictor;

/**
 * The ids of the bindable variables, as the bindings pass them to notifyPropertyChanged and
 * setVariable. Some bindings pass other numbers for their item (1, 2, 9, 10, 11) and title (7).
 */
public class BR {
  public static final int _all = 0;

  public static final int text = 3;

  public static final int title = 4;

  public static final int item = 5;

  public static final int subtitle = 6;

  public static final int name = 7;

  public static final int backgroundDrawable = 8;

  public static final int result = 11;

  public static final int position = 12;

  public static final int viewModel = 13;
}
