/*
 * Declares a single callback that puts an int value into a given EditText.
 */
package com.briravel.m2m.view;

import android.widget.EditText;

public interface IEthernetView {
    void setValueToEditText(EditText editText, int value);
}
