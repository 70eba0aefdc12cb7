/*
 * Callback that reports a new integer value together with its source view.
 */
package com.spring.spark.view;

import android.view.View;

public interface InterfacePurchaseCount {
    void onValueChange(View view, int value);
}
